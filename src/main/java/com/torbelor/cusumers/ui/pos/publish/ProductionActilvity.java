/*
 * Collects the production steps of a product being published and shows each step as a
 * ProductionLayout row inside linearLayout. It sends the steps to the server before moving on to
 * the packing screen, and forwards the launching intent's other extras unchanged to
 * PakingActilvity. Next validates every step, posts a form to HttpUrl.ADD_USER_PRODUCT_C and, on
 * success, starts PakingActilvity for request 27201. Every exit returns productionBeenList and
 * pakingBeenList as the result. Rows ask for permissions through onRsultView, and media results
 * are routed back to the row at index position.
 */
package com.torbelor.cusumers.ui.pos.publish;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.home.been.EuipmentBeen;
import com.torbelor.cusumers.ui.ordinary.user.popwindow.TakePhotoandVideoProductPop;
import com.torbelor.cusumers.ui.pos.publish.adapter.ProductFileDataAdapter;
import com.torbelor.cusumers.ui.pos.publish.been.AtmosphereBeen;
import com.torbelor.cusumers.ui.pos.publish.been.CredentialsFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.FeatureFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.HumodityBeen;
import com.torbelor.cusumers.ui.pos.publish.been.MonitorBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PakingBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductFileDataBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductionBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PublishInfoDetaileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PublishInfoFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.QualityFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.SoilBeen;
import com.torbelor.cusumers.ui.pos.publish.been.TemperatureBeen;
import com.torbelor.cusumers.ui.pos.publish.view.ProductionLayout;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ProductionLayout.onResultView so each step row can hand its clicked view back to
 * start the permission request and the media popup.
 */
public class ProductionActilvity extends BaseLoginTitleActivity implements ProductionLayout.onResultView {


    @InjectView(R.id.linear_layout)
    LinearLayout linearLayout;
    @InjectView(R.id.back_button)
    Button backButton;
    @InjectView(R.id.next_button)
    Button nextButton;
    @InjectView(R.id.add_text)
    TextView addText;
    String shopProductId;
    String name;
    String abbreviation;
    String introduce;
    String price;
    String unit;
    String company;
    String brand;
    String clazz;
    String address;
    String date;
    String code;
    String number;
    String productDate;
    /**
     * getIntentData replaces these initial lists with whatever the intent holds, which is null
     * when that extra is absent.
     */
    ArrayList<PublishInfoFileBeen> publishInfoFileBeenList = new ArrayList();
    String artCompany;
    String lauchAddress;//发行地址
    String salesMan;//销售人
    ArrayList<QualityFileBeen> qualityFileBeenList = new ArrayList<>();
    ArrayList<CredentialsFileBeen> credentialsFileBeenList = new ArrayList<>();
    ArrayList<ProductFileBeen> productFileBeenList = new ArrayList<>();
    String searchAddress;//搜索时地址
    /**
     * Holds one entry per production step. Its order matches the order of rows in linearLayout and
     * becomes the sortNumber in the upload.
     */
    ArrayList<ProductionBeen> productionBeenList = new ArrayList<>();
    /**
     * Passed through to PakingActilvity and replaced by what that screen returns for request
     * 27201. It is also handed back to the caller on every exit.
     */
    ArrayList<PakingBeen> pakingBeenList;
    String adressCom;//公共基础属性 商家地址
    String telCom;//公共基础属性 总机号
    String dateUnit;//新增信息项的时间单位 年月日
    ArrayList<PublishInfoDetaileBeen> publishInfoDetaileBeenList;
    ArrayList<FeatureFileBeen> featureFileBeenList;
    String content;
    String originCountry;//原产地
    String shippingCountry;//发货国家
    String loadingPort;//装运口岸
    String shippingType;//货运类型
    String importPort;//进口口岸
    String bondedWarehouse;//保税仓库
    String quarantineNo;//商检代号
    String customsNo;//海关代码
    String originPlace;//原产地区
    String inspectionOrg;//检验机构
    String inspectionDate;//发证日期
    String logisticsName;//物流公司名称
    String logisticsNo;//物流单号
    /**
     * Static limits passed to TakePhotoandVideoProductPop.setMax. Because they are static, they
     * are shared by every instance and can be set from outside this class.
     */
    public static int size;
    public static int length;
    /**
     * The view last handed over by a step row in onRsultView. The media popup is anchored to it.
     */
    View view;
    /**
     * Index of the child in linearLayout that receives results for request codes 1700, 1702 and
     * 1705. It is static and must point at an existing row when those results arrive.
     */
    public static int position;
    /**
     * Requested each time a step row asks to add media.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };
    TakePhotoandVideoProductPop takePhotoandVideoPop;
    /**
     * Shared with every ProductionLayout through setData. This class only passes it along.
     */
    List<ProductFileDataAdapter> productFileDataAdapterList = new ArrayList<>();
    boolean isAdd = false;
    /**
     * Guards the one-time removal of the last entry from each step's file list when leaving, so a
     * second exit path cannot remove a real file.
     */
    boolean isFirst = true;
    ArrayList<MonitorBeen> monitorBeenList = new ArrayList<>();
    ArrayList<SoilBeen> soilBeenList = new ArrayList<>();
    ArrayList<AtmosphereBeen> atmosphereBeenList = new ArrayList<>();
    ArrayList<TemperatureBeen> temperatureBeenList = new ArrayList<>();
    ArrayList<HumodityBeen> humodityBeenList = new ArrayList<>();
    ArrayList<EuipmentBeen> euipmentBeenArrayList = new ArrayList<>();
    String isClimate;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_production);
        // Views must be injected before setData runs, because setData adds rows to linearLayout.
        ButterKnife.inject(this);

        // Extras are read first because the rows are built from the productionBeenList taken from
        // the intent.
        getIntentData();
        setData();
    }

    /**
     * Copies every extra into its field. A missing extra leaves null, including for the list
     * fields that started as empty lists.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        shopProductId = intent.getStringExtra("shopProductId");
        name = intent.getStringExtra("name");
        abbreviation = intent.getStringExtra("abbreviation");
        introduce = intent.getStringExtra("introduce");
        price = intent.getStringExtra("price");
        unit = intent.getStringExtra("unit");
        company = intent.getStringExtra("company");
        brand = intent.getStringExtra("brand");
        clazz = intent.getStringExtra("clazz");
        address = intent.getStringExtra("address");
        date = intent.getStringExtra("date");
        code = intent.getStringExtra("code");
        number = intent.getStringExtra("number");
        productDate = intent.getStringExtra("productDate");
        publishInfoFileBeenList = intent.getParcelableArrayListExtra("publishInfoFileBeenList");
        artCompany = intent.getStringExtra("artCompany");
        lauchAddress = intent.getStringExtra("lauchAddress");
        salesMan = intent.getStringExtra("salesMan");
        qualityFileBeenList = intent.getParcelableArrayListExtra("qualityFileBeenList");
        credentialsFileBeenList = intent.getParcelableArrayListExtra("credentialsFileBeenList");
        productFileBeenList = intent.getParcelableArrayListExtra("productFileBeenList");
        searchAddress = intent.getStringExtra("searchAddress");
        productionBeenList = intent.getParcelableArrayListExtra("productionBeenList");
        pakingBeenList = intent.getParcelableArrayListExtra("pakingBeenList");
        adressCom = intent.getStringExtra("adressCom");
        telCom = intent.getStringExtra("telCom");
        dateUnit = intent.getStringExtra("dateUnit");
        content = intent.getStringExtra("content");
        publishInfoDetaileBeenList = intent.getParcelableArrayListExtra("publishInfoDetaileBeenList");
        featureFileBeenList = intent.getParcelableArrayListExtra("featureFileBeenList");
        originCountry = intent.getStringExtra("originCountry");
        shippingCountry = intent.getStringExtra("shippingCountry");
        loadingPort = intent.getStringExtra("loadingPort");
        shippingType = intent.getStringExtra("shippingType");
        importPort = intent.getStringExtra("importPort");
        bondedWarehouse = intent.getStringExtra("bondedWarehouse");
        quarantineNo = intent.getStringExtra("quarantineNo");
        customsNo = intent.getStringExtra("customsNo");
        originPlace = intent.getStringExtra("originPlace");
        inspectionOrg = intent.getStringExtra("inspectionOrg");
        inspectionDate = intent.getStringExtra("inspectionDate");
        logisticsName = intent.getStringExtra("logisticsName");
        logisticsNo = intent.getStringExtra("logisticsNo");
        monitorBeenList = intent.getParcelableArrayListExtra("monitorBeenList");
        soilBeenList = intent.getParcelableArrayListExtra("soilBeenList");
        atmosphereBeenList = intent.getParcelableArrayListExtra("atmosphereBeenList");
        temperatureBeenList = intent.getParcelableArrayListExtra("temperatureBeenList");
        humodityBeenList = intent.getParcelableArrayListExtra("humodityBeenList");
        euipmentBeenArrayList = intent.getParcelableArrayListExtra("euipmentBeenArrayList");
        isClimate = intent.getStringExtra("isClimate");

    }

    /**
     * Builds one ProductionLayout per step and adds it in list order, giving each its index so
     * that the view order and the list order stay aligned. Only the row at index 0 is marked
     * isFirst.
     */
    private void setData() {
        // With no steps received, a single empty first step is created, so the screen always shows
        // at least one row.
        if (productionBeenList == null || productionBeenList.size() == 0) {

            // A fresh list is needed because the extra may have been null. The row receives this
            // same instance, so later additions are visible to it.
            productionBeenList = new ArrayList<>();
            ProductionLayout productionLayout = new ProductionLayout(this);
            ProductionBeen productionBeen = new ProductionBeen();
            productionBeen.isFirst = true;
            productionLayout.setInterface(this);
            productionLayout.setData(productionBeen, 0, linearLayout, productionBeenList,productFileDataAdapterList);
            linearLayout.addView(productionLayout);
            // The bean is added after setData, so the index passed is the list size before the
            // add, which is 0.
            productionBeenList.add(productionBeen);
        } else {
            // For example, three received steps give rows at indexes 0, 1 and 2, with isFirst true
            // only for the first.
            for (int i = 0; i < productionBeenList.size(); i++) {
                ProductionBeen productionBeen = productionBeenList.get(i);
                if (i == 0) {
                    ProductionLayout productionLayout = new ProductionLayout(this);
                    // isFirst is set explicitly on every bean rather than taken from the parcelled
                    // data.
                    productionBeen.isFirst = true;
                    productionLayout.setInterface(this);
                    productionLayout.setData(productionBeen, i, linearLayout, productionBeenList,productFileDataAdapterList);
                    linearLayout.addView(productionLayout);
                } else {

                    ProductionLayout productionLayout = new ProductionLayout(this);
                    productionBeen.isFirst = false;
                    productionLayout.setInterface(this);
                    productionLayout.setData(productionBeen, i, linearLayout, productionBeenList,productFileDataAdapterList);
                    linearLayout.addView(productionLayout);
                }
            }
        }

    }

    /**
     * Title-bar back strips the last entry from each step's file list once, then returns the steps
     * and packing data to the caller with RESULT_OK.
     */
    @Override
    public void onClickLeft() {
        if (isFirst) {
            for (int i = 0; i < productionBeenList.size(); i++) {
                ProductionBeen productionBeen = productionBeenList.get(i);
                // The last entry of each file list is never uploaded or counted as a file in
                // goPaking, so it is dropped before the list is handed back. Every list must hold
                // at least one entry, because remove(-1) would throw.
                productionBeen.productFileDataBeenList.remove(productionBeen.productFileDataBeenList.size() - 1);
            }
            isFirst = false;
        }

        Intent intent = new Intent();
        // pakingBeenList may be null if the intent carried none and the packing screen never
        // returned one.
        intent.putExtra("productionBeenList", productionBeenList);
        intent.putExtra("pakingBeenList", pakingBeenList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * System back takes the same path as the title-bar back and the back button, sharing the
     * isFirst guard.
     */
    @Override
    public void onBackPressed() {
        if (isFirst) {
            for (int i = 0; i < productionBeenList.size(); i++) {
                ProductionBeen productionBeen = productionBeenList.get(i);
                productionBeen.productFileDataBeenList.remove(productionBeen.productFileDataBeenList.size() - 1);
            }
            isFirst = false;
        }
        Intent intent = new Intent();
        intent.putExtra("productionBeenList", productionBeenList);
        intent.putExtra("pakingBeenList", pakingBeenList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        // Sets the title, the default back behaviour and an empty right title.
        setTitleMiddle("填写生产过程");
        setDefaultBack();
        setTitleRight("");
    }


    /**
     * Validates every step and serializes the steps as a JSON array inside a form body, then posts
     * it. The packing screen opens only when the server answers with CommonResult.RESULT_OK.
     */
    private void goPaking() {
        // Checks run step by step in list order and stop at the first failure, showing one message
        // and sending nothing.
        for (int i = 0; i < productionBeenList.size(); i++) {
            ProductionBeen productionBeen = productionBeenList.get(i);
            // A file list of size 1 holds only the trailing entry, meaning no picture or video has
            // been added to this step.
            if (productionBeen.productFileDataBeenList.size() == 1) {
                showMessage("请上传生产图片或视频");
                return;
            }
            // Name, operator and date must each be non-empty as judged by
            // StringFormatUtil.isStringEmpty. The empty if-branches mean the check passed.
            if (!StringFormatUtil.isStringEmpty(productionBeen.name)) {

            } else {
                showMessage("请输入生产名称");

                return;
            }
            if (!StringFormatUtil.isStringEmpty(productionBeen.operator)) {

            } else {
                showMessage("请输入操作员");
                return;
            }
            if (!StringFormatUtil.isStringEmpty(productionBeen.date)) {

            } else {
                showMessage("请选择操作时间");

                return;
            }
        }

        FormBody.Builder builder = new FormBody.Builder();
        // The shop id comes from the BaseCompanyData singleton, not from the intent.
        builder.add("shopId", BaseCompanyData.getInstance(getApplicationContext()).shopId);
        builder.add("shopProductId", shopProductId);
        // Fixed values are sent here: isOver is always "0", and wrapType is "01" both on the form
        // and on each step.
        builder.add("isOver", "0");
        builder.add("wrapType", "01");
        JSONArray wrapInfoListArray = new JSONArray();
        try {
            // Each step becomes one wrap object whose sortNumber is its zero-based index, so the
            // second step gets 1.
            for (int i = 0; i < productionBeenList.size(); i++) {
                ProductionBeen productionBeen = productionBeenList.get(i);
                JSONObject wrap = new JSONObject();
                wrap.put("wrapName", productionBeen.name);
                wrap.put("wrapUser", productionBeen.operator);
                wrap.put("wrapTime", productionBeen.date);
                wrap.put("wrapType", "01");
                wrap.put("sortNumber", i);
                JSONArray wrapFileListArray = new JSONArray();
                // Stops one short of the list end, skipping the trailing entry. A step holding
                // [image, video, trailing] yields two files with sortNumber 0 and 1.
                for (int j = 0; j < productionBeen.productFileDataBeenList.size() - 1; j++) {
                    ProductFileDataBeen productFileDataBeen = productionBeen.productFileDataBeenList.get(j);
                    JSONObject fileJson = new JSONObject();
                    // Width and height are sent as empty strings.
                    fileJson.put("imgWidth", "");
                    fileJson.put("imgHeight", "");
                    fileJson.put("sortNumber", j);
                    // Images map to "01" and anything else to "02", for both wrapFileType and
                    // productUrlType.
                    if (productFileDataBeen.isImage) {
                        fileJson.put("wrapFileType", "01");
                    } else {
                        fileJson.put("wrapFileType", "02");
                    }
                    fileJson.put("wrapFileUrl", productFileDataBeen.url);
                    if (productFileDataBeen.isImage) {
                        fileJson.put("productUrlType", "01");
                    } else {
                        fileJson.put("productUrlType", "02");
                    }
                    wrapFileListArray.put(fileJson);
                }
                // Adding the wrap before its file list is attached still works, because the array
                // keeps the object itself and is turned into text only at the toString call below.
                wrapInfoListArray.put(wrap);
                wrap.put("wrapFileList", wrapFileListArray);
            }

        } catch (JSONException e) {
            // A JSON error ends both loops early, and the array built up to that point is still
            // sent.
            e.printStackTrace();
        }
        builder.add("wrapInfoList", wrapInfoListArray.toString());
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.ADD_USER_PRODUCT_C, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isShow) {
                // The network-error toast appears only when HttpTool flags the failure as one to
                // show.
                if (isShow) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {

                Log.e("添加用户商品信息:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString yields an empty string when result is missing, so a missing code
                    // falls into the error branch.
                    String resultCode = jsonObject.optString("result");
                    if (resultCode.equals(CommonResult.RESULT_OK)) {
                        // Forwards every field read in getIntentData plus the current steps, with
                        // isAdd set to true, so the packing screen gets all the state gathered so
                        // far.
                        Intent intent = new Intent(ProductionActilvity.this, PakingActilvity.class);
                        intent.putExtra("shopProductId", shopProductId);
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
                        intent.putExtra("productDate", productDate);
                        intent.putExtra("publishInfoFileBeenList", publishInfoFileBeenList);
                        intent.putExtra("artCompany", artCompany);
                        intent.putExtra("lauchAddress", lauchAddress);
                        intent.putExtra("salesMan", salesMan);
                        intent.putExtra("qualityFileBeenList", qualityFileBeenList);
                        intent.putExtra("credentialsFileBeenList", credentialsFileBeenList);
                        intent.putExtra("productFileBeenList", productFileBeenList);
                        intent.putExtra("searchAddress", searchAddress);
                        intent.putExtra("productionBeenList", productionBeenList);
                        intent.putExtra("pakingBeenList", pakingBeenList);
                        intent.putExtra("isAdd", true);
                        intent.putExtra("adressCom", adressCom);
                        intent.putExtra("telCom", telCom);
                        intent.putExtra("dateUnit", dateUnit);
                        intent.putExtra("publishInfoDetaileBeenList", publishInfoDetaileBeenList);
                        intent.putExtra("featureFileBeenList", featureFileBeenList);
                        intent.putExtra("content", content);
                        intent.putExtra("originCountry", originCountry);
                        intent.putExtra("shippingCountry", shippingCountry);
                        intent.putExtra("loadingPort", loadingPort);
                        intent.putExtra("shippingType", shippingType);
                        intent.putExtra("importPort", importPort);
                        intent.putExtra("bondedWarehouse", bondedWarehouse);
                        intent.putExtra("originPlace", originPlace);
                        intent.putExtra("logisticsName", logisticsName);
                        intent.putExtra("logisticsNo", logisticsNo);
                        intent.putExtra("quarantineNo", quarantineNo);
                        intent.putExtra("customsNo", customsNo);
                        intent.putExtra("inspectionOrg", inspectionOrg);
                        intent.putExtra("inspectionDate", inspectionDate);
                        intent.putExtra("monitorBeenList", monitorBeenList);
                        intent.putExtra("soilBeenList", soilBeenList);
                        intent.putExtra("atmosphereBeenList", atmosphereBeenList);
                        intent.putExtra("temperatureBeenList", temperatureBeenList);
                        intent.putExtra("humodityBeenList", humodityBeenList);
                        intent.putExtra("euipmentBeenArrayList", euipmentBeenArrayList);
                        intent.putExtra("isClimate", isClimate);
                        // onActivityResult matches request code 27201 to take back the packing
                        // list.
                        startActivityForResult(intent, 27201);
                    } else {
                        // On a non-OK code, the server's title field is shown as the message. It
                        // is empty text if the field is absent.
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    // Unparsable response text is reported with the same message as a network
                    // failure.
                    e.printStackTrace();
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }

            }
        });
    }

    /**
     * Single handler for the three views the injector wires up. The ids listed here must stay in
     * step with the switch cases.
     */
    @OnClick({R.id.add_text, R.id.back_button, R.id.next_button})
    public void onViewClicked(View view) {
        // 快速点击判断
        if (!ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_button:
                // Same exit path as onClickLeft and onBackPressed.
                if (isFirst) {
                    for (int i = 0; i < productionBeenList.size(); i++) {
                        ProductionBeen productionBeen = productionBeenList.get(i);
                        productionBeen.productFileDataBeenList.remove(productionBeen.productFileDataBeenList.size() - 1);
                    }
                    isFirst = false;
                }
                Intent intent = new Intent();
                intent.putExtra("productionBeenList", productionBeenList);
                intent.putExtra("pakingBeenList", pakingBeenList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.next_button:
                goPaking();
                break;
            // Appends a new empty step. The row receives index productionBeenList.size() before
            // the bean is added, so with two steps the new row gets index 2, matching its place in
            // both the list and linearLayout. isFirst keeps the bean's default.
            case R.id.add_text:
                ProductionBeen productionBeen = new ProductionBeen();
                ProductionLayout productionLayout = new ProductionLayout(this);
                productionLayout.setInterface(this);
                productionLayout.setData(productionBeen, productionBeenList.size(), linearLayout, productionBeenList,productFileDataAdapterList);
                linearLayout.addView(productionLayout);
                productionBeenList.add(productionBeen);
                break;
            default:
                // Only the three ids above are routed here, so any other id is treated as a
                // programming error.
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }


    /**
     * Called by a step row. Stores the row's view as the popup anchor, then requests the four
     * permissions.
     */
    @Override
    public void onRsultView(View view) {
        this.view = view;
        requestPermissions(permissions);
    }

    /**
     * After the base class handles the outcome, either a dialog leading to this app's system
     * settings page is shown or the media popup opens.
     */
    @Override
    public void getPermissions(boolean isPermissionSuccess) {
        super.getPermissions(isPermissionSuccess);
        if (isPermissionSuccess) {
            new AlertDialog.Builder(this).setMessage("请开启照相机权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A package: URI naming this app makes the settings screen open on
                            // this app's details page.
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    })
                    .create()
                    .show();
        } else {
            // The popup is created on first use and then reused. Its limits are refreshed from the
            // static size and length before every show.
            if (takePhotoandVideoPop == null) {
                takePhotoandVideoPop = new TakePhotoandVideoProductPop(this);

            }
            takePhotoandVideoPop.setMax(size, length);
            // Anchored to the view last passed to onRsultView.
            takePhotoandVideoPop.show(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so cancelled pickers and screens change nothing.
        if (resultCode == RESULT_OK) {
            // Codes 1700, 1702 and 1705 are forwarded unchanged to the row at index position. A
            // missing child there would give null and the call would throw.
            switch (requestCode) {
                // 拍照、相册、视频的结果交给当前的生产项布局处理
                case 1700:
                    ((ProductionLayout) linearLayout.getChildAt(position)).onActivityResult(requestCode, resultCode, data);
                    break;
                case 1702:
                    ((ProductionLayout) linearLayout.getChildAt(position)).onActivityResult(requestCode, resultCode, data);
                    break;
                case 1705:
                    ((ProductionLayout) linearLayout.getChildAt(position)).onActivityResult(requestCode, resultCode, data);
                    break;
                case 27201://包装详情返回结果回调
                    // Replaces the packing list with the one returned from PakingActilvity, so a
                    // later exit hands the updated list back to the caller. data must be non-null
                    // for this result.
                    pakingBeenList = data.getParcelableArrayListExtra("pakingBeenList");
                    isAdd = data.getBooleanExtra("isAdd", false);

                    break;
            }
        }
    }
}
