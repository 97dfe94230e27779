/*
 * Screen where the user confirms the place of a product draft before moving on to
 * ProductionActilvity. The draft arrives as intent extras and is carried through unchanged. A
 * Baidu map with a location client fills an address box; panning the map reverse-geocodes its
 * centre, and a saved address is geocoded on the first fix. A grid of feature media grows as
 * picked files are uploaded one at a time, and an embedded web editor returns its text into
 * content through a JS bridge. onCreate requests location permissions with send false so that a
 * grant starts the map. Next posts everything to the server, and back returns the address and
 * lists to the caller.
 */
package com.torbelor.cusumers.ui.pos.publish;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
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
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.home.been.EuipmentBeen;
import com.torbelor.cusumers.ui.ordinary.user.popwindow.TakePhotoandVideoMapPop;
import com.torbelor.cusumers.ui.pos.publish.adapter.FeatureFileAdapter;
import com.torbelor.cusumers.ui.pos.publish.been.AtmosphereBeen;
import com.torbelor.cusumers.ui.pos.publish.been.CredentialsFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.FeatureFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.HumodityBeen;
import com.torbelor.cusumers.ui.pos.publish.been.MonitorBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PakingBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductionBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PublishInfoDetaileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PublishInfoFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.QualityFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.SoilBeen;
import com.torbelor.cusumers.ui.pos.publish.been.TemperatureBeen;
import com.torbelor.cusumers.utils.LocalCacheUtil;
import com.torbelor.cusumers.utils.SignUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.utils.oss.UploadHelper;
import com.torbelor.cusumers.utils.picture.TakePictureUtil;
import com.torbelor.cusumers.utils.videoupload.TXUGCPublish;
import com.torbelor.cusumers.utils.videoupload.TXUGCPublishTypeDef;
import com.torbelor.cusumers.view.NoScrollGridView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传地址
 */
public class PublishMapActivity extends BaseLoginTitleActivity implements View.OnClickListener, BaiduMap.OnMapStatusChangeListener, FeatureFileAdapter.OnResultTackPicTure {
    /**
     * Filled by the generated injector in onCreate. Every method that reads the injected views
     * runs after ButterKnife.inject.
     */
    @InjectView(R.id.baiduMap)
    MapView mMapView;
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Set only in initMap, which runs after the location permission result. The location listener
     * and both geocode callbacks call it, so they rely on initMap having run first.
     */
    BaiduMap mBaiduMap;
    EditText searchEdit;
    Button nextButton;
    Button backButton;
    /**
     * Marker icon created in initView. It is used for the location layer configuration and for
     * every marker drawn after a fix, a geocode or a reverse geocode.
     */
    BitmapDescriptor bitmap;

    /**
     * Permissions requested from onCreate. Because send is false at that point, getPermissions
     * continues with initMap for this set.
     */
    String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION
            , Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.READ_PHONE_STATE
    };
    LocationClient mLocationClient;
    BDLocationListener myListener = new MyLocationListener();

    /**
     * Gates the one-time recentring in MyLocationListener. A failed geocode or reverse geocode
     * sets it back to true and restarts the client, so the next fix recentres the map again.
     */
    boolean isFirstLoc = true; // 是否首次定位
    /**
     * Latest marker position, replaced by the first fix, by a successful forward geocode or by a
     * reverse geocode.
     */
    LatLng point;
    /**
     * province, district and city are filled from the first GPS, network or offline fix. search
     * passes province as the city filter, and a reverse geocode overwrites district.
     */
    String province;
    String district;
    String city;

    /**
     * Validates the address, then builds a form with the shop, the product, the address, the
     * optional editor text and one JSON array of every file. It posts the form to
     * ADD_USER_PRODUCT_B. On a success result it opens ProductionActilvity with the full draft,
     * including the address just sent.
     */
    private void goProduct() {

        // Trimmed, so an address made only of spaces counts as empty and stops the method before
        // any network call.
        String searchAddress = searchEdit.getText().toString().trim();
        if (StringFormatUtil.isStringEmpty(searchAddress)) {
            showMessage("请输入地址");
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("shopId", BaseCompanyData.getInstance(getApplicationContext()).shopId);
        builder.add("shopProductId", shopProductId);
        builder.add("shopProductAdress", searchAddress);
        builder.add("isEnable", "1");
        builder.add("createUser", "");
        // The editor text is sent only when non-empty. It holds the last value the page pushed
        // through JSInterface, or the intent value if the page never called back.
        if (!StringFormatUtil.isStringEmpty(content)) {
            builder.add("shopProductPlaceDesc", content);
        }


        // All six file lists go into one JSON array, told apart by productFileType 01 to 06.
        // sortNumber restarts at 0 for each list, so it orders files only within their type.
        JSONArray array = new JSONArray();
        try {
            // The bound is size() - 1, so the last element of this list is never sent: with 3
            // entries only indexes 0 and 1 are added. The quality, credentials, product and
            // feature loops use the same bound.
            for (int i = 0; i < publishInfoFileBeenList.size() - 1; i++) {
                PublishInfoFileBeen piFileBeen = publishInfoFileBeenList.get(i);
                JSONObject object = new JSONObject();
                object.put("imgWidth", "");
                object.put("imgHeight", "");
                object.put("productFileType", "01");
                object.put("sortNumber", i);
                object.put("productFileUrl", piFileBeen.url);
                // productUrlType 01 marks an image entry and 02 any entry whose isImage is false.
                if (piFileBeen.isImage) {
                    object.put("productUrlType", "01");
                } else {
                    object.put("productUrlType", "02");
                }

                array.put(object);
            }

            for (int i = 0; i < qualityFileBeenList.size() - 1; i++) {
                QualityFileBeen qualityFileBeen = qualityFileBeenList.get(i);
                JSONObject object = new JSONObject();
                object.put("imgWidth", "");
                object.put("imgHeight", "");
                object.put("productFileType", "02");
                object.put("productFileUrl", qualityFileBeen.url);
                object.put("sortNumber", i);
                object.put("productUrlType", "01");

                array.put(object);
            }

            for (int i = 0; i < credentialsFileBeenList.size() - 1; i++) {
                CredentialsFileBeen credentialsFileBeen = credentialsFileBeenList.get(i);
                JSONObject object = new JSONObject();
                object.put("imgWidth", "");
                object.put("imgHeight", "");
                object.put("productFileType", "03");
                object.put("productFileUrl", credentialsFileBeen.url);
                object.put("sortNumber", i);
                object.put("productUrlType", "01");

                array.put(object);
            }

            for (int i = 0; i < productFileBeenList.size() - 1; i++) {
                ProductFileBeen productFileBeen = productFileBeenList.get(i);
                JSONObject object = new JSONObject();
                object.put("imgWidth", "");
                object.put("imgHeight", "");
                object.put("productFileType", "04");
                object.put("productFileUrl", productFileBeen.url);
                object.put("sortNumber", i);
                object.put("productUrlType", "01");

                array.put(object);
            }

            // Unlike the other loops, this one covers every element. Each entry also carries its
            // link as productFileLink.
            for (int i = 0; i < publishInfoDetaileBeenList.size(); i++) {
                PublishInfoDetaileBeen piDBeen = publishInfoDetaileBeenList.get(i);
                JSONObject object = new JSONObject();
                object.put("imgWidth", "");
                object.put("imgHeight", "");
                object.put("productFileType", "05");
                object.put("sortNumber", i);
                object.put("productFileUrl", piDBeen.url);
                if (piDBeen.isImage) {
                    object.put("productUrlType", "01");
                } else {
                    object.put("productUrlType", "02");
                }

                object.put("productFileLink", piDBeen.link);
                array.put(object);
            }

            // sendPictrue and sendVideo insert new files before the last element once the list has
            // more than one entry. For a list that starts with one element, every uploaded file
            // therefore falls inside this bound.
            for (int i = 0; i < featureFileBeenList.size() - 1; i++) {
                FeatureFileBeen featureFileBeen = featureFileBeenList.get(i);
                JSONObject object = new JSONObject();
                object.put("imgWidth", "");
                object.put("imgHeight", "");
                object.put("productFileType", "06");
                object.put("sortNumber", i);
                object.put("productFileUrl", featureFileBeen.url);

                if (featureFileBeen.isImage) {
                    object.put("productUrlType", "01");
                } else {
                    object.put("productUrlType", "02");
                }

                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        builder.add("productFileList", array.toString());

        // HttpTool delivers the response through this callback. Only a success result leaves the
        // screen; every other outcome keeps the user here with a message or nothing.
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.ADD_USER_PRODUCT_B,
                builder,
                new HttpTool.onHttpCallBack() {
                    @Override
                    public void onFailure(IOException e, boolean isShow) {
                        // isShow comes from HttpTool and decides whether the network failure is
                        // shown at all.
                        if (isShow) {
                            ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                        }
                    }

                    @Override
                    public void onSuccess(String json) {
                        Log.e("添加用户商品信息:", json);

                        try {
                            JSONObject object = new JSONObject(json);
                            // Success is judged by the result field alone. Any other value shows
                            // the server's title text as a toast.
                            if (object.optString("result").equals(CommonResult.RESULT_OK)) {

                                // Forwards the whole draft and the current lists to
                                // ProductionActilvity under request code 27201. When it returns
                                // with RESULT_OK, onActivityResult refreshes only
                                // productionBeenList and pakingBeenList.
                                Intent intent = new Intent(PublishMapActivity.this, ProductionActilvity.class);
                                intent.putExtra("shopProductId", shopProductId);
                                intent.putExtra("name", name);
                                intent.putExtra("abbreviation", abbreviation);
                                intent.putExtra("introduce", introduce);
                                intent.putExtra("price", price);
                                intent.putExtra("unit", unit);
                                intent.putExtra("company", company);
                                intent.putExtra("brand", brand);
                                intent.putExtra("clazz", clazz);
                                intent.putExtra("address", address);
                                intent.putExtra("date", date);
                                intent.putExtra("code", code);
                                intent.putExtra("number", number);
                                intent.putExtra("publishInfoFileBeenList", publishInfoFileBeenList);
                                intent.putExtra("artCompany", artCompany);
                                intent.putExtra("lauchAddress", lauchAddress);
                                intent.putExtra("salesMan", salesMan);
                                intent.putExtra("productDate", productDate);
                                intent.putExtra("qualityFileBeenList", qualityFileBeenList);
                                intent.putExtra("credentialsFileBeenList", credentialsFileBeenList);
                                intent.putExtra("productFileBeenList", productFileBeenList);
                                intent.putExtra("searchAddress", searchAddress);
                                intent.putExtra("productionBeenList", productionBeenList);
                                intent.putExtra("pakingBeenList", pakingBeenList);
                                intent.putExtra("position", position);
                                intent.putExtra("adressCom", adressCom);
                                intent.putExtra("telCom", telCom);
                                intent.putExtra("dateUnit", dateUnit);
                                intent.putExtra("publishInfoDetaileBeenList", publishInfoDetaileBeenList);
                                intent.putExtra("featureFileBeenList", featureFileBeenList);
                                intent.putExtra("content", content);

                                intent.putExtra("originCountry", originCountry);
                                intent.putExtra("shippingCountry", shippingCountry);
                                intent.putExtra("loadingPort", loadingPort);
                                intent.putExtra("shippingType", shippingType);
                                intent.putExtra("importPort", importPort);
                                intent.putExtra("bondedWarehouse", bondedWarehouse);
                                intent.putExtra("originPlace", originPlace);
                                intent.putExtra("logisticsName", logisticsName);
                                intent.putExtra("logisticsNo", logisticsNo);
                                intent.putExtra("quarantineNo", quarantineNo);
                                intent.putExtra("customsNo", customsNo);
                                intent.putExtra("inspectionOrg", inspectionOrg);
                                intent.putExtra("inspectionDate", inspectionDate);


                                // The environment lists and isClimate pass through this screen
                                // without being read here.
                                intent.putExtra("monitorBeenList", monitorBeenList);
                                intent.putExtra("soilBeenList", soilBeenList);
                                intent.putExtra("atmosphereBeenList", atmosphereBeenList);
                                intent.putExtra("temperatureBeenList", temperatureBeenList);
                                intent.putExtra("humodityBeenList", humodityBeenList);
                                intent.putExtra("euipmentBeenArrayList", euipmentBeenArrayList);
                                intent.putExtra("isClimate", isClimate);
                                startActivityForResult(intent, 27201);
                            } else {
                                String msg = object.optString("title");
                                ToastUtil.showToast(getApplicationContext(), msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Order matters here. Views are injected and looked up before setData and setWebSetting touch
     * them. getIntentData runs before setData hands featureFileBeenList to the adapter. send is
     * set false just before the location permission request, so getPermissions starts the map
     * rather than the media popup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.inject(this);
        getIntentData();
        initView();
        setData();
        setWebSetting();
        send = false;
        requestPermissions(permissions);
    }

    /**
     * These draft values are copied from the launching intent in getIntentData and handed on
     * unchanged to ProductionActilvity in goProduct.
     */
    String shopProductId;
    String name;
    String abbreviation;
    String introduce;
    String price;
    String unit;
    String company;
    String brand;
    String clazz;
    String address;
    String date;
    String code;
    String number;
    String artCompany;
    String lauchAddress;
    String salesMan;
    String productDate;
    ArrayList<ProductionBeen> productionBeenList;
    ArrayList<PakingBeen> pakingBeenList;
    String shopProductLoation;
    /**
     * Previously saved address. When it is non-empty, the first location fix geocodes it and shows
     * it in the box instead of the device address.
     */
    String shopProductAdress;
    /**
     * Read with a default of 0, then returned unchanged on every exit path and sent to
     * ProductionActilvity.
     */
    int position;
    String adressCom;
    String telCom;
    String dateUnit;
    ArrayList<PublishInfoDetaileBeen> publishInfoDetaileBeenList;
    //要上传的信息集合
    ArrayList<PublishInfoFileBeen> publishInfoFileBeenList = new ArrayList<>();
    ArrayList<FeatureFileBeen> featureFileBeenList = new ArrayList<>();
    ArrayList<QualityFileBeen> qualityFileBeenList = new ArrayList<>();
    ArrayList<CredentialsFileBeen> credentialsFileBeenList = new ArrayList<>();
    ArrayList<ProductFileBeen> productFileBeenList = new ArrayList<>();
    /**
     * Editor text. It is seeded from the intent, pushed into the page on each onPageFinished, and
     * overwritten whenever the page calls getEditorContent.
     */
    String content;
    String originCountry;
    String shippingCountry;
    String loadingPort;
    String shippingType;
    String importPort;
    String bondedWarehouse;
    String originPlace;
    String quarantineNo;
    String customsNo;
    String inspectionOrg;
    String inspectionDate;
    String logisticsName;
    String logisticsNo;

    String isClimate;
    ArrayList<MonitorBeen> monitorBeenList = new ArrayList<>();
    ArrayList<SoilBeen> soilBeenList = new ArrayList<>();
    ArrayList<AtmosphereBeen> atmosphereBeenList = new ArrayList<>();
    ArrayList<TemperatureBeen> temperatureBeenList = new ArrayList<>();
    ArrayList<HumodityBeen> humodityBeenList = new ArrayList<>();
    ArrayList<EuipmentBeen> euipmentBeenArrayList = new ArrayList<>();

    /**
     * Copies every extra into fields and must run before setData and before the first location
     * fix, which reads shopProductAdress.
     */
    private void getIntentData() {

        Intent intent = getIntent();
        shopProductId = intent.getStringExtra("shopProductId");
        name = intent.getStringExtra("name");
        abbreviation = intent.getStringExtra("abbreviation");
        introduce = intent.getStringExtra("introduce");
        price = intent.getStringExtra("price");
        unit = intent.getStringExtra("unit");
        company = intent.getStringExtra("company");
        brand = intent.getStringExtra("brand");
        clazz = intent.getStringExtra("clazz");
        address = intent.getStringExtra("address");
        date = intent.getStringExtra("date");
        code = intent.getStringExtra("code");
        number = intent.getStringExtra("number");
        productDate = intent.getStringExtra("productDate");
        publishInfoFileBeenList = intent.getParcelableArrayListExtra("publishInfoFileBeenList");
        artCompany = intent.getStringExtra("artCompany");
        lauchAddress = intent.getStringExtra("lauchAddress");
        salesMan = intent.getStringExtra("salesMan");

        qualityFileBeenList = intent.getParcelableArrayListExtra("qualityFileBeenList");
        credentialsFileBeenList = intent.getParcelableArrayListExtra("credentialsFileBeenList");
        productFileBeenList = intent.getParcelableArrayListExtra("productFileBeenList");
        shopProductLoation = intent.getStringExtra("shopProductLoation");
        shopProductAdress = intent.getStringExtra("shopProductAdress");

        productionBeenList = intent.getParcelableArrayListExtra("productionBeenList");
        pakingBeenList = intent.getParcelableArrayListExtra("pakingBeenList");
        position = intent.getIntExtra("position", 0);

        adressCom = intent.getStringExtra("adressCom");
        telCom = intent.getStringExtra("telCom");
        content = intent.getStringExtra("content");
        dateUnit = intent.getStringExtra("dateUnit");
        publishInfoDetaileBeenList = intent.getParcelableArrayListExtra("publishInfoDetaileBeenList");
        featureFileBeenList = intent.getParcelableArrayListExtra("featureFileBeenList");
        // Only this list falls back to an empty list when its extra is missing. The adapter and
        // the upload callbacks add to it directly.
        if (featureFileBeenList == null) {
            featureFileBeenList = new ArrayList<>();
        }
        originCountry = intent.getStringExtra("originCountry");
        shippingCountry = intent.getStringExtra("shippingCountry");
        loadingPort = intent.getStringExtra("loadingPort");
        shippingType = intent.getStringExtra("shippingType");
        importPort = intent.getStringExtra("importPort");
        bondedWarehouse = intent.getStringExtra("bondedWarehouse");
        quarantineNo = intent.getStringExtra("quarantineNo");
        customsNo = intent.getStringExtra("customsNo");
        originPlace = intent.getStringExtra("originPlace");
        inspectionOrg = intent.getStringExtra("inspectionOrg");
        inspectionDate = intent.getStringExtra("inspectionDate");
        logisticsName = intent.getStringExtra("logisticsName");
        logisticsNo = intent.getStringExtra("logisticsNo");

        monitorBeenList = intent.getParcelableArrayListExtra("monitorBeenList");
        soilBeenList = intent.getParcelableArrayListExtra("soilBeenList");
        atmosphereBeenList = intent.getParcelableArrayListExtra("atmosphereBeenList");
        temperatureBeenList = intent.getParcelableArrayListExtra("temperatureBeenList");
        humodityBeenList = intent.getParcelableArrayListExtra("humodityBeenList");
        euipmentBeenArrayList = intent.getParcelableArrayListExtra("euipmentBeenList");
        isClimate = intent.getStringExtra("isClimate");
    }

    /**
     * Holds the same featureFileBeenList as this activity. After each upload the list is set again
     * and notifyDataSetChanged redraws the grid.
     */
    FeatureFileAdapter featureFileAdapter;
    @InjectView(R.id.pictrue_grid_view)
    NoScrollGridView pictrueGridView;

    /**
     * Binds the feature grid to its adapter, with this activity as the take-picture callback. It
     * also keeps the outer ScrollView from stealing gestures meant for the map and the editor.
     */
    private void setData() {

        featureFileAdapter = new FeatureFileAdapter(PublishMapActivity.this);
        featureFileAdapter.setData(featureFileBeenList);
        featureFileAdapter.setTakPicture(this);
        pictrueGridView.setAdapter(featureFileAdapter);

        // The listener goes on the map's first child, which receives the touches. Claiming the
        // gesture on down, move and cancel stops the ScrollView from intercepting drags meant for
        // panning, and up gives scrolling back.
        mMapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        scrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the map itself, so panning and zooming still
                // work.
                return false;
            }
        });

        // Same arrangement for the editor page, so dragging inside it does not scroll the outer
        // page.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        scrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @InjectView(R.id.webView)
    WebView mWebView;

    /**
     * File-chooser callbacks waiting for an answer: the single-Uri form from openFileChooser and
     * the array form from onShowFileChooser. Each is answered once, with null on cancel, and then
     * cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * Configures the editor WebView, sets up the JS bridge, the text push on page load and the
     * image chooser, and loads the page last.
     */
    private void setWebSetting() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is needed both for the setEditorContent calls and for the weblocation bridge.
        webSettings.setJavaScriptEnabled(true);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // With no cache, the editor page is fetched afresh on each load.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Exposes JSInterface to page scripts as weblocation, so the page can call
        // weblocation.getEditorContent(text) to update content.
        mWebView.addJavascriptInterface(new JSInterface(), "weblocation");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {

                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Each finished load pushes the current content into the page. Empty or null
                // content sends an empty literal. Otherwise JSONObject.quote escapes the text, so
                // say "hi" becomes "say \"hi\"" inside the call.
                if (StringFormatUtil.isStringEmpty(content)) {
                    mWebView.loadUrl("javascript:setEditorContent('')");
                } else {
                    // pass the text as an escaped JS string literal
                    mWebView.loadUrl("javascript:setEditorContent(" + JSONObject.quote(content) + ")");
                }
            }
        });

        // Both chooser entry points accept only images and launch with request code 27203.
        // onActivityResult answers whichever callback is stored.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                super.openFileChooser(uploadMsg, acceptType, capture);
                // Kept until onActivityResult answers it with the chosen Uri, or with null when
                // the chooser is cancelled.
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                PublishMapActivity.this.startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        27203);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                PublishMapActivity.this.startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        27203);
                return true;
            }

        });
        // Loaded after the clients and the JS bridge are set, so the first onPageFinished already
        // pushes content through them.
        mWebView.loadUrl("https://www.editor-host.example:8090");
    }

    /**
     * send says which flow asked for permissions. When isPermission is false, a send of true shows
     * the media popup and a send of false starts the map. When isPermission is true, a dialog
     * offers this app's system settings page.
     */
    @Override
    public void getPermissions(boolean isPermission) {
        super.getPermissions(isPermission);

        if (!isPermission) {
            if (send) {
                // The popup is created once and reused, anchored at the view passed to takPicture.
                if (takePhotoandVideoMapPop == null) {
                    takePhotoandVideoMapPop = new TakePhotoandVideoMapPop(this);
                }
                takePhotoandVideoMapPop.show(view);
            } else {
                initMap();
            }
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("请开启位置权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Intent localIntent = new Intent();
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(localIntent);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Called on every fix, repeated by the 1000 ms scan span. Each fix updates the location
         * data, but only a fix while isFirstLoc is true recentres the map and fills the address
         * box.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())

                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
            // The location layer enabled in initMap is switched off again after every update.
            mBaiduMap.setMyLocationEnabled(false);
            if (isFirstLoc) {
                isFirstLoc = false;
                // The map centres on the fix at zoom 18. clear removes earlier overlays, so only
                // the new marker remains.
                point = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLngZoom(point, 18);
                mBaiduMap.setMapStatus(u);
                mBaiduMap.clear();

                OverlayOptions option = new MarkerOptions()
                        .position(point)
                        .icon(bitmap);
                mBaiduMap.addOverlay(option);

                // GPS, network and offline fixes are handled alike: each fills province, district
                // and city and then sets the address box.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    province = location.getProvince();
                    district = location.getDistrict();
                    city = location.getCity();

                    // A saved address takes priority. It is geocoded, which moves the marker to
                    // it, and shown in the box.
                    if (!StringFormatUtil.isStringEmpty(shopProductAdress)) {
                        search(shopProductAdress);
                        searchEdit.setText(shopProductAdress);
                    } else {
                        searchEdit.setText(location.getAddrStr());
                        // The cursor is placed at the end of the filled address.
                        searchEdit.setSelection(searchEdit.length());
                    }
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    province = location.getProvince();
                    district = location.getDistrict();
                    city = location.getCity();

                    if (!StringFormatUtil.isStringEmpty(shopProductAdress)) {
                        search(shopProductAdress);
                        searchEdit.setText(shopProductAdress);
                    } else {
                        searchEdit.setText(location.getAddrStr());
                        searchEdit.setSelection(searchEdit.length());
                    }
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    province = location.getProvince();
                    district = location.getDistrict();
                    city = location.getCity();

                    if (!StringFormatUtil.isStringEmpty(shopProductAdress)) {
                        search(shopProductAdress);
                        searchEdit.setText(shopProductAdress);
                    } else {
                        searchEdit.setText(location.getAddrStr());
                        searchEdit.setSelection(searchEdit.length());
                    }
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    showMessage("服务器错误，请检查");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    showMessage("服务器错误，请检查");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    showMessage("手机模式错误，请检查是否飞行");
                }

                // isResult becomes true after the first fix whatever its type. A failed geocode
                // later sets it to false.
                isResult = true;
            }
        }
    }

    /**
     * Runs only after the location permission result allows it. The map and its location layer are
     * set up first. The LocationClient is then configured, given the listener and started, and
     * requestLocation asks for a fix straight away.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, bitmap,
                0, 0);
        mBaiduMap.setMyLocationConfigeration(config);
        // Map status events come back to this activity, and onMapStatusChangeFinish handles them.
        mBaiduMap.setOnMapStatusChangeListener(this);
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        initLocation();
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        mLocationClient.start();
        mLocationClient.requestLocation();
    }

    /**
     * 设置定位参数
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(1000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
        option.setOpenGps(true);//可选，默认false，设置是否开启Gps定位
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    /**
     * Forward geocode of a saved address. A new GeoCoder is created per call and destroyed at the
     * start of its own callback, so each instance serves one request.
     */
    private void search(String address) {
        final GeoCoder mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            //将地址转换为地理坐标
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

                mSearch.destroy();
                // A missing or failed result resets the first-fix state and restarts the client,
                // so the next fix recentres the map and rewrites the address box.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    isResult = false;
                    isFirstLoc = true;
                    mLocationClient.restart();
                    showMessage("没有检测到结果");
                    return;
                }

                mBaiduMap.clear();
                point = new LatLng(result.getLocation().latitude, result.getLocation().longitude);

                OverlayOptions option = new MarkerOptions()
                        .position(point)
                        .icon(bitmap);
                mBaiduMap.addOverlay(option);

                // Unlike the first fix, this move is animated, again to zoom 18.
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(point).zoom(18.0f);

                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            }

            //逆地址解析地址编码
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

            }
        });

        // province from the last fix is passed as the city filter. Before any fix it is still
        // null.
        mSearch.geocode(new GeoCodeOption().city(province).address(address));
    }

    boolean isResult = true;

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * Lets onMapStatusChangeFinish skip the first finish event after the listener is registered.
     * Each later event reverse-geocodes the map centre.
     */
    boolean isFirstFinish = true;

    /**
     * After the user moves the map, this reverse-geocodes the new centre. It writes the resulting
     * address into the box, redraws the marker and recentres on the result point.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {


        if (isFirstFinish) {
            isFirstFinish = false;
            return;
        }

        // A new coder is created for each event and destroyed when its reverse-geocode callback
        // runs.
        final GeoCoder mSearch = GeoCoder.newInstance();
        //逆地址解析地址编码
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            //将地址转换为地理坐标
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            //逆地址解析地址编码
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

                mSearch.destroy();
                // Failure handling matches search: the first-fix state is reset, the client
                // restarts and a message is shown.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    isResult = false;
                    isFirstLoc = true;
                    mLocationClient.restart();
                    showMessage("没有检测到结果");
                    return;
                }

                mBaiduMap.clear();
                // The marker goes to the geocoder's returned location rather than to
                // mapStatus.target.
                point = new LatLng(result.getLocation().latitude, result.getLocation().longitude);

                List<PoiInfo> list = result.getPoiList();
                String poiName = "";
                // Only the first nearby POI name is used, and none when the list is null or empty.
                if (list != null && list.size() > 0) {
                    poiName = list.get(0).name;
                }
                district = result.getAddressDetail().district;
                String street = result.getAddressDetail().street;
                String town = result.getAddressDetail().town;

                // The parts are joined without separators. With province P, city C, district D,
                // town T, street S and POI name N, the box reads PCDTSN.
                searchEdit.setText(result.getAddressDetail().province + result.getAddressDetail().city + district + town + street + poiName);
                searchEdit.setSelection(searchEdit.length());
                OverlayOptions option = new MarkerOptions()
                        .position(point)
                        .icon(bitmap);
                mBaiduMap.addOverlay(option);

                //定位到中心点
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(point);
                // Recentres on the result point without animation and keeps the current zoom.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        });

        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
    }

    /**
     * Creates the marker icon and wires both buttons. The icon must exist before initMap, which
     * passes it to the location configuration.
     */
    private void initView() {
        bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.location_56);
        searchEdit = (EditText) findViewById(R.id.serach_edit);
        nextButton = (Button) findViewById(R.id.next_button);
        backButton = (Button) findViewById(R.id.back_button);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_button:

                // Removes the last element of featureFileBeenList once. isFirst is shared with
                // onClickLeft and onBackPressed, and all three finish the activity, so the removal
                // happens at most once per instance.
                if (isFirst) {
                    featureFileBeenList.remove(featureFileBeenList.size() - 1);
                    isFirst = false;
                }
                String sAdress = searchEdit.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("address", sAdress);
                intent.putExtra("productionBeenList", productionBeenList);
                intent.putExtra("pakingBeenList", pakingBeenList);
                intent.putExtra("position", position);
                intent.putExtra("content", content);
                intent.putExtra("featureFileBeenList", featureFileBeenList);

                // RESULT_OK is set on back as well, so the caller always receives the address, the
                // lists and the editor text.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.next_button:
                goProduct();
                break;
        }
    }

    /**
     * Stops location updates and destroys the map view along with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mMapView.onDestroy();
        if (mWebView != null) {
            mWebView = null;
        }
    }

    /**
     * MapView needs the activity's resume and pause forwarded to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * send picks which flow getPermissions continues. takPicture sets it true along with the
     * anchor view; onCreate sets it false before the location request.
     */
    TakePhotoandVideoMapPop takePhotoandVideoMapPop;
    boolean send = true;
    View view;

    /**
     * Routes results by request code. The camera, the picker and the recorder feed sendFile, 27201
     * refreshes two lists from ProductionActilvity, and 27203 answers the web chooser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // a cancelled file chooser must still release the pending web callback
        if (requestCode == 27203 && resultCode != Activity.RESULT_OK) {
            // The array callback goes through onActivityResultAboveL, which answers null for a
            // non-OK result. The single callback is answered with null directly.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }

        // Everything below needs RESULT_OK, so a cancelled picker or ProductionActilvity changes
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1700://拍摄图片回掉
                    // The photo path comes from TakePictureUtil, not from the result Intent.
                    String picturePoth = TakePictureUtil.getPicturePath();
                    ArrayList<String> images = new ArrayList<>();
                    images.add(picturePoth);
                    sendFile(images);
                    break;
                case 1702:
                    // selectItems holds the chosen paths. sendFile picks image or video upload for
                    // each path by its file type.
                    ArrayList<String> mSelectPath = data.getStringArrayListExtra("selectItems");
                    sendFile(mSelectPath);
                    break;
                case 1705://视频录制
                    String myPath = data.getStringExtra("videoPath");
                    String cover = data.getStringExtra("thumbnailPath");
                    ArrayList<String> videos = new ArrayList<>();
                    videos.add(myPath);
                    sendFile(videos);
                    break;
                case 27201:
                    // The lists returned by ProductionActilvity replace the local ones.
                    productionBeenList = data.getParcelableArrayListExtra("productionBeenList");
                    pakingBeenList = data.getParcelableArrayListExtra("pakingBeenList");
                    break;
                case 27203:
                    // Neither callback is pending, so there is nothing to answer.
                    if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
                    // Inside this RESULT_OK branch, result is data.getData(), or null when no
                    // Intent came back.
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    if (mUploadCallbackAboveL != null) {
                        onActivityResultAboveL(requestCode, resultCode, data);
                    } else if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(result);
                        mUploadMessage = null;
                    }
                    break;
            }
        }
    }

    /**
     * Builds the Uri array for the page's array callback. Clip data yields one Uri per item, then
     * a non-null data string replaces that with a single Uri. The callback is answered even when
     * the result is not OK or carries no Intent, in that case with null, and is then cleared.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {

        // Only answers the chooser request code, and only while an array callback is pending.
        if (requestCode != 27203 || mUploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                        Log.e("", "onActivityResultAboveL: " + results[i].getPath());
                    }
                }
                // When both are present the data string wins: with two clip items and a data
                // string, the page receives one Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
                Log.e("", "onActivityResultAboveL: " + (results == null ? 0 : results.length));
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
        return;
    }

    /**
     * Index of the path now being uploaded. sendFile resets it, and the success callbacks of
     * sendPictrue and sendVideo advance it.
     */
    int currentPosition;
    /**
     * Holds the last video upload thread started by sendVideo.
     */
    Thread thread;

    /**
     * Starts a chain that uploads the paths one at a time, in order. The loading indicator goes up
     * and the first path is sent as a picture or a video. Each success sends the next path, and
     * after the last the indicator is dismissed. Any failure dismisses the indicator and stops the
     * chain, while files already uploaded stay in the list.
     */
    public void sendFile(ArrayList<String> images) {

        showLoad();
        currentPosition = 0;
        // images must hold at least one path, since index 0 is read without a check.
        String path = images.get(currentPosition);
        if (!MediaFileUtil.isVideoFileType(path)) {
            sendPictrue(currentPosition, images);
        } else {
            sendVideo(currentPosition, images);
        }
    }

    /**
     * Returns a local media file's duration metadata as a string, in milliseconds as
     * MediaMetadataRetriever reports it. It returns null when the file cannot be opened or read.
     * The retriever and the stream are released in finally in every case.
     */
    public String getDurationFormUrl(String pathUrl) {

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String durationStr = null;
        FileInputStream inputStream = null;

        try {
            inputStream = new FileInputStream(new File(pathUrl).getAbsolutePath());
            retriever.setDataSource(inputStream.getFD());
            durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (IllegalArgumentException | FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IllegalArgumentException | java.io.IOException e) {
                e.printStackTrace();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return durationStr;
    }

    /**
     * Compresses the image at position, uploads the copy through UploadHelper, and on success adds
     * its URL to the feature list and continues the chain.
     */
    private void sendPictrue(final int position, final ArrayList<String> images) {

        // The upload target is about 800 KB. A null file means the image could not be decoded or
        // written, and it ends the chain.
        File file = compressImageToSD(images.get(position), 800);
        if (file == null) {
            dismissLoad();
            showMessage("图片处理失败");
            return;
        }
        String path = file.getPath();
        UploadHelper uploadHelper = new UploadHelper(new UploadHelper.OnOssResult() {
            @Override
            public void onResultSuccess(final String url) {

                // The result is applied on the UI thread, since it changes the list, the adapter
                // and the loading indicator.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentPosition += 1;
                        FeatureFileBeen featureFileBeen;

                        // This insertion keeps an existing last element last. From a one-element
                        // list [X], the first upload lands at currentPosition - 1 = 0, giving [A,
                        // X]. The second goes at size - 1 = 1, giving [A, B, X].
                        if (featureFileBeenList.size() > 1) {
                            featureFileBeen = new FeatureFileBeen();
                            featureFileBeen.isImage = true;
                            featureFileBeen.isUpload = false;
                            featureFileBeen.url = url;
                            featureFileBeenList.add(featureFileBeenList.size() - 1, featureFileBeen);
                        } else {
                            featureFileBeen = new FeatureFileBeen();
                            featureFileBeen.isImage = true;
                            featureFileBeen.isUpload = false;
                            featureFileBeen.url = url;
                            featureFileBeenList.add(currentPosition - 1, featureFileBeen);
                        }
                        featureFileAdapter.setData(featureFileBeenList);
                        featureFileAdapter.notifyDataSetChanged();

                        // After the last path the chain ends and the indicator is dismissed.
                        // Otherwise the next path is sent by its own type.
                        if (currentPosition >= images.size()) {
                            dismissLoad();
                            return;
                        }

                        String path = images.get(currentPosition);
                        if (!MediaFileUtil.isVideoFileType(path)) {
                            sendPictrue(currentPosition, images);
                        } else {
                            sendVideo(currentPosition, images);
                        }
                    }
                });
            }

            @Override
            public void onResultFaile(final ClientException clientExcepion, final ServiceException serviceException) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A client error and a service error each show their own message; both may
                        // show.
                        if (clientExcepion != null) {
                            showMessage("网络异常，请检查网络");
                        }
                        if (serviceException != null) {
                            showMessage("网络异常，请稍后再试");
                        }
                        dismissLoad();
                    }
                });
            }

            @Override
            public void onResultProgress(int progress) {


            }
        });
        // Uploads the compressed copy, not the original path.
        uploadHelper.uploadPortrait(path);
    }

    /**
     * Uploads the video at position through TXUGCPublish on a new thread. On success it adds
     * videoURL to the feature list, using the same advance and insertion rule as sendPictrue, and
     * continues the chain.
     */
    private void sendVideo(final int position, final ArrayList<String> images) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                TXUGCPublish mTXUGCPublish = new TXUGCPublish(PublishMapActivity.this, "independence_android");
                mTXUGCPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                    @Override
                    public void onPublishProgress(long uploadBytes, long totalBytes) {
                    }

                    @Override
                    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                        // retCode 0 is the success branch. Any other code ends the chain with a
                        // message.
                        if (result.retCode == 0) {
                            currentPosition += 1;

                            FeatureFileBeen featureFileBeen;

                            if (featureFileBeenList.size() > 1) {
                                featureFileBeen = new FeatureFileBeen();
                                // Marked as not an image, so goProduct sends it with
                                // productUrlType 02.
                                featureFileBeen.isImage = false;
                                featureFileBeen.isUpload = false;
                                featureFileBeen.url = result.videoURL;
                                featureFileBeenList.add(featureFileBeenList.size() - 1, featureFileBeen);
                            } else {
                                featureFileBeen = new FeatureFileBeen();
                                featureFileBeen.isImage = false;
                                featureFileBeen.isUpload = false;
                                featureFileBeen.url = result.videoURL;
                                featureFileBeenList.add(currentPosition - 1, featureFileBeen);
                            }

                            featureFileAdapter.setData(featureFileBeenList);
                            featureFileAdapter.notifyDataSetChanged();

                            if (currentPosition >= images.size()) {
                                dismissLoad();
                                return;
                            }
                            String path = images.get(currentPosition);
                            if (!MediaFileUtil.isVideoFileType(path)) {
                                sendPictrue(currentPosition, images);
                            } else {
                                sendVideo(currentPosition, images);
                            }
                        } else {
                            dismissLoad();
                            showMessage("网络异常，请检查网络");
                        }
                    }
                });

                try {
                    TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                    // The signature is fetched on this worker thread before publishVideo. Any
                    // exception here ends the chain.
                    param.signature = new SignUtil().getUploadSignature();
                    param.videoPath = images.get(position);
                    mTXUGCPublish.publishVideo(param);
                } catch (Exception e) {
                    dismissLoad();
                    e.printStackTrace();
                }
            }
        };

        // thread keeps only the most recent upload thread.
        thread = new Thread(r);
        thread.start();
    }

    /**
     * Re-encodes an image as JPEG until it is at most maxKb kilobytes or the quality runs out. A
     * path that does not decode to a bitmap gives null.
     */
    public File compressImageToSD(String path, long maxKb) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] byteArray = baos.toByteArray();
        // Sizes are whole kilobytes by integer division, so 820,000 bytes counts as 800 KB and
        // fits a maxKb of 800.
        long fileSize = byteArray.length / 1024;
        // iBei is how many whole maxKb fit into the quality-100 size, and it picks the starting
        // quality. With maxKb 800, a 3,000 KB result gives iBei 3 and quality 50, while a 1,500 KB
        // result gives iBei 1 and quality 90.
        long iBei = fileSize / maxKb;
        if (iBei > 5) {
            quality = 20;
        } else if (iBei > 4) {
            quality = 25;
        } else if (iBei > 3) {
            quality = 30;
        } else if (iBei > 2) {
            quality = 50;
        } else {
            quality = 90;
        }

        // Each pass compresses at the current quality and then lowers it by 10. The loop stops
        // once the size fits or quality reaches 0, so from 90 the last try is 10. If the
        // quality-100 bytes already fit, the loop never runs and those bytes are written.
        while (fileSize > maxKb && quality > 0) {
            // 重置baos即清空baos
            baos.reset();
            // 每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
            byteArray = baos.toByteArray();
            fileSize = byteArray.length / 1024;
        }

        InputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
        FileOutputStream fileOutputStream = null;
        // Written to a temp folder under LocalCacheUtil's local path, with a name taken from the
        // current time in milliseconds.
        File path2 = new File(LocalCacheUtil.getLocalPath(PublishMapActivity.this), "temp");
        if (!path2.exists()) {
            path2.mkdirs();
        }
        String nameString = System.currentTimeMillis() + ".jpg";

        File file = new File(path2, nameString);

        try {

            fileOutputStream = new FileOutputStream(file);
            int len = 0;
            // available() on a byte-array stream is its whole length. One read therefore copies
            // everything, and the next read returns -1.
            byte[] buff = new byte[inputStream.available()];
            while ((len = inputStream.read(buff, 0, buff.length)) != -1) {
                fileOutputStream.write(buff, 0, len);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A failed write makes the method return null, which sendPictrue reports as an image
            // processing failure.
            file = null;
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // null is returned if writing failed.
        return file;
    }

    /**
     * Camera, storage and audio permissions, requested before the capture popup is shown.
     */
    String[] permissions1 = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Adapter callback. It stores the anchor view and sets send, so the permission result opens
     * the media popup instead of starting the map.
     */
    @Override
    public void takPicture(View view) {

        this.view = view;
        send = true;
        requestPermissions(permissions1);
    }

    /**
     * Title-bar back. It builds the same result as the back button and onBackPressed.
     */
    @Override
    public void onClickLeft() {

        if (isFirst) {
            featureFileBeenList.remove(featureFileBeenList.size() - 1);
            isFirst = false;
        }
        String sAdress = searchEdit.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("address", sAdress);
        intent.putExtra("productionBeenList", productionBeenList);
        intent.putExtra("pakingBeenList", pakingBeenList);
        intent.putExtra("position", position);
        intent.putExtra("content", content);

        intent.putExtra("featureFileBeenList", featureFileBeenList);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        // Sets the screen title, the default back action and an empty right-hand title.
        setTitleMiddle("上传位置认证");
        setDefaultBack();
        setTitleRight("");
    }

    /**
     * True until an exit path has removed the last element of featureFileBeenList.
     */
    boolean isFirst = true;

    private final class JSInterface {
        @JavascriptInterface

        public void getEditorContent(String text) {
            // Overwrites content, which goProduct and the exit paths then send.
            content = text;
        }
    }

    /**
     * Does not call super: the result is set with RESULT_OK, and finish closes the screen.
     */
    @Override
    public void onBackPressed() {

        if (isFirst) {
            featureFileBeenList.remove(featureFileBeenList.size() - 1);
            isFirst = false;
        }
        String sAdress = searchEdit.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("address", sAdress);
        intent.putExtra("productionBeenList", productionBeenList);
        intent.putExtra("pakingBeenList", pakingBeenList);
        intent.putExtra("position", position);
        intent.putExtra("content", content);

        intent.putExtra("featureFileBeenList", featureFileBeenList);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
