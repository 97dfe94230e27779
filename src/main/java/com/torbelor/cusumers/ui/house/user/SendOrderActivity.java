/*
 * Shows a sent order. It applies the same full-bleed window setup as the receive screen, with a
 * transparent status bar and dark icons, then binds the views and fills the item list with two
 * fixed sample rows. Unlike the receive screen, it sends no network request and shows no trace
 * steps. Its only interaction is the back image, which closes the screen after a ClickUtil check.
 */
package com.torbelor.cusumers.ui.house.user;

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

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.ui.house.user.adapter.OrderDetialDataAdapter;
import com.torbelor.cusumers.ui.house.user.been.OrderDataBeen;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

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
    @InjectView(R.id.more_image)
    ImageView moreImage;
    @InjectView(R.id.address_layout)
    RelativeLayout addressLayout;
    @InjectView(R.id.order_list_view)
    NoScrollListView orderListView;
    /**
     * This adapter is created in setData rather than injected, so it is null before onCreate
     * reaches that call.
     */
    OrderDetialDataAdapter orderDetialDataAdapter;
    @InjectView(R.id.order_number_text)
    TextView orderNumberText;
    @InjectView(R.id.order_date_text)
    TextView orderDateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject below, because injection looks up ids
        // in it.
        setContentView(R.layout.activity_user_send_order);
        // 清除半透明状态栏和导航栏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // 内容布局延伸到状态栏下方
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 透明状态栏
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // 状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Injection must come before setData, which calls setAdapter on the injected
        // orderListView.
        ButterKnife.inject(this);
        setData();
    }
    /**
     * Builds two OrderDataBeen rows with identical fixed fields, then binds them to the list view
     * through a new adapter.
     */
    private void setData(){
        List<OrderDataBeen> beenList = new ArrayList<>();
        OrderDataBeen been1 = new OrderDataBeen();
        been1.lableNumber = "3";
        been1.allPrice = "3";
        been1.date = "2010-6-8";
        been1.imageUrl = "";
        been1.lableName="标签";
        been1.lablePrice="12.5";
        beenList.add(been1);
        OrderDataBeen been2 = new OrderDataBeen();
        been2.lableNumber = "3";
        been2.allPrice = "3";
        been2.date = "2010-6-8";
        been2.imageUrl = "";
        been2.lableName="标签";
        been2.lablePrice="12.5";
        beenList.add(been2);
        // Every setData call creates a fresh adapter and replaces the one set earlier.
        orderDetialDataAdapter = new OrderDetialDataAdapter(this);
        orderDetialDataAdapter.setData(beenList);
        orderListView.setAdapter(orderDetialDataAdapter);
    }
    /**
     * Only the back image is bound to this handler; the other injected views have no click
     * behaviour.
     */
    @OnClick(R.id.back_image)
    public void onViewClicked(View view) {
        // The click goes on only when ClickUtil.isFastClick() returns true; a false result drops
        // it before the switch runs.
        if (!ClickUtil.isFastClick()){
            return;
        }
        switch (view.getId()) {
            // Finishing closes this screen; nothing is saved first.
            case R.id.back_image:
                finish();
                break;
        }
    }
}
