/*
 * Screen that collects a product's images or videos, name, category, spec and shelf-life, uploads
 * the media, and posts the product to the server. Picked media arrive through onActivityResult and
 * are checked in sendFile. They are then uploaded one at a time: sendPictrue and sendVideo hand
 * off to each other through the shared currentPosition index, and each success inserts an entry
 * into bindFileBeenList before its last entry. The category and shelf-life unit pickers fill
 * productClassBeen1 and dateCompanyText from lists loaded by requestClass, requestClassa and
 * requestDescData. goBind and the preview branch of onViewClicked read the same form fields and
 * the same media list, with the same checks.
 */
package com.torbelor.cusumers.ui.pos.bind;

import android.Manifest;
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
 * @Describe 创建新标
 */

public class BindNewLableActivity extends BaseLoginTitleActivity implements BindFileAdapter.OnResultTackPicTure {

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
    @InjectView(R.id.date_company)
    TextView dateCompanyText;
    @InjectView(R.id.more)
    ImageView moreImage;
    @InjectView(R.id.data_layout)
    LinearLayout dataLayout;
    @InjectView(R.id.name_edit)
    EditText nameEdit;
    /**
     * Media shown in the grid. The code treats the last entry as not an uploaded file: a size of 1
     * counts as nothing uploaded, and the upload JSON stops before the last index.
     */
    ArrayList<BindFileBeen> bindFileBeenList = new ArrayList<>();
    BindFileAdapter bindFileAdapter;
    SelectPhotoPop selectPhotoPop;

    Thread thread;
    /**
     * Index into the batch passed to sendFile; every upload callback of that batch advances it and
     * uses it to choose the next file.
     */
    int currentPosition;
    /**
     * Gives year, month, day, hour and minute, each followed by its Chinese unit character.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
    SelectClassPop selectClassPop;

    /**
     * Top-level categories, replaced on each requestClass success.
     */
    List<ProductClassBeen> productClassBeenList = new ArrayList<>();
    /**
     * Children of the main category that was loaded last, replaced on each requestClassa success.
     */
    List<ProductClassBeen> productClassBeenList1 = new ArrayList<>();
    /**
     * The child category picked in the popup; its productTypeId is what preview and goBind send.
     */
    ProductClassBeen productClassBeen1;
    TimePickerView pvTime;
    /**
     * True when a child reload was started by a main-category tap inside the popup, which keeps
     * requestClassa from calling show again.
     */
    boolean isSelectMain = false;
    ProductDateAdapter productDateAdapter;
    /**
     * Anchor view saved by takPicture and used by getPermissions to place the photo popup.
     */
    View view;
    /**
     * Shelf-life unit options, filled once by requestDescData and listed by showDateSelect.
     */
    List<ProductDateBeen> productDateBeenList = new ArrayList<>();

    /**
     * Requested together in takPicture; the photo popup opens from getPermissions when they are
     * not refused.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * ButterKnife.inject must run before setData, because setData uses pictrueGridView, which the
     * injection assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_new_lable);
        ButterKnife.inject(this);
        setData();
        requestDescData();
    }

    /**
     * Loads the shelf-life unit choices for the dictionary number it sends, appending one
     * ProductDateBeen per dictionariesdetail entry. The list is not cleared first, and onCreate is
     * the only caller shown.
     */
    private void requestDescData() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("dictionariesNo", "DIC00000033");
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_DESC_PRODUCT, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException error, boolean isNetError) {
                // Only network errors get a toast; other failures pass silently.
                if (isNetError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.e("查询保质期单位:", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        // getJSONObject and getJSONArray throw when data or dictionariesdetail is
                        // missing; that is caught below, and entries added before a failing one
                        // stay in the list.
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("dictionariesdetail");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ProductDateBeen productDateBeen = new ProductDateBeen();
                            productDateBeen.dictionariesdetailDesc = jsonArray.getJSONObject(i).getString("dictionariesdetailDesc");
                            productDateBeenList.add(productDateBeen);
                        }
                    } else {
                        // A non-OK result shows the server's title text.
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
     * Gives the adapter the shared list itself, so later inserts into bindFileBeenList appear
     * after notifyDataSetChanged.
     */
    private void setData() {
        bindFileAdapter = new BindFileAdapter(this);
        bindFileAdapter.setData(bindFileBeenList);
        bindFileAdapter.setTakPicture(this);
        pictrueGridView.setAdapter(bindFileAdapter);
    }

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
        setTitleMiddle("绑定标签");
        setDefaultBack();
        setTitleRight("");
    }

    /**
     * Handles the six click ids bound in the injector; more and date_company both open the same
     * shelf-life unit dialog.
     */
    @OnClick({R.id.bind_button, R.id.date_text, R.id.more, R.id.name_text, R.id.preview_button, R.id.date_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_button:
                //立即绑定
                goBind();
                break;
            case R.id.date_text:
                // The picker opens on the current time, limited to the range set below, and writes
                // the chosen value into dateText through sdf.
                Calendar selectedDate = Calendar.getInstance();//系统当前时间
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                // Calendar months count from 0, so each month argument here is one less than the
                // month it stands for.
                startDate.set(1991, 1, 1);
                endDate.set(2050, 11, 31);
                pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //选中事件回调
                        dateText.setText(sdf.format(date));
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})//显示年月日时分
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
                pvTime.show();
                break;
            case R.id.more:
                showDateSelect();
                break;
            case R.id.date_company:
                showDateSelect();
                break;

            case R.id.name_text:
                requestClass(view);
                break;
            case R.id.preview_button:
                // Same checks in the same order as goBind: media first, then name, category, spec
                // and shelf-life days. The shelf-life unit is passed on without a check.
                String classs = nameText.getText().toString().trim();
                String unit = unitEdit.getText().toString().trim();
                String day = dayEdit.getText().toString().trim();
                String name = nameEdit.getText().toString().trim();
                String dateunit = dateCompanyText.getText().toString().trim();
                if (bindFileBeenList.size() == 1) {
                    showMessage("请上传图片或视频");
                    return;
                }
                if (StringFormatUtil.isStringEmpty(name)) {
                    showMessage("请输入产品名称");
                    return;
                }
                if (StringFormatUtil.isStringEmpty(classs)) {
                    showMessage("请选择产品品类");
                    return;
                }
                if (StringFormatUtil.isStringEmpty(unit)) {
                    showMessage("请输入产品规格");
                    return;
                }
                if (StringFormatUtil.isStringEmpty(day)) {
                    showMessage("请输入保质期天");
                    return;
                }
                Intent intent = new Intent(BindNewLableActivity.this, PreviewLableActivity.class);
                intent.putExtra("bindFileBeenList", bindFileBeenList);
                intent.putExtra("clazz", classs);
                intent.putExtra("unit", unit);
                intent.putExtra("day", day);
                intent.putExtra("dayunit", dateunit);
                intent.putExtra("name", name);
                // productClassBeen1 is set only by the category popup's OnResult callback.
                intent.putExtra("productTypeId", productClassBeen1.productTypeId);
                startActivity(intent);
                break;
        }
    }


    //产品分类
    private void requestClass(final View views) {
        // Fetches the top-level categories (parent id "-1") and replaces productClassBeenList.
        // When the list is not empty, it marks the first entry as the selected main category and
        // continues into requestClassa with it, so the popup opens on that category's children. An
        // empty list or a failed request leaves the popup unopened.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("productTypePid", "-1");
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_CLASS, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException error, boolean isNetError) {
                if (isNetError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.e("获取产品分类:", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        productClassBeenList.clear();
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("productTypeList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject info = jsonArray.getJSONObject(i);
                            ProductClassBeen proInformation = new ProductClassBeen();
                            proInformation.productTypeNo = info.optString("productTypeNo");
                            proInformation.productTypeName = info.optString("productTypeName");
                            proInformation.productTypeId = info.optString("productTypeId");
                            proInformation.productTypePid = info.optString("productTypePid");
                            proInformation.productParentName = info.optString("productParentName");
                            productClassBeenList.add(proInformation);

                        }
                        if (productClassBeenList.size() > 0) {
                            productClassBeenList.get(0).isMainSelect = true;
                            // Cleared so that the requestClassa call that follows shows the popup.
                            isSelectMain = false;
                            requestClassa(views, productClassBeenList.get(0));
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

    //产品分类
    private void requestClassa(final View views, final ProductClassBeen productClassBeen) {
        // Fetches the children of the given category into productClassBeenList1, builds the popup
        // once, refreshes its data, and shows it unless the call came from a main-category tap.
        // Example: a tap on name_text runs requestClass, then requestClassa with the first
        // category while isSelectMain is false, which shows the popup. Tapping another main
        // category then sets isSelectMain to true and calls requestClassa again, which only
        // replaces the data.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("productTypePid", productClassBeen.productTypeId);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_CLASS, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException error, boolean isNetError) {
                if (isNetError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.e("获取产品分类:", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        productClassBeenList1.clear();
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("productTypeList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject info = jsonArray.getJSONObject(i);
                            ProductClassBeen proInformation = new ProductClassBeen();
                            proInformation.productTypeNo = info.optString("productTypeNo");
                            proInformation.productTypeName = info.optString("productTypeName");
                            proInformation.productTypeId = info.optString("productTypeId");
                            proInformation.productTypePid = info.optString("productTypePid");
                            proInformation.productParentName = info.optString("productParentName");
                            productClassBeenList1.add(proInformation);
                        }

                        // The popup and its two callbacks are created once, capturing the views of
                        // this first call; later calls reuse the same popup.
                        if (selectClassPop == null) {
                            selectClassPop = new SelectClassPop(BindNewLableActivity.this);
                            selectClassPop.setOnResultData(new SelectClassPop.OnResultData() {
                                @Override
                                public void OnResult(ProductClassBeen productClassBeen) {
                                    productClassBeen1 = productClassBeen;
                                    nameText.setText(productClassBeen.productTypeName);
                                }
                            });
                            selectClassPop.setOnResultMainData(new SelectClassPop.OnResultMainData() {
                                @Override
                                public void OnResult(ProductClassBeen productClassBeen) {
                                    isSelectMain = true;
                                    requestClassa(views, productClassBeen);
                                }
                            });
                        }
                        // Passes the current child selection, which stays null until a child has
                        // been picked.
                        selectClassPop.setData(productClassBeenList, productClassBeenList1, productClassBeen1, null);
                        if (!isSelectMain) {
                            selectClassPop.show(views);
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
     * Validates the form, then posts the product with the shop id, the category id, the typed
     * fields, the main image from getPath and a JSON list of the uploaded media. On success it
     * opens BindEasyActivity with the returned shopProductId. It returns with a message at the
     * first check that fails.
     */
    private void goBind() {
        String classs = nameText.getText().toString().trim();
        String unit = unitEdit.getText().toString().trim();
        String day = dayEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String dateunit = dateCompanyText.getText().toString().trim();
        if (bindFileBeenList.size() == 1) {
            showMessage("请上传图片或视频");
            return;
        }
        if (StringFormatUtil.isStringEmpty(name)) {
            showMessage("请输入产品名称");
            return;
        }
        if (StringFormatUtil.isStringEmpty(classs)) {
            showMessage("请选择产品品类");
            return;
        }
        if (StringFormatUtil.isStringEmpty(unit)) {
            showMessage("请输入产品规格");
            return;
        }
        if (StringFormatUtil.isStringEmpty(day)) {
            showMessage("请输入保质期天");
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("shopId", BaseCompanyData.getInstance(getApplicationContext()).shopId)//商户Id
                .add("productTypeId", productClassBeen1.productTypeId)//商品品目Id
                .add("shopProductName", name)//商品名称
                .add("shopProductImg", getPath())//商品主图
                .add("shopProductSpec", unit)//商品规格
                .add("shopProductPeriod", day)//商品保质期录入
                .add("shopProductTime", "")//商品保质期录入时间
                .add("shopProductPeriodUnit", dateunit)//商品保质期单位
                .add("isEnable", "1")//是否启用
                .add("createUser", ""); //创建人
        // A JSONException here skips adding productFileList, but the post below still goes out
        // without it.
        try {
            JSONArray file = new JSONArray();
            // Stops one short of the end, so the last entry is left out; e.g. 3 entries send 2
            // files.
            for (int i = 0; i < bindFileBeenList.size() - 1; i++) {
                BindFileBeen bindFileBeen = bindFileBeenList.get(i);
                JSONObject info = new JSONObject();
                info.put("imgWidth", "");//宽度
                info.put("imgHeight", "");//高度
                info.put("productFileType", "01");//文件类型
                info.put("productFileUrl", bindFileBeen.url);//地址
                // Image entries get url type 01 and videos 02, while the file type is 01 for both.
                if (bindFileBeen.isImage) {
                    info.put("productUrlType", "01");//地址类型
                } else {
                    info.put("productUrlType", "02");//地址类型
                }
                file.put(info);
            }
            builder.add("productFileList", file.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.ADD_USER_EASY_PRODUCT, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException error, boolean isNetError) {
                if (isNetError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.e("添加用户商品信息:", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        // getJSONObject and getString throw when data or shopProductId is missing,
                        // so the screen change is skipped and only the stack trace is printed.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String shopProductId = data.getString("shopProductId");
                        showMessage("添加成功");
                        Intent intent = new Intent(BindNewLableActivity.this, BindEasyActivity.class);
                        intent.putExtra("shopProductId", shopProductId);
                        startActivity(intent);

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
     * Shows a dialog listing productDateBeenList that neither the back key nor an outside touch
     * can cancel. Confirm writes the first entry with ischecked set into dateCompanyText and
     * leaves the text unchanged when none is checked. The adapter is built once and reused, and
     * gets the same list each time.
     */
    private void showDateSelect() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        final View dialog_view = View.inflate(getApplication(), R.layout.dialog_date_select, null);
        builder.setView(dialog_view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ImageView cancleImage = (ImageView) dialog_view.findViewById(R.id.cancle_image);
        Button confrimButton = (Button) dialog_view.findViewById(R.id.confrim_button);
        ListView listView = (ListView) dialog_view.findViewById(R.id.list_view);
        if (productDateAdapter == null) {
            productDateAdapter = new ProductDateAdapter(this);
        }
        productDateAdapter.setData(productDateBeenList);
        listView.setAdapter(productDateAdapter);
        cancleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confrimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                for (int i = 0; i < productDateBeenList.size(); i++) {
                    ProductDateBeen productDateBeen = productDateBeenList.get(i);
                    if (productDateBeen.ischecked) {
                        dateCompanyText.setText(productDateBeen.dictionariesdetailDesc);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Picks goBind's main image: the url of the first entry, scanning every entry, whose path is
     * not a video file type, or an empty string when there is none.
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


    /**
     * Receives the permission outcome. When not refused, it opens the photo popup on the view that
     * takPicture stored; otherwise it offers a dialog that opens this app's page in the system
     * settings.
     */
    @Override
    public void getPermissions(boolean isProhibit) {
        super.getPermissions(isProhibit);
        if (!isProhibit) {
            if (selectPhotoPop == null) {
                selectPhotoPop = new SelectPhotoPop(this);
            }
            selectPhotoPop.show(view);
        } else {
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setMessage("请开启照相机权限")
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
     * Acts only when resultCode is RESULT_OK. Camera and album images of exactly 860 by 860 go
     * straight to sendFile. Other sizes go to ClipImageActivity under request 27206, and the
     * cropped path comes back here and is sent. Picker lists and recorded videos are sent as they
     * arrive.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1700://相机
                    String pictrue = TakePictureUtil.getPicturePath();
                    Bitmap bitmapc = BitmapFactory.decodeFile(pictrue);
                    // The screen-width check runs before the null check, so a narrow screen stops
                    // with a message even when decoding failed.
                    if (ScreenlUtil.getScreenWidth(this) < 860) {
                        showMessage("手机屏幕不支持截图");
                        return;
                    }
                    // A file that can't be decoded ends this case without a message.
                    if (bitmapc == null) {
                        break;
                    }
                    if (bitmapc.getWidth() == 860 && bitmapc.getHeight() == 860) {
                        ArrayList<String> reslist = new ArrayList<>();
                        reslist.add(pictrue);
                        sendFile(reslist);
                    } else {
                        ClipImageActivity.startActivity(this, pictrue, 27206);
                    }

                    break;
                case 1701:  //相册
                    // Finds the file path of the picked item through the MediaStore DATA column of
                    // its content uri.
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    cursor.moveToFirst();
                    int column_index = cursor.getColumnIndex(proj[0]);
                    String url = cursor.getString(column_index);//获取媒体文件地址
                    cursor.close();
                    Bitmap bitmap = BitmapFactory.decodeFile(url);
                    if (bitmap == null) {
                        break;
                    }
                    if (bitmap.getWidth() == 860 && bitmap.getHeight() == 860) {
                        ArrayList<String> resu = new ArrayList<>();
                        resu.add(url);
                        sendFile(resu);
                    } else {
                        ClipImageActivity.startActivity(this, url, 27206);
                    }

                    break;
                case 27206:  //照片裁剪
                    String resultPath = data.getStringExtra("crop_image");
                    ArrayList<String> res = new ArrayList<>();
                    res.add(resultPath);
                    sendFile(res);
                    break;
                case 1702://照片呢
                    // The picker result can hold several paths, which are sent as one batch.
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("selectItems");
                    sendFile(stringArrayListExtra);
                    break;
                case 1705:
                    String video = data.getStringExtra("videoPath");
                    String thumbnailPath = data.getStringExtra("thumbnailPath");
                    ArrayList<String> resvideo = new ArrayList<>();
                    resvideo.add(video);
                    sendFile(resvideo);
                    break;
            }
        }
    }

    /**
     * Checks every path before uploading any. A video longer than 300000 ms (5 minutes, since the
     * metadata duration is in milliseconds), or an image whose height differs from its width,
     * stops the whole batch with a toast. Then it resets currentPosition and starts the upload of
     * the first path, as a picture or a video by file type.
     */
    public void sendFile(ArrayList<String> resList) {
        for (int i = 0; i < resList.size(); i++) {
            String pictrue = resList.get(i);
            if (MediaFileUtil.isVideoFileType(pictrue)) {
                String durationText = getDurationFormUrl(pictrue);
                // An unreadable duration counts as 0, so that video passes the length check.
                long duration = durationText == null ? 0 : Long.valueOf(durationText);
                if (duration > 300000) {
                    ToastUtil.showToast(this, "请上传小于5分钟的视频");
                    return;
                }
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(pictrue);
                // The image is decoded here only to compare its sides; the copy that is uploaded
                // comes from compressImageToSD.
                if (bitmap.getHeight() != bitmap.getWidth()) {
                    ToastUtil.showToast(this, "请上传正方形图片");
                    return;
                }
            }

        }
        showLoad();
        // Reset for each batch, because the upload callbacks advance this field and not their
        // parameter.
        currentPosition = 0;
        if (!MediaFileUtil.isVideoFileType(resList.get(currentPosition))) {
            sendPictrue(currentPosition, resList);
        } else {
            sendVideo(currentPosition, resList);
        }
    }

    /**
     * Reads the duration metadata through a file descriptor and returns it as text in
     * milliseconds, or null when opening or reading fails. The finally block releases the
     * retriever and closes the stream on every path.
     */
    public String getDurationFormUrl(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        FileInputStream inputStream = null;
        try {
            File file = new File(url);
            inputStream = new FileInputStream(file.getAbsolutePath());
            retriever.setDataSource(inputStream.getFD());
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        } catch (RuntimeException | FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IllegalArgumentException | java.io.IOException e) {
                e.printStackTrace();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Compresses the image at the given index to about 800 KB and uploads the copy through
     * UploadHelper. On success, on the UI thread, it advances currentPosition, inserts the
     * returned url, and starts the next upload by type, or ends the loading state after the last
     * file. A failure shows a message, ends loading and stops the batch.
     */
    private void sendPictrue(final int currentPosition, final ArrayList<String> pictrue) {
        File file = compressImageToSD(pictrue.get(currentPosition), 800);
        final String path = file.getPath();
        UploadHelper uploadHelper = new UploadHelper(new UploadHelper.OnOssResult() {
            @Override
            public void onResultSuccess(final String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The field, not the parameter of the same name, is advanced, so the count
                        // carries across the chained calls.
                        BindNewLableActivity.this.currentPosition ++;
                        // With more than one entry, the new item goes before the last. Otherwise
                        // it is inserted at currentPosition - 1, which is index 0 after the first
                        // success; e.g. a list holding one entry gets the new item in front of
                        // that entry.
                        if (bindFileBeenList.size() > 1) {
                            BindFileBeen bindFileBeen = new BindFileBeen();
                            bindFileBeen.isImage = true;
                            bindFileBeen.isUpload = false;
                            bindFileBeen.url = url;
                            bindFileBeenList.add(bindFileBeenList.size() - 1, bindFileBeen);
                        } else {
                            BindFileBeen bindFileBeen = new BindFileBeen();
                            bindFileBeen.isImage = true;
                            bindFileBeen.isUpload = false;
                            bindFileBeen.url = url;
                            bindFileBeenList.add(BindNewLableActivity.this.currentPosition -1, bindFileBeen);
                        }
                        bindFileAdapter.setData(bindFileBeenList);
                        bindFileAdapter.notifyDataSetChanged();
                        // Example with paths a.jpg and b.mp4: after a.jpg, currentPosition is 1
                        // and b.mp4 is a video, so sendVideo(1) runs; after that, currentPosition
                        // is 2, equal to the size, so loading ends.
                        if (BindNewLableActivity.this.currentPosition >= pictrue.size()) {
                            dismissLoad();
                        } else if (!MediaFileUtil.isVideoFileType(pictrue.get(BindNewLableActivity.this.currentPosition))){
                            sendPictrue(BindNewLableActivity.this.currentPosition,pictrue);
                        } else {
                            sendVideo(BindNewLableActivity.this.currentPosition,pictrue);
                        }
                    }
                });
            }

            @Override
            public void onResultFaile(final ClientException clientExcepion, final ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 请求exception
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            showMessage("网络异常，请检查网络");
                        }
                        // Both messages show if both exceptions are set; loading ends either way.
                        if (serviceException != null) {
                            // 服务异常
                            showMessage("网络异常，请稍后再试");
                        }
                        dismissLoad();
                    }
                });
            }

            @Override
            public void onResultProgress(int p) {

            }
        });
        uploadHelper.uploadPortrait(path);
    }

    /**
     * Publishes the video at the given index on a new thread, using an upload signature from
     * SignUtil. The completion callback treats retCode 0 as success and anything else as a failure
     * that ends the batch.
     */
    private void sendVideo(final int currentPosition, final ArrayList<String> pictrue) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                TXUGCPublish videoPublish = new TXUGCPublish(BindNewLableActivity.this, "independence_android");
                videoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                    @Override
                    public void onPublishProgress(long uploadBytes, long totalBytes) {

                    }

                    @Override
                    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                        if (result.retCode == 0) {
                            BindNewLableActivity.this.currentPosition ++;
                            // Same list update and chaining as in sendPictrue, using the returned
                            // video URL with isImage false.
                            if (bindFileBeenList.size() > 1) {
                                BindFileBeen bindFileBeen = new BindFileBeen();
                                bindFileBeen.isImage = false;
                                bindFileBeen.isUpload = false;
                                bindFileBeen.url = result.videoURL;
                                bindFileBeenList.add(bindFileBeenList.size() - 1, bindFileBeen);
                            } else {
                                BindFileBeen bindFileBeen = new BindFileBeen();
                                bindFileBeen.isImage = false;
                                bindFileBeen.isUpload = false;
                                bindFileBeen.url = result.videoURL;
                                bindFileBeenList.add(BindNewLableActivity.this.currentPosition - 1, bindFileBeen);
                            }
                            bindFileAdapter.setData(bindFileBeenList);
                            bindFileAdapter.notifyDataSetChanged();
                            if (BindNewLableActivity.this.currentPosition >= pictrue.size()) {
                                dismissLoad();
                            } else if (!MediaFileUtil.isVideoFileType(pictrue.get(BindNewLableActivity.this.currentPosition))){
                                sendPictrue(BindNewLableActivity.this.currentPosition,pictrue);
                            } else {
                                sendVideo(BindNewLableActivity.this.currentPosition,pictrue);
                            }
                        } else {
                            dismissLoad();
                            showMessage("网络异常，请检查网络");
                        }
                    }
                });
                // Any exception while building the signature or starting the publish ends loading
                // on the UI thread with a message.
                try {
                    TXUGCPublishTypeDef.TXPublishParam publishParam = new TXUGCPublishTypeDef.TXPublishParam();
                    publishParam.signature = (new SignUtil().getUploadSignature());
                    publishParam.videoPath = pictrue.get(currentPosition);
                    videoPublish.publishVideo(publishParam);


                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoad();
                            showMessage("网络异常，请检查网络");
                        }
                    });
                }
            }
        };
        // The field keeps only the thread started most recently.
        thread = new Thread(task);
        thread.start();
    }

    /**
     * Re-encodes the image as JPEG at roughly size KB or less, writes it to a new file named by
     * the current time in the temp folder under the local cache path, and returns that file. The
     * starting quality depends on how many times larger the full-quality output is than size; each
     * pass then lowers the quality by 10.
     */
    public File compressImageToSD(String filePath, long size) {
        Bitmap image = BitmapFactory.decodeFile(filePath);
        //质量压缩方法
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options;
        int Kb = (baos.toByteArray().length / 1024);
        // Integer division; e.g. 4500 KB at size 800 gives scale 5, which selects quality 25.
        long scale = Kb / size;
        // 按 Kb/size 的比例选择初始压缩质量
        if (scale > 5) {
            options = 20;
        } else if (scale > 4) {
            options = 25;
        } else if (scale > 3) {
            options = 30;
        } else if (scale > 2) {
            options = 50;
        } else {
            options = 90;
        }
        // Continuing that example, the passes use 25, 15 and 5, stopping sooner once the output is
        // at or under size; a quality of 0 or below ends the loop even if the output is still too
        // large. When the first encoding is already small enough, baos keeps that quality-100
        // output.
        while (Kb > size && options > 0) {
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            Kb = (baos.toByteArray().length / 1024);
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中

        File f = new File(LocalCacheUtil.getLocalPath(this), "temp");
        if (!f.exists()) {
            f.mkdirs();
        }
        String filename = System.currentTimeMillis() + ".jpg";
        File fi = new File(f, filename);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fi);
            // The buffer holds all remaining bytes, so the loop normally copies everything in one
            // read, and the next read returns -1.
            int avl = isBm.available();
            byte[] buffer = new byte[isBm.available()];
            while (true) {
                int len = isBm.read(buffer, 0, avl);
                if (len == -1) {
                    break;
                }
                fos.write(buffer, 0, len);
            }
            fos.flush();
            fos.close();
            isBm.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fi;
    }

    @Override
    public void takPicture(View view) {
        // Stores the tapped view for getPermissions before the permission request is made.
        this.view = view;
        // One entry is left out of the count, so 6 entries (5 files) give 0 and further picking is
        // refused. Any value of 0 or below stops here.
        int canChooseCount = 5 - (bindFileBeenList.size() - 1);
        if (canChooseCount <= 0) {
            showMessage("最多上传5张图片");
            return;
        }
        requestPermissions(permissions);
    }
}
