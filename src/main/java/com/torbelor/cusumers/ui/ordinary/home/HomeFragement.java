/*
 * Builds the home screen as a fragment. A pull-to-refresh container holds an auto-scrolling banner
 * pager, a recommendation pager with two items per page, a fixed three-entry menu grid, a news
 * list, a vertical marquee of hot news and a two-column waterfall of news cards. onCreateView
 * wires the views and adapters, asks for messages when a token exists and loads page one of the
 * waterfall. Banner, recommendation, list and marquee data come from requestHomeData, which runs
 * after the first location fix, after a city is picked and on pull-to-refresh. A tap on a banner,
 * recommendation or news item first posts a browse record and opens WebViewActivity only when that
 * post returns the OK result. Like state lives in the bean lists and is synced back from
 * WebViewActivity through onActivityResult under request code 27204.
 */
package com.torbelor.cusumers.ui.ordinary.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.TraceApplication;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.cooperation.CooperationActivity;
import com.torbelor.cusumers.ui.ordinary.home.adapter.ArticleAdapter;
import com.torbelor.cusumers.ui.ordinary.home.adapter.HomeAdapter;
import com.torbelor.cusumers.ui.ordinary.home.adapter.HomeBannerAdapter;
import com.torbelor.cusumers.ui.ordinary.home.adapter.HomeRecomentAdapter;
import com.torbelor.cusumers.ui.ordinary.home.been.ArticleBeen;
import com.torbelor.cusumers.ui.ordinary.home.been.BannerBeen;
import com.torbelor.cusumers.ui.ordinary.home.been.FilpperBeen;
import com.torbelor.cusumers.ui.ordinary.home.been.MenuBeen;
import com.torbelor.cusumers.ui.ordinary.home.been.RecomentBeen;
import com.torbelor.cusumers.ui.ordinary.lable.LableActivity;
import com.torbelor.cusumers.ui.ordinary.location.SelectLocationActivity;
import com.torbelor.cusumers.ui.ordinary.location.been.LocationBeen;
import com.torbelor.cusumers.ui.ordinary.message.MessageActivity;
import com.torbelor.cusumers.ui.ordinary.message.been.MessageBeen;
import com.torbelor.cusumers.ui.ordinary.real.RealActivity;
import com.torbelor.cusumers.ui.ordinary.user.been.VersionData;
import com.torbelor.cusumers.ui.ordinary.user.dialog.UpdateDialog;
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.ScreenlUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.NoScrollListView;
import com.torbelor.cusumers.view.RoundImageRectView;
import com.torbelor.cusumers.view.VerticalMarqueeLayout;
import com.torbelor.cusumers.view.viewpager.AutoScrollViewPager;
import com.torbelor.cusumers.view.viewpager.BannerNavigationPageChangeListener;
import com.torbelor.cusumers.view.viewpager.RecommentNavigationPageChangeListener;
import com.torbelor.cusumers.view.xrefreshview.CommonRefreshHomeViewHeader;
import com.torbelor.cusumers.view.xrefreshview.HomeRefreshViewFooter;
import com.torbelor.cusumers.view.xrefreshview.XRefreshView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragement extends Fragment implements View.OnClickListener, HomeBannerAdapter.OnResultBanner,HomeRecomentAdapter.OnResultRecoment {

    RelativeLayout messageLayout;
    /**
     * Gets a top margin in initNoch, and only when the notch library reports a notch; otherwise it
     * keeps the margin from the layout.
     */
    RelativeLayout nochLayout;
    //触摸事件x,y初始位置
    float startY;
    /**
     * Both pager touch listeners write these on ACTION_DOWN and read them on ACTION_MOVE, so the
     * two pagers share one pair of coordinates. A gesture starts with its own DOWN event, which
     * resets the pair before any MOVE compares against it.
     */
    float startX;
    //刷新控件
    XRefreshView xRefreshView;
    //头部顶部轮播控件
    AutoScrollViewPager bannerViewPager;
    HomeBannerAdapter homeBannerAdapter;
    /**
     * Handed to homeBannerAdapter in setData. requestHomeData clears and refills it. When more
     * than four banners arrive, the field is replaced by a subList view of the first four, so
     * after that it can hold a view backed by the earlier list instead of an ArrayList.
     */
    List<BannerBeen> bannerBeenList = new ArrayList<>();
    BannerNavigationPageChangeListener bannerNavigationPageChangeListener;
    //轮播图小圆点
    LinearLayout points;
    //资讯列表
    NoScrollListView articleListView;
    ArticleAdapter articleAdapter;
    /**
     * Filled by requestHomeData and shared with articleAdapter. The list click handler indexes
     * into it by row position, and onActivityResult searches it by newsId to copy back like state.
     */
    ArrayList<ArticleBeen> articleBeenList = new ArrayList<>();
    /**
     * Holds the waterfall beans in the order setArticleData built them. Position i here matches
     * position i of listViews, and onActivityResult relies on that pairing when it repaints a
     * card's like icon. Only a refresh clears it, so load-more pages append.
     */
    ArrayList<ArticleBeen> articleBeenMoreList = new ArrayList<>();
    int startPosition = 0;
    //菜单gridView
    GridView menuGridView;
    HomeAdapter homeAdapter;
    List<MenuBeen> menuBeenList = new ArrayList<>();
    //资讯推荐
    LinearLayout bootomLayout;
    ViewPager recomentViewPager;
    HomeRecomentAdapter homeRecomentAdapter;
    List<RecomentBeen> recomentBeenList = new ArrayList<>();
    RecommentNavigationPageChangeListener recommentNavigationPageChangeListener;
    LinearLayout recomentPoints;//首页推荐点点
    //翻转类集合
    ArrayList<FilpperBeen> filpperBeenList = new ArrayList<>();
    //定位
    TextView locationText;
    LocationClient mLocationClient;
    BDLocationListener myListener = new MyLocationListener();
    /**
     * Lets MyLocationListener act on the first location callback only. It is cleared inside that
     * callback before any other work.
     */
    boolean isFirstLoc = true; // 是否首次定位
    LocationBeen locationBeen;
    /**
     * Both codes stay empty until a fix with a non-empty city arrives. requestHomeData receives
     * them after the first fix, and on pull-to-refresh when no city was picked by hand.
     */
    String adCode = "";//定位区域code
    String cityCode = "";//定位城市code
    //瀑布流资讯数据
    JSONArray jsonArray;
    //消息小圆点
    ImageView dotImage;
    ArrayList<MessageBeen> messageBeenArrayList = new ArrayList<>();//消息集合
    //上下切换飘窗
    VerticalMarqueeLayout viewFlipper;
    /**
     * Marquee item views for the current hot-news list, rebuilt on each successful requestHomeData
     * so that view i matches filpperBeenList entry i.
     */
    List<View> viewList = new ArrayList<>();//viewflipper下资讯view集合
    /**
     * One instance is reused by every checkVerson response. Its fields are overwritten only when
     * an appList entry has appUploadType 1, so values from an earlier response remain when a later
     * response has no such entry.
     */
    VersionData versionData = new VersionData();
    //资讯瀑布流
    LinearLayout waterFallLayout1;
    LinearLayout waterFallLayout2;
    /**
     * The page last requested by requestRealData. A refresh sets it to 1, load-more increments it
     * before sending, and a failed load-more decrements it.
     */
    int pageNo = 1;//当前资讯界面页数
    int pageSize = 4;//页面大小
    /**
     * The position, within the current page's jsonArray, of the card setArticleData is building.
     * Each successful page response resets it to 0, and each image-load result, success or
     * failure, advances it by one.
     */
    int index = 0;//查询列表资讯索引
    /**
     * Stops a second like request while one is pending. The click handler clears it before
     * requestZan, and each success branch, the JSON error branch and a network failure set it back
     * to true.
     */
    boolean isTouchFisrst = true;//点赞防重复点击
    /**
     * Inflated waterfall card views, kept parallel to articleBeenMoreList. A view is added before
     * its image loads, so an entry exists even for a card whose image fails to load and that never
     * enters a column.
     */
    List<View> listViews = new ArrayList<>();


    /**
     * The order matters. initView must fill the view fields before initRefreshView and setData use
     * them, and requestRealData needs xRefreshView already set because its callbacks stop the
     * refresh indicators. Messages are requested only when HttpTool reports a token, so a
     * signed-out user makes no message request here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getActivity().getResources().getLayout(R.layout.activity_home_fragment),container,false);
        initView(view);
        initRefreshView(view);
        //初始化适配器和菜单
        setData();
        //请求消息
        if(HttpTool.hasToken()){
            requestMessage();
        }
        //判断刘海屏
        initNoch();
        // 资讯数据
        requestRealData(false);
        return view;
    }


    /**
     * Asks the notch library for screen info and, in its asynchronous callback, switches the
     * window to a transparent status bar drawn behind the content. It then pushes nochLayout down
     * so the header clears the notch. Without a notch, the window flags and layout are left
     * untouched.
     */
    private void initNoch(){

         NotchScreenManager.getInstance().setDisplayInNotch(getActivity());

        // 获取刘海屏信息
        NotchScreenManager.getInstance().getNotchInfo(getActivity(),
                new INotchScreen.NotchScreenCallback(){
                    @Override
                    public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo){
                        if(notchScreenInfo.hasNotch){

                            //1 清除半透明状态栏和导航栏
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                            //2 内容延伸到状态栏下
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                            //3 由window绘制系统栏背景
                            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            //4 透明状态栏
                            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
                            //5 浅色状态栏（深色图标）
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            );
                            //设置 margin top值，避开刘海
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nochLayout.getLayoutParams();
                            // Layout margins are in pixels, so 75 is applied without density
                            // scaling. The gap it leaves differs in physical size between screens
                            // of different density.
                            layoutParams.topMargin = 75;
                            nochLayout.setLayoutParams(layoutParams);
                        }
                    }
                });
    }

    /**
     * Restarts banner auto-scroll each time the fragment resumes, after notifying the adapter so
     * the pager redraws current data. The version check runs on every resume, so the update dialog
     * can appear again on each return while the server reports a different version.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(bannerViewPager != null){
            homeBannerAdapter.notifyDataSetChanged();
            bannerViewPager.startAutoScroll();
        }
        checkVerson();
    }

    /**
     * Stops auto-scroll before calling super so the pager does not keep advancing while the
     * fragment is paused. The null check guards against a pause before the view was created.
     */
    @Override
    public void onPause() {
        if(bannerViewPager != null){
            bannerViewPager.stopAutoScroll();
        }
        super.onPause();
    }

    /**
     * 初始化刷新view
     * @param view
     */
    private void initRefreshView(View view){
        // Enables both pull-down refresh and pull-up load. Pull-down reloads the home sections and
        // page one of the waterfall together, while pull-up only asks for the next waterfall page.
        // A pinned time of 0 means the header is hidden as soon as stopRefresh is called.
        xRefreshView = (XRefreshView) view.findViewById(R.id.xfresh_view);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedTime(0);
        xRefreshView.setCustomHeaderView(new CommonRefreshHomeViewHeader(getContext()));
        xRefreshView.setCustomFooterView(new HomeRefreshViewFooter(getContext()));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh() {
                // A city chosen in SelectLocationActivity takes priority. Without one, the codes
                // from the last location fix are used, and these are empty strings when no fix has
                // arrived yet.
                if(locationBeen != null){
                    requestHomeData(locationBeen.areaPcode,locationBeen.areaCode);
                }else{
                    requestHomeData(cityCode,adCode);
                }
                requestRealData(false);
            }

            /**
             * 上拉加载更多
             */
            @Override
            public void onLoadMore() {
                requestRealData(true);
            }
        });
    }

    /**
     * 初始化控件
     * @param view
     */
    private void initView(View view){
        // Binds the views and click handlers. Both pager touch listeners disable the outer refresh
        // view once a move is more horizontal than vertical, so a horizontal swipe on a pager is
        // not taken as a pull, and they re-enable it on UP or CANCEL.
        messageLayout = (RelativeLayout) view.findViewById(R.id.message_layout);
        nochLayout = (RelativeLayout) view.findViewById(R.id.noch_layout);
        bannerViewPager = (AutoScrollViewPager) view.findViewById(R.id.banner_viewpager);
        points = (LinearLayout) view.findViewById(R.id.home_points);
        articleListView = (NoScrollListView) view.findViewById(R.id.article_list_view);
        menuGridView = (GridView) view.findViewById(R.id.menu_grid_view);
        viewFlipper = (VerticalMarqueeLayout) view.findViewById(R.id.marquee_root);
        locationText = (TextView) view.findViewById(R.id.location_text);
        dotImage = (ImageView) view.findViewById(R.id.dot_image);
        waterFallLayout1 = (LinearLayout) view.findViewById(R.id.water_fall_layout1);
        waterFallLayout2 = (LinearLayout) view.findViewById(R.id.water_fall_layout2);
        recomentViewPager = (ViewPager) view.findViewById(R.id.recoment_view_pager);
        recomentPoints = (LinearLayout) view.findViewById(R.id.recoment_points);
        bootomLayout = (LinearLayout) view.findViewById(R.id.botoom_layout);
        view.findViewById(R.id.more_text).setOnClickListener(this);
        view.findViewById(R.id.search_layout).setOnClickListener(this);
        view.findViewById(R.id.location_layout).setOnClickListener(this);
        view.findViewById(R.id.message_image).setOnClickListener(this);
        articleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The handler continues only when ClickUtil.isFastClick returns true and returns
                // early otherwise. The same gate is used on every tap handler in this class.
                if(!ClickUtil.isFastClick()){
                    return;
                }
                // The adapter's rows map one-to-one onto articleBeenList, so the row position i
                // selects the tapped bean directly. The whole list is passed on to WebViewActivity
                // as well.
                requestReal(articleBeenList.get(i),articleBeenList);
            }
        });
        //viewPager触摸取消上下刷新
        recomentViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: {
                        float endY = event.getY();
                        float endX = event.getX();
                        float distanceX = Math.abs(endX - startX);
                        float distanceY = Math.abs(endY - startY);
                        // For example, a DOWN at (100, 200) followed by a MOVE to (160, 215) gives
                        // distanceX 60 and distanceY 15. Since 60 is greater than 15, refresh is
                        // disabled for the rest of the gesture. A mostly vertical move leaves
                        // refresh enabled.
                        if (distanceX > distanceY) {
                            xRefreshView.setEnabled(false);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        xRefreshView.setEnabled(true);
                    }
                    break;
                    case MotionEvent.ACTION_DOWN: {
                        //记录x,y坐标
                        startY = event.getY();
                        startX = event.getX();
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so the ViewPager still handles the
                // swipe itself. The listener only watches the gesture.
                return false;
            }
        });
        //viewPager触摸取消上下刷新
        bannerViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: {
                        float endY = event.getY();
                        float endX = event.getX();
                        float distanceX = Math.abs(endX - startX);
                        float distanceY = Math.abs(endY - startY);
                        if (distanceX > distanceY) {
                            xRefreshView.setEnabled(false);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        xRefreshView.setEnabled(true);
                    }
                    break;
                    case MotionEvent.ACTION_DOWN: {
                        //记录x,y坐标
                        startY = event.getY();
                        startX = event.getX();
                        break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 请求资讯列表
     * @param isLoadMore 是否是上拉加载
     */
    private void requestRealData(final boolean isLoadMore) {
        // While setArticleData is still chaining image loads for a page, isLoadDismiss is true. A
        // refresh or load-more in that window only stops both indicators and sends nothing, so a
        // second page cannot interleave cards with the one still being laid out.
        if(isLoadDismiss){
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore();
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("dictionariesdetailValue","05");
        builder.add("dictionariesNo","DIC00000032");
        builder.add("waterfall","Y");
        // Load-more moves to the next page before sending; a refresh goes back to page 1. A failed
        // load-more steps the page number back.
        if(isLoadMore){
            pageNo++;
            builder.add("pageNo",pageNo+"");
        }else{
            pageNo = 1;
            builder.add("pageNo",pageNo+"");
        }
        builder.add("pageSize",pageSize+"");

        HttpTool.getInstance(getContext()).post(HttpUrl.REQUEST_REAL, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                // A failed load-more gives back the page it claimed. For example, pageNo 2 becomes
                // 3 before sending and drops back to 2 here. Indicators are stopped and a toast
                // shown only for network errors.
                if(isLoadMore){
                    pageNo--;
                }
                if(isNetError){
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                    ToastUtil.showToast(getContext(),"网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.e("获取资讯列表:",response);
                try {
                    // The indicators are stopped before parsing, so they end even when the
                    // response is malformed or not OK.
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.optString("result").equals(CommonResult.RESULT_OK)){
                        // A refresh discards every existing card: the bean list, both columns and
                        // the parallel view list. A load-more skips this and appends below the
                        // existing cards.
                        if(!isLoadMore){
                            articleBeenMoreList.clear();
                            waterFallLayout1.removeAllViews();
                            waterFallLayout2.removeAllViews();
                            listViews.clear();
                        }
                        // index counts within the newly received page only, because setArticleData
                        // reads jsonArray, which holds just this page's items.
                        index = 0;
                        JSONObject object= jsonObject.getJSONObject("data");
                        jsonArray = object.getJSONArray("newsList");
                        // The bottom layout appears only when the page comes back empty. For
                        // example, a load-more past the last page returns 0 items and shows it,
                        // while any non-empty page hides it.
                        if(jsonArray.length() > 0){
                            bootomLayout.setVisibility(View.GONE);
                        }else{
                            bootomLayout.setVisibility(View.VISIBLE);
                        }
                        setArticleData(jsonArray);
                    }else{
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getContext(),title);
                    }
                } catch (JSONException e) {
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                    e.printStackTrace();
                }
            }
        });
    }
    //瀑布流是否正在逐条加载
    boolean isLoadDismiss = false;
    /**
     * 瀑布流数据，图片加载完成后再加载下一条
     * @param jsonArray
     */
    private void setArticleData(final JSONArray jsonArray) {
        // Builds one card per call, for the item at index. The next call is made from the Glide
        // callback once this card's image has loaded or failed, so cards enter the columns in
        // server order and each column height is measured after the previous card is placed. An
        // empty array does nothing and leaves isLoadDismiss unchanged.
        if (jsonArray.length() > 0){
            try {
                JSONObject object = jsonArray.getJSONObject(index);
                final ArticleBeen articleBeen = new ArticleBeen();
                articleBeen.newsThumb = object.optString("newsThumb");
                articleBeen.newsId = object.optString("newsId");
                articleBeen.newsContent = object.optString("newsContent");
                articleBeen.newsTitle = object.optString("newsTitle");
                articleBeen.newsImg = object.optString("newsImg");
                articleBeen.newsView = object.optString("newsView");
                articleBeen.newsDate = object.optString("newsDate");
                articleBeen.newsType = object.optString("newsType");
                articleBeen.newsTag = object.optString("newsTag");
                articleBeen.newsShare = object.optString("newsShare");
                articleBeen.userThumbs = object.optString("userThumbs");
                articleBeen.url = object.optString("url");
                articleBeenMoreList.add(articleBeen);
                //加载布局
                final View view = getLayoutInflater().inflate(R.layout.item_more_article,null);
                listViews.add(view);
                final RoundImageRectView bankImage = (RoundImageRectView) view.findViewById(R.id.bank_image);
                TextView contentText = (TextView) view.findViewById(R.id.content_text);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.item_layout);
                final ImageView zanImage = (ImageView) view.findViewById(R.id.zan_image);
                contentText.setText(articleBeen.newsTitle);
                // Only the exact string Y shows the filled like icon. Any other value, including
                // an empty string from a missing key, shows the outline icon.
                if(articleBeen.userThumbs.equals("Y")){
                    zanImage.setImageResource(R.mipmap.like_32);
                }else{
                    zanImage.setImageResource(R.mipmap.like_nor_32);
                }
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!ClickUtil.isFastClick()){
                            return;
                        }
                        requestReal(articleBeen,articleBeenMoreList);
                    }
                });

                zanImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!ClickUtil.isFastClick()){
                            return;
                        }
                        // The flag is cleared before the request is sent, so taps on any card are
                        // ignored until requestZan's callback sets it back.
                        if(isTouchFisrst){
                            isTouchFisrst = false;
                            requestZan(articleBeen,zanImage);
                        }
                    }
                });
                // No image load starts once the activity is destroyed, so the chain of
                // setArticleData calls ends at this item.
                if(!getActivity().isDestroyed()){
                    Glide.with(getContext()).load(articleBeen.newsImg).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            bankImage.setImageBitmap(bitmap);
                            int height = bitmap.getHeight();
                            int width = bitmap.getWidth();
                            // Scales the image to half the screen width while keeping its aspect
                            // ratio. With a screen 1080 wide, v is 540; a 720 by 960 bitmap gives
                            // v1 = 54 / 72 = 0.75 and a view height of 720. The two 0.1 factors
                            // cancel, so v1 is simply v divided by the bitmap width.
                            double v = ScreenlUtil.getScreenWidth(getContext()) / 2;
                            float v1 = (float) (v * 0.1) / (float) (width * 0.1);
                            ViewGroup.LayoutParams layoutParams = bankImage.getLayoutParams();
                            layoutParams.height = (int) (height*v1);
                            bankImage.setLayoutParams(layoutParams);
                            // The first card goes to the left column. After that, a card goes to
                            // the shorter column. On equal heights it goes to the column with
                            // fewer children, or to the left column when the counts also match.
                            // For example, heights 800 and 650 put the card on the right.
                            if(waterFallLayout1.getChildCount() == 0){
                                waterFallLayout1.addView(view);
                            }else{
                                int height1 = getHeight(waterFallLayout1);
                                int height2 = getHeight(waterFallLayout2);
                                if(height1 > height2){
                                    waterFallLayout2.addView(view);
                                }else if(height1 ==  height2){
                                    if(waterFallLayout1.getChildCount() > waterFallLayout2.getChildCount()){
                                        waterFallLayout2.addView(view);
                                    }else{
                                        waterFallLayout1.addView(view);
                                    }
                                }else{
                                    waterFallLayout1.addView(view);
                                }
                            }

                            // isLoadDismiss stays true while items remain, which keeps
                            // requestRealData from starting another page. It becomes false after
                            // the last item's image result.
                            index ++;
                            if(jsonArray.length() > index){
                                isLoadDismiss = true;
                                setArticleData(jsonArray);
                            }else{
                                isLoadDismiss = false;
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // A failed image skips the card: its bean and view stay in the
                            // parallel lists, keeping the indices aligned, but the view is never
                            // added to a column. The chain then continues with the next item.
                            index ++;
                            if(jsonArray.length() > index){
                                isLoadDismiss = true;
                                setArticleData(jsonArray);
                            }else{
                                isLoadDismiss = false;
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 点赞
     * @param articleBeen 当前资讯
     * @param zanImage 点赞图片
     */
    private void requestZan(final ArticleBeen articleBeen, final ImageView zanImage) {
        // Sends thumbsType 2 when the bean is currently liked and 1 otherwise. The bean's
        // userThumbs and the icon change only after the server returns the OK result, so a
        // rejected or failed request leaves the card as it was.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("newsId",articleBeen.newsId);
        if(articleBeen.userThumbs.equals("Y")){
            builder.add("thumbsType","2");
        }else{
            builder.add("thumbsType","1");
        }
        HttpTool.getInstance(getContext()).post(HttpUrl.ZAN, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                if(isNetError){
                    ToastUtil.showToast(getContext(),"网络异常,请稍后再试");
                    isTouchFisrst = true;
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.e("点赞:",response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Flips the local state between Y and N and repaints the same ImageView that
                    // was tapped. The bean is shared with articleBeenMoreList, so a later
                    // WebViewActivity launch sees the new value.
                    if(object.optString("result").equals(CommonResult.RESULT_OK)){
                        if(articleBeen.userThumbs.equals("Y")){
                            articleBeen.userThumbs = "N";
                            zanImage.setImageResource(R.mipmap.like_nor_32);
                            ToastUtil.showToast(getContext(),"取消点赞成功");
                        }else{
                            articleBeen.userThumbs = "Y";
                            zanImage.setImageResource(R.mipmap.like_32);
                            ToastUtil.showToast(getContext(),"点赞成功");
                        }
                        isTouchFisrst = true;
                    }else{
                        String title = object.optString("title");
                        ToastUtil.showToast(getContext(),title);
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
     * 获取瀑布流高度
     * @param waterFallLayout 瀑布流
     */
    private int getHeight(LinearLayout waterFallLayout) {
        // Sums the unspecified-mode measured heights of a column's children. measure(0, 0) passes
        // UNSPECIFIED specs, so each card reports its own wanted height, including the image
        // height set in the Glide callback. Margins between children are not counted. An empty
        // column returns 0.
        int height = 0;
        for (int i = 0; i < waterFallLayout.getChildCount(); i++) {
            View view = waterFallLayout.getChildAt(i);
            view.measure(0,0);
            int measuredHeight = view.getMeasuredHeight();
            height += measuredHeight;
        }
        return height;
    }

    /**
     * 请求服务器确认点击资讯事件
     * @param articleBeen 当前资讯
     * @param articleBeenList 资讯列表
     */
    private void requestReal(final ArticleBeen articleBeen,final ArrayList<ArticleBeen> articleBeenList) {
        // Posts a browse record for the news item, using the area saved by the location listener,
        // or an empty string when none was saved. WebViewActivity opens only after the server
        // returns the OK result.
        SharedPreferences preferences = getActivity().getSharedPreferences("homelocation", Context.MODE_PRIVATE);
        String address = preferences.getString("area","");
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("detailsId",articleBeen.newsId);
        builder.add("browseAddr",address);
        builder.add("browseType","02");
        HttpTool.getInstance(getContext()).post(HttpUrl.ADD_BROWSE, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                if(isNetError){
                    ToastUtil.showToast(getContext(),"网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.e("添加足迹:",response);
                try {
                    JSONObject object = new JSONObject(response);
                    if(object.optString("result").equals(CommonResult.RESULT_OK)){
                        Intent intent_article = new Intent(getContext(), WebViewActivity.class);
                        intent_article.putExtra("type",1);
                        intent_article.putExtra("paramValue",articleBeen.url);
                        intent_article.putExtra("articleBeen",articleBeen);
                        intent_article.putExtra("articleBeenList",articleBeenList);
                        // Request code 27204 brings WebViewActivity's like result back to
                        // onActivityResult, which copies it into all three bean lists.
                        startActivityForResult(intent_article,27204);
                    }else{
                        String title = object.optString("title");
                        ToastUtil.showToast(getContext(),title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     *首页请求消息
     */
    private void requestMessage() {
        // Reloads the message list and decides whether the unread dot shows. The list is later
        // passed whole to MessageActivity from onClick.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("msgArea","01");
        builder.add("dictionariesdetailValue","06");
        builder.add("dictionariesNo","DIC00000032");
        HttpTool.getInstance(getContext()).post(HttpUrl.REQUEST_MESSAGE, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                if(isNetError){
                    ToastUtil.showToast(getContext(),"网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.e("获取消息数据:",response);
                try {
                    // Cleared before parsing, so a response that is not OK, or that fails to
                    // parse, leaves the list empty rather than stale.
                    messageBeenArrayList.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.optString("result").equals(CommonResult.RESULT_OK)){
                        JSONObject object= jsonObject.getJSONObject("data");
                        JSONArray jsonArray = object.getJSONArray("messageList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            MessageBeen messageBeen = new MessageBeen();
                            messageBeen.msgContent = jsonObject1.optString("msgContent");
                            messageBeen.msgTitle = jsonObject1.optString("msgTitle");
                            messageBeen.msgId = jsonObject1.optString("msgId");
                            messageBeen.msgTime = jsonObject1.optString("msgTime");
                            messageBeen.url = jsonObject1.optString("url");
                            messageBeenArrayList.add(messageBeen);
                        }
                        SharedPreferences preferences = getActivity().getSharedPreferences("message", Context.MODE_PRIVATE);
                        int messageSize = preferences.getInt("messageSize", 0);
                        // The dot shows only when a stored count exists and differs from the count
                        // just received. For example, a stored 5 with 6 received shows it, 6 and 6
                        // hides it, and a stored 0 or a missing key hides it whatever arrives.
                        if(messageSize != 0){
                            if(messageSize != messageBeenArrayList.size()){
                                dotImage.setVisibility(View.VISIBLE);
                            }else{
                                dotImage.setVisibility(View.GONE);
                            }
                        }else{
                            dotImage.setVisibility(View.GONE);
                        }
                    }else{
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getContext(),title);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 首页请求banner、推荐、资讯数据
     * @param areaFirst 上级区域code
     * @param area 区域code
     */
    public void requestHomeData(String areaFirst,String area){
        // bannerAreaFirst is always sent empty, and bannerAreaSecond carries area cut to its first
        // four characters when it has at least four. For example, 440305 is sent as 4403, while an
        // empty or shorter area is sent as it is. On an OK response the banner, recommendation,
        // news list and marquee sections are rebuilt in that order.
        FormBody.Builder builder = new FormBody.Builder();
        if(!StringFormatUtil.isStringEmpty(area)){
            if(area.length() >= 4){
                String substring = area.substring(0, 4);
                builder.add("bannerAreaFirst","");
                builder.add("bannerAreaSecond",substring);
            }else{
                builder.add("bannerAreaFirst","");
                builder.add("bannerAreaSecond",area);
            }
        }else{
            builder.add("bannerAreaFirst","");
            builder.add("bannerAreaSecond",area);
        }
        builder.add("dictionariesdetailValue","05");
        builder.add("dictionariesNo","DIC00000032");
        HttpTool.getInstance(getContext()).post(HttpUrl.REQUEST_HOME_DATA, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                if(isNetError){
                    ToastUtil.showToast(getContext(),"网络异常,请稍后再试");
                    // Only a network failure stops the refresh header here. requestRealData,
                    // started by the same pull, stops it too when it finishes.
                    xRefreshView.stopRefresh();
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.e("获取首页数据:",response);
                try {
                    xRefreshView.stopRefresh();
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.optString("result").equals(CommonResult.RESULT_OK)){
                        // Every section list is emptied before parsing. If parsing throws partway,
                        // the sections already parsed keep their new data and the later ones stay
                        // empty.
                        bannerBeenList.clear();
                        recomentBeenList.clear();
                        filpperBeenList.clear();
                        viewList.clear();
                        articleBeenList.clear();
                        JSONObject object= jsonObject.getJSONObject("data");
                        //banner数据
                        JSONArray bannerList = object.getJSONArray("bannerList");
                        // The raw banner JSON is cached in the bannerList preferences file before
                        // it is trimmed, so the stored copy holds every banner the server sent.
                        SharedPreferences preferences = getContext().getSharedPreferences("bannerList", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = preferences.edit();
                        edit.putString("bannerList",bannerList.toString());
                        edit.commit();
                        for (int i = 0; i < bannerList.length(); i++) {
                            JSONObject jsonObject1 = bannerList.getJSONObject(i);
                            BannerBeen bannerBeen = new BannerBeen();
                            bannerBeen.imgWidth = jsonObject1.optString("imgWidth");
                            bannerBeen.bannerType  = jsonObject1.optString("bannerType");
                            bannerBeen.bannerId  = jsonObject1.optString("bannerId");
                            bannerBeen.sortNumber = jsonObject1.optString("sortNumber");
                            bannerBeen.bannerUrl = jsonObject1.optString("bannerUrl");
                            bannerBeen.imgHeight = jsonObject1.optString("imgHeight");
                            bannerBeen.bannerImg = jsonObject1.optString("bannerImg");
                            bannerBeen.imgType = jsonObject1.optString("imgType");
                            bannerBeenList.add(bannerBeen);
                        }
                        // At most four banners reach the adapter. initPoint then builds one dot
                        // per banner, using the adapter's list size.
                        if(bannerBeenList.size() > 4){
                            bannerBeenList = bannerBeenList.subList(0,4);
                        }
                        homeBannerAdapter.setData(bannerBeenList);
                        homeBannerAdapter.notifyDataSetChanged();
                        initPoint();

                        //推荐数据，每两条合成一页
                        RecomentBeen recomentBeen1 = new RecomentBeen();
                        JSONArray recommendList = object.getJSONArray("recommendList");
                        JSONArray sub = getSub(recommendList);
                        for (int i = 0; i < sub.length(); i++) {
                            JSONObject jsonObject2 = sub.getJSONObject(i);
                            RecomentBeen recomentBeen = new RecomentBeen();
                            if(i%2 == 0){
                                recomentBeen1.imgWidth = jsonObject2.optString("imgWidth");
                                recomentBeen1.bannerType  = jsonObject2.optString("bannerType");
                                recomentBeen1.bannerId  = jsonObject2.optString("bannerId");
                                recomentBeen1.sortNumber = jsonObject2.optString("sortNumber");
                                recomentBeen1.bannerUrl = jsonObject2.optString("bannerUrl");
                                recomentBeen1.imgHeight = jsonObject2.optString("imgHeight");
                                recomentBeen1.bannerImg = jsonObject2.optString("bannerImg");
                                recomentBeen1.imgType = jsonObject2.optString("imgType");
                                // Only totals of 1 or 3 add a lone even item as its own page, so
                                // with 5 items the fifth is parsed but never added.
                                if(sub.length() == 1){
                                    recomentBeenList.add(recomentBeen1);
                                }
                                if(sub.length() == 3){
                                    if(i == 2){
                                        recomentBeenList.add(recomentBeen1);
                                    }
                                }
                            }else{
                                recomentBeen.imgWidth = recomentBeen1.imgWidth;
                                recomentBeen.bannerType  = recomentBeen1.bannerType;
                                recomentBeen.bannerId  = recomentBeen1.bannerId;
                                recomentBeen.sortNumber = recomentBeen1.sortNumber;
                                recomentBeen.bannerUrl = recomentBeen1.bannerUrl;
                                recomentBeen.imgHeight = recomentBeen1.imgHeight;
                                recomentBeen.bannerImg = recomentBeen1.bannerImg;
                                recomentBeen.imgType = recomentBeen1.imgType;
                                recomentBeen.imgWidth1 = jsonObject2.optString("imgWidth");
                                recomentBeen.bannerType1  = jsonObject2.optString("bannerType");
                                recomentBeen.bannerId1  = jsonObject2.optString("bannerId");
                                recomentBeen.sortNumber1 = jsonObject2.optString("sortNumber");
                                recomentBeen.bannerUrl1 = jsonObject2.optString("bannerUrl");
                                recomentBeen.imgHeight1 = jsonObject2.optString("imgHeight");
                                recomentBeen.bannerImg1 = jsonObject2.optString("bannerImg");
                                recomentBeen.imgType1 = jsonObject2.optString("imgType");
                                recomentBeenList.add(recomentBeen);
                            }
                        }
                        // At most two pages are kept, so four recommendations are the most that
                        // can show.
                        if(recomentBeenList.size() > 2){
                            recomentBeenList = recomentBeenList.subList(0,2);
                        }
                        homeRecomentAdapter.setData(recomentBeenList);
                        homeRecomentAdapter.notifyDataSetChanged();
                        initComentPoint();

                        //资讯数据
                        JSONArray newsList = object.getJSONArray("newsList");
                        // Fills articleBeenList from the same response and hands it to
                        // articleAdapter. The list click handler and onActivityResult both index
                        // into this list.
                        for (int i = 0; i < newsList.length(); i++) {
                            JSONObject jsonObject1 = newsList.getJSONObject(i);
                            ArticleBeen articleBeen = new ArticleBeen();
                            articleBeen.newsThumb = jsonObject1.optString("newsThumb");
                            articleBeen.newsId = jsonObject1.optString("newsId");
                            articleBeen.newsContent = jsonObject1.optString("newsContent");
                            articleBeen.newsTitle = jsonObject1.optString("newsTitle");
                            articleBeen.newsImg = jsonObject1.optString("newsImg");
                            articleBeen.newsView = jsonObject1.optString("newsView");
                            articleBeen.newsDate = jsonObject1.optString("newsDate");
                            articleBeen.newsType = jsonObject1.optString("newsType");
                            articleBeen.newsTag = jsonObject1.optString("newsTag");
                            articleBeen.newsShare = jsonObject1.optString("newsShare");
                            articleBeen.userThumbs = jsonObject1.optString("userThumbs");
                            articleBeen.url = jsonObject1.optString("url");
                            articleBeenList.add(articleBeen);
                        }
                        articleAdapter.setData(articleBeenList);
                        articleAdapter.notifyDataSetChanged();

                        //热门资讯飘窗
                        JSONArray hotNews = object.getJSONArray("hotNews");
                        // For each hot-news item, a marquee row is inflated against viewFlipper
                        // for its layout parameters but not attached, and viewFlipper receives the
                        // whole row list afterwards.
                        for (int i = 0; i < hotNews.length(); i++) {
                            JSONObject jsonObject1 = hotNews.getJSONObject(i);
                            final FilpperBeen filpperBeen = new FilpperBeen();
                            filpperBeen.newsThumb = jsonObject1.optString("newsThumb");
                            filpperBeen.newsId = jsonObject1.optString("newsId");
                            filpperBeen.newsContent = jsonObject1.optString("newsContent");
                            filpperBeen.newsTitle = jsonObject1.optString("newsTitle");
                            filpperBeen.newsImg = jsonObject1.optString("newsImg");
                            filpperBeen.newsView = jsonObject1.optString("newsView");
                            filpperBeen.newsDate = jsonObject1.optString("newsDate");
                            filpperBeen.newsType = jsonObject1.optString("newsType");
                            filpperBeen.newsTag = jsonObject1.optString("newsTag");
                            filpperBeen.newsShare = jsonObject1.optString("newsShare");
                            filpperBeen.userThumbs = jsonObject1.optString("userThumbs");
                            filpperBeen.url = jsonObject1.optString("url");
                            filpperBeenList.add(filpperBeen);
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_filter_data,viewFlipper,false);
                            TextView articleTitle = (TextView) view.findViewById(R.id.content_text);
                            TextView articleTime = (TextView) view.findViewById(R.id.date_text);
                            articleTitle.setText(filpperBeen.newsTitle);
                            articleTime.setText(filpperBeen.newsDate);
                            viewList.add(view);
                            // The captured index matches the row to filpperBeenList, which is
                            // rebuilt from empty on each successful response, so row i always
                            // opens bean i of the current list.
                            final int finalPosition = i;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestReal(filpperBeenList.get(finalPosition));
                                }
                            });
                        }
                        // Existing rows are removed first so the marquee holds only this
                        // response's rows.
                        viewFlipper.removeAllViews();
                        viewFlipper.setViewList(viewList);
                    }else{
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getContext(),title);
                    }
                } catch (JSONException e) {
                    // A parse failure also stops the header. Sections not yet parsed keep the
                    // empty lists set at the top of onSuccess.
                    xRefreshView.stopRefresh();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the array itself when it has four or fewer elements. Otherwise it returns a new
     * array holding every element that reads as a JSON object; an element that fails to read is
     * logged and skipped. No element is dropped for count, because the page cap after pairing is
     * what limits how many show.
     */
    private JSONArray getSub(JSONArray jsonArray){
        if(jsonArray.length() > 4){
            JSONArray jsonArray1 = new JSONArray();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    jsonArray1.put(jsonArray.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return jsonArray1;
        }else{
            return jsonArray;
        }
    }

    /**
     * 翻转类点击 资讯事件
     * @param articleBeen 资讯实体类
     */
    private void requestReal(final FilpperBeen articleBeen) {
        // The same browse-then-open flow for a marquee item. On success WebViewActivity gets the
        // bean and the whole filpperBeenList under their own extra keys, with request code 27204
        // so like changes come back.
        SharedPreferences preferences = getActivity().getSharedPreferences("homelocation", Context.MODE_PRIVATE);
        String address = preferences.getString("area","");
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("detailsId",articleBeen.newsId);
        builder.add("browseAddr",address);
        builder.add("browseType","02");
        HttpTool.getInstance(getContext()).post(HttpUrl.ADD_BROWSE, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                if(isNetError){
                    ToastUtil.showToast(getContext(),"网络异常,请稍后再试");
                }
            }
            @Override
            public void onSuccess(String response) {
                Log.e("添加足迹:",response);
                try {
                    JSONObject object = new JSONObject(response);
                    if(object.optString("result").equals(CommonResult.RESULT_OK)){
                        Intent intent_filpper = new Intent(getContext(), WebViewActivity.class);
                        intent_filpper.putExtra("paramValue",articleBeen.url);
                        intent_filpper.putExtra("type",1);
                        intent_filpper.putExtra("filpperBeen",articleBeen);
                        intent_filpper.putExtra("filpperBeenList",filpperBeenList);
                        startActivityForResult(intent_filpper,27204);
                    }else{
                        String title = object.optString("title");
                        ToastUtil.showToast(getContext(),title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 数据加载
     */
    private void setData() {
        // Binds each adapter to the list fields at the moment of the call, and builds three fixed
        // menu entries. requestHomeData later calls setData on the banner and recommendation
        // adapters again, because it can replace those fields with subList views.
        homeBannerAdapter = new HomeBannerAdapter(getContext());
        homeBannerAdapter.setData(bannerBeenList);
        homeBannerAdapter.setOnResultBanner(this);
        bannerViewPager.setAdapter(homeBannerAdapter);
        bannerViewPager.setPageMargin(0);

        homeRecomentAdapter = new HomeRecomentAdapter(getContext());
        homeRecomentAdapter.setData(recomentBeenList);
        homeRecomentAdapter.setRecoment(this);
        recomentViewPager.setAdapter(homeRecomentAdapter);
        recomentViewPager.setPageMargin(0);

        articleAdapter = new ArticleAdapter(getContext());
        articleAdapter.setData(articleBeenList);
        articleListView.setAdapter(articleAdapter);

        MenuBeen menuBeen1 = new MenuBeen();
        menuBeen1.name = getString(R.string.biaoqian);
        menuBeen1.path = R.mipmap.label;
        menuBeenList.add(menuBeen1);


        MenuBeen menuBeen2 = new MenuBeen();
        menuBeen2.name = getString(R.string.zixun);
        menuBeen2.path = R.mipmap.infotainment;
        menuBeenList.add(menuBeen2);

        MenuBeen menuBeen3 = new MenuBeen();
        menuBeen3.name = getString(R.string.hezuo);
        menuBeen3.path = R.mipmap.cooperate;
        menuBeenList.add(menuBeen3);

        homeAdapter = new HomeAdapter(getContext());
        homeAdapter.setData(menuBeenList);
        menuGridView.setAdapter(homeAdapter);

        menuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(!ClickUtil.isFastClick()){
                    return;
                }
                MenuBeen menuBeen = menuBeenList.get(i);
                // Menu entries are matched by their display name, so the three string resources
                // must stay distinct. A name equal to none of them does nothing.
                if(menuBeen.name.equals(getString(R.string.biaoqian))){
                    startActivity(new Intent(getContext(), LableActivity.class));
                }else if(menuBeen.name.equals(getString(R.string.zixun))){
                    Intent intent = new Intent(getContext(),RealActivity.class);
                    // Nothing in onActivityResult handles 27205, so this activity's result is
                    // ignored apart from the call to super.
                    startActivityForResult(intent,27205);
                }else if(menuBeen.name.equals(getString(R.string.hezuo))){
                    startActivity(new Intent(getContext(), CooperationActivity.class));
                }
            }
        });
    }

    /**
     * 初始化推荐点点
     */
    private void initComentPoint() {
        // Rebuilds one dot per recommendation page. The selected dot is 30 by 10 pixels and the
        // rest are 10 by 10, each with 10-pixel margins. The size falls back to 1 only when the
        // adapter's list is null.
        recomentPoints.removeAllViews();
        int size = 1;
        if(homeRecomentAdapter.recomentBeenList != null){
            size = homeRecomentAdapter.recomentBeenList.size();
        }
        ImageView[] imageViews = new ImageView[size];
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getContext());
            if(recommentNavigationPageChangeListener != null){
                // The current page is the listener's position taken modulo the page count. For
                // example, position 3 with 2 pages selects dot 1. Before the listener exists, dot
                // 0 is selected.
                if(i == recommentNavigationPageChangeListener.getPosition() % size){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30,10);
                    params.setMargins(10,10,10,10);
                    imageView.setLayoutParams(params);
                    imageViews[i] = imageView;
                    imageViews[i].setBackgroundResource(R.drawable.shape_home_point_curr);
                }else{
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10,10);
                    params.setMargins(10,10,10,10);
                    imageView.setLayoutParams(params);
                    imageViews[i] = imageView;
                    imageViews[i].setBackgroundResource(R.drawable.shape_home_recoment_point);
                }
            }else{
                if(i == 0){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30,10);
                    params.setMargins(10,10,10,10);
                    imageView.setLayoutParams(params);
                    imageViews[i] = imageView;
                    imageViews[i].setBackgroundResource(R.drawable.shape_home_point_curr);
                }else{
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10,10);
                    params.setMargins(10,10,10,10);
                    imageView.setLayoutParams(params);
                    imageViews[i] = imageView;
                    imageViews[i].setBackgroundResource(R.drawable.shape_home_recoment_point);
                }
            }
            recomentPoints.addView(imageViews[i]);
        }
        // One listener is created and then reused. setData hands it the new dot views and count,
        // so later page changes repaint the dots that were just built.
        if(recommentNavigationPageChangeListener == null){
            recommentNavigationPageChangeListener = new RecommentNavigationPageChangeListener(R.drawable.shape_home_recoment_point,R.drawable.shape_home_point_curr);
        }

        recommentNavigationPageChangeListener.setData(size,imageViews);
        // Clearing first keeps the pager to one navigation listener, since this method runs after
        // every successful home-data load.
        recomentViewPager.clearOnPageChangeListeners();
        recomentViewPager.addOnPageChangeListener(recommentNavigationPageChangeListener);
    }

    /**
     * 初始化轮播图小点点
     */
    private void initPoint() {
        // Rebuilds the banner dots the same way as the recommendation dots, but with the banner
        // drawables, then restarts auto-scroll. The count comes from the adapter's list, which
        // holds at most four banners after requestHomeData.
        points.removeAllViews();
        int size = 1;
        if(homeBannerAdapter.bannerBeenList != null){
            size = homeBannerAdapter.bannerBeenList.size();
        }
        ImageView[] imageViews = new ImageView[size];
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getContext());
            if(bannerNavigationPageChangeListener != null){
                if(i == bannerNavigationPageChangeListener.getPosition() % size){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30,10);
                    params.setMargins(10,10,10,10);
                    imageView.setLayoutParams(params);
                    imageViews[i] = imageView;
                    imageViews[i].setBackgroundResource(R.drawable.shape_home_point_curr);
                }else{
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10,10);
                    params.setMargins(10,10,10,10);
                    imageView.setLayoutParams(params);
                    imageViews[i] = imageView;
                    imageViews[i].setBackgroundResource(R.drawable.shape_home_point);
                }
            }else{
                if(i == 0){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30,10);
                    params.setMargins(10,10,10,10);
                    imageView.setLayoutParams(params);
                    imageViews[i] = imageView;
                    imageViews[i].setBackgroundResource(R.drawable.shape_home_point_curr);
                }else{
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10,10);
                    params.setMargins(10,10,10,10);
                    imageView.setLayoutParams(params);
                    imageViews[i] = imageView;
                    imageViews[i].setBackgroundResource(R.drawable.shape_home_point);
                }
            }
            points.addView(imageViews[i]);
        }
        if(bannerNavigationPageChangeListener == null){
            bannerNavigationPageChangeListener = new BannerNavigationPageChangeListener(R.drawable.shape_home_point,R.drawable.shape_home_point_curr);
        }
        bannerNavigationPageChangeListener.setData(size,imageViews);
        bannerViewPager.clearOnPageChangeListeners();
        bannerViewPager.addOnPageChangeListener(bannerNavigationPageChangeListener);
        // Auto-scroll starts as soon as banner data arrives, not just in onResume, so a first load
        // begins cycling without waiting for the next resume.
        bannerViewPager.startAutoScroll();
    }

    /**
     * 初始化location
     */
    public void goGetLocation(){
        // Creates a new LocationClient on the application context on every call. Options are
        // applied before the listener is registered and the client is started, so the first
        // request already uses them. It is public and is not called from inside this class.
        mLocationClient = new LocationClient(TraceApplication.getAppContext());     //声明LocationClient类
        initLocation();
        mLocationClient.registerLocationListener( myListener );    //注册监听函数
        mLocationClient.start();
    }
    /**
     * 定位
     */
    private void initLocation(){
        // Asks for high-accuracy gcj02 coordinates with address, description and POI details,
        // using GPS. The scan span of 1000 ms allows repeated fixes, but MyLocationListener stops
        // the client after the first one.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy
        );//设置定位模式：高精度

        option.setCoorType("gcj02");//设置返回经纬度坐标类型：国测局坐标

        // MyLocationListener uses only the first fix and then stops the client.
        option.setScanSpan(1000);//设置发起定位请求的间隔，单位ms

        option.setIsNeedAddress(true);//是否需要地址信息

        option.setOpenGps(true);//是否使用gps

        option.setLocationNotify(true);//是否当GPS有效时按照1S/1次频率输出GPS结果

        option.setIsNeedLocationDescribe(true);//是否需要位置描述信息

        option.setIsNeedLocationPoiList(true);//是否需要POI结果

        option.setIgnoreKillProcess(false);//stop时杀死定位服务进程

        option.setOpenGps(true);//是否使用gps

        option.SetIgnoreCacheException(false);//是否收集Crash信息

        option.setEnableSimulateGps(false);//是否需要过滤gps仿真结果

        mLocationClient.setLocOption(option);
    }

    /**
     * Called by HomeBannerAdapter when a banner is tapped. Unlike the recommendation callback, no
     * fast-click gate is applied before the browse request.
     */
    @Override
    public void onResult(BannerBeen bannerBeen) {
        requestReal(bannerBeen);
    }

    /**
     * Records the banner view with its bannerId as detailsId, then opens WebViewActivity with type
     * 8 and the isBanner flag. The activity is started without a request code, so nothing comes
     * back to onActivityResult.
     */
    private void requestReal(final BannerBeen bannerBeen) {
        SharedPreferences preferences = getActivity().getSharedPreferences("homelocation", Context.MODE_PRIVATE);
        String address = preferences.getString("area","");
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("detailsId",bannerBeen.bannerId);
        builder.add("browseAddr",address);
        builder.add("browseType","02");
        HttpTool.getInstance(getContext()).post(HttpUrl.ADD_BROWSE, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                if(isNetError){
                    ToastUtil.showToast(getContext(),"网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.e("添加足迹:",response);
                try {
                    JSONObject object = new JSONObject(response);
                    if(object.optString("result").equals(CommonResult.RESULT_OK)){
                        Intent banner_intent = new Intent(getContext(), WebViewActivity.class);
                        banner_intent.putExtra("paramValue",bannerBeen.bannerUrl);
                        banner_intent.putExtra("type",8);
                        banner_intent.putExtra("isBanner",true);
                        banner_intent.putExtra("bannerBeen",bannerBeen);
                        getContext().startActivity(banner_intent);
                    }else{
                        String title = object.optString("title");
                        ToastUtil.showToast(getContext(),title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * type selects the slot on a recommendation page: 1 is the first item and any other value is
     * the second.
     */
    @Override
    public void onResult(RecomentBeen recomentBeen,int type) {
        if(!ClickUtil.isFastClick()){
            return;
        }
        requestReal(recomentBeen,type);
    }

    /**
     * Returns before any network call when the chosen slot has an empty id. This covers the second
     * slot of a single-item page, whose bannerId1 was never filled.
     */
    private void requestReal(final RecomentBeen recomentBeen,final int type) {
        SharedPreferences preferences = getActivity().getSharedPreferences("homelocation", Context.MODE_PRIVATE);
        String address = preferences.getString("area","");
        FormBody.Builder builder = new FormBody.Builder();
        if(type == 1){
            if(StringFormatUtil.isStringEmpty(recomentBeen.bannerId)){
                return;
            }
            builder.add("detailsId",recomentBeen.bannerId);
        }else{
            if(StringFormatUtil.isStringEmpty(recomentBeen.bannerId1)){
                return;
            }
            builder.add("detailsId",recomentBeen.bannerId1);
        }
        builder.add("browseAddr",address);
        builder.add("browseType","02");
        HttpTool.getInstance(getContext()).post(HttpUrl.ADD_BROWSE, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                if(isNetError){
                    ToastUtil.showToast(getContext(),"网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.e("添加足迹:",response);
                try {
                    JSONObject object = new JSONObject(response);
                    if(object.optString("result").equals(CommonResult.RESULT_OK)){
                        Intent banner_intent = new Intent(getContext(), WebViewActivity.class);
                        if(type == 1) {
                            banner_intent.putExtra("paramValue",recomentBeen.bannerUrl);
                        }else{
                            banner_intent.putExtra("paramValue",recomentBeen.bannerUrl1);
                        }
                        banner_intent.putExtra("type",8);
                        getContext().startActivity(banner_intent);
                    }else{
                        String title = object.optString("title");
                        ToastUtil.showToast(getContext(),title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * When the fragment is shown again and a token exists, messages are reloaded so the unread dot
     * reflects the latest count.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden && HttpTool.hasToken()){
            requestMessage();
        }
    }

    /**
     * 百度SDK 定位回调监听
     */
    public class MyLocationListener implements BDLocationListener {
        /**
         * Handles the location result. GPS, network and offline fixes each update the city codes
         * and label and save the area, latitude and longitude to the homelocation preferences.
         * Server, network and criteria errors only show a toast. Every first callback, success or
         * error, then calls requestHomeData with whatever codes are set, which are empty strings
         * on an error.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only the first location callback does any work; the client is stopped there and
            // later callbacks do nothing.
            if(isFirstLoc){
                isFirstLoc = false;
                mLocationClient.stop();
                if (location.getLocType() == BDLocation.TypeGpsLocation){
                    //当前为GPS定位结果
                    String city = location.getCity();    //获取城市
                    if(!StringFormatUtil.isStringEmpty(city)){
                        adCode = location.getAdCode();
                        cityCode = location.getCityCode();
                        // Long city names are cut to three characters plus an ellipsis, so a
                        // five-character name shows its first three characters followed by "...".
                        // Names of three characters or fewer show unchanged.
                        if(city.length() > 3){
                            locationText.setText(city.substring(0,3)+"...");
                        }else{
                            locationText.setText(city);
                        }
                    }
                    //保存定位城市
                    SharedPreferences preferences = getActivity().getSharedPreferences("homelocation", Context.MODE_PRIVATE);
                    // The area is saved even when the city is empty. The browse requests then send
                    // that value as browseAddr.
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("area",city);
                    edit.putString("latitude",String.valueOf(location.getLatitude()));
                    edit.putString("longitude",String.valueOf(location.getLongitude()));
                    edit.commit();
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
                    //当前为网络定位结果
                    String city = location.getCity();    //获取城市
                    if(!StringFormatUtil.isStringEmpty(city)){
                        adCode = location.getAdCode();
                        cityCode = location.getCityCode();
                        if(city.length() > 3){
                            locationText.setText(city.substring(0,3)+"...");
                        }else{
                            locationText.setText(city);
                        }
                    }
                    SharedPreferences preferences = getActivity().getSharedPreferences("homelocation", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("area",city);
                    edit.putString("latitude",String.valueOf(location.getLatitude()));
                    edit.putString("longitude",String.valueOf(location.getLongitude()));
                    edit.commit();
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation){
                    //当前为离线定位结果
                    String city = location.getCity();    //获取城市
                    if(!StringFormatUtil.isStringEmpty(city)){
                        adCode = location.getAdCode();
                        cityCode = location.getCityCode();
                        if(city.length() > 3){
                            locationText.setText(city.substring(0,3)+"...");
                        }else{
                            locationText.setText(city);
                        }
                    }
                    SharedPreferences preferences = getActivity().getSharedPreferences("homelocation", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("area",city);
                    edit.putString("latitude",String.valueOf(location.getLatitude()));
                    edit.putString("longitude",String.valueOf(location.getLongitude()));
                    edit.commit();
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    // Only these three error types get a toast. Any other location type falls
                    // through silently and still reaches the requestHomeData call.
                    ToastUtil.showToast(getContext(),"服务器错误，请检查");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    ToastUtil.showToast(getContext(),"服务器错误，请检查");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    ToastUtil.showToast(getContext(),"手机模式错误，请检查是否飞行");
                }

                //发起请求
                requestHomeData(cityCode,adCode);
            }
        }
    }

    /**
     * 检查版本号
     */
    private void checkVerson() {
        // Asks the server for the app list. If an entry with appUploadType 1 carries a non-empty
        // version other than 2.0.0, the update dialog is shown. With several type 1 entries, the
        // last one wins because each overwrites versionData. An error result shows a toast only
        // when its title is non-empty.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("appUploadBelong","4");
        HttpTool.getInstance(getContext()).post(HttpUrl.CHECK_VERSON, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                if(isNetError){
                    ToastUtil.showToast(getContext(),"网络异常,请稍后再试");
                }
            }
            @Override
            public void onSuccess(String response) {
                Log.e("检查版本号:",response);
                try {
                    JSONObject object = new JSONObject(response);
                    if(object.optString("result").equals(CommonResult.RESULT_OK)){
                        JSONObject object1 = object.getJSONObject("data");
                        JSONArray jsonArray = object1.getJSONArray("appList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if(jsonObject.optString("appUploadType").equals("1")){
                                versionData.appUploadName = jsonObject.optString("appUploadName");
                                versionData.appUploadBelong = jsonObject.optString("appUploadBelong");
                                versionData.appUploadPath = jsonObject.optString("appUploadPath");
                                versionData.appUploadVersion = jsonObject.optString("appUploadVersion");
                                versionData.appUploadType = jsonObject.optString("appUploadType");
                                versionData.context = jsonObject.optString("remarks");
                            }
                        }
                        if (!StringFormatUtil.isStringEmpty(versionData.appUploadVersion) && !versionData.appUploadVersion.equals("2.0.0")) {
                            UpdateDialog.show(getContext(), versionData);
                        }
                    }else{
                        String title = object.optString("title");
                        if(!StringFormatUtil.isStringEmpty(title)){
                            ToastUtil.showToast(getContext(),title);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * onActivityResult 回调处理
     * @param requestCode 回调码
     * @param resultCode 状态码
     * @param data 回传intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Acts only on RESULT_OK. Both handled request codes read extras from data, so the
        // launched activity must return an intent with those extras set.
        super.onActivityResult(requestCode,resultCode,data);
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 27188://城市选择回调
                    // Stores the picked city, shows its name cut to three characters plus an
                    // ellipsis when longer, and reloads the home sections for that area. From now
                    // on, pull-to-refresh uses this city instead of the located codes.
                    locationBeen = data.getParcelableExtra("locationBeen");
                    if(locationBeen.areaName.length() > 3){
                        locationText.setText(locationBeen.areaName.substring(0,3)+"...");
                    }else{
                        locationText.setText(locationBeen.areaName);
                    }
                    requestHomeData(locationBeen.areaPcode,locationBeen.areaCode);
                    break;
                case 27204://点赞回调

                    // Applies the returned like state, where Y means liked and any other value
                    // means not liked, to every bean with the matching newsId in the news list,
                    // the marquee list and the waterfall list.
                    String isZan_article = data.getStringExtra("isZan");
                    String newsId = data.getStringExtra("newsId");
                    for (int i = 0; i < articleBeenList.size(); i++) {
                        ArticleBeen articleBeen = articleBeenList.get(i);
                        if(articleBeen.newsId.equals(newsId)){
                            if(isZan_article.equals("Y")){
                                articleBeen.userThumbs = "Y";
                            }else{
                                articleBeen.userThumbs = "N";
                            }
                        }
                    }
                    for (int i = 0; i < filpperBeenList.size(); i++) {
                        FilpperBeen filpperBeen = filpperBeenList.get(i);
                        if(filpperBeen.newsId.equals(newsId)){
                            if(isZan_article.equals("Y")){
                                filpperBeen.userThumbs = "Y";
                            }else{
                                filpperBeen.userThumbs = "N";
                            }
                        }
                    }
                    // Only the waterfall cards are repainted here, through listViews at the same
                    // index as articleBeenMoreList. The news list and marquee get the new state
                    // only in their beans.
                    for (int i = 0; i < articleBeenMoreList.size(); i++) {
                        ArticleBeen articleBeen = articleBeenMoreList.get(i);
                        if(articleBeen.newsId.equals(newsId)){
                            if(isZan_article.equals("Y")){
                                articleBeen.userThumbs = "Y";
                                ImageView zanImage = (ImageView) listViews.get(i).findViewById(R.id.zan_image);
                                zanImage.setImageResource(R.mipmap.like_32);
                            }else{
                                articleBeen.userThumbs = "N";
                                ImageView zanImage = (ImageView) listViews.get(i).findViewById(R.id.zan_image);
                                zanImage.setImageResource(R.mipmap.like_nor_32);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Handles the four header and section buttons behind the same fast-click gate. Only the
     * location picker is started for a result.
     */
    @Override
    public void onClick(View view) {
        if(!ClickUtil.isFastClick()){
            return;
        }
        switch (view.getId()){
            case R.id.more_text: //资讯更多
                startActivity(new Intent(getContext(),RealActivity.class));
                break;
            case R.id.search_layout: //首页搜索
                startActivity(new Intent(getContext(),SearchActivity.class));
                break;
            case R.id.location_layout: //首页定位
                String city =   locationText.getText().toString().trim();
                Intent intent = new Intent(getContext(),SelectLocationActivity.class);
                // While the label still contains the 定位中 placeholder, an empty city is passed, so
                // the picker does not treat the placeholder as a real city.
                if(city.contains("定位中")){
                    intent.putExtra("city","");
                }else{
                    intent.putExtra("city",city);
                }
                startActivityForResult(intent,27188);
                break;
            case R.id.message_image:
                // The dot is hidden as soon as messages are opened. requestMessage can show it
                // again on a later call if the stored count differs from the received one.
                dotImage.setVisibility(View.GONE);
                Intent intent_message = new Intent(getContext(),MessageActivity.class);
                intent_message.putExtra("messageBeenArrayList",messageBeenArrayList);
                startActivity(intent_message);
                break;
        }
    }
}
