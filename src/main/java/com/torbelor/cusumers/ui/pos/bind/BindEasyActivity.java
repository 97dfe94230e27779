/*
 * Lets the user bind NFC tags to a label order. The user picks an order from a popup filled by a
 * server query, a location client records where the binding happens, and foreground dispatch
 * delivers each tag to onNewIntent. There the tag is read as an NDEF URI, and its id parameter is
 * posted with the chosen order detail, the shop and the location. The chosen order is held in
 * orderNumberBeen1, orderDataBeen1 and orderText, the location in address, latitude and longitude,
 * and decode will not post until both are present. When the server's bound count reaches the
 * detail count, a success screen opens, and its result clears the order selection.
 */
package com.torbelor.cusumers.ui.pos.bind;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.nfc.NdefMessage;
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

public class BindEasyActivity extends BaseLoginTitleActivity {

    @InjectView(R.id.bind_number_text)
    TextView bindNumberText;
    @InjectView(R.id.gif_layout)
    LinearLayout gifLayout;
    @InjectView(R.id.confrim_button)
    Button confrimButton;
    @InjectView(R.id.logic_text)
    TextView logicText;
    @InjectView(R.id.number_edit)
    EditText numberEdit;
    @InjectView(R.id.code_image)
    ImageView codeImage;
    @InjectView(R.id.lable_order_text)
    TextView lableOrderText;
    @InjectView(R.id.order_text)
    TextView orderText;
    @InjectView(R.id.more_image)
    ImageView moreImage;
    @InjectView(R.id.order_layout)
    RelativeLayout orderLayout;
    @InjectView(R.id.address_text)
    TextView addressText;

    /**
     * Null on a device without NFC; openNFC then does nothing and onNewIntent only shows a
     * message.
     */
    NfcAdapter nfcAdapter;
    PendingIntent pendingIntent;
    IntentFilter[] mWriteTagFilters;
    String[][] mTechLists;
    /**
     * Read from the launching intent and sent as goodsId with every bind request.
     */
    String shopProductId;
    List<String> higcodeList = new ArrayList<>();
    int count = 0;
    /**
     * These stay null until the first GPS, network or offline fix arrives; decode checks only
     * address before it posts.
     */
    String address = null;
    String latitude = null;
    String longitude = null;
    /**
     * Requested in onCreate; the outcome comes back through getPermissions, which starts location.
     */
    String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,};
    LocationClient mLocationClient;
    BDLocationListener myListener = new MyLocationListener();

    /**
     * Views must be injected before setData adds the GIF to gifLayout. createNFC must build the
     * pending intent, filters and tech lists before openNFC uses them in onResume, which the
     * lifecycle runs after onCreate.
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
        shopProductId = getIntent().getStringExtra("shopProductId");
    }

    /**
     * Starts location only when whether is false. On Android O and above it first checks that
     * location services are on; if they are off, it only asks the user to enable them.
     */
    @Override
    public void getPermissions(boolean whether) {
        super.getPermissions(whether);
        if (!whether) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LocationUtil locationUtil = new LocationUtil();
                boolean enabled = locationUtil.isLocationEnabled(this);
                if (enabled)
                    goGetLocation();
                else {
                    showMessage("请开启位置服务");
                }
            } else {
                goGetLocation();
            }
        }
    }

    /**
     * Reset before each start so MyLocationListener keeps only the first callback. The client
     * keeps reporting at its scan interval, but later fixes are ignored until goGetLocation runs
     * again.
     */
    boolean isFirstLoc = true;

    /**
     * Any previous client is stopped first, so repeated permission callbacks do not leave two
     * clients reporting to the same listener. initLocation reads mLocationClient, so it must run
     * after the new client is assigned and before start.
     */
    public void goGetLocation() {
        isFirstLoc = true;
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mLocationClient = new LocationClient(TraceApplication.getAppContext());
        initLocation();
        mLocationClient.registerLocationListener(myListener);  //注册监听函数
        mLocationClient.start();
    }

    /**
     * gcj02 sets the coordinate system of the latitude and longitude the listener stores. Address
     * output is turned on because the listener reads getAddrStr for the bind address.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("gcj02");//设置返回经纬度坐标类型
//设置发起定位请求的间隔，单位ms
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);//设置需要地址信息

//设置使用gps
        option.setOpenGps(true);
        option.setLocationNotify(true);//设置当gps有效时按照1S1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//设置需要地址描述
        option.setIsNeedLocationPoiList(true);//设置需要poi结果

        option.setIgnoreKillProcess(false);

        option.setOpenGps(true);
        option.SetIgnoreCacheException(false);//设置收集CRASH信息
        option.setEnableSimulateGps(false);//设置过滤gps仿真结果
        mLocationClient.setLocOption(option);

    }

    /**
     * Adds the animated NFC hint, at wrap-content size, into the layout container injected from
     * gif_layout.
     */
    private void setData() {
        GifImageView gifImageView = new GifImageView(this);
        gifImageView.setImageResource(R.drawable.nfc);
        gifImageView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gifLayout.addView(gifImageView);
    }

    /**
     * Only successful results are handled. Request code 27192 comes back from the bind-success
     * screen: it clears the chosen order, the edit text and the counter, so a new order must be
     * picked before the next tag is accepted. Request code 1697 is the scanner, and its result
     * string is copied into numberEdit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 27192:
                    orderNumberBeen1 = null;
                    orderDataBeen1 = null;
                    numberEdit.setText("");
                    orderText.setText("");
                    bindNumberText.setText("扫描个数：" + 0);
                    break;
                case 1697: {
                    String str = data.getStringExtra("result");//扫码页回传的结果
                    numberEdit.setText(str);

                    break;

                }
            }
        }
    }

    /**
     * Queries the shop's orders using fixed state and type codes. It builds one OrderNumberBeen
     * per element of data.labelOrder, with its detail lines, and shows them in SelectOrderPop
     * anchored at view; choosing a row stores the order and detail and updates the labels.
     */
    private void requestOrder(final View view) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("orderState", "04");
        builder.add("orderType", "03");
        builder.add("shopId", BaseCompanyData.getInstance(this).shopId);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_POS_ORDER, builder, new HttpTool.onHttpCallBack() {

            @Override
            public void onSuccess(String msg) {
                Log.e("查询订单:", msg);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(msg);
                    // A result other than OK shows the server's title text as a toast instead.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        List<OrderNumberBeen> orderNumberBeens = new ArrayList<>();
                        // A null data field shows no popup and no message.
                        if (!jsonObject.isNull("data")) {
                            JSONObject dataObject = jsonObject.optJSONObject("data");
                            JSONArray jsonArray = dataObject.optJSONArray("labelOrder");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                OrderNumberBeen orderNumberBeen = new OrderNumberBeen();
                                orderNumberBeen.orderType = jsonObject1.optString("orderType");
                                orderNumberBeen.deliverTime = jsonObject1.optString("deliverTime");
                                orderNumberBeen.consigneeAddr = jsonObject1.optString("consigneeAddr");
                                orderNumberBeen.orderId = jsonObject1.optString("orderId");
                                orderNumberBeen.orderCount = jsonObject1.optString("orderCount");
                                orderNumberBeen.logisticsCode = jsonObject1.optString("logisticsCode");
                                orderNumberBeen.orderState = jsonObject1.optString("orderState");
                                orderNumberBeen.consigneeName = jsonObject1.optString("consigneeName");
                                orderNumberBeen.consigneeTelno = jsonObject1.optString("consigneeTelno");
                                orderNumberBeen.deliverState = jsonObject1.optString("deliverState");
                                orderNumberBeen.logisticsName = jsonObject1.optString("logisticsName");
                                orderNumberBeen.orderAmount = jsonObject1.optString("orderAmount");
                                orderNumberBeen.orderTime = jsonObject1.optString("orderTime");
                                orderNumberBeen.payMethod = jsonObject1.optString("payMethod");
                                orderNumberBeen.logisticsNo = jsonObject1.optString("logisticsNo");

                                orderNumberBeen.paySurplusTime = jsonObject1.optString("paySurplusTime");

                                // getJSONArray and getString throw when a key is missing, so one
                                // incomplete order ends the whole parse in the catch below and no
                                // popup is shown.
                                JSONArray OrderDataArray = jsonObject1.getJSONArray("orderDetail");
                                // aa is a running total over this order's detail lines, so each
                                // line's allPrice is the sum up to and including that line. For
                                // example, amounts 10 and 5.5 give allPrice 10.00, then 15.50.
                                double aa = 0;
                                for (int m = 0; m < OrderDataArray.length(); m++) {
                                    OrderDataBeen orderDataBeen = new OrderDataBeen();
                                    JSONObject menuObj = OrderDataArray.optJSONObject(m);
                                    orderDataBeen.labelTypeImg = menuObj.getString("labelTypeImg");
                                    orderDataBeen.orderDetaiCount = menuObj.getString("orderDetaiCount");
                                    orderDataBeen.orderDetaiAmount = menuObj.getString("orderDetaiAmount");
                                    aa = aa + Double.valueOf(orderDataBeen.orderDetaiAmount);
                                    orderDataBeen.labelTypeName = menuObj.getString("labelTypeName");
                                    orderDataBeen.orderDetaiPrice = menuObj.getString("orderDetaiPrice");
                                    orderDataBeen.labelTypeId = menuObj.getString("labelTypeId");
                                    orderDataBeen.orderDetailId = menuObj.getString("orderDetailId");
                                    orderDataBeen.bindNum = menuObj.getString("bindNum");
                                    orderDataBeen.orderTime = orderNumberBeen.orderTime;
                                    orderDataBeen.allPrice = String.format("%.2f", aa);
                                    orderNumberBeen.orderDataBeenList.add(orderDataBeen);

                                }
                                orderNumberBeens.add(orderNumberBeen);
                            }
                            // The popup is created once and reused; each query replaces its data
                            // and its result listener.
                            if (selectOrderPop == null)
                                selectOrderPop = new SelectOrderPop(BindEasyActivity.this);
                            selectOrderPop.setData(orderNumberBeens);
                            selectOrderPop.setOnResultOrder(new SelectOrderPop.OnResultOrder() {
                                @Override
                                public void OnResult(OrderNumberBeen orderNumberBeen, OrderDataBeen orderDataBeen) {
                                    orderNumberBeen1 = orderNumberBeen;
                                    orderDataBeen1 = orderDataBeen;
                                    orderText.setText(orderNumberBeen1.orderId);
                                    // The label shows the detail's bound count against its total
                                    // count as stored in the chosen detail.
                                    bindNumberText.setText("已绑定" + orderDataBeen1.bindNum + "个标签,共" + orderDataBeen1.orderDetaiCount + "个标签");
                                }
                            });
                            selectOrderPop.show(view);
                        }
                    } else {
                        String s = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), s);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Only offline failures are reported to the user; other failures pass silently.
            @Override
            public void onFailure(IOException e, boolean isoffLine) {
                if (isoffLine) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }
        });
    }

    /**
     * The pending intent reopens this same activity with SINGLE_TOP, so a tag is delivered to
     * onNewIntent of the running instance. A tag matches if it supports any one of NfcA, NfcF,
     * NfcB or NfcV, since each of these is its own entry in the tech lists.
     */
    private void createNFC() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        IntentFilter ndef = new IntentFilter("android.nfc.action.NDEF_DISCOVERED");
        ndef.addCategory("*/*");
        mWriteTagFilters = new IntentFilter[]{ndef,};
        mTechLists = new String[][]{new String[]{NfcA.class.getName()},
                new String[]{NfcF.class.getName()},
                new String[]{NfcB.class.getName()},
                new String[]{NfcV.class.getName()}};
    }

    /**
     * Foreground dispatch is registered again on every resume, so tags are routed here whenever
     * this activity is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //将自己设置为前台优先Activity
        openNFC();
    }

    /**
     * Stops location updates so the listener no longer writes to this activity's fields and views.
     */
    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Does nothing without an adapter; if NFC is turned off, it only shows a message and registers
     * no dispatch.
     */
    private void openNFC() {
        if (nfcAdapter != null) {
            if (nfcAdapter.isEnabled()) {
                nfcAdapter.enableForegroundDispatch(this, pendingIntent, mWriteTagFilters, mTechLists);
            } else {
                showMessage("请打卡nfc功能");
            }
        }
    }

    /**
     * setIntent keeps getIntent pointing at the tag intent. The first record of the first NDEF
     * message is read as a URI record: its first payload byte selects a prefix string from
     * UriPrefixMap, and the remaining bytes are appended as text. For example, a code byte p
     * followed by host/t?id=A1 becomes the prefix for p plus host/t?id=A1.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        if (nfcAdapter != null) {
            if (nfcAdapter.isEnabled()) {
                if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction()) ||
                        NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {

                    NdefMessage[] msgs = new NdefUtil().getNdefMessages(intent);
                    byte[] payload = msgs[0].getRecords()[0].getPayload();
                    //解析URI记录：第0位为前缀编码，其后为URI内容
                    if (payload.length > 0) {
                        byte[] appendByte = UriPrefixMap.URI_PREFIX_MAP.get(payload[0])
                                .getBytes(Charset.forName("UTF-8"));//获取第0位对应的前缀
                        // The size is the prefix length plus the payload length, minus the code
                        // byte. A 3-byte prefix and a 10-byte payload give 12 bytes.
                        byte[] ndefbytes = new byte[appendByte.length + payload.length - 1];
                        System.arraycopy(appendByte, 0, ndefbytes, 0, appendByte.length);
                        System.arraycopy(payload, 1, ndefbytes, appendByte.length,
                                payload.length - 1);
                        String s = new String(ndefbytes, Charset.forName("UTF-8"));

                        //其他来源的标签需带有本产品的pj参数
                        if (!"203.0.113.10".equals(Uri.parse(s).getHost())) {
                            // A URI whose host differs from the fixed product host must carry a pj
                            // value equal to the product code, or the tag is rejected. The value
                            // is cut at the next &, so for ?pj=X&id=Y only X is compared.
                            int length = s.length();
                            String staff = s.substring(s.indexOf("pj=") + 3, length);
                            int state = staff.indexOf("&");
                            if (state != -1)
                                staff = staff.replace(staff.substring(state, staff.length()), "");
                            if (StringFormatUtil.isStringEmpty(staff)) {
                                showMessage("非本产品标签");
                                return;
                            } else {
                                if (!staff.equals("00000006")) {
                                    showMessage("非本产品标签");
                                    return;
                                }
                            }
                        }

                        //取出id参数作为标签码
                        int length = s.length();
                        // The id parameter, cut at the next &, is the tag code: for ?id=A1&pj=B2
                        // the code is A1. A URI with no id= is rejected.
                        int idIndex = s.indexOf("id=");
                        if (idIndex == -1) {
                            showMessage("非本产品标签");
                            return;
                        }
                        String staff = s.substring(idIndex + 3, length);
                        int state = staff.indexOf("&");
                        if (state != -1)
                            staff = staff.replace(staff.substring(state, staff.length()), "");

                        // An order must be chosen before a tag is sent. decode repeats this check
                        // and also requires a location.
                        if (StringFormatUtil.isStringEmpty(orderText.getText().toString().trim())) {
                            showMessage("请选择标签订单");
                            return;
                        }
                        decode(staff);
                    }
                }
            }
        } else {
            // Reached only when the device has no adapter; a disabled adapter leads nowhere in
            // this method.
            showMessage("请打开nfc功能");
        }
    }

    /**
     * Returns two lowercase hex digits per byte, for example {0x0A, 0xFF} gives 0aff. The mask
     * after the shift drops the sign bits a negative byte gains when widened to int. Null or empty
     * input returns null, not an empty string.
     */
    private String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0)
            return null;
        char[] buffer = new char[2];
        for (int i = 0; i < src.length; i++) {
            buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0F, 16);
            buffer[1] = Character.forDigit(src[i] & 0x0F, 16);
            stringBuilder.append(buffer);
        }
        return stringBuilder.toString();
    }

    /**
     * These hold the order and detail chosen in the popup, and decode reads their ids. They are
     * set together with orderText, and the bind-success result clears all three together.
     */
    OrderNumberBeen orderNumberBeen1;
    OrderDataBeen orderDataBeen1;
    SelectOrderPop selectOrderPop;

    /**
     * Posts one tag code together with the chosen detail, order, shop and location. Location is
     * checked first, then the order.
     */
    private void decode(String code) {

        String tempOrder = orderText.getText().toString().trim();

        if (StringFormatUtil.isStringEmpty(address)) {
            showMessage("无法获取标签绑定地理位置信息");
            return;
        }

        if (StringFormatUtil.isStringEmpty(tempOrder)) {
            showMessage("请选择标签订单");
            return;
        }

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("isApp", "Y");
        builder.add("dynaCode", code);
        builder.add("dataType", "NFC2");
        builder.add("goodsId", shopProductId);
        builder.add("bindSource", "03");
        builder.add("orderDetailId", orderDataBeen1.orderDetailId);
        builder.add("orderId", orderNumberBeen1.orderId);
        builder.add("orderCount", orderNumberBeen1.orderCount);
        builder.add("bindAddr", address);
        // Sent as the string forms of the doubles taken from the first accepted fix.
        builder.add("longitude", longitude);
        builder.add("latitude", latitude);
        builder.add("labelTypeId", orderDataBeen1.labelTypeId);
        builder.add("shopId", BaseCompanyData.getInstance(this).shopId);

        HttpTool.getInstance(this).post(HttpUrl.DECODE_CODE_AND_SHOP_BIND, builder, new HttpTool.onHttpCallBack() {

            @Override
            public void onSuccess(String msg) {
                Log.e("添加标签:", msg);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(msg);
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        String bindNum = jsonObject1.optString("bindNum");
                        String number = jsonObject1.optString("orderDetaiCount");
                        // The total shown here comes from the locally held detail, while the
                        // completion check below uses the server's orderDetaiCount.
                        bindNumberText.setText("已绑定" + bindNum + "个标签,共" + orderDataBeen1.orderDetaiCount + "个标签");

                        // For example, a bindNum of 5 against an orderDetaiCount of 5 opens the
                        // success screen with size 5 and request code 27192; 4 against 5 only
                        // updates the label.
                        if (bindNum.equals(number)) {
                            Intent intent = new Intent(BindEasyActivity.this, BindSuccessMenuActivity.class);
                            intent.putExtra("size", Integer.valueOf(bindNum));
                            startActivityForResult(intent, 27192);

                        }

                    } else {
                        String s = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), s);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e, boolean isoffLine) {
                if (isoffLine) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }
        });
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
     * The injector binds all three ids to this method. The scanner is started with request code
     * 1697, and its result fills numberEdit; the order layout is passed on as the anchor for the
     * popup.
     */
    @OnClick({R.id.confrim_button, R.id.code_image, R.id.order_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confrim_button:
                break;
            case R.id.code_image:
                Intent intent = new Intent();
                intent.setClass(this, CodeScanActivity.class);
                startActivityForResult(intent, 1697);
                break;
            case R.id.order_layout:
                requestOrder(view);
                break;
        }
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener implements BDLocationListener {
        /**
         * Only the first callback after goGetLocation is used, because isFirstLoc is cleared at
         * once. GPS, network and offline fixes set the address and coordinates. Error types only
         * show a toast and keep the earlier values, and addressText is refreshed from address in
         * every case.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (isFirstLoc) {
                isFirstLoc = false;
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    //GPS定位结果
                    address = location.getAddrStr();
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    //网络定位结果
                    address = location.getAddrStr();
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    //离线定位结果
                    address = location.getAddrStr();
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    ToastUtil.showToast(getApplicationContext(), "服务器错误，请检查");
                    //服务器错误
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    //网络错误
                    ToastUtil.showToast(getApplicationContext(), "服务器错误，请检查");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    //手机模式错误，请检查是否飞行模式
                    ToastUtil.showToast(getApplicationContext(), "手机模式错误，请检查是否飞行");
                }
                addressText.setText(address);
            }
        }
    }
}
