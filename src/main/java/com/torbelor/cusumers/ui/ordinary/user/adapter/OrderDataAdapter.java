/*
 * Renders the line items of one order inside a nested list, one row per OrderDataBeen, with the
 * order-level OrderNumberBeen and the POS flag supplied together through setData. getView inflates
 * or recycles a row through a ViewHolder. It shows the order-time header only on the first row and
 * the total footer only on the last, then fills in price, quantity and used/unused counts. Tapping
 * any row opens a screen chosen by the order's state code, the same routing the outer order list
 * uses. The Context must be an Activity, because both the Glide guard and the result-returning
 * launches cast it.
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
import com.torbelor.cusumers.ui.ordinary.user.BindOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.CompleteOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.PayOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.ReceiveOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.SendOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderDataBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderNumberBeen;

import java.util.List;

public class OrderDataAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Set by setData; null gives an empty list, and getView indexes it directly with no bounds
     * check.
     */
    List<OrderDataBeen> orderDataBeenList;
    /**
     * Order that every row belongs to; its orderState drives the used/unused block and click
     * routing, so it must be non-null whenever the list has rows.
     */
    OrderNumberBeen orderNumberBeen;

    /**
     * Forwarded as the "isPos" extra to the pay and bind screens only.
     */
    boolean isPos;

    /**
     * Turned on by OrderNumberAdapter for state "04" orders and read on every getView.
     */
    boolean isEdit = false;

    public OrderDataAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * All three values are stored together, and nothing here calls notifyDataSetChanged, so call
     * this before the adapter is attached.
     */
    public void setData(List<OrderDataBeen> orderDataBeenList,OrderNumberBeen orderNumberBeen,boolean isPos) {
        this.orderDataBeenList = orderDataBeenList;
        this.orderNumberBeen = orderNumberBeen;
        this.isPos = isPos;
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
            view = inflater.inflate(R.layout.item_order_data, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.topDateLayout = view.findViewById(R.id.top_date_layout);
            viewHolder.dateText = view.findViewById(R.id.date_text);
            viewHolder.imageView = view.findViewById(R.id.lable_image);
            viewHolder.nametext = view.findViewById(R.id.lable_name_text);
            viewHolder.priceText = view.findViewById(R.id.lable_price_text);
            viewHolder.numberText = view.findViewById(R.id.lable_number_text);
            viewHolder.bottomLayout = view.findViewById(R.id.bottm_price_layout);
            viewHolder.allPriceText = view.findViewById(R.id.all_price_text);
            viewHolder.contentLayout = view.findViewById(R.id.content_layout);
            viewHolder.bindBtn = view.findViewById(R.id.bind_button);

            viewHolder.useNumberText = view.findViewById(R.id.use_number_text);
            viewHolder.noUseNumberText = view.findViewById(R.id.no_use_number_text);

            viewHolder.numberLayout = view.findViewById(R.id.number_layout);


            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Final so the click listeners below can capture this row's bean.
        final OrderDataBeen orderDataBeen = orderDataBeenList.get(i);

        // In edit mode the bind button's click opens BindDataActivity with this row's labelTypeId,
        // using request code 27192, the same code the state "04" row click uses below.
        if (isEdit) {
            viewHolder.bindBtn.setVisibility(View.GONE);
            viewHolder.bindBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activity activity = (Activity) mContext;
                    Intent intent = new Intent(mContext, BindDataActivity.class);
                    intent.putExtra("labelTypeId", orderDataBeen.labelTypeId);
                    activity.startActivityForResult(intent, 27192);
                }
            });
        } else {
            viewHolder.bindBtn.setVisibility(View.GONE);
        }

        // Only the first row shows the order-time header, so a multi-item order shows its date
        // once; both branches set visibility so recycled rows are reset.
        if (i == 0) {
            viewHolder.topDateLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topDateLayout.setVisibility(View.GONE);
        }

        // Only the last row shows the total footer, and its text comes from that last item's
        // allPrice; a single-item order shows both header and footer on one row.
        if ((i+1)==orderDataBeenList.size()) {
            viewHolder.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomLayout.setVisibility(View.GONE);
        }

        viewHolder.dateText.setText("下单时间：" + orderDataBeen.orderTime);
        viewHolder.allPriceText.setText("￥" + orderDataBeen.allPrice);
        viewHolder.nametext.setText(orderDataBeen.labelTypeName);
        viewHolder.priceText.setText("￥" + orderDataBeen.orderDetaiPrice);
        viewHolder.numberText.setText("购买数量" + orderDataBeen.orderDetaiCount);

        viewHolder.useNumberText.setText("已使用数量："+orderDataBeen.bindNum);
        // Unused count is purchase count minus bound count, each parsed as an integer: count "5"
        // and bindNum "2" show 3. Text that is not a decimal integer makes Integer.valueOf throw
        // NumberFormatException.
        viewHolder.noUseNumberText.setText("未使用数量："+(Integer.valueOf(orderDataBeen.orderDetaiCount)-Integer.valueOf(orderDataBeen.bindNum)));

        // Used and unused counts appear only while the order is in state "04", which
        // OrderNumberAdapter labels as awaiting binding.
        if (orderNumberBeen.orderState.equals("04")) {
            viewHolder.numberLayout.setVisibility(View.VISIBLE);
        }else {
            viewHolder.numberLayout.setVisibility(View.GONE);
        }

        // Skips the image load once the hosting Activity is destroyed, since Glide rejects
        // requests for a destroyed Activity.
        if (!((Activity) mContext).isDestroyed()) {
            Glide.with(mContext).load(orderDataBeen.labelTypeImg).into(viewHolder.imageView);
        }

        // Whole-row click routes by order state: "01" opens the pay screen for result 27190, "02"
        // the send screen without a result, "03" the receive screen for 27191, "04" the bind
        // screen for 27192 and "05" the complete screen without a result. Any other code does
        // nothing. Only pay and bind also receive isPos.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (orderNumberBeen.orderState) {
                    case "01":
                        Activity activity = (Activity) mContext;
                        Intent intent = new Intent(mContext, PayOrderActivity.class);
                        intent.putExtra("orderNumberBeen", orderNumberBeen);
                        intent.putExtra("isPos", isPos);
                        activity.startActivityForResult(intent, 27190);
                        break;
                    case "02":
                        Intent intent01 = new Intent(mContext, SendOrderActivity.class);
                        intent01.putExtra("orderNumberBeen", orderNumberBeen);
                        mContext.startActivity(intent01);
                        break;
                    case "03":
                        Activity activity03 = (Activity) mContext;
                        Intent intent03 = new Intent(mContext, ReceiveOrderActivity.class);
                        intent03.putExtra("orderNumberBeen", orderNumberBeen);
                        activity03.startActivityForResult(intent03, 27191);
                        break;
                    case "04":
                        Activity activity04 = (Activity) mContext;
                        Intent intent04 = new Intent(mContext, BindOrderActivity.class);
                        intent04.putExtra("orderNumberBeen", orderNumberBeen);
                        intent04.putExtra("isPos", isPos);
                        activity04.startActivityForResult(intent04, 27192);
                        break;
                    case "05":
                        Intent intent05 = new Intent(mContext, CompleteOrderActivity.class);
                        intent05.putExtra("orderNumberBeen", orderNumberBeen);
                        mContext.startActivity(intent05);
                        break;
                }
            }
        });
        return view;
    }

    /**
     * Caches the row's child views so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {

        RelativeLayout topDateLayout;
        TextView dateText;

        ImageView imageView;
        TextView nametext;
        TextView priceText;
        TextView numberText;

        RelativeLayout bottomLayout;
        TextView allPriceText;

        LinearLayout contentLayout;
        Button bindBtn;

        TextView useNumberText;
        TextView noUseNumberText;

        LinearLayout numberLayout;
    }
}
