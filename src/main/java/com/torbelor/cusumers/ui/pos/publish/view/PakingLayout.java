/*
 * One editable packaging entry in a parent LinearLayout, with name and operator fields, a date
 * label and a grid of uploaded images and videos fed by a PakingFileDataAdapter. setData binds the
 * entry to an index that must match its position in the LinearLayout, in the shared PakingBeen
 * list and in the shared adapter list. Tapping the grid's add tile goes through takPicture to the
 * onResultView callback, and picked files come back through onActivityResult into sendFile.
 * sendFile checks video lengths, shows a blocking dialog and uploads the files one at a time. Each
 * success inserts the returned URL before the trailing add placeholder, refreshes the grid and
 * starts the next file. Deleting an entry rebinds every remaining entry to its new index.
 */
package com.torbelor.cusumers.ui.pos.publish.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.publish.PakingActilvity;
import com.torbelor.cusumers.ui.pos.publish.adapter.PakingFileDataAdapter;
import com.torbelor.cusumers.ui.pos.publish.been.PakingBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PakingFileDataBeen;
import com.torbelor.cusumers.utils.LocalCacheUtil;
import com.torbelor.cusumers.utils.SignUtil;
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
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PakingLayout extends RelativeLayout implements View.OnClickListener, PakingFileDataAdapter.OnResultTackPicTure {
    Context context;
    ImageView deleteImage;
    EditText nameEdit;
    EditText operatorEdit;
    TextView dateText;
    GridView pictrueGridView;
    PakingBeen pakingBeen;
    /**
     * This entry's index. The LinearLayout child, the pakingBeenList element and the
     * pakingFileDataAdapterList element at this index must all belong to this entry.
     */
    int curretnPosition;
    LinearLayout linearLayout;
    ArrayList<PakingBeen> pakingBeenList;
    PakingFileDataAdapter pakingFileDataAdapter;
    /**
     * Ensures the add placeholder (isUpload true) is appended to the bean's file list only on the
     * first setData of this layout, not on every rebind after a delete.
     */
    boolean isInit = true;
    TimePickerView pvTime;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    onResultView onResultView;
    List<PakingFileDataAdapter> pakingFileDataAdapterList;
    /**
     * Index into the path list of the batch now uploading. It is reset to 0 by sendFile and raised
     * by one after each successful upload.
     */
    int currentPosition;
    Thread thread;
    /**
     * Each showLoad replaces this with a new dialog, and dismissLoad closes only the latest one.
     */
    public Dialog progressDialog;

    public PakingLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PakingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PakingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * takPicture forwards the add-tile tap here, so without a callback the tap does nothing after
     * the limit check.
     */
    public void setInterface(onResultView onResultView) {
        this.onResultView = onResultView;
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.item_paking, this);
        deleteImage = view.findViewById(R.id.delete_image);
        nameEdit = view.findViewById(R.id.name_edit);
        operatorEdit = view.findViewById(R.id.operator_edit);
        dateText = view.findViewById(R.id.date_text);
        pictrueGridView = view.findViewById(R.id.pictrue_grid_view);
        // The delete listener is set once here, while the adapter and text watchers are attached
        // in setData.
        deleteImage.setOnClickListener(this);
    }

    public void setData(PakingBeen pakingBeen, int curretnPosition, LinearLayout linearLayout, ArrayList<PakingBeen> pakingBeenList, List<PakingFileDataAdapter> pakingFileDataAdapterList) {
        this.pakingBeen = pakingBeen;
        this.curretnPosition = curretnPosition;
        this.linearLayout = linearLayout;
        this.pakingBeenList = pakingBeenList;
        this.pakingFileDataAdapterList = pakingFileDataAdapterList;
        // The first entry hides its delete button, and onClick also refuses to remove index 0, so
        // at least one entry always remains.
        if (pakingBeen.isFirst) {
            deleteImage.setVisibility(View.GONE);
        } else {
            deleteImage.setVisibility(View.VISIBLE);
        }
        if (isInit) {
            PakingFileDataBeen pakingFileDataBeen = new PakingFileDataBeen();
            pakingFileDataBeen.isUpload = true;
            pakingBeen.pakingFileDataBeenList.add(pakingFileDataBeen);

            isInit = false;
        }

        // Every call creates a new adapter and stores it at curretnPosition, replacing any earlier
        // one after a delete. The upload callbacks fetch an adapter from this list by curretnPosition.
        pakingFileDataAdapter = new PakingFileDataAdapter(context);
        pakingFileDataAdapter.setData(pakingBeen.pakingFileDataBeenList);
        pakingFileDataAdapter.setTakPicture(this);
        pictrueGridView.setAdapter(pakingFileDataAdapter);
        // The append branch assumes layouts are bound in index order. Binding index 2 with a list
        // of size 2 appends at 2, but binding index 3 at size 2 would land at 2 and break the
        // index alignment.
        if (curretnPosition < pakingFileDataAdapterList.size()) {
            pakingFileDataAdapterList.set(curretnPosition, pakingFileDataAdapter);
        } else {
            pakingFileDataAdapterList.add(pakingFileDataAdapter);
        }
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The bean, not the EditText, holds the typed name, and the upload code and other
                // layouts read beans.
                pakingBeen.name = s.toString();
            }
        });
        operatorEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pakingBeen.operator = s.toString();
            }
        });
        // Setting the text after the watchers are attached fires them, so the bean gets back its
        // own value. A null name shows as empty and is stored back as "".
        nameEdit.setText(pakingBeen.name);
        operatorEdit.setText(pakingBeen.operator);
    }

    /**
     * Only RESULT_OK results are handled, and unknown request codes are ignored. The camera branch
     * reads the path from TakePictureUtil rather than from the intent, while the other two
     * branches read extras from data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //相机结果回调
        String picturePath = "";
        ArrayList<String> stringArrayList = null;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1700://相机
                    picturePath = TakePictureUtil.getPicturePath();
                    stringArrayList = new ArrayList<>();
                    stringArrayList.add(picturePath);
                    sendFile(stringArrayList);
                    break;
                //上传本地图片
                case 1702://图片
                    stringArrayList = data.getStringArrayListExtra("selectItems");
                    sendFile(stringArrayList);
                    break;
                case 1705://视频
                    String videoPath = data.getStringExtra("videoPath");
                    data.getStringExtra("thumbnailPath");
                    ArrayList<String> videoPathArrayList = new ArrayList<>();
                    videoPathArrayList.add(videoPath);
                    sendFile(videoPathArrayList);
                    break;
            }
        }
    }

    /**
     * Every path is checked before any upload starts, so a single video over 5 * 60 * 1000 =
     * 300000 ms rejects the whole batch. A video of exactly 300000 ms passes.
     */
    public void sendFile(ArrayList<String> stringArrayList) {
        for (int i = 0; i < stringArrayList.size(); i++) {
            //文件类型 如果是视频 需要判断时间
            String filePath = stringArrayList.get(i);
            //判断是否是视频
            if (MediaFileUtil.isVideoFileType(filePath)) {
                String durationFormUrl = getDurationFormUrl(filePath);
                // getDurationFormUrl returns null when the file cannot be read. Such a video
                // skips the length check.
                long duration = durationFormUrl == null ? 0 : Long.valueOf(durationFormUrl);
                if (duration > 5 * 60 * 1000) {//超过五分钟
                    ToastUtil.showToast(getContext(), "请上传小于5分钟的视频");
                    return;
                }
            }
        }
        showLoad();
        // The uploader for the first file is picked by file type here. Each later file is picked
        // in the previous upload's success callback, so only one upload runs at a time.
        currentPosition = 0;
        if (!MediaFileUtil.isVideoFileType(stringArrayList.get(currentPosition))) {
            sendPictrue(currentPosition, stringArrayList);
        } else {
            sendVideo(currentPosition, stringArrayList);
        }
    }

    /**
     * 获取视频的时长
     *
     * @param url 视频的路径
     */
    public String getDurationFormUrl(String url) {
        // Returns the duration metadata as a string of milliseconds, or null if opening or reading
        // fails. The retriever is released and the stream is closed on every path.
        String duration = null;
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        FileInputStream mFileInputStream = null;
        try {
            File file = new File(url);
            mFileInputStream = new FileInputStream(file.getAbsolutePath());
            // The retriever reads through this descriptor, so the stream stays open until
            // extraction is done and is closed only in the finally block.
            retr.setDataSource(mFileInputStream.getFD());
            duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//时长，单位：毫秒
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                retr.release();
            } catch (IllegalArgumentException | java.io.IOException e) {
                e.printStackTrace();
            }
            if (mFileInputStream != null) {
                try {
                    mFileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return duration;
    }

    //发送图片
    private void sendPictrue(int index, ArrayList<String> datas) {
        // Recompresses to roughly 800 KB of JPEG in the local temp folder before upload. A path
        // that does not decode stops here with a message.
        File file = compressImageToSD(datas.get(index), 800);
        if (file == null) {
            dismissLoad();
            ToastUtil.showToast(getContext(), "图片处理失败");
            return;
        }
        String path = file.getPath();
        // Results are posted to the UI thread because they change the adapter and the grid. This
        // cast requires context to be an Activity.
        UploadHelper uploadHelper = new UploadHelper(new UploadHelper.OnOssResult() {
            @Override
            public void onResultSuccess(String url) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentPosition += 1;
                        // Keeps the add placeholder last. For [img1, placeholder] the new item
                        // goes in at size - 1 = 1, giving [img1, new, placeholder]. With only the
                        // placeholder, currentPosition is already 1, so the item goes in at index
                        // 0.
                        if (pakingBeenList.get(curretnPosition).pakingFileDataBeenList.size() > 1) {
                            PakingFileDataBeen pakingFileDataBeen = new PakingFileDataBeen();
                            pakingFileDataBeen.isImage = true;
                            pakingFileDataBeen.isUpload = false;
                            pakingFileDataBeen.url = url;
                            pakingBeenList.get(curretnPosition).pakingFileDataBeenList.add(pakingBeenList.get(curretnPosition).pakingFileDataBeenList.size() - 1, pakingFileDataBeen);
                        } else {
                            PakingFileDataBeen pakingFileDataBeen = new PakingFileDataBeen();
                            pakingFileDataBeen.isImage = true;
                            pakingFileDataBeen.isUpload = false;
                            pakingFileDataBeen.url = url;
                            pakingBeenList.get(curretnPosition).pakingFileDataBeenList.add(currentPosition - 1, pakingFileDataBeen);
                        }
                        // This rebinds from this layout's own bean, which is the same object as
                        // pakingBeenList.get(curretnPosition) only while the indices stay aligned.
                        pakingFileDataAdapterList.get(curretnPosition).setData(pakingBeen.pakingFileDataBeenList);
                        // Setting the adapter again makes the grid redraw with the new item.
                        pictrueGridView.setAdapter(pakingFileDataAdapterList.get(curretnPosition));
                        // Once currentPosition reaches the batch size the dialog closes. Otherwise
                        // the next path is sent, so uploads run in sequence through these
                        // callbacks.
                        if (currentPosition >= datas.size()) {
                            dismissLoad();
                        } else {
                            if (!MediaFileUtil.isVideoFileType(datas.get(currentPosition))) {
                                sendPictrue(currentPosition, datas);
                            } else {
                                sendVideo(currentPosition, datas);
                            }
                        }
                    }
                });
            }

            @Override
            public void onResultFaile(final ClientException clientException, final ServiceException serviceException) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both messages can show if both exceptions are set. Files already
                        // uploaded stay in the list, and the rest of the batch is not sent.
                        if (clientException != null) {
                            ToastUtil.showToast(getContext(), "网络异常，请检查网络");
                        }
                        if (serviceException != null) {
                            ToastUtil.showToast(getContext(), "网络异常，请稍后再试");
                        }
                        dismissLoad();
                    }
                });
            }

            @Override
            public void onResultProgress(int progress) {

            }
        });
        UploadHelper.uploadPortrait(path);
    }

    //发送视频
    private void sendVideo(int index, ArrayList<String> datas) {
        //上传视频
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                TXUGCPublishTypeDef.ITXVideoPublishListener listener = new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                    @Override
                    public void onPublishProgress(long uploadBytes, long totalBytes) {
                    }

                    @Override
                    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                        // A retCode of 0 means success. The item is inserted as for images, but
                        // with isImage false and the URL taken from the publish result.
                        if (result.retCode == 0) {
                            currentPosition += 1;
                            if (pakingBeenList.get(curretnPosition).pakingFileDataBeenList.size() > 1) {
                                PakingFileDataBeen pakingFileDataBeen = new PakingFileDataBeen();
                                pakingFileDataBeen.isImage = false;
                                pakingFileDataBeen.isUpload = false;
                                pakingFileDataBeen.url = result.videoURL;
                                pakingBeenList.get(curretnPosition).pakingFileDataBeenList.add(pakingBeenList.get(curretnPosition).pakingFileDataBeenList.size() - 1, pakingFileDataBeen);
                            } else {
                                PakingFileDataBeen pakingFileDataBeen = new PakingFileDataBeen();
                                pakingFileDataBeen.isImage = false;
                                pakingFileDataBeen.isUpload = false;
                                pakingFileDataBeen.url = result.videoURL;
                                pakingBeenList.get(curretnPosition).pakingFileDataBeenList.add(currentPosition - 1, pakingFileDataBeen);
                            }
                            pakingFileDataAdapterList.get(curretnPosition).setData(pakingBeen.pakingFileDataBeenList);
                            pictrueGridView.setAdapter(pakingFileDataAdapterList.get(curretnPosition));
                            if (currentPosition >= datas.size()) {
                                dismissLoad();
                            } else {
                                if (!MediaFileUtil.isVideoFileType(datas.get(currentPosition))) {
                                    sendPictrue(currentPosition, datas);
                                } else {
                                    sendVideo(currentPosition, datas);
                                }
                            }
                        } else {
                            // A non-zero result ends the batch, and any remaining paths are not
                            // uploaded.
                            dismissLoad();
                            ToastUtil.showToast(getContext(), "网络异常，请检查网络");
                            return;
                        }
                    }
                };
                TXUGCPublish mVideoPublish = new TXUGCPublish(context, "independence_android");
                mVideoPublish.setListener(listener);
                try {
                    TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                    SignUtil signUtil = new SignUtil();
                    // A fresh upload signature is built from SignUtil for every video.
                    param.signature = signUtil.getUploadSignature();
                    param.videoPath = datas.get(index);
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
     * 根据质量压缩图片
     *
     * @param imgPath 图片路径
     * @param maxKB   压缩后的最大大小（KB）
     * @return 压缩后的图片文件
     */
    public File compressImageToSD(String imgPath, long maxKB) {
        File tempFile = null;
        String filename = null;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // 循环判断如果压缩后图片是否大于maxKB,大于继续压缩  
        long start = baos.toByteArray().length / 1024;
        int compressQuuality = 100;
        // The starting quality comes from how many times over the limit the first JPEG is. For
        // 3000 KB with maxKB 800, 3000 / 800 = 3, which is not over 3 but is over 2, so quality
        // starts at 50.
        if (start > maxKB) {
            long iMDivide = start / maxKB;
            if (iMDivide > 5) {
                compressQuuality = 20;
            } else if (iMDivide > 4) {
                compressQuuality = 25;
            } else if (iMDivide > 3) {
                compressQuuality = 30;
            } else if (iMDivide > 2) {
                compressQuuality = 50;
            } else {
                compressQuuality = 90;
            }
        }
        start = baos.toByteArray().length / 1024;
        // Each pass re-encodes from the original bitmap at a quality 10 lower. Starting at 50 it
        // tries 50, 40, 30, 20 and 10, and then stops even if the file is still over maxKB.
        while (start > maxKB && (compressQuuality > 0)) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuuality, baos);
            start = baos.toByteArray().length / 1024;
            compressQuuality -= 10;
        }
        // 得到baos对应的输入流  
        InputStream is = new ByteArrayInputStream(baos.toByteArray());
        // The output goes to a temp folder under the app's local cache path, which is created if
        // missing.
        File dir = new File(LocalCacheUtil.getLocalPath(getContext()), "temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        filename = System.currentTimeMillis() + ".jpg";
        tempFile = new File(dir, filename);

        FileOutputStream os = null;

        try {
            os = new FileOutputStream(tempFile);
            // For a ByteArrayInputStream, available() is the whole remaining length, so one read
            // copies every byte and the next read returns -1.
            int length = is.available();
            byte[] buffer = new byte[is.available()];
            int index = 0;
            while ((index = is.read(buffer, 0, length)) != -1) {
                os.write(buffer, 0, index);
            }
            os.flush();
            os.close();

            is.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            tempFile = null;
        } catch (IOException e) {
            e.printStackTrace();
            tempFile.delete();
            tempFile = null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return tempFile;
    }

    public void showLoad() {
        // The dialog cannot be closed by Back or by an outside touch, so only dismissLoad ends it.
        progressDialog = new Dialog(getContext(), R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_location);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);//点击空白处不隐藏弹框
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("请稍后");
        progressDialog.show();
    }

    public void dismissLoad() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void takPicture(View view) {
        // The list counts the placeholder, so media items = size - 1. With 5 items the size is 6
        // and 5 - (6 - 1) = 0, which blocks the add. The limit, the size and this index are passed
        // through static fields of PakingActilvity.
        PakingActilvity.size = 5;
        PakingActilvity.length = pakingBeenList.get(curretnPosition).pakingFileDataBeenList.size();
        if (PakingActilvity.size - (pakingBeenList.get(curretnPosition).pakingFileDataBeenList.size() - 1) == 0) {
            ToastUtil.showToast(getContext(), "包装图片/视频最多只能上传5张");
            return;
        }
        PakingActilvity.position = curretnPosition;
        if (onResultView != null) {
            onResultView.onRsultView(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_image:
                // The view and the bean are removed at the same index. The adapter list keeps its
                // length, and rebinding below overwrites only the indices under the new count.
                if (curretnPosition >= 1) {
                    linearLayout.removeViewAt(curretnPosition);
                    pakingBeenList.remove(curretnPosition);
                }
                // Each remaining child is rebound with its new index. Deleting 1 from [0, 1, 2]
                // rebinds the old child 2 as index 1, so its upload callbacks reach the right bean
                // and adapter.
                for (int i = 0; i < pakingBeenList.size(); i++) {
                    PakingBeen pakingBeen = pakingBeenList.get(i);
                    PakingLayout pakingLayout = (PakingLayout) linearLayout.getChildAt(i);
                    // The cast requires every child of the LinearLayout to be a PakingLayout.
                    pakingLayout.setData(pakingBeen, i, linearLayout, pakingBeenList, pakingFileDataAdapterList);
                }
                break;
        }
    }

    /**
     * takPicture calls this with the tapped view once the file limit check has passed.
     */
    public interface onResultView {
        void onRsultView(View view);
    }
}
