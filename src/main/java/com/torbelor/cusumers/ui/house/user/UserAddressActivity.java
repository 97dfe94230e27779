/*
 * Shows the user's address list and opens EditAddressActivity from the button below it. onCreate
 * sets the layout, injects the views and then fills the list through setData. setData builds the
 * entries, hands them to an AddresssAdapter and attaches that adapter to the ListView.
 */
package com.torbelor.cusumers.ui.house.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.ui.house.user.adapter.AddresssAdapter;
import com.torbelor.cusumers.ui.house.user.been.AddressBeen;
import com.torbelor.cusumers.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class UserAddressActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.address_list_view)
    ListView addressListView;
    @InjectView(R.id.address_button)
    Button addressButton;
    /**
     * Created in setData and null until then.
     */
    AddresssAdapter addresssAdapter;
    /**
     * Owned by the activity and passed to the adapter. Each setData call appends to it, so calling
     * setData twice would list the same entry twice.
     */
    List<AddressBeen> addressBeenList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adress);
        ButterKnife.inject(this);
        // Must run after inject, because setData calls setAdapter on addressListView, which is
        // null before injection.
        setData();
    }

    private void setData() {
        // Builds one entry with fixed name, tel and address values.
        AddressBeen addressBeen = new AddressBeen();
        addressBeen.name = "张三";
        addressBeen.tel = "110";
        addressBeen.address = "天堂";
        addressBeenList.add(addressBeen);
        addresssAdapter = new AddresssAdapter(this);
        addresssAdapter.setData(addressBeenList);
        addressListView.setAdapter(addresssAdapter);
    }


    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        setTitleMiddle("个人地址管理");
        setDefaultBack();
        setTitleRight("");
    }

    @OnClick(R.id.address_button)
    public void onViewClicked() {
        // The editor opens only when ClickUtil.isFastClick() returns true; otherwise the tap is
        // ignored.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        startActivity(new Intent(this,EditAddressActivity.class));
    }
}
