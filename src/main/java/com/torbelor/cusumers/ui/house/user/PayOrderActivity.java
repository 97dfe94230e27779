/*
 * Shows the payment screen for an order. onCreate sets the layout, makes the status bar
 * transparent with dark icons, binds the views and fills the order list. The list gets two
 * OrderDataBeen entries with fixed field values through OrderDetialDataAdapter. In onViewClicked,
 * the back image finishes the activity and the cancel button opens a confirmation dialog, built in
 * goCancel, whose two buttons both close it.
 */
package com.torbelor.cusumers.ui.house.user;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.torbelor.cusumers.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class PayOrderActivity extends BaseActivity {
    @InjectView(R.id.back_image)
    ImageView backImage;
    @InjectView(R.id.time_text)
    TextView timeText;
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
    @InjectView(R.id.add_content_edit)
    EditText addContentEdit;
    @InjectView(R.id.order_number_text)
    TextView orderNumberText;
    @InjectView(R.id.order_date_text)
    TextView orderDateText;
    @InjectView(R.id.cancel_pay_button)
    Button cancelPayButton;
    @InjectView(R.id.go_pay_button)
    Button goPayButton;

    OrderDetialDataAdapter orderDetialDataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_pay_order);
        // setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is clear and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which is why these flags are cleared first.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);// 设置状态栏颜色

        // Window.setStatusBarColor exists from API 21, so this line needs at least that platform
        // level.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // setSystemUiVisibility replaces the whole flag set, so this call drops the LAYOUT_STABLE
        // flag from the call above and keeps LAYOUT_FULLSCREEN. LIGHT_STATUS_BAR draws dark icons
        // on the transparent bar from API 23.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//白底黑字
        ButterKnife.inject(this);
        setData();
    }

    /**
     * Builds two entries with identical field values, hands the list to the adapter and only then
     * attaches the adapter to the list view.
     */
    private void setData() {
        List<OrderDataBeen> orderDataBeens=new ArrayList<>();
        OrderDataBeen orderDataBeen=new OrderDataBeen();
        orderDataBeen.lableNumber="3";
        orderDataBeen.allPrice="3";
        orderDataBeen.date="2010-6-8";
        orderDataBeen.imageUrl="";
        orderDataBeen.lableName="标签";
        orderDataBeen.lablePrice="12.5";
        orderDataBeens.add(orderDataBeen);

        OrderDataBeen orderDataBeen1 = new OrderDataBeen();
        orderDataBeen1.lableNumber = "3";
        orderDataBeen1.allPrice = "3";
        orderDataBeen1.date = "2010-6-8";
        orderDataBeen1.imageUrl = "";
        orderDataBeen1.lableName = "标签";
        orderDataBeen1.lablePrice = "12.5";
        orderDataBeens.add(orderDataBeen1);
        orderDetialDataAdapter=new OrderDetialDataAdapter(PayOrderActivity.this);
        orderDetialDataAdapter.setData(orderDataBeens);
        orderListView.setAdapter(orderDetialDataAdapter);
    }

    /**
     * Builds the order-cancel confirmation dialog. Back and outside touches are disabled, so only
     * the two dialog buttons close it.
     */
    private void goCancel() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PayOrderActivity.this,R.style.AlertDialog);
        View dialogView=View.inflate(getApplication(),R.layout.dialog_white_data,null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog=builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The views are looked up on the inflated dialogView itself, so the lookups work no matter
        // when show() ran.
        TextView titleText=dialogView.findViewById(R.id.title_text);
        TextView contentText=dialogView.findViewById(R.id.content_text);
        TextView content1Text=dialogView.findViewById(R.id.content_1_text);
        // Hides the first content line, so content_1_text carries the only message.
        contentText.setVisibility(View.GONE);
        Button cancelButton=dialogView.findViewById(R.id.cancel_button);
        Button confirmButton=dialogView.findViewById(R.id.confrim_button);
        cancelButton.setText("取消");
        confirmButton.setText("确定");
        titleText.setText("取消订单");
        content1Text.setText("订单一旦取消，将无法恢复");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    @OnClick({R.id.back_image, R.id.go_pay_button, R.id.cancel_pay_button})
    public void onViewClicked(View view) {
        // Only back_image and cancel_pay_button have cases here. Any other id, including
        // go_pay_button, leaves the switch with no action.
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.cancel_pay_button:
                goCancel();
                break;
        }
    }

}
