/*
 * Shows the URL passed in the launch intent in an in-app WebView, with the title bar chosen by the
 * integer type, and lets page script call back into the activity through the object registered as
 * weblocation. If the intent carries an article, flipper or real item, onCreate asks the server
 * whether that item's newsId is liked. The answer goes to the page as changeLikeStatus('2') for
 * liked or '1' otherwise, and page like taps toggle it on the server. isDoZan and zanId are shared
 * by the network callbacks, the page-load listener and the back handlers, which hand them back to
 * the caller as the activity result. Full-screen video is shown in a black holder laid over the
 * decor view. The save button, shown for types 5 and 6, posts an account deregistration request.
 */
package com.torbelor.cusumers.ui.ordinary.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.home.been.ArticleBeen;
import com.torbelor.cusumers.ui.ordinary.home.been.BannerBeen;
import com.torbelor.cusumers.ui.ordinary.home.been.FilpperBeen;
import com.torbelor.cusumers.ui.ordinary.home.popwindow.BannerSharePop;
import com.torbelor.cusumers.ui.ordinary.home.popwindow.WebSharePop;
import com.torbelor.cusumers.ui.ordinary.real.been.RealBeen;
import com.torbelor.cusumers.ui.pos.preview.PictureDetaileActivity;
import com.torbelor.cusumers.ui.pos.preview.been.PreviewDataBeen;
import com.torbelor.cusumers.utils.SharePerferenceUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseLoginTitleActivity implements WbShareCallback {

    @InjectView(R.id.pay_view)
    WebView mWebView;
    @InjectView(R.id.web_layout)
    LinearLayout webLayout;
    @InjectView(R.id.save_button)
    Button saveButton;
    @InjectView(R.id.confrim_layout)
    LinearLayout confrimLayout;
    /**
     * Non-null only while a video is full screen. showCustomView, hideCustomView and both back-key
     * handlers test it to decide what to do.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Makes a child fill its parent. It is used both for the video view inside the holder and for
     * the holder inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    /**
     * Chooses the title in initTitle, shows the confirm layout for 5 or 6, and enables the
     * right-button share for 8. It is 0 when the intent has no such extra.
     */
    int type;
    String paramValue;
    String agreeTitle;
    boolean isPos = false;
    boolean isTrace = false;
    String hfstate;
    RealBeen realBeen;
    List<ArticleBeen> articleBeenList;
    ArticleBeen articleBeen;
    List<FilpperBeen> filpperBeenList;
    FilpperBeen filpperBeen;
    ArrayList<PreviewDataBeen> previewDataBeenList = new ArrayList<>();

    /**
     * Guards against repeat like taps: newsThumb sends a request only while this is true and sets
     * it false first. requestRealData sets it true again on success, on a server error, on a JSON
     * error and on a network error, so taps made while a request is pending are dropped.
     */
    boolean isTouchFisrst = true;
    boolean isBanner = false;
    BannerBeen bannerBeen;
    String zanId;

    /**
     * Used with REDIRECT_URL and SCOPE to build the AuthInfo that onCreate registers with the
     * Weibo API.
     */
    private static final String APP_KY = "YOUR_WEIBO_APP_KEY";

    /**
     * 设置回调页面
     */
    private static final String REDIRECT_URL = "http://www.sina.com";

    /**
     * 应用申请的高级权限
     */
    private static final String SCOPE = "email,direct_messages_read,direct_messages_write," +
            "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
            "follow_app_official_microblog," + "invitation_write";

    /**
     * Static, so it is reachable without an instance until onDestroy clears it. onActivityResult
     * forwards result intents through it.
     */
    public static IWBAPI mWBAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setWebSetting and loadUrl because it fills type, the item fields and the
        // final paramValue they rely on.
        getIntentData();
        setContentView(R.layout.activity_web);
        // Done after setContentView so the ids can be found in the inflated layout.
        ButterKnife.inject(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // setSystemUiVisibility replaces the earlier value instead of adding to it. The call below
        // therefore leaves LAYOUT_FULLSCREEN and LIGHT_STATUS_BAR as the final flags, with dark
        // icons over a transparent status bar that the content extends under.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT); // 设置通知栏颜色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The settings and clients must be in place before the first loadUrl so JavaScript,
        // full-screen video and in-app navigation work from the first page.
        setWebSetting();
        // 确认按钮显示控制
        if (type == 5 || type == 6) {
            confrimLayout.setVisibility(View.VISIBLE);
        }
        mWebView.loadUrl(paramValue);
        // 注册JS交互接口
        mWebView.addJavascriptInterface(new JSInterface(), "weblocation");

        //初始化AuthInfo对象
        AuthInfo mAuthInfo = new AuthInfo(this, APP_KY, REDIRECT_URL, SCOPE);
        // Creates the Weibo API for this activity and registers it with the AuthInfo built above.
        // onActivityResult needs it later.
        mWBAPI = WBAPIFactory.createWBAPI(this);
        mWBAPI.registerApp(this, mAuthInfo);
        mWBAPI.setLoggerEnable(true);
        // 查询点赞状态
        if(articleBeen != null){
            requestZan(articleBeen);
        }
        if(filpperBeen != null){
            requestZan(filpperBeen);
        }
        if(realBeen != null){
            requestZan(realBeen);
        }
    }

    /**
     * Asks the server whether the user has liked this article's newsId. On an OK result it stores
     * the newsId in zanId and the returned userThumbs in isDoZan, then calls the page's
     * changeLikeStatus: "Y" sends '2' and any other value, such as "N", sends '1'. On a non-OK
     * result the server's title is shown only if a token is stored. Network failures show a retry
     * toast, and JSON errors are only logged.
     */
    private void requestZan(ArticleBeen articleBeen) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("newsId", articleBeen.newsId);
        HttpTool.getInstance(WebViewActivity.this).post(HttpUrl.REQUEST_ZAN, builder, new HttpTool.onHttpCallBack() {

            @Override
            public void onFailure(IOException error, boolean isNetError) {
                if (isNetError) {
                    ToastUtil.showToast(WebViewActivity.this, "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取浏览数据:", result);
                try {
                    JSONObject root = new JSONObject(result);
                    if (root.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject data = root.getJSONObject("data");
                        String userThumbs = data.getString("userThumbs");
                        zanId = articleBeen.newsId;
                        isDoZan = userThumbs;
                        // onDestroy nulls mWebView, so a response that arrives after the activity
                        // is gone stops here instead of calling into a destroyed view.
                        if (mWebView == null) {
                            return;
                        }
                        if (isDoZan.equals("Y")) {
                            mWebView.loadUrl("javascript:changeLikeStatus('2')");
                        } else {
                            mWebView.loadUrl("javascript:changeLikeStatus('1')");
                        }
                    }else{
                        if(HttpTool.hasToken()){
                            String message = root.optString("title");
                            ToastUtil.showToast(WebViewActivity.this,message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same query and handling as the ArticleBeen overload, keyed by the RealBeen's newsId.
     */
    private void requestZan(RealBeen realBeen) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("newsId", realBeen.newsId);
        HttpTool.getInstance(WebViewActivity.this).post(HttpUrl.REQUEST_ZAN, builder, new HttpTool.onHttpCallBack() {

            @Override
            public void onFailure(IOException error, boolean isNetError) {
                if (isNetError) {
                    ToastUtil.showToast(WebViewActivity.this, "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取浏览数据:", result);
                try {
                    JSONObject root = new JSONObject(result);
                    if (root.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject data = root.getJSONObject("data");
                        String userThumbs = data.getString("userThumbs");
                        zanId = realBeen.newsId;
                        isDoZan = userThumbs;
                        if (mWebView == null) {
                            return;
                        }
                        if (isDoZan.equals("Y")) {
                            mWebView.loadUrl("javascript:changeLikeStatus('2')");
                        } else {
                            mWebView.loadUrl("javascript:changeLikeStatus('1')");
                        }
                    }else{
                        if(HttpTool.hasToken()){
                            String message = root.optString("title");
                            ToastUtil.showToast(WebViewActivity.this,message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same query and handling as the ArticleBeen overload, keyed by the FilpperBeen's newsId.
     */
    private void requestZan(FilpperBeen filpperBeen) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("newsId", filpperBeen.newsId);
        HttpTool.getInstance(WebViewActivity.this).post(HttpUrl.REQUEST_ZAN, builder, new HttpTool.onHttpCallBack() {

            @Override
            public void onFailure(IOException error, boolean isNetError) {
                if (isNetError) {
                    ToastUtil.showToast(WebViewActivity.this, "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取浏览数据:", result);
                try {
                    JSONObject root = new JSONObject(result);
                    if (root.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject data = root.getJSONObject("data");
                        String userThumbs = data.getString("userThumbs");
                        zanId = filpperBeen.newsId;
                        isDoZan = userThumbs;
                        if (mWebView == null) {
                            return;
                        }
                        if (isDoZan.equals("Y")) {
                            mWebView.loadUrl("javascript:changeLikeStatus('2')");
                        } else {
                            mWebView.loadUrl("javascript:changeLikeStatus('1')");
                        }
                    }else{
                        if(HttpTool.hasToken()){
                            String message = root.optString("title");
                            ToastUtil.showToast(WebViewActivity.this,message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 视频充满全屏
     *
     * @param view
     * @param callback
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // Only one full-screen view is allowed. A second request is dismissed at once through
            // its own callback, and the current one stays in place.
            callback.onCustomViewHidden();
            return;
        }

        // Add the custom view to the view hierarchy
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The holder is black and consumes all touches, so the page underneath gets no input. It
        // is added to the decor view so it also covers the title bar.
        fullscreenContainer = new FullscreenHolder(WebViewActivity.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        // Stash the current state
        customView = view;
        // Sets FLAG_FULLSCREEN so the status bar hides while the video plays.
        setStatusBarVisibility(false);
        // Stash the custom view callback
        customViewCallback = callback;
    }

    /**
     * 视频退出全屏
     */
    private void hideCustomView() {
        // Returns at once when nothing is full screen, so a back press or a second hide does
        // nothing.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The callback was saved by showCustomView. Calling it tells the page the full-screen view
        // has closed.
        customViewCallback.onCustomViewHidden();
        // Show the content view.
        mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * 全屏容器界面
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Returning true consumes every touch that reaches the holder.
            return true;
        }
    }

    /**
     * setFlags applies only the bits in the FLAG_FULLSCREEN mask. For example, visibility false
     * gives setFlags(flag, flag), which hides the status bar, and true gives setFlags(0, flag),
     * which shows it again.
     */
    private void setStatusBarVisibility(boolean visibility) {
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(visibility ? 0 : flag, flag);
    }

    /**
     * "Y" means liked, and any other value counts as not liked. It starts as "N", so with no item
     * the page is told '1' when it loads.
     */
    String isDoZan = "N";

    /**
     * 点赞/取消点赞
     *
     */
    private void requestRealData(final String zan) {
        // The newsId comes from articleBeen, else filpperBeen, else realBeen, so realBeen must be
        // set whenever the other two are null.
        FormBody.Builder builder = new FormBody.Builder();
        if (articleBeen != null) {
            builder.add("newsId", articleBeen.newsId);
        } else if (filpperBeen != null) {
            builder.add("newsId", filpperBeen.newsId);
        } else {
            builder.add("newsId", realBeen.newsId);
        }
        // zan is the current state and the request asks for the opposite. For example, isDoZan "Y"
        // sends thumbsType "2"; on success isDoZan becomes "N", a cancel toast is shown and the
        // page gets '1'.
        if (zan.equals("Y")) {
            builder.add("thumbsType", "2");
        } else {
            builder.add("thumbsType", "1");
        }
        HttpTool.getInstance(WebViewActivity.this).post(HttpUrl.ZAN, builder, new HttpTool.onHttpCallBack() {

            @Override
            public void onFailure(IOException error, boolean isNetError) {
                if (isNetError) {
                    // The toast and the guard reset are posted to the UI thread. Only network
                    // errors reset isTouchFisrst in this callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(WebViewActivity.this, "网络异常,请稍后再试");
                            isTouchFisrst = true;
                        }
                    });
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("点赞:", result);
                try {
                    JSONObject root = new JSONObject(result);
                    if (root.optString("result").equals(CommonResult.RESULT_OK)) {
                        if (zan.equals("Y")) {
                            isDoZan = "N";
                            // isDoZan is updated here in the callback, while the toast and the
                            // page script call are posted with runOnUiThread. The null check
                            // covers a response that arrives after onDestroy.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(WebViewActivity.this, "取消点赞成功");
                                    if (mWebView != null) {
                                        mWebView.loadUrl("javascript:changeLikeStatus('1')");
                                    }
                                }
                            });
                        } else {
                            isDoZan = "Y";
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(WebViewActivity.this, "点赞成功");
                                    if (mWebView != null) {
                                        mWebView.loadUrl("javascript:changeLikeStatus('2')");
                                    }
                                }
                            });
                        }
                        // Accepts the next like tap now that this request has finished.
                        isTouchFisrst = true;
                    } else {
                        String message = root.optString("title");
                        ToastUtil.showToast(WebViewActivity.this, message);
                        isTouchFisrst = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isTouchFisrst = true;
                }
            }
        });
    }

    /**
     * Reads every launch extra; a missing extra becomes null, 0 or false. paramValue is then
     * extended with the user's saved thumbnail and autoplay preferences, unless MediaFileUtil
     * classes it as a video, audio or image file.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        paramValue = intent.getStringExtra("paramValue");
        type = intent.getIntExtra("type", 0);
        agreeTitle = intent.getStringExtra("agreeTitle");
        isPos = intent.getBooleanExtra("isPos", false);
        hfstate = intent.getStringExtra("hfstate");
        isTrace = intent.getBooleanExtra("isTrace", false);
        realBeen = intent.getParcelableExtra("realBeen");
        bannerBeen = intent.getParcelableExtra("bannerBeen");
        isBanner = intent.getBooleanExtra("isBanner", false);
        articleBeen = intent.getParcelableExtra("articleBeen");
        articleBeenList = intent.getParcelableArrayListExtra("articleBeenList");
        filpperBeen = intent.getParcelableExtra("filpperBeen");
        filpperBeenList = intent.getParcelableArrayListExtra("filpperBeenList");
        /**
         * 图片不添加参数
         */
        if (!MediaFileUtil.isVideoFileType(paramValue) && !MediaFileUtil.isAudioFileType(paramValue) && !MediaFileUtil.isImageFileType(paramValue)) {
            StringBuilder builder = new StringBuilder();
            builder.append(paramValue);
            // The separator depends on whether a query already exists. For example, "a.html"
            // becomes "a.html?thumbnails=..." and "a.html?x=1" becomes
            // "a.html?x=1&thumbnails=..."; both end with "&autoplay=...". This step calls
            // contains, so paramValue must be non-null to reach it.
            if (paramValue.contains("?")) {
                builder.append("&");
            } else {
                builder.append("?");
            }
            builder.append("thumbnails=").append(SharePerferenceUtil.getSharePerferencePictureData(this)).append("&").append("autoplay=").append(SharePerferenceUtil.getSharePerferenceVideoData(this));
            paramValue = builder.toString();
        }
    }

    /**
     * 设置webview
     */
    private void setWebSetting() {
        // JavaScript must stay enabled for the weblocation bridge and for the changeLikeStatus
        // calls sent through loadUrl.
        WebSettings webSettings = mWebView.getSettings();
        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 设置适应屏幕
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);// 适应html5,设置缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Long.MAX_VALUE removes any size cap on the app cache.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);// 设置缓存的存储大小
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes each page load come from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置WebView的显示插件
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // Supplies an empty full-size frame as the view shown while a video is loading.
                FrameLayout loadingView = new FrameLayout(WebViewActivity.this); // Construct the Loading View here
                loadingView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return loadingView;
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Full-screen video requests from the page go to showCustomView and
                // hideCustomView.
                showCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        // 设置WebView的客户端
        mWebView.setWebViewClient(client);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up: first leave full-screen video, else go back in page history,
        // else finish. onKeyDown consumes the down event in the first two cases, so this handler
        // does the work. This finish path sets no result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                hideCustomView();
            } else if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    // 监听
    private WebViewClient client = new WebViewClient() {
        /**
         * 防止加载网页时调起系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading each navigation in this same view and returning true keeps links inside the
            // activity instead of passing them to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // Sends the current like state after each page load, so a state fetched before the
            // page finished still reaches it.
            if (isDoZan.equals("Y")) {
                mWebView.loadUrl("javascript:changeLikeStatus('2')");
            } else {
                mWebView.loadUrl("javascript:changeLikeStatus('1')");
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the view and its JavaScript timers while the activity is hidden. onResume
        // restarts them in reverse order.
        mWebView.onPause();
        mWebView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.resumeTimers();
        mWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The view is destroyed and then nulled. Pending network callbacks check for null, so they
        // skip page updates afterwards. The static Weibo handle is cleared here as well.
        mWebView.destroy();
        mWebView = null;
        mWBAPI = null;
        super.onDestroy();
    }

    @Override
    public void onClickLeft() {
        // zanId is set only by a successful like-state query. When it is set, the caller gets the
        // newsId and the current like flag with RESULT_OK; otherwise the activity closes with the
        // default result.
        if (!StringFormatUtil.isStringEmpty(zanId)) {
            Intent intent = new Intent();
            intent.putExtra("newsId", zanId);
            intent.putExtra("isZan", isDoZan);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed on key down while video is full screen or the page can go back, so
            // onKeyUp can act on release. Otherwise the activity finishes now and returns the like
            // result the same way onClickLeft does.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (customView != null || mWebView.canGoBack()) {
                    return true;
                }
                if (!StringFormatUtil.isStringEmpty(zanId)) {
                    Intent intent = new Intent();
                    intent.putExtra("newsId", zanId);
                    intent.putExtra("isZan", isDoZan);
                    setResult(RESULT_OK, intent);
                }
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Umeng share handler and the Weibo handler. mWBAPI is set in
        // onCreate and cleared only in onDestroy.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        mWBAPI.doResultIntent(data, this);
    }

    WebSharePop sharePop;
    BannerSharePop bannerSharePop;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onClickRight() {
        super.onClickRight();
        // Only type 8 shares from the right button, using bannerBeen, which the intent must have
        // supplied.
        if (type == 8) {
            if (bannerSharePop == null) {
                bannerSharePop = new BannerSharePop(WebViewActivity.this);
            }
            bannerSharePop.setData("来自溯源到底分享","",
                    bannerBeen.bannerUrl,bannerBeen.bannerImg,bannerBeen.bannerId,"");
            bannerSharePop.show(getWindow().getDecorView());
        }
    }

    @Override
    public void initTitle() {
        // Types 3 to 6 take their title from agreeTitle. Type 7 uses the white title with an icon
        // pair picked by hfstate "1" or "2" and sets no title for any other non-empty value.
        // isBanner then swaps in a share icon on the right, and isTrace picks the white back
        // arrow.
        if (type == 1) {
            setTitleMiddle("资讯详情");
            setTitleRight("");
        } else if (type == 2) {
            setTitleMiddle("消息详情");
            setTitleRight("");
        } else if (type == 3) {
            setTitleMiddle(agreeTitle);
            setTitleRight("");
        } else if (type == 4) {
            setTitleMiddle(agreeTitle);
            setTitleRight("");
        } else if (type == 5) {
            setTitleMiddle(agreeTitle);
            setTitleRight("");
        } else if (type == 6) {
            setTitleMiddle(agreeTitle);
            setTitleRight("");
        } else if (type == 7) {
            if (!StringFormatUtil.isStringEmpty(hfstate)) {
                if (hfstate.equals("1")) {
                    setTitleWhiteMiddle("溯源详情", R.mipmap.dhl,R.mipmap.ztl);
                } else if (hfstate.equals("2")) {
                    setTitleWhiteMiddle("溯源详情", R.mipmap.dhl_y,R.mipmap.ztl_y);
                }
            } else {
                setTitleMiddle("溯源详情");
            }
            setTitleRight("");
        }else if(type == 8){
            setTitleMiddle("详情");
            setTitleRight("");
        }
        if(isBanner){
            ImageView rightView = new ImageView(this);
            rightView.setBackgroundResource(R.mipmap.share_nor_32);
            setTitleRight(rightView);
        }
        if (isTrace) {
            setDefaultWhiteBack();
        } else {
            setDefaultBack();
        }
    }

    /**
     * 注销账号
     */
    private void loginOutOff() {
        // Posts an empty form to LOGIN_OFF while a loading view is shown. On an OK result it runs
        // the POS or plain logout, clears the same user fields in BaseData and the stored token,
        // and shows a success message. Only the POS path then opens HomeFragmentActivity. A non-OK
        // result shows the server's title.
        showLoad();
        FormBody.Builder builder = new FormBody.Builder();
        HttpTool.getInstance(WebViewActivity.this).post(HttpUrl.LOGIN_OFF, builder, new HttpTool.onHttpCallBack() {

            @Override
            public void onFailure(IOException error, boolean isNetError) {
                if (isNetError) {
                    dismissLoad();
                    showMessage("网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("注销账号:", result);
                try {
                    dismissLoad();
                    JSONObject root = new JSONObject(result);
                    if (root.optString("result").equals(CommonResult.RESULT_OK)) {
                        if (isPos) {
                            loginOffPos();
                            BaseData.getInstance(WebViewActivity.this).headImg = null;
                            BaseData.getInstance(WebViewActivity.this).telNo = null;
                            BaseData.getInstance(WebViewActivity.this).isRealName = null;
                            BaseData.getInstance(WebViewActivity.this).userType = null;
                            BaseData.getInstance(WebViewActivity.this).userNick = null;
                            BaseData.getInstance(WebViewActivity.this).userSex = null;
                            BaseData.getInstance(WebViewActivity.this).userBirthday = null;
                            BaseData.getInstance(WebViewActivity.this).userId = null;
                            BaseData.getInstance(WebViewActivity.this).hasPassword = null;
                            HttpTool.clearToken();
                            showMessage("注销成功");
                            Intent intent = new Intent(WebViewActivity.this, HomeFragmentActivity.class);
                            startActivity(intent);
                        } else {
                            loginOff();
                            BaseData.getInstance(WebViewActivity.this).headImg = null;
                            BaseData.getInstance(WebViewActivity.this).telNo = null;
                            BaseData.getInstance(WebViewActivity.this).isRealName = null;
                            BaseData.getInstance(WebViewActivity.this).userType = null;
                            BaseData.getInstance(WebViewActivity.this).userNick = null;
                            BaseData.getInstance(WebViewActivity.this).userSex = null;
                            BaseData.getInstance(WebViewActivity.this).userBirthday = null;
                            BaseData.getInstance(WebViewActivity.this).userId = null;
                            BaseData.getInstance(WebViewActivity.this).hasPassword = null;
                            HttpTool.clearToken();
                            showMessage("注销成功");
                        }
                    } else {
                        showMessage(root.optString("title"));
                    }
                } catch (JSONException e) {
                    dismissLoad();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Methods here are what page script can call through the weblocation object registered in
     * onCreate.
     */
    private final class JSInterface {
        @JavascriptInterface
        public void goNavigation(String nav) {
            // Hands the nav string to whichever app handles a VIEW intent for that URI.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(nav);
            intent.setData(content_url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goPictureDetaile(String source) {
            // The list is cleared so entries from an earlier call do not carry over. The source
            // must be a JSON array of objects with fileUrl and fileType, where fileType "01" marks
            // an image. Only the first entry is opened; for example, a first item of
            // {"fileUrl":"a.jpg","fileType":"01"} opens a.jpg as an image. An empty array opens
            // nothing, and malformed JSON is only logged.
            previewDataBeenList.clear();
            try {
                JSONArray jsonArray = new JSONArray(source);
                for (int j = 0; j < jsonArray.length(); j++) {
                    PreviewDataBeen previewDataBeen = new PreviewDataBeen();
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    String fileUrl = jsonObject.getString("fileUrl");
                    previewDataBeen.url = fileUrl;
                    String fileType = jsonObject.getString("fileType");
                    if (fileType.equals("01")) {
                        previewDataBeen.isImage = true;
                    } else {
                        previewDataBeen.isImage = false;
                    }
                    previewDataBeenList.add(previewDataBeen);
                }
                if (previewDataBeenList.size() > 0) {
                    Intent intent = new Intent(WebViewActivity.this, PictureDetaileActivity.class);
                    intent.putExtra("url", previewDataBeenList.get(0).url);
                    intent.putExtra("isImage", previewDataBeenList.get(0).isImage);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void newsThumb() {
            // The guard drops taps while a like request is pending. The current isDoZan is passed
            // so the request asks for the opposite state.
            if (isTouchFisrst) {
                isTouchFisrst = false;
                requestRealData(isDoZan);
            }
        }

        @JavascriptInterface
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void newsShare() {
            // The popup is built on the UI thread and reused. Its data comes from articleBeen,
            // else filpperBeen, else realBeen.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (sharePop == null) {
                        sharePop = new WebSharePop(WebViewActivity.this);
                    }
                    if (articleBeen != null) {
                        sharePop.setData(articleBeen.newsTitle, articleBeen.newsContent, articleBeen.url, articleBeen.newsImg, articleBeen.newsId,articleBeen.newsShare);
                    } else if (filpperBeen != null) {
                        sharePop.setData(filpperBeen.newsTitle, filpperBeen.newsContent, filpperBeen.url, filpperBeen.newsImg, filpperBeen.newsId,filpperBeen.newsShare);
                    } else {
                        sharePop.setData(realBeen.newsTitle, realBeen.newsContent, realBeen.url, realBeen.newsImg, realBeen.newsId,realBeen.newsShare);
                    }
                    View view = getWindow().getDecorView();
                    sharePop.show(view);
                }
            });
        }
    }


    @OnClick(R.id.save_button)
    public void onViewClicked() {
        // The save button starts account deregistration.
        loginOutOff();
    }

    /**
     * The Weibo share callbacks take no action, so the share outcome does not change this screen.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
