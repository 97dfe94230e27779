/*
 * Splash screen that first asks the server for guide-page images, choosing the set by whether a
 * token is stored, and saves their URLs to the "guide" preferences. It then either shows the
 * agreement popup or waits one second and opens the old- or new-user guide screen, finishing
 * itself. Whether the popup is needed is kept in the "agrement" preferences under "isInit", which
 * AgrementPop also writes. Taps on the popup's links come back through onResult, which fetches the
 * page details and opens them in WebViewActivity.
 */
package com.torbelor.cusumers.ui.ordinary.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.guide.GuideNewActivity;
import com.torbelor.cusumers.ui.ordinary.guide.GuideOldActivity;
import com.torbelor.cusumers.ui.ordinary.guide.been.GuideBeen;
import com.torbelor.cusumers.ui.ordinary.launcher.popwindow.AgrementPop;
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherActivity extends BaseActivity implements AgrementPop.OnWebview {
    /**
     * Created lazily on the first attach and reused; this activity is its link listener.
     */
    AgrementPop agrementPop;
    /**
     * Kept so both onFinish and onDestroy can cancel it.
     */
    CountDownTimer countDownTimer;
    /**
     * Same "agrement" file that AgrementPop writes "isInit" into, so a confirm there makes later
     * launches skip the popup.
     */
    SharedPreferences agrementSp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        agrementSp = getSharedPreferences("agrement", Context.MODE_PRIVATE);
        // A stored token means a returning user, so the old-user guide set is fetched; this runs
        // in parallel with the popup or timer, not before it.
        if(HttpTool.hasToken()){
            requestGuide("05");
        }else{
            requestGuide("04");
        }
    }

    /**
     * 05 是老用户的引导页
     * 04 是新用户的引导页
     * @param type
     */
    private void requestGuide(final String type) {
        FormBody.Builder paramBuild = new FormBody.Builder();
        paramBuild.add("configType",type);
        // Results arrive asynchronously; nothing here waits for them before the guide screens
        // open.
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_PICTURE, paramBuild, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetWorkError) {
                // Non-network failures are dropped without any message.
                if (isNetWorkError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }
            @Override
            public void onSuccess(String result) {
                Log.e("获取引导页:", result);
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    // Any result other than CommonResult.RESULT_OK shows the server's "title" text
                    // instead.
                    if (jsonObject1.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                        JSONArray jsonArray = jsonObject2.getJSONArray("pictureConfig");
                        SharedPreferences pictorialResources = getSharedPreferences("guide", MODE_PRIVATE);
                        SharedPreferences.Editor edit = pictorialResources.edit();
                        StringBuilder stringBuffer=new StringBuilder();
                        // Each returned entry is parsed, but only its configUrl is stored; the
                        // other fields stay on the local object.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            GuideBeen guideResource = new GuideBeen();
                            guideResource.configUrl=jsonObject.optString("configUrl");
                            guideResource.imgWidth=jsonObject.optString("imgWidth");
                            guideResource.configId=jsonObject.optString("configId");
                            guideResource.sortNumber=jsonObject.optString("sortNumber");
                            guideResource.imgHeight=jsonObject.optString("imgHeight");
                            guideResource.configType=jsonObject.optString("configType");
                            guideResource.configDes=jsonObject.optString("configDes");
                            // New-user URLs are accumulated and the whole list is rewritten each
                            // pass, so entries "a" and "b" leave "newGuide" as "a,b," with a
                            // trailing comma.
                            if(type.equals("04")){
                                stringBuffer.append(guideResource.configUrl+",");
                                edit.putString("newGuide",stringBuffer.toString());
                                edit.commit();
                            }else{
                                // Old-user URLs overwrite one key, so after the loop "oldGuide"
                                // holds only the last entry's URL.
                                edit.putString("oldGuide",guideResource.configUrl);
                                edit.commit();
                            }
                        }

                    } else {
                        String title = jsonObject1.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles the first link in the popup (onResult type 1) and opens the returned page with
     * WebViewActivity type 3.
     */
    private void requestWeb() {
        FormBody.Builder paramBuild = new FormBody.Builder();
        paramBuild.add("agreeArea","01");
        paramBuild.add("dictionariesdetailValue","01");
        paramBuild.add("dictionariesNo","DIC00000032");
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_WEB, paramBuild, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetWorkError) {
                if (isNetWorkError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }
            @Override
            public void onSuccess(String result) {
                Log.e("获取协议内容:", result);
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    if (jsonObject1.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonObject = jsonObject1.getJSONObject("data");
                        // getString throws when "url" or "agreeTitle" is missing, which lands in
                        // the catch and opens nothing.
                        String url=jsonObject.getString("url");
                        String agreeTitle=jsonObject.getString("agreeTitle");
                        Intent intent=new Intent(LauncherActivity.this,WebViewActivity.class);
                        intent.putExtra("paramValue",url);
                        intent.putExtra("type",3);
                        intent.putExtra("agreeTitle",agreeTitle);
                        startActivity(intent);
                    } else {
                        String title = jsonObject1.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request as requestWeb but with the "02" values, for the second link, and opens the page
     * with type 4.
     */
    private void requestWeb1() {
        FormBody.Builder paramBuild = new FormBody.Builder();
        paramBuild.add("agreeArea","02");
        paramBuild.add("dictionariesdetailValue","02");
        paramBuild.add("dictionariesNo","DIC00000032");
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_WEB, paramBuild, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetWorkError) {
                if (isNetWorkError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }
            @Override
            public void onSuccess(String result) {
                Log.e("获取协议内容:", result);
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    if (jsonObject1.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonObject = jsonObject1.getJSONObject("data");
                        String url=jsonObject.getString("url");
                        String agreeTitle=jsonObject.getString("agreeTitle");
                        Intent intent=new Intent(LauncherActivity.this,WebViewActivity.class);
                        intent.putExtra("paramValue",url);
                        intent.putExtra("type",4);
                        intent.putExtra("agreeTitle",agreeTitle);
                        startActivity(intent);
                    } else {
                        String title = jsonObject1.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A missing key counts as true, so the popup shows on first launch and after a cancel.
        if(agrementSp .getBoolean("isInit", true)) {
            if (agrementPop == null) {
                agrementPop = new AgrementPop(this);
            }
            agrementPop.setViewView(this);
            agrementPop.show(getWindow().getDecorView());
        }else{
            // Popup already accepted: skip it and go straight to the delayed guide screen.
            goHome();
        }
    }

    private void goHome() {
        // A single one-second interval with an empty onTick, used only as a delay before leaving
        // the splash screen.
        countDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                countDownTimer.cancel();
                // Token is checked again when the delay ends, not reused from onCreate.
                if(HttpTool.hasToken()){
                    startActivity(new Intent(LauncherActivity.this, GuideOldActivity.class));
                }else{
                    startActivity(new Intent(LauncherActivity.this, GuideNewActivity.class));
                }
                // Finishing removes the splash screen so back does not return to it.
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending timer so onFinish cannot start a guide screen after this activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResult(int type) {
        if(type==1){
            requestWeb();
        }else{
            requestWeb1();
        }
    }
}
