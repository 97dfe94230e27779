/*
 * Shows one tab of an order list, where the title given at construction decides what the
 * fragment's ListView displays. The title survives recreation through onSaveInstanceState and is
 * read back in onCreate, which runs before onCreateView switches on it. For the "全部" and "待支付"
 * titles, onCreateView builds one hard-coded order with two line items and hands it to an
 * OrderNumberAdapter. The other listed titles, and any title not listed, leave the ListView
 * without an adapter.
 */
package com.torbelor.cusumers.ui.house.user.pagefragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.user.adapter.OrderNumberAdapter;
import com.torbelor.cusumers.ui.house.user.been.OrderDataBeen;
import com.torbelor.cusumers.ui.house.user.been.OrderNumberBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint is suppressed because of the title-taking constructor. When the system recreates the
 * fragment it uses the empty constructor, which leaves mTitle null until onCreate restores it.
 */
@SuppressLint("ValidFragment")
public class TabFragment extends Fragment {
    String mTitle;
    ListView orderListView;
    OrderNumberAdapter orderNumberAdapter;
    public TabFragment(String mTitle) {
        this.mTitle=mTitle;
    }

    public TabFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when no title is set yet, so a title passed to the constructor of this
        // instance takes precedence over saved state.
        if (savedInstanceState != null && mTitle == null) {
            mTitle = savedInstanceState.getString("mTitle");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mTitle", mTitle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_order_data, container, false);
        orderListView= (ListView) view.findViewById(R.id.order_list_view);
        // The adapter is kept across view re-creation on the same instance, so only the data and
        // the ListView binding are redone each time.
        if (orderNumberAdapter==null){
            orderNumberAdapter=new OrderNumberAdapter(getContext());
        }
        // Matching is exact string equality on the title.
        switch (mTitle){
            case "全部":
                // Builds a list holding a single order. Its two items go straight into the order's
                // pre-created orderDataBeenList, so the tab shows one row with a nested list of
                // two items. setData runs before setAdapter so that the first layout already sees
                // the data.
                List<OrderNumberBeen> databeenList=new ArrayList<>();
                OrderNumberBeen orderNumberBeen=new OrderNumberBeen();
                orderNumberBeen.date="2010-5-28";
                orderNumberBeen.state="待支付";
                OrderDataBeen orderDataBeen1=new OrderDataBeen();
                orderDataBeen1.lableNumber="3";
                orderDataBeen1.allPrice="3";
                orderDataBeen1.date="2010-6-8";
                orderDataBeen1.imageUrl="";
                orderDataBeen1.lableName="标签";
                orderDataBeen1.lablePrice="12.5";
                orderNumberBeen.orderDataBeenList.add(orderDataBeen1);
                OrderDataBeen orderDataBeen2=new OrderDataBeen();
                orderDataBeen2.lableNumber="3";
                orderDataBeen2.allPrice="3";
                orderDataBeen2.date="2010-6-8";
                orderDataBeen2.imageUrl="";
                orderDataBeen2.lableName="标签";
                orderDataBeen2.lablePrice="12.5";
                orderNumberBeen.orderDataBeenList.add(orderDataBeen2);
                databeenList.add(orderNumberBeen);
                orderNumberAdapter.setData(databeenList);
                orderListView.setAdapter(orderNumberAdapter);
                break;
            case "待支付":
                // Same shape as the case above, with the two items given different label names.
                List<OrderNumberBeen> NOPdatabeenList=new ArrayList<>();
                OrderNumberBeen NOPorderNumberBeen=new OrderNumberBeen();
                NOPorderNumberBeen.date="2010-5-28";
                NOPorderNumberBeen.state="待支付";
                OrderDataBeen NOPorderDataBeen1=new OrderDataBeen();
                NOPorderDataBeen1.lableNumber="3";
                NOPorderDataBeen1.allPrice="3";
                NOPorderDataBeen1.date="2010-6-8";
                NOPorderDataBeen1.imageUrl="";
                NOPorderDataBeen1.lableName="苹果标签";
                NOPorderDataBeen1.lablePrice="12.5";
                NOPorderNumberBeen.orderDataBeenList.add(NOPorderDataBeen1);
                OrderDataBeen NOPorderDataBeen2=new OrderDataBeen();
                NOPorderDataBeen2.lableNumber="3";
                NOPorderDataBeen2.allPrice="3";
                NOPorderDataBeen2.date="2010-6-8";
                NOPorderDataBeen2.imageUrl="";
                NOPorderDataBeen2.lableName="香蕉标签";
                NOPorderDataBeen2.lablePrice="12.5";
                NOPorderNumberBeen.orderDataBeenList.add(NOPorderDataBeen2);
                NOPdatabeenList.add(NOPorderNumberBeen);
                orderNumberAdapter.setData(NOPdatabeenList);
                orderListView.setAdapter(orderNumberAdapter);
                break;
            // These titles match but do nothing, so their tabs show an empty ListView.
            case "待发货":
                break;
            case "待收货":
                break;
            case "待绑定":
                break;
            case "已完成":
                break;
        }
        return view;
    }
}
