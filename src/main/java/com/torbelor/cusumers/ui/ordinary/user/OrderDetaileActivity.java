/*
 * Shows the order screen: a six-tab pager of order lists, plus a label panel with a grid of label
 * types, a banner image and a process picture, with two headers switching between the label and
 * order panels. onCreate reads the starting tab from the intent, binds views, builds the tabs and
 * grid, then starts two form POSTs whose callbacks fill lableBeenList and playBeenList and load
 * images with Glide. Grid taps open a label detail screen for a result. Certain results make the
 * visible tab's fragment reload. Header, banner and back clicks go through onViewClicked.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.lable.LableDetaileActivity;
import com.torbelor.cusumers.ui.ordinary.lable.ReLableActivity;
import com.torbelor.cusumers.ui.ordinary.lable.adapter.LableAdapter;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableBeen;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableFileBeen;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableModelBeen;
import com.torbelor.cusumers.ui.ordinary.user.pagefragment.FragmentAdapter;
import com.torbelor.cusumers.ui.ordinary.user.pagefragment.TabFragment;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.utils.TransformationUtils;
import com.torbelor.cusumers.view.NoScrollGridView;
import com.torbelor.cusumers.view.RoundImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetaileActivity extends BaseActivity {

    @InjectView(R.id.lable_image)
    RoundImageView lableImage;
    @InjectView(R.id.process_image)
    RoundImageView processImage;
    @InjectView(R.id.lable_gride_view)
    NoScrollGridView lableGrideView;
    @InjectView(R.id.lable_layout)
    LinearLayout lableLayout;
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.pager_view)
    ViewPager pagerView;
    @InjectView(R.id.order_layout)
    LinearLayout orderLayout;
    @InjectView(R.id.lable_onclick_layout)
    LinearLayout lableOnclickLayout;
    @InjectView(R.id.order_onclick_layout)
    LinearLayout orderOnclickLayout;
    @InjectView(R.id.lable_text)
    TextView lableText;
    @InjectView(R.id.order_text)
    TextView orderText;
    @InjectView(R.id.back_image)
    ImageView backImage;
    @InjectView(R.id.top_layout)
    LinearLayout topLayout;
    /**
     * Tab titles in display order; each index is both the tab position and the value passed when a
     * tab's fragment reloads.
     */
    String title[] = {"全部", "待支付", "待发货", "待收货", "待绑定", "已完成"};
    List<TabFragment> fragmentList;
    List<String> mTitles;
    FragmentAdapter fragmentAdapter;
    /**
     * Starting tab index from the intent, defaulting to 0; it must lie in 0 to 5 because setData
     * dereferences getTabAt(position), which is null outside the six tabs.
     */
    int position = 0;
    LableAdapter lableAdapter;
    /**
     * Shared with lableAdapter and read by the grid click handler, so indices in the grid map
     * directly to entries here; requestLable appends to it.
     */
    List<LableBeen> lableBeenList = new ArrayList<>();
    /**
     * Filled from the playLabel array; only element 0 is ever used, for the banner image and the
     * banner click.
     */
    List<LableBeen> playBeenList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: position must be read before setData selects a tab, views must be
        // injected before setData touches them, and the requests run after lableAdapter exists
        // because their callbacks notify it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detaile);
        getIntentData();
        ButterKnife.inject(this);
        setData();
        requestLable();
        requestFlow();

        initNoch();
    }

    /**
     * 初始化刘海屏的信息
     */
    private void initNoch() {
        // Asks the notch library to lay the window out into the notch area, then adjusts the bars
        // only if the callback reports a notch.
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // Draws a white status bar; the next call replaces the earlier visibility
                    // flags, keeping full-screen layout and adding light-status-bar mode so the
                    // bar's icons stay visible on white.
                    getWindow().setStatusBarColor(Color.WHITE);
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
                    // Because the layout now extends under the status bar, the top bar is pushed
                    // down 75 pixels (raw pixels, not dp) to clear the notch.
                    layoutParams.topMargin = 75;
                    topLayout.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void getIntentData() {
        // For example, an extra of 2 starts on the third tab and shows the order panel instead of
        // the label panel.
        position = getIntent().getIntExtra("position", 0);
    }

    /**
     * 设置数据
     */
    private void setData() {
        // Builds one TabFragment per title, so fragmentList and mTitles stay index-aligned with
        // title and with the tab positions.
        fragmentList = new ArrayList<TabFragment>();
        mTitles = new ArrayList<String>();
        for (int i = 0; i < title.length; i++) {
            mTitles.add(title[i]);
            fragmentList.add(new TabFragment(title[i]));
        }

        //设置缓存的长度
        pagerView.setOffscreenPageLimit(0);

        // The adapter gets both lists, which supplies each page's fragment and the tab text that
        // setupWithViewPager uses.
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, mTitles);

        //viewpager加载adapter
        pagerView.setAdapter(fragmentAdapter);

        //TabLayout加载viewpager

        tabLayout.setupWithViewPager(pagerView);
        // Selection is shown by text size and style only: 18 with TabSelectText when selected, 16
        // with TabText when not.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on the tab strip being the TabLayout's first child and each tab view
                // holding its label as child 1; any other structure makes these casts fail.
                LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                TextView textView = (TextView) linearLayout1.getChildAt(1);
                textView.setTextSize(18);
                textView.setTextAppearance(getApplicationContext(), R.style.TabSelectText);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                TextView textView = (TextView) linearLayout1.getChildAt(1);
                textView.setTextSize(16);
                textView.setTextAppearance(getApplicationContext(), R.style.TabText);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Styles the starting tab directly rather than waiting on the listener, which only reacts
        // to selection changes and so is not called for a tab that is already selected.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);

        LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(tabLayout.getTabAt(position).getPosition());
        TextView textView = (TextView) linearLayout1.getChildAt(1);
        textView.setTextSize(18);
        textView.setTextAppearance(getApplicationContext(), R.style.TabSelectText);
        // Selecting the tab also moves the pager, since the two were linked by setupWithViewPager.
        tabLayout.getTabAt(position).select();

        // Tab 0 opens with the label panel shown and its header blue; any other tab opens with the
        // order panel shown and the order header blue, as the header clicks in onViewClicked also
        // do.
        if (position == 0) {
            lableLayout.setVisibility(View.VISIBLE);
            lableText.setTextColor(getResources().getColor(R.color.blue_line));
            orderLayout.setVisibility(View.GONE);
            orderText.setTextColor(getResources().getColor(R.color.order_color));
        } else {
            lableLayout.setVisibility(View.GONE);
            lableText.setTextColor(getResources().getColor(R.color.order_color));
            orderLayout.setVisibility(View.VISIBLE);
            orderText.setTextColor(getResources().getColor(R.color.blue_line));
        }

        // The adapter starts on the empty lableBeenList and shows entries once requestLable
        // appends to the same list and notifies it.
        lableAdapter = new LableAdapter(this);
        lableAdapter.setData(lableBeenList);
        lableGrideView.setAdapter(lableAdapter);
        lableGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Goes on only when ClickUtil.isFastClick() returns true; otherwise the tap is
                // dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }

                // This position is the grid item index, which shadows the activity's tab position
                // field.
                LableBeen lableBeen = lableBeenList.get(position);
                Intent intent = new Intent(OrderDetaileActivity.this, LableDetaileActivity.class);
                intent.putExtra("lableBeen", lableBeen);
                startActivityForResult(intent, 0x00006a33);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled. Each handled case reloads the fragment of the
        // currently selected tab by passing it that tab's index.
        if (resultCode == RESULT_OK) {
            String cancelResult = "";
            switch (requestCode) {
                // For this request code, the fragment reloads if the isCancel extra is true, and
                // again if the res extra equals SUCCESS, so both together reload twice.
                case 0x00006a36:
                    cancelResult = data.getStringExtra("res");
                    if (data.getBooleanExtra("isCancel", false)) {
                        fragmentList.get(tabLayout.getSelectedTabPosition()).setData(tabLayout.getSelectedTabPosition());
                    }
                    // An empty or missing res value skips the comparison and causes no reload.
                    if (!StringFormatUtil.isStringEmpty(cancelResult)){
                        if (cancelResult.equals("SUCCESS")) {
                            fragmentList.get(tabLayout.getSelectedTabPosition()).setData(tabLayout.getSelectedTabPosition());
                        }
                    }

                    break;
                // These two request codes reload the visible tab without reading any extras.
                case 0x00006a37:
                    fragmentList.get(tabLayout.getSelectedTabPosition()).setData(tabLayout.getSelectedTabPosition());
                    break;
                case 0x00006a38:
                    fragmentList.get(tabLayout.getSelectedTabPosition()).setData(tabLayout.getSelectedTabPosition());
                    break;
            }

        }
    }

    /**
     * 查询标签数据
     */
    private void requestLable() {
        // Requests label types with labelTypeArea set to 01. On success it fills lableBeenList
        // from data.labelType and playBeenList from data.playLabel.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("labelTypeArea", "01");
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_LABLE, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isShowError) {
                // The callback decides through isShowError whether a failure is reported; when it
                // is not, the failure is silent.
                if (isShowError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }

            }

            @Override
            public void onSuccess(String json) {
                Log.e("获取标签类别:", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String result = jsonObject.optString("result");
                    // A missing result field reads as an empty string and goes to the else branch,
                    // which shows the response's title as a toast.
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject json_data = jsonObject.getJSONObject("data");
                        JSONArray labelType = json_data.getJSONArray("labelType");
                        for (int j = 0; j < labelType.length(); j++) {
                            JSONObject obj = labelType.getJSONObject(j);
                            LableBeen lableBeen = new LableBeen();
                            // Top-level fields use optString, which gives an empty string when a
                            // key is missing. The nested file and model fields use getString,
                            // which throws and stops the whole parse.
                            lableBeen.labelTypeImg = obj.optString("labelTypeImg");
                            lableBeen.labelTypeId = obj.optString("labelTypeId");
                            lableBeen.labelTypeIcon = obj.optString("labelTypeIcon");
                            lableBeen.sortNumber = obj.optString("sortNumber");
                            lableBeen.isPlay = obj.optString("isPlay");
                            lableBeen.isMore = obj.optString("isMore");
                            lableBeen.labelTypeName = obj.optString("labelTypeName");
                            lableBeen.labelTypePrice = obj.optString("labelTypePrice");
                            JSONArray labelFile = obj.getJSONArray("labelFile");
                            for (int h = 0; h < labelFile.length(); h++) {
                                JSONObject objs = labelFile.getJSONObject(h);
                                LableFileBeen lableFileBeen = new LableFileBeen();
                                lableFileBeen.imgWidth = objs.getString("imgWidth");
                                lableFileBeen.labelFileType = objs.getString("labelFileType");
                                lableFileBeen.labelFileUrl = objs.getString("labelFileUrl");
                                lableFileBeen.imgHeight = objs.getString("imgHeight");
                                lableFileBeen.labelFileId = objs.getString("labelFileId");
                                lableBeen.lableFileBeenList.add(lableFileBeen);
                            }
                            JSONArray labelModel = obj.getJSONArray("labelModel");
                            for (int i = 0; i < labelModel.length(); i++) {
                                JSONObject objArray = labelModel.getJSONObject(i);
                                LableModelBeen lableModelBeen = new LableModelBeen();
                                lableModelBeen.labelModelSize = objArray.getString("labelModelSize");
                                lableModelBeen.labelModelName = objArray.getString("labelModelName");
                                lableModelBeen.labelModelType = objArray.getString("labelModelType");
                                lableModelBeen.labelModelId = objArray.getString("labelModelId");
                                lableBeen.lableModelBeenList.add(lableModelBeen);
                            }
                            // The entry is appended only after its files and models parse, so a
                            // JSONException leaves earlier entries in the list but skips the
                            // notify below and all of playLabel.
                            lableBeenList.add(lableBeen);
                        }

                        // The adapter already holds this same list, so setting it again and
                        // notifying is what makes the new entries appear in the grid.
                        lableAdapter.setData(lableBeenList);
                        lableAdapter.notifyDataSetChanged();

                        // Parsed exactly like labelType, but the entries go into playBeenList.
                        JSONArray playLabel = json_data.getJSONArray("playLabel");
                        for (int j = 0; j < playLabel.length(); j++) {
                            JSONObject obj = playLabel.getJSONObject(j);
                            LableBeen lableBeen = new LableBeen();
                            lableBeen.labelTypeImg = obj.optString("labelTypeImg");
                            lableBeen.labelTypeId = obj.optString("labelTypeId");
                            lableBeen.labelTypeIcon = obj.optString("labelTypeIcon");
                            lableBeen.sortNumber = obj.optString("sortNumber");
                            lableBeen.isPlay = obj.optString("isPlay");
                            lableBeen.isMore = obj.optString("isMore");
                            lableBeen.labelTypeName = obj.optString("labelTypeName");
                            lableBeen.labelTypePrice = obj.optString("labelTypePrice");
                            JSONArray labelFile = obj.getJSONArray("labelFile");
                            for (int h = 0; h < labelFile.length(); h++) {
                                JSONObject objs = labelFile.getJSONObject(h);
                                LableFileBeen lableFileBeen = new LableFileBeen();
                                lableFileBeen.imgWidth = objs.getString("imgWidth");
                                lableFileBeen.labelFileType = objs.getString("labelFileType");
                                lableFileBeen.labelFileUrl = objs.getString("labelFileUrl");
                                lableFileBeen.imgHeight = objs.getString("imgHeight");
                                lableFileBeen.labelFileId = objs.getString("labelFileId");
                                lableBeen.lableFileBeenList.add(lableFileBeen);
                            }
                            JSONArray labelModel = obj.getJSONArray("labelModel");
                            for (int i = 0; i < labelModel.length(); i++) {
                                JSONObject objArray = labelModel.getJSONObject(i);
                                LableModelBeen lableModelBeen = new LableModelBeen();
                                lableModelBeen.labelModelSize = objArray.getString("labelModelSize");
                                lableModelBeen.labelModelName = objArray.getString("labelModelName");
                                lableModelBeen.labelModelType = objArray.getString("labelModelType");
                                lableModelBeen.labelModelId = objArray.getString("labelModelId");
                                lableBeen.lableModelBeenList.add(lableModelBeen);
                            }
                            playBeenList.add(lableBeen);

                            // This check runs after each add, so the banner always loads the first
                            // play label's image whatever the loop index; the isDestroyed check
                            // skips Glide when the response arrives after the activity has closed.
                            if (playBeenList.size() > 0) {
                                if (!isDestroyed()) {
                                    Glide.with(OrderDetaileActivity.this).load(playBeenList.get(0).labelTypeImg).asBitmap().into(new TransformationUtils(lableImage));
                                }
                            }

                        }

                    } else {
                        // The server's title field becomes the toast text; a missing title gives
                        // an empty toast.
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(OrderDetaileActivity.this.getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 查询流程图
     */
    private void requestFlow() {

        // Requests picture configuration with configType set to 06. Each entry in
        // data.pictureConfig resizes processImage and loads its image into it.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("configType", "06");
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_FLOW, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isShowError) {
                if (isShowError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }

            }

            @Override
            public void onSuccess(String json) {
                Log.e("获取标签流程图:", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String result = jsonObject.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject json_data = jsonObject.getJSONObject("data");
                        JSONArray pictureConfig = json_data.getJSONArray("pictureConfig");
                        for (int j = 0; j < pictureConfig.length(); j++) {
                            JSONObject obj = pictureConfig.getJSONObject(j);

                            // Values read without being stored still go through getString, so a
                            // missing key throws JSONException and stops the loop.
                            String configUrl = obj.getString("configUrl");
                            String imgWidth = obj.getString("imgWidth");
                            obj.getString("configId");
                            obj.getString("sortNumber");
                            String imgHeight = obj.getString("imgHeight");
                            obj.getString("configType");
                            obj.getString("configDes");

                            // Width and height are parsed from strings, so a non-numeric value
                            // throws NumberFormatException, which the JSONException handler below
                            // does not catch.
                            if (Integer.valueOf(imgWidth) > Integer.valueOf(imgHeight)) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) processImage.getLayoutParams();
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                // Wider-than-tall pictures get a fixed height of 500 pixels across
                                // the full width. For example, a width of 1200 and a height of 600
                                // gives 500.
                                layoutParams.height = 500;
                                processImage.setLayoutParams(layoutParams);
                            } else {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) processImage.getLayoutParams();
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                // Otherwise the reported height is used directly as pixels. For
                                // example, a width of 750 and a height of 1200 gives a view 1200
                                // pixels tall.
                                layoutParams.height = Integer.valueOf(imgHeight);
                                processImage.setLayoutParams(layoutParams);
                            }
                            // Every entry starts a load into the same processImage, so with
                            // several entries they all target one view.
                            if (!isDestroyed()) {
                                Glide.with(OrderDetaileActivity.this).load(configUrl).asBitmap().into(new TransformationUtils(processImage));
                            }


                        }

                    } else {
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(OrderDetaileActivity.this.getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.lable_image, R.id.lable_onclick_layout, R.id.order_onclick_layout, R.id.back_image})
    public void onViewClicked(View view) {
        // The same ClickUtil gate as the grid applies, so blocked clicks change nothing.
        if (!(ClickUtil.isFastClick())) {
            return;
        }
        switch (view.getId()) {
            case R.id.lable_image:
                // The banner opens ReLableActivity only once requestLable has filled playBeenList;
                // before that, or if playLabel was empty, the click does nothing.
                if (playBeenList.size() > 0) {
                    Intent intent = new Intent(this, ReLableActivity.class);
                    intent.putExtra("playLableBeen",playBeenList.get(0));
                    startActivity(intent);
                }
                break;
            // These two header cases set the same visibility and colors as setData does for a
            // starting tab of 0 and for any other tab.
            case R.id.lable_onclick_layout:
                lableLayout.setVisibility(View.VISIBLE);
                lableText.setTextColor(getResources().getColor(R.color.blue_line));
                orderLayout.setVisibility(View.GONE);
                orderText.setTextColor(getResources().getColor(R.color.order_color));
                break;
            case R.id.order_onclick_layout:
                lableLayout.setVisibility(View.GONE);
                lableText.setTextColor(getResources().getColor(R.color.order_color));
                orderLayout.setVisibility(View.VISIBLE);
                orderText.setTextColor(getResources().getColor(R.color.blue_line));
                break;
            // Closes the screen without setting a result.
            case R.id.back_image:
                finish();
                break;
        }
    }
}
