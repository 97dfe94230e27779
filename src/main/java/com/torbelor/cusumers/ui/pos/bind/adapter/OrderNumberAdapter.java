/*
 * Lists orders, each row showing its order id above a nested non-scrolling list of that order's
 * items. getView builds a new OrderDataAdapter for each order and registers this adapter as its
 * listener. A selection inside any nested list therefore passes through OnResult to this adapter's
 * own OnResultOrder listener.
 */
package com.torbelor.cusumers.ui.pos.bind.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderDataBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderNumberBeen;
import com.torbelor.cusumers.view.NoScrollListView;

import java.util.List;

public class OrderNumberAdapter extends BaseAdapter implements OrderDataAdapter.OnResultOrder{
    private LayoutInflater inflater;
    private Context mContext;
    List<OrderNumberBeen> orderNumberBeenList;
    /**
     * Forwards a nested list's selection to the outer listener; nothing happens if none is set.
     */
    @Override
    public void OnResult(OrderNumberBeen orderNumberBeen, OrderDataBeen productBeen) {
        if (onResultOrder != null){
            onResultOrder.OnResult(orderNumberBeen, productBeen);
        }
    }

    /**
     * Has the same signature as the nested adapter's interface; callers register against this one
     * rather than the nested one.
     */
    public interface OnResultOrder {
        void OnResult(OrderNumberBeen orderNumberBeen, OrderDataBeen productBeen);
    }

    OnResultOrder onResultOrder;

    public void setOnResultOrder(OnResultOrder onResultOrder) {
        this.onResultOrder = onResultOrder;
    }

    public OrderNumberAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<OrderNumberBeen> orderNumberBeenList) {
        this.orderNumberBeenList = orderNumberBeenList;
    }

    @Override
    public int getCount() {
        return orderNumberBeenList == null ? 0 : orderNumberBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderNumberBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_number_data, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.orderText = (TextView) convertView.findViewById(R.id.order_text);
            viewHolder.dataListView = (NoScrollListView) convertView.findViewById(R.id.order_data_list_view);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderNumberBeen orderNumberBeen = orderNumberBeenList.get(position);

        viewHolder.orderText.setText("订单号:" + orderNumberBeen.orderId);
        // A new nested adapter is created on every bind, so a recycled row always shows the
        // current order's items and reports the current order.
        OrderDataAdapter orderDataAdapter = new OrderDataAdapter(mContext);
        orderDataAdapter.setData(orderNumberBeen.orderDataBeenList, orderNumberBeen);
        orderDataAdapter.setOnResultOrder(this);
        viewHolder.dataListView.setAdapter(orderDataAdapter);
        return convertView;
    }

    class ViewHolder {
        TextView orderText;
        NoScrollListView dataListView;
    }
}
