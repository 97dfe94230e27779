/*
 * Lets a shop user edit a simple product and submit it. onCreate binds the views, reads
 * shopProductId from the launching Intent, loads the existing product into the form and loads the
 * shelf-life unit choices. Media picked through the grid adapter's takPicture callback returns in
 * onActivityResult, is checked in sendFile and uploaded one file at a time, with currentPosition
 * shared by sendPictrue and sendVideo to step through the batch; each returned URL is inserted
 * into bindFileBeenList. The category popup is filled by requestClass and then requestClassa, and
 * goBind validates the form and posts it together with the media list.
 */
package com.torbelor.cusumers.ui.pos.product;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.pos.bind.adapter.BindFileAdapter;
import com.torbelor.cusumers.ui.pos.bind.been.BindFileBeen;
import com.torbelor.cusumers.ui.pos.publish.adapter.ProductDateAdapter;
import com.torbelor.cusumers.ui.pos.publish.been.ProductClassBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductDateBeen;
import com.torbelor.cusumers.ui.pos.publish.popwindow.SelectClassPop;
import com.torbelor.cusumers.ui.pos.publish.popwindow.SelectPhotoPop;
import com.torbelor.cusumers.utils.LocalCacheUtil;
import com.torbelor.cusumers.utils.ScreenlUtil;
import com.torbelor.cusumers.utils.SignUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.utils.oss.UploadHelper;
import com.torbelor.cusumers.utils.picture.TakePictureUtil;
import com.torbelor.cusumers.utils.videoupload.TXUGCPublish;
import com.torbelor.cusumers.utils.videoupload.TXUGCPublishTypeDef;
import com.torbelor.cusumers.view.NoScrollGridView;
import com.torbelor.cusumers.view.clip.ClipImageActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's take-picture callback so taps in the media grid start the permission
 * check and media selection here.
 */
public class PublishEasyProductActivity extends BaseLoginTitleActivity implements BindFileAdapter.OnResultTackPicTure{


    /**
     * Form views, assigned by the injector when ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.pictrue_grid_view)
    NoScrollGridView pictrueGridView;
    @InjectView(R.id.name_text)
    TextView nameText;
    @InjectView(R.id.unit_edit)
    EditText unitEdit;
    @InjectView(R.id.date_text)
    TextView dateText;
    @InjectView(R.id.day_edit)
    EditText dayEdit;
    @InjectView(R.id.preview_button)
    Button previewButton;
    @InjectView(R.id.bind_button)
    Button bindButton;
    /**
     * Adapter for the media grid; it is handed bindFileBeenList again through setData after each
     * change.
     */
    BindFileAdapter bindFileAdapter;
    /**
     * Media entries shown in the grid. The code here treats the final entry as not being a file:
     * size 1 means nothing is uploaded, goBind sends all but the last, and takPicture counts files
     * as size minus one.
     */
    ArrayList<BindFileBeen> bindFileBeenList = new ArrayList<>();
    /**
     * Format for the picked production date. goBind and the preview turn its text into yyyy-MM-dd
     * HH:mm by replacing the unit characters.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
    @InjectView(R.id.date_company)
    TextView dateCompanyText;
    @InjectView(R.id.more)
    ImageView moreImage;
    @InjectView(R.id.data_layout)
    LinearLayout dataLayout;
    @InjectView(R.id.name_edit)
    EditText nameEdit;
    /**
     * Category popup, built on the first second-level reply and reused after that.
     */
    SelectClassPop selectClassPop;
    /**
     * Top-level categories from requestClass, cleared and refilled on each reply.
     */
    List<ProductClassBeen> productClassBeenList = new ArrayList<>();
    /**
     * Children of the currently chosen top-level category, cleared and refilled by requestClassa.
     */
    List<ProductClassBeen> productClassBeenList1 = new ArrayList<>();
    /**
     * False when the popup is opened from the name field, so the child reply shows it; set true
     * once a top-level entry is picked inside the popup, so the child reload only refreshes its
     * data.
     */
    boolean isSelectMain = false;
    /**
     * Date picker, rebuilt on each tap of the date field.
     */
    TimePickerView pvTime;
    /**
     * Current category. It is set from the product detail reply or from the popup, and its
     * productTypeId is what goBind and the preview send.
     */
    ProductClassBeen productClassBeen1;
    /**
     * Media source popup, created on the first check where action is false and anchored at the
     * view saved by takPicture.
     */
    SelectPhotoPop selectPhotoPop;
    /**
     * Adapter for the unit list, created once and reused each time the unit dialog opens.
     */
    ProductDateAdapter productDateAdapter;
    /**
     * Shelf-life unit choices, filled by requestDescData and shown by showDateSelect.
     */
    List<ProductDateBeen> productDateBeenList = new ArrayList<ProductDateBeen>();
    /**
     * Id of the product being edited, taken from the launching Intent and posted by
     * requestProductDetaile.
     */
    String shopProductId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the layout must be set before inject, inject must run before
        // setData uses the grid, and getIntentData must run before requestProductDetaile posts
        // shopProductId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_easy_product);
        ButterKnife.inject(this);
        getIntentData();
        setData();
        // Runs after setData because the detail reply writes into bindFileAdapter.
        requestProductDetaile();
        requestDescData();

    }

    /**
     * Fetches the unit dictionary and appends each dictionariesdetailDesc to productDateBeenList.
     * The list is not cleared first, so repeated calls would add the entries again; onCreate is
     * the only caller.
     */
    private void requestDescData() {
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("dictionariesNo", "DIC00000033");
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_DESC_PRODUCT, formBody, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException exception, boolean action) {
                // A toast is shown only when the callback's action flag is set; otherwise the
                // failure passes silently.
                if (action) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String data) {
                Log.e("查询保质期单位:", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String result = jsonObject.optString("result");
                    // Any result other than RESULT_OK shows the server's title text instead of
                    // changing the list.
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONArray array = jsonObject.getJSONObject("data").getJSONArray("dictionariesdetail");
                        for (int i =0;i<array.length();i++){
                            JSONObject object = array.getJSONObject(i);
                            ProductDateBeen productDateBeen = new ProductDateBeen();
                            productDateBeen.dictionariesdetailDesc = object.getString("dictionariesdetailDesc");
                            productDateBeenList.add(productDateBeen);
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
     * Attaches the adapter to the grid and registers this activity as its take-picture listener,
     * which routes grid taps to takPicture.
     */
    private void setData() {
        bindFileAdapter = new BindFileAdapter(this);
        bindFileAdapter.setData(bindFileBeenList);
        bindFileAdapter.setTakPicture(this);
        pictrueGridView.setAdapter(bindFileAdapter);
    }

    private void getIntentData() {
        shopProductId = getIntent().getStringExtra("shopProductId");
    }


    /**
     * Loads the product named by shopProductId and fills the form. Its category becomes
     * productClassBeen1, media entries are inserted ahead of those already in the list, and the
     * text fields are set. Each getString throws JSONException for a missing key, so one absent
     * field skips the whole fill and only prints the trace.
     */
    private void requestProductDetaile() {
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("shopProductId", shopProductId);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_USER_PRODUCT, formBody, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException exception, boolean action) {
                if (action) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String data) {
                Log.e("获取产品详情:", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String result = jsonObject.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String shopProductPeriod = dataObject.getString("shopProductPeriod");
                        String shopProductBar = dataObject.getString("shopProductBar");
                        String shopProductDealer = dataObject.getString("shopProductDealer");
                        String shopProductId = dataObject.getString("shopProductId");
                        String shopProductDes = dataObject.getString("shopProductDes");
                        String shopProductPrice = dataObject.getString("shopProductPrice");
                        String shopProductSpec = dataObject.getString("shopProductSpec");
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
                        String productTypeId = dataObject.getString("productTypeId");
                        String shopProductPeriodUnit = dataObject.getString("shopProductPeriodUnit");
                        // Seeds the current category from the product, so the preview and goBind
                        // can send productTypeId without the popup being opened.
                        productClassBeen1 = new ProductClassBeen();
                        productClassBeen1.productTypeId = productTypeId;
                        productClassBeen1.productTypeName = productTypeName;
                        JSONArray array = dataObject.getJSONArray("productFile");
                        int insertIndex = 0;
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            String productFileType = object.getString("productFileType");
                            // Only entries of file type 01 are kept. productUrlType 01 marks an
                            // image and any other value a video, the same codes goBind writes.
                            if (productFileType.equals("01")) {
                                BindFileBeen bindFileBeen = new BindFileBeen();
                                bindFileBeen.url = object.getString("productFileUrl");
                                bindFileBeen.isUpload = false;
                                String productUrlType = object.getString("productUrlType");
                                if (productUrlType.equals("01")) {
                                    bindFileBeen.isImage =true;
                                } else {
                                    bindFileBeen.isImage = false;
                                }
                                // Inserting at a running index keeps server order, e.g. server
                                // [A, B] ends up as [A, B, ...existing entries], and it keeps these
                                // ahead of the trailing slot.
                                bindFileBeenList.add(insertIndex++,bindFileBeen);
                            }
                        }
                        // The adapter is handed the list again and redrawn only after all inserts
                        // are done.
                        bindFileAdapter.setData(bindFileBeenList);
                        bindFileAdapter.notifyDataSetChanged();
                        nameText.setText(productTypeName);
                        unitEdit.setText(shopProductSpec);
                        dateText.setText(shopProductDate);
                        // An empty period leaves dayEdit with whatever it already holds.
                        if (!StringFormatUtil.isStringEmpty(shopProductPeriod)){
                            dayEdit.setText(shopProductPeriod);
                        }
                        nameEdit.setText(shopProductName);
                        // The unit text comes from the server as-is and is not checked against the
                        // choices loaded by requestDescData.
                        dateCompanyText.setText(shopProductPeriodUnit);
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
     * The title-bar back action closes the screen without saving.
     */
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
        // Sets the middle title, the default back action and an empty right title.
        setTitleMiddle("发布商品");
        setDefaultBack();
        setTitleRight("");
    }

    /**
     * One click handler for six views, dispatched by view id; the injector wires each of these ids
     * to this method.
     */
    @OnClick({R.id.name_text, R.id.date_text, R.id.preview_button, R.id.bind_button,R.id.date_company,R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name_text:
                requestClass(view);
                break;
            case R.id.date_text:
                // Calendar months count from zero, so months 1 and 11 below are the second and
                // twelfth months of those years.
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                startDate.set(1991, 1, 1);
                endDate.set(2050, 11, 31);
                // The setType flags show year, month, day, hour and minute and hide seconds, which
                // matches sdf having no seconds field.
                pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String selectTime = sdf.format(date);
                        dateText.setText(selectTime);
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentTextSize(18)//滚轮文字大小
                        .setTitleSize(20)//标题文字大小
                        .setTitleText("时间选择")//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                        .setCancelColor(Color.BLACK)//取消按钮文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色
                        .setBgColor(Color.WHITE)//滚轮背景颜色
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)//起始终止年月日设定
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(true)//是否显示为对话框样式
                        .build();
                // A new picker is built and shown on every tap, starting at the current time
                // rather than at the date already in the field.
                pvTime.show();
                break;
            case R.id.bind_button:
                goBind();
                break;
            // Runs the same checks as goBind except the production date, then opens
            // PreviewEasyProductActivity with the form values.
            case R.id.preview_button:
                String name1 = nameText.getText().toString().trim();
                String spec = unitEdit.getText().toString().trim();
                String day = dayEdit.getText().toString().trim();
                String nameOther = nameEdit.getText().toString().trim();
                String company = dateCompanyText.getText().toString().trim();
                // Size 1 means only the final non-file entry is present.
                if (bindFileBeenList.size() == 1){
                    showMessage("请上传图片或视频");
                    return;
                }
                if (StringFormatUtil.isStringEmpty(nameOther)){
                    showMessage("请输入产品名称");
                  return;
                }
                if (StringFormatUtil.isStringEmpty(name1)){
                    showMessage("请选择产品品类");
                    return;
                }
                if (StringFormatUtil.isStringEmpty(spec)){
                    showMessage("请输入产品规格");
                    return;
                }
                if (StringFormatUtil.isStringEmpty(day)){
                    showMessage("请输入保质期天");
                    return;
                }
                Intent intent = new Intent(this,PreviewEasyProductActivity.class);
                intent.putExtra("bindFileBeenList",bindFileBeenList);
                intent.putExtra("clazz",name1);
                intent.putExtra("unit",spec);
                // The unit text is appended straight to the day count, so day 30 with unit label U
                // is sent as 30U.
                intent.putExtra("day",day+company);
                // Turns sdf text of the form yyyy年MM月dd日HH时mm分 into yyyy-MM-dd HH:mm; an empty
                // date stays empty.
                intent.putExtra("date",dateText.getText().toString().trim().replace("年","-").replace("月","-").replace("日"," ").replace("时",":").replace("分",""));
                intent.putExtra("name",nameOther);
                intent.putExtra("productTypeId",productClassBeen1.productTypeId);
                startActivity(intent);
                break;
            // The arrow image and the unit text both open the same unit dialog.
            case R.id.more:
                showDateSelect();
                break;
            case R.id.date_company:
                showDateSelect();
                break;
        }
    }

    /**
     * Loads the top-level categories (parent id -1), marks the first as the selected main entry
     * and at once loads its children. The popup appears only after that second reply. isSelectMain
     * is reset so that the reply shows the popup. An empty list leaves the popup closed.
     */
    private void requestClass(final View view) {
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("productTypePid", "-1");
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_CLASS, formBody, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException exception, boolean action) {
                if (action) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String data) {
                Log.e("获取产品分类:", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String result = jsonObject.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        // Clearing first keeps repeated taps from stacking duplicate categories.
                        productClassBeenList.clear();
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONArray array = dataObject.getJSONArray("productTypeList");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            ProductClassBeen classBeen = new ProductClassBeen();
                            classBeen.productTypeNo = object.optString("productTypeNo");
                            classBeen.productTypeName = object.optString("productTypeName");
                            classBeen.productTypeId = object.optString("productTypeId");
                            classBeen.productTypePid = object.optString("productTypePid");
                            classBeen.productParentName = object.optString("productParentName");
                            productClassBeenList.add(classBeen);
                        }
                        if (productClassBeenList.size() > 0) {
                            productClassBeenList.get(0).isMainSelect = true;
                            isSelectMain = false;
                            requestClassa(view,productClassBeenList.get(0));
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

    /***
     * 获取产品2级
     * @param view
     */
    private void requestClassa(final View view, final ProductClassBeen productClassBeen) {
        // Loads the children of the given category into productClassBeenList1 and passes both
        // lists and the current choice to the popup. It has two callers: requestClass, after which
        // the popup is shown at view, and the popup's main-entry callback, which sets isSelectMain
        // first so the popup is only refreshed.
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("productTypePid", productClassBeen.productTypeId);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_CLASS, formBody, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException exception, boolean action) {
                if (action) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String data) {
                Log.e("获取产品分类:", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String result = jsonObject.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        productClassBeenList1.clear();
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONArray array = dataObject.getJSONArray("productTypeList");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            ProductClassBeen classBeen = new ProductClassBeen();
                            classBeen.productTypeNo = object.optString("productTypeNo");
                            classBeen.productTypeName = object.optString("productTypeName");
                            classBeen.productTypeId = object.optString("productTypeId");
                            classBeen.productTypePid = object.optString("productTypePid");
                            classBeen.productParentName = object.optString("productParentName");
                            productClassBeenList1.add(classBeen);
                        }
                        // The popup and its two listeners are created once. The listeners capture
                        // the view from this first call, and later main-entry reloads pass that
                        // same view on.
                        if (selectClassPop == null) {
                            selectClassPop = new SelectClassPop(PublishEasyProductActivity.this);
                            selectClassPop.setOnResultData(new SelectClassPop.OnResultData() {
                                @Override
                                public void OnResult(ProductClassBeen classBeen) {
                                    productClassBeen1 = classBeen;
                                    nameText.setText(classBeen.productTypeName);
                                }
                            });
                            selectClassPop.setOnResultMainData(new SelectClassPop.OnResultMainData() {
                                @Override
                                public void OnResult(ProductClassBeen classBeen) {
                                    isSelectMain = true;
                                    requestClassa(view,classBeen);

                                }
                            });
                        }
                        // Data is refreshed on every reply, including reloads triggered from
                        // inside the popup.
                        selectClassPop.setData(productClassBeenList,productClassBeenList1,productClassBeen1,null);
                        if (!isSelectMain){
                            selectClassPop.show(view);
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
    //去绑定
    private void goBind() {
        // Validates the form in a fixed order (media, name, category, spec, production date, shelf
        // life), stopping at the first gap with a message. It then posts the product with its
        // media list and closes the screen on RESULT_OK.
        String name = nameText.getText().toString().trim();
        String unit = unitEdit.getText().toString().trim();
        String date = dateText.getText().toString().trim();
        String dayText = dayEdit.getText().toString().trim();
        String nameOther = nameEdit.getText().toString().trim();
        String company = dateCompanyText.getText().toString().trim();
        if (bindFileBeenList.size() == 1){
            showMessage("请上传图片或视频");
            return;
        }
        if (StringFormatUtil.isStringEmpty(nameOther)){
            showMessage("请输入产品名称");
            return;
        }
        if (StringFormatUtil.isStringEmpty(name)){
            showMessage("请选择产品品类");
            return;
        }
        if (StringFormatUtil.isStringEmpty(unit)){
            showMessage("请输入产品规格");
            return;
        }
        if (StringFormatUtil.isStringEmpty(date)){
            showMessage("请选择生产日期");
            return;
        }
        if (StringFormatUtil.isStringEmpty(dayText)){
            showMessage("请输入保质期天");
            return;
        }
       // The same conversion as the preview, e.g. yyyy年MM月dd日HH时mm分 becomes yyyy-MM-dd HH:mm.
       String time =  date.replace("年","-").replace("月","-").replace("日"," ").replace("时",":").replace("分","");
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("shopId", BaseCompanyData.getInstance(getApplicationContext()).shopId);
        formBody.add("productTypeId", productClassBeen1.productTypeId);
        formBody.add("shopProductName",nameOther);
        // The first non-video media URL serves as the main image; it is an empty string when no
        // entry qualifies.
        formBody.add("shopProductImg", getPath());
        formBody.add("shopProductSpec",unit);
        formBody.add("shopProductPeriod",dayText);
        formBody.add("shopProductDate", time);
        formBody.add("shopProductTime", "");
        formBody.add("shopProductPeriodUnit", company);
        formBody.add("isEnable", "1");
        formBody.add("createUser", "");

        try {
            JSONArray array = new JSONArray();
            // The loop stops one short of the end so the final non-file entry is not sent; e.g.
            // size 4 sends indices 0 to 2.
            for (int i =0;i< bindFileBeenList.size() -1;i++){
                BindFileBeen  bindFileBeen = bindFileBeenList.get(i);
                JSONObject object = new JSONObject();
                object.put("imgWidth","");
                object.put("imgHeight","");
                object.put("productFileType","01");
                object.put("productFileUrl",bindFileBeen.url);
                if (bindFileBeen.isImage){
                    object.put("productUrlType","01");
                }else {
                    object.put("productUrlType","02");
                }
                array.put(object);
            }
            // If building the array throws, productFileList is left out and the request is still
            // sent.
            formBody.add("productFileList", array.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.ADD_USER_EASY_PRODUCT, formBody, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException exception, boolean action) {
                if (action) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String data) {
                Log.e("添加用户商品信息:", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String result = jsonObject.optString("result");
                    // On RESULT_OK the screen closes; otherwise the server's title is shown and
                    // the form stays open for another try.
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String shopProductId  = dataObject.getString("shopProductId");
                        showMessage("添加成功");
                        finish();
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

    /***
     * 选择日期单位
     */
    private void showDateSelect() {
        // Opens a modal list of the units loaded by requestDescData. Back and outside taps do not
        // close it; only the cancel image or the confirm button does.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View view = View.inflate(getApplication(), R.layout.dialog_date_select, null);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ImageView cancel = (ImageView) view.findViewById(R.id.cancle_image);
        Button confrim = (Button) view.findViewById(R.id.confrim_button);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        if (productDateAdapter == null) {
            productDateAdapter = new ProductDateAdapter(this);
        }
        // The adapter is reused, and the same list is set each time the dialog opens.
        productDateAdapter.setData(productDateBeenList);
        listView.setAdapter(productDateAdapter);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm copies the first entry whose ischecked flag is set into the unit text;
                // with none set, the text is unchanged.
                dialog.dismiss();
                for (int i =0;i<productDateBeenList.size();i++){
                    ProductDateBeen productDateBeen = productDateBeenList.get(i);
                    if (productDateBeen.ischecked){
                        dateCompanyText.setText(productDateBeen.dictionariesdetailDesc);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Scans in grid order and returns the URL of the first entry that MediaFileUtil does not class
     * as video, or an empty string.
     */
    private String getPath() {
        for (int i =0;i<bindFileBeenList.size();i++){
            BindFileBeen bindFileBeen = bindFileBeenList.get(i);
            if (!MediaFileUtil.isVideoFileType(bindFileBeen.url)){
                return bindFileBeen.url;
            }
        }
        return "";
    }

    @Override
    public void getPermissions(boolean action) {
        super.getPermissions(action);
        if (!action) {
            if (selectPhotoPop == null) {
                selectPhotoPop = new SelectPhotoPop(this);
            }
            selectPhotoPop.show(view);
        } else {
            new android.support.v7.app.AlertDialog.Builder(this).setMessage("请开启照相机权限").setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package Uri points the settings screen at this app's own details page.
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled. Each handled branch turns the reply into local paths
        // for sendFile, either directly or through the crop screen, whose reply comes back under
        // 27206.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 如果是直接从相册获取
                case 1702:
                    // The selector returns several paths at once under selectItems.
                    sendFile(data.getStringArrayListExtra("selectItems"));
                    break;
                case 1700:
                    // The camera image path comes from TakePictureUtil, not from the reply Intent.
                    String path = TakePictureUtil.getPicturePath();
                    Bitmap bm = BitmapFactory.decodeFile(path);
                    int width = ScreenlUtil.getScreenWidth(this);
                    // Screens narrower than 860 pixels stop here, before the decode result is
                    // checked.
                    if (width < 860) {
                        showMessage("手机屏幕不支持截图");
                        return;
                    }
                    if (bm == null) {
                        showMessage("图片读取失败");
                        break;
                    }
                    // Images that are already 860 by 860 upload as they are; any other size goes
                    // to ClipImageActivity, whose result arrives under 27206.
                    if (bm.getWidth() == 860 && bm.getHeight() == 860) {
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(path);
                        sendFile(strings);
                    } else {
                        ClipImageActivity.startActivity(this, path, 27206);
                    }
                    break;
                case 1701:
                    Uri uri = data.getData();
                    // The content URI is resolved to a file path through the MediaStore DATA
                    // column.
                    String[] projection = {MediaStore.Images.Media.DATA};
                    // 查询所选图片的文件路径
                    Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                    cursor.moveToFirst();
                    String imgPath = cursor.getString(cursor.getColumnIndex(projection[0]));
                    cursor.close();
                    Bitmap bm1 = BitmapFactory.decodeFile(imgPath);
                    if (bm1 == null) {
                        showMessage("图片读取失败");
                        break;
                    }
                    if (bm1.getWidth() == 860 && bm1.getHeight() == 860) {
                        ArrayList<String> paths = new ArrayList<>();
                        paths.add(imgPath);
                        sendFile(paths);
                    } else {
                        ClipImageActivity.startActivity(this, imgPath, 27206);
                    }
                    break;
                case 27206:
                    // The cropped file path from ClipImageActivity becomes a one-item batch.
                    String picturePath = data.getStringExtra("crop_image");
                    ArrayList<String> cropImages = new ArrayList<>();
                    cropImages.add(picturePath);
                    sendFile(cropImages);
                    break;
                case 1705:
                    String url = data.getStringExtra("videoPath");
                    String imagePath = data.getStringExtra("thumbnailPath");
                    //视频信息发送
                    ArrayList<String> videos = new ArrayList<>();
                    // Only the video path is passed to sendFile.
                    videos.add(url);
                    sendFile(videos);
                    break;
            }
        }
    }

    /**
     * Checks every path before uploading any. A video over 5*60*1000 = 300000 ms, an unreadable
     * image or a non-square image stops the whole batch with a toast. A video whose duration
     * cannot be read counts as 0 ms and passes. Then it shows the loader, resets currentPosition
     * and starts the chain with the first path; each success callback starts the next one.
     */
    public void sendFile(ArrayList<String> paths) {
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            if (MediaFileUtil.isVideoFileType(path)) {
                String duration = getDurationFormUrl(path);
                Long timeLong = duration == null ? 0 : Long.valueOf(duration);
                if (timeLong > 5 * 60 * 1000) {
                    ToastUtil.showToast(this, "请上传小于5分钟的视频");
                    return;
                }
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    ToastUtil.showToast(this, "图片读取失败");
                    return;
                }
                // Square here means height equals width at any size, unlike the 860 by 860 check
                // in onActivityResult.
                if (bitmap.getHeight() != bitmap.getWidth()) {
                    ToastUtil.showToast(this, "请上传正方形图片");
                    return;
                }
            }
        }
        showLoad();
        currentPosition = 0;
        if (!MediaFileUtil.isVideoFileType(paths.get(currentPosition))) {
            sendPictrue(currentPosition,paths);
        } else {
            sendVideo(currentPosition,paths);
        }
    }

    /**
     * Compresses the image at position to at most 800 KB and uploads the copy with UploadHelper.
     * On success, on the UI thread, it inserts the returned URL into the grid and calls
     * sendPictrue or sendVideo for the next path. A failure stops the chain and hides the loader,
     * and files uploaded earlier in the batch stay in the grid.
     */
    private void sendPictrue(final int position, final ArrayList<String> paths) {
        File file = compressImageToSD(paths.get(position), 800);
        if (file == null) {
            dismissLoad();
            showMessage("图片处理失败");
            return;
        }
        String path = file.getPath();
        new UploadHelper(new UploadHelper.OnOssResult() {
            @Override
            public void onResultSuccess(final String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // currentPosition now counts finished uploads and also indexes the next
                        // path.
                        currentPosition++;
                        // With more than one entry, the new URL goes just before the final entry.
                        // Otherwise it goes at currentPosition - 1, which is index 0 for the first
                        // upload, e.g. a list of size 1 becomes [new, old].
                        if (bindFileBeenList.size() > 1){
                            BindFileBeen bindFileBeen = new BindFileBeen();
                            bindFileBeen.isImage = true;
                            bindFileBeen.isUpload = false;
                            bindFileBeen.url = url;
                            bindFileBeenList.add(bindFileBeenList.size() - 1, bindFileBeen);
                        }else {
                            BindFileBeen bindFileBeen = new BindFileBeen();
                            bindFileBeen.isImage = true;
                            bindFileBeen.isUpload = false;
                            bindFileBeen.url = url;
                            bindFileBeenList.add(currentPosition-1, bindFileBeen);
                        }

                        bindFileAdapter.setData(bindFileBeenList);
                        bindFileAdapter.notifyDataSetChanged();
                        // After the last path, the loader is hidden and the chain ends.
                        if (currentPosition >= paths.size()) {
                            dismissLoad();
                            return;
                        }
                        if (!MediaFileUtil.isVideoFileType(paths.get(currentPosition))) {
                            sendPictrue(currentPosition,paths);
                        } else {
                            sendVideo(currentPosition,paths);
                        }
                    }
                });
            }

            @Override
            public void onResultFaile(final ClientException clientExcepion, final ServiceException
                    serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both messages can show if both exceptions are present.
                        if (clientExcepion != null) {
                            showMessage("网络异常，请检查网络");
                        }
                        if (serviceException != null) {
                            showMessage("网络异常，请稍后再试");
                        }
                        dismissLoad();
                    }
                });
            }

            @Override
            public void onResultProgress(int preogress) {

            }
        });
        // Uploads the compressed copy, not the original path.
        UploadHelper.uploadPortrait(path);
    }

    /**
     * Publishes the video at position from a new thread with a TXUGCPublish instance and a
     * signature from SignUtil. On retCode 0 it inserts the returned video URL by the same
     * placement rule as sendPictrue and continues the chain. Any other code, or an exception while
     * starting, hides the loader and stops.
     */
    private void sendVideo(final int position, final ArrayList<String> paths) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                TXUGCPublish publish = new TXUGCPublish(PublishEasyProductActivity.this, "independence_android");
                publish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                    @Override
                    public void onPublishProgress(long uploadBytes, long totalBytes) {

                    }

                    @Override
                    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                        if (result.retCode == 0) {
                            //成功
                            currentPosition++;
                            if (bindFileBeenList.size() > 1){
                                BindFileBeen bindFileBeen = new BindFileBeen();
                                bindFileBeen.isImage = false;
                                bindFileBeen.isUpload = false;
                                bindFileBeen.url = result.videoURL;
                                bindFileBeenList.add(bindFileBeenList.size() - 1, bindFileBeen);
                            }else {
                                BindFileBeen bindFileBeen = new BindFileBeen();
                                bindFileBeen.isImage = false;
                                bindFileBeen.isUpload = false;
                                bindFileBeen.url = result.videoURL;
                                bindFileBeenList.add(currentPosition-1, bindFileBeen);
                            }
                            bindFileAdapter.setData(bindFileBeenList);
                            bindFileAdapter.notifyDataSetChanged();
                            if (currentPosition >= paths.size()) {
                                dismissLoad();
                                return;
                            }
                            //继续上传下一个文件
                            if (!MediaFileUtil.isVideoFileType(paths.get(currentPosition))) {
                                sendPictrue(currentPosition,paths);
                            } else {
                                sendVideo(currentPosition,paths);
                            }
                        } else {
                            dismissLoad();
                            showMessage("网络异常，请检查网络");
                        }
                    }
                });
                //开始发布
                try {
                    TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                    //签名
                    param.signature = new SignUtil().getUploadSignature();
                    param.videoPath = paths.get(position);
                    publish.publishVideo(param);
                } catch (Exception e) {
                    dismissLoad();
                    e.printStackTrace();
                }
            }
        };
        // Each video gets a new thread, and the field keeps only the latest one.
        thread = new Thread(runnable);
        thread.start();
    }

    /**
     * 计算 视频文件的时长
     *
     * @param url 本地文件路径
     * @return 时长（毫秒），失败时返回 null
     */
    public String getDurationFormUrl(String url) {
        // Reads the duration through a file descriptor rather than the path. The finally block
        // releases the retriever and closes the stream whether or not reading succeeded, and any
        // caught failure falls through to null.
        MediaMetadataRetriever outer = new MediaMetadataRetriever();
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(new File(url).getAbsolutePath());
            outer.setDataSource(inputStream.getFD());
            String duration = outer.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration;
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                outer.release();
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IllegalArgumentException | java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 压缩图片的质量并保存到本地
     *
     * @param maxSize ：需要最大内存数,单位KB
     * @return 压缩后的图片文件
     */

    public File compressImageToSD(String path, long maxSize) {
        // Picks a starting JPEG quality from how far the full-quality size exceeds maxSize, then
        // steps down by 10 until the output fits or quality reaches 0. The bytes are written to a
        // timestamped .jpg in the cache temp folder, and write errors return null.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        long length = baos.toByteArray().length;
        // rtio counts whole multiples of maxSize. For example, 3000 KB at quality 100 with maxSize
        // 800 gives 3000 / 800 = 3, which picks quality 50.
        long rtio = length / 1024 / maxSize;
        if (rtio > 5) {
            quality = 20;
        } else if (rtio > 4) {
            quality = 25;
        } else if (rtio > 3) {
            quality = 30;
        } else if (rtio > 2) {
            quality = 50;
        } else {
            quality = 90;
        }
        // Example: 900 KB at quality 100 gives rtio 1 and quality 90; the loop recompresses at 90,
        // and if the result is still above 800 KB it tries 80, then 70. Output that already fits
        // at quality 100 is kept unchanged.
        while (baos.toByteArray().length / 1024 > maxSize) {//如果压缩后大于maxSize,再次压缩
            if (quality <= 0)
                break;
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The temp folder is created on first use.
        File file = new File(LocalCacheUtil.getLocalPath(this), "temp");
        if (!file.exists()) {
            file.mkdirs();
        }
        String temPath = System.currentTimeMillis() + ".jpg";
        File file1 = new File(file, temPath);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file1);
            // For an in-memory stream, available() reports every remaining byte, so one read fills
            // the buffer and the next read returns -1 and ends the loop.
            int length1 = isBm.available();
            byte[] buff = new byte[isBm.available()];
            while (true) {
                int b = isBm.read(buff, 0, length1);
                if (b == -1) {
                    break;
                }
                fileOutputStream.write(buff, 0, b);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            isBm.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file1;
    }
    @Override
    public void takPicture(View view) {
        this.view = view;
        if (5 - (bindFileBeenList.size() - 1) == 0){
            showMessage("最多上传5张图片");
            return;
        }
        requestPermissions(permissions);
    }

    /**
     * Camera, storage read and write, and audio recording, all requested together before the media
     * popup can open.
     */
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    /**
     * Anchor view for selectPhotoPop, set by takPicture before the permission request.
     */
    View view;
    /**
     * Index of the next path in the current upload batch; it is reset in sendFile and advanced by
     * each successful upload.
     */
    int currentPosition;
    /**
     * Thread running the most recent video publish.
     */
    Thread thread;
}
