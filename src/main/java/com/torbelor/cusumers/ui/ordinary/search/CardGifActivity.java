/*
 * Reads an NDEF URI tag while this screen is in front, rebuilds the full URL, checks its host and
 * extracts the id query value. It then asks the server about that code and opens the trace page in
 * WebViewActivity. createNFC builds the PendingIntent and filters once in onCreate, and openNFC
 * hands them to foreground dispatch in every onResume. Because of this, tags arrive through
 * onNewIntent on this same instance. The server reply comes back through an HttpTool callback,
 * which either starts the web page or shows the server's title as a toast.
 */
package com.torbelor.cusumers.ui.ordinary.search;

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
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.utils.nfc.NdefUtil;
import com.torbelor.cusumers.utils.nfc.UriPrefixMap;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class CardGifActivity extends BaseLoginTitleActivity {

    // 显示gif
    LinearLayout gifLayout;

    // 前台分发使用的 pendingIntent
    PendingIntent pendingIntent;
    // 设置需要过滤的nfc特征 mWriteTagFilters
    IntentFilter[] mWriteTagFilters;
    // 设置需要过滤的nfc类型 mTechLists
    String[][] mTechLists;
    // 检测手机是否支持nfc adapter
    NfcAdapter nfcAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_card);
        initView();
        createNFC();
    }

    private void initView() {
        gifLayout = findViewById(R.id.gif_layout);

        GifImageView gifImageView = new GifImageView(this);    //创建Gif控件
        gifImageView.setImageResource(R.drawable.nfc);            //设置Gif图片源
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        gifImageView.setLayoutParams(lp);
        gifLayout.addView(gifImageView);

    }

    /**
     * 读取NFC前，先初始化NFC适配器和过滤条件
     */
    private void createNFC() {
        // 检测支持NFC
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // 创建PendingIntent对象,当有nfc设备靠近的时候,就是通过这个intent传递数据
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

        // The NDEF filter and the four tech lists together decide which tag intents foreground
        // dispatch sends here. onNewIntent then accepts both the NDEF and the TECH actions.
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        ndef.addCategory("*/*");
        mWriteTagFilters = new IntentFilter[]{ndef};
        // 设置需要过滤的nfc类型列表
        mTechLists = new String[][]{new String[]{NfcA.class.getName()},
                new String[]{NfcF.class.getName()},
                new String[]{NfcB.class.getName()},
                new String[]{NfcV.class.getName()}};

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Foreground dispatch only applies while the activity is in front, so it is enabled again
        // on every resume.
        openNFC();
    }

    /**
     * 打开nfc,在OnResume中启动.
     */
    private void openNFC() {
        // 每次开启前检查nfc是否打开
        if (nfcAdapter != null) {
            // A device with no adapter at all gets no message here. The message only appears when
            // an adapter exists but is switched off.
            if (!nfcAdapter.isEnabled()) {
                showMessage("请打开nfc功能");
            } else {
                // 启动应用程序对nfc设备的响应.
                nfcAdapter.enableForegroundDispatch(this, pendingIntent, mWriteTagFilters, mTechLists);
            }
        }
    }

    /**
     * 接受NFC标签的数据
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this tag intent instead of the one that
        // first started the activity.
        setIntent(intent);

        // 识别nfc
        if (nfcAdapter != null) {
            if (nfcAdapter.isEnabled() && (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())
                    || NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction()))) {
                try {
                    //只处理Ndef类型(NdefMessage)的消息
                    NdefMessage[] ndefMeassages = new NdefUtil().getNdefMessages(intent);
                    // Only the first record of the first message is read. Any other records are
                    // ignored.
                    NdefRecord[] records = ndefMeassages[0].getRecords();

                    byte[] payload = records[0].getPayload();
                    // An empty payload has no prefix byte to read, so the tag is dropped without a
                    // message.
                    if (payload.length <= 0) {
                        return;
                    }
                    // 第一位是Uri 的 sn值
                    byte b = payload[0];

                    // Byte 0 is a code looked up in UriPrefixMap, and the remaining bytes are the
                    // rest of the URI. The rebuilt array holds the prefix length plus the payload
                    // length, minus the one code byte. For example, a 4-byte prefix with a 12-byte
                    // payload gives 15 bytes.
                    String prefix = UriPrefixMap.URI_PREFIX_MAP.get(b);
                    byte[] prefixBytes = prefix.getBytes(Charset.forName("UTF-8"));
                    byte[] fullPayload = new byte[prefixBytes.length + payload.length - 1];
                    System.arraycopy(prefixBytes, 0, fullPayload, 0, prefixBytes.length);
                    System.arraycopy(payload, 1, fullPayload, prefixBytes.length, payload.length - 1);
                    String payLoad = new String(fullPayload, Charset.forName("UTF-8"));

                    // Only URLs on an accepted host go further. Anything else gets the
                    // illegal-label message.
                    if (isLabelHost(payLoad)) {
                        int idn = payLoad.indexOf("pj=") + 3;//获取"pj="索引，其长度为3，所以在此基础上加3
                        String subStr = payLoad.substring(idn, payLoad.length());//获取"pj="之后所有内容
                        int bn = subStr.indexOf("&");//获取“&”索引
                        if (bn != -1) {//如果有“&”
                            String subBrr = subStr.substring(bn, subStr.length());
                            subStr = subStr.replace(subBrr, "");
                        }

                        // Example: for a URI ending in ?pj=7&id=ab12&t=1, idStart points at id=
                        // and subStr2 starts as ab12&t=1. bn2 is then 4, and removing &t=1 leaves
                        // ab12 as the dynamic code.
                        int idStart = payLoad.indexOf("id=");
                        if (idStart == -1) {
                            showMessage("非法标签");
                            return;
                        }
                        int idn2 = idStart + 3;//获取"id="索引，其长度为3，所以在此基础上加3
                        String subStr2 = payLoad.substring(idn2, payLoad.length());//获取"id="之后所有内容
                        int bn2 = subStr2.indexOf("&");//获取“&”索引
                        if (bn2 != -1) {//如果有“&”
                            String subBrr = subStr2.substring(bn2, subStr2.length());
                            subStr2 = subStr2.replace(subBrr, "");
                        }

                        // The full rebuilt URL is passed along so it can be opened once the server
                        // accepts the code.
                        requestLableInfo(payLoad, subStr2);
                    } else {
                        showMessage("非法标签");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            // This branch is reached when the device has no NFC adapter.
            showMessage("请打开nfc功能");
        }


    }

    /**
     * @param url      原始标签中溯源地址
     * @param dynaCode 标签地址中的id参数
     */
    private void requestLableInfo(String url, String dynaCode) {

        FormBody.Builder params = new FormBody.Builder();

        params.add("dynaCode", dynaCode);
        params.add("dataType", "NFC2");
        // onFailure shows the network toast only when its flag is true.
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_LABLE_INFO, params, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean is) {
                if (is) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String data) {
                Log.e("获取是否开封:", data);

                try {
                    JSONObject jsonObject = new JSONObject(data);

                    String result = jsonObject.optString("result");
                    // Only an OK result opens the page. getJSONObject and getString throw when
                    // data or hfstate is missing, which lands in the catch and opens nothing.
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject data1 = jsonObject.getJSONObject("data");
                        String hfstate = data1.getString("hfstate");
                        Intent intent = new Intent(CardGifActivity.this, WebViewActivity.class);
                        // userId and isApp are appended with an ampersand, so the tag URL is
                        // expected to already carry a query string.
                        intent.putExtra("paramValue", url + "&userId=" + BaseData.getInstance(CardGifActivity.this).userId + "&isApp=Y");
                        intent.putExtra("type", 7);
                        intent.putExtra("hfstate", hfstate);
                        intent.putExtra("isTrace", true);
                        startActivity(intent);
                        Log.e("溯源地址：", url + "&userId=" + BaseData.getInstance(CardGifActivity.this).userId + "&isApp=Y");
                    } else {
                        // Any other result shows the server's title as the toast text.
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private boolean isLabelHost(String url) {
        // The two host names are compared ignoring case, and the numeric address is compared
        // exactly. A URI with no host returns false.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        return host.equalsIgnoreCase("www.tracelabel.example")
                || host.equalsIgnoreCase("www.tracelabel-alt.example")
                || host.equals("203.0.113.10");
    }

    /**
     * Turns each byte into two lowercase hex digits; for example, 0x0A becomes 0a and 0xFF becomes
     * ff. Null or empty input returns null.
     */
    private String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes == null || bytes.length <= 0) return null;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns negative bytes into 0 to 255 before shifting, so -1 gives
            // 255 and splits into f and f.
            int v = bytes[i] & 0xFF;
            char[] buffer = new char[2];
            buffer[0] = Character.forDigit((v >>> 4) & 0x0F, 16);
            buffer[1] = Character.forDigit(v & 0x0F, 16);
            sb.append(buffer);
        }
        return sb.toString();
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
        setTitleMiddle("溯源");
        setDefaultBack();
        setTitleRight("");

    }
}
