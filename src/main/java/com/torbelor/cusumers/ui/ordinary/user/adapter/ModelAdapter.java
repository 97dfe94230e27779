/*
 * Builds an input form from LableModelBeen entries. Types "01" and "03" show a labelled EditText,
 * for free text or a number with up to two decimals, and each edit is written back into the bean's
 * value field. Any other type shows a NoScrollGridView backed by its own BindDataAdapter. Picture
 * requests from those grids reach this class through its OnResultTackPicTure implementation and
 * are passed on to the listener set with setTakPicture. The index field, updated on touch, decides
 * which row's watcher may store text.
 */
package com.torbelor.cusumers.ui.ordinary.user.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableModelBeen;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.view.NoScrollGridView;

import java.util.List;

public class ModelAdapter extends BaseAdapter implements BindDataAdapter.OnResultTackPicTure {
    private Context mContext;
    private LayoutInflater inflater;
    List<LableModelBeen> modelBeenList;
    /**
     * Row last touched; it starts at 0, so before any touch only row 0's watcher stores edits.
     */
    int index;
    OnResultTackPicTure onResultTackPicTure;

    /**
     * Called by a child BindDataAdapter with its row position; ignored when no listener has been
     * set.
     */
    @Override
    public void takPicture(View view, int position) {
        if (onResultTackPicTure != null) {
            onResultTackPicTure.takPicture(view, position);
        }
    }

    public interface OnResultTackPicTure {
        void takPicture(View view, int position);
    }

    public void setTakPicture(OnResultTackPicTure onResultTackPicTure) {
        this.onResultTackPicTure = onResultTackPicTure;
    }

    public ModelAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<LableModelBeen> modelBeenList) {
        this.modelBeenList = modelBeenList;
    }

    @Override
    public int getCount() {
        return modelBeenList == null ? 0 : modelBeenList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelBeenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_model, viewGroup, false);
            holder = new ViewHolder();
            holder.keyTexst = convertView.findViewById(R.id.key_text);
            holder.valueEdit = convertView.findViewById(R.id.value_edit);
            holder.pictureLayout = convertView.findViewById(R.id.pictrue_layout);
            holder.contentLayout = convertView.findViewById(R.id.content_layout);
            holder.nameText = convertView.findViewById(R.id.name_text);
            holder.pictureGridView = convertView.findViewById(R.id.pictrue_grid_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LableModelBeen been = modelBeenList.get(position);

        // Types "01" and "03" use the text layout; every other type uses the picture grid.
        if (been.labelModelType.equals("01") || been.labelModelType.equals("03")) {
            holder.pictureLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);

            // labelModelSize must parse as a decimal integer; it becomes the maximum character
            // count.
            holder.valueEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.valueOf(been.labelModelSize))});
            if (been.labelModelType.equals("01")) {
                holder.valueEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                // Clears any padding listener left by a type "03" bind on this recycled view.
                holder.valueEdit.setOnFocusChangeListener(null);
            } else if (been.labelModelType.equals("03")) {
                holder.valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // This replaces the length filter set above, so a type "03" field only has the
                // two-decimal limit.
                holder.valueEdit.setFilters(new InputFilter[]{new PointLengthFilter(2)});

                holder.valueEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        // On losing focus the number is padded to two decimals: "5" becomes
                        // "5.00", "5." becomes "5.00" and "5.5" becomes "5.50", while empty text
                        // stays empty. Each setText also fires the watcher, so the padded text is
                        // stored when this row is the touched one.
                        if (!hasFocus) {

                            if (holder.valueEdit.getText().toString().contains(".")
                                    || StringFormatUtil.isStringEmpty(holder.valueEdit.getText().toString())
                            ) {
                                if (!StringFormatUtil.isStringEmpty(holder.valueEdit.getText().toString())) {
                                    if (holder.valueEdit.getText().toString().charAt(holder.valueEdit.getText().toString().length() - 1) == '.') {
                                        holder.valueEdit.setText(holder.valueEdit.getText().toString() + "00");
                                    }

                                    if (holder.valueEdit.getText().toString().charAt(holder.valueEdit.getText().toString().length() - 2) == '.') {
                                        holder.valueEdit.setText(holder.valueEdit.getText().toString() + "0");
                                    }
                                }
                            } else {
                                holder.valueEdit.setText(holder.valueEdit.getText().toString() + ".00");
                            }
                        }
                    }
                });
            }

            holder.valueEdit.setGravity(Gravity.TOP);
            holder.valueEdit.setSingleLine(false);
            holder.valueEdit.setHorizontallyScrolling(false);

            // Returning false lets the EditText still handle the touch for focus and cursor
            // placement.
            holder.valueEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // 记录当前正在编辑的行
                        index = position;
                    }
                    return false;
                }
            });

            // The previous watcher is removed before setText, so loading the bean's value does not
            // fire a watcher bound to another position.
            if (holder.textWatcher != null) {
                holder.valueEdit.removeTextChangedListener(holder.textWatcher);
            }
            holder.valueEdit.setText(been.value);
            holder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {


                    // A lone "." is cleared, so the stored value never holds only a point.
                    if (holder.valueEdit.getText().toString().length() == 1
                            && holder.valueEdit.getText().toString().equals(".")) {
                        holder.valueEdit.setText("");
                    }


                    // Empty text is stored too, so clearing the field clears the value in the
                    // bean. Writing only when the touched row equals this position keeps
                    // watchers from earlier binds of a recycled view out of other rows.
                    if (index >= 0) {
                        if (index == position) {
                            modelBeenList.get(position).value = holder.valueEdit.getText().toString().trim();
                        }
                    }
                }
            };
            holder.valueEdit.addTextChangedListener(holder.textWatcher);

            holder.keyTexst.setText(been.labelModelName);
            holder.valueEdit.setHint("请输入" + been.labelModelName);
        } else {
            holder.pictureLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
            holder.nameText.setText(been.labelModelName);

            // A fresh grid adapter is made on every bind, and this adapter plus the row position
            // are passed, so picture requests come back tagged with their row.
            BindDataAdapter adapter = new BindDataAdapter(mContext);
            adapter.setData(been.bindDataBeenList);
            adapter.setTakPicture(this, position);
            holder.pictureGridView.setAdapter(adapter);
        }

        return convertView;
    }

    /**
     * Blocks typing past mPointLength digits after the point. Example with 2: in "1.2" dotValue is
     * "2" and diff = 3 - 2 = 1, so a digit after the point is rejected, leaving "1.2" at one
     * decimal. Text ending in "." splits to one part and passes, and inserts before the point are
     * never blocked.
     */
    public class PointLengthFilter implements InputFilter {
        /**
         * Default is replaced by the constructor argument.
         */
        private int mPointLength = 3;

        public PointLengthFilter(int pointLength) {
            this.mPointLength = pointLength;

        }

        public void setPointLength(int pointLength) {
            this.mPointLength = pointLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Deletions have empty source and are accepted unchanged by returning null.
            if ("".equals(source.toString())) {
                return null;
            }
            String dValue = dest.toString();
            // The first character passes as typed, including a lone ".", which the watcher then
            // clears.
            if (TextUtils.isEmpty(dValue)) {
                return source;
            }
            String[] splitArray = dValue.split("\\.");
            if (splitArray != null && splitArray.length > 1 && dend > dValue.indexOf(".")) {
                String dotValue = splitArray[1];
                int diff = (dotValue.length() + 1) - mPointLength;
                if (diff > 0) {
                    return "";
                }
            }
            return source;
        }
    }


    class ViewHolder {
        TextView keyTexst, nameText;
        EditText valueEdit;
        LinearLayout pictureLayout, contentLayout;
        NoScrollGridView pictureGridView;
        TextWatcher textWatcher;
    }
}
