/*
 * Previews a product before it is bound. It reads the product fields and a list of media entries
 * from the launching intent, shows the entries in a paged banner with a page counter, and posts
 * the product and its media list to the server when the bind button is tapped. A background thread
 * fills in frame bitmaps for non-image entries and then asks the adapter to redraw on the UI
 * thread. On a successful response the returned shopProductId is passed on to BindActivity.
 */
package com.torbelor.cusumers.ui.pos.bind;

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
import com.torbelor.cusumers.ui.pos.bind.adapter.BindBannerAdapter;
import com.torbelor.cusumers.ui.pos.bind.been.BindFileBeen;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreviewLableActivity extends BaseActivity {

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
     * Replaced by the intent's list in getIntentData, then handed to the adapter in setData.
     */
    ArrayList<BindFileBeen> bindFileBeenList = new ArrayList<>();
    /**
     * Product fields read from the intent: clazz and date are only displayed, productTypeId is
     * only sent, and name, unit, day and dayunit are both displayed and sent by goBind.
     */
    String clazz;
    String unit;
    String date;
    String day;
    String name;
    String productTypeId;
    String dayunit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_bind);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // getIntentData can run before injection because it reads only the intent and starts the
        // worker; setData then needs both the list and the injected views.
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
        dayunit = intent.getStringExtra("dayunit");
        // Drops the last entry of the passed list before anything else uses it, so the list must
        // hold at least one entry. For example, four entries arrive and three are shown and sent.
        bindFileBeenList.remove(bindFileBeenList.size() - 1);
        // The worker walks the whole list on its own thread and then posts notifyDataSetChanged to
        // the UI thread, so the banner redraws once all bitmaps are set.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < bindFileBeenList.size(); i++) {
                    BindFileBeen bindFileBeen = bindFileBeenList.get(i);
                    // Non-image entries get a first-frame bitmap from their URL, off the main
                    // thread; image entries keep the bitmap they arrived with.
                    if (!bindFileBeen.isImage) {
                        Bitmap bitmap = getBitmapFormUrl(bindFileBeen.url);
                        bindFileBeen.bitmap = bitmap;
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bindBannerAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * Returns null for an empty URL. Otherwise it returns a frame read by MediaMetadataRetriever,
     * or the spfm resource image if reading from or releasing the retriever throws.
     */
    public Bitmap getBitmapFormUrl(String url) {
        if (StringFormatUtil.isStringEmpty(url)) {
            return null;
        }
        Bitmap bitmap = null;
        MediaMetadataRetriever media = new MediaMetadataRetriever();

        try {
            // On API 14 and later the data source is set through the overload that takes a header
            // map, here an empty one, which accepts a network URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                media.setDataSource(url, new HashMap<String, String>());
            else
                media.setDataSource(url);
            //获得第一帧图片
            bitmap = media.getFrameAtTime();
        } catch (RuntimeException e) {
            // Any runtime error from the retriever falls back to the spfm image.
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.spfm);
            e.printStackTrace();
        } finally {
            try {
                // release runs whether or not reading failed; if it throws, the spfm image
                // replaces whatever frame was read.
                media.release();
            } catch (IllegalArgumentException | java.io.IOException e) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.spfm);
                e.printStackTrace();

            }
        }
        return bitmap;
    }

    private void setData() {
        // The counter starts at page 1 of the list size, for example "1/3" for three entries.
        bindBannerAdapter = new BindBannerAdapter(this);
        bindBannerAdapter.setData(bindFileBeenList);
        viewPager.setAdapter(bindBannerAdapter);
        numberButton.setText("1/" + bindFileBeenList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection updates the counter; the scroll callbacks are left empty.
                setPointStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        productText.setText("产品品类:" + clazz);
        unitText.setText("产品规格:" + unit);
        numberText.setText("保质期:" + day + dayunit);
        dateText.setText("生产日期:" + date);
        nameText.setText("产品名称:" + name);
    }

    private void setPointStatus(int position) {
        // The modulo maps the position into the list range, and the loop writes the counter once,
        // for the matching index. For example, with three entries, position 4 gives index 1 and
        // shows 2/3.
        int currentPosition = position % bindFileBeenList.size();
        for (int i = 0; i < bindFileBeenList.size(); i++) {
            if (currentPosition == i) {
                numberButton.setText((currentPosition + 1) + "/" + bindFileBeenList.size());
            }
        }
    }

    private String getPath() {
        // Returns the URL of the first entry that MediaFileUtil does not classify as a video. If
        // every entry is a video or the list is empty, it returns an empty string. For example,
        // [video, image, image] returns the second entry's URL.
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
        // shopId comes from the BaseCompanyData singleton; shopProductTime and createUser are sent
        // empty, and isEnable is sent as 1.
        builder.add("shopId", BaseCompanyData.getInstance(getApplicationContext()).shopId);
        builder.add("productTypeId", productTypeId);
        builder.add("shopProductName", name);
        builder.add("shopProductImg", getPath());
        builder.add("shopProductSpec", unit);
        builder.add("shopProductPeriod", day);
        builder.add("shopProductPeriodUnit", dayunit);
        builder.add("shopProductTime", "");
        builder.add("isEnable", "1");
        builder.add("createUser", "");
        try {
            // Each entry becomes a JSON object with an empty width and height, file type 01 and
            // its URL, plus productUrlType 01 for images or 02 for other entries.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < bindFileBeenList.size(); i++) {
                BindFileBeen bindFileBeen = bindFileBeenList.get(i);
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("imgWidth", "");
                jsonObject.put("imgHeight", "");
                jsonObject.put("productFileType", "01");
                jsonObject.put("productFileUrl", bindFileBeen.url);
                if(bindFileBeen.isImage){
                    jsonObject.put("productUrlType", "01");
                }else{
                    jsonObject.put("productUrlType", "02");
                }
                jsonArray.put(jsonObject);
            }
            builder.add("productFileList", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.ADD_USER_EASY_PRODUCT, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("添加用户商品信息:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Success means a result field equal to CommonResult.RESULT_OK. Its data
                    // object must carry shopProductId, which is handed to BindActivity while this
                    // screen stays open. A missing data or id throws JSONException, which is only
                    // printed.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject objData = jsonObject.getJSONObject("data");
                        String shopProductId = objData.getString("shopProductId");
                        showMessage("添加成功");
                        Intent intent = new Intent(PreviewLableActivity.this, BindActivity.class);
                        intent.putExtra("shopProductId", shopProductId);
                        startActivity(intent);
                    } else {
                        // Any other result shows the server's title field as a toast.
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e, boolean isConnect) {
                // A failure shows the network toast only when isConnect is true; otherwise nothing
                // is shown.
                if (isConnect) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }
        });
    }

    @OnClick({R.id.back_image, R.id.go_bind_button})
    public void onViewClicked(View view) {
        // Back and bind both go through ClickUtil.isFastClick(); when it returns false, the tap
        // does nothing.
        if (!ClickUtil.isFastClick()) {
            return;
        }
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
