/*
 * Lets the user pick a pending label order, then binds NFC tags to that order one tap at a time.
 * Each tag id is sent to the server with the device's address and coordinates. onCreate reads the
 * product from the launching intent, asks for location permissions and prepares NFC dispatch.
 * onResume turns on foreground dispatch, so tag taps come back as new intents. onNewIntent checks
 * the tag's URI and extracts its id, and decode posts the bind request. The chosen order
 * (orderText and the two order fields) and the single location fix (address, latitude, longitude)
 * are the shared state that every bind request depends on.
 */
package com.torbelor.cusumers.ui.pos.bind;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.TraceApplication;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderDataBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderNumberBeen;
import com.torbelor.cusumers.ui.pos.bind.been.ProductBeen;
import com.torbelor.cusumers.ui.pos.bind.popwindow.SelectOrderPop;
import com.torbelor.cusumers.ui.qrcode.CodeScanActivity;
import com.torbelor.cusumers.utils.LocationUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.utils.nfc.NdefUtil;
import com.torbelor.cusumers.utils.nfc.UriPrefixMap;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class BindActivity extends BaseLoginTitleActivity {
    /**
     * 绑定个数
     */
    @InjectView(R.id.bind_number_text)
    TextView bindNumberText;
    /**
     * 动画
     */
    @InjectView(R.id.gif_layout)
    LinearLayout gifLayout;

    /**
     * 绑定提交
     */
    @InjectView(R.id.confrim_button)
    Button confrimButton;
    /**
     * 标签类型
     */
    @InjectView(R.id.logic_text)
    TextView logicText;
    /**
     * 逻辑编码
     */
    @InjectView(R.id.number_edit)
    EditText numberEdit;
    /**
     * 二维码扫码
     */
    @InjectView(R.id.code_image)
    ImageView codeImage;
    /**
     * 标签订单
     */
    @InjectView(R.id.lable_order_text)
    TextView lableOrderText;
    /**
     * 订单
     */
    @InjectView(R.id.order_text)
    TextView orderText;
    /**
     * 标签订单-跳转
     */
    @InjectView(R.id.more_image)
    ImageView moreImage;
    /**
     * 标签订单-父布局
     */
    @InjectView(R.id.order_layout)
    RelativeLayout orderLayout;

    List<String> higcodeList = new ArrayList<>();
    int count = 0;

    /**
     * NFC 标签订单选择弹窗
     */
    SelectOrderPop selectOrderPop;
    /**
     * 订单信息
     */
    OrderNumberBeen orderNumberBeen1;
    /**
     * 订单详细信息
     */
    OrderDataBeen orderDataBeen1;
    /**
     * 标签信息，标签号和名称
     */
    ProductBeen productBeen;
    /**
     * 标签绑定地址
     */
    @InjectView(R.id.address_text)
    TextView addressText;
    /**
     * Written only by the location listener, from the first fix it receives. decode refuses to
     * bind while this is empty.
     */
    String address = null;
    /**
     * 纬度
     */
    String latitude = null;
    /**
     * 经度
     */
    String longitude = null;
    /**
     * 商品id
     */
    String shopProductId;

    /**
     * ButterKnife.inject must run before setData, because setData adds a view into gifLayout.
     * createNFC runs here, and onCreate always comes before the first onResume, so openNFC finds
     * pendingIntent and the filters ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        ButterKnife.inject(this);
        getIntentData();
        requestPermissions(permissions);
        setData();
        createNFC();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        productBeen = intent.getParcelableExtra("productBeen");
        shopProductId = intent.getStringExtra("shopProductId");
    }

    /**
     * Handed to requestPermissions in onCreate. The outcome arrives in getPermissions as isRefuse.
     */
    String[] permissions = new String[]{Manifest.permission
            .ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
            .READ_PHONE_STATE};

    /**
     * If the permissions are refused, no location client is started, so address stays null and
     * every later bind attempt stops in decode. On Android O and later the device's location
     * service must also be on before a fix is requested.
     */
    @Override
    public void getPermissions(boolean isRefuse) {
        super.getPermissions(isRefuse);
        // 获得所需权限
        if (!isRefuse) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (new LocationUtil().isLocationEnabled(BindActivity.this)) {
                    // 定位服务开启
                    goGetLocation();
                } else {
                    // 定位服务未开启
                    showMessage("请开启位置服务");
                }
            } else {
                goGetLocation();
            }

        }

    }

    /**
     * Stops any client that is already running, so repeated permission callbacks never leave two
     * clients delivering fixes. isFirstLoc is reset so the next fix replaces the stored address.
     * initLocation must come after the client is built, because it sets options on
     * mLocationClient.
     */
    public void goGetLocation() {
        isFirstLoc = true;
        stopLocation();
        mLocationClient = new LocationClient(TraceApplication.getAppContext());
        initLocation();
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
    }

    /**
     * Nulling the field lets goGetLocation and onDestroy both call this without stopping the same
     * client twice.
     */
    private void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopLocation();
        super.onDestroy();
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
        setTitleMiddle("绑定标签");
        setDefaultBack();
        setTitleRight("");
    }

    /**
     * The NFC GIF is built in code and added to gifLayout at its natural size, so gifLayout must
     * already be bound.
     */
    private void setData() {
        GifImageView gifImageView = new GifImageView(this);
        gifImageView.setImageResource(R.drawable.nfc);
        gifImageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gifLayout.addView(gifImageView);
    }

    /**
     * Only RESULT_OK is handled. A cancelled scan or a cancelled success screen leaves every field
     * as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code used by the scan-icon click. The scanner's "result" extra fills the
                // code field.
                case 1697:
                    String scanResult = intent.getStringExtra("result");
                    numberEdit.setText(scanResult);
                    break;
                // Request code used after a fully bound order. Clearing orderText makes
                // onNewIntent reject further taps with the choose-order message until another
                // order is picked.
                case 27192:
                    orderNumberBeen1 = null;
                    orderDataBeen1 = null;
                    numberEdit.setText("");
                    orderText.setText("");
                    bindNumberText.setText("绑定个数：0");
                    break;

            }
        }
    }

    @OnClick({R.id.order_layout, R.id.confrim_button, R.id.code_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_layout:
                //订单选择
                requestOrder(view);
                break;
            case R.id.confrim_button:
                //绑定提交
                break;
            case R.id.code_image:
                //扫码
                Intent intent = new Intent();
                intent.setClass(BindActivity.this, CodeScanActivity.class);
                startActivityForResult(intent, 1697);
                break;
        }

    }

    /**
     * Asks the server for the shop's orders, filtered by fixed state and type codes. It parses the
     * labelOrder array into one OrderNumberBeen per order, each holding its detail lines, and
     * shows them in a popup anchored at the tapped row. When "data" is null, no popup appears and
     * no message is shown.
     */
    private void requestOrder(View view) {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        bodyBuilder.add("orderState", "04");
        bodyBuilder.add("orderType", "03");
        bodyBuilder.add("shopId", BaseCompanyData.getInstance(this).shopId);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_POS_ORDER, bodyBuilder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isShow) {
                if (isShow) {
                    ToastUtil.showToast(getApplicationContext(),
                            "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String responseData) {
                Log.e("查询订单:", responseData);
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    String result = jsonObject.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        List<OrderNumberBeen> orderNumberBeenList = new ArrayList<>();
                        if (!jsonObject.isNull("data")) {
                            JSONObject object = jsonObject.optJSONObject("data");
                            JSONArray jsonArray = object.optJSONArray("labelOrder");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject orderNumberObject = jsonArray.optJSONObject(i);
                                OrderNumberBeen orderNumberBeen = new OrderNumberBeen();
                                orderNumberBeen.orderType = orderNumberObject.optString("orderType");
                                orderNumberBeen.deliverTime = orderNumberObject.optString("deliverTime");
                                orderNumberBeen.consigneeAddr = orderNumberObject.optString("consigneeAddr");
                                orderNumberBeen.orderId = orderNumberObject.optString("orderId");
                                orderNumberBeen.orderCount = orderNumberObject.optString("orderCount");
                                orderNumberBeen.logisticsCode = orderNumberObject.optString("logisticsCode");
                                orderNumberBeen.orderState = orderNumberObject.optString("orderState");
                                orderNumberBeen.consigneeName = orderNumberObject.optString("consigneeName");
                                orderNumberBeen.consigneeTelno = orderNumberObject.optString("consigneeTelno");
                                orderNumberBeen.deliverState = orderNumberObject.optString("deliverState");
                                orderNumberBeen.logisticsName = orderNumberObject.optString("logisticsName");
                                orderNumberBeen.orderAmount = orderNumberObject.optString("orderAmount");
                                orderNumberBeen.orderTime = orderNumberObject.optString("orderTime");
                                orderNumberBeen.payMethod = orderNumberObject.optString("payMethod");
                                orderNumberBeen.logisticsNo = orderNumberObject.optString("logisticsNo");
                                orderNumberBeen.paySurplusTime = orderNumberObject.optString("paySurplusTime");
                                // A running total across the order's detail lines, so each line's
                                // allPrice is cumulative up to that line. For example, amounts
                                // "10" then "5.5" give allPrice "10.00" on the first line and
                                // "15.50" on the second.
                                double totalPrice = 0d;
                                // getJSONArray and getString throw when a key is missing. The
                                // whole parse is then abandoned in the catch below, and no popup
                                // is shown.
                                JSONArray orderDetail = orderNumberObject.getJSONArray("orderDetail");
                                for (int j = 0; j < orderDetail.length(); j++) {
                                    OrderDataBeen orderDataBeen = new OrderDataBeen();
                                    JSONObject item = orderDetail.optJSONObject(j);
                                    orderDataBeen.labelTypeImg = item.getString("labelTypeImg");
                                    orderDataBeen.orderDetaiCount = item.getString("orderDetaiCount");
                                    orderDataBeen.orderDetaiAmount = item.getString("orderDetaiAmount");
                                    totalPrice += Double.valueOf(orderDataBeen.orderDetaiAmount);
                                    orderDataBeen.labelTypeName = item.getString("labelTypeName");
                                    orderDataBeen.orderDetaiPrice = item.getString("orderDetaiPrice");
                                    orderDataBeen.labelTypeId = item.getString("labelTypeId");
                                    orderDataBeen.orderDetailId = item.getString("orderDetailId");
                                    orderDataBeen.bindNum = item.getString("bindNum");
                                    orderDataBeen.orderTime = orderNumberBeen.orderTime;
                                    orderDataBeen.allPrice = String.format("%.2f", totalPrice);
                                    orderNumberBeen.orderDataBeenList.add(orderDataBeen);
                                }
                                orderNumberBeenList.add(orderNumberBeen);
                            }
                            // One popup is reused across clicks. Its data and result listener are
                            // replaced on every successful request.
                            if (selectOrderPop == null) {
                                selectOrderPop = new SelectOrderPop(BindActivity.this);
                            }
                            selectOrderPop.setData(orderNumberBeenList);
                            selectOrderPop.setOnResultOrder(new SelectOrderPop.OnResultOrder() {
                                // Stores the chosen order together with one detail line. The
                                // orderText set here is what onNewIntent and decode later check
                                // before any tag can be bound.
                                @Override
                                public void OnResult(OrderNumberBeen orderNumberBeen, OrderDataBeen orderDataBeen) {
                                    //接受传递过来的数据
                                    orderNumberBeen1 = orderNumberBeen;
                                    orderDataBeen1 = orderDataBeen;
                                    orderText.setText(orderNumberBeen1.orderId);
                                    bindNumberText.setText("已绑定" + orderDataBeen1.bindNum + "个标签,共" + orderDataBeen1.orderDetaiCount + "个标签");
                                }
                            });
                            selectOrderPop.show(view);

                        }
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

    NfcAdapter nfcAdapter;
    PendingIntent pendingIntent;
    IntentFilter[] mWriteTagFilters;
    String[][] mTechLists;

    /**
     * getDefaultAdapter returns null on a device without NFC. Every NFC path then checks for null
     * and does nothing. SINGLE_TOP sends tag intents to this running instance through onNewIntent
     * instead of opening a new activity.
     */
    private void createNFC() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

        IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        tech.addCategory("*/*");
        mWriteTagFilters = new IntentFilter[]{tech};
        // Each inner array is one alternative, so a tag that supports any one of NfcA, NfcF, NfcB
        // or NfcV matches.
        mTechLists = new String[][]{new String[]{NfcA.class.getName()},
                new String[]{NfcF.class.getName()},
                new String[]{NfcB.class.getName()},
                new String[]{NfcV.class.getName()}
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        openNFC();
    }

    /**
     * Runs on every resume, so dispatch is switched on again each time the activity comes back to
     * the foreground.
     */
    private void openNFC() {
        if (nfcAdapter != null) {
            if (nfcAdapter.isEnabled()) {
                //这个方法必须由Activity调用，而且必须在onResume方法中调用此方法
                nfcAdapter.enableForegroundDispatch(this, pendingIntent, mWriteTagFilters, mTechLists);
            } else {
                showMessage("请打卡nfc功能");
            }
        }

    }

    /**
     * setIntent makes getIntent return this tag intent from now on. Only the first record of the
     * first NDEF message is read, and any empty level ends processing silently.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        if (nfcAdapter != null) {
            if (nfcAdapter.isEnabled()) {
                String action = intent.getAction();
                if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
                    //此处开始读取数据
                    NdefUtil ndefUtil = new NdefUtil();
                    NdefMessage[] messages = ndefUtil.getNdefMessages(intent);
                    if (messages == null || messages.length == 0 || messages[0] == null) {
                        return;
                    }
                    NdefRecord[] records = messages[0].getRecords();
                    if (records == null || records.length == 0 || records[0] == null) {
                        return;
                    }
                    byte[] payload = records[0].getPayload();
                    if (payload == null || payload.length <= 0) {
                        return;
                    }

                    // 首字节为URI前缀编号，换成前缀文字后拼接出完整URI
                    String prefixText = UriPrefixMap.URI_PREFIX_MAP.get(payload[0]);
                    if (prefixText == null) {
                        showMessage("非本产品标签");
                        return;
                    }
                    byte[] prefix1 = prefixText.getBytes(Charset.forName("UTF-8"));
                    // The one prefix-code byte is replaced by the prefix text. For example, an
                    // 8-byte prefix and a 20-byte payload give a 27-byte URI: 8 prefix bytes
                    // followed by payload bytes 1 to 19.
                    byte[] dst = new byte[prefix1.length + payload.length - 1];
                    System.arraycopy(prefix1, 0, dst, 0, prefix1.length);
                    System.arraycopy(payload, 1, dst, prefix1.length, payload.length - 1);

                    String uri = new String(dst, Charset.forName("UTF-8"));
                    // URIs without this host must carry a pj parameter whose value, up to the next
                    // '&', equals the fixed code. Otherwise the tag is rejected.
                    if (!uri.contains("203.0.113.10")) {
                        String strPj1 = uri.substring(uri.indexOf("pj=") + 3, uri.length());
                        int n = strPj1.indexOf("&");
                        if (!(n == -1)) {
                            // Cuts the value at its first '&'. For example, "AB12&x=1" has n = 4,
                            // the tail "&x=1" is removed, and "AB12" is left.
                            strPj1 = strPj1.replace(strPj1.substring(n, strPj1.length()), "");
                        }
                        if (StringFormatUtil.isStringEmpty(strPj1)) {
                            showMessage("非本产品标签");
                            return;
                        }
                        if (!strPj1.equals("00000006")) {
                            showMessage("非本产品标签");
                            return;
                        }

                    }
                    // The tag id is the text after "id=", cut at the next '&'. For example,
                    // "...?id=AB12&pj=..." yields "AB12", which decode sends as dynaCode.
                    int idIndex = uri.indexOf("id=");
                    if (idIndex == -1) {
                        showMessage("非本产品标签");
                        return;
                    }
                    String strPj = uri.substring(idIndex + 3, uri.length());
                    int n = strPj.indexOf("&");
                    if (!(n == -1)) {
                        strPj = strPj.replace(strPj.substring(n, strPj.length()), "");
                    }
                    // Taps made before an order is chosen are rejected here, before any request is
                    // sent.
                    String savr = orderText.getText().toString().trim();
                    if (StringFormatUtil.isStringEmpty(savr)) {
                        showMessage("请选择标签订单");
                        return;
                    }
                    decode(strPj);

                }

            }

        } else {
            showMessage("请打开nfc功能");
        }
    }

    /**
     * 字节数据转十六进制字符串
     */
    private String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        if (src == null || src.length <= 0) {
            return null;
        }
        char[] buffer = new char[2];
        for (int i = 0; i < src.length; i++) {
            buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0F, 16);
            buffer[1] = Character.forDigit(src[i] & 0x0F, 16);
            stringBuilder.append(buffer);
        }
        return stringBuilder.toString();
    }

    /**
     * Posts one tag id with the chosen order, the product and the stored location. orderDataBeen1
     * and orderNumberBeen1 are read directly; they are set by the popup together with the
     * orderText checked here. goodsId comes from the intent's shopProductId extra and falls back
     * to the product's own id when that extra is empty.
     */
    private void decode(String dynaCode) {
        String number = orderText.getText().toString().trim();
        if (StringFormatUtil.isStringEmpty(address)) {
            showMessage("无法获取标签绑定地理位置信息");
            return;
        }
        if (StringFormatUtil.isStringEmpty(number)) {
            showMessage("请选择标签订单");
            return;
        }
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        bodyBuilder.add("isApp", "Y");
        bodyBuilder.add("dynaCode", dynaCode);
        bodyBuilder.add("dataType", "NFC2");
        if (StringFormatUtil.isStringEmpty(shopProductId)) {
            bodyBuilder.add("goodsId", productBeen.shopProductId);
        } else {
            bodyBuilder.add("goodsId", shopProductId);
        }
        bodyBuilder.add("bindSource", "03");
        bodyBuilder.add("orderDetailId", orderDataBeen1.orderDetailId);
        bodyBuilder.add("orderId", orderNumberBeen1.orderId);
        bodyBuilder.add("orderCount", orderNumberBeen1.orderCount);
        bodyBuilder.add("bindAddr", address);
        bodyBuilder.add("longitude", longitude);
        bodyBuilder.add("latitude", latitude);
        bodyBuilder.add("labelTypeId", orderDataBeen1.labelTypeId);
        bodyBuilder.add("shopId", BaseCompanyData.getInstance(this).shopId);
        HttpTool.getInstance(this).post(HttpUrl.DECODE_CODE_AND_SHOP_BIND, bodyBuilder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isShow) {
                if (isShow) {
                    ToastUtil.showToast(getApplicationContext(),
                            "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String responseData) {
                Log.e("添加标签:", responseData);
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    String result = jsonObject.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject resultObject = jsonObject.getJSONObject("data");
                        String bindNum = resultObject.optString("bindNum");
                        String orderDetaiCount = resultObject.optString("orderDetaiCount");
                        //订单=绑定标签数
                        bindNumberText.setText("已绑定" + bindNum + "个标签,共" + orderDataBeen1.orderDetaiCount + "个标签");
                        // The two counts are compared as strings, so "5" and "5" match but "05"
                        // and "5" do not. On a match the bound count is passed as "size", and
                        // request code 27192 clears the selection when the success screen returns
                        // OK.
                        if (bindNum.equals(orderDetaiCount)) {
                            Intent intent = new Intent(BindActivity.this, BindSuccessMenuActivity.class);
                            intent.putExtra("size", Integer.valueOf(bindNum));
                            startActivityForResult(intent, 27192);
                        }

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
     * Requires mLocationClient to be built already. A scan span of 1000 ms makes the client keep
     * delivering fixes about once a second, but the listener uses only the first.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("gcj02");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(1000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
        option.setOpenGps(true);//可选，默认false，设置是否开启Gps定位
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    LocationClient mLocationClient;
    /**
     * 判断是否第一次定位
     */
    boolean isFirstLoc = true;
    /**
     * 百度定位的listener
     */
    BDLocationListener myListener = new MyLocationListener();

    /**
     * 定位监听
     */
    public class MyLocationListener implements BDLocationListener {
        /**
         * Only the first callback after goGetLocation is used, whatever its type. If that first
         * result is an error, address stays null and later fixes are ignored until goGetLocation
         * runs again.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {//百度定位的接口
            if (isFirstLoc) {
                //如果是第一次重置地址
                isFirstLoc = false;
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    // GPS定位结果
                    address = location.getAddrStr();
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    // 网络定位结果
                    address = location.getAddrStr();
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    // 离线定位结果
                    address = location.getAddrStr();
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    ToastUtil.showToast(getApplicationContext(), "服务器错误，请检查");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    ToastUtil.showToast(getApplicationContext(), "服务器错误，请检查");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    ToastUtil.showToast(getApplicationContext(), "手机模式错误，请检查是否飞行");
                }
                // Runs for every first result, including error types, so the shown address always
                // matches the stored one.
                addressText.setText(address);
            }
        }
    }
}
