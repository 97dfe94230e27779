/*
 * Runs the first page of a product publishing form. With a product id in the launching intent it
 * loads that record from the server into the fields and lists; without one it starts blank with
 * one empty detail block. Chosen or captured media passes permission and shape checks, optional
 * cropping and compression, then uploads one file at a time, each result joining the picture
 * grid's list. On next, every field is checked and, with second-page data held in fields, sent to
 * PublishAlsoInfoActilvity, whose returned result overwrites those fields.
 */
package com.torbelor.cusumers.ui.pos.publish;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.torbelor.cusumers.ui.ordinary.home.been.EuipmentBeen;
import com.torbelor.cusumers.ui.ordinary.user.popwindow.TakePhotoandVideoInfoPop;
import com.torbelor.cusumers.ui.pos.publish.adapter.ProductDateAdapter;
import com.torbelor.cusumers.ui.pos.publish.adapter.PublishInfoFileAdapter;
import com.torbelor.cusumers.ui.pos.publish.been.AtmosphereBeen;
import com.torbelor.cusumers.ui.pos.publish.been.CredentialsFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.FeatureFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.HumodityBeen;
import com.torbelor.cusumers.ui.pos.publish.been.MonitorBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PakingBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PakingFileDataBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductClassBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductDateBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductFileDataBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductionBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PublishInfoDetaileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PublishInfoFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.QualityFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.SoilBeen;
import com.torbelor.cusumers.ui.pos.publish.been.TemperatureBeen;
import com.torbelor.cusumers.ui.pos.publish.popwindow.SelectClassPop;
import com.torbelor.cusumers.ui.pos.publish.popwindow.SelectPhotoPop;
import com.torbelor.cusumers.ui.pos.publish.view.PublishInfoLayout;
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
 * 发布信息
 */

public class PublishInfoActilvity extends BaseLoginTitleActivity implements PublishInfoLayout.onResultPictrue {
    @InjectView(R.id.pictrue_grid_view)
    NoScrollGridView pictrueGridView;
    @InjectView(R.id.name_edit)
    EditText nameEdit;
    @InjectView(R.id.abbreviation_edit)
    EditText abbreviationEdit;
    @InjectView(R.id.introduce_edit)
    EditText introduceEdit;
    @InjectView(R.id.price_edit)
    EditText priceEdit;
    @InjectView(R.id.unit_edit)
    EditText unitEdit;
    @InjectView(R.id.company_text)
    TextView companyText;
    @InjectView(R.id.brand_edit)
    EditText brandEdit;
    @InjectView(R.id.clazz_text)
    TextView clazzText;
    @InjectView(R.id.address_edit)
    EditText addressEdit;
    @InjectView(R.id.date_edit)
    EditText dateEdit;
    @InjectView(R.id.date_company)
    TextView dateCompanyText;
    @InjectView(R.id.more)
    ImageView moreImage;
    @InjectView(R.id.code_edit)
    EditText codeEdit;
    @InjectView(R.id.number_edit)
    EditText numberEdit;
    @InjectView(R.id.next_button)
    Button nextButton;
    @InjectView(R.id.date_text)
    TextView dateText;
    @InjectView(R.id.date_layout)
    LinearLayout dateLayout;
    @InjectView(R.id.data_layout)
    LinearLayout dataLayout;
    @InjectView(R.id.publish_info_layout)
    LinearLayout publishInfoLayout;
    @InjectView(R.id.add_layout)
    RelativeLayout addLayout;
    /**
     * Static index of the detail block inside publishInfoLayout that media results are routed to;
     * onActivityResult reads it with getChildAt. For multi-select results the value -1 sends the
     * paths to the main picture grid instead. Because it is static, every instance of this
     * activity shares it.
     */
    public static int currentPublishInfoPosition = -1;
    /**
     * Files shown in the picture grid. The checks in this class count size() minus one as the
     * uploaded files, so an empty form is tested with size() == 1 and the limit of five is reached
     * at six entries. Once the list holds more than one entry, uploads are inserted before its
     * last entry.
     */
    ArrayList<PublishInfoFileBeen> publishInfoFileBeenList = new ArrayList<>();
    PublishInfoFileAdapter publishInfoFileAdapter;
    TimePickerView pvTime;
    /**
     * Formats the picked date as year, month, day, hour and minute with Chinese unit characters,
     * matching the picker's five columns; the result is the text put into dateText.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
    ProductDateAdapter productDateAdapter;
    //选择分类
    List<ProductClassBeen> productClassBeenList = new ArrayList<>();
    /**
     * Child categories of the currently selected top-level category, refilled by requestClassa on
     * each request.
     */
    List<ProductClassBeen> productClassBeenList1 = new ArrayList<>();
    SelectClassPop selectClassPop;
    /**
     * Category picked in the popup; goPublishInfo falls back to its productTypeId when no category
     * id came from the server record.
     */
    public ProductClassBeen productClassBeen1;
    //大类
    boolean isSelectMain = false;

    //第一个界面传回的参数
    String shopProductId, productTypeId, adressCom, telCom, content;
    /**
     * The quality, credentials, product-file, production, packing and feature lists are filled
     * from the server record, sent to the second page in goPublishInfo and replaced wholesale by
     * that page's result. publishInfoDetaileBeenList instead backs the detail blocks added to
     * publishInfoLayout.
     */
    ArrayList<QualityFileBeen> qualityFileBeenList = new ArrayList<>();
    ArrayList<CredentialsFileBeen> credentialsFileBeenList = new ArrayList<>();
    ArrayList<ProductFileBeen> productFileBeenList = new ArrayList<>();
    ArrayList<ProductionBeen> productionBeenList = new ArrayList<>();
    ArrayList<PakingBeen> pakingBeenList = new ArrayList<>();
    ArrayList<PublishInfoDetaileBeen> publishInfoDetaileBeenList = new ArrayList<>();
    ArrayList<FeatureFileBeen> featureFileBeenList = new ArrayList<>();
    /**
     * Shelf-life unit choices, filled by requestDescData and shown by showDateSelect; the dialog
     * sees an empty list until that request has answered.
     */
    List<ProductDateBeen> productDateBeenList = new ArrayList<>();
    //检测参数
    ArrayList<MonitorBeen> monitorBeenList = new ArrayList<>();
    ArrayList<SoilBeen> soilBeenList = new ArrayList<>();
    ArrayList<AtmosphereBeen> atmosphereBeenList = new ArrayList<>();
    ArrayList<TemperatureBeen> temperatureBeenList = new ArrayList<>();
    ArrayList<HumodityBeen> humodityBeenList = new ArrayList<>();
    ArrayList<EuipmentBeen> euipmentBeenArrayList = new ArrayList<>();
    /**
     * Flags kept as strings with default N. soilChecked comes from the record's isClimate value,
     * and eumpChecked from the isEnable of the last equipment check entry.
     */
    String soilChecked = "N", eumpChecked = "N";
    //商代信息
    String shopProductPut, shopProductDealer, shopProductSecurity, shopProductLoation, shopProductAdress;
    /**
     * Read from the launching intent and passed unchanged to the second page.
     */
    boolean isRePublish = false;
    /**
     * Only written from the second page's result, defaulting to 0 there, and sent back to that
     * page on its next launch.
     */
    int position;

    //跨国
    String originCountry;
    String shippingCountry;
    String loadingPort;
    String shippingType;
    String importPort;
    String bondedWarehouse;
    String quarantineNo;
    String customsNo;
    String originPlace;
    String inspectionOrg;
    String inspectionDate;
    String logisticsName;
    String logisticsNo;

    //拍照
    SelectPhotoPop selectPhotoPop;
    TakePhotoandVideoInfoPop takePhotoandVideoInfoPop;
    View view;
    /**
     * Index of the file being uploaded in the current batch. sendPictrue and sendVideo advance it
     * in their success callbacks and use it to pick the next path, so only one batch should run at
     * a time.
     */
    int currentPosition;//选择图片得第几个
    /**
     * Holds the most recent video upload thread; each sendVideo call replaces it.
     */
    Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_info);
        // Injection must come before setData, which configures priceEdit and companyText.
        ButterKnife.inject(this);
        // getIntentData runs before requestPublishData because the id it reads decides between a
        // blank form and loading the stored record.
        getIntentData();
        setData();
        requestPublishData();
        // The shelf-life unit list is requested independently; its result is only needed once the
        // unit dialog opens.
        requestDescData();

    }

    private void getIntentData() {
        Intent intent = getIntent();
        // shopProductId decides the mode: an empty id means a new product; otherwise the record is
        // loaded and the id is later sent on.
        shopProductId = intent.getStringExtra("shopProductId");
        isRePublish = intent.getBooleanExtra("isRePublish", false);
    }

    private void setData() {
        // The producer text is filled here from the cached company data's shop name and is never
        // edited by this page.
        companyText.setText(BaseCompanyData.getInstance(this).shopName);
        // Limits the price to two decimal places; PointLengthFilter holds the exact rule.
        priceEdit.setFilters(new InputFilter[]{new PointLengthFilter(2)});
        // When the price loses focus, its decimals are padded to two places: 12 becomes 12.00, 12.
        // becomes 12.00 and 12.5 becomes 12.50. An empty field is left alone.
        priceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!priceEdit.getText().toString().contains(".") && !StringFormatUtil.isStringEmpty(priceEdit.getText().toString())) {
                        priceEdit.setText(priceEdit.getText().toString() + ".00");
                    } else {
                        if (!StringFormatUtil.isStringEmpty(priceEdit.getText().toString())) {
                            // For 12. the trailing dot gets 00, giving 12.00; the following check
                            // then sees 0 in the second-to-last position and adds nothing more.
                            if (priceEdit.getText().toString().charAt(priceEdit.getText().toString().length() - 1) == '.') {
                                priceEdit.setText(priceEdit.getText().toString() + "00");
                            }
                            // Runs on the possibly updated text, so 12.5, whose second-to-last
                            // character is the dot, gains a single zero.
                            if (priceEdit.getText().toString().charAt(priceEdit.getText().toString().length() - 2) == '.') {
                                priceEdit.setText(priceEdit.getText().toString() + "0");
                            }
                        }
                    }
                }
            }

        });
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone dot is cleared as soon as it is typed, so the field never holds a price
                // without digits.
                if (priceEdit.getText().toString().length() == 1 && priceEdit.getText().toString().equals(".")) {
                    priceEdit.setText("");
                }
            }
        });
    }

    //更多
    @Override
    public void onResultPic(View view) {
        // Callback from a detail block asking for media. The anchor view is kept for the popup.
        // Setting isPublis to false makes getPermissions show the photo-and-video popup, and it
        // routes camera and video results to the detail block.
        this.view = view;
        isPublis = false;
        requestPermissions(permissions);
    }

    /**
     * Loads the shelf-life unit dictionary. Each entry keeps only its description text and is
     * appended to productDateBeenList without clearing it first, so each call adds the entries
     * again.
     */
    private void requestDescData() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("dictionariesNo", "DIC00000033");
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_DESC_PRODUCT, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean netError) {
                if (netError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("查询保质期单位:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String title;
                    // Only an OK result is parsed. Otherwise the server's title text is shown, and
                    // a malformed body only logs the JSONException, leaving the list as it was.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("dictionariesdetail");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ProductDateBeen productDateBeen = new ProductDateBeen();
                            productDateBeen.dictionariesdetailDesc = jsonArray.getJSONObject(i).getString("dictionariesdetailDesc");
                            productDateBeenList.add(productDateBeen);
                        }
                    } else {
                        title = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


    }

    private void requestPublishData() {
        // New product: one empty detail block is created so the page starts with a detail section,
        // and the grid gets an adapter over the still-empty file list. The method returns before
        // any request is sent.
        if (StringFormatUtil.isStringEmpty(shopProductId)) {
            PublishInfoDetaileBeen publishInfoDetaileBeen = new PublishInfoDetaileBeen();
            publishInfoDetaileBeenList.add(publishInfoDetaileBeen);
            PublishInfoLayout infoLayout = new PublishInfoLayout(PublishInfoActilvity.this);
            infoLayout.setData(publishInfoDetaileBeenList, publishInfoDetaileBeenList.size() - 1, publishInfoLayout, false);
            infoLayout.setInterface(PublishInfoActilvity.this);
            publishInfoLayout.addView(infoLayout);
            publishInfoFileAdapter = new PublishInfoFileAdapter(PublishInfoActilvity.this);
            publishInfoFileAdapter.setData(publishInfoFileBeenList);
            publishInfoFileAdapter.setTakPicture(new PublishInfoFileAdapter.OnResultTackPicTure() {
                @Override
                public void takPicture(View view) {
                    PublishInfoActilvity.this.view = view;
                    // With five files the list holds six entries, 5 - (6 - 1) is 0, and the picker
                    // is refused. isPublis set to true routes the result to this grid.
                    if (5 - (publishInfoFileBeenList.size() - 1) == 0) {
                        showMessage("产品图片最多上传5张");
                        return;
                    }
                    isPublis = true;
                    requestPermissions(permissions);

                }
            });
            pictrueGridView.setAdapter(publishInfoFileAdapter);
            return;
        }
        // Existing product: the record is fetched and parsed. The adapter and the field texts are
        // set only inside the success callback, after the lists are filled.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("shopProductId", shopProductId);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_USER_PRODUCT, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean netError) {
                if (netError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("查询用户商品信息:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String title;
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        // Each getString throws JSONException for an absent key. That jumps to the
                        // catch below and skips the remaining fields and the adapter setup.
                        String shopProductPeriod = jsonObject1.getString("shopProductPeriod");
                        String shopProductBar = jsonObject1.getString("shopProductBar");
                        shopProductDealer = jsonObject1.getString("shopProductDealer");
                        // The id from the record replaces the one taken from the intent.
                        shopProductId = jsonObject1.getString("shopProductId");
                        String shopProductDes = jsonObject1.getString("shopProductDes");
                        String shopProductPrice = jsonObject1.getString("shopProductPrice");
                        String shopProductSpec = jsonObject1.getString("shopProductSpec");
                        shopProductPut = jsonObject1.getString("shopProductPut");
                        shopProductSecurity = jsonObject1.getString("shopProductSecurity");
                        String shopProductIntr = jsonObject1.getString("shopProductIntr");
                        String shopProductSale = jsonObject1.getString("shopProductSale");
                        shopProductLoation = jsonObject1.getString("shopProductLoation");
                        String shopProductName = jsonObject1.getString("shopProductName");
                        String shopProductImg = jsonObject1.getString("shopProductImg");
                        String shopProductTime = jsonObject1.getString("shopProductTime");
                        String isOver = jsonObject1.getString("isOver");
                        String productTypeName = jsonObject1.getString("productTypeName");
                        String shopProductPlace = jsonObject1.getString("shopProductPlace");
                        shopProductAdress = jsonObject1.getString("shopProductAdress");
                        String shopProductBrand = jsonObject1.getString("shopProductBrand");
                        String shopProductDate = jsonObject1.getString("shopProductDate");
                        // Kept in a field because goPublishInfo prefers it over the popup
                        // selection whenever it is not empty.
                        productTypeId = jsonObject1.getString("productTypeId");
                        adressCom = jsonObject1.getString("dealerAddress");
                        telCom = jsonObject1.getString("dealerTelNo");
                        String shopProductPeriodUnit = jsonObject1.getString("shopProductPeriodUnit");
                        content = jsonObject1.getString("shopProductPlaceDesc");

                        //跨国
                        originCountry = jsonObject1.getString("originCountry");
                        shippingCountry = jsonObject1.getString("shippingCountry");
                        loadingPort = jsonObject1.getString("loadingPort");
                        shippingType = jsonObject1.getString("shippingType");
                        importPort = jsonObject1.getString("importPort");
                        bondedWarehouse = jsonObject1.getString("bondedWarehouse");
                        originPlace = jsonObject1.getString("originPlace");
                        quarantineNo = jsonObject1.getString("quarantineNo");
                        customsNo = jsonObject1.getString("customsNo");
                        inspectionOrg = jsonObject1.getString("inspectionOrg");
                        inspectionDate = jsonObject1.getString("inspectionDate");
                        logisticsName = jsonObject1.getString("logisticsName");
                        logisticsNo = jsonObject1.getString("logisticsNo");

                        //检测
                        soilChecked = jsonObject1.getString("isClimate");
                        // Only entries with checkType 01 are read, each becoming an equipment
                        // entry. eumpChecked is overwritten per entry, so the last such entry's
                        // isEnable wins.
                        JSONArray jsonArray4 = jsonObject1.getJSONArray("productCheck");
                        for (int i = 0; i < jsonArray4.length(); i++) {
                            JSONObject jsonObject2 = jsonArray4.getJSONObject(i);
                            if (jsonObject2.getString("checkType").equals("01")) {
                                //装备参数
                                EuipmentBeen euipmentBeen = new EuipmentBeen();
                                euipmentBeen.equipmentUrl = jsonObject2.getString("checkUrl");
                                euipmentBeen.equipmentDesc = jsonObject2.getString("equipmentDesc");
                                euipmentBeen.equipmentName = jsonObject2.getString("equipmentName");
                                euipmentBeen.equipmenArea = jsonObject2.getString("equipmenArea");
                                euipmentBeen.isEnable = jsonObject2.getString("isEnable");
                                euipmentBeen.equipmentId = jsonObject2.getString("equipmentId");
                                euipmentBeen.equipmentParameter = jsonObject2.getString("equipmentParameter");
                                euipmentBeenArrayList.add(euipmentBeen);
                                eumpChecked = euipmentBeen.isEnable;
                            }
                        }


                        // productFileType routes each file: 01 to the picture grid list, 02 to
                        // quality, 03 to credentials, 04 to product files, 05 to a new detail
                        // block appended to publishInfoLayout, and 06 to feature files. Other
                        // types are skipped. For types 01, 05 and 06, a productUrlType of 01 marks
                        // an image and any other value a non-image.
                        JSONArray jsonArray = jsonObject1.getJSONArray("productFile");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            if (jsonObject2.getString("productFileType").equals("01")) {
                                PublishInfoFileBeen publishInfoFileBeen = new PublishInfoFileBeen();
                                publishInfoFileBeen.url = jsonObject2.getString("productFileUrl");
                                publishInfoFileBeen.isUpload = false;
                                if (jsonObject2.getString("productUrlType").equals("01")) {
                                    publishInfoFileBeen.isImage = true;
                                } else {
                                    publishInfoFileBeen.isImage = false;
                                }
                                publishInfoFileBeenList.add(publishInfoFileBeen);
                            } else if (jsonObject2.getString("productFileType").equals("02")) {
                                QualityFileBeen qualityFileBeen = new QualityFileBeen();
                                qualityFileBeen.url = jsonObject2.getString("productFileUrl");
                                qualityFileBeen.isUpload = false;
                                qualityFileBeenList.add(qualityFileBeen);
                            } else if (jsonObject2.getString("productFileType").equals("03")) {
                                CredentialsFileBeen credentialsFileBeen = new CredentialsFileBeen();
                                credentialsFileBeen.url = jsonObject2.getString("productFileUrl");
                                credentialsFileBeen.isUpload = false;
                                credentialsFileBeenList.add(credentialsFileBeen);
                            } else if (jsonObject2.getString("productFileType").equals("04")) {
                                ProductFileBeen productFileBeen = new ProductFileBeen();
                                productFileBeen.url = jsonObject2.getString("productFileUrl");
                                productFileBeen.isUpload = false;
                                productFileBeenList.add(productFileBeen);
                            } else if (jsonObject2.getString("productFileType").equals("05")) {
                                PublishInfoDetaileBeen publishInfoDetaileBeen = new PublishInfoDetaileBeen();
                                publishInfoDetaileBeen.url = jsonObject2.getString("productFileUrl");
                                publishInfoDetaileBeen.isUpload = false;
                                publishInfoDetaileBeen.link = jsonObject2.getString("productFileLink");
                                if (jsonObject2.getString("productUrlType").equals("01")) {
                                    publishInfoDetaileBeen.isImage = true;
                                } else {
                                    publishInfoDetaileBeen.isImage = false;
                                }
                                // Each type-05 file's bean is added before its block is built, so
                                // size() - 1 is the index of the bean that block shows.
                                publishInfoDetaileBeenList.add(publishInfoDetaileBeen);
                                PublishInfoLayout infoLayout = new PublishInfoLayout(PublishInfoActilvity.this);
                                infoLayout.setData(publishInfoDetaileBeenList, publishInfoDetaileBeenList.size() - 1, publishInfoLayout, false);
                                infoLayout.setInterface(PublishInfoActilvity.this);
                                publishInfoLayout.addView(infoLayout);
                            } else if (jsonObject2.getString("productFileType").equals("06")) {
                                FeatureFileBeen featureFileBeen = new FeatureFileBeen();
                                featureFileBeen.url = jsonObject2.getString("productFileUrl");
                                featureFileBeen.isUpload = false;
                                if (jsonObject2.getString("productUrlType").equals("01")) {
                                    featureFileBeen.isImage = true;
                                } else {
                                    featureFileBeen.isImage = false;
                                }
                                featureFileBeenList.add(featureFileBeen);
                            }
                        }
                        // productWrap is optional. wrapType 01 entries go to productionBeenList
                        // and every other type to pakingBeenList, each with its own file list in
                        // which wrapFileType 01 marks an image.
                        if (jsonObject1.has("productWrap")) {
                            JSONArray jsonArray1 = jsonObject1.getJSONArray("productWrap");
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject jsonObject2 = jsonArray1.getJSONObject(i);
                                if (jsonObject2.getString("wrapType").equals("01")) {
                                    ProductionBeen productionBeen = new ProductionBeen();
                                    productionBeen.name = jsonObject2.getString("wrapName");
                                    productionBeen.operator = jsonObject2.getString("wrapUser");
                                    productionBeen.date = jsonObject2.getString("wrapTime");
                                    JSONArray jsonArray2 = jsonObject2.getJSONArray("producWraptFile");
                                    for (int j = 0; j < jsonArray2.length(); j++) {
                                        JSONObject jsonObject3 = jsonArray2.getJSONObject(j);
                                        ProductFileDataBeen productFileDataBeen = new ProductFileDataBeen();
                                        if (jsonObject3.getString("wrapFileType").equals("01")) {
                                            productFileDataBeen.isImage = true;
                                        } else {
                                            productFileDataBeen.isImage = false;
                                        }
                                        productFileDataBeen.url = jsonObject3.getString("wrapFileUrl");
                                        productionBeen.productFileDataBeenList.add(productFileDataBeen);
                                    }
                                    productionBeenList.add(productionBeen);
                                } else {
                                    PakingBeen pakingBeen = new PakingBeen();
                                    pakingBeen.name = jsonObject2.getString("wrapName");
                                    pakingBeen.operator = jsonObject2.getString("wrapUser");
                                    pakingBeen.date = jsonObject2.getString("wrapTime");
                                    JSONArray jsonArray2 = jsonObject2.getJSONArray("producWraptFile");
                                    for (int j = 0; j < jsonArray2.length(); j++) {
                                        JSONObject jsonObject3 = jsonArray2.getJSONObject(j);
                                        PakingFileDataBeen pakingFileDataBeen = new PakingFileDataBeen();
                                        if (jsonObject3.getString("wrapFileType").equals("01")) {
                                            pakingFileDataBeen.isImage = true;
                                        } else {
                                            pakingFileDataBeen.isImage = false;
                                        }
                                        pakingFileDataBeen.url = jsonObject3.getString("wrapFileUrl");
                                        pakingBeen.pakingFileDataBeenList.add(pakingFileDataBeen);
                                    }
                                    pakingBeenList.add(pakingBeen);
                                }

                            }
                        }

                        // The adapter is built only at this point, so the grid shows the record's
                        // type-01 files in the order the server listed them.
                        publishInfoFileAdapter = new PublishInfoFileAdapter(PublishInfoActilvity.this);
                        publishInfoFileAdapter.setData(publishInfoFileBeenList);
                        publishInfoFileAdapter.setTakPicture(new PublishInfoFileAdapter.OnResultTackPicTure() {
                            @Override
                            public void takPicture(View view) {
                                PublishInfoActilvity.this.view = view;
                                // Same five-file limit check as in the new-product branch.
                                if (5 - (publishInfoFileBeenList.size() - 1) == 0) {
                                    showMessage("产品图片最多上传5张");
                                    return;
                                }
                                isPublis = true;
                                requestPermissions(permissions);

                            }
                        });
                        pictrueGridView.setAdapter(publishInfoFileAdapter);
                        // The record's values fill the inputs directly. The focus padding on
                        // priceEdit only runs later, when that field loses focus.
                        nameEdit.setText(shopProductName);
                        abbreviationEdit.setText(shopProductDes);
                        introduceEdit.setText(shopProductIntr);
                        priceEdit.setText(shopProductPrice);
                        unitEdit.setText(shopProductSpec);
                        brandEdit.setText(shopProductBrand);
                        // clazzText shows the record's category name, while the productTypeId from
                        // the same record is what goPublishInfo sends.
                        clazzText.setText(productTypeName);
                        addressEdit.setText(shopProductPlace);
                        dateEdit.setText(shopProductPeriod);
                        codeEdit.setText(shopProductBar);
                        numberEdit.setText(shopProductSale);
                        dateText.setText(shopProductDate);
                        if (StringFormatUtil.isStringEmpty(shopProductPeriodUnit)) {
                            dateCompanyText.setText("");
                        } else {
                            dateCompanyText.setText(shopProductPeriodUnit);
                        }


                    } else {
                        title = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * All four permissions are requested together for both the grid and the detail-block media
     * paths.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Selects the media target: true for the picture grid, false for a detail block. It is set
     * just before each permission request and read again when the results come back.
     */
    boolean isPublis = true;

    @Override
    public void getPermissions(boolean isHasPermission) {
        super.getPermissions(isHasPermission);
        // Each popup is created on first use and then reused, anchored at the view saved by the
        // last media request. isPublis chooses between the grid's photo popup and the detail
        // block's photo-and-video popup.
        if (!isHasPermission) {
            if (isPublis) {
                if (selectPhotoPop == null) {
                    selectPhotoPop = new SelectPhotoPop(PublishInfoActilvity.this);
                }
                selectPhotoPop.show(view);
            } else {
                if (takePhotoandVideoInfoPop == null) {
                    takePhotoandVideoInfoPop = new TakePhotoandVideoInfoPop(PublishInfoActilvity.this);
                }
                takePhotoandVideoInfoPop.show(view);
            }

        } else {
            // The other branch offers a dialog whose positive button opens this app's system
            // settings page through a package URI.
            new AlertDialog.Builder(PublishInfoActilvity.this).setMessage("请开启照相机权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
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
        // Cancelled or failed results are ignored entirely.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1700://照相

                    // For the grid, a photo must be exactly 860 by 860 pixels to upload directly.
                    // Any other size goes through ClipImageActivity with request code 27206, and
                    // the cropped path returns in that case below.
                    if (isPublis) {
                        String path = TakePictureUtil.getPicturePath();
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        // On a screen narrower than 860 pixels the photo is dropped with a message
                        // before it is even decoded-checked, so no crop is attempted.
                        if (ScreenlUtil.getScreenWidth(PublishInfoActilvity.this) < 860) {
                            showMessage("手机屏幕不支持截图");
                            return;
                        }
                        if (bitmap == null) {
                            showMessage("图片读取失败");
                            break;
                        }
                        if (bitmap.getWidth() == 860 && bitmap.getHeight() == 860) {
                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(path);
                            sendFile(strings);
                        } else {
                            ClipImageActivity.startActivity(PublishInfoActilvity.this, path, 27206);
                        }
                    } else {
                        // Detail-block photos are passed on untouched to the child at
                        // currentPublishInfoPosition, which handles them itself.
                        PublishInfoLayout publishInfoLayout1 = (PublishInfoLayout) publishInfoLayout.getChildAt(currentPublishInfoPosition);
                        publishInfoLayout1.onActivityResult(requestCode, resultCode, data);
                    }

                    break;
                case 1702: {//相册多选
                    // Multi-select routes by currentPublishInfoPosition rather than isPublis. The
                    // value -1 means the grid, where the selectItems paths go straight to sendFile
                    // and its square check, skipping the 860-pixel crop step.
                    if (currentPublishInfoPosition != -1) {
                        PublishInfoLayout publishInfoLayout1 = (PublishInfoLayout) publishInfoLayout.getChildAt(currentPublishInfoPosition);
                        publishInfoLayout1.onActivityResult(requestCode, resultCode, data);
                    } else {
                        ArrayList<String> selectList = data.getStringArrayListExtra("selectItems");
                        sendFile(selectList);
                    }
                    break;
                }
                case 1705: {//拍视频

                    // Recorded videos for the grid go to sendFile by videoPath, where the
                    // five-minute limit applies.
                    if (isPublis) {
                        String videoPath = data.getStringExtra("videoPath");
                        String thumbnailPath = data.getStringExtra("thumbnailPath");
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(videoPath);
                        sendFile(strings);
                    } else {
                        PublishInfoLayout publishInfoLayout1 = (PublishInfoLayout) publishInfoLayout.getChildAt(currentPublishInfoPosition);
                        publishInfoLayout1.onActivityResult(requestCode, resultCode, data);
                    }


                    break;
                }
                case 1701: {//相册
                    // The gallery Uri is resolved to a file path through the _data column. The
                    // path then follows the same screen-width, decode and 860-pixel rules as a
                    // camera photo.
                    Uri pathUri = data.getData();
                    String[] proj = {"_data"};
                    Cursor cursor = getContentResolver().query(pathUri, proj, null, null, null);
                    cursor.moveToFirst();
                    String path = cursor.getString(cursor.getColumnIndex(proj[0]));
                    cursor.close();
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (ScreenlUtil.getScreenWidth(PublishInfoActilvity.this) < 860) {
                        showMessage("手机屏幕不支持截图");
                        return;
                    }
                    if (bitmap == null) {
                        showMessage("图片读取失败");
                        break;
                    }
                    if (bitmap.getWidth() == 860 && bitmap.getHeight() == 860) {
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(path);
                        sendFile(strings);
                    } else {
                        ClipImageActivity.startActivity(PublishInfoActilvity.this, path, 27206);
                    }
                    break;
                }
                case 27206: {//裁剪
                    // The cropper returns its output path under crop_image; sendFile still checks
                    // that the result is square.
                    String path = data.getStringExtra("crop_image");
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(path);
                    sendFile(strings);
                    break;
                }
                case 27201: {//填写产品信息
                    // The second page returns its data under keys that differ from the extras
                    // goPublishInfo sent, for example origin for originCountry and
                    // euipmentBeenList for euipmentBeenArrayList. Both sides must therefore change
                    // together.
                    shopProductSecurity = data.getStringExtra("artCompany");
                    shopProductPut = data.getStringExtra("lauchAddress");
                    shopProductDealer = data.getStringExtra("salesMan");
                    qualityFileBeenList = data.getParcelableArrayListExtra("qualityFileBeenList");
                    credentialsFileBeenList = data.getParcelableArrayListExtra("credentialsFileBeenList");
                    productFileBeenList = data.getParcelableArrayListExtra("productFileBeenList");
                    pakingBeenList = data.getParcelableArrayListExtra("pakingBeenList");
                    shopProductLoation = data.getStringExtra("shopProductLoation");
                    shopProductAdress = data.getStringExtra("shopProductAdress");
                    productionBeenList = data.getParcelableArrayListExtra("productionBeenList");
                    position = data.getIntExtra("position", 0);
                    adressCom = data.getStringExtra("adressCom");
                    telCom = data.getStringExtra("telCom");
                    content = data.getStringExtra("content");
                    featureFileBeenList = data.getParcelableArrayListExtra("featureFileBeenList");
                    originCountry = data.getStringExtra("origin");
                    shippingCountry = data.getStringExtra("country");
                    loadingPort = data.getStringExtra("port");
                    shippingType = data.getStringExtra("shipping");
                    importPort = data.getStringExtra("imports");
                    bondedWarehouse = data.getStringExtra("warehouse");
                    originPlace = data.getStringExtra("countryOrigin");
                    quarantineNo = data.getStringExtra("quarantineNumber");
                    customsNo = data.getStringExtra("customsNumber");
                    inspectionOrg = data.getStringExtra("organizationNumber");
                    inspectionDate = data.getStringExtra("date");
                    logisticsName = data.getStringExtra("logic");
                    logisticsNo = data.getStringExtra("logitNumber");
                    //检测
                    monitorBeenList = data.getParcelableArrayListExtra("monitorBeenList");
                    soilBeenList = data.getParcelableArrayListExtra("soilBeenList");
                    atmosphereBeenList = data.getParcelableArrayListExtra("atmosphereBeenList");
                    temperatureBeenList = data.getParcelableArrayListExtra("temperatureBeenList");
                    humodityBeenList = data.getParcelableArrayListExtra("humodityBeenList");
                    euipmentBeenArrayList = data.getParcelableArrayListExtra("euipmentBeenList");
                    // These flags overwrite the values that were derived from the server record.
                    soilChecked = data.getStringExtra("soilChecked");
                    eumpChecked = data.getStringExtra("eumpChecked");

                    break;
                }
            }

        }
    }

    /**
     * Checks the whole batch before uploading anything: a video longer than 300000 ms (5 * 60 *
     * 1000), an unreadable image or a non-square image rejects all paths with a message. A video
     * whose duration cannot be read passes. Uploads then start at index 0, each success callback
     * starting the next, so the batch runs strictly in order.
     */
    public void sendFile(ArrayList<String> selectItems) {
        for (int i = 0; i < selectItems.size(); i++) {
            String path = selectItems.get(i);
            // MediaFileUtil decides the type from the path, and the same test later chooses
            // sendVideo or sendPictrue for each index.
            if (MediaFileUtil.isVideoFileType(path)) {
                String times = getDurationFormUrl(path);
                // The duration string is parsed with Long.valueOf; for example, a 301000 ms clip
                // exceeds 300000 and stops the whole batch.
                if (times != null && Long.valueOf(times) > 5 * 60 * 1000) {
                    ToastUtil.showToast(PublishInfoActilvity.this, "请上传小于5分钟的视频");
                    return;
                }
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    ToastUtil.showToast(PublishInfoActilvity.this, "图片读取失败");
                    return;
                }
                if (bitmap.getHeight() != bitmap.getWidth()) {
                    ToastUtil.showToast(PublishInfoActilvity.this, "请上传正方形图片");
                    return;
                }
            }
        }
        // The loading indicator opened here is closed by whichever upload finishes last or by the
        // first failure.
        showLoad();
        currentPosition = 0;
        if (!MediaFileUtil.isVideoFileType(selectItems.get(currentPosition))) {
            sendPictrue(currentPosition, selectItems);
        } else {
            sendVideo(currentPosition, selectItems);
        }
    }

    /**
     * Returns the video's length in milliseconds as the retriever's metadata string, or null if
     * the file cannot be opened or read. The retriever is released in every case.
     */
    public String getDurationFormUrl(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            File file = new File(path);
            // The stream's file descriptor is handed to the retriever, and try-with-resources
            // closes that stream after the metadata read.
            try (FileInputStream inputStream = new FileInputStream(file.getAbsolutePath())) {
                retriever.setDataSource(inputStream.getFD());
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION); // 时长(毫秒)
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IllegalArgumentException | java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Compresses the image at currentPosition to about 800 KB, then uploads the temporary copy.
     * The parameter shadows the field of the same name: the callback advances the field and uses
     * it to pick the next path.
     */
    private void sendPictrue(final int currentPosition, final ArrayList<String> strings) {
        File file = compressImageToSD(strings.get(currentPosition), 800);
        // If compression cannot write its file, the batch stops here with the loader closed, and
        // later paths are not tried.
        if (file == null) {
            dismissLoad();
            showMessage("图片处理失败");
            return;
        }
        String path = file.getPath();
        UploadHelper uploadHelper = new UploadHelper(new UploadHelper.OnOssResult() {
            @Override
            public void onResultSuccess(final String result) {
                // List and adapter changes run on the main thread through runOnUiThread, whichever
                // thread delivers the result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PublishInfoActilvity.this.currentPosition++;
                        // Insertion keeps the last entry last: with more than one entry the new
                        // file goes at size() - 1. Otherwise it goes at the just-advanced index
                        // minus one, which for the first file of a batch is 0, so on a one-entry
                        // list the new file lands in front of that entry.
                        if (publishInfoFileBeenList.size() > 1) {
                            PublishInfoFileBeen publishInfoFileBeen = new PublishInfoFileBeen();
                            publishInfoFileBeen.isImage = true;
                            publishInfoFileBeen.isUpload = false;
                            publishInfoFileBeen.url = result;
                            publishInfoFileBeenList.add(publishInfoFileBeenList.size() - 1, publishInfoFileBeen);
                        } else {
                            PublishInfoFileBeen publishInfoFileBeen = new PublishInfoFileBeen();
                            publishInfoFileBeen.isImage = true;
                            publishInfoFileBeen.isUpload = false;
                            publishInfoFileBeen.url = result;
                            publishInfoFileBeenList.add(PublishInfoActilvity.this.currentPosition - 1, publishInfoFileBeen);
                        }
                        publishInfoFileAdapter.setData(publishInfoFileBeenList);
                        publishInfoFileAdapter.notifyDataSetChanged();

                        // Once the index passes the last path, for example 3 after three files,
                        // the loader closes and the chain ends.
                        if (PublishInfoActilvity.this.currentPosition >= strings.size()) {
                            dismissLoad();
                            return;
                        }
                        if (!MediaFileUtil.isVideoFileType(strings.get(PublishInfoActilvity.this.currentPosition))) {
                            sendPictrue(PublishInfoActilvity.this.currentPosition, strings);
                        } else {
                            sendVideo(PublishInfoActilvity.this.currentPosition, strings);
                        }

                    }
                });

            }

            @Override
            public void onResultFaile(final ClientException clientExcep, final ServiceException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A client-side and a service-side error are checked separately, each
                        // showing its own message before the loader closes; the remaining paths
                        // are dropped.
                        if (clientExcep != null) {
                            showMessage("网络异常，请检查网络");
                        }
                        if (e != null) {
                            showMessage("网络异常，请稍后再试");
                        }
                        dismissLoad();
                    }
                });
            }

            @Override
            public void onResultProgress(int i) {

            }
        });
        // uploadPortrait receives the compressed copy's path, not the original file's.
        uploadHelper.uploadPortrait(path);
    }

    /**
     * Uploads one video on a new thread. The thread builds a TXUGCPublish with a fresh signature
     * and publishes the path at currentPosition. On retCode 0 the completion callback inserts the
     * returned videoURL by the same rules as sendPictrue and starts the next file; otherwise it
     * stops the batch.
     */
    private void sendVideo(final int currentPosition, final ArrayList<String> strings) {

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // 初始化发布实例
                TXUGCPublish videoPublish = new TXUGCPublish(PublishInfoActilvity.this, "independence_android");
                // 设置监听器，开始发布进度会有回调
                videoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                    @Override
                    public void onPublishProgress(long progress, long max) {

                    }

                    @Override
                    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                        // A non-zero retCode ends the batch with a network message; files already
                        // uploaded stay in the list.
                        if (result.retCode == 0) {
                            PublishInfoActilvity.this.currentPosition++;
                            if (publishInfoFileBeenList.size() > 1) {
                                PublishInfoFileBeen publishInfoFileBeen = new PublishInfoFileBeen();
                                publishInfoFileBeen.isImage = false;
                                publishInfoFileBeen.isUpload = false;
                                publishInfoFileBeen.url = result.videoURL;
                                publishInfoFileBeenList.add(publishInfoFileBeenList.size() - 1, publishInfoFileBeen);
                            } else {
                                PublishInfoFileBeen publishInfoFileBeen = new PublishInfoFileBeen();
                                publishInfoFileBeen.isImage = false;
                                publishInfoFileBeen.isUpload = false;
                                publishInfoFileBeen.url = result.videoURL;
                                publishInfoFileBeenList.add(PublishInfoActilvity.this.currentPosition - 1, publishInfoFileBeen);
                            }
                            publishInfoFileAdapter.setData(publishInfoFileBeenList);
                            publishInfoFileAdapter.notifyDataSetChanged();
                            if (PublishInfoActilvity.this.currentPosition >= strings.size()) {
                                dismissLoad();
                                return;
                            }
                            if (!MediaFileUtil.isVideoFileType(strings.get(PublishInfoActilvity.this.currentPosition))) {
                                sendPictrue(PublishInfoActilvity.this.currentPosition, strings);
                            } else {
                                sendVideo(PublishInfoActilvity.this.currentPosition, strings);
                            }
                        } else {
                            dismissLoad();
                            showMessage("网络异常，请检查网络");
                        }
                    }
                });
                // Obtaining the signature or starting the publish may throw; any exception closes
                // the loader and ends the batch without a message.
                try {
                    TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                    param.signature = new SignUtil().getUploadSignature();//获取签名
                    param.videoPath = strings.get(currentPosition);
                    videoPublish.publishVideo(param);
                } catch (Exception e) {
                    dismissLoad();
                    e.printStackTrace();

                }
            }
        };
        // Every video upload runs on its own thread, and its callback itself calls sendPictrue or
        // sendVideo for the next file.
        thread = new Thread(runnable);
        thread.start();
    }

    /**
     * 质量压缩至指定大小
     */
    public File compressImageToSD(String picPath, long size) {
        // Picks a starting JPEG quality from how many times the quality-100 output exceeds size,
        // which is in KB and divided as integers. It then lowers the quality by 10 per pass until
        // the output is at most size or the quality would fall to 0.
        Bitmap bitmap = BitmapFactory.decodeFile(picPath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();// 字节数组输出流
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 0;

        long mBitKB = baos.toByteArray().length / 1024;
        // Example with size 800: a 4000 KB image gives 4000 / 800 = 5, which is not above 5 but is
        // above 4, so quality starts at 25, then tries 15, then 5 if still too large. A 1000 KB
        // image gives 1, so quality 90.
        if (mBitKB / size > 5) {// 超过指定大小5倍以上，则将质量压缩到20%
            options = 20;
        } else if (mBitKB / size > 4) {
            options = 25;
        } else if (mBitKB / size > 3) {
            options = 30;
        } else if (mBitKB / size > 2) {
            options = 50;
        } else {// 质量压缩到90%
            options = 90;
        }

        // If the quality-100 output already fits, the loop never runs and that output is written.
        // The lowest quality tried is 10 from a start of 90, 50, 30 or 20, and 5 from 25, so the
        // file can still end up larger than size.
        while (mBitKB > size && options > 0) {// 循环判断压缩后图片是否大于指定大小,大于继续压缩
            baos.reset();// 清空字节数组输出流
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            mBitKB = baos.toByteArray().length / 1024;
            options -= 10;// 每次都减少10
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // The file is written to a temp folder under LocalCacheUtil's path, named by the current
        // time in milliseconds, and that copy is what sendPictrue uploads.
        File t = new File(LocalCacheUtil.getLocalPath(PublishInfoActilvity.this), "temp");
        if (!t.exists()) {
            t.mkdirs();
        }
        String filename = System.currentTimeMillis() + ".jpg";
        File file = new File(t, filename);
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // available() on a byte-array stream is the full remaining length, so the buffer holds
            // the whole image and the loop writes it in one pass.
            int available = isBm.available();

            int len = -1;
            byte[] bytes = new byte[available];
            while ((len = isBm.read(bytes, 0, available)) != -1) {
                os.write(bytes, 0, len);
            }
            os.flush();
            os.close();

            isBm.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return file;
    }

    /**
     * Validates in a fixed order and shows only the first failure: at least one grid file, then
     * name, short name, introduction, price, spec, producer, brand, category, origin, shelf life,
     * barcode and sales volume. The period unit and the date text are not required.
     */
    private void goPublishInfo() {
        String name = nameEdit.getText().toString().trim();
        String abbreviation = abbreviationEdit.getText().toString().trim();
        String introduce = introduceEdit.getText().toString().trim();
        String price = priceEdit.getText().toString().trim();
        String unit = unitEdit.getText().toString().trim();
        String company = companyText.getText().toString().trim();
        String brand = brandEdit.getText().toString().trim();
        String clazz = clazzText.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String date = dateEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String number = numberEdit.getText().toString().trim();
        String dateUnit = dateCompanyText.getText().toString().trim();


        // size() == 1 is the grid with no uploaded files, as counted elsewhere in this class.
        if (publishInfoFileBeenList.size() == 1) {
            showMessage("请上传产品图片");
            return;
        }
        if (StringFormatUtil.isStringEmpty(name)) {
            showMessage("请输入产品名称");
            return;
        }
        if (StringFormatUtil.isStringEmpty(abbreviation)) {
            showMessage("请输入产品简称");
            return;
        }
        if (StringFormatUtil.isStringEmpty(introduce)) {
            showMessage("请输入产品介绍");
            return;
        }
        if (StringFormatUtil.isStringEmpty(price)) {
            showMessage("请输入产品价格");
            return;
        }
        if (StringFormatUtil.isStringEmpty(unit)) {
            showMessage("请输入产品规格");
            return;
        }
        if (StringFormatUtil.isStringEmpty(company)) {
            showMessage("请输入生产企业名称");
            return;
        }
        if (StringFormatUtil.isStringEmpty(brand)) {
            showMessage("请输入品牌名称");
            return;
        }
        if (StringFormatUtil.isStringEmpty(clazz)) {
            showMessage("请输入产品分类");
            return;
        }
        if (StringFormatUtil.isStringEmpty(address)) {
            showMessage("请输入产品产地");
            return;
        }
        if (StringFormatUtil.isStringEmpty(date)) {
            showMessage("请输入保质期");
            return;
        }
        if (StringFormatUtil.isStringEmpty(code)) {
            showMessage("请输入产品条码");
            return;
        }
        if (StringFormatUtil.isStringEmpty(number)) {
            showMessage("请输入产品销量");
            return;
        }
        // Everything the second page needs travels in this intent, including lists loaded from the
        // server or returned earlier by that page; its result comes back as request code 27201.
        Intent intent = new Intent(this, PublishAlsoInfoActilvity.class);
        intent.putExtra("name", name);
        intent.putExtra("abbreviation", abbreviation);
        intent.putExtra("introduce", introduce);
        intent.putExtra("price", price);
        intent.putExtra("unit", unit);
        intent.putExtra("company", company);
        intent.putExtra("brand", brand);
        intent.putExtra("clazz", clazz);
        intent.putExtra("address", address);
        intent.putExtra("date", date);
        intent.putExtra("code", code);
        intent.putExtra("number", number);
        intent.putExtra("isRePublish", isRePublish);
        intent.putExtra("publishInfoFileBeenList", publishInfoFileBeenList);
        // The id extra is omitted for a new product.
        if (!StringFormatUtil.isStringEmpty(shopProductId)) {
            intent.putExtra("shopProductId", shopProductId);
        }
        // A category id from the server record takes precedence; otherwise the popup choice
        // supplies it.
        if (!StringFormatUtil.isStringEmpty(productTypeId)) {
            intent.putExtra("productTypeId", productTypeId);
        } else {
            intent.putExtra("productTypeId", productClassBeen1.productTypeId);
        }
        intent.putExtra("shopProductPut", shopProductPut);
        intent.putExtra("shopProductDealer", shopProductDealer);
        intent.putExtra("shopProductSecurity", shopProductSecurity);
        intent.putExtra("shopProductLoation", shopProductLoation);
        intent.putExtra("shopProductAdress", shopProductAdress);
        intent.putExtra("qualityFileBeenList", qualityFileBeenList);
        intent.putExtra("credentialsFileBeenList", credentialsFileBeenList);
        intent.putExtra("productFileBeenList", productFileBeenList);
        intent.putExtra("productionBeenList", productionBeenList);
        intent.putExtra("pakingBeenList", pakingBeenList);
        intent.putExtra("position", position);
        intent.putExtra("adressCom", adressCom);
        intent.putExtra("telCom", telCom);
        intent.putExtra("content", content);
        intent.putExtra("dateUnit", dateUnit);
        intent.putExtra("publishInfoDetaileBeenList", publishInfoDetaileBeenList);
        intent.putExtra("featureFileBeenList", featureFileBeenList);
        intent.putExtra("originCountry", originCountry);
        intent.putExtra("shippingCountry", shippingCountry);
        intent.putExtra("loadingPort", loadingPort);
        intent.putExtra("shippingType", shippingType);
        intent.putExtra("importPort", importPort);
        intent.putExtra("bondedWarehouse", bondedWarehouse);
        intent.putExtra("quarantineNo", quarantineNo);
        intent.putExtra("customsNo", customsNo);
        intent.putExtra("originPlace", originPlace);
        intent.putExtra("inspectionOrg", inspectionOrg);
        intent.putExtra("inspectionDate", inspectionDate);
        intent.putExtra("logisticsName", logisticsName);
        intent.putExtra("logisticsNo", logisticsNo);
        intent.putExtra("monitorBeenList", monitorBeenList);
        intent.putExtra("soilBeenList", soilBeenList);
        intent.putExtra("atmosphereBeenList", atmosphereBeenList);
        intent.putExtra("temperatureBeenList", temperatureBeenList);
        intent.putExtra("humodityBeenList", humodityBeenList);
        intent.putExtra("euipmentBeenArrayList", euipmentBeenArrayList);
        intent.putExtra("soilChecked", soilChecked);
        intent.putExtra("eumpChecked", eumpChecked);
        startActivityForResult(intent, 27201);
    }


    //数值过长过滤
    public class PointLengthFilter implements InputFilter {
        /**
         * Maximum number of digits after the decimal point; the constructor overrides this
         * default, and the activity passes 2.
         */
        private int mPointLength = 3;

        public PointLengthFilter(int mPointLength) {
            this.mPointLength = mPointLength;

        }

        public void setPointLength(int mPointLength) {
            this.mPointLength = mPointLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A change without a dot is refused once the price already holds more than five
            // characters, which caps the field at six characters unless a dot is being typed.
            // Because the returned empty string replaces the edited range, deletions still go
            // through. The check reads priceEdit directly, so the filter only fits that field.
            if (!source.toString().contains(".")) {
                if (priceEdit.getText().toString().length() > 5) {
                    return "";
                }
            }
            // An empty source is a deletion and is accepted unchanged.
            if ("".equals(source.toString())) {
                return null;
            }
            String dText = dest.toString();
            if (TextUtils.isEmpty(dText)) {
                return source;
            }
            // Decimals are checked only when the text already has digits after a dot and the edit
            // lands after the dot. With mPointLength 2, 12.3 gives 1 + 1 - 2 = 0 and accepts one
            // more digit, while 12.34 gives 1 and refuses a third. 12. splits into one part, so
            // its first decimal is allowed.
            String[] dot = dText.split("\\.");
            if (dot != null && dot.length > 1 && dend > dText.indexOf(".")) {
                int digit = dot[1].length() + 1 - mPointLength;
                if (digit > 0)
                    return "";
            }

            return source;
        }

    }


    @Override
    public void onClickLeft() {
        // Closes the page without setting a result for the caller.
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        setTitleMiddle("填写产品信息");
        setDefaultBack();
        setTitleRight("");
    }

    /**
     * Shows the shelf-life unit dialog over productDateBeenList. The adapter is created once and
     * given the list on each call. Confirm closes the dialog and copies the first entry whose
     * ischecked is true into dateCompanyText; with none checked, the unit stays as it was.
     */
    private void showDateSelect() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, R.style.AlertDialog);
        final View v = View.inflate(getApplication(), R.layout.dialog_date_select, null);
        builder.setView(v);
        // The dialog can only be closed through its cancel image or confirm button, not by the
        // back key or a touch outside it.
        builder.setCancelable(false);
        final android.app.AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ImageView cancleImage = (ImageView) v.findViewById(R.id.cancle_image);
        Button confrimButton = (Button) v.findViewById(R.id.confrim_button);
        ListView listView = (ListView) v.findViewById(R.id.list_view);
        if (productDateAdapter == null) {
            productDateAdapter = new ProductDateAdapter(PublishInfoActilvity.this);
        }
        productDateAdapter.setData(productDateBeenList);
        listView.setAdapter(productDateAdapter);
        cancleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confrimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                for (int i = 0; i < productDateBeenList.size(); i++) {
                    ProductDateBeen productDateBeen = productDateBeenList.get(i);
                    if (productDateBeen.ischecked) {
                        dateCompanyText.setText(productDateBeen.dictionariesdetailDesc);
                        return;
                    }
                }


            }
        });
    }

    @OnClick({R.id.date_company, R.id.more, R.id.next_button, R.id.date_layout, R.id.clazz_text, R.id.add_layout})
    public void onViewClicked(View view) {
        // Both the unit text and the more image open the same unit dialog.
        switch (view.getId()) {
            case R.id.date_company:
                showDateSelect();
                break;
            case R.id.more:
                showDateSelect();
                break;
            case R.id.next_button:
                goPublishInfo();

                break;
            case R.id.date_layout:
                // The picker is rebuilt on every tap and starts at the current time; choosing a
                // date writes it into dateText through sdf.
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                startDate.set(1991, 1, 1);
                endDate.set(2050, 11, 31);
                pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        dateText.setText(sdf.format(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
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
                        .setDate(selectedDate)//默认选中当前时间
                        .setRangDate(startDate, endDate)//起始终止年月日设定
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(true)//是否显示为对话框样式
                        .build();

                pvTime.show();
                break;
            case R.id.clazz_text:
                // The clicked view anchors the category popup that opens once both requests
                // finish.
                requestClass(view);
                break;
            case R.id.add_layout:
                // Adds another detail block. The bean is appended first so that size() - 1 is its
                // index, matching how blocks are built from a loaded record.
                PublishInfoDetaileBeen publishInfoDetaileBeen = new PublishInfoDetaileBeen();
                publishInfoDetaileBeenList.add(publishInfoDetaileBeen);
                PublishInfoLayout infoLayout = new PublishInfoLayout(PublishInfoActilvity.this);
                infoLayout.setData(publishInfoDetaileBeenList, publishInfoDetaileBeenList.size() - 1, publishInfoLayout, false);
                infoLayout.setInterface(PublishInfoActilvity.this);
                publishInfoLayout.addView(infoLayout);
                break;
        }
    }

    /**
     * First of two requests: parent id -1 fetches the top-level categories, which replace
     * productClassBeenList. The first one is marked as the selected main category, isSelectMain is
     * reset so the popup will be shown, and its children are requested. An empty top level ends
     * here without a popup.
     */
    private void requestClass(final View view) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("productTypePid", "-1");
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_CLASS, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean netError) {
                if (netError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取产品分类:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String title;
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        productClassBeenList.clear();
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsonObject1.getJSONArray("productTypeList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            ProductClassBeen productClassBeen = new ProductClassBeen();
                            productClassBeen.productTypeNo = jsonObject2.optString("productTypeNo");
                            productClassBeen.productTypeName = jsonObject2.optString("productTypeName");
                            productClassBeen.productTypeId = jsonObject2.optString("productTypeId");
                            productClassBeen.productTypePid = jsonObject2.optString("productTypePid");
                            productClassBeen.productParentName = jsonObject2.optString("productParentName");
                            productClassBeenList.add(productClassBeen);
                        }
                        if (productClassBeenList.size() > 0) {
                            productClassBeenList.get(0).isMainSelect = true;
                            isSelectMain = false;
                            requestClassa(view, productClassBeenList.get(0));
                        }

                    } else {
                        title = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Fetches the children of the given category into productClassBeenList1, then hands both
     * levels, the current choice and the record's productTypeId to the popup. The popup's
     * callbacks are set up once: picking a child stores it and shows its name, and picking a main
     * category sets isSelectMain and reruns this request, which refreshes the open popup without
     * calling show again.
     */
    private void requestClassa(final View view, ProductClassBeen productClassBeen) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("productTypePid", productClassBeen.productTypeId);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_CLASS, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean netError) {
                if (netError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取产品分类:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String title;
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        // Cleared before the refill, so switching main category replaces the
                        // children rather than adding to them.
                        productClassBeenList1.clear();
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsonObject1.getJSONArray("productTypeList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            ProductClassBeen productClassBeen = new ProductClassBeen();
                            productClassBeen.productTypeNo = jsonObject2.optString("productTypeNo");
                            productClassBeen.productTypeName = jsonObject2.optString("productTypeName");
                            productClassBeen.productTypeId = jsonObject2.optString("productTypeId");
                            productClassBeen.productTypePid = jsonObject2.optString("productTypePid");
                            productClassBeen.productParentName = jsonObject2.optString("productParentName");
                            productClassBeenList1.add(productClassBeen);
                        }
                        if (selectClassPop == null) {
                            selectClassPop = new SelectClassPop(PublishInfoActilvity.this);
                            selectClassPop.setOnResultData(new SelectClassPop.OnResultData() {
                                @Override
                                public void OnResult(ProductClassBeen productClassBeen) {
                                    productClassBeen1 = productClassBeen;
                                    clazzText.setText(productClassBeen.productTypeName);
                                }
                            });
                            selectClassPop.setOnResultMainData(new SelectClassPop.OnResultMainData() {
                                @Override
                                public void OnResult(ProductClassBeen productClassBeen) {
                                    isSelectMain = true;
                                    requestClassa(view, productClassBeen);
                                }
                            });

                        }
                        selectClassPop.setData(productClassBeenList, productClassBeenList1, productClassBeen1, productTypeId);
                        if (!isSelectMain) {
                            selectClassPop.show(view);
                        }
                    } else {
                        title = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
