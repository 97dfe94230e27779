/*
 * Sets up process-wide state when the app starts: it builds the two cached account records,
 * installs the crash handler, publishes itself as a static instance, and then starts the X5 web
 * engine, Umeng analytics and share, Tencent push and Baidu map SDKs. The account records are
 * created before mInstance is set, and both are reached through the Application context, so their
 * getInstance helpers only work once onCreate has run. Share platform keys are registered in the
 * constructor, ahead of onCreate. Last, a font preference record is seeded on start.
 */
package com.torbelor.cusumers;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.account.BaseData;
import com.torbelor.cusumers.utils.CrashHandler;
import com.torbelor.cusumers.utils.LocalCacheUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.zero.smallvideorecord.JianXiCamera;

import org.json.JSONException;
import org.json.JSONObject;

public class TraceApplication extends Application {

    /**
     * Set in onCreate; getAppContext returns null until then.
     */
    private static TraceApplication mInstance;
    public boolean depMent = false;
    public BaseData baseData;
    public BaseCompanyData baseCompanyData;
    /**
     * Starts true and is overwritten only by a stored fontState record read in
     * setSettingFontState.
     */
    boolean isFirst=true;

    /**
     * Runs before onCreate, so share platform keys are already set when initShare calls
     * UMConfigure.init.
     */
    public TraceApplication() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setAlipay("YOUR_ALIPAY_APP_ID");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built first because BaseData.getInstance and BaseCompanyData.getInstance read these
        // fields from the Application; each constructor loads its saved JSON from preferences.
        baseData = new BaseData(this);
        baseCompanyData = new BaseCompanyData(this);
        CrashHandler.getInstance().init(this);
        mInstance = this;
        initQb();
        initShare();
        initTencentPush();
        JianXiCamera.setVideoCachePath(LocalCacheUtil.getLocalPath(this));
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.GCJ02);         //中国加密坐标
        SDKInitializer.setHttpsEnable(true);                 //百度地图使用https接口加密
        setSettingFontState();
    }

    private void initTencentPush() {
        XGPushConfig.enableDebug(this, true);
        // Registration is asynchronous; the callback only logs the token or error code, and
        // nothing is stored.
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.e("TPush", "注册成功，设备token为：" + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.e("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
    }

    private void initShare() {
        UMConfigure.setLogEnabled(true);                         //设置友盟Log日志打开
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", 1, "");  //初始化友盟Appkey
    }

    private void initQb() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    public static TraceApplication getAppContext() {
        return mInstance;
    }

    private void setSettingFontState() {
        try {
            SharedPreferences share = getSharedPreferences(
                    "font", MODE_PRIVATE);
            // With no stored record the empty default skips parsing and leaves isFirst true, so a
            // fresh install writes {"isFirst":true,"state":2}.
            String fontState = share.getString("fontState", "");
            if (!StringFormatUtil.isStringEmpty(fontState)) {
                JSONObject jsonObject = new JSONObject(fontState);
                // getBoolean throws if the key is missing or not a boolean; the catch below then
                // skips the write, leaving the stored record as it was.
                isFirst = jsonObject.getBoolean("isFirst");
            }
            // The record written here keeps isFirst true, so each later start that reads it
            // rewrites state back to 2; only a stored isFirst of false stops the rewrite.
            if (isFirst) {
                JSONObject object = new JSONObject();
                object.put("isFirst", true);
                object.put("state", 2);
                SharedPreferences.Editor editor = getSharedPreferences(
                        "font", MODE_PRIVATE).edit();
                editor.putString("fontState", object.toString());
                editor.commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
