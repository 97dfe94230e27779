/*
 * Shows a paged preview of the media entries and product details passed in by the intent, and
 * uploads them as a new product when the bind button is pressed. onCreate reads the extras, binds
 * the views, then fills the pager and the detail texts. Meanwhile a background thread adds preview
 * frames for video entries and refreshes the pager. Paging updates an "n/total" counter. On a
 * successful upload, BindActivity opens with the returned product id.
 */
package com.torbelor.cusumers.ui.pos.product;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.pos.bind.BindActivity;
import com.torbelor.cusumers.ui.pos.bind.adapter.BindBannerAdapter;
import com.torbelor.cusumers.ui.pos.bind.been.BindFileBeen;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预览产物
 */
public class PreviewEasyProductActivity extends BaseActivity {

    /**
     * Replaced by the intent's list in getIntentData. The adapter, the counter, the frame thread
     * and the upload all read this same list object.
     */
    ArrayList<BindFileBeen> bindFileBeenList = new ArrayList<>();

    @InjectView(R.id.back_image)
    ImageView backImage;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.number_button)
    Button numberButton;
    @InjectView(R.id.name_text)
    TextView nameText;
    @InjectView(R.id.product_text)
    TextView productText;
    @InjectView(R.id.unit_text)
    TextView unitText;
    @InjectView(R.id.date_text)
    TextView dateText;
    @InjectView(R.id.number_text)
    TextView numberText;
    @InjectView(R.id.go_bind_button)
    Button goBindButton;


    BindBannerAdapter bindBannerAdapter;


    /**
     * Intent string extras: setData shows all but productTypeId, and goBind sends all of them.
     */
    String clazz;
    String unit;
    String date;
    String day;
    String name;
    String productTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_easy_product);
        // Clears the translucent bars, lets content draw under the status bar and makes the bar
        // transparent. The second setSystemUiVisibility call replaces the flags of the first,
        // leaving light status bar icons with a full-screen layout.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Extras are read before binding. setData runs only after ButterKnife.inject because it
        // writes to the injected pager, button and text views.
        getIntentData();
        ButterKnife.inject(this);
        setData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        bindFileBeenList = intent.getParcelableArrayListExtra("bindFileBeenList");
        clazz = intent.getStringExtra("clazz");
        unit = intent.getStringExtra("unit");
        date = intent.getStringExtra("date");
        day = intent.getStringExtra("day");
        name = intent.getStringExtra("name");
        productTypeId = intent.getStringExtra("productTypeId");
        // Drops the list's last entry before anything uses it: a list of four arrives here, and
        // three are shown, counted and uploaded.
        bindFileBeenList.remove(bindFileBeenList.size() - 1);
        // Video entries get a poster frame off the main thread, one retriever call per video, and
        // the pages are rebuilt once all are in. Image entries keep their url only.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < bindFileBeenList.size(); i++) {
                    BindFileBeen bindFileBeen = bindFileBeenList.get(i);
                    if (!bindFileBeen.isImage) {
                        Bitmap bitmap = getBitmapFormUrl(bindFileBeen.url);
                        // The frame is written into the shared entry object, which the adapter
                        // reads again when it is notified.
                        bindFileBeen.bitmap = bitmap;
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the UI thread because the adapter must be notified there. It
                        // runs once, after the last frame is set.
                        bindBannerAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * Returns null for an empty url. If the retriever throws a RuntimeException, it returns the
     * R.mipmap.spfm placeholder instead.
     */
    public Bitmap getBitmapFormUrl(String url) {
        if (StringFormatUtil.isStringEmpty(url)) {
            return null;
        }
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // From API 14 on, the overload that takes request headers is used, with an empty
                // header map.
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.spfm);
            e.printStackTrace();
        } finally {
            try {
                // Release runs even after a failed read. If release itself throws, the placeholder
                // replaces any frame already taken.
                retriever.release();
            } catch (IllegalArgumentException | java.io.IOException e) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.spfm);
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    private void setData() {
        bindBannerAdapter = new BindBannerAdapter(this);
        // The adapter and the counter share bindFileBeenList, so frames that the worker thread
        // adds later appear at the next notify. The counter starts at "1/n", for example "1/3" for
        // three entries.
        bindBannerAdapter.setData(bindFileBeenList);
        viewPager.setAdapter(bindBannerAdapter);
        numberButton.setText("1/" + bindFileBeenList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection moves the counter; scroll offsets and state changes are
                // ignored.
                setPointStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each label is prefixed to its extra. An absent extra shows as the text null after the
        // label.
        productText.setText("产品品类:" + clazz);
        unitText.setText("产品规格:" + unit);
        numberText.setText("保质期:" + day);
        dateText.setText("生产日期:" + date);
        nameText.setText("产品名称:" + name);
    }

    private void setPointStatus(int position) {
        // The modulo keeps index inside the list: position 4 with three entries gives index 1 and
        // the text "2/3". The loop sets the text once, when j reaches index.
        int index = position % bindFileBeenList.size();
        for (int j = 0; j < bindFileBeenList.size(); j++) {
            if (index == j) {
                numberButton.setText((index + 1) + "/" + bindFileBeenList.size());
            }
        }
    }

    /**
     * Picks the cover url: the first entry whose url MediaFileUtil does not class as video. For
     * [video, image A, image B] it returns A. With only videos, or an empty list, it returns the
     * empty string.
     */
    private String getPath() {
        for (int i = 0; i < bindFileBeenList.size(); i++) {
            BindFileBeen bindFileBeen = bindFileBeenList.get(i);
            if (!MediaFileUtil.isVideoFileType(bindFileBeen.url)) {
                return bindFileBeen.url;
            }
        }
        return "";
    }

    private void goBind() {
        FormBody.Builder builder = new FormBody.Builder();
        // shopId comes from the stored company data. Time and creator are sent empty, and isEnable
        // is always 1.
        builder.add("shopId", BaseCompanyData.getInstance(getApplicationContext()).shopId);
        builder.add("productTypeId", productTypeId);
        builder.add("shopProductName", name);
        builder.add("shopProductImg", getPath());
        builder.add("shopProductSpec", unit);
        builder.add("shopProductPeriod", day);
        builder.add("shopProductDate", date);
        builder.add("shopProductTime", "");
        builder.add("isEnable", "1");
        builder.add("createUser", "");
        try {
            JSONArray jsonArray = new JSONArray();
            // Every remaining entry is included in productFileList.
            for (int i = 0; i < bindFileBeenList.size(); i++) {
                BindFileBeen bindFileBeen = bindFileBeenList.get(i);
                JSONObject fileData = new JSONObject();
                fileData.put("imgWidth", "");
                fileData.put("imgHeight", "");
                // Every entry is sent with file type 01 and empty sizes. Only productUrlType
                // separates images (01) from other entries (02), and it follows the isImage flag,
                // not the url.
                fileData.put("productFileType", "01");
                fileData.put("productFileUrl", bindFileBeen.url);
                if (bindFileBeen.isImage) {
                    fileData.put("productUrlType", "01");
                } else {
                    fileData.put("productUrlType", "02");
                }
                jsonArray.put(fileData);
            }
            builder.add("productFileList", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.ADD_USER_EASY_PRODUCT, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                // Failures that are not network errors end without a message.
                if (isNetError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String data) {
                Log.e("添加用户商品信息:", data);
                try {
                    JSONObject object = new JSONObject(data);
                    String result = object.optString("result");
                    // On RESULT_OK, data.shopProductId is required. A missing key throws
                    // JSONException, which is only logged: no toast and no navigation follow. This
                    // screen stays open beneath BindActivity.
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject dataObj = object.getJSONObject("data");
                        String shopProductId = dataObj.getString("shopProductId");
                        showMessage("添加成功");
                        Intent intent = new Intent(PreviewEasyProductActivity.this, BindActivity.class);
                        intent.putExtra("shopProductId", shopProductId);
                        startActivity(intent);
                    } else {
                        // Any other result shows the server's title text as a toast.
                        String title = object.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.back_image, R.id.go_bind_button})
    public void onViewClicked(View view) {
        // Called through the listeners set by the view injector. The back image closes this
        // screen; the bind button starts an upload on each press.
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.go_bind_button:
                goBind();
                break;
        }
    }
}
