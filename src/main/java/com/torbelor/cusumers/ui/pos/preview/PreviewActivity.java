/*
 * Shows one product's detail screen as four pages, switched by the tab layouts in onViewClicked,
 * filled either from lists carried in the starting Intent or from a product-detail request to the
 * server. getIntentData picks the path. With a productBeen extra, requestProductDetaile parses the
 * response into the shared list and string fields and then calls setDetaileData. Without one, the
 * extras replace those fields, setData renders them after dropping a trailing entry from each file
 * list, and requestBusiness may load the company section on its own. Both render methods bind
 * adapters and chain image loads one at a time through index counters, and they push blocking
 * video-frame extraction onto a thread pool whose results are posted back to the main thread. Once
 * location permission is granted, initMap starts the location client; on the first fix the product
 * address is geocoded and marked, and onDestroy stops the client, the map and the pool.
 */
package com.torbelor.cusumers.ui.pos.preview;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mobile.androidplayer.SimplePlayerController;
import com.mobile.androidplayer.VideoPlayer;
import com.mobile.androidplayer.VideoPlayerManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.CommonUrl;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.home.been.EuipmentBeen;
import com.torbelor.cusumers.ui.pos.bind.been.ProductBeen;
import com.torbelor.cusumers.ui.pos.preview.adapter.BusinessDataAdapter;
import com.torbelor.cusumers.ui.pos.preview.adapter.LogicDataAdapter;
import com.torbelor.cusumers.ui.pos.preview.adapter.MonitorDataAdapter;
import com.torbelor.cusumers.ui.pos.preview.adapter.PakingAdapter;
import com.torbelor.cusumers.ui.pos.preview.adapter.PreviewBannerAdapter;
import com.torbelor.cusumers.ui.pos.preview.adapter.PreviewCompanyBannerAdapter;
import com.torbelor.cusumers.ui.pos.preview.adapter.PreviewMapBannerAdapter;
import com.torbelor.cusumers.ui.pos.preview.adapter.ProductAdapter;
import com.torbelor.cusumers.ui.pos.preview.adapter.ProductDataAdapter;
import com.torbelor.cusumers.ui.pos.preview.adapter.SuperviseDataAdapter;
import com.torbelor.cusumers.ui.pos.preview.adapter.TestDataAdapter;
import com.torbelor.cusumers.ui.pos.preview.adapter.TraceDataAdapter;
import com.torbelor.cusumers.ui.pos.preview.been.BusinessBeen;
import com.torbelor.cusumers.ui.pos.preview.been.BusinessFileDataBeen;
import com.torbelor.cusumers.ui.pos.preview.been.LogicDataBeen;
import com.torbelor.cusumers.ui.pos.preview.been.PreviewDataBeen;
import com.torbelor.cusumers.ui.pos.preview.been.SuperviseDataBeen;
import com.torbelor.cusumers.ui.pos.preview.been.TestDataBeen;
import com.torbelor.cusumers.ui.pos.publish.been.AtmosphereBeen;
import com.torbelor.cusumers.ui.pos.publish.been.CredentialsFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.FeatureFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.HumodityBeen;
import com.torbelor.cusumers.ui.pos.publish.been.MonitorBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PakingBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PakingFileDataBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductDataBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductFileDataBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductionBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PublishInfoDetaileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PublishInfoFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.QualityFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.SoilBeen;
import com.torbelor.cusumers.ui.pos.publish.been.TemperatureBeen;
import com.torbelor.cusumers.ui.pos.publish.been.TraceDataBeen;
import com.torbelor.cusumers.ui.pos.webview.PublishDetaileWebViewActivity;
import com.torbelor.cusumers.utils.ScreenlUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.NoScrollGridView;
import com.torbelor.cusumers.view.NoScrollListView;
import com.torbelor.cusumers.view.viewpager.AutoScrollViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are the state shared by the network callbacks, the pool tasks and the
 * main-thread rendering code. The list fields start empty, but on the Intent path getIntentData
 * replaces them with the lists read from the extras, so their contents depend on which path ran.
 */
public class PreviewActivity extends BaseLoginTitleActivity {

    PreviewBannerAdapter previewBannerAdapter;
    PreviewMapBannerAdapter previewMapBannerAdapter;
    PreviewCompanyBannerAdapter previewCompanyBannerAdapter;

    /**
     * File and row lists filled either from Intent extras or by the product response parser.
     * setData and setDetaileData bind them to adapters, and pool tasks later write cover bitmaps
     * into their video entries in place.
     */
    ArrayList<PublishInfoFileBeen> publishInfoFileBeenList = new ArrayList<>();
    ArrayList<QualityFileBeen> qualityFileBeenList = new ArrayList<>();
    ArrayList<CredentialsFileBeen> credentialsFileBeenList = new ArrayList<>();
    ArrayList<ProductFileBeen> productFileBeenList = new ArrayList<>();
    ArrayList<ProductionBeen> productionBeenList = new ArrayList<>();
    ArrayList<PakingBeen> pakingBeenList = new ArrayList<>();
    ArrayList<ProductDataBeen> productDataBeenList = new ArrayList<>();
    ArrayList<TraceDataBeen> traceDataBeenList = new ArrayList<>();
    /**
     * Key/value rows for the company section: company name, email and address, each added only
     * when its value is non-empty.
     */
    List<BusinessBeen> businessBeenList = new ArrayList<>();
    /**
     * Company banner files; only shop files of type 06, 07 or 08 are added here, by both response
     * parsers, and a file type seen twice adds two entries.
     */
    List<BusinessFileDataBeen> businessFileDataBeenList = new ArrayList<>();
    /**
     * Holds exactly three entries, in the order business, operating, productionMate, built by
     * setDetaileData or by requestBusiness; setCompanyBanner walks it in that order.
     */
    ArrayList<PreviewDataBeen> previewDataBeenList = new ArrayList<>();

    @InjectView(R.id.view_pager)
    AutoScrollViewPager viewPager;
    @InjectView(R.id.number_button)
    Button numberButton;
    @InjectView(R.id.map_view_pager)
    AutoScrollViewPager mapViewPager;
    @InjectView(R.id.map_number_button)
    Button mapNumberButton;
    @InjectView(R.id.map_button)
    Button mapButton;
    @InjectView(R.id.address_text)
    TextView addressText;
    @InjectView(R.id.list_layout_1)
    LinearLayout listLayout1;
    @InjectView(R.id.list_layout_2)
    LinearLayout listLayout2;
    @InjectView(R.id.list_layout_3)
    LinearLayout listLayout3;
    @InjectView(R.id.list_layout_4)
    LinearLayout listLayout4;
    @InjectView(R.id.baiduMap)
    MapView mMapView;
    @InjectView(R.id.check_layout1)
    RelativeLayout checkLayout1;
    @InjectView(R.id.check_layout2)
    RelativeLayout checkLayout2;
    @InjectView(R.id.check_layout3)
    RelativeLayout checkLayout3;


    /**
     * Read from the "isHome" extra; when true and no productBeen is passed, requestBusiness is not
     * called.
     */
    boolean isHome = false;
    /**
     * Marker icon used by the my-location configuration in initMap and by every marker added in
     * search and on the first fix, so it is created in onCreate before any map code can run.
     */
    BitmapDescriptor bitmap;
    BaiduMap mBaiduMap;
    /**
     * Position of the current marker: the device's first fix, replaced by the geocoded address
     * once the search succeeds.
     */
    LatLng point;
    LocationClient mLocationClient;
    /**
     * Created with the activity and registered on the location client in initMap; its callback
     * reads the fields below.
     */
    BDLocationListener myListener = new MyLocationListener();
    /**
     * Address from the Intent path; on the first fix it is geocoded in preference to
     * shopProductAdress.
     */
    String searchAddress;
    String province;
    String district;
    String city;
    ProductBeen productBeen;
    /**
     * Product address from the server response; geocoded on the first fix only when searchAddress
     * is empty.
     */
    String shopProductAdress;
    /**
     * Background executor for blocking work (video frame extraction and the detail-file chain);
     * created in onCreate and shut down in onDestroy.
     */
    ThreadPoolExecutor pool;
    /**
     * Index into publishInfoDetaileBeenList advanced by the addDetaileFile chain; it only moves
     * forward and is never reset, so the chain runs once per activity.
     */
    int current = 0;
    /**
     * Indexes for the quality, credentials and product image chains in setQuality, setcredent and
     * setProduct; each starts at 0 and advances after its image has been added.
     */
    int qutiCurrent = 0;
    int createCurret = 0;
    int productCurret = 0;

    @InjectView(R.id.company_view_pager)
    AutoScrollViewPager autoScrollViewPager;
    @InjectView(R.id.content_layout)
    LinearLayout contentLayout;
    @InjectView(R.id.testing_text)
    TextView testingText;
    @InjectView(R.id.link_text)
    TextView linkText;
    @InjectView(R.id.testing_layout)
    RelativeLayout testingLayout;
    @InjectView(R.id.link_layout)
    RelativeLayout linkLayout;
    @InjectView(R.id.testing_page_layout)
    LinearLayout testingPageLayout;
    @InjectView(R.id.map_page_layout)
    LinearLayout mapPageLayout;
    @InjectView(R.id.map_layout)
    RelativeLayout mapLayout;
    @InjectView(R.id.paking_white_layout)
    LinearLayout pakingWhiteLayout;
    @InjectView(R.id.paking_list_view)
    NoScrollListView pakingListView;
    @InjectView(R.id.product_white_layout)
    LinearLayout productWhiteLayout;

    @InjectView(R.id.product_list_view)
    NoScrollListView productListView;
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
    @InjectView(R.id.product_detaile_layout)
    LinearLayout productDetaileLayout;
    @InjectView(R.id.product_list_data_view)
    NoScrollListView productListDataView;
    @InjectView(R.id.trace_list_view)
    NoScrollListView traceListView;
    @InjectView(R.id.product_info_layout)
    RelativeLayout productInfoLayout;
    @InjectView(R.id.product_page_layout)
    LinearLayout productPageLayout;
    @InjectView(R.id.company_page_layout)
    LinearLayout companyPageLayout;
    @InjectView(R.id.company_layout)
    RelativeLayout companyLayout;
    @InjectView(R.id.company_number_button)
    Button companyNumberButton;
    @InjectView(R.id.feature_layout)
    LinearLayout featureLayout;
    @InjectView(R.id.map_web_view)
    WebView mapWebView;
    @InjectView(R.id.monitor_player_webview)
    WebView monitorWebView;
    @InjectView(R.id.soil_player_webview)
    WebView soilWebView;
    @InjectView(R.id.monitor_grid_view)
    NoScrollGridView monitorGridView;
    @InjectView(R.id.monitor_layout)
    LinearLayout monitorLayout;
    @InjectView(R.id.soil_layout)
    LinearLayout soilLayout;
    @InjectView(R.id.map_text_view)
    TextView mapTextView;
    /**
     * Detail files (productFileType 05), shown in listLayout4 by addDetaileFile; image entries may
     * carry a link that opens a web page on click.
     */
    ArrayList<PublishInfoDetaileBeen> publishInfoDetaileBeenList = new ArrayList<>();
    /**
     * Feature files (productFileType 06), shown in the map banner; on the Intent path the list
     * arrives with one trailing entry that setData removes.
     */
    ArrayList<FeatureFileBeen> featureFileBeenList = new ArrayList<>();
    @InjectView(R.id.product_name_text)
    TextView productNameText;

    @InjectView(R.id.product_intruduce_text)
    TextView productIntrudceText;

    @InjectView(R.id.company_text)
    TextView companyText;

    @InjectView(R.id.product_info_text)
    TextView productInfoText;

    @InjectView(R.id.company_linear_layout)
    LinearLayout companyLinearLayout;
    /**
     * Passed to requestPermissions once rendering or the product response is done; the outcome
     * reaches getPermissions, which starts the map only when nothing was denied.
     */
    String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};

    @InjectView(R.id.monitor_play_image)
    ImageView monitorPlayImage;
    @InjectView(R.id.banner_layout)
    RelativeLayout bannerLayout;
    @InjectView(R.id.logic_layout)
    LinearLayout logicLayout;
    @InjectView(R.id.supervise_layout)
    LinearLayout superviseLayout;
    @InjectView(R.id.test_layout)
    LinearLayout testLayout;
    @InjectView(R.id.business_layout)
    LinearLayout businessLayout;
    @InjectView(R.id.management_layout)
    LinearLayout managementLayout;
    @InjectView(R.id.product_layout)
    LinearLayout productLayout;

    /**
     * URLs of single shop files by shopFileType: 02 register, 03 grant, 04 open, 05 seniority, 09
     * hygiene, 10 operating, 11 productionMate, 12 taxMate; type 01 goes to business. A type that
     * appears twice keeps the later URL.
     */
    String register;
    String grant;
    String open;
    String seniority;
    String hygiene;
    String operating;
    String productionMate;
    String taxMate;
    /**
     * Customs, inspection and logistics values from the product response; each non-empty one
     * becomes a row in the logic, supervise or test list, which decides whether that section is
     * shown.
     */
    String quarantineNo;
    String customsNo;
    String inspectionOrg;
    String inspectionDate;
    String logisticsName;
    String logisticsNo;
    /**
     * "Y" shows the soil section; any other value, or none, hides it.
     */
    String isClimate;
    String originCountry;
    String shippingCountry;
    String loadingPort;
    String shippingType;
    String importPort;
    String bondedWarehouse;
    String originPlace;


    /**
     * Shop details copied from shopInfo by both parsers. Of these, shopName, shopEmail and
     * shopAdress feed the company rows and shopName also a product row; shopId is set only by
     * requestProductDetaile.
     */
    String supportTelno;
    String associatCredit;
    String shopAdress;
    String accountNum;
    String accountName;
    String supportUrl;
    String shopName;
    String shopId;
    String linkMan;
    String industryCode;
    String linkTelno;
    String accountbank;
    String isEnable;
    String linkClient;
    String shopUrl;
    String shopEmail;
    String shopProtection;
    String shopArt;
    String linkAdress;
    String shopFeature;
    String shopCredit;
    String shopTelno;
    /**
     * Texts shown in the product header and the features section; content is HTML and picks
     * between the WebView and the TextView.
     */
    String introduce;
    String productName;
    String business;
    String content;
    /**
     * Read from the "mapPath" extra on the Intent path and stored only.
     */
    String mapPath;

    @InjectView(R.id.business_list_view)
    NoScrollListView businessListView;

    @InjectView(R.id.logic_list_view)
    NoScrollListView logicListView;
    @InjectView(R.id.supervise_list_view)
    NoScrollListView superviseListView;
    @InjectView(R.id.test_list_view)
    NoScrollListView testListView;
    /**
     * Adapters are created inside setData or setDetaileData; the pool callbacks in getBitmapData
     * and reFreshPublishInfoCover use them, so they must exist before those tasks post back.
     */
    PakingAdapter pakingAdapter;
    ProductAdapter productAdapter;
    ProductDataAdapter productDataAdapter;
    BusinessDataAdapter businessDataAdapter;
    MonitorDataAdapter monitorDataAdapter;
    LogicDataAdapter logicDataAdapter;
    SuperviseDataAdapter superviseDataAdapter;
    TestDataAdapter testDataAdapter;
    TraceDataAdapter traceDataAdapter;

    ArrayList<MonitorBeen> monitorBeenList = new ArrayList<>();
    ArrayList<SoilBeen> soilBeenList = new ArrayList<>();
    ArrayList<AtmosphereBeen> atmosphereBeenList = new ArrayList<>();
    ArrayList<TemperatureBeen> temperatureBeenList = new ArrayList<>();
    ArrayList<HumodityBeen> humodityBeenList = new ArrayList<>();
    ArrayList<LogicDataBeen> logicDataBeenArrayList = new ArrayList<>();
    ArrayList<SuperviseDataBeen> superviseDataBeenArrayList = new ArrayList<>();
    ArrayList<TestDataBeen> testDataBeenArrayList = new ArrayList<>();
    /**
     * Monitoring devices (productCheck entries with checkType 01); the first one is marked
     * selected and its isEnable decides whether the monitor section is shown.
     */
    ArrayList<EuipmentBeen> euipmentBeenArrayList = new ArrayList<>();


    /**
     * Order matters here: inject binds the views before any of them is touched, and the marker
     * icon and the pool must exist before getIntentData, because on the Intent path setData runs
     * synchronously inside it and submits pool tasks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_preview);
        ButterKnife.inject(this);
        bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.location_56);
        // Ten core threads on an unbounded queue, so the pool never grows past ten and extra work
        // waits in the queue. The maximum of 100 and the DiscardPolicy only apply when execute is
        // rejected, which after shutdownNow in onDestroy means later submissions are dropped
        // without an exception.
        pool = new ThreadPoolExecutor(10, 100, 10,
                TimeUnit.MINUTES, new LinkedBlockingDeque<Runnable>(),
                new ThreadPoolExecutor.DiscardPolicy());
        setView();
        getIntentData();
        setWebSetting();
        setMonitorWebView();
        setSoilWebView();
    }

    /**
     * Sizes the four tab headers to a quarter of the screen width plus 12 dp each, and makes the
     * banner square.
     */
    private void setView() {
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        int dpW = dm.widthPixels;
        // Screen width in dp, then a quarter of it. Example: 1080 px at density 3 gives 360 dp, 90
        // dp per tab, and 102 dp once the 12 is added.
        float fitScreen = dpW / dm.density;
        fitScreen = fitScreen / 4;
        int pxIntW = (int) fitScreen + 12;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) testingLayout.getLayoutParams();
        // Converts the dp figure back to pixels for the layout params; with density 3, 102 dp
        // becomes 306 px. The same width is applied to all four tab layouts.
        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                pxIntW, getResources().getDisplayMetrics());
        testingLayout.setLayoutParams(params);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) linkLayout.getLayoutParams();
        params1.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                pxIntW, getResources().getDisplayMetrics());
        linkLayout.setLayoutParams(params1);

        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) productInfoLayout.getLayoutParams();
        params4.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                pxIntW, getResources().getDisplayMetrics());
        productInfoLayout.setLayoutParams(params4);

        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) companyLayout.getLayoutParams();
        params5.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                pxIntW, getResources().getDisplayMetrics());
        companyLayout.setLayoutParams(params5);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();
        // Banner height is set to the screen width in pixels, so the banner is square at any
        // screen size.
        params6.height = ScreenlUtil.getScreenWidth(this);
        bannerLayout.setLayoutParams(params6);
    }

    /**
     * Chooses the data source: the server path when a productBeen extra is present, the Intent
     * path otherwise. Each path renders exactly once.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        productBeen = intent.getParcelableExtra("productBeen");
        isHome = intent.getBooleanExtra("isHome", false);
        // Both sides of & are evaluated; the company request is sent only when the screen was not
        // opened as home and no product was passed. It runs alongside the Intent path, not instead
        // of it.
        if (!isHome & productBeen == null) {
            requestBusiness();
        }
        if (productBeen != null) {
            // The server path renders later, from the response callback, so nothing is drawn until
            // the request succeeds.
            requestProductDetaile(productBeen);
        } else {
            // Each extra replaces the field's initial empty list; the keys must match the ones the
            // starting screen used.
            publishInfoFileBeenList = intent.getParcelableArrayListExtra("publishInfoFileBeenList");
            productDataBeenList = intent.getParcelableArrayListExtra("productDataBeenList");
            traceDataBeenList = intent.getParcelableArrayListExtra("traceDataBeenList");
            qualityFileBeenList = intent.getParcelableArrayListExtra("qualityFileBeenList");
            credentialsFileBeenList = intent.getParcelableArrayListExtra("credentialsFileBeenList");
            productFileBeenList = intent.getParcelableArrayListExtra("productFileBeenList");
            mapPath = intent.getStringExtra("mapPath");
            searchAddress = intent.getStringExtra("searchAddress");
            productionBeenList = intent.getParcelableArrayListExtra("productionBeenList");
            pakingBeenList = intent.getParcelableArrayListExtra("pakingBeenList");
            publishInfoDetaileBeenList = intent.getParcelableArrayListExtra("publishInfoDetaileBeenList");
            featureFileBeenList = intent.getParcelableArrayListExtra("featureFileBeenList");
            content = intent.getStringExtra("content");
            monitorBeenList = intent.getParcelableArrayListExtra("monitorBeenList");
            soilBeenList = intent.getParcelableArrayListExtra("soilBeenList");
            atmosphereBeenList = intent.getParcelableArrayListExtra("atmosphereBeenList");
            temperatureBeenList = intent.getParcelableArrayListExtra("temperatureBeenList");
            humodityBeenList = intent.getParcelableArrayListExtra("humodityBeenList");
            logicDataBeenArrayList = intent.getParcelableArrayListExtra("logicDataBeenArrayList");
            superviseDataBeenArrayList = intent.getParcelableArrayListExtra("superviseDataBeenArrayList");
            testDataBeenArrayList = intent.getParcelableArrayListExtra("testDataBeenArrayList");
            euipmentBeenArrayList = intent.getParcelableArrayListExtra("euipmentBeenArrayList");
            isClimate = intent.getStringExtra("isClimate");
            productName = intent.getStringExtra("productName");
            introduce = intent.getStringExtra("introduce");

            // Drops the last file entry of every production and packing item, the same trailing
            // entry that setData drops from the top-level lists. Each item's file list must be
            // non-empty here, since the last index is removed without a check.
            for (int i = 0; i < productionBeenList.size(); i++) {
                ProductionBeen productionBeen = productionBeenList.get(i);
                productionBeen.productFileDataBeenList.remove((productionBeen.productFileDataBeenList.size() - 1));
            }
            for (int j = 0; j < pakingBeenList.size(); j++) {
                PakingBeen pakingBeen = pakingBeenList.get(j);
                pakingBeen.pakingFileDataBeenList.remove((pakingBeen.pakingFileDataBeenList.size() - 1));
            }
            // Renders on the calling thread straight away, because all data is already in hand.
            setData();
        }
    }

    //初始化webView控件
    private void setWebSetting() {
        //支持js
        mapWebView.getSettings().setJavaScriptEnabled(true);
        // mapWebView renders the content HTML only when that text contains an img tag. JavaScript
        // and DOM storage let the HTML's scripts run, and LOAD_NO_CACHE makes every load go to the
        // source.
        mapWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        mapWebView.getSettings().setLoadWithOverviewMode(true);
        //其他细节操作
        mapWebView.getSettings().setDomStorageEnabled(true);  //开启 DOM storage API 功能
        mapWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //关闭webview中缓存
        mapWebView.getSettings().setLoadsImagesAutomatically(true);//自动加载图片
        mapWebView.getSettings().setAllowFileAccess(true);  //设置可以访问文件
        mapWebView.getSettings().setUseWideViewPort(true);  //将图片调整到适合webView的大小
        mapWebView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        mapWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);  //支持插件
        // The client overrides only to call the defaults, so navigation and page events behave as
        // in a plain WebViewClient.
        mapWebView.setWebViewClient(new WebViewClient() {//在webview中跳转网页
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

            }
        });
        // File chooser calls are intercepted here; onShowFileChooser returns true without opening
        // any picker.
        mapWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                super.openFileChooser(valueCallback, acceptType, capture);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                return true;
            }
        });
    }

    //初始化webView控件
    private void setMonitorWebView() {
        //支持js
        monitorWebView.getSettings().setJavaScriptEnabled(true);
        // monitorWebView hosts the device video page loaded in setData or setDetaileData; the play
        // button drives it through changeVideoUrl in onViewClicked.
        monitorWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        monitorWebView.getSettings().setLoadWithOverviewMode(true);
        //其他细节操作
        monitorWebView.getSettings().setDomStorageEnabled(true);  //开启 DOM storage API 功能
        monitorWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //关闭webview中缓存
        monitorWebView.getSettings().setLoadsImagesAutomatically(true);//自动加载图片
        monitorWebView.getSettings().setAllowFileAccess(true);  //设置可以访问文件
        monitorWebView.getSettings().setUseWideViewPort(true);  //将图片调整到适合webView的大小
        monitorWebView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        // Exposes JSInterface to page script under the name videoStop, so the page can call
        // videoStop.onVideoStop() to bring back the play image when playback stops.
        monitorWebView.addJavascriptInterface(new JSInterface(), "videoStop");
        monitorWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);  //支持插件
        monitorWebView.setWebViewClient(new WebViewClient() {//在webview中跳转网页
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

            }
        });
        monitorWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                super.openFileChooser(valueCallback, acceptType, capture);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                return true;
            }
        });
    }

    //初始化webView控件
    private void setSoilWebView() {
        //支持js
        soilWebView.getSettings().setJavaScriptEnabled(true);
        // soilWebView hosts the soil page, which is loaded with a shopId query value and shown
        // only when isClimate is "Y".
        soilWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        soilWebView.getSettings().setLoadWithOverviewMode(true);
        //其他细节操作
        soilWebView.getSettings().setDomStorageEnabled(true);  //开启 DOM storage API 功能
        soilWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //关闭webview中缓存
        soilWebView.getSettings().setLoadsImagesAutomatically(true);//自动加载图片
        soilWebView.getSettings().setAllowFileAccess(true);  //设置可以访问文件
        soilWebView.getSettings().setUseWideViewPort(true);  //将图片调整到适合webView的大小
        soilWebView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        // Same bridge as the monitor page; both pages share the single monitorPlayImage through
        // their own JSInterface instances.
        soilWebView.addJavascriptInterface(new JSInterface(), "videoStop");
        soilWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);  //支持插件
        soilWebView.setWebViewClient(new WebViewClient() {//在webview中跳转网页
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

            }
        });
        soilWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                super.openFileChooser(valueCallback, acceptType, capture);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                return true;
            }
        });
    }

    /**
     * Requests one product's details, parses every part of the response into the shared fields and
     * lists, then renders the server path and asks for location permission.
     */
    private void requestProductDetaile(ProductBeen productBeen) {
        FormBody.Builder builder = new FormBody.Builder();
        // The product is identified only by its shopProductId; the rest of the ProductBeen is not
        // sent.
        builder.add("shopProductId", productBeen.shopProductId);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_USER_PRODUCT, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isTimeOut) {
                // Only a timeout shows a toast; other network failures leave the screen empty
                // without a message.
                if (isTimeOut) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String string) {
                Log.e("获取产品详情:", string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // Any result other than CommonResult.RESULT_OK shows the response title as a
                    // toast and renders nothing.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                        // getString and getJSONObject throw JSONException for an absent key, which
                        // jumps to the catch below. The fields and lists filled before that key
                        // keep their values, and nothing is rendered.
                        String shopProductPeriod = jsonObject2.getString("shopProductPeriod");
                        String shopProductBar = jsonObject2.getString("shopProductBar");
                        String shopProductDealer = jsonObject2.getString("shopProductDealer");
                        // The value is discarded, but the key is still required: a response
                        // without it ends the parse here.
                        jsonObject2.getString("shopProductId");
                        jsonObject2.getString("shopProductDes");
                        String shopProductPrice = jsonObject2.getString("shopProductPrice");
                        String shopProductSpec = jsonObject2.getString("shopProductSpec");
                        String shopProductPut = jsonObject2.getString("shopProductPut");
                        jsonObject2.getString("shopProductSecurity");
                        String shopProductIntr = jsonObject2.getString("shopProductIntr");
                        String shopProductSale = jsonObject2.getString("shopProductSale");
                        jsonObject2.getString("shopProductLoation");
                        String shopProductName = jsonObject2.getString("shopProductName");
                        jsonObject2.getString("shopProductImg");
                        jsonObject2.getString("shopProductTime");
                        jsonObject2.getString("isOver");
                        String productTypeName = jsonObject2.getString("productTypeName");
                        String shopProductPlace = jsonObject2.getString("shopProductPlace");
                        shopProductAdress = jsonObject2.getString("shopProductAdress");
                        String shopProductBrand = jsonObject2.getString("shopProductBrand");
                        jsonObject2.getString("shopProductDate");
                        jsonObject2.getString("productTypeId");
                        String dealerAddress = jsonObject2.getString("dealerAddress");
                        String dealerTelNo = jsonObject2.getString("dealerTelNo");
                        jsonObject2.getString("shopProductPeriodUnit");
                        content = jsonObject2.getString("shopProductPlaceDesc");
                        originCountry = jsonObject2.getString("originCountry");
                        shippingCountry = jsonObject2.getString("shippingCountry");
                        loadingPort = jsonObject2.getString("loadingPort");
                        shippingType = jsonObject2.getString("shippingType");
                        importPort = jsonObject2.getString("importPort");
                        bondedWarehouse = jsonObject2.getString("bondedWarehouse");
                        originPlace = jsonObject2.getString("originPlace");
                        quarantineNo = jsonObject2.getString("quarantineNo");
                        customsNo = jsonObject2.getString("customsNo");
                        inspectionOrg = jsonObject2.getString("inspectionOrg");
                        inspectionDate = jsonObject2.getString("inspectionDate");
                        logisticsName = jsonObject2.getString("logisticsName");
                        logisticsNo = jsonObject2.getString("logisticsNo");
                        isClimate = jsonObject2.getString("isClimate");
                        // Only checkType "01" entries become monitoring devices; other check types
                        // are skipped, and checkUrl becomes the device's equipmentUrl.
                        JSONArray jsonArray3 = jsonObject2.getJSONArray("productCheck");
                        for (int i = 0; i < jsonArray3.length(); i++) {
                            JSONObject jsonObject5 = jsonArray3.getJSONObject(i);
                            if (jsonObject5.getString("checkType").equals("01")) {
                                EuipmentBeen euipmentBeen = new EuipmentBeen();
                                euipmentBeen.equipmentUrl = jsonObject5.getString("checkUrl");
                                euipmentBeen.equipmentDesc = jsonObject5.getString("equipmentDesc");
                                euipmentBeen.equipmentName = jsonObject5.getString("equipmentName");
                                euipmentBeen.equipmenArea = jsonObject5.getString("equipmenArea");
                                euipmentBeen.isEnable = jsonObject5.getString("isEnable");
                                euipmentBeen.equipmentId = jsonObject5.getString("equipmentId");
                                euipmentBeen.equipmentParameter = jsonObject5.getString("equipmentParameter");
                                euipmentBeenArrayList.add(euipmentBeen);
                            }
                        }
                        // Files are routed by productFileType: 01 banner, 02 quality, 03
                        // credentials, 04 product files, 05 detail files with a link, 06 feature
                        // files; other types are ignored. productUrlType "01" marks an image,
                        // anything else a video.
                        JSONArray jsonArray = jsonObject2.getJSONArray("productFile");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            if (jsonObject1.getString("productFileType").equals("01")) {
                                PublishInfoFileBeen fileBeen = new PublishInfoFileBeen();
                                fileBeen.url = jsonObject1.getString("productFileUrl");
                                fileBeen.isUpload = false;
                                if (jsonObject1.getString("productUrlType").equals("01")) {
                                    fileBeen.isImage = true;
                                } else {
                                    fileBeen.isImage = false;
                                }
                                publishInfoFileBeenList.add(fileBeen);
                            } else if (jsonObject1.getString("productFileType").equals("02")) {
                                QualityFileBeen qualityFileBeen = new QualityFileBeen();
                                qualityFileBeen.url = jsonObject1.getString("productFileUrl");
                                qualityFileBeen.isUpload = false;
                                qualityFileBeenList.add(qualityFileBeen);
                            } else if (jsonObject1.getString("productFileType").equals("03")) {
                                CredentialsFileBeen credentialsFileBeen = new CredentialsFileBeen();
                                credentialsFileBeen.url = jsonObject1.getString("productFileUrl");
                                credentialsFileBeen.isUpload = false;
                                credentialsFileBeenList.add(credentialsFileBeen);
                            } else if (jsonObject1.getString("productFileType").equals("04")) {
                                ProductFileBeen productFileBeen = new ProductFileBeen();
                                productFileBeen.url = jsonObject1.getString("productFileUrl");
                                productFileBeen.isUpload = false;
                                productFileBeenList.add(productFileBeen);
                            } else if (jsonObject1.getString("productFileType").equals("05")) {
                                PublishInfoDetaileBeen fileBeen = new PublishInfoDetaileBeen();
                                fileBeen.url = jsonObject1.getString("productFileUrl");
                                fileBeen.isUpload = false;
                                fileBeen.link = jsonObject1.getString("productFileLink");
                                if (jsonObject1.getString("productUrlType").equals("01")) {
                                    fileBeen.isImage = true;
                                } else {
                                    fileBeen.isImage = false;
                                }
                                publishInfoDetaileBeenList.add(fileBeen);
                            } else if (jsonObject1.getString("productFileType").equals("06")) {
                                FeatureFileBeen fileBeen = new FeatureFileBeen();
                                fileBeen.url = jsonObject1.getString("productFileUrl");
                                fileBeen.isUpload = false;
                                if (jsonObject1.getString("productUrlType").equals("01")) {
                                    fileBeen.isImage = true;
                                } else {
                                    fileBeen.isImage = false;
                                }
                                featureFileBeenList.add(fileBeen);
                            }
                        }
                        // productWrap is optional. wrapType "01" makes a production step; any
                        // other value makes a packing step. Every producWraptFile entry is kept,
                        // unlike the Intent path, which drops the last one.
                        if (jsonObject2.has("productWrap")) {
                            JSONArray jsonArray1 = jsonObject2.getJSONArray("productWrap");
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                                if (jsonObject1.getString("wrapType").equals("01")) {
                                    ProductionBeen productionBeen = new ProductionBeen();
                                    productionBeen.name = jsonObject1.getString("wrapName");
                                    productionBeen.operator = jsonObject1.getString("wrapUser");
                                    productionBeen.date = jsonObject1.getString("wrapTime");
                                    JSONArray jsonArray2 = jsonObject1.getJSONArray("producWraptFile");
                                    for (int j = 0; j < jsonArray2.length(); j++) {
                                        JSONObject jsonObject3 = jsonArray2.getJSONObject(j);
                                        ProductFileDataBeen productionFileBeen = new ProductFileDataBeen();
                                        productionFileBeen.url = jsonObject3.getString("wrapFileUrl");
                                        if (jsonObject3.getString("wrapFileType").equals("01")) {
                                            productionFileBeen.isImage = true;
                                        } else {
                                            productionFileBeen.isImage = false;
                                        }
                                        productionBeen.productFileDataBeenList.add(productionFileBeen);
                                    }
                                    productionBeenList.add(productionBeen);
                                } else {
                                    PakingBeen pakingBeen = new PakingBeen();
                                    pakingBeen.name = jsonObject1.getString("wrapName");
                                    pakingBeen.operator = jsonObject1.getString("wrapUser");
                                    pakingBeen.date = jsonObject1.getString("wrapTime");
                                    JSONArray jsonArray2 = jsonObject1.getJSONArray("producWraptFile");
                                    for (int j = 0; j < jsonArray2.length(); j++) {
                                        JSONObject jsonObject3 = jsonArray2.getJSONObject(j);
                                        PakingFileDataBeen pakingFileDataBeen = new PakingFileDataBeen();
                                        pakingFileDataBeen.url = jsonObject3.getString("wrapFileUrl");
                                        if (jsonObject3.getString("wrapFileType").equals("01")) {
                                            pakingFileDataBeen.isImage = true;
                                        } else {
                                            pakingFileDataBeen.isImage = false;
                                        }
                                        pakingBeen.pakingFileDataBeenList.add(pakingFileDataBeen);
                                    }
                                    pakingBeenList.add(pakingBeen);
                                }
                            }
                        }
                        // shopInfo and its shopFile array are required keys; a response without
                        // them stops the parse before any row lists are built.
                        JSONObject shopInfo = jsonObject2.getJSONObject("shopInfo");
                        supportTelno = shopInfo.getString("supportTelno");
                        associatCredit = shopInfo.getString("associatCredit");
                        shopAdress = shopInfo.getString("shopAdress");
                        accountNum = shopInfo.getString("accountNum");
                        accountName = shopInfo.getString("accountName");
                        supportUrl = shopInfo.getString("supportUrl");
                        shopName = shopInfo.getString("shopName");
                        shopId = shopInfo.getString("shopId");
                        linkMan = shopInfo.getString("linkMan");
                        industryCode = shopInfo.getString("industryCode");
                        linkTelno = shopInfo.getString("linkTelno");
                        accountbank = shopInfo.getString("accountbank");
                        isEnable = shopInfo.getString("isEnable");
                        linkClient = shopInfo.getString("linkClient");
                        shopUrl = shopInfo.getString("shopUrl");
                        shopEmail = shopInfo.getString("shopEmail");
                        shopProtection = shopInfo.getString("shopProtection");
                        shopArt = shopInfo.getString("shopArt");
                        linkAdress = shopInfo.getString("linkAdress");
                        shopFeature = shopInfo.getString("shopFeature");
                        shopCredit = shopInfo.getString("shopCredit");
                        shopTelno = shopInfo.getString("shopTelno");
                        // Types 01–05 and 09–12 only set the matching URL field; types 06, 07 and
                        // 08 are added to businessFileDataBeenList, which feeds the company
                        // banner.
                        JSONArray jsonArray2 = shopInfo.getJSONArray("shopFile");
                        for (int i = 0; i < jsonArray2.length(); i++) {
                            JSONObject jsonObject1 = jsonArray2.getJSONObject(i);
                            if (jsonObject1.getString("shopFileType").equals("01")) {
                                business = jsonObject1.getString("shopFileUrl");
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = business;
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                            } else if (jsonObject1.getString("shopFileType").equals("02")) {
                                register = jsonObject1.getString("shopFileUrl");
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = register;
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                            } else if (jsonObject1.getString("shopFileType").equals("03")) {
                                grant = jsonObject1.getString("shopFileUrl");
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = grant;
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                            } else if (jsonObject1.getString("shopFileType").equals("04")) {
                                open = jsonObject1.getString("shopFileUrl");
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = open;
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                            } else if (jsonObject1.getString("shopFileType").equals("05")) {
                                seniority = jsonObject1.getString("shopFileUrl");
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = seniority;
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                            } else if (jsonObject1.getString("shopFileType").equals("06")) {
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = jsonObject1.getString("shopFileUrl");
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                                businessFileDataBeenList.add(businessFileDataBeen);
                            } else if (jsonObject1.getString("shopFileType").equals("07")) {
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = jsonObject1.getString("shopFileUrl");
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                                businessFileDataBeenList.add(businessFileDataBeen);
                            } else if (jsonObject1.getString("shopFileType").equals("08")) {
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = jsonObject1.getString("shopFileUrl");
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                                businessFileDataBeenList.add(businessFileDataBeen);
                            } else if (jsonObject1.getString("shopFileType").equals("09")) {
                                hygiene = jsonObject1.getString("shopFileUrl");
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = hygiene;
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                            } else if (jsonObject1.getString("shopFileType").equals("10")) {
                                operating = jsonObject1.getString("shopFileUrl");
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = operating;
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                            } else if (jsonObject1.getString("shopFileType").equals("11")) {
                                productionMate = jsonObject1.getString("shopFileUrl");
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = productionMate;
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                            } else if (jsonObject1.getString("shopFileType").equals("12")) {
                                taxMate = jsonObject1.getString("shopFileUrl");
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = taxMate;
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                            }
                        }

                        // Logistics rows are added in a fixed order and only for non-empty values,
                        // so an empty list hides the whole logistics section in setDetaileData.
                        if (!StringFormatUtil.isStringEmpty(originCountry)) {
                            LogicDataBeen logicDataBeen = new LogicDataBeen();
                            logicDataBeen.key = "原产国（地区）";
                            logicDataBeen.value = originCountry;
                            logicDataBeenArrayList.add(logicDataBeen);
                        }
                        if (!StringFormatUtil.isStringEmpty(shippingCountry)) {
                            LogicDataBeen logicDataBeen = new LogicDataBeen();
                            logicDataBeen.key = "起运国（地区）";
                            logicDataBeen.value = shippingCountry;
                            logicDataBeenArrayList.add(logicDataBeen);
                        }
                        if (!StringFormatUtil.isStringEmpty(loadingPort)) {
                            LogicDataBeen logicDataBeen = new LogicDataBeen();
                            logicDataBeen.key = "装货港";
                            logicDataBeen.value = loadingPort;
                            logicDataBeenArrayList.add(logicDataBeen);
                        }
                        if (!StringFormatUtil.isStringEmpty(shippingType)) {
                            LogicDataBeen logicDataBeen = new LogicDataBeen();
                            logicDataBeen.key = "运输方式";
                            logicDataBeen.value = shippingType;
                            logicDataBeenArrayList.add(logicDataBeen);
                        }
                        if (!StringFormatUtil.isStringEmpty(importPort)) {
                            LogicDataBeen logicDataBeen = new LogicDataBeen();
                            logicDataBeen.key = "进口口岸";
                            logicDataBeen.value = importPort;
                            logicDataBeenArrayList.add(logicDataBeen);
                        }
                        if (!StringFormatUtil.isStringEmpty(bondedWarehouse)) {
                            LogicDataBeen logicDataBeen = new LogicDataBeen();
                            logicDataBeen.key = "保税仓";
                            logicDataBeen.value = bondedWarehouse;
                            logicDataBeenArrayList.add(logicDataBeen);
                        }
                        if (!StringFormatUtil.isStringEmpty(originPlace)) {
                            LogicDataBeen logicDataBeen = new LogicDataBeen();
                            logicDataBeen.key = "原产地";
                            logicDataBeen.value = originPlace;
                            logicDataBeenArrayList.add(logicDataBeen);
                        }
                        if (!StringFormatUtil.isStringEmpty(logisticsName)) {
                            LogicDataBeen logicDataBeen = new LogicDataBeen();
                            logicDataBeen.key = "物流公司";
                            logicDataBeen.value = logisticsName;
                            logicDataBeenArrayList.add(logicDataBeen);
                        }
                        if (!StringFormatUtil.isStringEmpty(logisticsNo)) {
                            LogicDataBeen logicDataBeen = new LogicDataBeen();
                            logicDataBeen.key = "物流单号";
                            logicDataBeen.value = logisticsNo;
                            logicDataBeenArrayList.add(logicDataBeen);
                        }
                        // The two declaration numbers form the supervise rows, again only when
                        // non-empty.
                        if (!StringFormatUtil.isStringEmpty(quarantineNo)) {
                            SuperviseDataBeen superviseDataBeen = new SuperviseDataBeen();
                            superviseDataBeen.key = "检验检疫申报单号";
                            superviseDataBeen.value = quarantineNo;
                            superviseDataBeenArrayList.add(superviseDataBeen);
                        }
                        if (!StringFormatUtil.isStringEmpty(customsNo)) {
                            SuperviseDataBeen superviseDataBeen = new SuperviseDataBeen();
                            superviseDataBeen.key = "中国海关申报单号";
                            superviseDataBeen.value = customsNo;
                            superviseDataBeenArrayList.add(superviseDataBeen);
                        }
                        // Inspection organisation and date form the test rows under the same rule.
                        if (!StringFormatUtil.isStringEmpty(inspectionOrg)) {
                            TestDataBeen testDataBeen = new TestDataBeen();
                            testDataBeen.key = "送检机构";
                            testDataBeen.value = inspectionOrg;
                            testDataBeenArrayList.add(testDataBeen);
                        }
                        if (!StringFormatUtil.isStringEmpty(inspectionDate)) {
                            TestDataBeen testDataBeen = new TestDataBeen();
                            testDataBeen.key = "送检时间";
                            testDataBeen.value = inspectionDate;
                            testDataBeenArrayList.add(testDataBeen);
                        }

                        // Unlike the filtered lists above, the product rows always hold nine
                        // entries, empty values included. The price gets the 元 suffix, so "12.5"
                        // is shown as "12.5元".
                        productName = shopProductName;
                        introduce = shopProductIntr;
                        ProductDataBeen productDataBeen = new ProductDataBeen();
                        productDataBeen.key = "产品品牌";
                        productDataBeen.value = shopProductBrand;
                        productDataBeenList.add(productDataBeen);
                        ProductDataBeen productDataBeen1 = new ProductDataBeen();
                        productDataBeen1.key = "产品产地";
                        productDataBeen1.value = shopProductPlace;
                        productDataBeenList.add(productDataBeen1);
                        ProductDataBeen productDataBeen2 = new ProductDataBeen();
                        productDataBeen2.key = "保质期";
                        productDataBeen2.value = shopProductPeriod;
                        productDataBeenList.add(productDataBeen2);
                        ProductDataBeen productDataBeen3 = new ProductDataBeen();
                        productDataBeen3.key = "产品价格";
                        productDataBeen3.value = shopProductPrice + "元";
                        productDataBeenList.add(productDataBeen3);
                        ProductDataBeen productDataBeen4 = new ProductDataBeen();
                        productDataBeen4.key = "产品规格";
                        productDataBeen4.value = shopProductSpec;
                        productDataBeenList.add(productDataBeen4);
                        ProductDataBeen productDataBeen5 = new ProductDataBeen();
                        productDataBeen5.key = "产品分类";
                        productDataBeen5.value = productTypeName;
                        productDataBeenList.add(productDataBeen5);
                        ProductDataBeen productDataBeen6 = new ProductDataBeen();
                        productDataBeen6.key = "产品条码";
                        productDataBeen6.value = shopProductBar;
                        productDataBeenList.add(productDataBeen6);
                        ProductDataBeen productDataBeen7 = new ProductDataBeen();
                        productDataBeen7.key = "产品销量";
                        productDataBeen7.value = shopProductSale;
                        productDataBeenList.add(productDataBeen7);
                        ProductDataBeen productDataBeen8 = new ProductDataBeen();
                        productDataBeen8.key = "生产企业名称";
                        productDataBeen8.value = shopName;
                        productDataBeenList.add(productDataBeen8);

                        // The trace list always holds four rows: area, dealer, dealer address and
                        // dealer phone.
                        TraceDataBeen traceDataBeen = new TraceDataBeen();
                        traceDataBeen.key = "投放地区";
                        traceDataBeen.value = shopProductPut;
                        traceDataBeenList.add(traceDataBeen);
                        TraceDataBeen traceDataBeen1 = new TraceDataBeen();
                        traceDataBeen1.key = "经销商";
                        traceDataBeen1.value = shopProductDealer;
                        traceDataBeenList.add(traceDataBeen1);
                        TraceDataBeen traceDataBeen2 = new TraceDataBeen();
                        traceDataBeen2.key = "经销商地址";
                        traceDataBeen2.value = dealerAddress;
                        traceDataBeenList.add(traceDataBeen2);
                        TraceDataBeen traceDataBeen3 = new TraceDataBeen();
                        traceDataBeen3.key = "经销商电话";
                        traceDataBeen3.value = dealerTelNo;
                        traceDataBeenList.add(traceDataBeen3);

                        // Renders with the lists filled above and builds previewDataBeenList from
                        // business, operating and productionMate, so it must come after the
                        // shopFile loop.
                        setDetaileData();

                        // The company banner gets its adapter here on the server path;
                        // getCompanyBitmapData later relies on this adapter existing.
                        previewCompanyBannerAdapter = new PreviewCompanyBannerAdapter(PreviewActivity.this);
                        previewCompanyBannerAdapter.setData((ArrayList<BusinessFileDataBeen>) businessFileDataBeenList,
                                autoScrollViewPager,scrollView);
                        autoScrollViewPager.setAdapter(previewCompanyBannerAdapter);
                        // The counter starts at "1/n"; with no type 06–08 files it shows "1/0".
                        companyNumberButton.setText("1/" + businessFileDataBeenList.size());
                        autoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                setCompanyPointStatus(position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                        // Company rows are added only for non-empty values; setDetaileData does
                        // not build this list.
                        if (!StringFormatUtil.isStringEmpty(shopName)) {
                            BusinessBeen businessBeen = new BusinessBeen();
                            businessBeen.key = "企业名称";
                            businessBeen.value = shopName;
                            businessBeenList.add(businessBeen);
                        }

                        if (!StringFormatUtil.isStringEmpty(shopEmail)) {
                            BusinessBeen businessBeen = new BusinessBeen();
                            businessBeen.key = "企业邮箱";
                            businessBeen.value = shopEmail;
                            businessBeenList.add(businessBeen);
                        }

                        if (!StringFormatUtil.isStringEmpty(shopAdress)) {
                            BusinessBeen businessBeen = new BusinessBeen();
                            businessBeen.key = "企业地址";
                            businessBeen.value = shopAdress;
                            businessBeenList.add(businessBeen);
                        }

                        businessDataAdapter = new BusinessDataAdapter(PreviewActivity.this);
                        businessDataAdapter.setData(businessBeenList);
                        businessListView.setAdapter(businessDataAdapter);
                        // Permission is requested only after a successful parse, so by the time
                        // the first location fix arrives shopProductAdress is already set for the
                        // geocode.
                        requestPermissions(permissions);
                    } else {
                        // An error result shows its title; the screen keeps its empty layout.
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Releases every Jzvd player, stops the location client if initMap created one, destroys the
     * map view, and interrupts pool tasks; tasks still queued never run and later submissions are
     * discarded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mMapView.onDestroy();
        pool.shutdownNow();
    }

    /**
     * Restarts the three banners' auto scroll each time the screen returns; the null checks cover
     * views that were not bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewPager != null) {
            viewPager.startAutoScroll();
        }
        if (autoScrollViewPager != null) {
            autoScrollViewPager.startAutoScroll();
        }
        if (mapViewPager != null) {
            mapViewPager.startAutoScroll();
        }
    }

    /**
     * Releases the shared VideoPlayerManager player when the screen is no longer visible, so a
     * video does not keep playing in the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        VideoPlayerManager.instance().releaseVideoPlayer();
    }


    /**
     * The video manager gets the back press first; if it handles it, the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (VideoPlayerManager.instance().onBackPressd())
            return;
        super.onBackPressed();
    }

    /**
     * Auto scroll is stopped before super.onPause so the banners stop paging while hidden;
     * onResume restarts them.
     */
    @Override
    public void onPause() {
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
        if (autoScrollViewPager != null) {
            autoScrollViewPager.stopAutoScroll();
        }
        if (mapViewPager != null) {
            mapViewPager.stopAutoScroll();
        }
        super.onPause();
    }

    /**
     * With nothing denied the map and location client start; otherwise a dialog offers the app's
     * system settings page, and cancelling leaves the map without a location.
     */
    @Override
    public void getPermissions(boolean denied) {
        super.getPermissions(denied);
        if (!denied) {
            initMap();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("请开启位置权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            // Opens this app's details page in system settings through a package:
                            // URI built from getPackageName.
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package",
                                    getPackageName(), null));
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    /**
     * Sets up the map layer and a location client. The option and the listener are applied before
     * start so the first fix is not missed, and requestLocation asks for a fix straight away.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        MyLocationConfiguration configuration
                = new MyLocationConfiguration
                (MyLocationConfiguration.LocationMode.NORMAL, false, bitmap, 0, 0);
        mBaiduMap.setMyLocationConfigeration(configuration);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        // 通过LocationClientOption设置LocationClient相关参数
        initLocation();
        // 注册定位监听
        mLocationClient.registerLocationListener(myListener);
        // 开启定位
        mLocationClient.start();
        mLocationClient.requestLocation();
    }

    /**
     * Asks for high-accuracy fixes with address details every 1000 ms in bd09ll coordinates, the
     * system the Baidu map draws in. Address details are needed because the listener reads the
     * province, city and district from each fix.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.setOpenGps(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }


    /**
     * Geocodes an address and, on success, moves the map to it with a single marker. The province
     * from the first fix is passed as the city filter.
     */
    private void search(String address) {
        final GeoCoder geoCoder = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // The GeoCoder is created per search and destroyed as soon as its one result
                // arrives, before any other check.
                geoCoder.destroy();
                // Results can arrive after the activity has finished, and then the map is not
                // touched.
                if (isDestroyed()) {
                    return;
                }
                // On failure isFirstLoc is set back to true and the client restarts, so the next
                // fix goes through first-fix handling again and repeats the search.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    isResult = false;
                    isFirstLoc = true;
                    mLocationClient.restart();
                    showMessage("没有检测到结果");
                } else {
                    // Clearing first keeps exactly one marker; the map then animates to the
                    // address at zoom 18.
                    mBaiduMap.clear();
                    point = new LatLng(result.getLocation().latitude, result.getLocation().longitude);
                    OverlayOptions overlayOptions = new MarkerOptions().position(point).icon(bitmap);
                    mBaiduMap.addOverlay(overlayOptions);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(point).zoom(18.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

            }
        };
        geoCoder.setOnGetGeoCodeResultListener(listener);
        geoCoder.geocode(new GeoCodeOption().city(province).address(address));
    }

    /**
     * Grabs one frame of a video to use as its cover. It opens the source and blocks, so every
     * caller runs it on a pool thread. It returns null for an empty URL, and the spfm placeholder
     * when opening or reading the source throws a RuntimeException.
     */
    public Bitmap getBitmapFormUrl(String url) {
        // An empty URL returns null, and the callers then store null as the cover.
        if (StringFormatUtil.isStringEmpty(url)) {
            return null;
        }
        Bitmap bitmap;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // On API 14 and later the URL overload with a header map is used, here an empty
                // map.
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            // getFrameAtTime with no arguments returns a frame the platform picks as
            // representative.
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException ex) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.spfm);
            ex.printStackTrace();
        } finally {
            try {
                // If releasing throws, the placeholder replaces the result even when a frame was
                // already read.
                retriever.release();
            } catch (IllegalArgumentException | java.io.IOException ex) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.spfm);
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * True until the first fix has been handled; a failed geocode sets it back to true so
     * centering and search run again.
     */
    boolean isFirstLoc = true; // 是否首次定位
    /**
     * Set false when a geocode fails and true again after a first fix has been handled.
     */
    boolean isResult = true;

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Runs for every fix, about once a second given the scan span. It always updates the
         * my-location data, but only the first fix (or the first after a failed geocode) centers
         * the map, places the marker and starts the search.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // The my-location layer is switched off after each update, so only the added marker
            // marks the place.
            mBaiduMap.setMyLocationEnabled(false);
            if (isFirstLoc) {
                isFirstLoc = false;
                point = new LatLng(location.getLatitude(), location.getLongitude());
                // Jumps, without animation, to the device at zoom 18 with a marker; a successful
                // search later replaces both.
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(point, 18f);
                mBaiduMap.setMapStatus(mapStatusUpdate);
                mBaiduMap.clear();
                OverlayOptions overlayOptions = new MarkerOptions().position(point).icon(bitmap);
                mBaiduMap.addOverlay(overlayOptions);
                // GPS, network and offline fixes are handled the same way: the region is stored,
                // and searchAddress is geocoded if non-empty, otherwise shopProductAdress. The
                // address line shows the address that was searched.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    province = location.getProvince();
                    district = location.getDistrict();
                    city = location.getCity();
                    if (!StringFormatUtil.isStringEmpty(searchAddress)) {
                        search(searchAddress);
                        addressText.setText("地址："+searchAddress);
                    } else if (!StringFormatUtil.isStringEmpty(shopProductAdress)) {
                        search(shopProductAdress);
                        addressText.setText("地址："+shopProductAdress);
                    } else {
                        addressText.setText("地址："+shopProductAdress);
                    }
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    province = location.getProvince();
                    district = location.getDistrict();
                    city = location.getCity();
                    if (!StringFormatUtil.isStringEmpty(searchAddress)) {
                        search(searchAddress);
                        addressText.setText("地址："+searchAddress);
                    } else if (!StringFormatUtil.isStringEmpty(shopProductAdress)) {
                        search(shopProductAdress);
                        addressText.setText("地址："+shopProductAdress);
                    } else {
                        addressText.setText("地址："+shopProductAdress);
                    }
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {//离线定位
                    province = location.getProvince();
                    district = location.getDistrict();
                    city = location.getCity();
                    if (!StringFormatUtil.isStringEmpty(searchAddress)) {
                        search(searchAddress);
                        addressText.setText("地址："+searchAddress);
                    } else if (!StringFormatUtil.isStringEmpty(shopProductAdress)) {
                        search(shopProductAdress);
                        addressText.setText("地址："+shopProductAdress);
                    } else {
                        addressText.setText("地址："+shopProductAdress);
                    }
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    showMessage("服务器错误，请检查");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    showMessage("服务器错误，请检查");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    showMessage("手机模式错误，请检查是否飞行");
                }
                // Reached for every type of first fix, including the error types.
                isResult = true;
            }
        }
    }

    /**
     * Maps the pager position to a 1-based counter. Example: position 5 with 3 files gives 5 % 3 =
     * 2 and the text "3/3". The loop writes the text once, at the index equal to currentPosition.
     */
    private void setCompanyPointStatus(int position){
        int currentPosition = position % (businessFileDataBeenList.size());
        for (int i = 0; i < businessFileDataBeenList.size(); i++) {
            if (currentPosition == i) {
                companyNumberButton.setText((currentPosition + 1) + "/" + businessFileDataBeenList.size());
            }
        }
    }

    /**
     * Same counter for the product banner; position 7 with 3 entries gives "2/3".
     */
    private void setPointStatus(int position) {
        int currentPosition = position % (publishInfoFileBeenList.size());
        for (int i = 0; i < publishInfoFileBeenList.size(); i++) {
            if (currentPosition == i) {
                numberButton.setText((currentPosition + 1) + "/" + publishInfoFileBeenList.size());
            }
        }
    }

    /**
     * Same counter for the feature banner, written to mapNumberButton.
     */
    private void setMapPointStatus(int position) {
        int currentPosition = position % (featureFileBeenList.size());
        for (int i = 0; i < featureFileBeenList.size(); i++) {
            if (currentPosition == i) {
                mapNumberButton.setText((currentPosition + 1) + "/" + featureFileBeenList.size());
            }
        }
    }

    /**
     * Renders the Intent path. The file lists arrive with one trailing entry each, which is
     * dropped just before the list reaches its adapter or loader; visibility checks made before
     * the drop therefore use <= 1 to mean no real entry.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setData() {
        productNameText.setText(productName);
        productIntrudceText.setText(introduce);
        if (!StringFormatUtil.isStringEmpty(content)) {
            // Content containing "img" goes to the WebView as HTML; any other text, such as
            // "<p>Fresh</p>", goes through Html.fromHtml into the TextView, and the other view is
            // hidden.
            if (content.contains("img")) {
                mapWebView.setVisibility(View.VISIBLE);
                mapTextView.setVisibility(View.GONE);
                // The null base URL means relative links in the content have nothing to resolve
                // against.
                mapWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            } else {
                mapWebView.setVisibility(View.GONE);
                mapTextView.setVisibility(View.VISIBLE);
                mapTextView.setText(Html.fromHtml(content));
            }
        }
        // The monitor page is loaded once; switching devices later goes through changeVideoUrl
        // rather than a new load.
        monitorWebView.loadUrl(CommonUrl.getMonitorDoMan());
        // shopId is set only by requestProductDetaile, so on this path it is empty and the id
        // always comes from BaseCompanyData.
        if(StringFormatUtil.isStringEmpty(shopId)){
            soilWebView.loadUrl(CommonUrl.getSoilDoMan() + "shopId=" + BaseCompanyData.getInstance(this).shopId);

        }else{
            soilWebView.loadUrl(CommonUrl.getSoilDoMan() + "shopId=" + shopId);
        }
        previewBannerAdapter = new PreviewBannerAdapter(this);
        // Drops the trailing entry before binding, so five entries in the extra give a banner of
        // four and the text "1/4". The list must hold at least one entry here.
        publishInfoFileBeenList.remove(publishInfoFileBeenList.size() - 1);
        previewBannerAdapter.setData(publishInfoFileBeenList, viewPager,scrollView);
        viewPager.setAdapter(previewBannerAdapter);
        numberButton.setText("1/" + publishInfoFileBeenList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setPointStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Checked before the trailing entry is dropped, so a size of 1 means no real feature file.
        if (featureFileBeenList.size() <= 1) {
            mapLayout.setVisibility(View.GONE);
        }

        if (StringFormatUtil.isStringEmpty(content)) {
            mapWebView.setVisibility(View.GONE);
        }

        // Both sides of & are evaluated; the whole features section is hidden only when there is
        // neither content nor a real feature file.
        if ((StringFormatUtil.isStringEmpty(content)) & (featureFileBeenList.size() <= 1)) {
            featureLayout.setVisibility(View.GONE);
        }

        previewMapBannerAdapter = new PreviewMapBannerAdapter(PreviewActivity.this);
        // Dropped after the checks above, before the adapter and counter see the list.
        featureFileBeenList.remove(featureFileBeenList.size() - 1);
        previewMapBannerAdapter.setData(featureFileBeenList, mapViewPager,scrollView);
        mapViewPager.setAdapter(previewMapBannerAdapter);
        mapNumberButton.setText("1/" + featureFileBeenList.size());
        mapViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setMapPointStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Must come after both banner adapters are assigned, because its posted runnable calls
        // setData on both.
        reFreshPublishInfoCover();
        productDataAdapter = new ProductDataAdapter(PreviewActivity.this);
        productDataAdapter.setData(productDataBeenList);
        productListDataView.setAdapter(productDataAdapter);

        traceDataAdapter = new TraceDataAdapter(PreviewActivity.this);
        traceDataAdapter.setData(traceDataBeenList);
        traceListView.setAdapter(traceDataAdapter);
        logicDataAdapter = new LogicDataAdapter(PreviewActivity.this);
        logicDataAdapter.setData(logicDataBeenArrayList);
        logicListView.setAdapter(logicDataAdapter);

        superviseDataAdapter = new SuperviseDataAdapter(PreviewActivity.this);
        superviseDataAdapter.setData(superviseDataBeenArrayList);
        superviseListView.setAdapter(superviseDataAdapter);

        testDataAdapter = new TestDataAdapter(PreviewActivity.this);
        testDataAdapter.setData(testDataBeenArrayList);
        testListView.setAdapter(testDataAdapter);

        // Each of the three row sections is shown only when its list has at least one row.
        if (logicDataBeenArrayList.size() == 0) {
            logicLayout.setVisibility(View.GONE);
        } else {
            logicLayout.setVisibility(View.VISIBLE);
        }
        if (superviseDataBeenArrayList.size() == 0) {
            superviseLayout.setVisibility(View.GONE);
        } else {
            superviseLayout.setVisibility(View.VISIBLE);
        }
        if (testDataBeenArrayList.size() == 0) {
            testLayout.setVisibility(View.GONE);
        } else {
            testLayout.setVisibility(View.VISIBLE);
        }

        // Lays the device grid out as one horizontal row: 126 px per device covers the 120 px
        // column and 6 px spacing, so 3 devices give 378 px, and NO_STRETCH keeps the columns at
        // 120.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((euipmentBeenArrayList.size())*126, LinearLayout.LayoutParams.WRAP_CONTENT);
        monitorGridView.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        monitorGridView.setColumnWidth(120);// 设置列表项宽
        monitorGridView.setHorizontalSpacing(6); // 设置列表项水平间距
        monitorGridView.setStretchMode(GridView.NO_STRETCH);
        monitorGridView.setNumColumns(euipmentBeenArrayList.size()); // 设置列数量=列表集合数
        monitorGridView.setNumColumns(euipmentBeenArrayList.size()); // 设置列数量=列表集合数
        // The first device is marked selected for the adapter and the play button; the monitor
        // section is visible only when that device's isEnable is "Y", and hidden when there are no
        // devices.
        if (euipmentBeenArrayList.size() > 0) {
            euipmentBeenArrayList.get(0).isSelect = true;
            if (euipmentBeenArrayList.get(0).isEnable.equals("Y")) {
                monitorLayout.setVisibility(View.VISIBLE);
            } else {
                monitorLayout.setVisibility(View.GONE);
            }
        }else{
            monitorLayout.setVisibility(View.GONE);
        }

        // The adapter gets the play image and the monitor WebView, so selecting another device can
        // drive both.
        monitorDataAdapter = new MonitorDataAdapter(PreviewActivity.this);
        monitorDataAdapter.setData(euipmentBeenArrayList, monitorPlayImage, monitorWebView);
        monitorGridView.setAdapter(monitorDataAdapter);

        if (!StringFormatUtil.isStringEmpty(isClimate)) {
            if (isClimate.equals("Y")) {
                soilLayout.setVisibility(View.VISIBLE);
            } else {
                soilLayout.setVisibility(View.GONE);
            }
        } else {
            soilLayout.setVisibility(View.GONE);
        }

        // Each list loses its trailing entry right before its loader chain starts; each list must
        // be non-empty here.
        qualityFileBeenList.remove(qualityFileBeenList.size() - 1);
        setQuality();
        credentialsFileBeenList.remove(credentialsFileBeenList.size() - 1);
        setcredent();
        productFileBeenList.remove(productFileBeenList.size() - 1);
        setProduct();
        addDetaileFile();
        // On this path productBeen is always null, so permission is requested right after
        // rendering.
        if (productBeen == null) {
            requestPermissions(permissions);
        }
        // Only the first production step is checked; the section is hidden when that step has no
        // files, no name or no operator.
        if (productionBeenList.size() >= 1) {
            if (productionBeenList.get(0).productFileDataBeenList.size() == 0) {
                productWhiteLayout.setVisibility(View.GONE);
            }
            if (StringFormatUtil.isStringEmpty(productionBeenList.get(0).name)) {
                productWhiteLayout.setVisibility(View.GONE);
            }
            if (StringFormatUtil.isStringEmpty(productionBeenList.get(0).operator)) {
                productWhiteLayout.setVisibility(View.GONE);
            }
        }
        productAdapter = new ProductAdapter(PreviewActivity.this);
        productAdapter.setData(productionBeenList);
        productAdapter.setScrollView(scrollView);
        // The Intent path passes no ProductBeen to the adapter, while setDetaileData passes the
        // one from the Intent.
        productAdapter.setProductBeen(null);
        productListView.setAdapter(productAdapter);
        // Packing uses the same first-item rule as production.
        if (pakingBeenList.size() >= 1) {
            if (pakingBeenList.get(0).pakingFileDataBeenList.size() == 0) {
                pakingWhiteLayout.setVisibility(View.GONE);
            }
            if (StringFormatUtil.isStringEmpty(pakingBeenList.get(0).name)) {
                pakingWhiteLayout.setVisibility(View.GONE);
            }
            if (StringFormatUtil.isStringEmpty(pakingBeenList.get(0).operator)) {
                pakingWhiteLayout.setVisibility(View.GONE);
            }
        }
        pakingAdapter = new PakingAdapter(PreviewActivity.this);
        pakingAdapter.setData(pakingBeenList);
        pakingAdapter.setScrollView(scrollView);
        pakingAdapter.setProductBeen(null);
        pakingListView.setAdapter(pakingAdapter);
    }

    /**
     * Loads the quality images one at a time into listLayout1, keeping list order. The next load
     * starts only inside onResourceReady, so a load that never succeeds ends the chain and the
     * later images are not shown. An empty list hides the section.
     */
    private void setQuality() {
        if (qualityFileBeenList.size() == 0) {
            checkLayout1.setVisibility(View.GONE);
            return;
        }
        final ImageView imageView = new ImageView(this);
        // Glide refuses to start a load for a destroyed activity, so the load is skipped once the
        // screen is gone.
        if (!isDestroyed()) {
            Glide.with(this).load(qualityFileBeenList.get(qutiCurrent).url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();

                    int screenWidth = ScreenlUtil.getScreenWidth(PreviewActivity.this);
                    double margin = screenWidth * 0.1;
                    // The 0.1 factors cancel, so scale is screenWidth / width. Example: a 540×900
                    // image on a 1080 px screen gives scale 2 and a height of 1800 px.
                    float scale = (float) margin / (float) (width * 0.1);
                    int screenHeight = (int) (height * scale);

                    // Landscape images get a fixed 500 px height; portrait and square ones keep
                    // their aspect at full width. FIT_XY stretches the bitmap to those bounds.
                    if (width > height) {
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, 500));
                    } else {
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenHeight));
                    }
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageBitmap(resource);
                    listLayout1.addView(imageView);
                    if ((qualityFileBeenList.size() - 1) > qutiCurrent) {
                        qutiCurrent++;
                        setQuality();
                    }
                }
            });
        }
    }

    /**
     * Same one-at-a-time chain for the credentials images into listLayout2, using createCurret.
     */
    private void setcredent() {
        if (credentialsFileBeenList.size() == 0) {
            checkLayout2.setVisibility(View.GONE);
            return;
        }
        final ImageView imageView = new ImageView(this);
        if (!isDestroyed()) {
            Glide.with(this).load(credentialsFileBeenList.get(createCurret).url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();

                    int screenWidth = ScreenlUtil.getScreenWidth(PreviewActivity.this);
                    double margin = screenWidth * 0.1;
                    float scale = (float) margin / (float) (width * 0.1);
                    int screenHeight = (int) (height * scale);

                    if (width > height) {
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, 500));
                    } else {
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenHeight));
                    }
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageBitmap(resource);
                    listLayout2.addView(imageView);
                    if ((credentialsFileBeenList.size() - 1) > createCurret) {
                        createCurret++;
                        setcredent();
                    }
                }
            });
        }
    }

    /**
     * Same chain for the product images into listLayout3, using productCurret.
     */
    private void setProduct() {
        if (productFileBeenList.size() == 0) {
            checkLayout3.setVisibility(View.GONE);
            return;
        }

        final ImageView imageView = new ImageView(this);
        if (!isDestroyed()) {
            Glide.with(this).load(productFileBeenList.get(productCurret).url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();

                    int screenWidth = ScreenlUtil.getScreenWidth(PreviewActivity.this);
                    double margin = screenWidth * 0.1;
                    float scale = (float) margin / (float) (width * 0.1);
                    int screenHeight = (int) (height * scale);

                    if (width > height) {
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, 500));
                    } else {
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenHeight));
                    }
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageBitmap(resource);
                    listLayout3.addView(imageView);
                    if ((productFileBeenList.size() - 1) > productCurret) {
                        productCurret++;
                        setProduct();
                    }
                }
            });
        }
    }


    /**
     * Adds each detail file to listLayout4 in order, one step per pool task. Each step moves
     * current forward only after its view has been added on the main thread, so images and videos
     * keep list order.
     */
    private void addDetaileFile() {
        if (publishInfoDetaileBeenList.size() == 0) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void run() {
                // An entry with an empty URL is skipped by submitting the next step at once; when
                // the last entry is empty the chain just ends.
                if (StringFormatUtil.isStringEmpty(publishInfoDetaileBeenList.get(current).url)) {
                    if ((current + 1) < publishInfoDetaileBeenList.size()) {
                        current++;
                        addDetaileFile();
                    }
                    return;
                }

                if (publishInfoDetaileBeenList.get(current).isImage) {
                    // The ImageView is created on the pool thread but configured and attached only
                    // on the main thread.
                    final ImageView imageView = new ImageView(PreviewActivity.this);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The tag keeps this entry's index, because current has moved on by
                            // the time the image is clicked.
                            imageView.setTag(current);
                            if (!isDestroyed()) {
                                Glide.with(PreviewActivity.this).load(publishInfoDetaileBeenList.get(current).url)
                                        .asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        int width = resource.getWidth();
                                        int height = resource.getHeight();

                                        int screenWidth = ScreenlUtil.getScreenWidth(PreviewActivity.this);
                                        double margin = screenWidth * 0.1;
                                        float scale = (float) margin / (float) (width * 0.1);
                                        int screenHeight = (int) (height * scale);

                                        if (width > height) {
                                            imageView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, 500));
                                        } else {
                                            imageView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenHeight));
                                        }
                                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                        imageView.setImageBitmap(resource);
                                        listLayout4.addView(imageView);
                                        imageView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // A click opens PublishDetaileWebViewActivity with
                                                // the link as "paramValue" only when the entry has a
                                                // non-empty link.
                                                if (!StringFormatUtil.isStringEmpty(publishInfoDetaileBeenList.get((int) v.getTag()).link)) {
                                                    Intent intent = new Intent(PreviewActivity.this, PublishDetaileWebViewActivity.class);
                                                    intent.putExtra("paramValue", publishInfoDetaileBeenList.get((int) v.getTag()).link);
                                                    startActivity(intent);
                                                }
                                            }
                                        });

                                        // The next step is submitted only after this image is
                                        // attached; a failed image load ends the chain here.
                                        if ((publishInfoDetaileBeenList.size() - 1) > current) {
                                            current++;
                                            addDetaileFile();
                                        }
                                    }
                                });
                            }
                        }
                    });

                } else {
                    // Frame extraction blocks, so it runs here on the pool thread; the cover is
                    // the frame, the placeholder, or null for an empty URL.
                    publishInfoDetaileBeenList.get(current).cover = getBitmapFormUrl(publishInfoDetaileBeenList.get(current).url);

                    final View mainview = View.inflate(PreviewActivity.this, R.layout.video_data, null);
                    final VideoPlayer videoPlayer = (VideoPlayer) mainview.findViewById(R.id.video_view);
                    ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
                    layoutParams.width = mainview.getResources().getDisplayMetrics().widthPixels;
                    // 16:9 at full screen width: 1080 px wide gives (9 × 1080) / 16 = 607.5,
                    // stored as 607 px.
                    layoutParams.height = (int) ((9 * layoutParams.width) / 16f);
                    videoPlayer.setLayoutParams(layoutParams);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SimplePlayerController controller = new SimplePlayerController(PreviewActivity.this);
                            videoPlayer.setController(controller);
                            videoPlayer.setPlayerType(222);
                            controller.setTitle("");
                            controller.setShowLength(false);
                            controller.setShowFull(false);
                            // The extracted frame is shown on the controller until playback
                            // starts.
                            controller.imageView().setImageBitmap(publishInfoDetaileBeenList.get(current).cover);
                            videoPlayer.setUp(publishInfoDetaileBeenList.get(current).url, null);
                            listLayout4.addView(mainview);

                            // Advances only after the video view is attached, the same as the
                            // image branch.
                            if ((publishInfoDetaileBeenList.size() - 1) > current) {
                                current++;
                                addDetaileFile();
                            }
                        }
                    });
                }
            }
        };
        pool.execute(runnable);
    }

    /**
     * Renders the server path. The lists here have no trailing entry, so they are used whole, and
     * the checks use == 0 or <= 0 where setData uses <= 1.
     */
    private void setDetaileData() {
        productNameText.setText(productName);
        productIntrudceText.setText(introduce);
        if (!StringFormatUtil.isStringEmpty(content)) {
            if (content.contains("img")) {
                mapWebView.setVisibility(View.VISIBLE);
                mapTextView.setVisibility(View.GONE);
                mapWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            } else {
                mapWebView.setVisibility(View.GONE);
                mapTextView.setVisibility(View.VISIBLE);
                mapTextView.setText(Html.fromHtml(content));
            }
        }

        monitorWebView.loadUrl(CommonUrl.getMonitorDoMan());
        // shopId was set from shopInfo, so the BaseCompanyData fallback applies only when the
        // response carried an empty shopId.
        if(StringFormatUtil.isStringEmpty(shopId)){
            soilWebView.loadUrl(CommonUrl.getSoilDoMan() + "shopId=" + BaseCompanyData.getInstance(this).shopId);

        }else{
            soilWebView.loadUrl(CommonUrl.getSoilDoMan() + "shopId=" + shopId);
        }
        previewBannerAdapter = new PreviewBannerAdapter(this);
        previewBannerAdapter.setData(publishInfoFileBeenList, viewPager,scrollView);
        viewPager.setAdapter(previewBannerAdapter);
        numberButton.setText("1/" + publishInfoFileBeenList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setPointStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Hidden only when there is no feature file at all.
        if (featureFileBeenList.size() <= 0) {
            mapLayout.setVisibility(View.GONE);
        }

        if (StringFormatUtil.isStringEmpty(content)) {
            mapWebView.setVisibility(View.GONE);
        }

        // There is no trailing entry on this path, so the whole section hides when there is no
        // content and no feature file.
        if ((StringFormatUtil.isStringEmpty(content)) & (featureFileBeenList.size() <= 0)) {
            featureLayout.setVisibility(View.GONE);
        }

        previewMapBannerAdapter = new PreviewMapBannerAdapter(PreviewActivity.this);
        previewMapBannerAdapter.setData(featureFileBeenList, mapViewPager,scrollView);
        mapViewPager.setAdapter(previewMapBannerAdapter);
        mapNumberButton.setText("1/" + featureFileBeenList.size());
        mapViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setMapPointStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        reFreshPublishInfoCover();
        productDataAdapter = new ProductDataAdapter(PreviewActivity.this);
        productDataAdapter.setData(productDataBeenList);
        productListDataView.setAdapter(productDataAdapter);

        traceDataAdapter = new TraceDataAdapter(PreviewActivity.this);
        traceDataAdapter.setData(traceDataBeenList);
        traceListView.setAdapter(traceDataAdapter);

        logicDataAdapter = new LogicDataAdapter(PreviewActivity.this);
        logicDataAdapter.setData(logicDataBeenArrayList);
        logicListView.setAdapter(logicDataAdapter);

        superviseDataAdapter = new SuperviseDataAdapter(PreviewActivity.this);
        superviseDataAdapter.setData(superviseDataBeenArrayList);
        superviseListView.setAdapter(superviseDataAdapter);

        testDataAdapter = new TestDataAdapter(PreviewActivity.this);
        testDataAdapter.setData(testDataBeenArrayList);
        testListView.setAdapter(testDataAdapter);

        if (logicDataBeenArrayList.size() == 0) {
            logicLayout.setVisibility(View.GONE);
        } else {
            logicLayout.setVisibility(View.VISIBLE);
        }
        if (superviseDataBeenArrayList.size() == 0) {
            superviseLayout.setVisibility(View.GONE);
        } else {
            superviseLayout.setVisibility(View.VISIBLE);
        }
        if (testDataBeenArrayList.size() == 0) {
            testLayout.setVisibility(View.GONE);
        } else {
            testLayout.setVisibility(View.VISIBLE);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((euipmentBeenArrayList.size())*126, LinearLayout.LayoutParams.WRAP_CONTENT);
        monitorGridView.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        monitorGridView.setColumnWidth(120);// 设置列表项宽
        monitorGridView.setHorizontalSpacing(6); // 设置列表项水平间距
        monitorGridView.setStretchMode(GridView.NO_STRETCH);
        monitorGridView.setNumColumns(euipmentBeenArrayList.size()); // 设置列数量=列表集合数
        monitorGridView.setNumColumns(euipmentBeenArrayList.size()); // 设置列数量=列表集合数
        if (euipmentBeenArrayList.size() > 0) {
            euipmentBeenArrayList.get(0).isSelect = true;
            if (euipmentBeenArrayList.get(0).isEnable.equals("Y")) {
                monitorLayout.setVisibility(View.VISIBLE);
            } else {
                monitorLayout.setVisibility(View.GONE);
            }
        }else{
            monitorLayout.setVisibility(View.GONE);
        }

        monitorDataAdapter = new MonitorDataAdapter(PreviewActivity.this);
        monitorDataAdapter.setData(euipmentBeenArrayList, monitorPlayImage, monitorWebView);
        monitorGridView.setAdapter(monitorDataAdapter);

        if (!StringFormatUtil.isStringEmpty(isClimate)) {
            if (isClimate.equals("Y")) {
                soilLayout.setVisibility(View.VISIBLE);
            } else {
                soilLayout.setVisibility(View.GONE);
            }
        } else {
            soilLayout.setVisibility(View.GONE);
        }

        // Unlike setData, the three lists go to their loaders unchanged.
        setQuality();
        setcredent();
        setProduct();
        addDetaileFile();
        // The production and packing sections are shown exactly when their lists are non-empty.
        if (productionBeenList.size() == 0) {
            productWhiteLayout.setVisibility(View.GONE);
        } else {
            productWhiteLayout.setVisibility(View.VISIBLE);
        }

        productAdapter = new ProductAdapter(PreviewActivity.this);
        productAdapter.setData(productionBeenList);
        productAdapter.setScrollView(scrollView);
        // The ProductBeen from the Intent is passed to both step adapters on this path.
        productAdapter.setProductBeen(productBeen);
        productListView.setAdapter(productAdapter);
        if (pakingBeenList.size() == 0) {
            pakingWhiteLayout.setVisibility(View.GONE);
        } else {
            pakingWhiteLayout.setVisibility(View.VISIBLE);
        }

        pakingAdapter = new PakingAdapter(PreviewActivity.this);
        pakingAdapter.setData(pakingBeenList);
        pakingAdapter.setScrollView(scrollView);
        pakingAdapter.setProductBeen(productBeen);
        pakingListView.setAdapter(pakingAdapter);

        // The three company images are queued in a fixed order; setCompanyBanner skips empty URLs,
        // and the scroll targets in onViewClicked count children in the order they are added.
        PreviewDataBeen previewDataBeen = new PreviewDataBeen();
        previewDataBeen.isImage = true;
        previewDataBeen.url = business;
        previewDataBeen.cover = null;
        previewDataBeenList.add(previewDataBeen);

        PreviewDataBeen previewDataBeen1 = new PreviewDataBeen();
        previewDataBeen1.isImage = true;
        previewDataBeen1.url = operating;
        previewDataBeen1.cover = null;
        previewDataBeenList.add(previewDataBeen1);

        PreviewDataBeen previewDataBeen2 = new PreviewDataBeen();
        previewDataBeen2.isImage = true;
        previewDataBeen2.url = productionMate;
        previewDataBeen2.cover = null;
        previewDataBeenList.add(previewDataBeen2);

        // Clears the container so the chain starts from an empty layout.
        companyLinearLayout.removeAllViews();
        setCompanyBanner();
    }

    /**
     * Index into previewDataBeenList for the company image chain; it is never reset, so the chain
     * runs once.
     */
    int bannerCurrent;

    /**
     * Loads the company images one at a time into companyLinearLayout. The list must be non-empty,
     * which holds because both callers add three entries first.
     */
    private void setCompanyBanner() {
        // Empty URLs are skipped recursively; if the last entries are all empty, the chain ends
        // without adding them.
        if (StringFormatUtil.isStringEmpty(previewDataBeenList.get(bannerCurrent).url)) {
            if ((bannerCurrent + 1) < previewDataBeenList.size()) {
                bannerCurrent++;
                setCompanyBanner();
            }
            return;
        }

        final ImageView imageView = new ImageView(this);
        if (!isDestroyed()) {
            Glide.with(this).load(previewDataBeenList.get(bannerCurrent).url)
                    .asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();

                    int screenWidth = ScreenlUtil.getScreenWidth(PreviewActivity.this);
                    double margin = screenWidth * 0.1;
                    float scale = (float) margin / (float) (width * 0.1);
                    int screenHeight = (int) (height * scale);

                    if (width > height) {
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, 500));
                    } else {
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenHeight));
                    }
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageBitmap(resource);
                    // Images are appended in list order, which the product and management scroll
                    // offsets depend on.
                    companyLinearLayout.addView(imageView);
                    if ((previewDataBeenList.size() - 1) > bannerCurrent) {
                        bannerCurrent++;
                        setCompanyBanner();
                    }
                }
            });
        }
    }

    /**
     * On a pool thread, extracts a cover for every video entry in the product and feature banners
     * that has none, then rebinds both banners on the main thread so the covers appear.
     */
    private void reFreshPublishInfoCover() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < publishInfoFileBeenList.size(); i++) {
                    PublishInfoFileBeen publishInfoFileBeen = publishInfoFileBeenList.get(i);
                    if (!publishInfoFileBeen.isImage) {
                        if (publishInfoFileBeen.cover == null) {
                            publishInfoFileBeen.cover = getBitmapFormUrl(publishInfoFileBeen.url);
                        }
                    }
                }
                for (int i = 0; i < featureFileBeenList.size(); i++) {
                    FeatureFileBeen featureFileBeen = featureFileBeenList.get(i);
                    if (!featureFileBeen.isImage) {
                        if (featureFileBeen.cover == null) {
                            featureFileBeen.cover = getBitmapFormUrl(featureFileBeen.url);
                        }
                    }
                }
                // A Handler on the main looper brings the adapter updates back to the main thread,
                // because the loop above runs on a pool thread.
                Handler handler = new Handler(getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        previewBannerAdapter.setData(publishInfoFileBeenList,viewPager,scrollView);
                        previewBannerAdapter.notifyDataSetChanged();
                        previewMapBannerAdapter.setData(featureFileBeenList, mapViewPager,scrollView);
                        previewMapBannerAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        pool.execute(runnable);
    }

    /**
     * Loads company data for the logged-in shop on the Intent path; with no stored shopId it
     * returns without a request.
     */
    private void requestBusiness() {
        if (StringFormatUtil.isStringEmpty(BaseCompanyData.getInstance(this).shopId)) {
            return;
        }

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("shopId", BaseCompanyData.getInstance(this).shopId);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_COMPY, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isTimeOut) {
                if (isTimeOut) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String string) {
                Log.e("查询公司信息:", string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                        JSONObject shopInfo = jsonObject2.getJSONObject("shopInfo");
                        supportTelno = shopInfo.getString("supportTelno");
                        associatCredit = shopInfo.getString("associatCredit");
                        shopAdress = shopInfo.getString("shopAdress");
                        accountNum = shopInfo.getString("accountNum");
                        accountName = shopInfo.getString("accountName");
                        supportUrl = shopInfo.getString("supportUrl");
                        shopName = shopInfo.getString("shopName");
                        linkMan = shopInfo.getString("linkMan");
                        industryCode = shopInfo.getString("industryCode");
                        linkTelno = shopInfo.getString("linkTelno");
                        accountbank = shopInfo.getString("accountbank");
                        isEnable = shopInfo.getString("isEnable");
                        linkClient = shopInfo.getString("linkClient");
                        shopUrl = shopInfo.getString("shopUrl");
                        shopEmail = shopInfo.getString("shopEmail");
                        shopProtection = shopInfo.getString("shopProtection");
                        shopArt = shopInfo.getString("shopArt");
                        linkAdress = shopInfo.getString("linkAdress");
                        shopFeature = shopInfo.getString("shopFeature");
                        shopCredit = shopInfo.getString("shopCredit");
                        shopTelno = shopInfo.getString("shopTelno");

                        // This response names the array shopFileList where the product response
                        // uses shopFile; the type-to-field mapping is the same.
                        JSONArray jsonArray = shopInfo.getJSONArray("shopFileList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            if (jsonObject1.getString("shopFileType").equals("01")) {
                                business = jsonObject1.getString("shopFileUrl");
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = business;
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                            } else if (jsonObject1.getString("shopFileType").equals("02")) {
                                register = jsonObject1.getString("shopFileUrl");
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = register;
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                            } else if (jsonObject1.getString("shopFileType").equals("03")) {
                                grant = jsonObject1.getString("shopFileUrl");
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = grant;
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                            } else if (jsonObject1.getString("shopFileType").equals("04")) {
                                open = jsonObject1.getString("shopFileUrl");
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = open;
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                            } else if (jsonObject1.getString("shopFileType").equals("05")) {
                                seniority = jsonObject1.getString("shopFileUrl");
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = seniority;
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                            } else if (jsonObject1.getString("shopFileType").equals("06")) {
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = jsonObject1.getString("shopFileUrl");
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                                businessFileDataBeenList.add(businessFileDataBeen);
                            } else if (jsonObject1.getString("shopFileType").equals("07")) {
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = jsonObject1.getString("shopFileUrl");
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                                businessFileDataBeenList.add(businessFileDataBeen);
                            } else if (jsonObject1.getString("shopFileType").equals("08")) {
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = jsonObject1.getString("shopFileUrl");
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                                businessFileDataBeenList.add(businessFileDataBeen);
                            } else if (jsonObject1.getString("shopFileType").equals("09")) {
                                hygiene = jsonObject1.getString("shopFileUrl");
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = hygiene;
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                            } else if (jsonObject1.getString("shopFileType").equals("10")) {
                                operating = jsonObject1.getString("shopFileUrl");
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = operating;
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                            } else if (jsonObject1.getString("shopFileType").equals("11")) {
                                productionMate = jsonObject1.getString("shopFileUrl");
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = productionMate;
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                            } else if (jsonObject1.getString("shopFileType").equals("12")) {
                                taxMate = jsonObject1.getString("shopFileUrl");
                                BusinessFileDataBeen businessFileDataBeen = new BusinessFileDataBeen();
                                businessFileDataBeen.url = taxMate;
                                if (jsonObject1.getString("shopUrlType").equals("01")) {
                                    businessFileDataBeen.isImage = true;
                                } else {
                                    businessFileDataBeen.isImage = false;
                                }
                            }
                        }

                        // Binds the company banner for this path; getCompanyBitmapData later
                        // relies on this adapter.
                        previewCompanyBannerAdapter = new PreviewCompanyBannerAdapter(PreviewActivity.this);
                        previewCompanyBannerAdapter.setData((ArrayList<BusinessFileDataBeen>) businessFileDataBeenList,
                                autoScrollViewPager,scrollView);
                        autoScrollViewPager.setAdapter(previewCompanyBannerAdapter);
                        companyNumberButton.setText("1/" + businessFileDataBeenList.size());
                        autoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                setCompanyPointStatus(position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });


                        if (!StringFormatUtil.isStringEmpty(shopName)) {
                            BusinessBeen businessBeen = new BusinessBeen();
                            businessBeen.key = "企业名称";
                            businessBeen.value = shopName;
                            businessBeenList.add(businessBeen);
                        }

                        if (!StringFormatUtil.isStringEmpty(shopEmail)) {
                            BusinessBeen businessBeen = new BusinessBeen();
                            businessBeen.key = "企业邮箱";
                            businessBeen.value = shopEmail;
                            businessBeenList.add(businessBeen);
                        }

                        if (!StringFormatUtil.isStringEmpty(shopAdress)) {
                            BusinessBeen businessBeen = new BusinessBeen();
                            businessBeen.key = "企业地址";
                            businessBeen.value = shopAdress;
                            businessBeenList.add(businessBeen);
                        }

                        businessDataAdapter = new BusinessDataAdapter(PreviewActivity.this);
                        businessDataAdapter.setData(businessBeenList);
                        businessListView.setAdapter(businessDataAdapter);

                        // setDetaileData does not run on this path, so the three company image
                        // entries are added only once.
                        PreviewDataBeen previewDataBeen = new PreviewDataBeen();
                        previewDataBeen.isImage = true;
                        previewDataBeen.url = business;
                        previewDataBeen.cover = null;
                        previewDataBeenList.add(previewDataBeen);

                        PreviewDataBeen previewDataBeen1 = new PreviewDataBeen();
                        previewDataBeen1.isImage = true;
                        previewDataBeen1.url = operating;
                        previewDataBeen1.cover = null;
                        previewDataBeenList.add(previewDataBeen1);

                        PreviewDataBeen previewDataBeen2 = new PreviewDataBeen();
                        previewDataBeen2.isImage = true;
                        previewDataBeen2.url = productionMate;
                        previewDataBeen2.cover = null;
                        previewDataBeenList.add(previewDataBeen2);

                        // Starts the company image chain after the container has been cleared.
                        companyLinearLayout.removeAllViews();
                        setCompanyBanner();
                    } else {
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The left title button closes the screen.
     */
    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    /**
     * Sets the title text, the default back button and an empty right title.
     */
    @Override
    public void initTitle() {
        setTitleMiddle("预览详情");
        setDefaultBack();
        setTitleRight("");
    }

    /**
     * Runs when the production-trace tab opens: extracts covers for video files that are not
     * uploaded and have no cover yet, then refreshes both step adapters on the main thread. Repeat
     * opens do work only for covers still missing, and the adapters must already have been created
     * by setData or setDetaileData.
     */
    private void getBitmapData() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < productionBeenList.size(); i++) {
                    ProductionBeen productionBeen = productionBeenList.get(i);
                    for (int j = 0; j < productionBeen.productFileDataBeenList.size(); j++) {
                        ProductFileDataBeen productFileDataBeen = productionBeen.productFileDataBeenList.get(j);
                        if (!productFileDataBeen.isUpload) {
                            if (!productFileDataBeen.isImage) {
                                if (productFileDataBeen.cover == null) {
                                    productFileDataBeen.cover = getBitmapFormUrl(productFileDataBeen.url);
                                }
                            }
                        }
                    }
                }

                for (int i = 0; i < pakingBeenList.size(); i++) {
                    PakingBeen pakingBeen = pakingBeenList.get(i);
                    for (int j = 0; j < pakingBeen.pakingFileDataBeenList.size(); j++) {
                        PakingFileDataBeen pakingFileDataBeen = pakingBeen.pakingFileDataBeenList.get(j);
                        if (!pakingFileDataBeen.isUpload) {
                            if (!pakingFileDataBeen.isImage) {
                                if (pakingFileDataBeen.cover == null) {
                                    pakingFileDataBeen.cover = getBitmapFormUrl(pakingFileDataBeen.url);
                                }
                            }
                        }
                    }
                }

                Handler handler = new Handler(getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        productAdapter.setData(productionBeenList);
                        productAdapter.notifyDataSetChanged();
                        pakingAdapter.setData(pakingBeenList);
                        pakingAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        pool.execute(runnable);
    }


    /**
     * Runs when the company tab opens: extracts covers for video files in the company banner that
     * have none, then rebinds the banner on the main thread. It relies on
     * previewCompanyBannerAdapter having been created by one of the two response handlers.
     */
    private void getCompanyBitmapData() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < businessFileDataBeenList.size(); i++) {
                    BusinessFileDataBeen businessFileDataBeen = businessFileDataBeenList.get(i);
                        if (!businessFileDataBeen.isImage) {
                            if (businessFileDataBeen.cover == null) {
                                businessFileDataBeen.cover = getBitmapFormUrl(businessFileDataBeen.url);
                            }
                        }
                    }
                Handler handler = new Handler(getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        previewCompanyBannerAdapter.setData((ArrayList<BusinessFileDataBeen>) businessFileDataBeenList,
                                autoScrollViewPager,scrollView);
                        previewCompanyBannerAdapter.notifyDataSetChanged();
                    }
                });
                }
        };
        pool.execute(runnable);
    }

    /**
     * Handles the four tabs, the three company scroll shortcuts and the monitor play button. Each
     * tab shows one page, colors its own text blue1 with the bg_1 background and the others
     * order_color with bg_2, and scrolls back to the top.
     */
    @OnClick({R.id.testing_layout, R.id.link_layout, R.id.product_info_layout, R.id.company_layout,
            R.id.product_layout, R.id.management_layout, R.id.business_layout, R.id.monitor_play_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.monitor_play_image:
                // Plays the first selected device: it hides the play image and hands the page the
                // device's url as JSON and its parameter; the return stops after that first match.
                // JSInterface shows the image again when the page reports a stop.
                for (int i = 0; i < euipmentBeenArrayList.size(); i++) {
                    EuipmentBeen euipmentBeen = euipmentBeenArrayList.get(i);
                    if (euipmentBeen.isSelect) {
                        monitorPlayImage.setVisibility(View.GONE);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("url", euipmentBeen.equipmentUrl);
                            // Two unescape passes on the parameter: text holding \\\" becomes \"
                            // after the first pass and " after the second.
                            String parameter = StringEscapeUtils.unescapeJava(euipmentBeen.equipmentParameter);
                            // Removes the backslash escapes that JSONObject serialization adds.
                            String urlJson = StringEscapeUtils.unescapeJava(jsonObject.toString());
                            String unescapedParameter = StringEscapeUtils.unescapeJava(parameter);
                            // jsLiteral escapes both values again so each fits inside a
                            // single-quoted JavaScript string literal in the javascript: URL.
                            monitorWebView.loadUrl("javascript:changeVideoUrl('" + jsLiteral(urlJson) + "','" + jsLiteral(unescapedParameter) + "')");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        return;
                    }

                }
                break;
            // The testing tab shows mapPageLayout.
            case R.id.testing_layout:
                testingPageLayout.setVisibility(View.GONE);
                mapPageLayout.setVisibility(View.VISIBLE);
                productPageLayout.setVisibility(View.GONE);
                companyPageLayout.setVisibility(View.GONE);

                testingText.setTextColor(getResources().getColor(R.color.blue1));
                productInfoText.setTextColor(getResources().getColor(R.color.order_color));
                linkText.setTextColor(getResources().getColor(R.color.order_color));
                companyText.setTextColor(getResources().getColor(R.color.order_color));

                testingLayout.setBackgroundResource(R.mipmap.sy_head_bg_1);
                linkLayout.setBackgroundResource(R.mipmap.sy_head_bg_2);
                productInfoLayout.setBackgroundResource(R.mipmap.sy_head_bg_2);
                companyLayout.setBackgroundResource(R.mipmap.sy_head_bg_2);

                contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
                scrollView.scrollTo(0, 0);
                break;

            case R.id.link_layout:
                testingPageLayout.setVisibility(View.GONE);
                mapPageLayout.setVisibility(View.GONE);
                productPageLayout.setVisibility(View.VISIBLE);
                companyPageLayout.setVisibility(View.GONE);
                testingText.setTextColor(getResources().getColor(R.color.order_color));
                productInfoText.setTextColor(getResources().getColor(R.color.order_color));
                linkText.setTextColor(getResources().getColor(R.color.blue1));
                companyText.setTextColor(getResources().getColor(R.color.order_color));
                testingLayout.setBackgroundResource(R.mipmap.sy_head_bg_2);
                linkLayout.setBackgroundResource(R.mipmap.sy_head_bg_1);
                productInfoLayout.setBackgroundResource(R.mipmap.sy_head_bg_2);
                companyLayout.setBackgroundResource(R.mipmap.sy_head_bg_2);

                // The link tab shows productPageLayout on the app body background and starts cover
                // extraction for the production and packing files.
                contentLayout.setBackgroundColor(getResources().getColor(R.color.app_body_background));
                getBitmapData();
                scrollView.scrollTo(0, 0);
                break;

            // The product-info tab shows testingPageLayout.
            case R.id.product_info_layout:
                testingPageLayout.setVisibility(View.VISIBLE);
                mapPageLayout.setVisibility(View.GONE);
                productPageLayout.setVisibility(View.GONE);
                companyPageLayout.setVisibility(View.GONE);
                testingText.setTextColor(getResources().getColor(R.color.order_color));
                productInfoText.setTextColor(getResources().getColor(R.color.blue1));
                linkText.setTextColor(getResources().getColor(R.color.order_color));
                companyText.setTextColor(getResources().getColor(R.color.order_color));
                testingLayout.setBackgroundResource(R.mipmap.sy_head_bg_2);
                linkLayout.setBackgroundResource(R.mipmap.sy_head_bg_2);
                productInfoLayout.setBackgroundResource(R.mipmap.sy_head_bg_1);
                companyLayout.setBackgroundResource(R.mipmap.sy_head_bg_2);

                contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
                scrollView.scrollTo(0, 0);
                break;

            case R.id.company_layout:
                testingPageLayout.setVisibility(View.GONE);
                mapPageLayout.setVisibility(View.GONE);
                productPageLayout.setVisibility(View.GONE);
                companyPageLayout.setVisibility(View.VISIBLE);
                testingText.setTextColor(getResources().getColor(R.color.order_color));
                productInfoText.setTextColor(getResources().getColor(R.color.order_color));
                linkText.setTextColor(getResources().getColor(R.color.order_color));
                companyText.setTextColor(getResources().getColor(R.color.blue1));
                testingLayout.setBackgroundResource(R.mipmap.sy_head_bg_2);
                linkLayout.setBackgroundResource(R.mipmap.sy_head_bg_2);
                productInfoLayout.setBackgroundResource(R.mipmap.sy_head_bg_2);
                companyLayout.setBackgroundResource(R.mipmap.sy_head_bg_1);
                contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
                // The company tab also starts cover extraction for the company banner videos.
                getCompanyBitmapData();
                scrollView.scrollTo(0, 0);
                break;

            case R.id.product_layout:
                // Scrolls to the operating image, found by skipping the height of the first
                // company image; it does nothing when there is no operating URL.
                if (StringFormatUtil.isStringEmpty(operating)) {
                    return;
                }
                float scrollHeight;
                if (companyLinearLayout.getChildCount() >= 1) {
                    View view1 = companyLinearLayout.getChildAt(0);
                    scrollHeight = view1.getHeight() + companyLinearLayout.getTop();
                } else {
                    scrollHeight = companyLinearLayout.getTop();
                }
                scrollView.smoothScrollTo(0, (int) scrollHeight);
                break;

            case R.id.business_layout:
                // The business image is the first child, so the target is the container's top.
                if (StringFormatUtil.isStringEmpty(business)) {
                    return;
                }
                scrollView.smoothScrollTo(0, companyLinearLayout.getTop());

                break;
            case R.id.management_layout:
                // The productionMate image is reached by skipping the heights of the first two
                // children that have been added so far.
                if (StringFormatUtil.isStringEmpty(productionMate)) {
                    return;
                }

                float s = 0f;
                if (companyLinearLayout.getChildCount() >= 1) {
                    s = companyLinearLayout.getChildAt(0).getHeight() + companyLinearLayout.getTop();
                }
                if (companyLinearLayout.getChildCount() >= 2) {
                    s += companyLinearLayout.getChildAt(1).getHeight();
                }
                scrollView.smoothScrollTo(0, (int) s);
                break;

            default:
                break;
        }
    }

    private static String jsLiteral(String value) {
        if (value == null) {
            return "";
        }
        return StringEscapeUtils.escapeEcmaScript(value).replace("%", "\\u0025");
    }

    /**
     * Bridge object exposed to the monitor and soil pages; the annotated method is the only one
     * their scripts can call.
     */
    private final class JSInterface {
        @JavascriptInterface
        public void onVideoStop() {
            // Bridge calls do not arrive on the main thread, so the view change is posted to it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    monitorPlayImage.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
