/*
 * Shows a product preview. It reads a goodsId from the launching intent, posts it to the
 * home-product endpoint, and sorts each returned label into either a text row or one or more media
 * items. Media items fill a ViewPager banner, with a "current/total" counter on numberButton, and
 * text rows fill a ListView. setData runs only from the success callback. It writes to the
 * injected views, which onCreate binds after it has started the request.
 */
package com.torbelor.cusumers.ui.ordinary.preview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableModelBeen;
import com.torbelor.cusumers.ui.ordinary.lable.been.MouIdBeen;
import com.torbelor.cusumers.ui.ordinary.user.adapter.BindBannerAdapter;
import com.torbelor.cusumers.ui.ordinary.user.adapter.BindReViewAdapter;
import com.torbelor.cusumers.ui.ordinary.user.been.BindDataBeen;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreviewHomeActivity extends BaseActivity {
    @InjectView(R.id.back_image)
    ImageView backImage;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.re_list_view)
    ListView reListView;
    @InjectView(R.id.number_button)
    Button numberButton;
    BindBannerAdapter bindBannerAdapter;
    BindReViewAdapter bindReViewAdapter;
    /**
     * Banner media items filled by the response parser; their count is the "total" shown on
     * numberButton.
     */
    ArrayList<BindDataBeen> bindDataBeenList = new ArrayList<>();
    ArrayList<LableModelBeen> lableModelBeenList;
    /**
     * Text rows, one per label with no attached files, pairing labelModelName with labelValueReal.
     */
    List<MouIdBeen> mouIdBeenList = new ArrayList<MouIdBeen>();
    String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_review);
        View decorView = getWindow().getDecorView();
        // Clears translucent bars so that the transparent status-bar colour set below applies,
        // with content laid out behind the status bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // setSystemUiVisibility replaces the earlier flags, so this call drops LAYOUT_STABLE and
        // keeps the fullscreen layout plus dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // goodsId must be read before the request, which sends it as the form field.
        getIntentData();
        requestProductDetaile();
        ButterKnife.inject(this);
    }

    private void getIntentData() {
        goodsId = getIntent().getStringExtra("goodsId");
    }

    private void requestProductDetaile() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("goodsId", goodsId);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_HOME_PRODUCT, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetWorkState) {
                // Shows a toast only when isNetWorkState is true; any other failure leaves the
                // screen unchanged.
                if (isNetWorkState) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取产品详情:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString gives "" for a missing result, so such a reply takes the else
                    // branch and toasts the server's title.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray labelValueList = data.getJSONArray("labelValueList");
                        for (int i = 0; i < labelValueList.length(); i++) {
                            JSONObject labelValueListJSONObject = labelValueList.getJSONObject(i);
                            JSONArray labelValueFile = labelValueListJSONObject.getJSONArray("labelValueFile");
                            // A label with no files becomes one text row. A label with files adds
                            // one banner item per file and no text row; for example, two files
                            // give two banner items.
                            if (labelValueFile.length() == 0) {
                                MouIdBeen mouIdBeen = new MouIdBeen();
                                mouIdBeen.key = labelValueListJSONObject.getString("labelModelName");
                                mouIdBeen.value = labelValueListJSONObject.getString("labelValueReal");
                                mouIdBeenList.add(mouIdBeen);
                            } else {
                                for (int j = 0; j < labelValueFile.length(); j++) {
                                    JSONObject labelValueFileJSONObject = labelValueFile.getJSONObject(j);
                                    BindDataBeen bindDataBeen = new BindDataBeen();
                                    bindDataBeen.imageUrl = labelValueFileJSONObject.getString("fileUrl");
                                    String fileType = labelValueFileJSONObject.getString("fileType");
                                    // "01" marks an image and "02" a non-image; any other fileType
                                    // leaves isImage as BindDataBeen sets it.
                                    if (fileType.equals("01")) {
                                        bindDataBeen.isImage = true;
                                    } else if (fileType.equals("02")) {
                                        bindDataBeen.isImage = false;
                                    }
                                    bindDataBeenList.add(bindDataBeen);
                                }
                            }
                        }
                        // Called once, after every label is parsed, so the adapters see the
                        // complete lists.
                        setData();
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

    private void setData() {
        bindBannerAdapter = new BindBannerAdapter(this);
        bindBannerAdapter.setData(bindDataBeenList);
        viewPager.setAdapter(bindBannerAdapter);
        // The counter starts at the first item; with no media items it reads "1/0".
        numberButton.setText("1/" + bindDataBeenList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the counter in step with the page the user lands on.
                setPointStatus(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        bindReViewAdapter = new BindReViewAdapter(this);
        // The list adapter receives the same mouIdBeenList the parser filled.
        bindReViewAdapter.setData(mouIdBeenList);
        reListView.setAdapter(bindReViewAdapter);
    }



    /**
     * The position is reduced modulo the item count before display, so with 3 items, position 4
     * gives i = 1 and shows "2/3". The loop sets the text only on the pass where j equals i.
     */
    private void setPointStatus(int position) {
        int i = position % bindDataBeenList.size();
        for (int j = 0; j < bindDataBeenList.size(); j++) {
            if (i == j) {
                numberButton.setText((i + 1) + "/" + bindDataBeenList.size());
            }
        }
    }

    /**
     * Tapping the back image closes the preview.
     */
    @OnClick(R.id.back_image)
    public void onViewClicked() {
        finish();
    }
}
