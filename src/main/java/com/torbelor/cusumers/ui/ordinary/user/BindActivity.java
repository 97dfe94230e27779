/*
 * Binds NFC tags to one order line. The screen reads the order data passed in the launching
 * intent, shows a warning dialog that appears once, and enables NFC foreground dispatch while
 * resumed, so each scanned tag arrives through onNewIntent. The tag's first NDEF record is rebuilt
 * into a URI, checked, and reduced to its id= value, which decode posts to the bind endpoint
 * together with the order fields. A successful reply updates the shown count and stores the
 * receiver in preferences; once the bound count reaches the total, the success screen opens, and
 * its OK result closes this screen. A location client started from the permission callback fills
 * the address text from its first result.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderDataBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderNumberBeen;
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

    @InjectView(R.id.bind_number_text)
    TextView bindNumberText;
    @InjectView(R.id.gif_layout)
    LinearLayout gifLayout;
    @InjectView(R.id.confrim_button)
    Button confrimButton;
    @InjectView(R.id.address_text)
    TextView addressText;
    //nfc适配器
    NfcAdapter nfcAdapter;
    //启动nfc的内容，当扫描到nfc的时候，传回消息
    PendingIntent pendingIntent;
    /**
     * Both the filter array and the tech lists are built in createNFC and passed to
     * enableForegroundDispatch on every resume.
     */
    IntentFilter[] mWriteTagFilters;
    String[][] mTechLists;
    List<String> higcodeList = new ArrayList<>();
    /**
     * Set from orderDataBeen.bindNum in getIntentData.
     */
    int count = 0;
    String goodsId;
    OrderDataBeen orderDataBeen;
    /**
     * Received from the caller and handed back unchanged when the user leaves through
     * onBackPressed or onClickLeft.
     */
    int curentPosition = 0;
    OrderNumberBeen orderNumberBeen;
    String name;
    String tel;

    /**
     * The order of steps matters. Views are injected before setData writes to them, and the intent
     * data is read before setData and decode use orderDataBeen. The warning dialog is shown last,
     * on top of the finished screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        ButterKnife.inject(this);
        getIntentData();
        requestPermissions(permissions);
        setData();
        createNFC();
        bindConfrim();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("goodsId");
        orderDataBeen = intent.getParcelableExtra("orderDataBeen");

        // orderDataBeen must be present, and its bindNum must be a decimal integer string;
        // otherwise this line throws NullPointerException or NumberFormatException and onCreate
        // fails.
        count = Integer.valueOf(orderDataBeen.bindNum);
        orderNumberBeen = intent.getParcelableExtra("orderNumberBeen");
        curentPosition = intent.getIntExtra("curentPosition", 0);
        name = intent.getStringExtra("name");
        tel = intent.getStringExtra("tel");
    }

    /**
     * 确认绑定提示框
     */
    private void bindConfrim() {
        // The dialog cannot be dismissed by the back key or an outside touch, so the user must
        // choose a button. Cancel closes the dialog and the whole screen, while confirm only
        // closes the dialog and leaves the screen ready to scan.
        final AlertDialog.Builder builder = new AlertDialog.Builder(BindActivity.this, R.style.AlertDialog);
        View v = View.inflate(getApplication(), R.layout.dialog_white_data, null);
        builder.setView(v);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        TextView title_text = (TextView) v.findViewById(R.id.title_text);
        TextView content_text = (TextView) v.findViewById(R.id.content_text);
        TextView content_1_text = (TextView) v.findViewById(R.id.content_1_text);
        content_text.setVisibility(View.GONE);
        Button cancel_button = (Button) v.findViewById(R.id.cancel_button);
        Button confrim_button = (Button) v.findViewById(R.id.confrim_button);
        cancel_button.setText("取消");
        confrim_button.setText("确定");
        title_text.setText("提示");
        content_1_text.setText("注意：信息一旦写入，无法更改!");
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
        confrim_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 获取权限回调
     */
    @Override
    public void getPermissions(boolean isAllGranted) {
        super.getPermissions(isAllGranted);
        // Location lookup starts only when isAllGranted is false. On Android O and above it also
        // requires location services to be switched on; otherwise the user is shown a message
        // instead.
        if (!isAllGranted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LocationUtil locationUtil = new LocationUtil();
                boolean isOpen = locationUtil.isLocationEnabled(this);
                if (isOpen) {
                    goGetLocation();
                } else {
                    showMessage("请开启位置服务");
                }
            } else {
                goGetLocation();
            }
        }
    }

    /**
     * 获取地址
     */
    public void goGetLocation() {
        // isFirstLoc is reset so the new client's first result is handled again. The previous
        // client is stopped first, so at most one client is running at a time.
        isFirstLoc = true;
        stopLocation();
        mLocationClient = new LocationClient(TraceApplication.getAppContext()); //声明LocationClient类
        initLocation();
        mLocationClient.registerLocationListener(myListener); //注册监听函数
        mLocationClient.start();
    }

    /**
     * These values are filled by MyLocationListener and stay null until a fix of a successful type
     * arrives.
     */
    String address = null;
    String latitude = null;
    String longitude = null;
    LocationClient mLocationClient;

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

    //权限
    String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("gcj02");//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;

        // With an interval of 1000 ms the client reports repeatedly rather than once. Only the
        // first report is used, because of isFirstLoc.
        int span = 1000;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程
        option.setOpenGps(true);//可选，默认false，设置是否开启Gps定位
        option.SetIgnoreCacheException(false);//可选，设置是否忽略缓存异常
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要

        mLocationClient.setLocOption(option);

    }

    /**
     * Cleared by the first callback and set again by each goGetLocation, which limits each request
     * to one handled result.
     */
    boolean isFirstLoc = true; // 是否首次定位
    BDLocationListener myListener = new MyLocationListener();

    /**
     * 实现定位回调
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //以下只列举部分获取经纬度相关（常用）的结果信息
            //更多结果信息获取说明，请参照类参考中BDLocation类中的说明
            if (isFirstLoc) {
                // The flag is cleared before the location type is checked, so an error result also
                // consumes the one handled callback and no later fix replaces it.
                isFirstLoc = false;
                // The GPS, network and offline types copy the address and coordinates. The three
                // error types only show a toast, and any other type changes nothing.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    //GPS定位结果，GPS定位成功会走这里
                    address = location.getAddrStr();
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    //网络定位结果，网络定位成功会走这里
                    address = location.getAddrStr();
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    //离线定位结果，离线定位成功，会走这里
                    address = location.getAddrStr();
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    //服务端网络定位失败
                    ToastUtil.showToast(getApplicationContext(), "服务器错误，请检查");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    //网络不同导致定位失败，请检查网络是否通畅
                    ToastUtil.showToast(getApplicationContext(), "服务器错误，请检查");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    //无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机
                    ToastUtil.showToast(getApplicationContext(), "手机模式错误，请检查是否飞行");
                }
                // This runs for every type of first result, so after an error the text shows the
                // previous address, or null if no fix has arrived yet.
                addressText.setText(address);
            }
        }
    }

    /**
     * 设置数据
     */
    private void setData() {
        // The animated NFC hint is added in code, sized to wrap its content. The counter text
        // combines the bound count and the total count from the intent data, for example
        // "已绑定2个标签,共5个标签".
        GifImageView gifImageView = new GifImageView(this);
        gifImageView.setImageResource(R.drawable.nfc);
        gifImageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gifLayout.addView(gifImageView);
        bindNumberText.setText("已绑定" + orderDataBeen.bindNum + "个标签," + "共" + orderDataBeen.orderDetaiCount + "个标签");
    }

    /**
     * 初始化nfc前台分发参数
     */
    private void createNFC() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // The pending intent targets this activity with FLAG_ACTIVITY_SINGLE_TOP, so a dispatched
        // tag is delivered to the running instance through onNewIntent instead of starting a new
        // screen.
        pendingIntent = PendingIntent.getActivity(
                this, 0, new Intent(this, getClass()).addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        IntentFilter filter = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        filter.addCategory("*/*");
        mWriteTagFilters = new IntentFilter[]{filter};
        // Each inner array holds one technology, so a tag that supports any one of NfcA, NfcF,
        // NfcB or NfcV matches the tech lists.
        mTechLists = new String[][]{new String[]{NfcA.class.getName()},
                new String[]{NfcF.class.getName()},
                new String[]{NfcB.class.getName()},
                new String[]{NfcV.class.getName()}};
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Foreground dispatch only applies while the activity is in the foreground, so it is
        // enabled again on every resume.
        openNFC();
    }

    /**
     * 打开nfc
     */
    private void openNFC() {
        if (nfcAdapter != null) {
            if (nfcAdapter.isEnabled()) {
                // If the adapter is missing, nothing happens; if it is switched off, the user is
                // asked to enable it.
                nfcAdapter.enableForegroundDispatch(this, pendingIntent, mWriteTagFilters,
                        mTechLists);
            } else {
                showMessage("请打卡nfc功能");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is stored so that later getIntent calls return the tag intent rather than
        // the launch intent.
        setIntent(intent);
        if (nfcAdapter != null) {
            if (nfcAdapter.isEnabled() &&
                    (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction()) ||
                            NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction()))) {
                NdefUtil helper = new NdefUtil();
                NdefMessage[] msg = helper.getNdefMessages(intent);
                // Only the first record of the first message is read. Any other records are
                // ignored.
                NdefMessage ndefMessage = msg[0];
                NdefRecord ndefRecord = ndefMessage.getRecords()[0];
                byte[] payload = ndefRecord.getPayload();
                if (payload.length <= 0) {
                    return;
                }
                // 第一个字节是URI前缀代码，其余为URI内容
                byte[] prefix = UriPrefixMap.URI_PREFIX_MAP.get(payload[0]).getBytes(Charset.forName("UTF-8"));
                byte[] fulluri = new byte[prefix.length + payload.length - 1];
                System.arraycopy(prefix, 0, fulluri, 0, prefix.length);
                System.arraycopy(payload, 1, fulluri, prefix.length, payload.length - 1);
                String uris = new String(fulluri, Charset.forName("UTF-8"));
                // The project code check applies only to URIs that do not contain this literal.
                // For such URIs, the text after pj= up to the first & must equal the fixed code,
                // or the tag is rejected.
                if (!uris.contains("203.0.113.10")) {
                    int index = uris.indexOf("pj=");
                    int length = uris.length();
                    String pjs = uris.substring(index + 3, length);
                    index = pjs.indexOf("&");
                    if (index != -1) {
                        // The first & begins the tail being replaced, and that tail cannot appear
                        // any earlier, so this cuts the string at the first &. For example,
                        // "00000006&x=1" becomes "00000006".
                        pjs = pjs.replace(pjs.substring(index, pjs.length()), "");
                    }
                    if (StringFormatUtil.isStringEmpty(pjs)) {
                        showMessage("非本产品标签");
                        return;
                    }
                    if (!pjs.equals("00000006")) {
                        showMessage("非本产品标签");
                        return;
                    }
                }
                // The id is taken from the first id= onward, cut at the next &. For example,
                // "...?id=AB12&pj=00000006" yields "AB12". A URI without id= is rejected.
                int index = uris.indexOf("id=");
                if (index == -1) {
                    showMessage("非本产品标签");
                    return;
                }
                int length = uris.length();
                String ids = uris.substring(index + 3, length);
                index = ids.indexOf("&");
                if (index != -1) {
                    ids = ids.replace(ids.substring(index, ids.length()), "");
                }

                //解码并绑定标签
                decode(ids);
            }
        } else {
            showMessage("请打开nfc功能");
        }
    }

    /**
     * 字节数组转换为16进制字符串
     *
     * @param src 源字节数组
     */
    private String bytesToHexString(byte[] src) {
        // The method returns null for null or empty input. Otherwise each byte becomes two
        // lowercase hex digits.
        StringBuilder stringBuilder = new StringBuilder();
        if (src == null || src.length <= 0) {
            return null;
        }
        char[] buffer = new char[2];
        for (int i = 0; i < src.length; i++) {
            // Masking with 0x0F after the unsigned shift removes the sign extension of negative
            // bytes. For example, -91 (0xA5) gives the nibbles 0xA and 0x5, written as "a5".
            buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0F, 16);
            buffer[1] = Character.forDigit(src[i] & 0x0F, 16);
            stringBuilder.append(buffer);
        }
        return stringBuilder.toString();
    }

    private void decode(String id) {
        // The scanned id is sent as dynaCode along with the goods, order line, order and label
        // type identifiers from the intent, and the receiver's name and phone number.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("isApp", "Y");
        builder.add("dynaCode", id);
        builder.add("dataType", "NFC2");
        builder.add("goodsId", goodsId);
        builder.add("bindSource", "01");
        builder.add("orderDetailId", orderDataBeen.orderDetailId);
        builder.add("orderId", orderNumberBeen.orderId);
        builder.add("orderCount", orderNumberBeen.orderCount);
        builder.add("labelTypeId", orderDataBeen.labelTypeId);
        builder.add("labelReceiverName", name);
        builder.add("labelReceiverTelno", tel);
        HttpTool.getInstance(this).post(HttpUrl.DECODE_CODE_AND_BIND, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isShowMessage) {
                // Failures show a toast only when the callback asks for one. The counter and
                // stored data stay unchanged.
                if (isShowMessage) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String s) {
                Log.e("添加标签:", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.optString("result");
                    // A reply that reports success but lacks "data" throws JSONException here; the
                    // exception is caught below and only printed.
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        //绑定的标签数量
                        String bindNum = jsonObject1.optString("bindNum");
                        //总共需要绑定的标签数量
                        String orderDetaiCount = jsonObject1.optString("orderDetaiCount");
                        // The bound count comes from the reply, but the total shown still comes
                        // from the intent data. The stored bindNum is updated so that a back press
                        // returns the new count.
                        bindNumberText.setText("已绑定" + bindNum + "个标签," + "共" + orderDataBeen.orderDetaiCount + "个标签");
                        orderDataBeen.bindNum = bindNum;

                        // Completion is decided by an exact string comparison with the server's
                        // total. For example, "5" and "5" open the success screen, while "5" and
                        // "05" would not.
                        if (bindNum.equals(orderDetaiCount)) {
                            //页面跳转，并记录数据
                            Intent intent = new Intent(BindActivity.this, BindSuccessActivity.class);
                            intent.putExtra("size", Integer.valueOf(bindNum));
                            startActivityForResult(intent, 27192);
                        }

                        // Preferences store a JSON array of name and phone objects under
                        // "lableData". An empty store starts a new array with just the current
                        // receiver.
                        SharedPreferences sharedPreferences = getSharedPreferences("lableData", Context.MODE_PRIVATE);
                        String lableData_s = sharedPreferences.getString("lableData", "");
                        if (StringFormatUtil.isStringEmpty(lableData_s)) {
                            JSONArray jsonArray = new JSONArray();
                            JSONObject jsonObject2 = new JSONObject();
                            jsonObject2.put("name", name);
                            jsonObject2.put("tel", tel);
                            jsonArray.put(jsonObject2);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("lableData", jsonArray.toString());
                            editor.commit();
                        } else {
                            JSONArray jsonArray = new JSONArray(lableData_s);
                            // Every earlier entry with the same name is removed. Decrementing i
                            // after a removal keeps the next element, which has shifted into slot
                            // i, from being skipped.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                String namea = jsonObject2.getString("name");
                                jsonObject2.getString("tel");
                                if (namea.equals(name)) {
                                    jsonArray.remove(i);
                                    i--;
                                }
                            }
                            // The current receiver is appended last, so the array holds one entry
                            // per name, ordered with the most recently used name at the end.
                            JSONObject jsonObject2 = new JSONObject();
                            jsonObject2.put("name", name);
                            jsonObject2.put("tel", tel);
                            jsonArray.put(jsonObject2);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("lableData", jsonArray.toString());
                            editor.commit();
                        }
                    } else {
                        // A non-OK reply shows the server's title text as a toast.
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for the request code used above closes this screen, and it reports
        // isSuccess true to the caller.
        if (resultCode == RESULT_OK && requestCode == 27192) {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving without completing still returns RESULT_OK, with isSuccess false, so the caller
        // can read the updated bound count and the original list position.
        Intent intent = new Intent();
        intent.putExtra("bindNum", orderDataBeen.bindNum);
        intent.putExtra("curentPosition", curentPosition);
        intent.putExtra("isSuccess", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.confrim_button)
    public void onViewClicked() {
    }

    @Override
    public void onClickLeft() {
        // The title bar's left button returns the same result as the back key.
        Intent intent = new Intent();
        intent.putExtra("bindNum", orderDataBeen.bindNum);
        intent.putExtra("curentPosition", curentPosition);
        intent.putExtra("isSuccess", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();

    }

    @Override
    public void initTitle() {
        // The right title text is set to an empty string, and the default back handling is
        // attached.
        setTitleMiddle("绑定标签");
        setDefaultBack();
        setTitleRight("");
    }
}
