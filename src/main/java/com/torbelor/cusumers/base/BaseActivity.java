/*
 * Gives every screen a shared base: a loading dialog, a single shared toast, a light status bar, a
 * font scale read from preferences, NFC foreground dispatch and a permission request flow. Each
 * instance adds itself to the static activities list in onCreate and removes itself in onDestroy,
 * so the many clear methods and BackActivity can finish other open screens by type. NFC dispatch
 * is enabled in onResume and disabled in onPause, and scanned tags come back through onNewIntent.
 * Permission results are reported to subclasses through the getPermissions hook, either at once or
 * after the system dialog.
 */
package com.torbelor.cusumers.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.animation.OperatorActivity;
import com.torbelor.cusumers.ui.animation.OrdinaryActivity;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.lable.LableActivity;
import com.torbelor.cusumers.ui.ordinary.lable.LableDetaileActivity;
import com.torbelor.cusumers.ui.ordinary.lable.ReCustomeLableActivity;
import com.torbelor.cusumers.ui.ordinary.lable.ReLableActivity;
import com.torbelor.cusumers.ui.ordinary.login.LoginActivity;
import com.torbelor.cusumers.ui.ordinary.login.LoginCodeActivity;
import com.torbelor.cusumers.ui.ordinary.order.MadeOrderActivity;
import com.torbelor.cusumers.ui.ordinary.order.OrderActivity;
import com.torbelor.cusumers.ui.ordinary.order.PayActivity;
import com.torbelor.cusumers.ui.ordinary.order.PaySuccessActivity;
import com.torbelor.cusumers.ui.ordinary.user.EditPasswordActivity;
import com.torbelor.cusumers.ui.ordinary.user.EditPasswordSuccessActivity;
import com.torbelor.cusumers.ui.ordinary.user.OrderDetaileActivity;
import com.torbelor.cusumers.ui.ordinary.user.PayOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.SafeActivity;
import com.torbelor.cusumers.ui.ordinary.user.SettingActivity;
import com.torbelor.cusumers.ui.ordinary.user.SettingPasswordActivity;
import com.torbelor.cusumers.ui.ordinary.user.SettingPasswordSuccessActivity;
import com.torbelor.cusumers.ui.ordinary.user.TelEditeActivity;
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;
import com.torbelor.cusumers.ui.pos.bind.BindActivity;
import com.torbelor.cusumers.ui.pos.bind.BindEasyActivity;
import com.torbelor.cusumers.ui.pos.bind.BindNewLableActivity;
import com.torbelor.cusumers.ui.pos.bind.PreviewLableActivity;
import com.torbelor.cusumers.ui.pos.home.HomePosFragmentActivity;
import com.torbelor.cusumers.ui.pos.lable.LableOrderActivity;
import com.torbelor.cusumers.ui.pos.lable.SelectLableActilvity;
import com.torbelor.cusumers.ui.pos.mate.BrandActivity;
import com.torbelor.cusumers.ui.pos.mate.BusinessActivity;
import com.torbelor.cusumers.ui.pos.mate.CardActivity;
import com.torbelor.cusumers.ui.pos.mate.CompanyActilvity;
import com.torbelor.cusumers.ui.pos.mate.CompanyInfoActivity;
import com.torbelor.cusumers.ui.pos.mate.HandCardActivity;
import com.torbelor.cusumers.ui.pos.mate.ProductionMateInfoActivity;
import com.torbelor.cusumers.ui.pos.mate.SelectIndustryActivity;
import com.torbelor.cusumers.ui.pos.mate.SeniorityActivity;
import com.torbelor.cusumers.ui.pos.mate.UploadCompanyActivity;
import com.torbelor.cusumers.ui.pos.publish.PakingActilvity;
import com.torbelor.cusumers.ui.pos.publish.ProductionActilvity;
import com.torbelor.cusumers.ui.pos.publish.PublishAlsoInfoActilvity;
import com.torbelor.cusumers.ui.pos.publish.PublishInfoActilvity;
import com.torbelor.cusumers.ui.pos.publish.PublishMapActivity;
import com.torbelor.cusumers.ui.pos.user.OrderPosDetaileActivity;
import com.torbelor.cusumers.utils.nfc.NdefUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base that subclasses extend for shared UI helpers; it implements Loading.LoadUtil
 * through showLoad and dismissLoad.
 */
public abstract class BaseActivity extends FragmentActivity implements Loading.LoadUtil {
    /**
     * Registry of live screens in creation order, shared by the whole process; every clear method
     * and BackActivity read it to decide which screens to finish.
     */
    public static List<BaseActivity> activities = new ArrayList<>();

    /**
     * Set true in onCreate and onResume and false in onPause, so it is true only while the screen
     * is created or in the foreground.
     */
    public boolean isRunning = false;
    /**
     * Built on the first showLoad call and reused for later calls; it stays null until then.
     */
    public Dialog progressDialog;
    /**
     * This field and the next three are filled by createNFC during onCreate and passed to
     * enableForegroundDispatch in openNFC; the adapter is null on devices without NFC.
     */
    NfcAdapter nfcAdapter;
    PendingIntent pendingIntent;
    IntentFilter[] mWriteTagFilters;
    String[][] mTechLists;
    /**
     * onRequestPermissionsResult only inspects grant results that come back with this code.
     */
    private static final int MY_PERMISSIONS_REQUEST_CODE = 10000;
    /**
     * Refilled by each checkPermissions call with just the permissions that are still missing.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Static, so the last permission outcome is visible to every screen; true means at least one
     * requested permission was refused.
     */
    public static boolean hasPermissionDismiss = false;//有权限没有通过


    @Override
    public void showLoad() {
        // Lazy creation: later calls only show the existing dialog again.
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.progress_dialog);
            progressDialog.setContentView(R.layout.dialog_location);
            // Together with the next line this stops back presses and outside taps from closing
            // the dialog, so only dismissLoad can hide it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
            msg.setText("请稍后");
        }
        progressDialog.show();
    }

    @Override
    public void dismissLoad() {
        // Calling this before any showLoad does nothing, because no dialog exists yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Marked running before super.onCreate, so code that runs inside the parent's creation
        // already sees true.
        isRunning = true;
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.WHITE);//状态栏颜色
        // Applied before the subclass sets its content view, so it only affects children already
        // inside android.R.id.content at that moment.
        setRootView(this, true);
        // setSystemUiVisibility replaces the earlier flag set, so the final flags are
        // LAYOUT_FULLSCREEN plus LIGHT_STATUS_BAR, which gives dark icons on the white status bar
        // set just above.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Registration pairs with the removal in onDestroy; a screen stays listed until it is
        // destroyed, not merely finished.
        activities.add(this);
        createNFC();
        //设置字体大小 1小 2中  3大
        try {
            // The preference holds JSON text with an int "state"; when nothing is stored or the
            // text doesn't parse, JSONException is thrown and caught below, and the system font
            // scale is left unchanged.
            String s = getSharedPreferences("font", Context.MODE_PRIVATE)
                    .getString("fontState", "");
            JSONObject obj = new JSONObject(s);
            int fontScale = obj.getInt("state");
            // 1 gives 0.85 and 2 gives 1.00; any other number, such as 3 or 0, falls through to
            // 1.15.
            if (1 == fontScale) {//小
                initFontScale(0.85);
            } else if (2 == fontScale) {//2中
                initFontScale(1.00);
            } else {
                initFontScale(1.15);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置字体大小
     */
    private void initFontScale(double fontScale) {
        // The Configuration returned here is changed in place and then pushed to the base
        // context's resources, so text inflated after this call uses the new scale.
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = (float) fontScale;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Scaled density follows the font scale; for example, density 3.0 with scale 1.15 gives
        // 3.45 pixels per sp.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    private void setRootView(Activity activity, boolean fitWindow) {
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        // Only direct ViewGroup children are changed; plain views are skipped, and an empty
        // content frame means no change.
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View childView = parent.getChildAt(i);
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(fitWindow);
                ((ViewGroup) childView).setClipToPadding(fitWindow);
            }
        }
    }


    private void createNFC() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Targets this screen's own class with SINGLE_TOP, so a tag scanned while it is in front
        // is delivered to onNewIntent instead of creating a second instance.
        final Intent intent = new Intent(this, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 and no flags; openNFC hands this intent to the adapter for tag delivery.
        pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        IntentFilter dis = new IntentFilter(
                NfcAdapter.ACTION_NDEF_DISCOVERED);
        dis.addCategory("*/*");
        mWriteTagFilters = new IntentFilter[]{dis};
        // Each inner array holds one technology, and foreground dispatch matches a tag that
        // supports every technology in any one inner array, so a tag with any of these four techs
        // is caught.
        mTechLists = new String[][]{new String[]{NfcA.class.getName()},
                new String[]{NfcF.class.getName()},
                new String[]{NfcB.class.getName()},
                new String[]{NfcV.class.getName()}

        };
    }

    //需要onresume 之后开启nfc
    private void openNFC() {
        // Dispatch is only enabled when the hardware exists and is switched on; otherwise tags
        // fall through to normal system handling.
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            nfcAdapter.enableForegroundDispatch(this, pendingIntent,
                    mWriteTagFilters, mTechLists);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent so later getIntent calls return the tag intent, not the one that
        // first launched the screen.
        setIntent(intent);
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            // Only NDEF and TECH discovery intents are read here; any other action is ignored.
            if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction()) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
                // Only the first record of the first message returned by NdefUtil is read, and an
                // empty payload ends processing.
                NdefMessage mesg = new NdefUtil().getNdefMessages(intent)[0];
                byte[] payload = mesg.getRecords()[0].getPayload();
                if (payload.length <= 0) return;
                String webAddress = new String(payload);
                // Only payloads longer than 48 characters are parsed. The text after the first '='
                // is kept; with no '=' at all, indexOf gives -1, so +1 gives 0 and the whole
                // string is kept.
                if (webAddress.length() > 48) {
                    //读写标签
                    String s = webAddress.substring(webAddress.indexOf("=") + 1, webAddress.length());
                    TextUtils.isEmpty(s);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        isRunning = true;
        // NFC dispatch is re-enabled on every resume because onPause turns it off.
        openNFC();
        super.onResume();
    }

    @Override
    protected void onPause() {
        isRunning = false;
        // Turns off the dispatch set up in openNFC before the screen leaves the foreground.
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
        super.onPause();
    }

    /**
     * Static, so one toast and one text view are shared by all activities. They are built with the
     * application context on the first showMessage call, and later calls only change the text.
     */
    private static Toast toast;
    /**
     * Static like the toast, so every later showMessage call, from any screen, updates this same
     * view.
     */
    private static TextView messageText;
    /**
     * Per-instance, yet only the screen that first creates the toast assigns it; on other
     * instances it stays null.
     */
    private View view;

    public void showMessage(String message) {
        // The toast is built once with the application context, so it is not tied to the screen
        // that first showed it.
        if (toast == null) {
            toast = new Toast(getApplicationContext());
            view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.base_toast, null);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            messageText = (TextView) view.findViewById(R.id.text);
            messageText.setText(message);
        } else {
            messageText.setText(message);
        }
        toast.show();
    }

    @Override
    protected void onDestroy() {
        // Keeps the registry limited to screens that have not been destroyed yet.
        activities.remove(this);
        super.onDestroy();
    }

    /**
     * If any permission is missing, the whole array is requested again and the answer arrives in
     * onRequestPermissionsResult; if all are granted, the hook runs at once with false.
     */
    public void requestPermissions(String[] permissions) {
        //缺少权限时, 进入权限配置页面
        if (checkPermissions(permissions) > 0) {
            ActivityCompat.requestPermissions(this, permissions, MY_PERMISSIONS_REQUEST_CODE);
        } else {
            hasPermissionDismiss = false;
            getPermissions(hasPermissionDismiss);
        }
    }

    /**
     * Returns how many of the given permissions are not granted; for example, three permissions
     * with one missing returns 1, and an empty array returns 0.
     */
    private int checkPermissions(String[] permissions) {
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (PermissionChecker.checkSelfPermission(this, permissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }
        return mPermissionList.size();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reset on every result, so a refusal from an earlier request does not carry over.
        hasPermissionDismiss = false;//有权限没有通过
        if (MY_PERMISSIONS_REQUEST_CODE == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                // -1 is the value of PackageManager.PERMISSION_DENIED; the first refusal sets the
                // flag and stops the scan.
                if (grantResults[i] == -1) {
                    hasPermissionDismiss = true;
                    break;
                }
            }
        }
        // The hook runs for every request code; for codes other than this class's own it always
        // receives false.
        getPermissions(hasPermissionDismiss);
    }

    /**
     * Empty by default; subclasses override it to react, with true meaning at least one permission
     * was refused.
     */
    public void getPermissions(boolean isJust) {

    }

    /**
     * Finishes every registered instance of the listed label, order and payment screens;
     * instanceof matching means subclasses of these types are finished too.
     */
    protected void clearLablePay() {
        for (BaseActivity activity : activities) {

            if (activity instanceof PaySuccessActivity) {
                activity.finish();
            }
            if (activity instanceof PayActivity) {
                activity.finish();
            }
            if (activity instanceof OrderActivity) {
                activity.finish();
            }
            if (activity instanceof LableDetaileActivity) {
                activity.finish();
            }
            if (activity instanceof ReLableActivity) {
                activity.finish();
            }
            if (activity instanceof ReCustomeLableActivity) {
                activity.finish();
            }
            if (activity instanceof MadeOrderActivity) {
                activity.finish();
            }
            if (activity instanceof SelectLableActilvity) {
                activity.finish();
            }
            if (activity instanceof LableOrderActivity) {
                activity.finish();
            }
            if (activity instanceof LableActivity) {
                activity.finish();
            }

            if (activity instanceof OrderDetaileActivity) {
                activity.finish();
            }
            if (activity instanceof PayOrderActivity) {
                activity.finish();
            }
            if (activity instanceof PayActivity) {
                activity.finish();
            }

            if (activity instanceof OrderPosDetaileActivity) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open HomePosFragmentActivity and nothing else.
     */
    protected void clearHomePos() {
        for (BaseActivity activity : activities) {

            if (activity instanceof HomePosFragmentActivity) {
                activity.finish();
            }

        }
    }

    /**
     * Finishes the company-information flow screens; it covers the same set of types as
     * clearUpdateBusiness.
     */
    protected void clearCompyPos() {
        for (BaseActivity activity : activities) {

            if (activity instanceof BusinessActivity) {
                activity.finish();
            }
            if (activity instanceof CompanyInfoActivity) {
                activity.finish();
            }
            if (activity instanceof BrandActivity) {
                activity.finish();
            }
            if (activity instanceof SeniorityActivity) {
                activity.finish();
            }
            if (activity instanceof ProductionMateInfoActivity) {
                activity.finish();
            }
            if (activity instanceof UploadCompanyActivity) {
                activity.finish();
            }
            if (activity instanceof CompanyActilvity) {
                activity.finish();
            }

        }
    }

    /**
     * Finishes both login screens, whether started by password or by code.
     */
    protected void clearLogin() {
        for (BaseActivity activity : activities) {
            if (activity instanceof LoginActivity) {
                activity.finish();
            }
            if (activity instanceof LoginCodeActivity) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every screen in the binding flow, including the label preview.
     */
    protected void clearBind() {
        for (BaseActivity activity : activities) {
            if (activity instanceof BindActivity) {
                activity.finish();
            }
            if (activity instanceof BindNewLableActivity) {
                activity.finish();
            }
            if (activity instanceof BindEasyActivity) {
                activity.finish();
            }
            if (activity instanceof PreviewLableActivity) {
                activity.finish();
            }

        }
    }

    /**
     * Finishes the password edit and set-password screens along with the edit-success screen.
     */
    protected void clearSafe() {
        for (BaseActivity activity : activities) {
            if (activity instanceof EditPasswordSuccessActivity) {
                activity.finish();
            }
            if (activity instanceof EditPasswordActivity) {
                activity.finish();
            }
            if (activity instanceof SettingPasswordActivity) {
                activity.finish();
            }

        }
    }

    /**
     * Finishes the set-password screen and its success screen.
     */
    protected void clearSetting() {
        for (BaseActivity activity : activities) {
            if (activity instanceof SettingPasswordSuccessActivity) {
                activity.finish();
            }
            if (activity instanceof SettingPasswordActivity) {
                activity.finish();
            }

        }
    }

    /**
     * Finishes HomePosFragmentActivity and OrdinaryActivity instances.
     */
    protected void clearOrdinary() {
        for (BaseActivity activity : activities) {
            if (activity instanceof HomePosFragmentActivity) {
                activity.finish();
            }
            if (activity instanceof OrdinaryActivity) {
                activity.finish();
            }

        }
    }

    /**
     * Finishes HomeFragmentActivity and OperatorActivity instances.
     */
    protected void clearOprator() {
        for (BaseActivity activity : activities) {
            if (activity instanceof HomeFragmentActivity) {
                activity.finish();
            }
            if (activity instanceof OperatorActivity) {
                activity.finish();
            }

        }
    }

    /**
     * Finishes every screen in the production publishing flow, including the map and packing
     * screens.
     */
    protected void clearProduct() {
        for (BaseActivity activity : activities) {
            if (activity instanceof ProductionActilvity) {
                activity.finish();
            }
            if (activity instanceof PublishAlsoInfoActilvity) {
                activity.finish();
            }
            if (activity instanceof PublishMapActivity) {
                activity.finish();
            }
            if (activity instanceof PublishInfoActilvity) {
                activity.finish();
            }
            if (activity instanceof PakingActilvity) {
                activity.finish();
            }

        }
    }

    /**
     * Finishes the phone-edit, safety and settings screens; editTlePos does the same and also
     * finishes HomePosFragmentActivity.
     */
    protected void editTle() {
        for (BaseActivity activity : activities) {
            if (activity instanceof TelEditeActivity) {
                activity.finish();
            }
            if (activity instanceof SafeActivity) {
                activity.finish();
            }
            if (activity instanceof SettingActivity) {
                activity.finish();
            }



        }
    }

    protected void editTlePos() {
        for (BaseActivity activity : activities) {
            if (activity instanceof TelEditeActivity) {
                activity.finish();
            }
            if (activity instanceof SafeActivity) {
                activity.finish();
            }
            if (activity instanceof SettingActivity) {
                activity.finish();
            }
            if (activity instanceof HomePosFragmentActivity) {
                activity.finish();
            }

        }
    }

    /**
     * Finishes the safety, settings and web view screens; loginOffPos also finishes
     * HomePosFragmentActivity.
     */
    protected void loginOff() {
        for (BaseActivity activity : activities) {
            if (activity instanceof SafeActivity) {
                activity.finish();
            }
            if (activity instanceof SettingActivity) {
                activity.finish();
            }
            if (activity instanceof WebViewActivity) {
                activity.finish();
            }

        }
    }

    protected void loginOffPos() {
        for (BaseActivity activity : activities) {
            if (activity instanceof SafeActivity) {
                activity.finish();
            }
            if (activity instanceof SettingActivity) {
                activity.finish();
            }
            if (activity instanceof WebViewActivity) {
                activity.finish();
            }
            if (activity instanceof HomePosFragmentActivity) {
                activity.finish();
            }

        }
    }

    /**
     * Finishes both card screens.
     */
    protected void clearcard() {
        for (BaseActivity activity : activities) {
            if (activity instanceof CardActivity) {
                activity.finish();
            }
            if (activity instanceof HandCardActivity) {
                activity.finish();
            }

        }
    }

    /**
     * Same set as clearUpdateBusiness plus HomeFragmentActivity and SelectIndustryActivity.
     */
    protected void clearBusiness() {
        for (BaseActivity activity : activities) {
            if (activity instanceof BusinessActivity) {
                activity.finish();
            }
            if (activity instanceof CompanyInfoActivity) {
                activity.finish();
            }
            if (activity instanceof BrandActivity) {
                activity.finish();
            }
            if (activity instanceof SeniorityActivity) {
                activity.finish();
            }
            if (activity instanceof UploadCompanyActivity) {
                activity.finish();
            }
            if (activity instanceof CompanyActilvity) {
                activity.finish();
            }
            if (activity instanceof HomeFragmentActivity) {
                activity.finish();
            }
            if (activity instanceof SelectIndustryActivity) {
                activity.finish();
            }
            if (activity instanceof ProductionMateInfoActivity) {
                activity.finish();
            }
        }
    }

    protected void clearUpdateBusiness() {
        for (BaseActivity activity : activities) {
            if (activity instanceof BusinessActivity) {
                activity.finish();
            }
            if (activity instanceof CompanyInfoActivity) {
                activity.finish();
            }
            if (activity instanceof BrandActivity) {
                activity.finish();
            }
            if (activity instanceof SeniorityActivity) {
                activity.finish();
            }
            if (activity instanceof UploadCompanyActivity) {
                activity.finish();
            }
            if (activity instanceof CompanyActilvity) {
                activity.finish();
            }
            if (activity instanceof ProductionMateInfoActivity) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes HomeFragmentActivity and SelectIndustryActivity instances.
     */
    protected void clearHome() {
        for (BaseActivity activity : activities) {
            if (activity instanceof HomeFragmentActivity) {
                activity.finish();
            }
            if (activity instanceof SelectIndustryActivity) {
                activity.finish();
            }
        }
    }

    /**
     * 回退页面
     **/
    protected void BackActivity(Class<?> clazz, Class<?> class1) {
        // Unwinds to clazz without starting it when it is absent, then always starts class1 on
        // top, even if clazz was not found.
        BackActivity(clazz, false);
        startActivity(new Intent(BaseActivity.this, class1));
    }

    /**
     * 回退页面
     **/
    protected void BackActivity(Class<?> clazz) {
        // Unwinds to clazz if it is open; when it isn't, nothing happens.
        BackActivity(clazz, false);
    }

    /**
     * 回退页面
     **/
    protected void BackActivity(Class<?> clazz, boolean isStart) {
        // The first pass only checks whether an exact instance of clazz is registered, comparing
        // class names, so subclasses of clazz do not count as a match here.
        Iterator<BaseActivity> iterator = activities.iterator();
        boolean isBack = false;
        while (iterator.hasNext()) {
            BaseActivity activity = iterator.next();
            if (activity.getClass().getName().equals(clazz.getName())) {
                isBack = true;
                break;
            }
        }
        if (isBack) {
            //逆序
            Collections.reverse(activities);
            for (BaseActivity activity : activities) {
                if (activity.getClass().getName().equals(clazz.getName())) {
                    break;
                } else {
                    activity.finish();
                }
            }
            //再次逆序
            Collections.reverse(activities);
        } else {
            // When clazz is not open and isStart is true, clazz is started and then every
            // registered screen, the caller included, is finished, which leaves the new screen
            // alone in the registry.
            if (isStart) {
                startActivity(new Intent(BaseActivity.this, clazz));
                for (BaseActivity activity : activities) {
                    activity.finish();
                }
            }
        }
    }
}
