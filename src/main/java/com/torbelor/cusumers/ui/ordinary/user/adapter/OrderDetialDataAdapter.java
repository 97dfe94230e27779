/*
 * Lists the line items of one order on a detail screen. In edit mode it offers a per-item bind
 * button that launches either a POS product picker or the ordinary bind screen. Setup is split
 * across setOrderNumberData, setIsPos, setEdit and setData, which are plain field writes read
 * later in getView or in the button's click, so they must be called before rows are laid out. Each
 * row shows name, unit price, quantity and image, and only the last row shows the order total. The
 * casts of the Context to Activity require it to be an Activity.
 */
package com.torbelor.cusumers.ui.ordinary.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.user.BindDataActivity;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderDataBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderNumberBeen;
import com.torbelor.cusumers.ui.pos.user.SelectProductActivity;

import java.util.List;

public class OrderDetialDataAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    List<OrderDataBeen> orderDataBeenList;
    /**
     * Only passed along in the bind intents; the rows themselves never read it.
     */
    OrderNumberBeen orderNumberBeen;


    /**
     * While false, the bind button is hidden on every row.
     */
    boolean isEdit = false;

    /**
     * Chooses the bind target: SelectProductActivity when true, BindDataActivity otherwise.
     */
    boolean isPos = false;

    public OrderDetialDataAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setOrderNumberData(OrderNumberBeen orderNumberBeen) {
        this.orderNumberBeen = orderNumberBeen;
    }

    public void setIsPos(boolean isPos) {
        this.isPos = isPos;
    }


    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setData(List<OrderDataBeen> orderDataBeenList) {
        this.orderDataBeenList = orderDataBeenList;
    }

    @Override
    public int getCount() {
        return orderDataBeenList == null ? 0 : orderDataBeenList.size();
    }

    @Override
    public Object getItem(int i) {
        return orderDataBeenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_order_detail_data, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = view.findViewById(R.id.lable_image);
            viewHolder.nametext = view.findViewById(R.id.lable_name_text);
            viewHolder.priceText = view.findViewById(R.id.lable_price_text);
            viewHolder.numberText = view.findViewById(R.id.lable_number_text);
            viewHolder.bottomLayout = view.findViewById(R.id.bottm_price_layout);
            viewHolder.allPriceText = view.findViewById(R.id.all_price_text);
            viewHolder.contentLayout = view.findViewById(R.id.content_layout);
            viewHolder.bindBtn = view.findViewById(R.id.bind_button);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final OrderDataBeen orderDataBeen = orderDataBeenList.get(i);

        // Only the last row shows the total footer, with allPrice taken from that last bean.
        if ((i + 1) == orderDataBeenList.size()) {
            viewHolder.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomLayout.setVisibility(View.GONE);
        }
        if (isEdit) {
            // Compares count and bound number as text. A fully bound item ("3" and "3") hides the
            // button, disabled and labelled as bound, while "3" and "1" shows an enabled bind
            // button. Text that differs only in form, such as "03" and "3", counts as not equal.
            if (orderDataBeen.orderDetaiCount.equals(orderDataBeen.bindNum)) {
                viewHolder.bindBtn.setVisibility(View.GONE);
                viewHolder.bindBtn.setText("已绑定");
                viewHolder.bindBtn.setEnabled(false);
            } else {
                viewHolder.bindBtn.setVisibility(View.VISIBLE);
                viewHolder.bindBtn.setText("绑定");
                viewHolder.bindBtn.setEnabled(true);
            }
            // Both targets get this row's bean, the order and position i, so the returned result
            // can be matched to the row. Both use request code 27192, and only the POS target also
            // receives isPos.
            viewHolder.bindBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isPos){
                        Activity activity = (Activity) mContext;
                        Intent intent = new Intent(mContext, SelectProductActivity.class);
                        intent.putExtra("orderDataBeen", orderDataBeen);
                        intent.putExtra("orderNumberBeen",orderNumberBeen);
                        intent.putExtra("curentPosition",i);
                        intent.putExtra("isPos", isPos);
                        activity.startActivityForResult(intent, 27192);
                    }else{
                        Activity activity = (Activity) mContext;
                        Intent intent = new Intent(mContext, BindDataActivity.class);
                        intent.putExtra("orderDataBeen", orderDataBeen);
                        intent.putExtra("orderNumberBeen",orderNumberBeen);
                        intent.putExtra("curentPosition",i);
                        activity.startActivityForResult(intent, 27192);
                    }

                }
            });
        } else {
            viewHolder.bindBtn.setVisibility(View.GONE);
        }
        viewHolder.allPriceText.setText("￥" + orderDataBeen.allPrice);
        viewHolder.nametext.setText(orderDataBeen.labelTypeName);
        viewHolder.priceText.setText("￥" + orderDataBeen.orderDetaiPrice);
        viewHolder.numberText.setText("购买数量:" + orderDataBeen.orderDetaiCount);

        // Skips the image load once the hosting Activity is destroyed, since Glide rejects
        // requests for a destroyed Activity.
        if (!((Activity) mContext).isDestroyed()) {
            Glide.with(mContext).load(orderDataBeen.labelTypeImg).into(viewHolder.imageView);
        }
        return view;
    }

    class ViewHolder {

        ImageView imageView;
        TextView nametext;
        TextView priceText;
        TextView numberText;

        RelativeLayout bottomLayout;
        TextView allPriceText;

        LinearLayout contentLayout;
        Button bindBtn;
    }
}
