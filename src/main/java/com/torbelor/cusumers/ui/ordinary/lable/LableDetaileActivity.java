/*
 * Shows one LableBeen passed in by intent, whose lableFileBeenList fills a list view. The phone
 * button asks for READ_PHONE_STATE and then offers to open the dialer. The pay button either hands
 * the LableBeen back to the caller or starts an order, with the isAdd extra choosing between those
 * two paths. getPermissions is the callback that continues the phone path after
 * requestPermissions.
 */
package com.torbelor.cusumers.ui.ordinary.lable;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.ui.ordinary.lable.adapter.LableView1Adapter;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableBeen;
import com.torbelor.cusumers.ui.ordinary.login.LoginActivity;
import com.torbelor.cusumers.ui.ordinary.order.OrderActivity;

public class LableDetaileActivity extends BaseLoginTitleActivity {


    @InjectView(R.id.lis_view1)
    ListView lisView1;
    @InjectView(R.id.go_tel_button)
    Button goTelButton;
    @InjectView(R.id.go_pay_button)
    Button goPayButton;

    LableBeen lableBeen;
    LableView1Adapter lableView1Adapter;
    boolean isAdd=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lable_detaile);

        // getIntentData uses no injected view, so it can run before inject; setData must follow
        // inject because it uses lisView1.
        getIntentData();
        ButterKnife.inject(this);
        setData();


    }

    private void getIntentData() {
        Intent intent = getIntent();
        // A missing lableBeen extra leaves this null, and the next line then throws
        // NullPointerException.
        lableBeen = intent.getParcelableExtra("lableBeen");
        isAdd = intent.getBooleanExtra("isAdd", false);
        // initTitle also sets the middle title, to an empty string, so whichever of the two runs
        // last decides what is shown.
        setTitleMiddle(lableBeen.labelTypeName + "标签");

    }

    private void setData() {
        lableView1Adapter = new LableView1Adapter(this);
        // The adapter gets the list held by lableBeen, that is, the labelFile entries parsed in
        // LableActivity for this entry.
        lableView1Adapter.setData(lableBeen.lableFileBeenList);
        lisView1.setAdapter(lableView1Adapter);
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
        setTitleMiddle("");
        setDefaultBack();
        setTitleRight("");
    }

    @OnClick({R.id.go_tel_button, R.id.go_pay_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_tel_button:
                requestPermissions(permissions);

                break;
            case R.id.go_pay_button:
                      // In add mode the entry goes back with RESULT_OK, and
                      // LableActivity.onActivityResult relays it to its own caller before
                      // finishing.
                      if(isAdd){

                          Intent intent = new Intent();
                          intent.putExtra("lableBeen", lableBeen);
                          setResult(RESULT_OK,intent);
                          finish();


                      }else {
                          // Without a token the user is sent to LoginActivity, and no order screen
                          // opens on this tap.
                          if (!HttpTool.hasToken()) {
                              startActivity(new Intent(this, LoginActivity.class));
                              return;
                          }
                          Intent intent = new Intent(this, OrderActivity.class);
                          intent.putExtra("lableBeen", lableBeen);

                          startActivity(intent);

                      }
                break;
        }
    }


    /**
     * Initialized at construction, so it already exists when the phone button passes it to
     * requestPermissions.
     */
    String[] permissions = {Manifest.permission.READ_PHONE_STATE};

    @Override
    public void getPermissions(boolean isRefuse) {
        super.getPermissions(isRefuse);
        // A false isRefuse continues to the call dialog. A true one offers a button to the app's
        // system details page, built from this package name, where the permission can be granted
        // by hand.
        if (!isRefuse) {
            gotel();
        } else {
            new AlertDialog.Builder(this).setMessage("请开启权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    private void gotel() {


        // Built as non-cancelable and not closed by outside touches, so only the cancel or confirm
        // button dismisses it.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, R.style.AlertDialog);
        View view = View.inflate(getApplication(), R.layout.dialog_white_data, null);
        builder.setView(view);
        builder.setCancelable(false);
        android.app.AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView title_text = view.findViewById(R.id.title_text);
        TextView content_text = view.findViewById(R.id.content_text);
        Button cancel_button = view.findViewById(R.id.cancel_button);
        Button confrim_button = view.findViewById(R.id.confrim_button);

        title_text.setText(getString(R.string.customizedlable));
        // The text and the dial intent use the same fixed number. ACTION_DIAL opens the dialer
        // with it filled in rather than placing the call.
        content_text.setText("000-55500100");
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confrim_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "000-55500100");
                intent.setData(data);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

}
