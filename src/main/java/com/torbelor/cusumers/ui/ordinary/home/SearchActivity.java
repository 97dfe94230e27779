/*
 * Runs a product search screen that swaps between a saved-history panel, a result list and an
 * empty-result notice. A text search comes from the keyboard's search action or a tapped history
 * tag; it posts the term to the product endpoint and fills the result list. A photo search asks
 * for camera and storage permissions, opens the camera, compresses the picture, uploads it, asks
 * the server to turn the upload into a search term, and then runs the same text search. Terms are
 * kept in the private preferences "search" under "searchList" as one comma-terminated string,
 * mirrored in searchHisBeenList and the tag adapter, so all three are updated together. Back
 * navigation steps from results or the empty notice to history before closing.
 */
package com.torbelor.cusumers.ui.ordinary.home;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.camera.CameraActivity;
import com.torbelor.cusumers.ui.ordinary.home.adapter.ProductAdapter;
import com.torbelor.cusumers.ui.ordinary.home.adapter.RuleSearchAdapter;
import com.torbelor.cusumers.ui.ordinary.home.been.ProductHomeBeen;
import com.torbelor.cusumers.ui.ordinary.home.been.SearchHisBeen;
import com.torbelor.cusumers.ui.ordinary.preview.PreviewHomeActivity;
import com.torbelor.cusumers.ui.pos.bind.been.ProductBeen;
import com.torbelor.cusumers.ui.pos.preview.PreviewActivity;
import com.torbelor.cusumers.ui.pos.preview.PreviewEasyActivity;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.LocalCacheUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.utils.oss.UploadHelper;
import com.torbelor.cusumers.view.rule.BaseRuleAdapter;
import com.torbelor.cusumers.view.rule.RuleGridView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnResultData so the history tag adapter can report a tapped term back through
 * onresult.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, BaseRuleAdapter.OnResultData {

    /**
     * Adapter for the history tag grid; it is handed searchHisBeenList and is refreshed through
     * notifyDataChanged after each change.
     */
    RuleSearchAdapter ruleSearchAdapter;

    ListView searchListView;

    EditText searchEdit;

    LinearLayout noDataLayout;

    RuleGridView ruleGridView;

    LinearLayout noHistoryLayout;

    /**
     * Shares productBeenList, which each successful search clears and refills before
     * notifyDataSetChanged.
     */
    ProductAdapter productAdapter;

    LinearLayout searchLayout;

    /**
     * The only view bound by ButterKnife; every other view is looked up in initView.
     */
    @InjectView(R.id.ll_maim_layout)
    LinearLayout llMaimLayout;

    /**
     * In-memory copy of the stored history in insertion order, built in setData and appended to
     * whenever a new term is saved.
     */
    List<SearchHisBeen> searchHisBeenList = new ArrayList<>();

    List<ProductHomeBeen> productBeenList = new ArrayList<>();

    /**
     * Passed to requestPermissions when the camera icon is tapped; the outcome comes back through
     * getPermissions.
     */
    String permissions[] = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // inject has to run before setData, which registers a layout listener on llMaimLayout.
        ButterKnife.inject(this);
        initView();
        setData();
    }

    private void initView() {

        // Plain lookups; these fields stay null until this runs, so setData must follow it.
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        searchListView = (ListView) findViewById(R.id.search_list_view);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        ruleGridView = (RuleGridView) findViewById(R.id.rule_grid_view);
        noHistoryLayout = (LinearLayout) findViewById(R.id.no_history_data_layout);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.delete_image).setOnClickListener(this);
        findViewById(R.id.tack_photo_image).setOnClickListener(this);
    }

    /**
     * Loads the saved history, wires both adapters and all listeners, and picks the starting panel
     * from whether any history exists.
     */
    private void setData() {

        SharedPreferences preferences = getSharedPreferences("search", Context.MODE_PRIVATE);
        String searchListHistory = preferences.getString("searchList", "");

        if (!StringFormatUtil.isStringEmpty(searchListHistory)) {
            // Drops the trailing comma before splitting, e.g. "tea,rice," becomes "tea,rice" and
            // then ["tea", "rice"]; without the trim, split would still drop the trailing empty
            // piece, but the stored format is always comma-terminated.
            String[] str = searchListHistory.substring(0, searchListHistory.length() - 1).split(",");
            for (int i = 0; i < str.length; i++) {
                SearchHisBeen searchHisBeen = new SearchHisBeen();
                searchHisBeen.name = str[i];
                searchHisBeenList.add(searchHisBeen);
            }
        }

        ruleSearchAdapter = new RuleSearchAdapter();
        ruleSearchAdapter.setOnResultData(this);

        ruleSearchAdapter.setData(searchHisBeenList);
        ruleGridView.setAdapter(ruleSearchAdapter);

        productAdapter = new ProductAdapter(this);

        productAdapter.setData(productBeenList);
        searchListView.setAdapter(productAdapter);

        // With no saved terms the no-history panel replaces the history panel; the result list
        // keeps its layout visibility until a search runs.
        if (searchHisBeenList.size() <= 0) {
            noHistoryLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
        } else {
            noHistoryLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
        }

        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap is handled only when isFastClick returns true; otherwise it is dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }


                ProductHomeBeen productHomeBeen = productBeenList.get(position);

                // tracingSource "01" opens the home preview by goodsId, and "03" opens a POS
                // preview by wrapping goodsId as shopProductId; any other value does nothing.
                if (productHomeBeen.tracingSource.equals("01")) {
                    Intent intent = new Intent(SearchActivity.this, PreviewHomeActivity.class);
                    intent.putExtra("goodsId", productHomeBeen.goodsId);
                    startActivity(intent);
                } else if (productHomeBeen.tracingSource.equals("03")) {

                    // isBrief "1" picks the short preview; every other value opens the full
                    // preview flagged with isHome.
                    if (productHomeBeen.isBrief.equals("1")) {
                        ProductBeen productBeen = new ProductBeen();
                        productBeen.shopProductId = productHomeBeen.goodsId;

                        Intent intent = new Intent(SearchActivity.this, PreviewEasyActivity.class);
                        intent.putExtra("productBeen", productBeen);
                        startActivity(intent);
                    } else {

                        ProductBeen productBeen = new ProductBeen();
                        productBeen.shopProductId = productHomeBeen.goodsId;

                        Intent intent = new Intent(SearchActivity.this, PreviewActivity.class);
                        intent.putExtra("productBeen", productBeen);
                        intent.putExtra("isHome", true);
                        startActivity(intent);
                    }
                }

            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action triggers a query; search runs first, then the
                // term is saved if it is new.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = searchEdit.getText().toString().trim();
                    search(searchText);
                    SharedPreferences preferences = getSharedPreferences("search", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    String searchListHistory = preferences.getString("searchList", "");
                    // check returns true only when the term is not already stored, so the history
                    // keeps no duplicates. An empty term is never appended.
                    if (!TextUtils.isEmpty(searchText) && check(searchListHistory, searchText)) {

                        String key = searchText + ",";
                        editor.putString("searchList", searchListHistory + key);
                        editor.commit();

                        SearchHisBeen searchHisBeen = new SearchHisBeen();
                        searchHisBeen.name = searchText;

                        searchHisBeenList.add(searchHisBeen);
                        ruleSearchAdapter.setData(searchHisBeenList);
                        ruleSearchAdapter.notifyDataChanged();
                        if (searchHisBeenList.size() <= 0) {
                            noHistoryLayout.setVisibility(View.VISIBLE);
                            searchLayout.setVisibility(View.GONE);
                        } else {
                            noHistoryLayout.setVisibility(View.GONE);
                            searchLayout.setVisibility(View.VISIBLE);
                        }
                    }

                }

                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });


        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole text rather than the changed span so the filter sees the full
                // string.
                String editStr = searchEdit.getText().toString();
                String newStr = StringFormatUtil.stringFilter(editStr);
                if (!editStr.equals(newStr)) {
                    // setText fires this listener again; the equality check ends that repeat once
                    // filtering leaves the text unchanged, and the cursor is moved to the end
                    // because setText resets it.
                    searchEdit.setText(newStr);
                    searchEdit.setSelection(newStr.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        //为布局添加GlobalLayout事件。
        llMaimLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass, so the cursor is shown only while the soft keyboard
                // appears to be up.
                if (isKeyboardShown(llMaimLayout)) {

                    searchEdit.setCursorVisible(true);
                } else {
                    searchEdit.setCursorVisible(false);
                }
            }
        });
    }

    //判断一个界面的键盘是否显示的方法
    private boolean isKeyboardShown(View rootView) {
        // The threshold is 100 dp, scaled by density, e.g. 300 px at density 3.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // The visible frame shrinks when the keyboard covers the window, so the gap between the
        // root's bottom and the frame's bottom approximates the keyboard height.
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * Parses the stored history the same way as setData and returns false when item equals any
     * stored term, true otherwise, including when nothing is stored.
     */
    private boolean check(String string, String item) {

        if (!StringFormatUtil.isStringEmpty(string)) {
            String[] str = string.substring(0, string.length() - 1).split(",");

            for (int i = 0; i < str.length; i++) {
                if (str[i].equals(item)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Shared by keyboard search, tag taps and photo search; the request is asynchronous and all
     * view updates happen in its callback.
     */
    private void search(String text) {
        String searchText;

        // An empty argument falls back to the current edit text, so callers may pass an empty
        // string.
        if (TextUtils.isEmpty(text)) {
            searchText = searchEdit.getText().toString().trim();
        } else {
            searchText = text;
        }

        // A blank term stops here with a prompt and no request is sent.
        if (TextUtils.isEmpty(searchText)) {
            showMessage("请输入商品名称");
            return;
        }

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("searchValue", searchText);

        HttpTool.getInstance(this).post(HttpUrl.REQUEST_PRODUCT, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean errorShow) {
                // Loading is dismissed and the message shown only when the HTTP helper reports
                // errorShow.
                if (errorShow) {
                    dismissLoad();
                    showMessage("网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("搜索商品列表:", result);


                try {

                    JSONObject jsonObject = new JSONObject(result);

                    // Any result other than RESULT_OK shows the server's title text instead of
                    // touching the list.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        dismissLoad();

                        // Clears before parsing so old results never mix with new ones.
                        productBeenList.clear();

                        if (!jsonObject.isNull("data")) {
                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");

                            if (!jsonObject1.isNull("labelValueList")) {

                                JSONArray jsonArray = jsonObject1.optJSONArray("labelValueList");

                                // An empty array shows only the no-data notice and returns before
                                // the adapter is refreshed.
                                if (jsonArray.length() == 0) {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    searchListView.setVisibility(View.GONE);
                                    searchLayout.setVisibility(View.GONE);
                                    return;
                                }
                                searchListView.setVisibility(View.VISIBLE);
                                searchLayout.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.GONE);
                                // Each entry is copied with optString, so a missing field becomes
                                // an empty string; tracingSource and isBrief are later compared
                                // with equals, which needs them non-null.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                                    ProductHomeBeen productHomeBeen = new ProductHomeBeen();
                                    productHomeBeen.labelValueReal = jsonObject2.optString("labelValueReal");
                                    productHomeBeen.labelValueId = jsonObject2.optString("labelValueId");
                                    productHomeBeen.headImg = jsonObject2.optString("headImg");
                                    productHomeBeen.labelTypeId = jsonObject2.optString("labelTypeId");
                                    productHomeBeen.userId = jsonObject2.optString("userId");
                                    productHomeBeen.labelModelId = jsonObject2.optString("labelModelId");
                                    productHomeBeen.isBrief = jsonObject2.optString("isBrief");
                                    productHomeBeen.goodsId = jsonObject2.optString("goodsId");
                                    productHomeBeen.tracingSource = jsonObject2.optString("tracingSource");
                                    productBeenList.add(productHomeBeen);
                                }
                                productAdapter.setData(productBeenList);
                                productAdapter.notifyDataSetChanged();


                            }
                        }


                    } else {
                        dismissLoad();
                        String content = jsonObject.optString("title");

                        showMessage(content);
                        return;
                    }


                } catch (JSONException e) {
                    // Malformed JSON only dismisses loading; the panels stay as they were.
                    dismissLoad();
                    e.printStackTrace();
                }


            }
        });

    }


    @Override
    public void onBackPressed() {
        // Three states: results go back to history, history closes the screen, and the no-data
        // notice goes back to history; if none is visible the screen closes.
        if (searchListView.getVisibility() == View.VISIBLE) {
            searchListView.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else if (searchLayout.getVisibility() == View.VISIBLE) {
            finish();
        } else if (noDataLayout.getVisibility() == View.VISIBLE) {
            noDataLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Same panel stepping as onBackPressed.
            case R.id.back:
                if (searchListView.getVisibility() == View.VISIBLE) {
                    searchListView.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                } else if (searchLayout.getVisibility() == View.VISIBLE) {
                    finish();
                } else if (noDataLayout.getVisibility() == View.VISIBLE) {
                    noDataLayout.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                    searchListView.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.delete_image:
                // Clears the stored string and the in-memory list together so they stay in step.
                SharedPreferences preferences = getSharedPreferences("search", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("searchList", "");
                editor.commit();

                searchHisBeenList.clear();
                ruleSearchAdapter.setData(searchHisBeenList);
                ruleSearchAdapter.notifyDataChanged();

                // After the clear the list is always empty, so this always shows the no-history
                // panel.
                if (searchHisBeenList.size() <= 0) {
                    noHistoryLayout.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                } else {
                    noHistoryLayout.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.tack_photo_image:
                // The result arrives asynchronously in getPermissions.
                requestPermissions(permissions);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 27189 matches the request code used to start CameraActivity in getPermissions; the
        // camera returns the picture's file path in the "path" extra.
        if (resultCode == RESULT_OK && requestCode == 27189) {

            String picPath = data.getStringExtra("path");

            sendPictrue(picPath);

        }
    }

    /**
     * Shows loading, compresses the photo, and uploads it; loading is dismissed on failure here,
     * or later by the search callbacks on success.
     */
    private void sendPictrue(String picPath) {

        showLoad();
        // Targets about 800 KB; a null file means the path could not be decoded as a bitmap.
        File file = compressImageToSD(picPath, 800);
        if (file == null) {
            dismissLoad();
            showMessage("图片处理失败");
            return;
        }
        String path = file.getPath();
        UploadHelper helper = new UploadHelper(new UploadHelper.OnOssResult() {
            @Override
            public void onResultSuccess(String str) {
                // Runs on the UI thread; the string from the upload is passed on as the tracing id
                // for the photo lookup.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        requestGoods(str);

                    }
                });
            }

            @Override
            public void onResultFaile(final ClientException e, final ServiceException e1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A client-side and a service-side error can both be present, in which
                        // case both messages are shown.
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
            public void onResultProgress(int progress) {

            }
        });

        // Called statically with the compressed file's path; the callbacks above report the
        // outcome.
        UploadHelper.uploadPortrait(path);
    }


    /**
     * Asks the server to map an uploaded image to a search term, saves that term to history if
     * new, and then runs the normal text search with it.
     */
    private void requestGoods(String tracingId) {

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("searchFile", tracingId);

        HttpTool.getInstance(this).post(HttpUrl.REQUEST_GOODS_PHOTO, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean errorShow) {
                if (errorShow) {
                    dismissLoad();
                    ToastUtil.showToast(SearchActivity.this, "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {

                Log.e("图片搜索商品:", result);

                try {
                    JSONObject jasonObject = new JSONObject(result);
                    if (jasonObject.optString("result").equals(CommonResult.RESULT_OK)) {

                        // getJSONObject and getString throw when data or searchValue is missing,
                        // which lands in the catch and dismisses loading.
                        JSONObject jsonObject = jasonObject.getJSONObject("data");
                        String searachValue = jsonObject.getString("searchValue");

                        SharedPreferences preferences = getSharedPreferences("search", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        String searchListHistory = preferences.getString("searchList", "");

                        searchEdit.setText(searachValue);

                        // Unlike the keyboard path, the term is not checked for emptiness before
                        // being stored.
                        if (check(searchListHistory, searachValue)) {

                            String key = searachValue + ",";
                            editor.putString("searchList", searchListHistory + key);
                            editor.commit();

                            SearchHisBeen searchHisBeen = new SearchHisBeen();
                            searchHisBeen.name = searachValue;

                            searchHisBeenList.add(searchHisBeen);
                            ruleSearchAdapter.setData(searchHisBeenList);
                            ruleSearchAdapter.notifyDataChanged();
                            noHistoryLayout.setVisibility(View.GONE);
                            searchLayout.setVisibility(View.VISIBLE);

                        }

                        // Loading shown in sendPictrue stays up until this search's callback
                        // dismisses it.
                        search(searachValue);


                    } else {
                        dismissLoad();
                        String content = jasonObject.optString("title");
                        ToastUtil.showToast(SearchActivity.this, content);

                    }
                } catch (JSONException e) {
                    dismissLoad();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getPermissions(boolean is) {
        super.getPermissions(is);

        if (!is) {
            startActivityForResult(new Intent(this, CameraActivity.class), 27189);
        } else {

            new AlertDialog.Builder(this)
                    .setMessage("请开启照相机权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //引导用户到设置中去进行设置
                            Intent intent = new Intent();
                            // Builds a package: URI from this app's package name so the settings
                            // screen opens on this app.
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
     * Encodes the bitmap as JPEG, lowers quality until the size is at most maxSize KB or quality
     * runs out, and writes the bytes to a new timestamped file under the local cache's temp
     * folder.
     */
    public File compressImageToSD(String path, long maxSize) {
        Bitmap imgBitmap = BitmapFactory.decodeFile(path);
        if (imgBitmap == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        //这里压缩options%，把压缩后的数据存放到baos中
        imgBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Sizes are whole KB by integer division, so anything under 1024 bytes counts as 0.
        long fileSize = baos.toByteArray().length / 1024;
        // The starting quality depends on how many times over the limit the full-quality image is,
        // e.g. 4500 KB / 800 gives rate 5, which is not above 5 but is above 4, so quality starts
        // at 25.
        long rate = fileSize / maxSize;
        int quality = 20;
        if (rate > 5) {
            quality = 20;
        } else if (rate > 4) {
            quality = 25;
        } else if (rate > 3) {
            quality = 30;
        } else if (rate > 2) {
            quality = 50;
        } else {
            quality = 90;
        }
        // Each pass re-encodes and drops quality by 10, e.g. 25, 15, 5, then stops at -5; if the
        // first encoding already fits, the loop never runs and the quality-100 bytes are written.
        while (fileSize > maxSize && quality > 0) {
            //重置baos即让下一次的写入覆盖之前的内容
            baos.reset();
            //按quality压缩，把压缩后的数据存放到baos中
            imgBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
            //得到baos的长度
            fileSize = baos.toByteArray().length / 1024;
            //循环判断压缩后图片是否大于maxSize, 大于再次压缩

        }
        //将baos存放到ByteArrayInputStream中
        InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        //定义保存的路径和文件名
        File fileDir = new File(LocalCacheUtil.getLocalPath(this), "temp");
        // Creates the temp folder on first use.
        if(!fileDir.exists()){
            fileDir.mkdirs();
        }
        // Millisecond timestamps keep file names distinct between calls.
        String fileName = System.currentTimeMillis() + ".jpg";
        File newFile = new File(fileDir, fileName);
        //从ByteArrayInputStream中读取数据，然后写到文件中

        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(newFile);

            // available on a byte array stream equals all unread bytes, so the buffer holds the
            // whole image and the next read returns -1.
            int count = isBm.available();
            byte[] b = new byte[isBm.available()];
            int len = 0;
            while ((len = isBm.read(b, 0, count)) != -1) {
                outStream.write(b, 0, len);
            }
            outStream.flush();
            // 关闭流
            outStream.close();
            isBm.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes again in case an exception skipped the close above; the file object is
            // returned even when writing threw.
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //返回保存结果
        return newFile;

    }

    @Override
    public void onresult(SearchHisBeen searchHisBeen) {
        search(searchHisBeen.name);
    }

}
