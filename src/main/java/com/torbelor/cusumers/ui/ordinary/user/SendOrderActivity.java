/*
 * Displays one order passed in by the launching intent: its number, time, item list, and consignee
 * name, phone and address. onCreate binds the views and lays the window out edge to edge with a
 * transparent status bar. It then pads the header below a notch if there is one, reads the order
 * and fills the screen. The fill methods must follow the intent lookup because both use
 * orderNumberBeen. The back image finishes the activity.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.ui.ordinary.user.adapter.OrderDetialDataAdapter;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderNumberBeen;
import com.torbelor.cusumers.view.NoScrollListView;

public class SendOrderActivity extends BaseActivity {
    @InjectView(R.id.back_image)
    ImageView backImage;
    @InjectView(R.id.no_address_layout)
    LinearLayout noAddressLayout;
    @InjectView(R.id.left_image)
    ImageView leftImage;
    @InjectView(R.id.name_text)
    TextView nameText;
    @InjectView(R.id.tel_text)
    TextView telText;
    @InjectView(R.id.address_text)
    TextView addressText;
    @InjectView(R.id.address_layout)
    RelativeLayout addressLayout;
    @InjectView(R.id.order_list_view)
    NoScrollListView orderListView;
    @InjectView(R.id.order_number_text)
    TextView orderNumberText;
    @InjectView(R.id.order_date_text)
    TextView orderDateText;
    @InjectView(R.id.noch_layout)
    RelativeLayout nochLayout;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;

    /**
     * Set from the orderNumberBeen parcelable extra in getIntentData; setData and setAddressData
     * both read it, so the extra is expected to be present.
     */
    OrderNumberBeen orderNumberBeen;
    OrderDetialDataAdapter orderDetialDataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_send_order1);
        ButterKnife.inject(this);
        // Clears the translucent bar flags and lets the window draw its own bar backgrounds, which
        // is what lets setStatusBarColor make the status bar transparent.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // setSystemUiVisibility replaces the whole flag set, so the flags in effect afterwards are
        // layout-fullscreen plus light-status-bar (dark status icons), as set here.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        initNoch();

        getIntentData();
        setData();
        setAddressData();
    }

    private void initNoch() {
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        // 获取刘海屏信息
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                // Only a notched device gets the 130-pixel top margin; the cast assumes nochLayout
                // sits in a RelativeLayout, and other devices keep the margin from the layout.
                if (notchScreenInfo.hasNotch) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nochLayout.getLayoutParams();
                    layoutParams.topMargin = 130;
                    nochLayout.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void getIntentData() {
        orderNumberBeen = getIntent().getParcelableExtra("orderNumberBeen");
    }

    private void setData() {
        orderNumberText.setText(orderNumberBeen.orderId);
        orderDateText.setText(orderNumberBeen.orderTime);

        // NoScrollListView shows the order's item list through this adapter.
        orderDetialDataAdapter = new OrderDetialDataAdapter(this);
        orderDetialDataAdapter.setData(orderNumberBeen.orderDataBeenList);
        orderListView.setAdapter(orderDetialDataAdapter);
    }

    private void setAddressData() {
        // The address block is always shown here, because the order carries its own consignee
        // data.
        noAddressLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);
        // Names longer than four characters are cut to four plus an ellipsis, so a six-character
        // name ABCDEF shows as ABCD...; length counts UTF-16 units.
        if (orderNumberBeen.consigneeName.length() > 4) {
            nameText.setText(orderNumberBeen.consigneeName.substring(0, 4) + "...");
        } else {
            nameText.setText(orderNumberBeen.consigneeName);
        }
        telText.setText(orderNumberBeen.consigneeTelno);
        addressText.setText(orderNumberBeen.consigneeAddr);
    }

    @OnClick(R.id.back_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }
}
