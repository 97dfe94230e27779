/*
 * Collects the traceability part of a product listing, then submits the whole product before the
 * map step. The fields cover distributor data, import and logistics details, inspection data,
 * three groups of uploaded images and optional monitoring equipment. onCreate binds views, reads
 * everything the earlier step passed in the Intent, fills the form and adapters, and asks the
 * server whether the shop has equipment and climate data. goMap validates the form and posts one
 * form carrying the product plus a JSON list of files. On success it starts the map screen, and
 * three back paths instead return the current form as a result. Image uploads run as a chain: an
 * adapter callback sets type, then permissions, the picker pop, onActivityResult, sendFile, and
 * finally sendPictrue. sendPictrue uploads files one after another and inserts each returned URL
 * before the last entry of the list chosen by type. The three file lists keep their last entry as
 * a trailing slot that the code does not count as a file.
 */
package com.torbelor.cusumers.ui.pos.publish;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.home.been.EuipmentBeen;
import com.torbelor.cusumers.ui.ordinary.user.popwindow.TakePop;
import com.torbelor.cusumers.ui.pos.publish.adapter.CredentialsFileAdapter;
import com.torbelor.cusumers.ui.pos.publish.adapter.ProductFileAdapter;
import com.torbelor.cusumers.ui.pos.publish.adapter.QualityFileAdapter;
import com.torbelor.cusumers.ui.pos.publish.been.AtmosphereBeen;
import com.torbelor.cusumers.ui.pos.publish.been.CredentialsFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.FeatureFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.HumodityBeen;
import com.torbelor.cusumers.ui.pos.publish.been.MonitorBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PakingBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductionBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PublishInfoDetaileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PublishInfoFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.QualityFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.SoilBeen;
import com.torbelor.cusumers.ui.pos.publish.been.TemperatureBeen;
import com.torbelor.cusumers.ui.pos.publish.popwindow.SelectEuipmenPop;
import com.torbelor.cusumers.ui.pos.publish.view.MonitorLayout;
import com.torbelor.cusumers.utils.LocalCacheUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.utils.oss.UploadHelper;
import com.torbelor.cusumers.utils.picture.TakePictureUtil;
import com.torbelor.cusumers.view.NoScrollGridView;
import com.torbelor.cusumers.view.SwitchButton;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the take-picture callback for the three file adapters. Each adapter calls a
 * different method, and that method records which list the next upload fills.
 */
public class PublishAlsoInfoActilvity extends BaseLoginTitleActivity implements QualityFileAdapter.OnResultTackPicTure, CredentialsFileAdapter.OnResultTackCredentialsPicTure, ProductFileAdapter.OnResultTackProductPicTure {

    @InjectView(R.id.company_text)
    TextView companyText;//发布公司
    @InjectView(R.id.address_edit)
    EditText addressEdit;//投放地区
    @InjectView(R.id.distributor_edit)
    EditText distributorEdit;//经销商
    @InjectView(R.id.check_grid_view)
    NoScrollGridView checkGridView;//检验报告

    /**
     * Created in setData with qualityFileBeenList. The upload path calls setData and
     * notifyDataSetChanged again after each new URL.
     */
    QualityFileAdapter qualityFileAdapter;
    /**
     * Replaced by the Intent list in getIntentData. Real files occupy indexes 0 to size-2, and the
     * last entry is the trailing slot.
     */
    ArrayList<QualityFileBeen> qualityFileBeenList = new ArrayList<>();
    @InjectView(R.id.pictrue_grid_view)
    NoScrollGridView pictrueGridView;//证书
    CredentialsFileAdapter credentialsFileAdapter;
    /**
     * Certificate images. It keeps the same trailing-slot layout as qualityFileBeenList and is
     * filled when type is "2".
     */
    ArrayList<CredentialsFileBeen> credentialsFileBeenList = new ArrayList<>();
    @InjectView(R.id.attestation_grid_view)
    NoScrollGridView attestationGridView;//产品认证
    ProductFileAdapter productFileAdapter;
    /**
     * Certification images. It keeps the same trailing-slot layout and is filled when type is "3".
     */
    ArrayList<ProductFileBeen> productFileBeenList = new ArrayList<>();

    /**
     * Product media from the earlier step. goMap sends all but the last entry as file type 01, and
     * getPath picks the cover image from it.
     */
    ArrayList<PublishInfoFileBeen> publishInfoFileBeenList = new ArrayList<>();
    @InjectView(R.id.back_button)
    Button backButton;
    @InjectView(R.id.next_button)
    Button nextButton;

    String abbreviation;//简介
    String company;//发布公司
    String number;
    String introduce;//商品介绍
    String price;//参考价格
    String productTypeId;//商品类别id
    String unit;//单位
    String dateUnit;
    String brand;//品牌
    String clazz;
    String date;//保质期
    String code;//条形码
    String address;
    String productDate;
    String tempProductData;
    String name;//商品名称
    String shopProductId;//商品Id
    /**
     * When true, goMap leaves shopProductId out of the form even if one is known.
     */
    boolean isRePublish = false;//是否是重新编辑跳入的
    @InjectView(R.id.country_edit)
    EditText countryEdit;
    @InjectView(R.id.country_origin_edit)
    EditText countryOriginEdit;
    @InjectView(R.id.logit_number_edit)
    EditText logitNumberEdit;
    @InjectView(R.id.organization_number_edit)
    EditText organizationNumberEdit;
    @InjectView(R.id.date_edit)
    EditText dateEdit;

    String shopProductPut;//投放地区
    String shopProductDealer;//经销商
    String shopProductSecurity;//企业名称
    String shopProductLoation;//推动地址地图定位

    ArrayList<ProductionBeen> productionBeenList;
    ArrayList<PakingBeen> pakingBeenList;

    /**
     * Guards the one-time removal of each list's trailing slot when this screen returns a result.
     * Once it is false, a second return does not remove a real file.
     */
    boolean isFirst = true;
    /**
     * Set by takPicture, tackCredentialsPicture and tackProductPicture. Read inside the upload
     * success callback to choose the list that receives the URL.
     */
    String type = "1";  //1:录入监测报告 2:录入证书 3.录入认证文件
    /**
     * Counts finished uploads in the current batch. It is also the index in the batch of the next
     * file to send.
     */
    int currentPosition;//现在上传的位置

    String adressCom;//经销商地址
    String telCom;//经销商电话
    String shopProductAdress;
    /**
     * Only carried through: it is read from the Intent or the map result and handed on unchanged.
     */
    int position;//类型
    String content;//详情
    ArrayList<FeatureFileBeen> featureFileBeenList;
    ArrayList<PublishInfoDetaileBeen> publishInfoDetaileBeenList;

    @InjectView(R.id.port_edit)
    EditText portEdit;
    @InjectView(R.id.shipping_edit)
    EditText shippingEdit;
    @InjectView(R.id.import_edit)
    EditText importEdit;
    @InjectView(R.id.warehouse_edit)
    EditText warehouseEdit;
    @InjectView(R.id.logic_edit)
    EditText logicEdit;
    @InjectView(R.id.quarantine_number_edit)
    EditText quarantineNumberEdit;
    @InjectView(R.id.customs_number_edit)
    EditText customsNumberEdit;

    /**
     * Loaded from the Intent and shown in the edits. goMap overwrites them with the trimmed edit
     * text, so the map screen receives what was typed.
     */
    String originCountry;
    String shippingCountry;
    String loadingPort;
    String shippingType;
    String importPort;
    String bondedWarehouse;
    String originPlace;
    String logisticsName;
    String logisticsNo;
    String quarantineNo;
    String customsNo;
    String inspectionOrg;
    String inspectionDate;

    @InjectView(R.id.monitor_switch_button)
    SwitchButton monitorSwitchbutton;
    @InjectView(R.id.soil_switch_button)
    SwitchButton soilSwitchbutton;
    @InjectView(R.id.monitor_layout)
    LinearLayout monitorLinearLayout;
    @InjectView(R.id.monitor_all_show_layout)
    LinearLayout monitorallshowLayout;
    @InjectView(R.id.soil_all_show_layout)
    LinearLayout soilallshowLayout;
    @InjectView(R.id.monitor_show_layout)
    RelativeLayout monitorshowLayout;

    ArrayList<MonitorBeen> monitorBeenList = new ArrayList<>();
    ArrayList<SoilBeen> soilBeenList = new ArrayList<>();
    ArrayList<AtmosphereBeen> atmosphereBeenList = new ArrayList<>();
    ArrayList<TemperatureBeen> temperatureBeenList = new ArrayList<>();
    ArrayList<HumodityBeen> humodityBeenList = new ArrayList<>();
    /**
     * length and size are only passed to TakePop.setMax. size is always 5, and length is the
     * chosen list's size including the trailing slot.
     */
    int length;
    int size;
    TakePop takePop;
    /**
     * Equipment paging state for the selection pop. pageNo moves up by one per load-more and goes
     * back to 1 on refresh.
     */
    int pageNo = 1;
    int pageSize = 4;
    /**
     * euipmentBeenList holds the rows fetched for the pop. tempEuipmentBeenList is the selection
     * that is drawn, returned and sent as productCheckList.
     */
    ArrayList<EuipmentBeen> euipmentBeenList = new ArrayList<>();
    ArrayList<EuipmentBeen> tempEuipmentBeenList = new ArrayList<>();
    SelectEuipmenPop selectEuipmenPop;
    /**
     * Flags that use the strings "Y" and "N". They mirror the two switches and are sent to the
     * server as is.
     */
    String soilChecked = "N";
    String eumpChecked = "N";
    /**
     * Anchor view for TakePop. It is saved by the take-picture callbacks before permissions are
     * requested.
     */
    View view;
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,};

    /**
     * Order matters. Views must be injected before setData writes to them, and the Intent must be
     * read before setData uses its values. requestEquipment runs last, and its reply can hide
     * sections that setData showed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_also_info);
        ButterKnife.inject(this);
        getIntentData();
        setData();
        requestEquipment();
    }

    /**
     * Every extra overwrites the field's initial value, including the empty lists and the "N"
     * flags. An extra that is absent comes back as null from the Android getters.
     */
    private void getIntentData() {
        Intent intent = getIntent();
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
        productTypeId = intent.getStringExtra("productTypeId");
        // The Intent keys match the names used on the way out of goMap. That lets the map screen
        // and the earlier step pass the same bundle along.
        publishInfoFileBeenList = intent.getParcelableArrayListExtra("publishInfoFileBeenList");

        shopProductPut = intent.getStringExtra("shopProductPut");
        shopProductDealer = intent.getStringExtra("shopProductDealer");
        shopProductSecurity = intent.getStringExtra("shopProductSecurity");
        shopProductLoation = intent.getStringExtra("shopProductLoation");
        shopProductAdress = intent.getStringExtra("shopProductAdress");
        shopProductId = intent.getStringExtra("shopProductId");
        qualityFileBeenList = intent.getParcelableArrayListExtra("qualityFileBeenList");
        credentialsFileBeenList = intent.getParcelableArrayListExtra("credentialsFileBeenList");
        productFileBeenList = intent.getParcelableArrayListExtra("productFileBeenList");
        isRePublish = intent.getBooleanExtra("isRePublish", false);
        productionBeenList = intent.getParcelableArrayListExtra("productionBeenList");
        pakingBeenList = intent.getParcelableArrayListExtra("pakingBeenList");
        position = intent.getIntExtra("position", 0);

        adressCom = intent.getStringExtra("adressCom");
        telCom = intent.getStringExtra("telCom");


        content = intent.getStringExtra("content");
        dateUnit = intent.getStringExtra("dateUnit");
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

        // This reads the key "euipmentBeenArrayList". The result paths write the selection under
        // "euipmentBeenList" instead.
        euipmentBeenList = intent.getParcelableArrayListExtra("euipmentBeenArrayList");
        soilChecked = intent.getStringExtra("soilChecked");
        eumpChecked = intent.getStringExtra("eumpChecked");
    }

    /**
     * Wires the three file grids to their adapters with this activity as the take-picture
     * callback. It then copies the known values into the edits and restores the two switches and
     * the monitor rows.
     */
    private void setData() {
        qualityFileAdapter = new QualityFileAdapter(this);
        qualityFileAdapter.setData(qualityFileBeenList);
        qualityFileAdapter.setTakPicture(this);
        checkGridView.setAdapter(qualityFileAdapter);

        credentialsFileAdapter = new CredentialsFileAdapter(this);
        credentialsFileAdapter.setData(credentialsFileBeenList);
        credentialsFileAdapter.setTakPicture(this);
        pictrueGridView.setAdapter(credentialsFileAdapter);

        productFileAdapter = new ProductFileAdapter(this);
        productFileAdapter.setData(productFileBeenList);
        productFileAdapter.setTakPicture(this);
        attestationGridView.setAdapter(productFileAdapter);

        // These two are set even when the value is null or empty. The edits below are only filled
        // when a value is present, so the layout's own text stays otherwise.
        addressEdit.setText(shopProductPut);
        distributorEdit.setText(shopProductDealer);

        if (!StringFormatUtil.isStringEmpty(adressCom)) {
            addressComEdit.setText(adressCom);
        }
        if (!StringFormatUtil.isStringEmpty(telCom)) {
            telComEdit.setText(telCom);
        }
        if (!StringFormatUtil.isStringEmpty(shopProductSecurity)) {
            companyText.setText(shopProductSecurity);
        }

        if (!StringFormatUtil.isStringEmpty(originCountry)) {
            originEdit.setText(originCountry);
        }

        if (!StringFormatUtil.isStringEmpty(shippingCountry)) {
            countryEdit.setText(shippingCountry);
        }
        if (!StringFormatUtil.isStringEmpty(loadingPort)) {
            portEdit.setText(loadingPort);
        }
        if (!StringFormatUtil.isStringEmpty(shippingType)) {
            shippingEdit.setText(shippingType);
        }
        if (!StringFormatUtil.isStringEmpty(importPort)) {
            importEdit.setText(importPort);
        }
        if (!StringFormatUtil.isStringEmpty(bondedWarehouse)) {
            warehouseEdit.setText(bondedWarehouse);
        }
        if (!StringFormatUtil.isStringEmpty(quarantineNo)) {
            quarantineNumberEdit.setText(quarantineNo);
        }
        if (!StringFormatUtil.isStringEmpty(customsNo)) {
            customsNumberEdit.setText(customsNo);
        }
        if (!StringFormatUtil.isStringEmpty(originPlace)) {
            countryOriginEdit.setText(originPlace);
        }
        if (!StringFormatUtil.isStringEmpty(inspectionOrg)) {
            organizationNumberEdit.setText(inspectionOrg);
        }
        if (!StringFormatUtil.isStringEmpty(inspectionDate)) {
            dateEdit.setText(inspectionDate);
        }

        if (!StringFormatUtil.isStringEmpty(logisticsName)) {
            logicEdit.setText(logisticsName);
        }

        if (!StringFormatUtil.isStringEmpty(logisticsNo)) {
            logitNumberEdit.setText(logisticsNo);
        }


        // Registered before the restored state is applied below. Switching on shows both the
        // selection row and the row container. Switching off hides both and marks eumpChecked "N",
        // which goMap then uses to skip the equipment list.
        monitorSwitchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    monitorshowLayout.setVisibility(View.VISIBLE);
                    monitorLinearLayout.setVisibility(View.VISIBLE);
                    eumpChecked = "Y";
                } else {
                    monitorshowLayout.setVisibility(View.GONE);
                    monitorLinearLayout.setVisibility(View.GONE);
                    eumpChecked = "N";
                }
            }
        });

        // Only records the flag. goMap sends it as isClimate, and the soil section's visibility is
        // decided by the server reply instead.
        soilSwitchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    soilChecked = "Y";
                } else {
                    soilChecked = "N";
                }
            }
        });
        // With "Y" the selection starts as a copy of the restored list. A later refresh that
        // clears euipmentBeenList leaves the current selection as it is.
        if (eumpChecked.equals("Y")) {
            tempEuipmentBeenList = new ArrayList<>(euipmentBeenList);
            monitorSwitchbutton.setChecked(true);
        } else {
            monitorSwitchbutton.setChecked(false);
            tempEuipmentBeenList.clear();
            euipmentBeenList.clear();
        }
        if (soilChecked.equals("Y")) {
            soilSwitchbutton.setChecked(true);
        } else {
            soilSwitchbutton.setChecked(false);
        }
        // Draws one MonitorLayout per restored device, passing its index as the row number. In the
        // "N" branch the list was just cleared, so no rows appear.
        for (int i = 0; i < euipmentBeenList.size(); i++) {
            EuipmentBeen euipmentBeen = euipmentBeenList.get(i);
            MonitorLayout monitorLayout = new MonitorLayout(this);
            monitorLayout.setData(euipmentBeen, i);
            monitorLinearLayout.addView(monitorLayout);
        }
    }

    /**
     * The initial check, which sends shopId only and no paging. It does not fill any list. It only
     * decides whether the monitoring and soil sections are shown.
     */
    private void requestEquipment() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("shopId", BaseCompanyData.getInstance(PublishAlsoInfoActilvity.this).shopId);
        HttpTool.getInstance(PublishAlsoInfoActilvity.this).post(HttpUrl.REQUEST_EQUIPMENT, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                if (isNetError) {
                    ToastUtil.showToast(PublishAlsoInfoActilvity.this, "网络异常,请稍后再试");
                }

            }

            @Override
            public void onSuccess(String info) {
                Log.e("获取设备列表:", info);
                try {
                    JSONObject object = new JSONObject(info);
                    String result = object.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonData = object.getJSONObject("data");
                        JSONArray jsonArray = jsonData.getJSONArray("shopEquipment");
                        // An empty equipment array hides the whole monitoring section, because the
                        // shop has nothing to pick from.
                        if (jsonArray == null || jsonArray.length() <= 0) {
                            monitorallshowLayout.setVisibility(View.GONE);
                        } else {
                            monitorallshowLayout.setVisibility(View.VISIBLE);
                        }
                        // Only the exact value "Y" shows the soil section. Empty or any other
                        // value hides it. A missing key throws into the catch below, and the
                        // section is left as it was.
                        String shopClimate = jsonData.getString("shopClimate");
                        if (!StringFormatUtil.isStringEmpty(shopClimate)) {
                            if (shopClimate.equals("Y")) {
                                soilallshowLayout.setVisibility(View.VISIBLE);
                            } else {
                                soilallshowLayout.setVisibility(View.GONE);
                            }
                        } else {
                            soilallshowLayout.setVisibility(View.GONE);
                        }

                        // If every device is disabled, the switch is turned off and the section
                        // and rows are hidden. This happens even when a restored selection was
                        // shown.
                        if (checkAll(jsonArray)) {
                            monitorSwitchbutton.setChecked(false);
                            monitorallshowLayout.setVisibility(View.GONE);
                            monitorLinearLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // On a non-OK result, the server's title field is shown as the toast.
                        String title = object.optString("title");
                        ToastUtil.showToast(PublishAlsoInfoActilvity.this, title);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns true only when the array is non-empty and no element has isEnable "Y". For example,
     * N,N gives true. N,Y stops at the "Y" and gives false. An empty array gives false. An element
     * that fails to parse is skipped and keeps the previous answer, so N followed by a broken
     * element gives true.
     */
    private boolean checkAll(JSONArray jsonArray) {
        boolean isChcked = false;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject indexObj = jsonArray.getJSONObject(i);
                String isEnable = indexObj.getString("isEnable");
                if (isEnable.equals("Y")) {
                    isChcked = false;
                    break;
                } else {
                    isChcked = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isChcked;
    }

    /**
     * Returns the current form to the caller as RESULT_OK instead of just closing. The title-bar
     * back and the back button build the same Intent. Edit text is trimmed, and file lists go back
     * without their trailing slot.
     */
    @Override
    public void onBackPressed() {
        String name = companyText.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String distributor = distributorEdit.getText().toString().trim();
        String adressCom = addressComEdit.getText().toString().trim();
        String telCom = telComEdit.getText().toString().trim();
        String origin = originEdit.getText().toString().trim();
        String country = countryEdit.getText().toString().trim();
        String port = portEdit.getText().toString().trim();
        String shippingEdit_ = shippingEdit.getText().toString().trim();//运输方式
        String importEdit_ = importEdit.getText().toString().trim();//进口口岸
        String warehouseEdit_ = warehouseEdit.getText().toString().trim();//保税仓
        String countryOriginEdit_ = countryOriginEdit.getText().toString().trim();//原产地
        String logicEdit_ = logicEdit.getText().toString().trim();//物流企业
        String logitNumberEdit_ = logitNumberEdit.getText().toString().trim();//物流单号
        String quarantineNumberEdit_ = quarantineNumberEdit.getText().toString().trim();
        String customsNumberEdit_ = customsNumberEdit.getText().toString().trim();
        String organizationNumberEdit_ = organizationNumberEdit.getText().toString().trim();
        String dateEdit_ = dateEdit.getText().toString().trim();

        // Drops the trailing slot from each list so the caller receives only real files. Because
        // the same list objects are still held here, the flag stops a later return from removing a
        // real file. For example, [A, B, slot] goes back as [A, B].
        if (isFirst) {
            qualityFileBeenList.remove(qualityFileBeenList.size() - 1);
            credentialsFileBeenList.remove(credentialsFileBeenList.size() - 1);
            productFileBeenList.remove(productFileBeenList.size() - 1);
            isFirst = false;
        }
        Intent intent = new Intent();
        intent.putExtra("artCompany", name);
        intent.putExtra("lauchAddress", address);
        intent.putExtra("salesMan", distributor);
        intent.putExtra("qualityFileBeenList", qualityFileBeenList);
        intent.putExtra("credentialsFileBeenList", credentialsFileBeenList);
        intent.putExtra("productFileBeenList", productFileBeenList);
        intent.putExtra("pakingBeenList", pakingBeenList);
        intent.putExtra("shopProductLoation", shopProductLoation);
        intent.putExtra("shopProductAdress", shopProductAdress);
        intent.putExtra("productionBeenList", productionBeenList);

        intent.putExtra("position", position);
        intent.putExtra("adressCom", adressCom);
        intent.putExtra("telCom", telCom);
        intent.putExtra("content", content);
        intent.putExtra("featureFileBeenList", featureFileBeenList);

        // The keys on the way back differ from those read in getIntentData: "origin" against
        // "originCountry", "date" against "inspectionDate", and so on. The caller must read these
        // names.
        intent.putExtra("origin", origin);
        intent.putExtra("country", country);
        intent.putExtra("port", port);
        intent.putExtra("shipping", shippingEdit_);
        intent.putExtra("imports", importEdit_);
        intent.putExtra("warehouse", warehouseEdit_);
        intent.putExtra("countryOrigin", countryOriginEdit_);
        intent.putExtra("logic", logicEdit_);
        intent.putExtra("logitNumber", logitNumberEdit_);
        intent.putExtra("quarantineNumber", quarantineNumberEdit_);
        intent.putExtra("customsNumber", customsNumberEdit_);
        intent.putExtra("organizationNumber", organizationNumberEdit_);
        intent.putExtra("date", dateEdit_);

        // The selection goes back under "euipmentBeenList", not the fetched page list.
        intent.putExtra("euipmentBeenList", tempEuipmentBeenList);
        intent.putExtra("soilChecked", soilChecked);
        intent.putExtra("eumpChecked", eumpChecked);
        intent.putExtra("monitorBeenList", monitorBeenList);
        intent.putExtra("soilBeenList", soilBeenList);
        intent.putExtra("atmosphereBeenList", atmosphereBeenList);
        intent.putExtra("temperatureBeenList", temperatureBeenList);
        intent.putExtra("humodityBeenList", humodityBeenList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The title-bar back action. It mirrors onBackPressed line for line, so a change to the
     * returned keys must be made in all three back paths.
     */
    @Override
    public void onClickLeft() {
        String name = companyText.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String distributor = distributorEdit.getText().toString().trim();
        String adressCom = addressComEdit.getText().toString().trim();
        String telCom = telComEdit.getText().toString().trim();

        String origin = originEdit.getText().toString().trim();
        String country = countryEdit.getText().toString().trim();
        String port = portEdit.getText().toString().trim();
        String shippingEdit_ = shippingEdit.getText().toString().trim();//运输方式
        String importEdit_ = importEdit.getText().toString().trim();//进口口岸
        String warehouseEdit_ = warehouseEdit.getText().toString().trim();//保税仓
        String countryOriginEdit_ = countryOriginEdit.getText().toString().trim();//原产地
        String logicEdit_ = logicEdit.getText().toString().trim();//物流企业
        String logitNumberEdit_ = logitNumberEdit.getText().toString().trim();//物流单号
        String quarantineNumberEdit_ = quarantineNumberEdit.getText().toString().trim();
        String customsNumberEdit_ = customsNumberEdit.getText().toString().trim();
        String organizationNumberEdit_ = organizationNumberEdit.getText().toString().trim();
        String dateEdit_ = dateEdit.getText().toString().trim();

        if (isFirst) {
            qualityFileBeenList.remove(qualityFileBeenList.size() - 1);
            credentialsFileBeenList.remove(credentialsFileBeenList.size() - 1);
            productFileBeenList.remove(productFileBeenList.size() - 1);
            isFirst = false;
        }
        Intent intent = new Intent();
        intent.putExtra("artCompany", name);
        intent.putExtra("lauchAddress", address);
        intent.putExtra("salesMan", distributor);
        intent.putExtra("qualityFileBeenList", qualityFileBeenList);
        intent.putExtra("credentialsFileBeenList", credentialsFileBeenList);
        intent.putExtra("productFileBeenList", productFileBeenList);
        intent.putExtra("pakingBeenList", pakingBeenList);
        intent.putExtra("shopProductLoation", shopProductLoation);
        intent.putExtra("shopProductAdress", shopProductAdress);
        intent.putExtra("productionBeenList", productionBeenList);

        intent.putExtra("position", position);
        intent.putExtra("adressCom", adressCom);
        intent.putExtra("telCom", telCom);
        intent.putExtra("content", content);
        intent.putExtra("featureFileBeenList", featureFileBeenList);

        intent.putExtra("origin", origin);
        intent.putExtra("country", country);
        intent.putExtra("port", port);
        intent.putExtra("shipping", shippingEdit_);
        intent.putExtra("imports", importEdit_);
        intent.putExtra("warehouse", warehouseEdit_);
        intent.putExtra("countryOrigin", countryOriginEdit_);
        intent.putExtra("logic", logicEdit_);
        intent.putExtra("logitNumber", logitNumberEdit_);
        intent.putExtra("quarantineNumber", quarantineNumberEdit_);
        intent.putExtra("customsNumber", customsNumberEdit_);
        intent.putExtra("organizationNumber", organizationNumberEdit_);
        intent.putExtra("date", dateEdit_);

        intent.putExtra("euipmentBeenList", tempEuipmentBeenList);
        intent.putExtra("soilChecked", soilChecked);
        intent.putExtra("eumpChecked", eumpChecked);
        intent.putExtra("monitorBeenList", monitorBeenList);
        intent.putExtra("soilBeenList", soilBeenList);
        intent.putExtra("atmosphereBeenList", atmosphereBeenList);
        intent.putExtra("temperatureBeenList", temperatureBeenList);
        intent.putExtra("humodityBeenList", humodityBeenList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    /**
     * Sets the title text and the default back handling, and shows an empty right-hand title item.
     */
    @Override
    public void initTitle() {
        setTitleMiddle("填写溯源信息");
        setDefaultBack();
        setTitleRight("");
    }

    /**
     * Loads one page of the shop's equipment and opens the selection pop anchored on view.
     * Load-more raises pageNo before sending, and a failure lowers it back. For example, from
     * pageNo 2 a load-more sends 3, and if the request fails pageNo returns to 2. A refresh sends
     * 1.
     */
    private void requestEquipment(boolean isLoadMore, View view) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("shopId", BaseCompanyData.getInstance(this).shopId);
        if (isLoadMore) {
            pageNo += 1;
            builder.add("pageNo", pageNo + "");
        } else {
            pageNo = 1;
            builder.add("pageNo", pageNo + "");
        }
        builder.add("pageSize", pageSize + "");
        HttpTool.getInstance(this).post(HttpUrl.REQUEST_EQUIPMENT, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                // The rollback happens for any failure. The pop's refresh indicators are only
                // stopped when the failure is a network error.
                if (isLoadMore) {
                    pageNo -= 1;
                }
                if (isNetError) {
                    if (selectEuipmenPop != null) {
                        selectEuipmenPop.getXRefreshView().stopRefresh();
                        selectEuipmenPop.getXRefreshView().stopLoadMore();
                    }
                    ToastUtil.showToast(PublishAlsoInfoActilvity.this, "网络异常,请稍后再试");

                }
            }

            @Override
            public void onSuccess(String info) {
                Log.e("获取设备列表:", info);
                try {
                    // Stops both indicators before parsing, so the pop no longer shows loading
                    // whatever the outcome.
                    if (selectEuipmenPop != null) {
                        selectEuipmenPop.getXRefreshView().stopRefresh();
                        selectEuipmenPop.getXRefreshView().stopLoadMore();
                    }

                    JSONObject object = new JSONObject(info);
                    String result = object.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        // Only a refresh clears the list. A load-more appends the new page after
                        // the rows already held.
                        if (!isLoadMore) {
                            euipmentBeenList.clear();
                        }


                        JSONObject jsonData = object.getJSONObject("data");
                        JSONArray jsonArray = jsonData.getJSONArray("shopEquipment");

                        // Each field is read with getString, so a missing key throws into the
                        // catch. Any items added before that stay in the list.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject indexObj = jsonArray.getJSONObject(i);
                            EuipmentBeen euipmentBeen = new EuipmentBeen();
                            euipmentBeen.equipmenArea = indexObj.getString("equipmenArea");
                            euipmentBeen.equipmentDesc = indexObj.getString("equipmentDesc");
                            euipmentBeen.equipmentUrl = indexObj.getString("equipmentUrl");
                            euipmentBeen.equipmentName = indexObj.getString("equipmentName");
                            euipmentBeen.shopId = indexObj.getString("shopId");
                            euipmentBeen.equipmentId = indexObj.getString("equipmentId");
                            euipmentBeen.isEnable = indexObj.getString("isEnable");
                            euipmentBeen.equipmentParameter = indexObj.getString("equipmentParameter");

                            euipmentBeenList.add(euipmentBeen);
                        }
                        // The pop is created once and reused. Later pages call setData on the same
                        // instance.
                        if (selectEuipmenPop == null) {
                            selectEuipmenPop = new SelectEuipmenPop(PublishAlsoInfoActilvity.this);
                        }
                        // Re-attached on every response. A pick replaces tempEuipmentBeenList with
                        // the pop's list and redraws all monitor rows from it, numbered from 0.
                        selectEuipmenPop.setOnResultSelect(new SelectEuipmenPop.OnResultSelect() {
                            @Override
                            public void OnResultData(ArrayList<EuipmentBeen> euipmentBeenArrayList) {
                                tempEuipmentBeenList = euipmentBeenArrayList;

                                monitorLinearLayout.removeAllViews();

                                for (int i = 0; i < tempEuipmentBeenList.size(); i++) {
                                    EuipmentBeen euipmentBeen = tempEuipmentBeenList.get(i);
                                    MonitorLayout monitorLayout = new MonitorLayout(PublishAlsoInfoActilvity.this);
                                    monitorLayout.setData(euipmentBeen, i);
                                    monitorLinearLayout.addView(monitorLayout);
                                }
                            }
                        });
                        // The pop's pull-to-refresh and load-more come back into this method with
                        // the same anchor view, which keeps paging in pageNo here.
                        selectEuipmenPop.setOnResultData(new SelectEuipmenPop.OnResultLoad() {
                            @Override
                            public void OnResultRefresh() {
                                requestEquipment(false, view);
                            }

                            @Override
                            public void OnResultLoadMore() {
                                requestEquipment(true, view);
                            }
                        });
                        // Hands over the whole accumulated list and shows the pop again, even when
                        // it is already open after a load-more.
                        selectEuipmenPop.setData(euipmentBeenList);
                        selectEuipmenPop.show(view);
                    } else {
                        String title = object.optString("title");
                        ToastUtil.showToast(PublishAlsoInfoActilvity.this, title);
                    }

                } catch (JSONException e) {
                    if (selectEuipmenPop != null) {
                        selectEuipmenPop.getXRefreshView().stopRefresh();
                        selectEuipmenPop.getXRefreshView().stopLoadMore();
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Declared after the methods but injected like the others. setData and the back paths depend
     * on them being bound.
     */
    @InjectView(R.id.tel_com_edit)
    EditText telComEdit;
    @InjectView(R.id.address_com_edit)
    EditText addressComEdit;
    @InjectView(R.id.origin_edit)
    EditText originEdit;


    /**
     * A single handler for the three click sources, chosen by view id. The view argument is also
     * the anchor for the equipment pop.
     */
    @OnClick({R.id.back_button, R.id.next_button, R.id.monitor_show_layout})
    public void onViewClicked(@NonNull View view) {
        switch (view.getId()) {
            // Same result as onBackPressed, taking the text from the edits at the moment of the
            // click.
            case R.id.back_button:
                //上一步
                String name = companyText.getText().toString().trim();
                String address = addressEdit.getText().toString().trim();
                String distributor = distributorEdit.getText().toString().trim();
                String adressCom = addressComEdit.getText().toString().trim();
                String telCom = telComEdit.getText().toString().trim();

                String origin = originEdit.getText().toString().trim();
                String country = countryEdit.getText().toString().trim();
                String port = portEdit.getText().toString().trim();
                String shippingEdit_ = shippingEdit.getText().toString().trim();//运输方式
                String importEdit_ = importEdit.getText().toString().trim();//进口口岸
                String warehouseEdit_ = warehouseEdit.getText().toString().trim();//保税仓
                String countryOriginEdit_ = countryOriginEdit.getText().toString().trim();//原产地
                String logicEdit_ = logicEdit.getText().toString().trim();//物流企业
                String logitNumberEdit_ = logitNumberEdit.getText().toString().trim();//物流单号
                String quarantineNumberEdit_ = quarantineNumberEdit.getText().toString().trim();
                String customsNumberEdit_ = customsNumberEdit.getText().toString().trim();
                String organizationNumberEdit_ = organizationNumberEdit.getText().toString().trim();
                String dateEdit_ = dateEdit.getText().toString().trim();

                if (isFirst) {
                    qualityFileBeenList.remove(qualityFileBeenList.size() - 1);
                    credentialsFileBeenList.remove(credentialsFileBeenList.size() - 1);
                    productFileBeenList.remove(productFileBeenList.size() - 1);
                    isFirst = false;
                }
                Intent intent = new Intent();
                intent.putExtra("artCompany", name);
                intent.putExtra("lauchAddress", address);
                intent.putExtra("salesMan", distributor);
                intent.putExtra("qualityFileBeenList", qualityFileBeenList);
                intent.putExtra("credentialsFileBeenList", credentialsFileBeenList);
                intent.putExtra("productFileBeenList", productFileBeenList);
                intent.putExtra("pakingBeenList", pakingBeenList);
                intent.putExtra("shopProductLoation", shopProductLoation);
                intent.putExtra("shopProductAdress", shopProductAdress);
                intent.putExtra("productionBeenList", productionBeenList);

                intent.putExtra("position", position);
                intent.putExtra("adressCom", adressCom);
                intent.putExtra("telCom", telCom);
                intent.putExtra("content", content);
                intent.putExtra("featureFileBeenList", featureFileBeenList);

                intent.putExtra("origin", origin);
                intent.putExtra("country", country);
                intent.putExtra("port", port);
                intent.putExtra("shipping", shippingEdit_);
                intent.putExtra("imports", importEdit_);
                intent.putExtra("warehouse", warehouseEdit_);
                intent.putExtra("countryOrigin", countryOriginEdit_);
                intent.putExtra("logic", logicEdit_);
                intent.putExtra("logitNumber", logitNumberEdit_);
                intent.putExtra("quarantineNumber", quarantineNumberEdit_);
                intent.putExtra("customsNumber", customsNumberEdit_);
                intent.putExtra("organizationNumber", organizationNumberEdit_);
                intent.putExtra("date", dateEdit_);

                intent.putExtra("euipmentBeenList", tempEuipmentBeenList);
                intent.putExtra("soilChecked", soilChecked);
                intent.putExtra("eumpChecked", eumpChecked);
                intent.putExtra("monitorBeenList", monitorBeenList);
                intent.putExtra("soilBeenList", soilBeenList);
                intent.putExtra("atmosphereBeenList", atmosphereBeenList);
                intent.putExtra("temperatureBeenList", temperatureBeenList);
                intent.putExtra("humodityBeenList", humodityBeenList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Validates the form and submits it. The map screen only opens after the server
            // accepts it.
            case R.id.next_button:
                //下一步
                goMap();
                break;
            // Always starts from the first page when the row is tapped, and anchors the pop on
            // this row.
            case R.id.monitor_show_layout:

                requestEquipment(false, view);
                break;
        }
    }

    /**
     * Submits the product and its traceability data in one form, then opens the map step on
     * success. The edits are read into fields first, then four required values are checked in
     * order, and only the first missing one is reported. When monitoring is visible, at least one
     * selected device is required. The request builds the equipment JSON and the file JSON, which
     * covers five file types. The reply supplies the shopProductId that is passed on.
     */
    private void goMap() {
        String name = companyText.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String distributor = distributorEdit.getText().toString().trim();
        String adressCom = addressComEdit.getText().toString().trim();
        String telCom = telComEdit.getText().toString().trim();

        // Written to fields rather than locals, so the Intent built in the success callback
        // carries the typed values.
        originCountry = originEdit.getText().toString().trim();
        shippingCountry = countryEdit.getText().toString().trim();
        loadingPort = portEdit.getText().toString().trim();
        shippingType = shippingEdit.getText().toString().trim();
        importPort = importEdit.getText().toString().trim();
        bondedWarehouse = warehouseEdit.getText().toString().trim();
        originPlace = countryOriginEdit.getText().toString().trim();
        logisticsName = logicEdit.getText().toString().trim();
        logisticsNo = logitNumberEdit.getText().toString().trim();
        quarantineNo = quarantineNumberEdit.getText().toString().trim();
        customsNo = customsNumberEdit.getText().toString().trim();
        inspectionOrg = organizationNumberEdit.getText().toString().trim();
        inspectionDate = dateEdit.getText().toString().trim();

        if (StringFormatUtil.isStringEmpty(address)) {
            showMessage("请输入投放地区");
            return;
        }
        if (StringFormatUtil.isStringEmpty(distributor)) {
            showMessage("请输入经销商");
            return;
        }
        if (StringFormatUtil.isStringEmpty(adressCom)) {
            showMessage("请输入经销商地址");
            return;
        }
        if (StringFormatUtil.isStringEmpty(telCom)) {
            showMessage("请输入经销商电话");
            return;
        }
        // Uses the row's visibility, which follows the monitor switch. With monitoring on and
        // nothing picked, nothing is sent.
        if (monitorshowLayout.getVisibility() == View.VISIBLE) {
            //表明要监控
            if (tempEuipmentBeenList.size() == 0) {
                showMessage("请选择需要展示的视频源");
                return;
            }
        }


        FormBody.Builder builder = new FormBody.Builder();
        builder.add("shopId", BaseCompanyData.getInstance(getApplicationContext()).shopId);
        // A republish posts without shopProductId. Otherwise any known id is sent, including one
        // stored by an earlier successful submit on this screen.
        if (!isRePublish) {
            if (!StringFormatUtil.isStringEmpty(shopProductId)) {
                builder.add("shopProductId", shopProductId);
            }
        }

        builder.add("shopProductSecurity", name);
        builder.add("shopProductPut", address);
        builder.add("shopProductDealer", distributor);
        builder.add("isEnable", "1");
        builder.add("createUser", "");
        builder.add("productTypeId", productTypeId);
        // Qualified with the class name because the local name holds the company text. This is the
        // product name from the earlier step.
        builder.add("shopProductName", PublishAlsoInfoActilvity.this.name);
        // The first non-video entry of the product media, or "" when there is none.
        builder.add("shopProductImg", getPath());
        builder.add("shopProductDes", abbreviation);
        builder.add("shopProductIntr", introduce);
        builder.add("shopProductPrice", price);
        builder.add("shopProductSpec", unit);
        builder.add("shopProductBrand", brand);
        // Qualified because the local address holds the launch area. This is the place value from
        // the earlier step.
        builder.add("shopProductPlace", PublishAlsoInfoActilvity.this.address);
        builder.add("shopProductPeriod", date);
        builder.add("shopProductBar", code);
        builder.add("shopProductSale", number);
        builder.add("shopProductTime", "");
        builder.add("dealerAddress", adressCom);
        builder.add("dealerTelNo", telCom);
        builder.add("shopProductPeriodUnit", dateUnit);

        builder.add("originCountry", originCountry);
        builder.add("shippingCountry", shippingCountry);
        builder.add("loadingPort", loadingPort);
        builder.add("shippingType", shippingType);
        builder.add("importPort", importPort);
        builder.add("bondedWarehouse", bondedWarehouse);
        builder.add("originPlace", originPlace);
        builder.add("quarantineNo", quarantineNo);
        builder.add("customsNo", customsNo);
        builder.add("inspectionOrg", inspectionOrg);
        builder.add("inspectionDate", inspectionDate);

        builder.add("logisticsName", logisticsName);
        builder.add("logisticsNo", logisticsNo);
        builder.add("isClimate", soilChecked);
        // One entry per selected device, with sortNumber equal to its position in the selection
        // and isEnable equal to eumpChecked.
        JSONArray euipArray = new JSONArray();
        for (int i = 0; i < tempEuipmentBeenList.size(); i++) {
            EuipmentBeen euipmentBeen = tempEuipmentBeenList.get(i);
            JSONObject euipObj = new JSONObject();
            try {
                euipObj.put("checkType", "01");
                euipObj.put("checkUrl", euipmentBeen.equipmentUrl);
                euipObj.put("sortNumber", i);
                euipObj.put("isEnable", eumpChecked);
                euipObj.put("equipmentId", euipmentBeen.equipmentId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            euipArray.put(euipObj);
        }

        // Sent only when something is selected and the switch is on. With the switch off, the
        // selection is dropped from the request.
        if (euipArray.length() > 0) {
            if (eumpChecked.equals("Y")) {
                builder.add("productCheckList", euipArray.toString());
            }
        }


        // Every file goes into one array, told apart by productFileType: 01 product media, 02
        // inspection, 03 certificate, 04 certification, 05 detail. Each group numbers sortNumber
        // from 0.
        JSONArray jsonArray = new JSONArray();
        try {
            // Stops before the last entry, which is the trailing slot. For example, [A, B, slot]
            // sends A and B with sortNumber 0 and 1.
            for (int i = 0; i < publishInfoFileBeenList.size() - 1; i++) {
                PublishInfoFileBeen publishInfoFileBeen = publishInfoFileBeenList.get(i);

                JSONObject object = new JSONObject();
                object.put("imgWidth", "");
                object.put("imgHeight", "");
                object.put("productFileType", "01");
                object.put("sortNumber", i);
                object.put("productFileUrl", publishInfoFileBeen.url);
                // Image entries are marked 01 and anything else 02. The three image lists below
                // always send 01.
                if (publishInfoFileBeen.isImage) {
                    object.put("productUrlType", "01");
                } else {
                    object.put("productUrlType", "02");
                }
                jsonArray.put(object);
            }
            for (int i = 0; i < qualityFileBeenList.size() - 1; i++) {
                QualityFileBeen qualityFileBeen = qualityFileBeenList.get(i);

                JSONObject object = new JSONObject();
                object.put("imgWidth", "");
                object.put("imgHeight", "");
                object.put("productFileType", "02");
                object.put("productFileUrl", qualityFileBeen.url);
                object.put("sortNumber", i);
                object.put("productUrlType", "01");
                jsonArray.put(object);
            }

            for (int i = 0; i < credentialsFileBeenList.size() - 1; i++) {
                CredentialsFileBeen credentialsFileBeen = credentialsFileBeenList.get(i);

                JSONObject object = new JSONObject();
                object.put("imgWidth", "");
                object.put("imgHeight", "");
                object.put("productFileType", "03");
                object.put("productFileUrl", credentialsFileBeen.url);
                object.put("sortNumber", i);
                object.put("productUrlType", "01");
                jsonArray.put(object);
            }

            for (int i = 0; i < productFileBeenList.size() - 1; i++) {
                ProductFileBeen productFileBeen = productFileBeenList.get(i);

                JSONObject object = new JSONObject();
                object.put("imgWidth", "");
                object.put("imgHeight", "");
                object.put("productFileType", "04");
                object.put("productFileUrl", productFileBeen.url);
                object.put("sortNumber", i);
                object.put("productUrlType", "01");

                jsonArray.put(object);
            }

            // Not trimmed by one. The loop stops entirely at the first entry with an empty url, so
            // entries after it are not sent.
            for (int i = 0; i < publishInfoDetaileBeenList.size(); i++) {
                PublishInfoDetaileBeen publishInfoDetaileBeen = publishInfoDetaileBeenList.get(i);
                if (StringFormatUtil.isStringEmpty(publishInfoDetaileBeen.url)) {
                    break;
                }
                JSONObject object = new JSONObject();
                object.put("imgWidth", "");
                object.put("imgHeight", "");
                object.put("productFileType", "05");
                object.put("productFileUrl", publishInfoDetaileBeen.url);
                object.put("sortNumber", i);
                if (publishInfoDetaileBeen.isImage) {
                    object.put("productUrlType", "01");
                } else {
                    object.put("productUrlType", "02");
                }
                object.put("productFileLink", publishInfoDetaileBeen.link);

                jsonArray.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.add("productFileList", jsonArray.toString());

        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.ADD_USER_PRODUCT_A, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                if (isNetError) {

                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");

                }
            }

            @Override
            public void onSuccess(String info) {
                Log.e("添加用户商品信息:", info);
                try {
                    JSONObject object = new JSONObject(info);
                    String result = object.optString("result");

                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonData = object.getJSONObject("data");
                        // Kept in the field so the Intent below carries it. A later submit from
                        // this screen sends it back unless isRePublish is set.
                        shopProductId = jsonData.getString("shopProductId");

                        Intent intent = new Intent(PublishAlsoInfoActilvity.this, PublishMapActivity.class);
                        intent.putExtra("name", PublishAlsoInfoActilvity.this.name);
                        intent.putExtra("shopProductId", shopProductId);
                        intent.putExtra("abbreviation", abbreviation);
                        intent.putExtra("introduce", introduce);
                        intent.putExtra("price", price);
                        intent.putExtra("unit", unit);
                        intent.putExtra("company", company);
                        intent.putExtra("brand", brand);
                        intent.putExtra("clazz", clazz);
                        intent.putExtra("address", PublishAlsoInfoActilvity.this.address);
                        intent.putExtra("date", date);
                        intent.putExtra("code", code);
                        intent.putExtra("number", number);
                        intent.putExtra("publishInfoFileBeenList", publishInfoFileBeenList);

                        // These are the locals from the top of goMap: company text, launch area
                        // and distributor. They are not the same-named fields.
                        intent.putExtra("artCompany", name);
                        intent.putExtra("lauchAddress", address);
                        intent.putExtra("salesMan", distributor);
                        intent.putExtra("qualityFileBeenList", qualityFileBeenList);
                        intent.putExtra("credentialsFileBeenList", credentialsFileBeenList);
                        intent.putExtra("productFileBeenList", productFileBeenList);

                        intent.putExtra("shopProductLoation", shopProductLoation);
                        intent.putExtra("shopProductAdress", shopProductAdress);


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

                        intent.putExtra("euipmentBeenList", tempEuipmentBeenList);
                        intent.putExtra("isClimate", soilChecked);

                        // The request code 27201 is matched in onActivityResult, which takes the
                        // map step's values back.
                        startActivityForResult(intent, 27201);
                    } else {
                        String title = object.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Skips videos so the cover is an image. For example, video, img1, img2 gives img1. An empty
     * list or all videos gives "".
     */
    private String getPath() {
        for (int i = 0; i < publishInfoFileBeenList.size(); i++) {
            PublishInfoFileBeen publishInfoFileBeen = publishInfoFileBeenList.get(i);
            if (!MediaFileUtil.isVideoFileType(publishInfoFileBeen.url)) {
                return publishInfoFileBeen.url;
            }
        }
        return "";
    }

    /**
     * Runs after the base class finishes the permission request. A false flag shows the picker pop
     * at the saved anchor. A true flag opens a dialog whose positive button takes the user to this
     * app's system settings page.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void getPermissions(boolean isSucess) {
        super.getPermissions(isSucess);
        if (!isSucess) {
            if (takePop == null) {
                takePop = new TakePop(this);
            }
            // The pop receives the limit 5 and the current list size including the trailing slot.
            takePop.setMax(size, length);
            takePop.show(view);
        } else {
            new AlertDialog.Builder(PublishAlsoInfoActilvity.this).setMessage("请开启照相机权限").setPositiveButton("设置", new DialogInterface.OnClickListener() {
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

    /**
     * Only RESULT_OK is handled. 1700 sends the camera's single picture path and 1702 sends the
     * album selection list, and both go through sendFile. 27201 restores the values the map step
     * changed, so a later submit or return carries them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {


            if (requestCode == 1700) {
                //来自相机的图片
                String path = TakePictureUtil.getPicturePath();
                ArrayList<String> list = new ArrayList<>();
                list.add(path);
                sendFile(list);
            }
            if (requestCode == 1702) {
                //来自相册的图片
                ArrayList<String> list = data.getStringArrayListExtra("selectItems");
                sendFile(list);
            }
            if (requestCode == 27201) {
                shopProductLoation = data.getStringExtra("mapPath");
                shopProductAdress = data.getStringExtra("address");
                productionBeenList = data.getParcelableArrayListExtra("productionBeenList");
                position = data.getIntExtra("position", 0);
                pakingBeenList = data.getParcelableArrayListExtra("pakingBeenList");
                content = data.getStringExtra("content");
                featureFileBeenList = data.getParcelableArrayListExtra("featureFileBeenList");
            }
        }
    }

    /**
     * Checks the whole batch first and refuses all of it if any video is over 50 MB. Integer
     * division floors the size, so a 52,000,000-byte file counts as 49 and passes. A 53 MB file
     * counts as 53 and is refused. Uploading then starts at index 0.
     */
    public void sendFile(ArrayList<String> list) {
        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i);
            if (MediaFileUtil.isVideoFileType(item)) {
                long length = new File(item).length() / 1024 / 1024;
                if (length > 50) {
                    ToastUtil.showToast(this, "请上传小于50M的视频");
                    return;
                }
            }
        }
        showLoad();
        currentPosition = 0;
        sendPictrue(currentPosition, list);
    }

    /**
     * Uploads one file and, on success, starts the next. The batch therefore stays in order, and
     * only one upload runs at a time. Videos go as they are, and images are re-encoded to about
     * 800 KB. If compression fails, the rest of the batch is abandoned.
     */
    private void sendPictrue(int currentPosition_, ArrayList<String> list) {
        String item = list.get(currentPosition_);
        File file = MediaFileUtil.isVideoFileType(item) ? new File(item) : compressImageToSD(item, 800);
        if (file == null) {
            showMessage("图片处理失败");
            dismissLoad();
            return;
        }
        String path = file.getPath();

        // The callbacks switch to the UI thread before touching lists, adapters or the loading
        // dialog.
        new UploadHelper(new UploadHelper.OnOssResult() {
            @Override
            public void onResultSuccess(String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented first, so it equals the number of finished uploads. The end
                        // check below compares it with the batch size.
                        currentPosition += 1;
                        switch (type) {
                            case "1":

                                // With real files present, the URL goes just before the trailing
                                // slot. Otherwise it goes at currentPosition-1. For example,
                                // [slot] becomes [A, slot] after the first upload, then [A, B,
                                // slot] after the second.
                                if (qualityFileBeenList.size() > 1) {
                                    QualityFileBeen qualityFileBeen = new QualityFileBeen();
                                    qualityFileBeen.isUpload = false;
                                    qualityFileBeen.url = url;
                                    qualityFileBeenList.add(qualityFileBeenList.size() - 1, qualityFileBeen);
                                } else {
                                    QualityFileBeen qualityFileBeen = new QualityFileBeen();
                                    qualityFileBeen.isUpload = false;
                                    qualityFileBeen.url = url;
                                    qualityFileBeenList.add(currentPosition - 1, qualityFileBeen);
                                }

                                qualityFileAdapter.setData(qualityFileBeenList);
                                qualityFileAdapter.notifyDataSetChanged();
                                // Closes the loading dialog after the last file. Otherwise it
                                // sends the next file in the batch.
                                if (currentPosition >= list.size()) {
                                    dismissLoad();
                                } else {
                                    sendPictrue(currentPosition, list);
                                }
                                break;
                            case "2":
                                if (credentialsFileBeenList.size() > 1) {
                                    CredentialsFileBeen credentialsFileBeen = new CredentialsFileBeen();
                                    credentialsFileBeen.isUpload = false;
                                    credentialsFileBeen.url = url;
                                    credentialsFileBeenList.add(credentialsFileBeenList.size() - 1, credentialsFileBeen);
                                } else {
                                    CredentialsFileBeen credentialsFileBeen = new CredentialsFileBeen();
                                    credentialsFileBeen.isUpload = false;
                                    credentialsFileBeen.url = url;
                                    credentialsFileBeenList.add(currentPosition - 1, credentialsFileBeen);
                                }

                                credentialsFileAdapter.setData(credentialsFileBeenList);
                                credentialsFileAdapter.notifyDataSetChanged();
                                if (currentPosition >= list.size()) {
                                    dismissLoad();
                                } else {
                                    sendPictrue(currentPosition, list);
                                }
                                break;
                            case "3":
                                if (productFileBeenList.size() > 1) {
                                    ProductFileBeen productFileBeen = new ProductFileBeen();
                                    productFileBeen.isUpload = false;
                                    productFileBeen.url = url;
                                    productFileBeenList.add(productFileBeenList.size() - 1, productFileBeen);
                                } else {
                                    ProductFileBeen productFileBeen = new ProductFileBeen();
                                    productFileBeen.isUpload = false;
                                    productFileBeen.url = url;
                                    productFileBeenList.add(currentPosition - 1, productFileBeen);
                                }

                                productFileAdapter.setData(productFileBeenList);
                                productFileAdapter.notifyDataSetChanged();
                                if (currentPosition >= list.size()) {
                                    dismissLoad();
                                } else {
                                    sendPictrue(currentPosition, list);
                                }
                                break;

                        }
                    }
                });

            }

            @Override
            public void onResultFaile(final ClientException e, final ServiceException e1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            showMessage("网络异常，请检查网络");
                        }
                        if (e1 != null) {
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

        // Starts the upload of the prepared path. The results arrive through the listener passed
        // to UploadHelper above.
        UploadHelper.uploadPortrait(path);
    }

    /**
     * Re-encodes an image as JPEG to roughly kb kilobytes and writes it to a timestamped file in
     * the temp cache folder. It returns null if decoding or writing fails. The quality-100 size
     * sets the starting quality through fold = size/kb, using integer division. For example, 3000
     * KB / 800 gives 3, so quality starts at 50, and 4500 KB gives 5, so it starts at 25. The loop
     * then steps down by 10 while the output is larger than kb. An image already within kb is
     * saved at quality 100.
     */
    public File compressImageToSD(String pathIn, long kb) {
        Bitmap bitmap;
        bitmap = BitmapFactory.decodeFile(pathIn);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 90;
        int size = baos.toByteArray().length / 1024;
        long fold = (size / kb);
        if (fold > 5) {
            quality = 20;
        } else if (fold > 4) {
            quality = 25;
        } else if (fold > 3) {
            quality = 30;
        } else if (fold > 2) {
            quality = 50;
        }
        // The loop stops when quality reaches 0 or below. Starting at 25, it encodes at 25, 15 and
        // 5, then stops, even if the result is still larger than kb.
        while (baos.toByteArray().length / 1024 > kb && quality > 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        File dirs = new File(LocalCacheUtil.getLocalPath(this), "temp");
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        String f = System.currentTimeMillis() + ".jpg";
        File fileImage = new File(dirs, f);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileImage);
            int size1 = isBm.available();
            // The buffer holds the whole encoded image, so one read copies it all and the next
            // read ends the loop.
            byte[] buffer = new byte[isBm.available()];
            int lenght = 0;
            while ((lenght = isBm.read(buffer, 0, size1)) != -1) {
                fos.write(buffer, 0, lenght);
            }
            fos.flush();
            fos.close();
            isBm.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileImage;
    }

    /**
     * Limits the inspection list to 5 real files. Real files are counted as size-1 because of the
     * trailing slot, so a list of 6 entries is refused. The anchor and limits are saved before
     * requesting permissions, because getPermissions uses them to show the picker.
     */
    @Override
    public void takPicture(View view) {
        size = 5;
        length = qualityFileBeenList.size();
        this.view = view;
        if (5 - (qualityFileBeenList.size() - 1) == 0) {
            showMessage("检验报告图片最多上传5张");
            return;
        }
        // Set only after the limit check, so a refused tap does not change which list the next
        // upload fills.
        type = "1";
        requestPermissions(permissions);

    }

    /**
     * The same flow for certificate images. It allows 5 real files and marks type "2" for the
     * upload callback.
     */
    @Override
    public void tackCredentialsPicture(View view) {
        size = 5;
        length = credentialsFileBeenList.size();
        this.view = view;
        if (5 - (credentialsFileBeenList.size() - 1) == 0) {
            showMessage("证书图片最多上传5张");
            return;
        }
        type = "2";
        requestPermissions(permissions);
    }

    /**
     * The same flow for certification images. It allows 5 real files and marks type "3" for the
     * upload callback.
     */
    @Override
    public void tackProductPicture(View view) {
        size = 5;
        length = productFileBeenList.size();
        this.view = view;
        if (5 - (productFileBeenList.size() - 1) == 0) {
            showMessage("产品认证图片最多上传5张");
            return;
        }
        type = "3";
        requestPermissions(permissions);
    }
}
