/*
 * Main screen with a bottom bar holding a home tab, a user tab and a button that opens
 * PublishActivity; the two tabs swap HomeFragement and UserFragement inside page_content. onCreate
 * makes the status bar transparent, binds the bar, shows the tab at mCurrentIndex and passes the
 * permission list to requestPermissions. getPermissions reacts to the boolean it receives: false
 * runs the server version check when isUpdate is set and otherwise opens the code scanner, whose
 * result returns to onActivityResult under request code 1697; true shows a dialog leading to the
 * app's system settings. setTabSelection is the single path for switching tabs: it resets both tab
 * looks, hides every existing fragment, then shows or creates the requested one in one
 * transaction.
 */
package com.torbelor.cusumers.ui.house.home;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.house.publish.PublishActivity;
import com.torbelor.cusumers.ui.house.user.UserFragement;
import com.torbelor.cusumers.ui.qrcode.CodeScanActivity;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentActivity extends BaseActivity implements View.OnClickListener {

    ImageView homeImage;
    ImageView userImage;
    ImageView bindImage;
    TextView homeText;
    TextView userText;
    TextView bindText;
    /**
     * homeFragment and userFragment are created lazily and afterwards only hidden or shown, so
     * each keeps its state across tab switches.
     */
    private FragmentManager fragmentManager;
    private HomeFragement homeFragment;
    private Fragment userFragment;
    /**
     * SelectModulIndex value last passed to setTabSelection; 0 on a fresh start, so the home tab
     * shows first.
     */
    private int mCurrentIndex = 0;
    String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Chooses the branch getPermissions takes when it receives false: true runs checkVerson, false
     * starts the scanner.
     */
    boolean isUpdate = true;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_home);
        // 透明状态栏，内容延伸到状态栏下，状态栏使用深色图标
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // This call replaces the flags set two lines above, so the final state is
        // layout-fullscreen with dark status-bar icons, without LAYOUT_STABLE.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The bar must be bound before the permission request, since the dialog and the scanner
        // both start from this screen.
        initView();
        isUpdate = true;
        requestPermissions(permissions);
    }

    /**
     * 设置该activity的content_layout不理会状态栏、导航栏，增加顶部空间，状态栏透传到decor_view
     */
    private void setRootView(Activity activity, boolean is){
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        int count = rootView.getChildCount();
        // Only direct children of android.R.id.content are changed, and only ViewGroups, because
        // clipToPadding exists only on ViewGroup.
        for (int i = 0; i < count; i++) {
            View childView = rootView.getChildAt(i);
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(is);
                ((ViewGroup) childView).setClipToPadding(is);
            }
        }
    }

    /*
    初始化布局
     */
    private void initView() {
        // fragmentManager has to be set before the tag lookups below and before setTabSelection,
        // which uses it to begin a transaction.
        fragmentManager = getSupportFragmentManager();
        homeImage = (ImageView) findViewById(R.id.home_image);
        userImage = (ImageView) findViewById(R.id.user_image);
        bindImage = (ImageView) findViewById(R.id.bind_card_image);
        homeText = (TextView) findViewById(R.id.home_text);
        userText = (TextView) findViewById(R.id.user_text);
        bindText = (TextView) findViewById(R.id.bind_card_text);
        findViewById(R.id.home_layout).setOnClickListener(this);
        findViewById(R.id.user_layout).setOnClickListener(this);
        findViewById(R.id.bind_card_layout).setOnClickListener(this);
        // The tags match those given to transaction.add, so when the activity is recreated these
        // lookups return the restored fragments and setTabSelection shows them instead of adding a
        // second copy.
        homeFragment = (HomeFragement) fragmentManager.findFragmentByTag("home");
        userFragment = fragmentManager.findFragmentByTag("user");
        setTabSelection(HomeFragmentActivity.this.mCurrentIndex);
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index
     */
    public void setTabSelection(int index) {
        // 每次选中之前先清楚掉上次的选中状态
        clearSelection();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // Any index other than HOME_HOME_INDEX ends in the user branch; for example
        // setTabSelection(1) shows the user tab but leaves mCurrentIndex at 1.
        switch (index) {
            case SelectModulIndex.HOME_HOME_INDEX:
                // 当点击了首页tab时，改变控件的图片
                homeImage.setImageResource(R.mipmap.home);
                homeText.setTextColor(getResources().getColor(R.color.blue));
                // Fragments are created once and then hidden or shown, never replaced, so each
                // keeps its state across tab switches.
                if (homeFragment == null) {
                    // 如果HomeFragment为空，则创建一个并添加到界面上
                    homeFragment = new HomeFragement();
                    transaction.add(R.id.page_content, homeFragment, "home");
                } else {
                    // 如果HomeFragment不为空，则直接将它显示出来
                    transaction.show(homeFragment);
                }
                break;
            case SelectModulIndex.HOME_USER_INDEX:
                // 当点击了我的tab时，改变控件的图片和文字颜色
                userImage.setImageResource(R.mipmap.my);
                userText.setTextColor(getResources().getColor(R.color.blue));
                if (userFragment == null) {
                    // 如果UserFragment为空，则创建一个并添加到界面上
                    userFragment = new UserFragement();
                    transaction.add(R.id.page_content, userFragment, "user");
                } else {
                    // 如果UserFragment不为空，则直接将它显示出来
                    transaction.show(userFragment);
                }
                break;
            default:
                userImage.setImageResource(R.mipmap.my);
                userText.setTextColor(getResources().getColor(R.color.blue));
                if (userFragment == null) {
                    // 如果UserFragment为空，则创建一个并添加到界面上
                    userFragment = new UserFragement();
                    transaction.add(R.id.page_content, userFragment, "user");
                } else {
                    // 如果UserFragment不为空，则直接将它显示出来
                    transaction.show(userFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, at the cost that such a change may be missing when the activity is restored.
        transaction.commitAllowingStateLoss();

        // Records the requested index, not the branch taken, so the default case stores its own
        // value.
        mCurrentIndex = index;
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {
        // Only the two tabs are reset; the bind button is not a tab and keeps its look.
        homeImage.setImageResource(R.mipmap.home_h);
        userImage.setImageResource(R.mipmap.my_h);
        homeText.setTextColor(getResources().getColor(R.color.blacktext));
        userText.setTextColor(getResources().getColor(R.color.blacktext));

    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Each fragment exists only after its tab was first selected or after it was restored by
        // tag, so both checks are needed before hiding.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (userFragment != null) {
            transaction.hide(userFragment);

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * 扫描二维码页面
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1697 is the request code getPermissions uses to start CodeScanActivity, so only scanner
        // results get past this check.
        if (resultCode == RESULT_OK && requestCode == 1697) {
            String result = data.getStringExtra("result");
            if (result.length() > 21) {
                int startIndex = result.indexOf("//") + 2;
                // The startIndex <= 21 guard turns a "//" found too far along into an empty host
                // instead of a substring whose start lies past its end.
                String host = startIndex <= 21 ? result.substring(startIndex, 21) : "";
                if (host.equals("www.t.example")) {

                } else {
                    showMessage("非法标签");
                }
            } else {
                showMessage("非法标签");
            }
        }
    }

    private void checkVerson() {
        FormBody.Builder params = new FormBody.Builder();
        params.add("appUploadBelong", "4");
        // Posts the form to HttpUrl.CHECK_VERSON through the shared HttpTool instance; the
        // response is handled only in the callback below.
        HttpTool.getInstance(this).post(HttpUrl.CHECK_VERSON, params, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean b) {
                // A failure shows the network-error toast only when the callback's flag is true;
                // otherwise nothing is shown.
                if (b) {
                    ToastUtil.showToast(HomeFragmentActivity.this, "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String s) {
                Log.e("检查版本号:", s);
                //判断是否更新
                try {
                    // optString returns an empty string for a missing result, so the comparison
                    // cannot hit null; a missing data or appList instead throws JSONException,
                    // which the catch only logs.
                    JSONObject jsonResult = new JSONObject(s);
                    String resultCode = jsonResult.optString("result");
                    if (resultCode.equals(CommonResult.RESULT_OK)) {
                        JSONArray objData = jsonResult.getJSONObject("data").getJSONArray("appList");
                        int lenght = objData.length();
                        for (int i = 0; i < lenght; i++) {
                            JSONObject objItem = objData.getJSONObject(i);
                            String uploadType = objItem.optString("appUploadType");
                            if (uploadType.equals("1")) {

                            }
                        }
                    } else {
                        // On a non-OK result the server's title text is shown, and an empty title
                        // shows nothing.
                        String msg = jsonResult.optString("title");
                        if (!StringFormatUtil.isStringEmpty(msg)) {
                            ToastUtil.showToast(HomeFragmentActivity.this, msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getPermissions(boolean isPermissions) {
        super.getPermissions(isPermissions);
        if (!isPermissions) {
            if (isUpdate) {
                checkVerson();
            } else {
                Intent intent = new Intent();
                intent.setClass(HomeFragmentActivity.this, CodeScanActivity.class);
                // Must use the same 1697 that onActivityResult checks, or the scanned result is
                // ignored.
                startActivityForResult(intent, 1697);
            }
        } else {
            final AlertDialog.Builder builder1 = new AlertDialog.Builder(HomeFragmentActivity.this);
            builder1.setMessage("请开启权限");
            builder1.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package: URI with this app's name makes the settings action open this
                    // app's own details page, where permissions can be granted.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling only closes the dialog; nothing is retried.
                    dialog.dismiss();
                }
            });
            builder1.create().show();
        }
    }

    @Override
    public void onClick(View v) {
        // Home and user switch fragments; the bind button starts PublishActivity and leaves the
        // current tab unchanged.
        switch (v.getId()) {
            case R.id.home_layout:
                setTabSelection(SelectModulIndex.HOME_HOME_INDEX);
                break;
            case R.id.bind_card_layout:
                startActivity(new Intent(this, PublishActivity.class));
                break;
            case R.id.user_layout:
                setTabSelection(SelectModulIndex.HOME_USER_INDEX);
                break;
        }
    }
}
