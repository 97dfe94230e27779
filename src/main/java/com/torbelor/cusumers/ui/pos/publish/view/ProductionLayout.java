/*
 * Renders one production entry (name, operator, date and a grid of media) inside a parent
 * LinearLayout and writes every edit back into its ProductionBeen. The view is usable only after
 * setData, which binds the bean, wires text watchers and a date picker, and registers a fresh grid
 * adapter in a list shared with the host. Picked media comes back through onActivityResult, and
 * sendFile then uploads the paths one at a time: images are compressed and sent with UploadHelper,
 * and videos are published with TXUGCPublish on a worker thread. Each upload success inserts an
 * entry into the bean's file list and starts the next path, with the field currentPosition as the
 * shared cursor. The delete button removes this entry and rebinds every remaining sibling with its
 * new index.
 */
package com.torbelor.cusumers.ui.pos.publish.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.publish.ProductionActilvity;
import com.torbelor.cusumers.ui.pos.publish.adapter.ProductFileDataAdapter;
import com.torbelor.cusumers.ui.pos.publish.been.ProductFileDataBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductionBeen;
import com.torbelor.cusumers.utils.LocalCacheUtil;
import com.torbelor.cusumers.utils.SignUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.utils.oss.UploadHelper;
import com.torbelor.cusumers.utils.picture.TakePictureUtil;
import com.torbelor.cusumers.utils.videoupload.TXUGCPublish;
import com.torbelor.cusumers.utils.videoupload.TXUGCPublishTypeDef;
import com.torbelor.cusumers.view.NoScrollGridView;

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

public class ProductionLayout extends RelativeLayout implements ProductFileDataAdapter.OnResultTackPicTure,View.OnClickListener{
    Context context;
    ImageView deleteImage;
    EditText nameEdit,operatorEdit;
    TextView dateText;
    NoScrollGridView pictrueGridView;
    ProductFileDataAdapter productFileDataAdapter;
    /**
     * One pattern serves both the text shown in dateText and the string stored in
     * productionBeen.date, so the two always match.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    TimePickerView pvTime;
    /**
     * Cursor into the path list of the current upload batch, shared by sendFile, sendPictrue and
     * the sendVideo callback; it is reset to 0 at the start of each batch.
     */
    int currentPosition;
    public Dialog progressDialog;
    onResultView onResultView;
    /**
     * Makes sure the trailing upload-slot entry is appended only on the first setData for this
     * view instance, because onClick calls setData again on every sibling.
     */
    boolean isInit = true;
    List<ProductFileDataAdapter> productFileDataAdapterList;
    /**
     * Index of this entry both among linearLayout's children and in productionBeenList; it is
     * reassigned on every setData, so it stays valid only while the two stay aligned.
     */
    int curretnPosition;
    ProductionBeen productionBeen;
    LinearLayout linearLayout;
    List<ProductionBeen>productionBeenList;
    /**
     * Callback that takPicture fires so the host can open a picker once the media limit check
     * passes.
     */
    public interface onResultView{
        void onRsultView(View v);
    }
    public void setInterface(onResultView onResultView){
        this.onResultView =onResultView;
    }

    /**
     * Each constructor keeps the given context, which sendPictrue later casts to Activity, so
     * instances must be created with an Activity context.
     */
    public ProductionLayout(Context context) {
        super(context);
        this.context =context;
        initView();
    }

    public ProductionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
        initView();
    }

    public ProductionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context =context;
        initView();
    }


    /**
     * Inflates item_production with this view as the parent and hooks only the delete icon here;
     * all data-dependent listeners are attached in setData.
     */
    private void initView(){
        View view = inflate(getContext(), R.layout.item_production,this);
        deleteImage =view.findViewById(R.id.delete_image);
        nameEdit =view.findViewById(R.id.name_edit);
        operatorEdit =view.findViewById(R.id.operator_edit);
        dateText =view.findViewById(R.id.date_text);
        pictrueGridView =view.findViewById(R.id.pictrue_grid_view);
        deleteImage.setOnClickListener(this);
    }


    /**
     * The lists passed in are shared with the host and with every sibling view, so changes made
     * here (adapter registration, entry removal) are visible to all of them.
     */
    public void setData(ProductionBeen productionBeen, int curretnPosition, LinearLayout linearLayout, List<ProductionBeen> productionBeenList, List<ProductFileDataAdapter> productFileDataAdapterList) {
        this.productionBeen = productionBeen;
        this.curretnPosition = curretnPosition;
        this.linearLayout = linearLayout;
        this.productionBeenList = productionBeenList;
        this.productFileDataAdapterList = productFileDataAdapterList;
        // Only the entry flagged isFirst hides the delete icon, so it cannot be removed.
        if (productionBeen.isFirst) {
            deleteImage.setVisibility(GONE);
        } else {
            deleteImage.setVisibility(VISIBLE);
        }
        // Appends one placeholder with isUpload set, which stays at the end of the file list;
        // later uploads are inserted in front of it.
        if (isInit) {
            ProductFileDataBeen productFileDataBeen = new ProductFileDataBeen();
            productFileDataBeen.isUpload = true;
            productionBeen.productFileDataBeenList.add(productFileDataBeen);
            isInit = false;
        }

        // Each call builds a new adapter over the bean's own list and appends it to the shared
        // adapter list.
        productFileDataAdapter = new ProductFileDataAdapter(context);
        productFileDataAdapter.setData(productionBeen.productFileDataBeenList);
        productFileDataAdapter.setTakPicture(this);
        pictrueGridView.setAdapter(productFileDataAdapter);
        productFileDataAdapterList.add(productFileDataAdapter);
        nameEdit.setText(productionBeen.name);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the bean in step with every keystroke, so whoever reads productionBeenList
                // sees the current text without reading the EditText.
                productionBeen.name =s.toString();
            }
        });

        operatorEdit.setText(productionBeen.operator);
        operatorEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same write-back as the name field, for the operator text.
                productionBeen.operator =s.toString();
            }
        });

        dateText.setText(productionBeen.date);
        dateText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //控制时间范围
                Calendar currentDate = Calendar.getInstance();
                // Calendar months are zero-based, so in the set calls below month 1 is the second
                // month and month 11 is December.
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                startDate.set(1991, 1, 1);
                endDate.set(2050, 11, 31);

                // The picker is built on each tap with only the year, month and day wheels
                // enabled, opens on today's date, and on selection writes the same formatted
                // string to both the label and the bean.
                pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        dateText.setText(sdf.format(date));
                        productionBeen.date =sdf.format(date);
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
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

                        .setDate(currentDate)
                        .setRangDate(startDate, endDate)//起始终止年月日设定
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(true)//是否显示为对话框样式
                        .build();
                pvTime.show();
            }
        });

    }

    /**
     * This overrides the adapter callback interface, not a View method, so the host must forward
     * its results here; anything other than RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            //获取选择器返回的数据
            switch (requestCode) {
                // Request 1700 reads the single path that TakePictureUtil recorded and wraps it in
                // a one-item list.
                case 1700:
                    String imagePath = TakePictureUtil.getPicturePath();
                    ArrayList<String> images = new ArrayList<>();
                    images.add(imagePath);
                    sendFile(images);
                    break;
                case 1702:
                    //获取选择器返回的数据
                    ArrayList<String> images1 = data.getStringArrayListExtra("selectItems");
                    sendFile(images1);
                    break;

                case 1705:
                    String path = data.getStringExtra("videoPath");
                    String thumbnailPath = data.getStringExtra("thumbnailPath");
                    ArrayList<String> video = new ArrayList<>();
                    video.add(path);
                    sendFile(video);
                    break;
            }
        }
    }


    /**
     * Works in two passes: first it checks every video in the batch, then it starts the upload
     * chain at index 0. The list must be non-empty, because get(0) is read after the dialog is
     * shown.
     */
    public void sendFile(ArrayList<String> images1) {
        //判断视频时长
        for (int i = 0; i < images1.size(); i++) {
            String path = images1.get(i);
            // Any single video that is too long rejects the whole batch before the dialog opens.
            if (MediaFileUtil.isVideoFileType(path)) {
                String duration = getDurationFormUrl(path);
                // The duration is a millisecond string; 300000 ms is 5 minutes, so "301500" is
                // rejected and "299000" passes. A null duration skips the check.
                if (duration != null && Long.valueOf(duration) > 300000l) {
                    ToastUtil.showToast(getContext(), "请上传小于5分钟的视频");
                    return;
                }
            }
        }
        // The dialog stays up until the chain reaches the last path or a step fails.
        showLoad();
        currentPosition = 0;
        if (!MediaFileUtil.isVideoFileType(images1.get(currentPosition))){
            sendPictrue(currentPosition, images1);
        }else {
            sendVideo(currentPosition, images1);
        }

    }

    /**
     * Opens the file and passes its descriptor to the retriever. It returns the duration metadata
     * string in milliseconds, or null when any listed exception is thrown.
     */
    public String getDurationFormUrl(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        FileInputStream inputStream = null;
        try {
            //根据文件路径设置数据源
            inputStream = new FileInputStream(new File(url).getAbsolutePath());
            retriever.setDataSource(inputStream.getFD());


            //获得播放时长
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration;
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // This runs after the return in the try as well, so the retriever is released and
                // the stream closed on both success and failure.
                retriever.release();
            } catch (IllegalArgumentException | java.io.IOException e) {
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
        return null;
    }



    /**
     * Compresses one image toward about 800 KB and uploads it. The result arrives in a callback
     * that hops to the UI thread before touching the bean list, the grid or the cursor.
     */
    private void sendPictrue(final int currentPosition, final ArrayList<String> images1) {


        File file = compressImageToSD(images1.get(currentPosition), 800);
        // A decode or write failure ends the whole batch here, and later paths are not sent.
        if (file == null) {
            ToastUtil.showToast(getContext(), "图片处理失败");
            dismissLoad();
            return;
        }
        String filePath = file.getPath();
        UploadHelper uploadHelper = new UploadHelper(new UploadHelper.OnOssResult() {
            @Override
            public void onResultSuccess(final String objectkey) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The cursor is advanced before insertion, so the else branch's
                        // currentPosition - 1 points at the item that just finished.
                        ProductionLayout.this.currentPosition++;
                        // The list normally ends with the upload slot, so inserting at size - 1
                        // puts the new item just before it: [A, slot] becomes [A, new, slot].
                        if(productionBeenList.get(curretnPosition).productFileDataBeenList.size()>1){
                            ProductFileDataBeen productFileDataBeen1 = new ProductFileDataBeen();
                            productFileDataBeen1.isImage = true;
                            productFileDataBeen1.isUpload = false;
                            productFileDataBeen1.url = objectkey;
                            productionBeenList.get(curretnPosition).productFileDataBeenList.add(productionBeenList.get(curretnPosition).productFileDataBeenList.size()-1,productFileDataBeen1);
                        }else {
                            ProductFileDataBeen productFileDataBeen1 = new ProductFileDataBeen();
                            productFileDataBeen1.isImage = true;
                            productFileDataBeen1.isUpload = false;
                            productFileDataBeen1.url = objectkey;
                            // With only the slot present (size 1), the first success has advanced
                            // the cursor to 1, so the item goes in at index 0: [new, slot].
                            productionBeenList.get(curretnPosition).productFileDataBeenList.add(ProductionLayout.this.currentPosition -1,productFileDataBeen1);
                        }
                        // Setting the adapter again forces the grid to redraw with the grown list.
                        productFileDataAdapter.setData(productionBeen.productFileDataBeenList);
                        pictrueGridView.setAdapter(productFileDataAdapter);
                        // Either closes the dialog after the last path or starts the next one,
                        // choosing the image or video route by that path's type.
                        if (ProductionLayout.this.currentPosition >= images1.size()) {
                            dismissLoad();
                        } else {
                            if (!MediaFileUtil.isVideoFileType(images1.get(ProductionLayout.this.currentPosition)))
                                sendPictrue(ProductionLayout.this.currentPosition, images1);
                            else {
                                sendVideo(ProductionLayout.this.currentPosition, images1);
                            }
                        }
                    }
                });


            }

            // Both exceptions can be non-null, giving two toasts. The cursor is not advanced and
            // the batch stops.
            @Override
            public void onResultFaile(final ClientException clientExcepion, final ServiceException serviceException) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (clientExcepion != null) {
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

        // Starts the upload; the listener above receives the object key or the failure.
        uploadHelper.uploadPortrait(filePath);

    }

    /**
     * Holds only the most recently started worker; each sendVideo call replaces it.
     */
    Thread thread;
    /**
     * The parameter named curretnPosition here is the index into images1, not the entry index; the
     * callback reaches the entry index through ProductionLayout.this.curretnPosition.
     */
    private void sendVideo(final int curretnPosition, final ArrayList<String> images1) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The publisher and its listener are created inside the worker thread, one per
                // video.
                final TXUGCPublish mVideoPublish = new TXUGCPublish(context, "independence_android");
                mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {

                    @Override
                    public void onPublishProgress(long uploadBytes, long totalBytes) {
                    }

                    @Override
                    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                        // A retCode of 0 counts as success; any other code closes the dialog and
                        // stops the batch.
                        if (result.retCode == 0) {
                            // This checks, before the cursor moves, whether this video is the last
                            // path; the check after the increment also reaches dismissLoad in that
                            // case.
                            if(ProductionLayout.this.currentPosition +1>=images1.size()){
                                dismissLoad();
                            }
                            ProductionLayout.this.currentPosition++;

                            if(productionBeenList.get(ProductionLayout.this.curretnPosition).productFileDataBeenList.size()>1){
                                ProductFileDataBeen productFileDataBeen1 = new ProductFileDataBeen();
                                productFileDataBeen1.isImage = false;
                                productFileDataBeen1.isUpload = false;
                                // The entry stores the URL from the publish result, while images
                                // store the object key.
                                productFileDataBeen1.url = result.videoURL;
                                productionBeenList.get(ProductionLayout.this.curretnPosition).productFileDataBeenList.add(productionBeenList.get(ProductionLayout.this.curretnPosition).productFileDataBeenList.size()-1,productFileDataBeen1);
                            }else {
                                ProductFileDataBeen productFileDataBeen1 = new ProductFileDataBeen();
                                productFileDataBeen1.isImage = false;
                                productFileDataBeen1.isUpload = false;
                                productFileDataBeen1.url = result.videoURL;
                                productionBeenList.get(ProductionLayout.this.curretnPosition).productFileDataBeenList.add(ProductionLayout.this.currentPosition -1,productFileDataBeen1);
                            }
                            productFileDataAdapter.setData(productionBeen.productFileDataBeenList);
                            pictrueGridView.setAdapter(productFileDataAdapter);
                            if (ProductionLayout.this.currentPosition  >= images1.size()) {
                                dismissLoad();
                            } else {
                                if (!MediaFileUtil.isVideoFileType(images1.get(ProductionLayout.this.currentPosition)))
                                    sendPictrue(ProductionLayout.this.currentPosition, images1);
                                else {
                                    sendVideo(ProductionLayout.this.currentPosition, images1);
                                }
                            }
                        } else
                        {
                            dismissLoad();
                            ToastUtil.showToast(getContext(), "网络异常，请检查网络");
                        }
                    }
                });
                // A signature is fetched from SignUtil for every publish, and any exception while
                // building or starting the publish closes the dialog.
                try {
                    TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                    SignUtil signUtil = new SignUtil();
                    String signature = signUtil.getUploadSignature();
                    param.signature = signature;
                    param.videoPath = images1.get(curretnPosition);
                    mVideoPublish.publishVideo(param);
                } catch (Exception e) {
                    dismissLoad();
                    e.printStackTrace();
                }
            }
        };

        // Runs the signing and publish start off the calling thread.
        thread = new Thread(runnable);
        thread.start();

    }

    /**
     * maxSize is in KB. The first encode at quality 100 only measures size, and its ratio to
     * maxSize picks a starting quality that the loop then lowers in steps of 10.
     */
    public File compressImageToSD(String path, long maxSize) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int quality = 100;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // 把压缩后的数据存放到outStream中
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream);
        // Integer division truncates to whole KB, and so does the ratio below it.
        long length = outStream.toByteArray().length / 1024;
        long scaling = length / maxSize;
        // Example: 4200 KB against 800 gives a scaling of 5, which is not above 5 but above 4, so
        // quality starts at 25 and the loop tries 25, 15 and 5 until the output fits.
        if (scaling > 5) {
            quality = 20;
        } else if (scaling > 4) {
            quality = 25;
        } else if (scaling > 3) {
            quality = 30;
        } else if (scaling > 2) {
            quality = 50;
        } else {
            quality = 90;
        }
        // If the quality-100 output already fits (for example 600 KB against 800), the loop is
        // skipped and those quality-100 bytes are written, not the quality-90 setting.
        while (length > maxSize && quality > 0) {
            outStream.reset();// 重置outStream即清空outStream
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream);// 按quality%压缩，把压缩后的数据存放到outStream中
            length = outStream.toByteArray().length / 1024;
            quality -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(outStream.toByteArray());// 把压缩后的数据存放到ByteArrayInputStream中
        // Output goes to a temp folder under LocalCacheUtil's path, created on demand, with a
        // millisecond timestamp as the file name.
        File fileDir = new File(LocalCacheUtil.getLocalPath(getContext()), "temp");

        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        long time = System.currentTimeMillis();
        String fileName = time + ".jpg";
        File localFile = new File(fileDir, fileName);


        //新建一个文件
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(localFile);
            // The buffer is sized to the whole compressed array, so the loop normally writes it
            // all in one pass.
            int size = isBm.available();
            byte[] buf = new byte[isBm.available()];
            int memReadLen = -1;
            while (-1 != (memReadLen = isBm.read(buf, 0, size))) {
                outputStream.write(buf, 0, memReadLen);
            }
            outputStream.flush();
            outputStream.close();
            isBm.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Any write failure returns null, which sendPictrue treats as a failed image.
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return localFile;
    }


    /**
     * Each call creates a new non-cancelable dialog and overwrites progressDialog, so dismissLoad
     * reaches only the latest one.
     */
    public void showLoad() {
        progressDialog = new Dialog(getContext(), R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_location);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("请稍后");
        progressDialog.show();
    }

    public void dismissLoad() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Enforces a limit of 5 media per entry; the file list includes the trailing slot, so its
     * media count is size - 1, and a size of 6 gives 5 - 5 = 0, which blocks the picker.
     */
    @Override
    public void takPicture(View v) {
        ProductionActilvity.size = 5;
        // These static fields hand the limit, the current list size and, below, this entry's index
        // to ProductionActilvity before the host opens a picker.
        ProductionActilvity.length =productionBeenList.get(curretnPosition).productFileDataBeenList.size();
        if(ProductionActilvity.size-(productionBeenList.get(curretnPosition).productFileDataBeenList.size()-1)==0){
            ToastUtil.showToast(getContext(),"生产图片/视频最多只能上传5张");
            return;
        }
        ProductionActilvity. position = curretnPosition;
        if(onResultView!=null){
            onResultView.onRsultView(v);
        }
    }

    /**
     * Delete expects linearLayout's children to be ProductionLayout views in the same order as
     * productionBeenList, since it casts each child by the list index.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.delete_image:
                // Index 0 is never removed; removing the view and the bean at the same index keeps
                // the layout and the list aligned.
                if(curretnPosition>=1){
                    linearLayout.removeViewAt(curretnPosition);
                    productionBeenList.remove(curretnPosition);
                }
                // Every remaining entry is rebound so that its stored index matches its new
                // position after the shift.
                for ( int i=0;i<productionBeenList.size();i++){

                   ProductionBeen productionBeen1 =productionBeenList.get(i);
                   ((ProductionLayout)linearLayout.getChildAt(i)).setData(productionBeen1,i,
                           linearLayout,
                           productionBeenList,
                           productFileDataAdapterList);
                }
                break;
        }
    }
}
