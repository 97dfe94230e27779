/*
 * Lists order items as rows, each with a name, an image, a quantity field, a line total (unit
 * price times count) and minus/plus buttons. Rows are recycled through a ViewHolder. getView
 * rebinds a reused row to its new position and stores that position in the holder, and the row's
 * text watcher reads it to find the item being edited. Button clicks and field edits write the new
 * count into the LableBeen objects of the caller's list, and each change calls OnResultPrice so
 * the owner can recompute its grand total. Call setData before the list is shown; until then the
 * count is zero.
 */
package com.torbelor.cusumers.ui.ordinary.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableBeen;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.view.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Shared with the caller: counts are changed in place on these objects, so the owner can read
     * totals straight from its own list.
     */
    List<LableBeen> lableBeenList;
    int index;
    OnResultPrice onResultPrice;
    OnResultEdit onResultEdit;
    /**
     * Quantity fields keyed by the item's price text. Entries are added only when a row is
     * inflated, so a reused field stays under the key of the item it was first built for, and
     * items with equal price text share one key.
     */
    Map<String, EditText> map = new HashMap<>();

    public OrderAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * 计算总价结果的回调
     */
    public interface OnResultPrice {
        /**
         * Takes no arguments; the owner reads the updated counts from the list it passed to
         * setData.
         */
        void OnResultData();
    }

    public void setResultPrice(OnResultPrice onResultPrice) {
        this.onResultPrice = onResultPrice;
    }

    public interface OnResultEdit {
        void OnResultEdit(Map<String, EditText> map);
    }

    public void setResultEdit(OnResultEdit onResultEdit) {
        this.onResultEdit = onResultEdit;
    }

    public void setData(List<LableBeen> labelBeen) {
        this.lableBeenList = labelBeen;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list rather than failing.
        return lableBeenList == null ? 0 : lableBeenList.size();
    }

    @Override
    public Object getItem(int i) {
        return lableBeenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {// 首次加载的时候在getView()方法中创建视图
            convertView = inflater.inflate(R.layout.item_order, viewGroup,
                    false);

            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.moneyText = (TextView) convertView.findViewById(R.id.money_text);
            holder.numberEdit = (EditText) convertView.findViewById(R.id.number_edit);
            holder.reduceButton = (Button) convertView.findViewById(R.id.reduce_button);
            holder.plusButton = (Button) convertView.findViewById(R.id.plus_button);
            holder.lableImage = (RoundImageView) convertView.findViewById(R.id.head_image);
            convertView.setTag(holder);

            // 添加editText到集合
            final LableBeen lableBeen = lableBeenList.get(i);
            // The map entry and the text watcher are attached only when a row is first inflated.
            // The watcher follows the row's current position through the holder.
            map.put(lableBeen.labelTypePrice, holder.numberEdit);
            holder.numberEdit.addTextChangedListener(new TextWacherEdit(holder));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LableBeen lableBeen = lableBeenList.get(i);
        // Set on every bind, new or reused, because the watcher attached at inflation looks the
        // item up by this position.
        holder.position = i;
        holder.nameText.setText(lableBeen.labelTypeName);

        // For example, price "12.5" and count 3 give 37.5, shown as "37.50".
        double price = Double.valueOf(lableBeen.labelTypePrice);
        double count = lableBeen.count;
        holder.moneyText.setText(String.format("%.2f", price * count));

        // Setting the text fires the row's watcher, which writes the same count back and calls
        // OnResultPrice, so each bind also notifies the owner.
        holder.numberEdit.setText("" + lableBeen.count);
        // 避免在已销毁的Activity中加载图片
        if (!((Activity) mContext).isDestroyed())
            Glide.with(mContext)
                    .load(lableBeen.labelTypeImg)
                    .into(holder.lableImage);

        //减号
        holder.reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus is ignored at 1, so this button never takes the count below 1; for
                // example, field "2" becomes 1 and later clicks do nothing.
                if (lableBeen.count > 1) {
                    String s = holder.numberEdit.getText().toString().trim();
                    lableBeen.count = Integer.valueOf(s);
                    lableBeen.count -= 1;
                    // Rebinds every visible row, which rewrites the field and line total from the
                    // new count.
                    notifyDataSetChanged();
                    if (onResultPrice != null)
                        onResultPrice.OnResultData();
                }
            }
        });

        //加号
        holder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field text is parsed and then incremented; for example, field "4" becomes
                // count 5.
                String s = holder.numberEdit.getText().toString().trim();
                lableBeen.count = Integer.valueOf(s);
                lableBeen.count += 1;
                notifyDataSetChanged();
                if (onResultPrice != null)
                    onResultPrice.OnResultData();
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView nameText, moneyText;
        EditText numberEdit;
        Button plusButton, reduceButton;
        RoundImageView lableImage;
        /**
         * Index of the item this row currently shows, read by TextWacherEdit.
         */
        int position;
    }

    /**
     * Refills the field with its previous text when it is cleared. Any other edit becomes the
     * item's count and updates the totals.
     */
    class TextWacherEdit implements TextWatcher {

        /**
         * Field text just before the latest change, captured in beforeTextChanged.
         */
        String content;
        ViewHolder holder;

        public TextWacherEdit(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

            content = s.toString();
            //记录输入前的内容
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.e("lableCount1==", content+"ss");
            Log.e("lableCount==", s.toString()+"ss");

            // The item is looked up at change time, so a reused row edits the item it shows now.
            LableBeen lableBeen = lableBeenList.get(holder.position);
            //当前值为空的时候，使用先前保存的值
            if (StringFormatUtil.isStringEmpty(s.toString())) {
                // Restoring the text re-enters this watcher: beforeTextChanged records the empty
                // text, then afterTextChanged sees the old value and stores it as the count. For
                // example, clearing "3" puts "3" back and the count stays 3.
                holder.numberEdit.setText(content);
                holder.numberEdit.setSelection(s.toString().length());
                return;
            }
            lableBeen.count = Integer.valueOf(s.toString());
            // Only this row's total is redrawn here; for example, price "2" with a typed "7" shows
            // "14.00".
            holder.moneyText.setText(String.format("%.2f", Double.valueOf(lableBeen.labelTypePrice) * lableBeen.count));
            if (onResultPrice != null)
                onResultPrice.OnResultData();
        }
    }
}
