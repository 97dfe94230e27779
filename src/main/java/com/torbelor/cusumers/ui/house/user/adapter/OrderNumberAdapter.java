/*
 * Feeds a ListView of orders. Each row shows an order's heading and state, and hosts a nested
 * NoScrollListView filled by a fresh OrderDataAdapter built over that order's item list. Callers
 * hand in the list with setData and then attach the adapter. getCount treats a null list as zero
 * rows, while getItem and getView index the list directly. Tapping a row's state text opens
 * BindOrderActivity from the stored context.
 */
package com.torbelor.cusumers.ui.house.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.user.BindOrderActivity;
import com.torbelor.cusumers.ui.house.user.been.OrderNumberBeen;
import com.torbelor.cusumers.view.NoScrollListView;

import java.util.List;

public class OrderNumberAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    List<OrderNumberBeen> orderNumberBeenList;

    public OrderNumberAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list reference without copying it and without notifying the view, so
     * later edits to that list appear only on the next redraw.
     */
    public void setData(List<OrderNumberBeen> list) {
        this.orderNumberBeenList = list;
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
        // View-holder pattern: a recycled row already carries its holder in its tag, so the
        // findViewById lookups run only when a row is first inflated.
        ViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_order_number, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.orderText = (TextView) view.findViewById(R.id.order_text);
            viewHolder.stateText = (TextView) view.findViewById(R.id.state_text);
            viewHolder.dataListView = (NoScrollListView) view.findViewById(R.id.order_data_list_view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        OrderNumberBeen orderNumberBeen = orderNumberBeenList.get(i);
        // The heading is a fixed label followed by the order's date field.
        viewHolder.orderText.setText("订单号:" + orderNumberBeen.date);
        viewHolder.stateText.setText(orderNumberBeen.state);
        // A new nested adapter is built on every bind, so a recycled row never keeps the previous
        // order's items.
        OrderDataAdapter orderDataAdapter = new OrderDataAdapter(mContext);
        orderDataAdapter.setData(orderNumberBeen.orderDataBeenList);
        viewHolder.dataListView.setAdapter(orderDataAdapter);
        // Setting the listener on each bind replaces the one a recycled row had. The intent
        // carries no extras, so the opened screen is not told which order was tapped.
        viewHolder.stateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BindOrderActivity.class);
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView orderText;
        TextView stateText;
        NoScrollListView dataListView;

    }
}
