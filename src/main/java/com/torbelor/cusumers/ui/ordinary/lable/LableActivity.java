/*
 * Fetches labelType and playLabel entries from the server and lists the labelType ones in a grid.
 * It also shows the first playLabel entry's image and a flow image read by a second request.
 * onCreate injects views, reads isAdd and binds the adapter to lableBeenList, then starts
 * requestLable and requestFlow, whose callbacks fill the shared lists and views when responses
 * arrive. A grid tap opens LableDetaileActivity for a result, and a RESULT_OK reply is passed back
 * to this activity's caller before the screen closes. Tapping lableImage opens ReLableActivity
 * with the first playLabel entry once one has been parsed.
 */
package com.torbelor.cusumers.ui.ordinary.lable;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.lable.adapter.LableAdapter;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableBeen;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableFileBeen;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableModelBeen;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.utils.TransformationUtils;
import com.torbelor.cusumers.view.RoundImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LableActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.lable_gride_view)
    GridView lableGrideView;
    @InjectView(R.id.lable_image)
    RoundImageView lableImage;
    @InjectView(R.id.process_image)
    RoundImageView processImage;
    LableAdapter lableAdapter;
    /**
     * Read from the intent and only forwarded to LableDetaileActivity, which uses it to choose
     * between returning the entry and starting an order.
     */
    boolean isAdd = false;
    /**
     * Same list object that setData hands to lableAdapter; requestLable appends to it and then
     * notifies the adapter, so grid positions index this list directly.
     */
    List<LableBeen> lableBeenList = new ArrayList<>();
    /**
     * Filled from the playLabel array. Only its first element is ever read, both for the
     * lableImage picture and for the ReLableActivity launch.
     */
    List<LableBeen> playBeenList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lable);
        // Injection must come before setData, which sets the adapter and the item listener on
        // lableGrideView.
        ButterKnife.inject(this);
        getIntentData();
        setData();
        // Both requests start without waiting on each other, and their callbacks can finish in
        // either order. requestLable touches the grid and lableImage while requestFlow touches
        // only processImage, so neither depends on the other.
        requestLable();
        requestFlow();

    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Defaults to false when the caller passed no isAdd extra.
        isAdd = intent.getBooleanExtra("isAdd", false);
    }

    private void setData() {
        lableAdapter = new LableAdapter(this);
        // The list is still empty here; rows appear only once requestLable's callback fills it and
        // notifies the adapter.
        lableAdapter.setData(lableBeenList);
        lableGrideView.setAdapter(lableAdapter);
        lableGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The tap goes on only when ClickUtil.isFastClick() returns true; otherwise it is
               // dropped.
               if (!ClickUtil.isFastClick()) {
                    return;
                }
                // position maps straight into lableBeenList because the adapter was given that
                // same list object.
                LableBeen lableBeen = lableBeenList.get(position);
                Intent intent = new Intent(LableActivity.this, LableDetaileActivity.class);
                intent.putExtra("lableBeen", lableBeen);
                intent.putExtra("isAdd", isAdd);

                // The request code must match the check in onActivityResult, or the returned entry
                // is ignored.
                startActivityForResult(intent, 27187);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code together with RESULT_OK passes, so a back press from the detail
        // screen leaves this screen open. LableDetaileActivity sets RESULT_OK only in add mode, so
        // the relay below happens only when isAdd was true.
        if (resultCode == RESULT_OK&&requestCode == 27187) {
            // The detail screen's pay handler always attaches an intent carrying this extra when
            // it sets RESULT_OK.
            LableBeen parcelableExtra = (LableBeen) data.getParcelableExtra("lableBeen");
            Intent intent = new Intent();
            intent.putExtra("lableBeen", parcelableExtra);
            // The entry is passed unchanged to whoever started this activity, and finishing then
            // delivers it to that caller.
            setResult(RESULT_OK, intent);
            finish();


        }
    }

    /**
     * 获取标签类别
     */
    private void requestLable() {
        FormBody.Builder builder = new FormBody.Builder();
        // The fixed value "01" is sent as the only form field.
        builder.add("labelTypeArea", "01");
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_LABLE, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetworkError) {
                // Only network errors produce a toast; other failures are dropped with no
                // feedback.
                if (isNetworkError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取标签类别:", result);
                try {
                    // A missing required key makes getJSONObject, getJSONArray or getString throw
                    // JSONException, which ends parsing at that point. Entries already appended
                    // stay in their list.
                    JSONObject jsonObject = new JSONObject(result);
                    String result1 = jsonObject.optString("result");
                    // Any value other than CommonResult.RESULT_OK goes to the else branch. That
                    // includes a missing result key, for which optString returns an empty string.
                    if (result1.equals(CommonResult.RESULT_OK)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray labelType = data.getJSONArray("labelType");
                        for (int i = 0, len = labelType.length(); i < len; i++) {
                            JSONObject labelTypeJSONObject = labelType.getJSONObject(i);
                            LableBeen lableBeen = new LableBeen();
                            // optString yields an empty string for absent keys, so these top-level
                            // fields never stop parsing. The nested file and model keys below use
                            // getString, and an absent one does stop it.
                            String labelTypeImg = labelTypeJSONObject.optString("labelTypeImg");//标签主图
                            lableBeen.labelTypeImg = labelTypeImg;
                            String labelTypeId = labelTypeJSONObject.optString("labelTypeId");
                            lableBeen.labelTypeId = labelTypeId;//标签类别ID
                            String labelTypeIcon = labelTypeJSONObject.optString("labelTypeIcon");//标签小图
                            lableBeen.labelTypeIcon = labelTypeIcon;
                            String sortNumber = labelTypeJSONObject.optString("sortNumber");//排序
                            lableBeen.sortNumber = sortNumber;
                            String isPlay = labelTypeJSONObject.optString("isPlay");//是否有再来一张
                            lableBeen.isPlay = isPlay;
                            String isMore = labelTypeJSONObject.optString("isMore");//是否有更多选择
                            lableBeen.isMore = isMore;
                            String labelTypeName = labelTypeJSONObject.optString("labelTypeName");//标签名字
                            lableBeen.labelTypeName = labelTypeName;
                            String labelTypePrice = labelTypeJSONObject.optString("labelTypePrice");//标签类别价格
                            lableBeen.labelTypePrice = labelTypePrice;
                            // labelFile and labelModel must both be present as arrays, even empty
                            // ones. Otherwise this entry and every later one is never added.
                            JSONArray labelFile = labelTypeJSONObject.getJSONArray("labelFile");
                            //标签类型文件列表
                            for (int k = 0, lent = labelFile.length(); k < lent; k++) {
                                JSONObject labelFileJSONObject = labelFile.getJSONObject(k);
                                LableFileBeen lableFileBeen = new LableFileBeen();
                                lableFileBeen.imgWidth = labelFileJSONObject.getString("imgWidth");        //宽度
                                lableFileBeen.labelFileType = labelFileJSONObject.getString("labelFileType");  //类型
                                lableFileBeen.labelFileUrl = labelFileJSONObject.getString("labelFileUrl");   //路径
                                lableFileBeen.imgHeight = labelFileJSONObject.getString("imgHeight");      //高度
                                lableFileBeen.labelFileId = labelFileJSONObject.getString("labelFileId");    //文件ID
                                lableFileBeen.labelFileLink = labelFileJSONObject.getString("labelFileLink");  //链接
                                lableBeen.lableFileBeenList.add(lableFileBeen);
                            }


                            JSONArray labelModel = labelTypeJSONObject.getJSONArray("labelModel");
                            for (int k = 0, lenk = labelModel.length(); k < lenk; k++) {
                                JSONObject labelModelJSONObject = labelModel.getJSONObject(k);
                                LableModelBeen lableModelBeen = new LableModelBeen();
                                lableModelBeen.labelModelSize = labelModelJSONObject.getString("labelModelSize");
                                lableModelBeen.labelModelName = labelModelJSONObject.getString("labelModelName");
                                lableModelBeen.labelModelType = labelModelJSONObject.getString("labelModelType");
                                lableModelBeen.labelModelId = labelModelJSONObject.getString("labelModelId");
                                lableBeen.lableModelBeenList.add(lableModelBeen);
                            }
                            // The entry is appended only after both nested arrays parsed, so a
                            // half-built entry never reaches the grid.
                            lableBeenList.add(lableBeen);

                        }
                        // setData receives the list object the adapter already holds, and the
                        // notify makes the grid redraw with the appended entries. If a
                        // JSONException came earlier, this step is skipped even though some
                        // entries were already appended.
                        lableAdapter.setData(lableBeenList);
                        lableAdapter.notifyDataSetChanged();
                        // playLabel entries have the same shape and parsing as labelType entries,
                        // but they go to playBeenList and never to the grid.
                        JSONArray playLabe = data.getJSONArray("playLabel");
                        for (int i = 0, len = playLabe.length(); i < len; i++) {
                            JSONObject playLableJSONObject = playLabe.getJSONObject(i);

                            LableBeen lableBeen = new LableBeen();
                            String labelTypeImg = playLableJSONObject.optString("labelTypeImg");//标签主图
                            lableBeen.labelTypeImg = labelTypeImg;
                            String labelTypeId = playLableJSONObject.optString("labelTypeId");
                            lableBeen.labelTypeId = labelTypeId;//标签类别ID
                            String labelTypeIcon = playLableJSONObject.optString("labelTypeIcon");//标签小图
                            lableBeen.labelTypeIcon = labelTypeIcon;
                            String sortNumber = playLableJSONObject.optString("sortNumber");//排序
                            lableBeen.sortNumber = sortNumber;
                            String isPlay = playLableJSONObject.optString("isPlay");//是否有再来一张
                            lableBeen.isPlay = isPlay;
                            String isMore = playLableJSONObject.optString("isMore");//是否有更多选择
                            lableBeen.isMore = isMore;
                            String labelTypeName = playLableJSONObject.optString("labelTypeName");//标签名字
                            lableBeen.labelTypeName = labelTypeName;
                            String labelTypePrice = playLableJSONObject.optString("labelTypePrice");//标签类别价格
                            lableBeen.labelTypePrice = labelTypePrice;
                            JSONArray labelFile = playLableJSONObject.getJSONArray("labelFile");
                            for (int k = 0, lent = labelFile.length(); k < lent; k++) {
                                JSONObject labelFileJSONObject = labelFile.getJSONObject(k);
                                LableFileBeen lableFileBeen = new LableFileBeen();
                                lableFileBeen.imgWidth = labelFileJSONObject.getString("imgWidth");        //宽度
                                lableFileBeen.labelFileType = labelFileJSONObject.getString("labelFileType");  //类型
                                lableFileBeen.labelFileUrl = labelFileJSONObject.getString("labelFileUrl");   //路径
                                lableFileBeen.imgHeight = labelFileJSONObject.getString("imgHeight");      //高度
                                lableFileBeen.labelFileId = labelFileJSONObject.getString("labelFileId");    //文件ID
                                lableFileBeen.labelFileLink = labelFileJSONObject.getString("labelFileLink");  //链接
                                lableBeen.lableFileBeenList.add(lableFileBeen);
                            }

                            JSONArray labelModel = playLableJSONObject.getJSONArray("labelModel");
                            for (int k = 0, lenk = labelModel.length(); k < lenk; k++) {
                                JSONObject labelModelJSONObject = labelModel.getJSONObject(k);
                                LableModelBeen lableModelBeen = new LableModelBeen();
                                lableModelBeen.labelModelSize = labelModelJSONObject.getString("labelModelSize");
                                lableModelBeen.labelModelName = labelModelJSONObject.getString("labelModelName");
                                lableModelBeen.labelModelType = labelModelJSONObject.getString("labelModelType");
                                lableModelBeen.labelModelId = labelModelJSONObject.getString("labelModelId");
                                lableBeen.lableModelBeenList.add(lableModelBeen);
                            }
                            playBeenList.add(lableBeen);
                            //加载第一张图片
                            if (playBeenList.size() > 0) {

                                // Skips the load when the response arrives after the activity was
                                // destroyed, because Glide refuses to start a load for a destroyed
                                // activity.
                                if (!isDestroyed()) {
                                    Glide.with(LableActivity.this).load(playBeenList.get(0).labelTypeImg).asBitmap().into(new TransformationUtils(lableImage));
                                }

                            }

                        }


                    } else {
                        // On a non-OK result the server's title text is shown as the toast; an
                        // absent title gives an empty toast.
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
     * 获取流程图
     */
    private void requestFlow() {
        FormBody.Builder builder = new FormBody.Builder();
        // The fixed value "06" is sent as the only form field.
        builder.add("configType", "06");
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_FLOW, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetworkError) {
                if (isNetworkError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取标签流程图:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.optString("result");
                    if (resultCode.equals(CommonResult.RESULT_OK)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray pictureConfig = data.getJSONArray("pictureConfig");
                        for (int i = 0, len = pictureConfig.length(); i < len; i++) {
                            JSONObject pictureConfigJSONObject = pictureConfig.getJSONObject(i);
                            String configUrl = pictureConfigJSONObject.getString("configUrl");//地址
                            String imgWidth = pictureConfigJSONObject.getString("imgWidth");//宽度
                            String configId = pictureConfigJSONObject.getString("configId");//图片ID
                            String sortNumber = pictureConfigJSONObject.getString("sortNumber");//排序
                            String imgHeight = pictureConfigJSONObject.getString("imgHeight");//高度
                            String configType = pictureConfigJSONObject.getString("configType");//类别
                            String configDes = pictureConfigJSONObject.getString("configDes");//简介
                            // The sizes are compared as ints. A landscape picture, say 750 by 400,
                            // gets a fixed 500-pixel height, while a portrait one, say 750 by
                            // 1200, gets height 1200 taken straight from the data. A non-numeric
                            // size throws NumberFormatException, which the JSONException catch
                            // does not handle.
                            if (Integer.valueOf(imgWidth) > Integer.valueOf(imgHeight)) {
                                // The cast requires processImage to sit inside a LinearLayout; a
                                // width of -1 is MATCH_PARENT.
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) processImage.getLayoutParams();
                                layoutParams.width = -1;//设置当前控件布局的宽度
                                layoutParams.height = 500;//设置当前控件布局的高度
                                // Every pictureConfig entry rewrites the layout of the same
                                // processImage, so with several entries the last one's size is
                                // what stays.
                                processImage.setLayoutParams(layoutParams);
                            } else {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) processImage.getLayoutParams();
                                layoutParams.width = -1;//设置当前控件布局的宽度
                                layoutParams.height = Integer.valueOf(imgHeight);//设置当前控件布局的高度
                                processImage.setLayoutParams(layoutParams);
                            }
                            // Same destroyed-activity guard as in requestLable, since this
                            // response can also arrive after the screen closed.
                            if (!isDestroyed()) {
                                Glide.with(LableActivity.this).load(configUrl).asBitmap().into(new TransformationUtils(processImage));
                            }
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
     * Reached through the view injector's click listener. It does nothing until requestLable has
     * parsed at least one playLabel entry. After that it passes the first entry to ReLableActivity
     * with a plain startActivity, so no result comes back here.
     */
    @OnClick(R.id.lable_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lable_image:
                if (playBeenList.size() > 0) {
                    Intent intent = new Intent(LableActivity.this, ReLableActivity.class);
                    intent.putExtra("playLableBeen", playBeenList.get(0));
                    startActivity(intent);
                }


                break;
        }
    }


    @Override
    public void onClickLeft() {
        // Closes without setting a result, which the caller receives as a cancel.
        finish();
    }

    @Override
    public void onClickRight() {
        // Keeps the base class's behaviour for the right title action; initTitle sets that
        // action's text to empty.
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        // The middle title comes from the all_lable string resource.
        setTitleMiddle(getString(R.string.all_lable));
        setDefaultBack();
        setTitleRight("");
    }

    /**
     * Shows a dialog from dialog_more_data with fixed title text. setCancelable(false) blocks the
     * back key and outside touches are ignored, so the confirm button is the only way to dismiss
     * it.
     */
    private void gomore() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View view = View.inflate(getApplication(), R.layout.dialog_more_data, null);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView title_text = view.findViewById(R.id.title_text);
        Button confrim_button = view.findViewById(R.id.confrim_button);

        title_text.setText("敬请期待!");
        confrim_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog local is captured by this listener, which works because it is never
                // reassigned.
                dialog.dismiss();
            }
        });

    }

}
