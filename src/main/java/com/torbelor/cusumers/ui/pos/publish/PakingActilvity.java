/*
 * Collects the packaging steps for a product and either sends them to the server or passes all
 * gathered data on to a preview screen. Product, trace, logistics and environment data arrive as
 * intent extras from earlier screens. previewData turns some of them into key/value rows, and
 * setData shows one PakingLayout per PakingBeen inside linearLayout. Each layout gets the shared
 * pakingBeenList and pakingFileDataAdapterList, and reports back through onRsultView so the
 * activity can request media permissions and open the capture popup. On leaving, the possibly
 * edited pakingBeenList is returned to the caller as the activity result.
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
import com.torbelor.cusumers.ui.house.publish.ConfrimActivity;
import com.torbelor.cusumers.ui.ordinary.home.been.EuipmentBeen;
import com.torbelor.cusumers.ui.ordinary.user.popwindow.TakePhotoandVideoProductPop;
import com.torbelor.cusumers.ui.pos.preview.PreviewActivity;
import com.torbelor.cusumers.ui.pos.preview.been.LogicDataBeen;
import com.torbelor.cusumers.ui.pos.preview.been.SuperviseDataBeen;
import com.torbelor.cusumers.ui.pos.preview.been.TestDataBeen;
import com.torbelor.cusumers.ui.pos.publish.adapter.PakingFileDataAdapter;
import com.torbelor.cusumers.ui.pos.publish.been.AtmosphereBeen;
import com.torbelor.cusumers.ui.pos.publish.been.CredentialsFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.FeatureFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.HumodityBeen;
import com.torbelor.cusumers.ui.pos.publish.been.MonitorBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PakingBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PakingFileDataBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductDataBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductionBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PublishInfoDetaileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PublishInfoFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.QualityFileBeen;
import com.torbelor.cusumers.ui.pos.publish.been.SoilBeen;
import com.torbelor.cusumers.ui.pos.publish.been.TemperatureBeen;
import com.torbelor.cusumers.ui.pos.publish.been.TraceDataBeen;
import com.torbelor.cusumers.ui.pos.publish.view.PakingLayout;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PakingActilvity extends BaseLoginTitleActivity implements PakingLayout.onResultView {
    @InjectView(R.id.linear_layout)
    LinearLayout linearLayout;
    @InjectView(R.id.back_button)
    Button backButton;
    @InjectView(R.id.next_button)
    Button nextButton;
    @InjectView(R.id.add_text)
    TextView addText;
    /**
     * Product id from the earlier screen, sent with the packaging request in confrim.
     */
    String shopProductId;
    String name;
    String abbreviation;
    String introduce;
    String content;
    String price;
    String unit;
    String company;
    String brand;
    String clazz;
    String date;
    String code;
    String address;
    String number;
    String searchAddress;
    String dateUnit;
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
    String productDate;
    String artCompany;
    String lauchAddress;
    String salesMan;
    String adressCom;
    String telCom;
    /**
     * Capture popup, created on first use in getPermissions and reused after that.
     */
    TakePhotoandVideoProductPop takePhotoandVideoPop;
    /**
     * Anchor view for the capture popup, taken from the latest onRsultView call.
     */
    View view;
    ArrayList<PublishInfoDetaileBeen> publishInfoDetaileBeenList;
    ArrayList<FeatureFileBeen> featureFileBeenList;
    /**
     * These empty lists are replaced in getIntentData and can become null there when the extra is
     * absent.
     */
    ArrayList<PublishInfoFileBeen> publishInfoFileBeenList = new ArrayList<>();
    ArrayList<QualityFileBeen> qualityFileBeenList = new ArrayList<>();
    ArrayList<CredentialsFileBeen> credentialsFileBeenList = new ArrayList<>();
    ArrayList<ProductFileBeen> productFileBeenList = new ArrayList<>();
    ArrayList<ProductionBeen> productionBeenList = new ArrayList<>();
    ArrayList<PakingBeen> pakingBeenList = new ArrayList<>();
    /**
     * Static limits passed to the popup's setMax; this activity only reads them.
     */
    public static int size;
    public static int length;
    /**
     * Shared by reference with every PakingLayout created here.
     */
    ArrayList<PakingFileDataAdapter> pakingFileDataAdapterList = new ArrayList<>();
    ArrayList<ProductDataBeen> productDataBeenList = new ArrayList<>();
    ArrayList<TraceDataBeen> traceDataBeenList = new ArrayList<>();
    /**
     * Read from the intent and only handed back unchanged in the result intent.
     */
    boolean isAdd = false;
    /**
     * Guards the one-time trim of each bean's last file entry in onClickLeft and onBackPressed, so
     * a second exit path does not remove another entry.
     */
    boolean isFirst=true;
    boolean isFirst1=true;

    ArrayList<MonitorBeen> monitorBeenList = new ArrayList<>();
    ArrayList<SoilBeen> soilBeenList = new ArrayList<>();
    ArrayList<AtmosphereBeen> atmosphereBeenList = new ArrayList<>();
    ArrayList<TemperatureBeen> temperatureBeenList = new ArrayList<>();
    ArrayList<HumodityBeen> humodityBeenList = new ArrayList<>();
    /**
     * The next three lists are filled by previewData and are only forwarded to PreviewActivity.
     */
    ArrayList<LogicDataBeen> logicDataBeenArrayList = new ArrayList<>();
    ArrayList<SuperviseDataBeen> superviseDataBeenArrayList = new ArrayList<>();
    ArrayList<TestDataBeen> testDataBeenArrayList = new ArrayList<>();
    ArrayList<EuipmentBeen> euipmentBeenArrayList = new ArrayList<>();
    /**
     * Forwarded to the preview screen as received.
     */
    String isClimate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are injected before setData adds children to linearLayout, and
        // the intent is read before setData and previewData use the lists and strings it supplies.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paking);
        ButterKnife.inject(this);
        getIntentData();
        setData();
        previewData();
    }

    /**
     * Copies every extra into its field. getParcelableArrayListExtra returns null for a missing
     * key, so the list fields can end up null; setData handles that for pakingBeenList, while the
     * other lists are passed on as they are.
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
        isAdd = intent.getBooleanExtra("isAdd", false);
        adressCom = intent.getStringExtra("adressCom");
        telCom = intent.getStringExtra("telCom");
        dateUnit = intent.getStringExtra("dateUnit");
        publishInfoDetaileBeenList = intent.getParcelableArrayListExtra("publishInfoDetaileBeenList");
        featureFileBeenList = intent.getParcelableArrayListExtra("featureFileBeenList");
        content = intent.getStringExtra("content");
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
        euipmentBeenArrayList= intent.getParcelableArrayListExtra("euipmentBeenArrayList");
        isClimate=intent.getStringExtra("isClimate");

    }

    /**
     * Builds the key/value rows for the preview screen. Logistics, supervision and inspection rows
     * are added only for non-empty values. Product and trace rows are added every time, even when
     * a value is null. For example, if only originCountry and customsNo are set, the logistics
     * list gets one row and the supervision list gets one row.
     */
    private void previewData() {
        if (!StringFormatUtil.isStringEmpty(originCountry)) {
            LogicDataBeen logicDataBeen = new LogicDataBeen();
            logicDataBeen.key = "原产国（地区）";
            logicDataBeen.value = originCountry;
            logicDataBeenArrayList.add(logicDataBeen);
        }
        if (!StringFormatUtil.isStringEmpty(shippingCountry)) {
            LogicDataBeen logicDataBeen = new LogicDataBeen();
            logicDataBeen.key = "起运国（地区）";
            logicDataBeen.value = shippingCountry;
            logicDataBeenArrayList.add(logicDataBeen);
        }
        if (!StringFormatUtil.isStringEmpty(loadingPort)) {
            LogicDataBeen logicDataBeen = new LogicDataBeen();
            logicDataBeen.key = "装货港";
            logicDataBeen.value = loadingPort;
            logicDataBeenArrayList.add(logicDataBeen);
        }
        if (!StringFormatUtil.isStringEmpty(shippingType)) {
            LogicDataBeen logicDataBeen = new LogicDataBeen();
            logicDataBeen.key = "运输方式";
            logicDataBeen.value = shippingType;
            logicDataBeenArrayList.add(logicDataBeen);
        }
        if (!StringFormatUtil.isStringEmpty(importPort)) {
            LogicDataBeen logicDataBeen = new LogicDataBeen();
            logicDataBeen.key = "进口口岸";
            logicDataBeen.value = importPort;
            logicDataBeenArrayList.add(logicDataBeen);
        }
        if (!StringFormatUtil.isStringEmpty(bondedWarehouse)) {
            LogicDataBeen logicDataBeen = new LogicDataBeen();
            logicDataBeen.key = "保税仓";
            logicDataBeen.value = bondedWarehouse;
            logicDataBeenArrayList.add(logicDataBeen);
        }
        if (!StringFormatUtil.isStringEmpty(originPlace)) {
            LogicDataBeen logicDataBeen = new LogicDataBeen();
            logicDataBeen.key = "原产地";
            logicDataBeen.value = originPlace;
            logicDataBeenArrayList.add(logicDataBeen);
        }
        if (!StringFormatUtil.isStringEmpty(logisticsName)) {
            LogicDataBeen logicDataBeen = new LogicDataBeen();
            logicDataBeen.key = "物流公司";
            logicDataBeen.value = logisticsName;
            logicDataBeenArrayList.add(logicDataBeen);
        }
        if (!StringFormatUtil.isStringEmpty(logisticsNo)) {
            LogicDataBeen logicDataBeen = new LogicDataBeen();
            logicDataBeen.key = "物流单号";
            logicDataBeen.value = logisticsNo;
            logicDataBeenArrayList.add(logicDataBeen);
        }
        // Declaration numbers go to a separate list from the logistics rows, so the preview can
        // group them apart.
        if (!StringFormatUtil.isStringEmpty(quarantineNo)) {
            SuperviseDataBeen superviseDataBeen = new SuperviseDataBeen();
            superviseDataBeen.key = "检验检疫申报单号";
            superviseDataBeen.value = quarantineNo;
            superviseDataBeenArrayList.add(superviseDataBeen);
        }
        if (!StringFormatUtil.isStringEmpty(customsNo)) {
            SuperviseDataBeen superviseDataBeen = new SuperviseDataBeen();
            superviseDataBeen.key = "中国海关申报单号";
            superviseDataBeen.value = customsNo;
            superviseDataBeenArrayList.add(superviseDataBeen);
        }
        // Inspection organisation and date form a third group.
        if (!StringFormatUtil.isStringEmpty(inspectionOrg)) {
            TestDataBeen testDataBeen = new TestDataBeen();
            testDataBeen.key = "送检机构";
            testDataBeen.value = inspectionOrg;
            testDataBeenArrayList.add(testDataBeen);
        }
        if (!StringFormatUtil.isStringEmpty(inspectionDate)) {
            TestDataBeen testDataBeen = new TestDataBeen();
            testDataBeen.key = "送检时间";
            testDataBeen.value = inspectionDate;
            testDataBeenArrayList.add(testDataBeen);
        }
        // Nine product rows are added in a fixed order, whether or not each value was supplied.
        ProductDataBeen productDataBeen = new ProductDataBeen();
        productDataBeen.key = "产品品牌";
        productDataBeen.value = brand;
        productDataBeenList.add(productDataBeen);

        productDataBeen = new ProductDataBeen();
        productDataBeen.key = "产品产地";
        productDataBeen.value = address;
        productDataBeenList.add(productDataBeen);

        productDataBeen = new ProductDataBeen();
        productDataBeen.key = "保质期";
        productDataBeen.value = date;
        productDataBeenList.add(productDataBeen);

        productDataBeen = new ProductDataBeen();
        productDataBeen.key = "产品价格";
        // The currency suffix is added here, so price is expected to arrive as a bare number
        // string.
        productDataBeen.value = price + "元";
        productDataBeenList.add(productDataBeen);

        productDataBeen = new ProductDataBeen();
        productDataBeen.key = "产品规格";
        productDataBeen.value = unit;
        productDataBeenList.add(productDataBeen);

        productDataBeen = new ProductDataBeen();
        productDataBeen.key = "产品分类";
        productDataBeen.value = clazz;
        productDataBeenList.add(productDataBeen);

        productDataBeen = new ProductDataBeen();
        productDataBeen.key = "产品条码";
        productDataBeen.value = code;
        productDataBeenList.add(productDataBeen);

        productDataBeen = new ProductDataBeen();
        productDataBeen.key = "产品销量";
        productDataBeen.value = number;
        productDataBeenList.add(productDataBeen);

        productDataBeen = new ProductDataBeen();
        productDataBeen.key = "生产企业名称";
        productDataBeen.value = company;
        productDataBeenList.add(productDataBeen);


        // The four dealer and trace rows are also added without any emptiness check.
        TraceDataBeen traceDataBeen = new TraceDataBeen();
        traceDataBeen.key = "投放地区";
        traceDataBeen.value = lauchAddress;
        traceDataBeenList.add(traceDataBeen);

        traceDataBeen = new TraceDataBeen();
        traceDataBeen.key = "经销商";
        traceDataBeen.value = salesMan;
        traceDataBeenList.add(traceDataBeen);

        traceDataBeen = new TraceDataBeen();
        traceDataBeen.key = "经销商地址";
        traceDataBeen.value = adressCom;
        traceDataBeenList.add(traceDataBeen);

        traceDataBeen = new TraceDataBeen();
        traceDataBeen.key = "经销商电话";
        traceDataBeen.value = telCom;
        traceDataBeenList.add(traceDataBeen);
    }

    /**
     * Builds one PakingLayout per bean and passes each its index, the container, the shared bean
     * list and the adapter list. Only the bean at index 0 gets isFirst true; every later bean is
     * set to false, so a flag carried in from the intent is overwritten.
     */
    private void setData() {
        // With no beans, one blank bean is made and marked first, so the screen always opens with
        // at least one packaging step.
        if (pakingBeenList == null || pakingBeenList.size() == 0) {//如果没有
            pakingBeenList = new ArrayList<>();
            PakingLayout pakingLayout = new PakingLayout(PakingActilvity.this);
            PakingBeen been = new PakingBeen();
            been.isFirst=true;
            pakingLayout.setInterface(this);
            // setData receives the list before the bean is appended, so at that moment the list is
            // still empty while the index is 0.
            pakingLayout.setData(been, 0, linearLayout, pakingBeenList, pakingFileDataAdapterList);
            linearLayout.addView(pakingLayout);
            pakingBeenList.add(been);
        } else {
            // Reuses the beans passed in, so returning to this screen restores the earlier steps
            // in their saved order.
            for (int i = 0; i < pakingBeenList.size(); i++) {
                PakingBeen been = pakingBeenList.get(i);
                if (i == 0) {
                    PakingLayout pakingLayout = new PakingLayout(PakingActilvity.this);
                    been.isFirst=true;
                    pakingLayout.setInterface(this);
                    pakingLayout.setData(been, i, linearLayout, pakingBeenList, pakingFileDataAdapterList);
                    linearLayout.addView(pakingLayout);
                } else {
                    PakingLayout pakingLayout = new PakingLayout(PakingActilvity.this);
                    been.isFirst=false;
                    pakingLayout.setInterface(this);
                    pakingLayout.setData(been, i, linearLayout, pakingBeenList, pakingFileDataAdapterList);

                    linearLayout.addView(pakingLayout);
                }

            }
        }
    }

    /**
     * Called from the base class after requestPermissions. When the flag is false, the popup is
     * shown anchored on the view reported last, with the size and length limits. Otherwise a
     * dialog offers to open this app's settings page or to cancel.
     */
    @Override
    public void getPermissions(boolean isGrant) {
        super.getPermissions(isGrant);
        if (!isGrant) {
            if (takePhotoandVideoPop == null) {
                takePhotoandVideoPop = new TakePhotoandVideoProductPop(PakingActilvity.this);
            }
            takePhotoandVideoPop.setMax(size, length);
            takePhotoandVideoPop.show(view);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("请开启照相机权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package-scheme Uri tells the application details settings action
                            // which app's page to open.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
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
        }
    }

    /**
     * Results are passed to the child layout at the static position index, so the layout that
     * started the capture handles the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getChildAt returns null for an index outside the child range, so position must match an
        // existing layout.
        PakingLayout pakingLayout = (PakingLayout) linearLayout.getChildAt(position);
        pakingLayout.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Index into linearLayout of the PakingLayout that receives forwarded activity results.
     */
    public static int position;

    /**
     * The title-bar back action: trims once, then returns the beans and isAdd to the caller with
     * RESULT_OK and closes.
     */
    @Override
    public void onClickLeft() {
        if(isFirst){
            for(int i=0;i<pakingBeenList.size();i++){
                PakingBeen been=pakingBeenList.get(i);
                // Drops the last file entry of each bean, the same trailing entry that confrim
                // leaves out of the request. An empty list would make this index -1 and throw.
                been.pakingFileDataBeenList.remove(been.pakingFileDataBeenList.size()-1);
            }
            isFirst=false;
        }
        Intent intent = new Intent();
        // The list is returned as an extra, so the caller gets the beans as edited here, not the
        // ones it sent.
        intent.putExtra("pakingBeenList", pakingBeenList);
        intent.putExtra("isAdd", isAdd);
        PakingActilvity.this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The system back key follows the same steps as onClickLeft, so both exits return the same
     * result.
     */
    @Override
    public void onBackPressed() {
        if(isFirst){
            for(int i=0;i<pakingBeenList.size();i++){
                PakingBeen been=pakingBeenList.get(i);
                been.pakingFileDataBeenList.remove(been.pakingFileDataBeenList.size()-1);
            }
            isFirst=false;
        }
        Intent intent = new Intent();
        intent.putExtra("pakingBeenList", pakingBeenList);
        intent.putExtra("isAdd", isAdd);
        PakingActilvity.this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Only delegates; the right title slot is set to empty text in initTitle.
     */
    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        // The base title bar is set to this screen's heading, with the default back handling and
        // an empty right slot.
        setTitleMiddle("填写包装过程");
        setDefaultBack();
        setTitleRight("");
    }

    /**
     * Camera, storage and audio permissions requested together before capturing photos or video.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Callback from a PakingLayout that wants to capture media. The view is stored as the popup
     * anchor, and the permission request continues in getPermissions.
     */
    @Override
    public void onRsultView(View view) {
        this.view = view;
        requestPermissions(permissions);
    }

    /**
     * Handles the three bound views by id. Note that back_button opens the preview screen instead
     * of leaving this one.
     */
    @OnClick({R.id.back_button, R.id.next_button, R.id.add_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                // Passes every gathered list and field, including the rows from previewData and
                // the current packaging beans, to PreviewActivity. This screen stays on the back
                // stack.
                Intent intent = new Intent(PakingActilvity.this, PreviewActivity.class);
                intent.putExtra("publishInfoFileBeenList", publishInfoFileBeenList);
                intent.putExtra("productDataBeenList", productDataBeenList);
                intent.putExtra("traceDataBeenList", traceDataBeenList);
                intent.putExtra("qualityFileBeenList", qualityFileBeenList);
                intent.putExtra("credentialsFileBeenList", credentialsFileBeenList);
                intent.putExtra("productFileBeenList", productFileBeenList);
                intent.putExtra("searchAddress", searchAddress);
                intent.putExtra("productionBeenList", productionBeenList);
                intent.putExtra("pakingBeenList", pakingBeenList);
                intent.putExtra("publishInfoDetaileBeenList", publishInfoDetaileBeenList);
                intent.putExtra("featureFileBeenList", featureFileBeenList);
                intent.putExtra("content", content);

                intent.putExtra("monitorBeenList", monitorBeenList);
                intent.putExtra("soilBeenList", soilBeenList);
                intent.putExtra("atmosphereBeenList", atmosphereBeenList);
                intent.putExtra("temperatureBeenList", temperatureBeenList);
                intent.putExtra("humodityBeenList", humodityBeenList);

                intent.putExtra("logicDataBeenArrayList", logicDataBeenArrayList);
                intent.putExtra("superviseDataBeenArrayList", superviseDataBeenArrayList);
                intent.putExtra("testDataBeenArrayList", testDataBeenArrayList);

                intent.putExtra("euipmentBeenArrayList", euipmentBeenArrayList);
                intent.putExtra("isClimate",isClimate);

                // The product name is sent under the key productName, not name.
                intent.putExtra("productName",name);
                intent.putExtra("introduce",introduce);
                startActivity(intent);
                break;
            case R.id.next_button:
                confrim();
                break;
            case R.id.add_text:
                // Adds a new packaging step at the end of the container.
                PakingBeen pakingBeen = new PakingBeen();
                PakingLayout pakingLayout = new PakingLayout(PakingActilvity.this);
                pakingLayout.setInterface(this);
                // The index given is the list size before the add, which becomes the new bean's
                // index once it is appended on the next line; with two beans, the new one gets
                // index 2.
                pakingLayout.setData(pakingBeen, pakingBeenList.size(), linearLayout, pakingBeenList, pakingFileDataAdapterList);
                linearLayout.addView(pakingLayout);
                pakingBeenList.add(pakingBeen);
                break;
        }
    }

    /**
     * Checks each bean in order and stops at the first problem with one message. It then builds a
     * form with the shop id, product id, fixed isOver and wrapType codes, and a JSON array of
     * steps, and posts it.
     */
    private void confrim() {
        for (int i = 0; i < pakingBeenList.size(); i++) {
            PakingBeen pakingBeen = pakingBeenList.get(i);
            // A file list with exactly one entry counts as having no uploaded media, which matches
            // the request below leaving out each list's last entry.
            if (pakingBeen.pakingFileDataBeenList.size() == 1) {
                showMessage("请上传包装图片或视频");
                return;
            }
            if (StringFormatUtil.isStringEmpty(pakingBeen.name)) {
                showMessage("请输入包装名称");
                return;
            }
            if (StringFormatUtil.isStringEmpty(pakingBeen.operator)) {
                showMessage("请输入操作员");
                return;
            }
        }
        FormBody.Builder formBody = new FormBody.Builder();
        // shopId comes from the company data singleton, not from the intent.
        formBody.add("shopId", BaseCompanyData.getInstance(getApplicationContext()).shopId);
        formBody.add("shopProductId", shopProductId);
        formBody.add("isOver", "1");
        formBody.add("wrapType", "02");
        // Example: two beans whose file lists hold 3 and 1 entries give two step objects with
        // sortNumber 0 and 1, holding 2 and 0 file objects. That case cannot reach here, though,
        // because the check above rejects a list of size 1.
        JSONArray wrapInfoList = new JSONArray();

        try {
            for (int i = 0; i < pakingBeenList.size(); i++) {
                PakingBeen pakingBeen = pakingBeenList.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("wrapName", pakingBeen.name);
                jsonObject.put("wrapUser", pakingBeen.operator);
                jsonObject.put("wrapType", "02");
                // The step's position in the list is sent as its order.
                jsonObject.put("sortNumber", i);
                JSONArray wrapFileList = new JSONArray();
                // the last entry of each file list is skipped
                for (int j = 0; j < pakingBeen.pakingFileDataBeenList.size() - 1; j++) {
                    PakingFileDataBeen pakingFileDataBeen = pakingBeen.pakingFileDataBeenList.get(j);
                    JSONObject fileObject = new JSONObject();
                    // Image dimensions are sent as empty strings.
                    fileObject.put("imgWidth", "");
                    fileObject.put("imgHeight", "");
                    fileObject.put("sortNumber", j);

                    // Images are coded 01 and anything else 02; the same code is written to both
                    // wrapFileType and productUrlType.
                    if (pakingFileDataBeen.isImage) {
                        fileObject.put("wrapFileType", "01");
                    } else {
                        fileObject.put("wrapFileType", "02");
                    }
                    fileObject.put("wrapFileUrl", pakingFileDataBeen.url);

                    if (pakingFileDataBeen.isImage) {
                        fileObject.put("productUrlType", "01");
                    } else {
                        fileObject.put("productUrlType", "02");
                    }
                    wrapFileList.put(fileObject);
                }
                // JSONArray keeps a reference to the object, so the file list added on the next
                // line still appears in the array.
                wrapInfoList.put(jsonObject);
                jsonObject.put("wrapFileList", wrapFileList);
            }
        } catch (JSONException e) {
            // On a JSON error the loop stops, and the request is still sent with the steps built
            // so far.
            e.printStackTrace();
        }
        // The step array is sent as one serialized form field.
        formBody.add("wrapInfoList", wrapInfoList.toString());
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.ADD_USER_PRODUCT_C, formBody, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean ishowEorror) {
                // A network error toast appears only when HttpTool asks for it through the flag.
                if (ishowEorror) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("添加用户商品信息:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Success is decided by the result field matching CommonResult.RESULT_OK. Any
                    // other value shows the server's title text instead.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        showMessage("添加成功");
                        // clearProduct comes from the base class and runs before the confirmation
                        // screen is opened.
                        clearProduct();
                        Intent intent = new Intent(PakingActilvity.this, ConfrimActivity.class);
                        startActivity(intent);
                    } else {
                        // optString returns an empty string when the title is missing, so the
                        // toast can be blank.
                        String erroString = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), erroString);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }
}
