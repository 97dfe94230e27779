/*
 * Loads one product's details from the server, shows its text fields and media files in a paged
 * viewer, and lets the user submit the product as a new shop product. onCreate reads a ProductBeen
 * from the intent, binds views, then posts its shopProductId to the detail endpoint. The success
 * callback stores type id, name, spec, period and date in fields and fills the file list that
 * backs the pager and the "n/total" counter. Video entries get thumbnails on worker threads, which
 * refresh the adapter when done. The bind button calls goBind, which posts those stored fields and
 * files to the add endpoint and opens BindActivity with the returned id.
 */
package com.torbelor.cusumers.ui.pos.preview;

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
import com.torbelor.cusumers.ui.pos.bind.been.ProductBeen;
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
 * 添加简单溯源商品
 */

public class PreviewEasyActivity extends BaseActivity {


    /**
     * These view fields stay null until ButterKnife.inject runs in onCreate. Code that touches
     * them must run after that call.
     */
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

    /**
     * Created only inside the detail success callback. The thumbnail threads call
     * notifyDataSetChanged on it.
     */
    BindBannerAdapter bindBannerAdapter;
    /**
     * Allocated in the constructor so it is never null. The detail response fills it in order, and
     * the pager, the counter, getPath and goBind all read it.
     */
    ArrayList<BindFileBeen> bindFileBeenList;
    ProductBeen productBeen;
    /**
     * productTypeId, name, unit, day and date are assigned only by a successful detail response.
     * goBind returns without sending while any of them is still null.
     */
    String productTypeId,name,unit,day,date,clazz;


    /**
     * Creating the list here makes it exist before onCreate and before any network callback adds
     * to it.
     */
    public PreviewEasyActivity() {
        super();
        bindFileBeenList=new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.inject below, because inject looks up
        // views in this layout.
        setContentView(R.layout.activity_easy_preview);
        // Transparent status bar with dark status bar icons
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The transparent colour only shows through because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was
        // added on the line above.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // setSystemUiVisibility replaces the earlier flags rather than adding to them. After this
        // call the layout is fullscreen and the status bar has dark icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        // productBeen has to be read before the detail request, which takes its shopProductId.
        getIntentData();
        ButterKnife.inject(this);

        // The request runs after injection, because its success path writes into the injected
        // views.
        requestProductDetaile(productBeen);
    }





    /**
     * 传递上级页面数据
     */
    private void getIntentData() {
        // getParcelableExtra returns null when the caller put no "productBeen" extra.
        productBeen=getIntent().getParcelableExtra("productBeen");

    }


    /**
     * 获取商品详情
     */
    private void requestProductDetaile(ProductBeen productBeen) {

        FormBody.Builder builder=new FormBody.Builder();
        // The detail request form carries only this one field.
        builder.add("shopProductId",productBeen.shopProductId);

        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_USER_PRODUCT, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isOn) {
                // A toast appears only when isOn is true; otherwise the failure passes silently.
                if (isOn) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }

            }

            @Override
            public void onSuccess(final String object) {
                Log.e("获取产品详情:",object);
                try {
                    JSONObject response = new JSONObject(object);
                    // optString returns an empty string for a missing key, so this equals check
                    // cannot throw.
                    String result = response.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        // Each getString and getJSONObject below throws JSONException if its key
                        // is missing. That skips the rest of the block, leaving the fields, the
                        // pager and the texts unset.
                        JSONObject dataObject = response.getJSONObject("data");
                        String shopProductPeriod = dataObject.getString("shopProductPeriod");//周期
                        String shopProductBar = dataObject.getString("shopProductBar");
                        String shopProductDealer = dataObject.getString("shopProductDealer");
                        String shopProductId = dataObject.getString("shopProductId");
                        String shopProductDes = dataObject.getString("shopProductDes");
                        String shopProductPrice = dataObject.getString("shopProductPrice");
                        String shopProductSpec = dataObject.getString("shopProductSpec");//单位
                        String shopProductPut = dataObject.getString("shopProductPut");
                        String shopProductSecurity = dataObject.getString("shopProductSecurity");
                        String shopProductIntr = dataObject.getString("shopProductIntr");
                        String shopProductSale = dataObject.getString("shopProductSale");
                        String shopProductLoation = dataObject.getString("shopProductLoation");
                        String shopProductName = dataObject.getString("shopProductName");
                        String shopProductImg = dataObject.getString("shopProductImg");
                        String shopProductTime = dataObject.getString("shopProductTime");
                        String isOver = dataObject.getString("isOver");
                        String productTypeName = dataObject.getString("productTypeName");
                        String shopProductPlace = dataObject.getString("shopProductPlace");
                        String shopProductAdress = dataObject.getString("shopProductAdress");
                        String shopProductBrand = dataObject.getString("shopProductBrand");
                        String shopProductDate = dataObject.getString("shopProductDate");
                        PreviewEasyActivity.this.productTypeId = dataObject.getString("productTypeId");
                        String shopProductPeriodUnit = dataObject.getString("shopProductPeriodUnit");
                        // Keep the values that goBind() submits
                        PreviewEasyActivity.this.name = shopProductName;
                        PreviewEasyActivity.this.unit = shopProductSpec;
                        PreviewEasyActivity.this.day = shopProductPeriod;
                        PreviewEasyActivity.this.date = shopProductDate;
                        // Each entry is kept only when productFileType is "01". Other entries are
                        // skipped, so the counter total counts only the kept files.
                        JSONArray productFilesJSONArray = dataObject.getJSONArray("productFile");
                        for (int j = 0; j < productFilesJSONArray.length(); j++) {
                            JSONObject productobject = productFilesJSONArray.getJSONObject(j);
                            String productFileType = productobject.getString("productFileType");
                            if (productFileType.equals("01")) {
                                final BindFileBeen bindFileBeen = new BindFileBeen();
                                bindFileBeen.url = productobject.getString("productFileUrl");
                                // Marks the file as already on the server.
                                bindFileBeen.isUpload = false;
                                String productUrlType = productobject.getString("productUrlType");
                                // URL type "01" marks an image. Any other value is treated as a
                                // video, and a frame is extracted from it as the thumbnail, off
                                // the main thread; the pages are rebuilt when it arrives.
                                if (productUrlType.equals("01")) {
                                    bindFileBeen.isImage = true;
                                } else {
                                    bindFileBeen.isImage = false;
                                    // The worker writes the bitmap into this captured bean, then
                                    // posts notifyDataSetChanged back to the UI thread so the
                                    // pager redraws with the new thumbnail.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            bindFileBeen.bitmap=getBitmapFormUrl(bindFileBeen.url);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    bindBannerAdapter.notifyDataSetChanged();
                                                }
                                            });
                                        }
                                    }).start();
                                }
                                // Files are appended in response order, and that order is the page
                                // order and the order goBind submits.
                                bindFileBeenList.add(bindFileBeen);
                            }
                        }

                        // The adapter is built only after the loop, so it receives the full list
                        // of kept files.
                        bindBannerAdapter = new BindBannerAdapter(PreviewEasyActivity.this);
                        bindBannerAdapter.setData(bindFileBeenList);
                        viewPager.setAdapter(bindBannerAdapter);
                        // Starts the counter at the first page, e.g. "1/3" when three files were
                        // kept.
                        numberButton.setText("1/" + bindFileBeenList.size());
                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Keeps the counter in step with the page the user swipes to.
                                setPointStatus(position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        productText.setText("产品品类:"+productTypeName);
                        unitText.setText("产品规格:"+shopProductSpec);
                        // The period value is followed directly by its unit, with no separator.
                        numberText.setText("保质期:"+shopProductPeriod+shopProductPeriodUnit);
                        dateText.setText("生产日期:"+shopProductDate);
                        nameText.setText("产品名称:"+shopProductName);

                    } else {
                        // On a non-OK result the server's "title" text is shown as the message.
                        String msg = response.optString("title");
                        ToastUtil.showToast(getApplicationContext(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }





    /**
     * Returns a frame of the media at url to use as a thumbnail. It returns null for an empty url.
     * It returns the bundled spfm image when extraction or release throws a RuntimeException-based
     * or IO error. The call blocks, so the caller runs it on a worker thread.
     */
    public  Bitmap getBitmapFormUrl(String url){
        if(StringFormatUtil.isStringEmpty(url)){
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap=null;

        try {
            //根据文件路径获取缩略图
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                // The map overload is used with an empty header map, so no extra request headers
                // are sent.
                retriever.setDataSource(url, new HashMap<String, String>());
            }else{
                retriever.setDataSource(url);
            }
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime();

        } catch (RuntimeException e) {
            // On failure the bundled spfm image stands in as the thumbnail.
            bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.spfm);
            e.printStackTrace();
        }finally {

            try {
                // Release runs in finally so the retriever is freed on success and failure alike.
                // If release itself throws, the fallback image replaces even a frame that was
                // extracted.
                retriever.release();

            } catch (IllegalArgumentException | java.io.IOException e) {
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.spfm);
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    /**
     * Maps a pager position to the counter text. For example, position 4 with 3 files gives 4 % 3
     * = 1, shown as "2/3". The loop sets the text only on the iteration where i matches index,
     * which happens once.
     */
    private void setPointStatus(int index){
        index=index%bindFileBeenList.size();//求余
        for (int i=0;i<bindFileBeenList.size();i++){
            if (index==i){
                numberButton.setText((index+1)+"/"+bindFileBeenList.size());
            }
        }

    }



    /**
     * Picks the cover image as the first URL that MediaFileUtil does not classify as video. The
     * check is made from the URL, not from the isImage flag. It returns an empty string when the
     * list is empty or every entry is a video.
     */
    private String getPath() {
        for (int i=0;i<bindFileBeenList.size();i++) {
            BindFileBeen bindFileBeen = bindFileBeenList.get(i);
            if (!MediaFileUtil.isVideoFileType(bindFileBeen.url)) {
                return bindFileBeen.url;
            }
        }
        return "";
    }




    private void goBind(){
        // Until the detail response has stored all five values, a click does nothing and gives no
        // message.
        if (productTypeId==null||name==null||unit==null||day==null||date==null){
            return;
        }
        FormBody.Builder builder=new FormBody.Builder();
        // The shop id comes from the BaseCompanyData singleton, not from the product being
        // previewed.
        builder.add("shopId",BaseCompanyData.getInstance(getApplicationContext()).shopId);
        builder.add("productTypeId",productTypeId);
        builder.add("shopProductName",name);
        builder.add("shopProductImg",getPath());
        builder.add("shopProductSpec",unit);
        builder.add("shopProductPeriod",day);
        builder.add("shopProductDate",date);
        builder.add("shopProductTime","");
        builder.add("isEnable","1");
        builder.add("createUser","");

        try {
            // Every file is sent with productFileType "01" and empty width and height, whether it
            // is an image or a video. The array goes in one form field as a JSON string.
            JSONArray jsonArray=new JSONArray();
            for (int i=0;i<bindFileBeenList.size();i++){
                BindFileBeen been=bindFileBeenList.get(i);
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("imgWidth","");
                jsonObject.put("imgHeight","");
                jsonObject.put("productFileType","01");
                jsonObject.put("productFileUrl",been.url);
                jsonArray.put(jsonObject);
            }
            builder.add("productFileList",jsonArray.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.ADD_USER_EASY_PRODUCT, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isOn) {
                if (isOn) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }

            }

            @Override
            public void onSuccess(String object) {
                Log.e("添加用户商品信息:",object);
                try {
                    JSONObject response = new JSONObject(object);
                    String result = response.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject dataObject = response.getJSONObject("data");
                        String shopProductId = dataObject.getString("shopProductId");
                        showMessage("添加成功");
                        // The returned shopProductId is passed on to BindActivity. This activity
                        // is not finished, so it stays on the back stack.
                        Intent intent=new Intent(PreviewEasyActivity.this,BindActivity.class);
                        intent.putExtra("shopProductId",shopProductId);
                        startActivity(intent);
                    } else {
                        String msg = response.optString("title");
                        ToastUtil.showToast(getApplicationContext(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }



    /**
     * Both ids are also wired in the injector. A click from any other id matches no case and is
     * ignored.
     */
    @OnClick({R.id.back_image, R.id.go_bind_button})
    public void onViewClicked(View view) {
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
