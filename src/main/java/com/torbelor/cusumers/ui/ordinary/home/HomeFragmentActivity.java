/*
 * Hosts the main screen: a bottom bar with three entries, two of which switch between a home
 * fragment and a user fragment inside page_content, and one that opens CardGifActivity. onCreate
 * makes the status bar transparent with dark icons, builds the tabs starting on home, and requests
 * the permissions list. The outcome of that request arrives through the getPermissions override.
 * With isUpdate set, it starts a location lookup or a plain data load in the home fragment;
 * otherwise it opens the QR scanner under request code 1697, whose result onActivityResult checks.
 * Fragments are reused by tag and toggled with hide and show rather than replaced.
 */
package com.torbelor.cusumers.ui.ordinary.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.torbelor.cusumers.ui.ordinary.search.CardGifActivity;
import com.torbelor.cusumers.ui.ordinary.user.UserFragement;
import com.torbelor.cusumers.ui.qrcode.CodeScanActivity;
import com.torbelor.cusumers.utils.LocationUtil;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentActivity extends BaseActivity implements View.OnClickListener {

    @Override
    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // 透明状态栏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // 深色透明状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor only takes effect when the window draws system bar backgrounds, so
        // this flag is added first. The setSystemUiVisibility call after it replaces the earlier
        // flags rather than adding to them, which leaves layout-fullscreen together with
        // light-status-bar (dark icons).
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // 深色状态栏图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // initView must come before the permission request, because getPermissions calls into
        // homeFragment, which initView creates or recovers through setTabSelection.
        initView();
        //第一次进来肯定得获取权限把
        isUpdate = true;
        // isUpdate is set just above, so the result of this request takes the location path in
        // getPermissions rather than opening the scanner.
        requestPermissions(permissions);
    }

    /**
     * For each direct child of the content frame that is a ViewGroup, sets fitsSystemWindows and
     * clipToPadding to the same flag. True keeps content clear of the system bars, while false
     * lets it draw beneath them.
     */
    private void setRootView(Activity activity, boolean isNeed) {
        ViewGroup contentFrameLayout = (ViewGroup) activity.findViewById(android.R.id.content);
        int count = contentFrameLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = contentFrameLayout.getChildAt(i);
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(isNeed);
                ((ViewGroup) childView).setClipToPadding(isNeed);
            }
        }
    }

    private void initView() {
        fragmentManager = getSupportFragmentManager();
        // Looking fragments up by tag first recovers any instances the FragmentManager restored
        // after recreation. setTabSelection then shows those instances instead of adding
        // duplicates.
        homeFragment = (HomeFragement) fragmentManager.findFragmentByTag("home");
        userFragment = fragmentManager.findFragmentByTag("user");
        homeImage = (ImageView) findViewById(R.id.home_image);
        userImage = (ImageView) findViewById(R.id.user_image);
        bindImage = (ImageView) findViewById(R.id.bind_card_image);
        homeText = (TextView) findViewById(R.id.home_text);
        userText = (TextView) findViewById(R.id.user_text);
        bindText = (TextView) findViewById(R.id.bind_card_text);
        findViewById(R.id.home_layout).setOnClickListener(this);
        findViewById(R.id.user_layout).setOnClickListener(this);
        findViewById(R.id.bind_card_layout).setOnClickListener(this);
        // 第一次启动时显示首页界面
        setTabSelection(SelectModulIndex.HOME_HOME_INDEX);
    }

    private FragmentManager fragmentManager;


    private HomeFragement homeFragment;
    private Fragment userFragment;
    /**
     * Index of the tab last passed to setTabSelection; it starts at 0.
     */
    private int mCurrentIndex = 0;

    /**
     * Each call resets both tab icons and colours and hides whatever fragments exist. It then
     * highlights the chosen tab and shows its fragment, creating it on first use, all in one
     * transaction.
     */
    public void setTabSelection(int index) {
        // 每次选中之前先清楚掉上次的选中状态
        clearSelection();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        switch (index) {
            case SelectModulIndex.HOME_HOME_INDEX:
                homeImage.setImageResource(R.mipmap.home);
                homeText.setTextColor(getResources().getColor(R.color.blue));
                // 如果homeFragment为空，则创建一个并添加到界面上
                if (homeFragment == null) {
                    homeFragment = new HomeFragement();
                    transaction.add(R.id.page_content, homeFragment, "home");
                } else {
                    // 如果homeFragment不为空，则直接将它显示出来
                    transaction.show(homeFragment);
                }
                break;
            case SelectModulIndex.HOME_USER_INDEX:
                userImage.setImageResource(R.mipmap.my);
                userText.setTextColor(getResources().getColor(R.color.blue));
                // 如果userFragment为空，则创建一个并添加到界面上
                if (userFragment == null) {
                    userFragment = new UserFragement();
                    transaction.add(R.id.page_content, userFragment, "user");
                } else {
                    transaction.show(userFragment);
                }
                break;
            // Any index other than the two known ones falls back to the user tab, exactly as
            // HOME_USER_INDEX does.
            default:
                userImage.setImageResource(R.mipmap.my);
                userText.setTextColor(getResources().getColor(R.color.blue));
                // 如果userFragment为空，则创建一个并添加到界面上
                if (userFragment == null) {
                    userFragment = new UserFragement();
                    transaction.add(R.id.page_content, userFragment, "user");
                } else {
                    transaction.show(userFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, at the cost that the change may be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
        mCurrentIndex = index;
    }

    ImageView homeImage, userImage, bindImage;
    TextView homeText, userText, bindText;

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {
        // Only the home and user entries are reset, since setTabSelection never highlights the
        // bind-card entry.
        homeImage.setImageResource(R.mipmap.home_h);
        userImage.setImageResource(R.mipmap.my_h);
        homeText.setTextColor(getResources().getColor(R.color.blacktext));
        userText.setTextColor(getResources().getColor(R.color.blacktext));
    }

    /**
     * A fragment that is still null has not been added yet, so it is skipped and only existing
     * ones are hidden.
     */
    private void hideFragments(FragmentTransaction transaction) {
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
     * All of these are requested together in onCreate, and their combined outcome is delivered to
     * getPermissions.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Picks the branch getPermissions takes: true routes to location handling in the home
     * fragment, false to starting the QR scanner.
     */
    boolean isUpdate = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1697 matches the request code used when getPermissions starts CodeScanActivity, so only
        // scanner results are checked here.
        if (resultCode == RESULT_OK && requestCode == 1697) {
            // 校验扫描得到的二维码地址
            String mallUrl = data.getStringExtra("result");
            int urlLength = mallUrl.length();
            // The host is read from the characters before index 21, so a result of 21 characters
            // or fewer is rejected up front; this also keeps substring's end index in range.
            if (urlLength <= 21) {
                showMessage("非法标签");
                return;
            }
            // The host starts just past the first "//", or at index 1 when there is none, because
            // indexOf returns -1. A start beyond 21 yields an empty string. Anything other than an
            // exact match with the expected host shows the invalid-tag message.
            int suoyinUrl = mallUrl.indexOf("//") + 2;
            String changeUrl = suoyinUrl <= 21 ? mallUrl.substring(suoyinUrl, 21) : "";
            if (changeUrl.equals("www.vendor.example")) {
            } else {
                showMessage("非法标签");
            }
        }
    }

    /**
     * 检查版本号
     */
    private void checkVerson() {
        // Asks the server for the app list, with appUploadBelong set to 4.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("appUploadBelong", "4");
        HttpTool.getInstance(this).post(HttpUrl.CHECK_VERSON, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean netWorkFail) {
                // Only network failures produce a toast; other failures pass silently.
                if (netWorkFail) {
                    ToastUtil.showToast(HomeFragmentActivity.this, "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("检查版本号:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("appList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonArray.getJSONObject(i).optString("appUploadType").equals("1");
                        }
                    } else {
                        // A non-OK result shows the server's title text as a toast.
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(HomeFragmentActivity.this, title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void getPermissions(boolean isSucess) {
        super.getPermissions(isSucess);
        // A false argument continues with the feature that needed the permissions. A true one
        // loads home data without location and offers the system settings page.
        if (!isSucess) {
            if (isUpdate) {
                // From API 26 the location service is checked first. If it is off, home data is
                // requested with two empty strings and the user is asked to turn location on.
                // Below API 26, location is fetched directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean gpsIsOPen = new LocationUtil().isLocationEnabled(this);
                    if (gpsIsOPen) {
                        //如果打开了gps定位服务
                        homeFragment.goGetLocation();
                    } else {
                        homeFragment.requestHomeData("", "");
                        showMessage("请开启位置服务");
                    }
                } else {
                    homeFragment.goGetLocation();
                }
            } else {
                //如果是启动二维码
                Intent intent = new Intent();
                intent.setClass(this, CodeScanActivity.class);
                // The scanner's result comes back to onActivityResult under request code 1697.
                startActivityForResult(intent, 1697);
            }
        } else {
            // Home data is requested before the dialog appears, so the home tab fills whichever
            // button the user picks.
            homeFragment.requestHomeData("", "");
            new AlertDialog.Builder(this).setMessage("请开启权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            // Opens this app's details page in system settings through a package
                            // URI, where permissions can be granted.
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only closes the dialog, since home data was already requested
                            // above.
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_layout:
                setTabSelection(SelectModulIndex.HOME_HOME_INDEX);
                break;
            case R.id.user_layout:
                setTabSelection(SelectModulIndex.HOME_USER_INDEX);
                break;
            // The bind-card entry does not change tabs; it starts CardGifActivity on top of this
            // screen.
            case R.id.bind_card_layout:
                // 先判断设备是否支持。
                getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
                startActivity(new Intent(HomeFragmentActivity.this, CardGifActivity.class));
                break;
        }
    }

}
