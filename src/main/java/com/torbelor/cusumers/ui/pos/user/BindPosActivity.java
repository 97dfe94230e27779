/*
 * Binds NFC tags to an order line. It reads product, order line and order data from the launching
 * intent, starts a location client after permissions, and keeps the first location fix. While the
 * activity is resumed, NFC tags are dispatched to it. For each tag, the id= value from the first
 * NDEF record's URI is posted with order, product, shop and location fields to the bind endpoint.
 * The returned bound count updates the progress text, and when it reaches the line's tag count
 * BindSuccessActivity opens; its OK result finishes this screen with isSuccess true.
 */
package com.torbelor.cusumers.ui.pos.user;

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
import com.torbelor.cusumers.ui.ordinary.user.BindSuccessActivity;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderDataBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderNumberBeen;
import com.torbelor.cusumers.ui.pos.bind.been.ProductBeen;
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

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class BindPosActivity extends BaseLoginTitleActivity {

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
    @InjectView(R.id.bind_number_text)
    TextView bindNumberText;

    NfcAdapter nfcAdapter;
    OrderDataBeen orderDataBeen;
    OrderNumberBeen orderNumberBeen;
    ProductBeen productBeen;
    List<String> higcodeList=new ArrayList<>();
    @InjectView(R.id.address_text)
    TextView addressText;
    int count=0;
    /**
     * Read from the intent (default 0) and returned unchanged in the back result so the caller can
     * find its row.
     */
    int curentPosition=0;

    /**
     * These three values are built once in createNFC and passed to enableForegroundDispatch on
     * each resume.
     */
    PendingIntent pendingIntent;
    IntentFilter[] mWriteTagFilters;
    String[][] mTechLists;

    LocationClient mLocationClient;
    /**
     * The first accepted location fix fills these; decode refuses to post while address is empty.
     */
    String address = null;
    String latitude = null;
    String longitude = null;
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};
    BDLocationListener myListener = new MyLocationListener();
    /**
     * goGetLocation sets this to true, and the first GPS, network or offline fix clears it.
     */
    boolean isFirstLoc=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_bind);
        ButterKnife.inject(this);
        // Intent data must be loaded before setData, which reads orderDataBeen, and inject must
        // run first so the views exist.
        getIntentData();
        requestPermissions(permissions);
        setData();
        createNFC();
    }

    private void getIntentData() {
        Intent intent=getIntent();
        productBeen=intent.getParcelableExtra("productBeen");
        orderDataBeen=intent.getParcelableExtra("orderDataBeen");
        orderNumberBeen=intent.getParcelableExtra("orderNumberBeen");
        curentPosition=intent.getIntExtra("curentPosition",0);
    }

    // 获取权限返回到结果
    @Override
    public void getPermissions(boolean isTrue) {
        super.getPermissions(isTrue);
        // Location starts only on the false branch; what the flag means is decided by the base
        // class.
        if (!isTrue) {
            // On API 26 and above, the device's location service is checked before the client
            // starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 判断手机是否打开了位置服务
                if (new LocationUtil().isLocationEnabled(this)) {
                    // 打开定位获取位置信息
                    goGetLocation();
                } else {
                    showMessage("请开启位置服务");
                }
            } else {
                // 打开定位获取位置信息
                goGetLocation();
            }
        }
    }
    public void goGetLocation() {
        // Re-arming the flag lets the next fix overwrite the previous address.
        isFirstLoc = true;
        if (mLocationClient != null) {
            // The old client is stopped before it is replaced, so only one keeps delivering
            // results.
            mLocationClient.stop();
        }
        // 声明LocationClient类
        mLocationClient = new LocationClient(TraceApplication.getAppContext());
        // 初始化定位
        initLocation();
        // 注册监听函数
        mLocationClient.registerLocationListener(myListener);
        // 开启定位
        mLocationClient.start();
    }
    // 初始化定位
    private void initLocation() {
        // initLocation must run before start so the options apply to the new client.
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置返回经纬度坐标类型
        option.setCoorType("gcj02");
        // Results arrive about every 1000 ms; the listener uses only the first accepted one.
        option.setScanSpan(1000);
        // 逆地址解析
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        //开启定位的时候是否需要GPS
        option.setOpenGps(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        // 设置定位参数
        mLocationClient.setLocOption(option);
    }


    private void setData(){

        GifImageView gifImageView=new GifImageView(this);
        gifImageView.setImageResource(R.drawable.nfc);
        gifImageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        gifLayout.addView(gifImageView);
        // bindNum and orderDetaiCount come from the intent's order line and are concatenated
        // unchanged.
        bindNumberText.setText("已绑定"+orderDataBeen.bindNum+"个标签,共"+orderDataBeen.orderDetaiCount+"个标签");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is ignored before data is read.
        if(resultCode!= RESULT_OK){
            return;
        }
        switch (requestCode){
            // Request code 1697 comes from the scan started in onViewClicked; the scanned text
            // goes into the number field.
            case 1697:
                String str=data.getStringExtra("result");
                numberEdit.setText(str);
                break;
            // Request code 27192 is the success screen; finishing here returns isSuccess true
            // without bindNum or position.
            case 27192:
                Intent intent= new Intent();
                intent.putExtra("isSuccess",true);
                setResult(RESULT_OK,intent);
                finish();
        }
    }

    private void createNFC() {
        // getDefaultAdapter is static, so calling it through the unset field works; it returns
        // null on devices without NFC, which later code checks.
        nfcAdapter = nfcAdapter.getDefaultAdapter (this);
        // SINGLE_TOP delivers tag intents to this instance's onNewIntent instead of starting a new
        // activity.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

        IntentFilter ndef = new IntentFilter(nfcAdapter.ACTION_NDEF_DISCOVERED);
        ndef.addCategory("*/*");

        mWriteTagFilters = new IntentFilter[]{ndef};

        // Each inner array is one alternative, so a tag with any of these four technologies
        // matches.
        mTechLists = new String[][] {new String[] { NfcA.class.getName() }, new String[] { NfcF.class.getName() }, new String[] {NfcB.class.getName()}, new String[] {NfcV.class.getName()}};
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dispatch is enabled again on every resume because the system only honors it while the
        // activity is in the foreground.
        openNFC();
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    private void openNFC() {
        if(nfcAdapter!=null){
            if(nfcAdapter.isEnabled()){
                // 读写模式，设成前端调度
                nfcAdapter.enableForegroundDispatch (this, pendingIntent, mWriteTagFilters, mTechLists);
            }else {
                showMessage("请打卡nfc功能");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return the tag intent.
        setIntent(intent);
        if(nfcAdapter!=null){
            if(nfcAdapter.isEnabled()){
                if (nfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction()) || nfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
                    NdefUtil ndefUtil=new NdefUtil();
                    NdefMessage[] messages = ndefUtil.getNdefMessages(intent);
                    // The first record of the first message is treated as an NFC Forum URI record:
                    // byte 0 is a prefix code and the rest is the UTF-8 remainder.
                    NdefRecord record = messages[0].getRecords()[0];
                    byte[] payload = record.getPayload();
                    String uri;
                    if (payload.length<=0) {
                        return;
                    }else{
                        byte identifier = payload[0];
                        String prefix = UriPrefixMap.URI_PREFIX_MAP.get(identifier);
                        // An unknown prefix code drops the tag silently.
                        if (prefix == null) {
                            return;
                        }
                        // The prefix bytes are joined with the payload minus its code byte; for
                        // example, a 4-byte prefix and a 10-byte payload give 4 + 10 − 1 = 13
                        // bytes.
                        byte[] fulluri = new byte[prefix.getBytes(Charset.forName("UTF-8")).length + payload.length - 1];
                        System.arraycopy(prefix.getBytes(Charset.forName("UTF-8")), 0, fulluri, 0, prefix.getBytes(Charset.forName("UTF-8")).length);
                        System.arraycopy(payload, 1, fulluri, prefix.getBytes(Charset.forName("UTF-8")).length, payload.length - 1);
                        uri = new String(fulluri, Charset.forName("UTF-8"));
                    }
                    // URIs containing this fixed host skip the pj check; all others must carry
                    // exactly 00000006 as their pj value.
                    if(!uri.contains("203.0.113.7")){
                        int pjIndex=uri.indexOf("pj=");
                        String pjStr=uri.substring(pjIndex+3,uri.length());
                        String codeElse="&";
                        int elseIndex=pjStr.indexOf(codeElse);
                        if(elseIndex!=-1){
                            // Everything from the first & is cut off; for example,
                            // pj=00000006&id=AB12 leaves 00000006.
                            pjStr=pjStr.replace(pjStr.substring(elseIndex,pjStr.length()),"");
                        }
                        if(StringFormatUtil.isStringEmpty(pjStr)){
                            showMessage("非本产品标签");
                            return;
                        }
                        if(!pjStr.equals("00000006")){
                            showMessage("非本产品标签");
                            return;
                        }
                    }

                    // Every accepted tag must have id=; for example, id=AB12&x=1 yields AB12 after
                    // the same trimming.
                    int startIndex=uri.indexOf("id=");
                    if(startIndex==-1){
                        showMessage("非本产品标签");
                        return;
                    }
                    String htmlCode = uri.substring(startIndex+3,uri.length());
                    String code="&";
                    int codeIndex=htmlCode.indexOf(code);
                    if(codeIndex!=-1){
                        htmlCode=htmlCode.replace(htmlCode.substring(codeIndex,htmlCode.length()),"");
                    }
                    decode(htmlCode);
                }
            }
        }else{
            showMessage("请打开nfc功能");
        }
    }

    private String bytesToHexString(byte[] src) {
        StringBuilder sb = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        char[] buffer = new char[2];
        for (int i = 0; i < src.length; i++) {
            buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0F, 16);
            buffer[1] = Character.forDigit(src[i] & 0x0F, 16);
            sb.append(buffer);
        }
        return sb.toString();
    }

    private void decode(String code) {
        // Nothing is posted until a location fix has supplied an address.
        if(StringFormatUtil.isStringEmpty(address)){
            showMessage("无法获取标签绑定地理位置信息");
            return;
        }
        FormBody.Builder param =new FormBody.Builder();
        param.add("isApp","Y");
        param.add("dynaCode",code);
        param.add("dataType","NFC2");
        // The product, order line and order fields all come from the launching intent, and shopId
        // comes from the stored company data.
        param.add("goodsId",productBeen.shopProductId);
        param.add("bindSource","03");
        param.add("orderDetailId",orderDataBeen.orderDetailId);
        param.add("orderId",orderNumberBeen.orderId);
        param.add("orderCount",orderNumberBeen.orderCount);
        param.add("bindAddr",address);
        param.add("longitude",longitude);
        param.add("latitude",latitude);
        param.add("labelTypeId",orderDataBeen.labelTypeId);
        param.add("shopId",BaseCompanyData.getInstance(this).shopId);

        HttpTool.getInstance(this).post(HttpUrl.DECODE_CODE_AND_SHOP_BIND,param,new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                // Only network errors show a toast; other failures are silent.
                if(isNetError){
                    ToastUtil.showToast(getApplicationContext(),"网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String json) {
                Log.e("添加标签:",json);
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    String result=jsonObject.optString("result");
                    if(result.equals(CommonResult.RESULT_OK)){
                        JSONObject data=jsonObject.getJSONObject("data");
                        String bindNum=data.optString("bindNum");
                        String orderDetaiCount=data.optString("orderDetaiCount");
                        // The count shown is the server's bound count, but the total still comes
                        // from the local order line.
                        bindNumberText.setText("已绑定"+bindNum+"个标签,共"+orderDataBeen.orderDetaiCount+"个标签");
                        // Storing the count here means back navigation reports the latest value.
                        orderDataBeen.bindNum=bindNum;
                        // The two counts are compared as strings; for example, "5" and "5" open
                        // the success screen, which receives bindNum parsed as an integer.
                        if(bindNum.equals(orderDetaiCount)){
                            Intent intent =new Intent(BindPosActivity.this,BindSuccessActivity.class);
                            intent.putExtra("size",Integer.valueOf(bindNum));
                            startActivityForResult(intent,27192);
                        }
                    }else{
                        // When the result is not OK, the server's title text is shown as the
                        // message.
                        String title=jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(),title);
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged and the screen is left unchanged.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * GPS, network and offline fixes all store address and coordinates. The three error types show
     * a toast and leave the flag set, so the next periodic result is tried again.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only the first successful fix after goGetLocation is used; later fixes are ignored
            // while the client keeps running.
            if (isFirstLoc) {
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    isFirstLoc = false;
                    address = location.getAddrStr();
                    latitude = String.valueOf(location.getLatitude()); // 获取纬度信息
                    longitude = String.valueOf(location.getLongitude()); // 获取经度信息
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    isFirstLoc = false;
                    address = location.getAddrStr();
                    latitude = String.valueOf(location.getLatitude()); // 获取纬度信息
                    longitude = String.valueOf(location.getLongitude()); // 获取经度信息
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    isFirstLoc = false;
                    address = location.getAddrStr();
                    latitude = String.valueOf(location.getLatitude()); // 获取纬度信息
                    longitude = String.valueOf(location.getLongitude()); // 获取经度信息
                }  else if (location.getLocType() == BDLocation.TypeServerError) {
                    ToastUtil.showToast(getApplicationContext(),"服务器错误，请检查");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    ToastUtil.showToast(getApplicationContext(),"服务器错误，请检查");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    ToastUtil.showToast(getApplicationContext(),"手机模式错误，请检查是否飞行");
                }
                // This runs for error results too, so the text shows the previous address, or
                // empty if there was none.
                addressText.setText(address);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The back button and the title's left button return the same result: the current bound
        // count, the row position, and isSuccess false.
        Intent intent= new Intent();
        intent.putExtra("bindNum",orderDataBeen.bindNum);
        intent.putExtra("curentPosition",curentPosition);
        intent.putExtra("isSuccess",false);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onClickLeft() {
        Intent intent= new Intent();
        intent.putExtra("bindNum",orderDataBeen.bindNum);
        intent.putExtra("curentPosition",curentPosition);
        intent.putExtra("isSuccess",false);
        setResult(RESULT_OK,intent);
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
        // An empty string leaves the right title blank.
        setTitleRight("");
    }

    @OnClick({R.id.confrim_button, R.id.code_image})
    public void onViewClicked(View view) {
        // Only the code image has a case: it opens the scanner with request 1697.
        switch (view.getId()) {
            case R.id.code_image:
                Intent intent=new Intent();
                intent.setClass(this, CodeScanActivity.class);
                startActivityForResult(intent,1697);
                break;
        }
    }

}
