/*
 * Shows a list of orders. Each row has the order id, a coloured status label and a nested
 * NoScrollListView of that order's items, rendered by a fresh OrderDataAdapter. The state code
 * "01" to "05" decides the label text and colour, whether the nested adapter is in edit mode, and
 * which screen a tap on the row header opens. isPos, set through setIsPos, is forwarded to every
 * nested adapter and to the pay and bind screens. The Context must be an Activity, because the
 * result-returning launches cast it.
 */
package com.torbelor.cusumers.ui.ordinary.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.user.BindOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.CompleteOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.PayOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.ReceiveOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.SendOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderNumberBeen;
import com.torbelor.cusumers.view.NoScrollListView;

import java.util.List;

public class OrderNumberAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Set by setData; null gives an empty list, and getView indexes it directly.
     */
    List<OrderNumberBeen> orderNumberBeenList;

    /**
     * Read at bind and click time, so changing it affects only rows bound or tapped afterwards.
     */
    boolean isPos = false;

    public OrderNumberAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setIsPos(boolean isPos) {
        this.isPos = isPos;
    }

    public void setData(List<OrderNumberBeen> orderNumberBeenList) {
        this.orderNumberBeenList = orderNumberBeenList;

    }

    @Override
    public int getCount() {
        return orderNumberBeenList == null ? 0 : orderNumberBeenList.size();
    }

    @Override
    public Object getItem(int i) {
        return orderNumberBeenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null) {
            view = inflater.inflate(R.layout.item_order_number, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.orderText = view.findViewById(R.id.order_text);
            viewHolder.stateText = view.findViewById(R.id.state_text);
            viewHolder.dataListView = view.findViewById(R.id.order_data_list_view);
            viewHolder.itemLayout = view.findViewById(R.id.item_layout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final OrderNumberBeen orderNumberBeen = orderNumberBeenList.get(i);
        viewHolder.orderText.setText("订单号:" + orderNumberBeen.orderId);

        // A new nested adapter is built on every bind, so a recycled row never reuses another
        // order's item adapter. Its flags are set before setAdapter so the first inner layout sees
        // them.
        OrderDataAdapter dataAdapter = new OrderDataAdapter(mContext);

        // Labels are "01" awaiting payment, "02" awaiting shipment, "03" awaiting receipt, "04"
        // awaiting binding and "05" completed. Only "05" is blue; the rest are red. Only "04" puts
        // the nested rows into edit mode. An unmatched code changes neither label nor colour.
        switch (orderNumberBeen.orderState) {

            case "01":
                viewHolder.stateText.setText("待支付");
                viewHolder.stateText.setTextColor(mContext.getResources().getColor(R.color.red_light));
                break;
            case "02":
                viewHolder.stateText.setText("待发货");
                viewHolder.stateText.setTextColor(mContext.getResources().getColor(R.color.red_light));
                break;
            case "03":
                viewHolder.stateText.setText("待收货");
                viewHolder.stateText.setTextColor(mContext.getResources().getColor(R.color.red_light));
                break;
            case "04":
                viewHolder.stateText.setText("待绑定");
                dataAdapter.setIsEdit(true);
                viewHolder.stateText.setTextColor(mContext.getResources().getColor(R.color.red_light));
                break;
            case "05":
                viewHolder.stateText.setText("已完成");
                viewHolder.stateText.setTextColor(mContext.getResources().getColor(R.color.blue_light));
                break;
        }

        // The same order object goes to the nested adapter, so its rows route clicks and show used
        // counts by this order's state.
        dataAdapter.setData(orderNumberBeen.orderDataBeenList, orderNumberBeen,isPos);
        viewHolder.dataListView.setAdapter(dataAdapter);

        // Header taps use the same routing and request codes as OrderDataAdapter rows: 27190 for
        // pay, 27191 for receive and 27192 for bind. Send and complete screens return no result.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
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
     * Caches the order row's views; dataListView gets a new adapter on every bind.
     */
    class ViewHolder {
        TextView orderText;
        TextView stateText;
        NoScrollListView dataListView;
        LinearLayout itemLayout;
    }
}
