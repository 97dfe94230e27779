/*
 * Lets the user fill in a label's template fields for an order and then bind it. The template list
 * is fetched with the order's labelTypeId, each template becomes a ModelLayout row, and media
 * picked for a row is compressed and uploaded one file at a time before its URL is stored in that
 * row's bindDataBeenList. On confirm, text values and uploaded file URLs are posted as a JSON
 * list, and the returned goodsId starts BindActivity with request code 27192, whose result decides
 * whether this screen finishes. The fields currentPosition, size, length and view are set when a
 * row asks for media and are read later by the permission callback and the upload chain, which
 * writes each finished file into whichever row currentPosition names at that moment. Typing a name
 * offers name and phone pairs saved under the "lableData" preferences key.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableModelBeen;
import com.torbelor.cusumers.ui.ordinary.user.adapter.LableListDataAdapter;
import com.torbelor.cusumers.ui.ordinary.user.adapter.ModelAdapter;
import com.torbelor.cusumers.ui.ordinary.user.been.BindDataBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.LableDataBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderDataBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderNumberBeen;
import com.torbelor.cusumers.ui.ordinary.user.popwindow.TakePhotoandVideoPop;
import com.torbelor.cusumers.ui.ordinary.user.view.ModelLayout;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.LocalCacheUtil;
import com.torbelor.cusumers.utils.SignUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.utils.oss.UploadHelper;
import com.torbelor.cusumers.utils.picture.TakePictureUtil;
import com.torbelor.cusumers.utils.videoupload.TXUGCPublish;
import com.torbelor.cusumers.utils.videoupload.TXUGCPublishTypeDef;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindDataActivity extends BaseLoginTitleActivity {

    @InjectView(R.id.go_review_button)
    Button goReviewButton;
    @InjectView(R.id.confrim_button)
    Button confrimButton;
    @InjectView(R.id.receive_layout)
    LinearLayout reciveLayout;
    @InjectView(R.id.name_edit)
    EditText nameEdit;
    @InjectView(R.id.tel_edit)
    EditText telEdit;
    @InjectView(R.id.modle_layout)
    LinearLayout modleLayout;

    LableListDataAdapter lableListDataAdapter;
    ListPopupWindow listPopupWindow;
    /**
     * Templates in server order; entry i belongs to the i-th ModelLayout added to modleLayout, and
     * the upload callbacks rely on this when they refresh a row through
     * getChildAt(currentPosition).
     */
    ArrayList<LableModelBeen> lableModelBeenList = new ArrayList<>();
    ModelAdapter modelAdapter;
    SharedPreferences spData;
    /**
     * position is the index of the next path in the current upload batch and is advanced by each
     * successful upload; currentPosition is the template row that last asked for media; size and
     * length are that row's entry count (placeholder included) and its parsed labelModelSize,
     * passed on to the picker popup.
     */
    int position = 0, currentPosition, size, length;
    OrderDataBeen orderDataBeen;
    OrderNumberBeen orderNumberBeen;
    /**
     * Anchor for the photo/video popup, taken from the row that asked for media.
     */
    View view;
    /**
     * Filled from BindActivity's result and handed back to the caller by onBackPressed and
     * onClickLeft; it stays false until BindActivity reports.
     */
    boolean isSuccess;
    TakePhotoandVideoPop takePhotoandVideoPop;
    /**
     * binNum holds the bindNum BindActivity returns when binding did not succeed; it is copied
     * into orderDataBeen so later result intents report it.
     */
    String goodsId, binNum;
    /**
     * Index supplied by the caller and returned in every result intent so the caller can find its
     * order; a BindActivity result may replace it.
     */
    int curentPosition = 0;
    List<LableDataBeen> lableDataBeenList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the views must be injected before setData touches them, and getIntentData
        // must run before requestModel because the request reads orderDataBeen.labelTypeId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_data);
        ButterKnife.inject(this);
        spData = getSharedPreferences("lableData", MODE_PRIVATE);
        getIntentData();
        requestModel();
        setData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        orderDataBeen = intent.getParcelableExtra("orderDataBeen");
        orderNumberBeen = intent.getParcelableExtra("orderNumberBeen");
        // If the caller sent no "curentPosition" extra, the field keeps its default of 0.
        curentPosition = intent.getIntExtra("curentPosition", curentPosition);
    }

    private void setData() {
        // The receive layout is shown only when isPlay is "1" and hidden for any other non-empty
        // value; a null order or an empty isPlay leaves it as inflated.
        if (orderDataBeen != null) {
            if (!StringFormatUtil.isStringEmpty(orderDataBeen.isPlay)) {
                if (orderDataBeen.isPlay.equals("1")) {
                    reciveLayout.setVisibility(View.VISIBLE);
                } else {
                    reciveLayout.setVisibility(View.GONE);
                }
            }
        }

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit with non-empty text rebuilds the matches from the stored JSON array of
                // objects with "name" and "tel"; an entry matches when its name contains the typed
                // text anywhere, so typing "ab" matches a saved "xaby".
                if (editable.toString().length() > 0) {
                    String data = spData.getString("lableData", "");
                    if (!StringFormatUtil.isStringEmpty(data)) {
                        try {
                            // Clearing first keeps matches from an earlier keystroke out of the
                            // list; if parsing fails part way, matches found before the bad entry
                            // are kept.
                            lableDataBeenList.clear();
                            JSONArray array = new JSONArray(data);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                if (object.getString("name").contains(editable.toString())) {
                                    LableDataBeen lableDataBeen = new LableDataBeen();
                                    lableDataBeen.tel = object.getString("tel");
                                    lableDataBeen.name = object.getString("name");
                                    lableDataBeenList.add(lableDataBeen);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // When nothing matches, this block does nothing, so a popup already open
                        // stays as it is.
                        if (lableDataBeenList.size() > 0) {
                            // The adapter and popup are built once and reused; each pass only
                            // swaps in the new match list and re-registers the listener.
                            if (lableListDataAdapter == null) {
                                lableListDataAdapter = new LableListDataAdapter(BindDataActivity.this);
                            }
                            if (listPopupWindow == null) {
                                listPopupWindow = new ListPopupWindow(BindDataActivity.this);
                            }
                            lableListDataAdapter.setData(lableDataBeenList);
                            listPopupWindow.setAdapter(lableListDataAdapter);
                            listPopupWindow.setAnchorView(nameEdit);
                            listPopupWindow.setModal(true);
                            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    // The choice is applied only when ClickUtil.isFastClick()
                                    // returns true; otherwise the click is ignored and the popup
                                    // stays open.
                                    if (!ClickUtil.isFastClick()) {
                                        return;
                                    }
                                    // The row position indexes the same lableDataBeenList the
                                    // adapter was given.
                                    LableDataBeen chosen = lableDataBeenList.get(position);
                                    // setText fires afterTextChanged again with the full name,
                                    // rebuilding the matches while the popup is still showing; the
                                    // dismiss below then closes it.
                                    nameEdit.setText(chosen.name);
                                    telEdit.setText(chosen.tel);
                                    listPopupWindow.dismiss();
                                }
                            });
                            if (!listPopupWindow.isShowing()) {
                                listPopupWindow.show();
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * 请求模板
     */
    private void requestModel() {
        // Requires orderDataBeen to be set, since its labelTypeId is read without a null check.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("labelTypeId", orderDataBeen.labelTypeId);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_LABLE_MODEL, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetWorkError) {
                // Failures that are not network errors end silently, leaving the template area
                // empty.
                if (isNetWorkError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String json) {
                Log.e("查询标签模板:", json);
                try {
                    JSONObject object = new JSONObject(json);
                    // Only a result equal to CommonResult.RESULT_OK is parsed; any other result
                    // shows the server's "title" text as a toast.
                    if (object.optString("result").equals(CommonResult.RESULT_OK)) {
                        if (!object.isNull("data")) {
                            JSONArray labelModelArray = object.optJSONObject("data").optJSONArray("labelModel");
                            for (int i = 0; i < labelModelArray.length(); i++) {
                                JSONObject labelModelObject = labelModelArray.optJSONObject(i);
                                LableModelBeen lableModelBeen = new LableModelBeen();
                                // labelModelSize is kept as a string and parsed later when a row
                                // asks for media, so it must hold a plain integer for media
                                // templates.
                                lableModelBeen.labelModelSize = labelModelObject.optString("labelModelSize");
                                lableModelBeen.labelModelName = labelModelObject.optString("labelModelName");
                                lableModelBeen.labelModelType = labelModelObject.optString("labelModelType");
                                lableModelBeen.labelModelId = labelModelObject.optString("labelModelId");

                                // Type "02" marks a media template; it starts with a single
                                // placeholder entry flagged isUpload, and uploads are inserted
                                // before it, so the placeholder stays last and a list of size 1
                                // means nothing has been uploaded yet.
                                if (lableModelBeen.labelModelType.equals("02")) {
                                    BindDataBeen bindDataBeen = new BindDataBeen();
                                    bindDataBeen.isUpload = true;
                                    bindDataBeen.isImage = true;
                                    bindDataBeen.imageUrl = "";
                                    lableModelBeen.bindDataBeenList.add(bindDataBeen);
                                }
                                lableModelBeenList.add(lableModelBeen);
                            }
                            // One row per template is added in list order, so child index and
                            // template index stay equal.
                            for (int i = 0; i < lableModelBeenList.size(); i++) {
                                ModelLayout layout = new ModelLayout(BindDataActivity.this);
                                layout.setData(lableModelBeenList, i);
                                layout.setTakPicture(new ModelLayout.OnResultTackPicTure() {
                                    @Override
                                    public void takPicture(View finalView, int finalPosition) {
                                        // These values are stored in fields because the permission
                                        // callback and the upload chain read them later rather
                                        // than receiving them as arguments.
                                        currentPosition = finalPosition;
                                        size = lableModelBeenList.get(finalPosition).bindDataBeenList.size();
                                        length = Integer.valueOf(lableModelBeenList.get(finalPosition).labelModelSize);
                                        view = finalView;
                                        // At most min(labelModelSize, 5) real items are allowed,
                                        // and size - 1 leaves out the placeholder. With
                                        // labelModelSize "3" and size 4 (three uploads plus the
                                        // placeholder) the check gives 3 - 3 = 0 and the limit
                                        // message shows; with labelModelSize "8" and size 3 it
                                        // gives 5 - 2 = 3 remaining, so permissions are requested.
                                        if (length >= 5) {
                                            if (5 - (size - 1) <= 0) {
                                                showMessage("最多上传5张图片");
                                                return;
                                            }
                                        } else {
                                            if (length - (size - 1) <= 0) {
                                                showMessage("最多上传" + length + "张图片");
                                                return;
                                            }
                                        }
                                        // getPermissions, overridden below, reads the size, length
                                        // and view stored above.
                                        requestPermissions(permissions);
                                    }
                                });
                                modleLayout.addView(layout);
                            }

                        }
                    } else {
                        String message = object.optString("title");
                        ToastUtil.showToast(getApplicationContext(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Camera and audio cover taking photos and recording video; the storage pair covers picking
     * and writing files.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO};

    @Override
    public void getPermissions(boolean permission) {
        super.getPermissions(permission);
        // When the flag is false the photo/video popup opens at the stored view with the row's
        // current count and limit; when true a dialog offers to open this app's system details
        // page or cancel. The popup is created once and its limits are refreshed on each call.
        if (!permission) {
            if (takePhotoandVideoPop == null) {
                takePhotoandVideoPop = new TakePhotoandVideoPop(this);
            }
            takePhotoandVideoPop.setMax(size, length);
            takePhotoandVideoPop.show(view);
        } else {
            new AlertDialog.Builder(this).setMessage("请开启照相机权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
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
        // Only RESULT_OK results are handled; a cancelled pick or a cancelled BindActivity leaves
        // everything unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera result carries no path of its own; the path comes from
                // TakePictureUtil, and each case hands a batch to sendFile.
                case 1700://照相
                    String path = TakePictureUtil.getPicturePath();
                    ArrayList<String> list = new ArrayList<>();
                    list.add(path);
                    sendFile(list);
                    break;
                case 1702:
                    // The data intent must be present for request codes 1702, 1705 and 27192,
                    // since its extras are read directly.
                    ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");
                    sendFile(selectItems);
                    break;
                case 1705:
                    String videoPath = data.getStringExtra("videoPath");
                    String thumbnailPath = data.getStringExtra("thumbnailPath");
                    ArrayList<String> videoList = new ArrayList<>();
                    videoList.add(videoPath);
                    sendFile(videoList);
                    break;
                // 27192 is the request code addLable uses to start BindActivity.
                case 27192:
                    isSuccess = data.getBooleanExtra("isSuccess", false);
                    // On failure the returned bindNum and index are kept for the next result
                    // intent; on success they are passed straight up and this screen closes.
                    if (!isSuccess) {
                        binNum = data.getStringExtra("bindNum");
                        curentPosition = data.getIntExtra("curentPosition", 0);
                        orderDataBeen.bindNum = binNum;
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("bindNum", orderDataBeen.bindNum);
                        intent.putExtra("curentPosition", curentPosition);
                        intent.putExtra("isSuccess", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Every video in the batch is checked before anything uploads, so one video longer than 5 * 60
     * * 1000 = 300000 ms cancels the whole batch; a video whose duration cannot be read returns
     * null and passes the check.
     */
    private void sendFile(ArrayList<String> paths) {
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            if (MediaFileUtil.isVideoFileType(path)) {
                String duration = getDurationFormUrl(path);
                if (duration != null && Long.valueOf(duration) > 5 * 60 * 1000) {
                    ToastUtil.showToast(this, "请上传小于5分钟的视频");
                    return;
                }
            }
        }
        // position restarts at 0 for each batch and the chain starts with the first path, choosing
        // image or video upload by file type; paths must hold at least one entry because index 0
        // is read without a check.
        showLoad();
        position = 0;
        if (!MediaFileUtil.isVideoFileType(paths.get(position))) {
            sendPictrue(position, paths);
        } else {
            sendVideo(position, paths);
        }
    }

    /**
     * Opens the file and reads its duration metadata, a millisecond count as a string; any caught
     * error leaves the result null. The retriever is released and the stream closed in the finally
     * block on every path.
     */
    public String getDurationFormUrl(String videoPath) {
        File file = new File(videoPath);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String string = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file.getAbsolutePath());
            retriever.setDataSource(inputStream.getFD());
            string = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IllegalArgumentException | IOException e) {
                e.printStackTrace();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return string;
    }

    private void sendPictrue(final int position, final ArrayList<String> paths) {
        // The image is recompressed to about 800 KB into a temp file before upload; a null file
        // ends the chain with the loading hidden.
        File file = compressImageToSD(paths.get(position), 800);
        if (file == null) {
            dismissLoad();
            showMessage("图片处理失败");
            return;
        }
        String url = file.getPath();
        // The parameter position shadows the field, so the callbacks update the field through
        // BindDataActivity.this.position.
        UploadHelper helper = new UploadHelper(new UploadHelper.OnOssResult() {
            @Override
            public void onResultSuccess(String imageUrl) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The counter advances before the insert, so position - 1 below is the
                        // index of the file just uploaded within the batch.
                        BindDataActivity.this.position++;
                        // With more than one entry the new item goes just before the last one,
                        // keeping the placeholder at the end: [A, placeholder] plus URL B becomes
                        // [A, B, placeholder]. With a single entry it goes to position - 1, which
                        // is 0 for the first file of a batch, placing it ahead of that entry.
                        if (lableModelBeenList.get(currentPosition).bindDataBeenList.size() > 1) {
                            BindDataBeen bindDataBeen = new BindDataBeen();
                            bindDataBeen.isUpload = false;
                            bindDataBeen.isImage = true;
                            bindDataBeen.imageUrl = imageUrl;
                            lableModelBeenList.get(currentPosition).bindDataBeenList.add(lableModelBeenList.get(currentPosition).bindDataBeenList.size() - 1, bindDataBeen);
                        } else {
                            BindDataBeen bindDataBeen = new BindDataBeen();
                            bindDataBeen.isUpload = false;
                            bindDataBeen.isImage = true;
                            bindDataBeen.imageUrl = imageUrl;
                            lableModelBeenList.get(currentPosition).bindDataBeenList.add(BindDataActivity.this.position - 1, bindDataBeen);
                        }
                        ((ModelLayout) modleLayout.getChildAt(currentPosition)).setNotify();
                        // The next upload starts only from this success callback, so files go up
                        // one after another and the loading stays visible until the last one
                        // finishes.
                        if (BindDataActivity.this.position >= paths.size()) {//上传完毕
                            dismissLoad();
                        } else {
                            if (!MediaFileUtil.isVideoFileType(paths.get(BindDataActivity.this.position))) {
                                sendPictrue(BindDataActivity.this.position, paths);
                            } else {
                                sendVideo(BindDataActivity.this.position, paths);
                            }
                        }
                    }
                });
            }

            @Override
            public void onResultFaile(final ClientException clientException, final ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure ends the chain; later files in the batch are not uploaded, and
                        // both toasts can appear when both exceptions are present.
                        if (clientException != null) {
                            ToastUtil.showToast(BindDataActivity.this, "网络异常，请检查网络");
                        }
                        if (serviceException != null) {
                            ToastUtil.showToast(BindDataActivity.this, "网络异常，请稍后再试");
                        }
                        dismissLoad();
                    }
                });
            }

            @Override
            public void onResultProgress(int progress) {

            }
        });
        helper.uploadPortrait(url);
    }

    /**
     * Holds the most recently started upload thread; each sendVideo call replaces it.
     */
    Thread thread;

    /**
     * The publish request is built and started on a new thread, with its upload signature obtained
     * from SignUtil; any exception while preparing it hides the loading and ends the chain.
     */
    private void sendVideo(final int position, final ArrayList<String> paths) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                TXUGCPublish mVideoPublish = new TXUGCPublish(BindDataActivity.this, "independence_android");
                mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                    @Override
                    public void onPublishProgress(long uploadBytes, long totalBytes) {
                    }

                    @Override
                    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                        // A retCode of 0 is the only success case; the bookkeeping then matches
                        // the image path, except that the entry is marked as a video and stores
                        // result.videoURL.
                        if (result.retCode == 0) {
                            BindDataActivity.this.position++;
                            if (lableModelBeenList.get(currentPosition).bindDataBeenList.size() > 1) {
                                BindDataBeen bindDataBeen = new BindDataBeen();
                                bindDataBeen.isUpload = false;
                                bindDataBeen.isImage = false;
                                bindDataBeen.imageUrl = result.videoURL;
                                lableModelBeenList.get(currentPosition).bindDataBeenList.add(lableModelBeenList.get(currentPosition).bindDataBeenList.size() - 1, bindDataBeen);
                            } else {
                                BindDataBeen bindDataBeen = new BindDataBeen();
                                bindDataBeen.isUpload = false;
                                bindDataBeen.isImage = false;
                                bindDataBeen.imageUrl = result.videoURL;
                                lableModelBeenList.get(currentPosition).bindDataBeenList.add(BindDataActivity.this.position - 1, bindDataBeen);
                            }
                            ((ModelLayout) modleLayout.getChildAt(currentPosition)).setNotify();
                            if (BindDataActivity.this.position >= paths.size()) {//上传完毕
                                dismissLoad();
                            } else {
                                if (!MediaFileUtil.isVideoFileType(paths.get(BindDataActivity.this.position))) {
                                    sendPictrue(BindDataActivity.this.position, paths);
                                } else {
                                    sendVideo(BindDataActivity.this.position, paths);
                                }
                            }
                        } else {
                            // Any other retCode stops the chain, so files after this one stay
                            // unsent.
                            dismissLoad();
                            showMessage("网络异常，请检查网络");
                        }
                    }
                });
                try {
                    TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                    SignUtil signUtil = new SignUtil();
                    String sign = signUtil.getUploadSignature();
                    param.signature = sign;
                    param.videoPath = paths.get(position);
                    mVideoPublish.publishVideo(param);
                } catch (Exception e) {
                    dismissLoad();
                    e.printStackTrace();
                }
            }
        };
        thread = new Thread(runnable);
        thread.start();
    }

    /**
     * 压缩图片(存入本地)
     *
     * @param imageFile 图片文件地址
     * @param maxSize   目标大小(KB)
     * @return file
     */
    public File compressImageToSD(String imageFile, long maxSize) {
        // An undecodable path yields null, which sendPictrue reports as a processing failure.
        Bitmap image = BitmapFactory.decodeFile(imageFile);
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

        // Sizes are in whole KB from integer division, and the first measurement is taken at JPEG
        // quality 100.
        long currentSize = byteArrayOutputStream.toByteArray().length / 1024;
        // The ratio picks the starting quality: 4500 KB against 800 KB gives 5, so quality 25, and
        // the loop then tries 25, 15 and 5 until the result drops to 800 KB or quality falls below
        // 1. A 600 KB image gives ratio 0 and never enters the loop, so the quality-100 bytes are
        // written as they are.
        long oldMuti = currentSize / maxSize;

        // 按超出目标大小的倍数确定起始压缩质量
        int quelity;
        if (oldMuti > 5)
            quelity = 20;
        else if (oldMuti > 4)
            quelity = 25;
        else if (oldMuti > 3)
            quelity = 30;
        else if (oldMuti > 2)
            quelity = 50;
        else
            quelity = 90;

        // Each pass recompresses the original bitmap rather than the previous output, so losses do
        // not stack between passes.
        while (currentSize > maxSize && quelity > 0) {
            // 清空
            byteArrayOutputStream.reset();
            // 调整质量进行压缩
            image.compress(Bitmap.CompressFormat.JPEG, quelity, byteArrayOutputStream);
            // 每次降低10
            quelity -= 10;
            currentSize = byteArrayOutputStream.toByteArray().length / 1024;
        }

        // 将字节数组放入ByteArrayInputStream
        ByteArrayInputStream isBm = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());

        // 创建目标文件夹
        File file = new File(LocalCacheUtil.getLocalPath(this), "temp");
        if (!file.exists()) {
            file.mkdirs();
        }

        // The file name is the current time in milliseconds with a .jpg suffix.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file1 = new File(file, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file1);
            int len;
            // The buffer is sized to every remaining byte, so the first read copies the whole
            // image and the next read returns -1.
            int avialable = isBm.available();
            byte[] buff = new byte[isBm.available()];
            while ((len = isBm.read(buff, 0, avialable)) != -1) {
                fos.write(buff, 0, len);
            }
            fos.flush();
            fos.close();
            isBm.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Write failures return null, which the caller treats the same as a decode failure.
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
        return file1;
    }


    @Override
    public void onBackPressed() {
        // Leaving always returns RESULT_OK with the current bindNum, index and isSuccess, so the
        // caller gets the latest state even when no binding was done; onClickLeft below does the
        // same for the title bar back button.
        Intent intent = new Intent();
        intent.putExtra("bindNum", orderDataBeen.bindNum);
        intent.putExtra("curentPosition", curentPosition);
        intent.putExtra("isSuccess", isSuccess);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickLeft() {
        Intent intent = new Intent();
        intent.putExtra("bindNum", orderDataBeen.bindNum);
        intent.putExtra("curentPosition", curentPosition);
        intent.putExtra("isSuccess", isSuccess);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        // The right title text is set empty, and onClickRight only defers to the base class.
        setTitleMiddle("编辑信息");
        setDefaultBack();
        setTitleRight("");
    }

    private void addLable() {
        // The phone number is optional and is validated only when something was typed.
        String tel = telEdit.getText().toString().trim();
        if (!StringFormatUtil.isStringEmpty(tel)) {
            if (!StringFormatUtil.isMobileNumber(tel)) {
                showMessage("请输入正确的电话号码");
                return;
            }
        }

        // Validation stops at the first template with a missing value and names that template in
        // the message, so nothing is posted until every template is filled.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("labelTypeId", orderDataBeen.labelTypeId);
        JSONArray array = new JSONArray();
        for (int i = 0; i < lableModelBeenList.size(); i++) {
            LableModelBeen lableModelBeen = lableModelBeenList.get(i);
            // Types "01" and "03" carry a single value, sent as an object with labelModelId and
            // labelValueReal.
            if (lableModelBeen.labelModelType.equals("01") || lableModelBeen.labelModelType.equals("03")) {
                try {
                    if (StringFormatUtil.isStringEmpty(lableModelBeen.value)) {
                        showMessage("请填写" + lableModelBeen.labelModelName);
                        return;
                    }
                    JSONObject data1Object = new JSONObject();
                    data1Object.put("labelModelId", lableModelBeen.labelModelId);
                    data1Object.put("labelValueReal", lableModelBeen.value);
                    array.put(data1Object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (lableModelBeen.labelModelType.equals("02")) {
                // A size of 1 means only the placeholder is present, so nothing has been uploaded
                // for this template.
                if (lableModelBeen.bindDataBeenList.size() == 1) {
                    showMessage("请上传" + lableModelBeen.labelModelName);
                    return;
                }
                try {
                    JSONArray fileArray = new JSONArray();
                    for (int j = 0; j < lableModelBeen.bindDataBeenList.size(); j++) {
                        BindDataBeen bindDataBeen = lableModelBeen.bindDataBeenList.get(j);
                        // The placeholder is skipped; fileType "01" marks an image and "02" a
                        // video.
                        if (!bindDataBeen.isUpload) {
                            JSONObject data2Object = new JSONObject();
                            if (bindDataBeen.isImage) {
                                data2Object.put("fileType", "01");
                            } else {
                                data2Object.put("fileType", "02");
                            }
                            data2Object.put("fileUrl", bindDataBeen.imageUrl);
                            fileArray.put(data2Object);
                        }
                    }

                    JSONObject fileObject = new JSONObject();
                    fileObject.put("labelModelId", lableModelBeen.labelModelId);
                    // For media templates labelValueReal is the literal "file" and fileList is the
                    // file array serialized to a string, nested inside the outer array, which is
                    // also sent as a string:
                    // {"labelModelId":"m1","labelValueReal":"file","fileList":"[{\"fileType\":\"01\",\"fileUrl\":\"...\"}]"}.
                    fileObject.put("labelValueReal", "file");
                    fileObject.put("fileList", fileArray.toString());
                    array.put(fileObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        builder.add("labelValueList", array.toString());
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.ADD_LABLE_DATA, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetWorkError) {
                if (isNetWorkError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String json) {
                Log.e("标签定制:", json);
                try {
                    JSONObject object = new JSONObject(json);
                    // On success the goodsId from data is passed to BindActivity together with the
                    // order objects, the index and the name and phone as they read at this moment;
                    // the 27192 result is handled in onActivityResult.
                    if (object.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject data = object.getJSONObject("data");
                        goodsId = data.getString("goodsId");
                        String name = nameEdit.getText().toString().trim();
                        String tel = telEdit.getText().toString().trim();
                        Intent intent = new Intent(BindDataActivity.this, BindActivity.class);
                        intent.putExtra("goodsId", goodsId);
                        intent.putExtra("orderDataBeen", orderDataBeen);
                        intent.putExtra("orderNumberBeen", orderNumberBeen);
                        intent.putExtra("curentPosition", curentPosition);
                        intent.putExtra("name", name);
                        intent.putExtra("tel", tel);
                        startActivityForResult(intent, 27192);
                    } else {
                        String message = object.optString("title");
                        ToastUtil.showToast(getApplicationContext(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.go_review_button, R.id.confrim_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_review_button:
                // Preview needs at least one template and runs the same per-template checks as
                // addLable, without the phone check.
                if (lableModelBeenList.size() == 0) {
                    showMessage("暂不支持预览");
                    return;
                }
                for (int i = 0; i < lableModelBeenList.size(); i++) {
                    LableModelBeen lableModelBeen = lableModelBeenList.get(i);
                    if (lableModelBeen.labelModelType.equals("01") || lableModelBeen.labelModelType.equals("03")) {
                        if (StringFormatUtil.isStringEmpty(lableModelBeen.value)) {
                            showMessage("请填写" + lableModelBeen.labelModelName + "再预览");
                            return;
                        }
                    }
                    if (lableModelBeen.labelModelType.equals("02")) {
                        if (lableModelBeen.bindDataBeenList.size() == 1) {
                            showMessage("请上传" + lableModelBeen.labelModelName + "再预览");
                            return;
                        }
                    }
                }
                // The whole template list, including entered values and uploaded URLs, is passed
                // to BindReviewActivity; no result is expected back.
                Intent intent = new Intent(this, BindReviewActivity.class);
                intent.putExtra("lableModelBeenList", lableModelBeenList);
                startActivity(intent);
                break;
            case R.id.confrim_button:
                // Confirm runs the full validation and submission in addLable.
                addLable();
                break;
        }
    }
}
