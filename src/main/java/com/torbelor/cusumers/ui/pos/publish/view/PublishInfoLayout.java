/*
 * Shows one editable entry of a publish list: a picture or a muted, looping video, plus a link
 * field, all backed by the PublishInfoDetaileBeen at publishInfoposition in a shared list. setData
 * ties the row to that list and its parent LinearLayout, and draws any media already uploaded.
 * Tapping the media area stores this row in the static
 * PublishInfoActilvity.currentPublishInfoPosition and calls the onResultPictrue callback;
 * onActivityResult later passes the chosen file to sendFile. Images are compressed and uploaded
 * through UploadHelper, and videos are published through TXUGCPublish on a background thread; each
 * success writes the remote URL into the bean and redraws. The bean's isUpload flag marks an empty
 * slot: a successful upload clears it and the delete buttons set it again.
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
import android.media.MediaPlayer;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.publish.PublishInfoActilvity;
import com.torbelor.cusumers.ui.pos.publish.been.PublishInfoDetaileBeen;
import com.torbelor.cusumers.utils.LocalCacheUtil;
import com.torbelor.cusumers.utils.SignUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.utils.oss.UploadHelper;
import com.torbelor.cusumers.utils.picture.TakePictureUtil;
import com.torbelor.cusumers.utils.videoupload.TXUGCPublish;
import com.torbelor.cusumers.utils.videoupload.TXUGCPublishTypeDef;
import com.torbelor.cusumers.view.DeleteImageView;
import com.torbelor.cusumers.view.DeleteVideoView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PublishInfoLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * The Context is cast to Activity for runOnUiThread and isDestroyed, so every instance must be
     * built with an Activity context.
     */
    Context context;
    EditText linkEdit;
    DeleteImageView pictureImage;
    DeleteVideoView roundVideoView;
    ArrayList<PublishInfoDetaileBeen> publishInfoDetaileBeenArrayList;
    LinearLayout publishInfoLayout, contentLayout;
    ImageView deleteImage;
    /**
     * This row's index both in publishInfoDetaileBeenArrayList and among publishInfoLayout's
     * children; the delete branch of onClick renumbers rows so the two stay aligned.
     */
    int publishInfoposition;
    TextView textView;
    /**
     * Holds the most recent loading dialog; showLoad replaces it on each call, so dismissLoad
     * closes only the latest one.
     */
    Dialog progressDialog;
    /**
     * Holds the thread started by the latest sendVideo call.
     */
    Thread thread;
    public PublishInfoLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PublishInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PublishInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Receives taps on the picture or video area; when it is null, a tap only updates
     * currentPublishInfoPosition.
     */
    onResultPictrue onResultPictrue;

    public void setInterface(onResultPictrue onResultPictrue) {
        this.onResultPictrue = onResultPictrue;
    }

    /**
     * Runs from every constructor, so the views and click wiring exist before setData uses them.
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.item_publish_info, this);
        linkEdit = (EditText) view.findViewById(R.id.link_address_edit);
        pictureImage = (DeleteImageView) view.findViewById(R.id.pictrue_image);
        roundVideoView = (DeleteVideoView) view.findViewById(R.id.video_view);
        contentLayout = (LinearLayout)view.findViewById(R.id.edit_content_layout);
        deleteImage = (ImageView) view.findViewById(R.id.delete_image);
        textView = (TextView) view.findViewById(R.id.text);
        deleteImage.setOnClickListener(this);
        pictureImage.setOnClickListener(this);
        roundVideoView.setOnClickListener(this);
    }

    /**
     * Binds the row to the list entry at publishInfoposition and installs listeners that change
     * that same bean object; isRemove is not read. Media is drawn only when the bean has isUpload
     * false and a non-empty url; otherwise both media views keep the reset state set below. An
     * out-of-range position throws from ArrayList.get.
     */
    public void setData(ArrayList<PublishInfoDetaileBeen> publishInfoDetaileBeenArrayList, int publishInfoposition, LinearLayout linearLayout, boolean isRemove) {
        this.publishInfoDetaileBeenArrayList = publishInfoDetaileBeenArrayList;
        this.publishInfoposition = publishInfoposition;
        this.publishInfoLayout = linearLayout;
        // Only the first row keeps its label text and has no delete icon; every later row shows
        // the delete icon and hides the label.
        if (publishInfoposition == 0) {
            deleteImage.setVisibility(GONE);
        } else {
            deleteImage.setVisibility(VISIBLE);
            textView.setVisibility(GONE);
        }
        // Both media views are reset first, so a row rebound after a delete does not keep the
        // previous entry's media.
        pictureImage.setVisibility(false);
        roundVideoView.setVisibility(false);
        PublishInfoDetaileBeen publishInfoDetaileBeen = publishInfoDetaileBeenArrayList.get(publishInfoposition);
        // Deleting the video puts the bean back in its empty state (isUpload true, url and link
        // empty), so setData draws nothing for it; clearing linkEdit also fires the watcher below,
        // which writes the empty link again.
        roundVideoView.setDeleteListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                publishInfoDetaileBeen.isImage = true;
                publishInfoDetaileBeen.isUpload = true;
                publishInfoDetaileBeen.url = "";
                publishInfoDetaileBeen.link = "";
                linkEdit.setText("");
                roundVideoView.setVisibility(false);
                roundVideoView.setVideoVisibility(false);
                roundVideoView.setBackgroundResource(R.mipmap.upload);
            }
        });
        // Applies the same reset for a picture and also drops the shown bitmap, so the upload
        // placeholder background appears.
        pictureImage.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishInfoDetaileBeen.isImage = true;
                publishInfoDetaileBeen.isUpload = true;
                publishInfoDetaileBeen.url = "";
                publishInfoDetaileBeen.link = "";
                linkEdit.setText("");
                pictureImage.setVisibility(false);
                pictureImage.getImg().setImageBitmap(null);
                pictureImage.setBackgroundResource(R.mipmap.upload);
            }
        });
        // Copies every edit into the bean's link, so the list always holds the current text
        // without a separate save step.
        linkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                publishInfoDetaileBeen.link = s.toString();
            }
        });

        // isUpload false means media has been uploaded; even then, an empty url draws nothing.
        if (!publishInfoDetaileBeen.isUpload) {
            if (publishInfoDetaileBeen.isImage) {
                if (!StringFormatUtil.isStringEmpty(publishInfoDetaileBeen.url)) {
                    contentLayout.setVisibility(VISIBLE);
                    pictureImage.setVisibility(VISIBLE);
                    roundVideoView.setVisibility(GONE);
                    if (!StringFormatUtil.isStringEmpty(publishInfoDetaileBeen.link)) linkEdit.setText(publishInfoDetaileBeen.link);
                    // Glide is skipped once the Activity is destroyed, because starting a load for
                    // a destroyed Activity fails. When the bitmap arrives, it goes on the inner
                    // image and the placeholder background is removed.
                    if (!((Activity) context).isDestroyed()) {
                        Glide.with(context).load(publishInfoDetaileBeen.url).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                pictureImage.setBackgroundResource(0);
                                pictureImage.getImg().setImageBitmap(resource);
                            }
                        });
                    }
                    pictureImage.setVisibility(true);
                }
            } else {
                if (!StringFormatUtil.isStringEmpty(publishInfoDetaileBeen.url)) {
                    // Video entries hide the link field, so only pictures carry a link in this
                    // layout.
                    contentLayout.setVisibility(GONE);
                    pictureImage.setVisibility(GONE);
                    roundVideoView.setVisibility(VISIBLE);
                    roundVideoView.setVideoVisibility(true);
                    roundVideoView.setBackgroundResource(0);
                    roundVideoView.getImg().setVisibility(VISIBLE);
                    roundVideoView.getImg().setVideoPath(publishInfoDetaileBeen.url);
                    // seekTo(0) with a white background keeps the view blank until the first frame
                    // renders; the info listener below then makes the background transparent.
                    roundVideoView.getImg().seekTo(0);
                    roundVideoView.setVisibility(true);
                    // Returning true marks the error as handled, so VideoView shows no error
                    // dialog and playback just stops.
                    roundVideoView.getImg().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            roundVideoView.getImg().stopPlayback();
                            return true;
                        }
                    });
                    roundVideoView.getImg().setBackgroundColor(Color.WHITE);
                    // Clears the selected-row marker once this row shows its video.
                    PublishInfoActilvity.currentPublishInfoPosition = -1;
                    roundVideoView.getImg().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.setVolume(0, 0);    //关闭声音
                            mp.start();
                            mp.setLooping(true); //循环播放
                            mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                                @Override
                                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                    // Only the rendering-start event is consumed; other info codes
                                    // return false.
                                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                        roundVideoView.getImg().setBackgroundColor(Color.TRANSPARENT);
                                        return true;
                                    }
                                    return false;
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * Canceled results are ignored. Each handled request code gives one local path to sendFile:
     * 1700 reads the path kept by TakePictureUtil, 1702 takes the first entry of the "selectItems"
     * list, and 1705 uses the "videoPath" extra. Codes 1702 and 1705 need a non-null Intent, and
     * other codes do nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1700:
                    String takePath = TakePictureUtil.getPicturePath();
                    sendFile(takePath);
                    break;
                case 1702:
                    ArrayList<String> camera = data.getStringArrayListExtra("selectItems");
                    String path = camera.get(0);
                    sendFile(path);
                    break;
                case 1705:
                    String videoPath = data.getStringExtra("videoPath");
                    String thumbPath = data.getStringExtra("thumbnailPath");
                    sendFile(videoPath);
                    break;
            }
        }
    }


    /**
     * Opens the loading dialog before branching, so both upload paths can close it from their
     * callbacks; MediaFileUtil's check of the path chooses video or picture.
     */
    public void sendFile(String path){
        showLoad();
        if (MediaFileUtil.isVideoFileType(path)) {
            sendVideo(path);
        } else {
            sendPictrue(path);
        }
    }

    /**
     * Reads a local video's duration metadata, which MediaMetadataRetriever reports as a
     * millisecond string, for example "15320" for about 15 s. It returns null when the file is
     * missing or unreadable, and also null when the key is absent. The retriever and the stream
     * are released in finally on every path.
     */
    public String getDurationFormUrl(String videoLocalUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        File file = new File(videoLocalUrl);
        String result = "";
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file.getAbsolutePath());
            retriever.setDataSource(inputStream.getFD());
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            result = time;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            result = null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = null;
        } catch (IOException e) {
            e.printStackTrace();
            result = null;
        } finally {
            try {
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
        return result;
    }


    /**
     * Compresses the image toward 800 KB, uploads the temp file, and on success stores the remote
     * URL in the bean at publishInfoposition. publishInfoposition is read when the callback runs,
     * so a row renumbered by a delete in the meantime writes to its new index.
     */
    private void sendPictrue(final String path) {
        File file = compressImageToSD(path, 800L);
        if (file == null) {
            dismissLoad();
            ToastUtil.showToast(getContext(), "图片处理失败");
            return;
        }
        String url = file.getPath();
        UploadHelper.OnOssResult ossResult = new UploadHelper.OnOssResult() {
            @Override
            public void onResultProgress(int progress) {

            }

            // Both result callbacks post to the main thread before they touch views or the list.
            @Override
            public void onResultSuccess(final String url) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoad();
                        // Marks the entry as an uploaded picture; setData needs isUpload false to
                        // draw it again after a rebind.
                        publishInfoDetaileBeenArrayList.get(publishInfoposition).isImage = true;
                        publishInfoDetaileBeenArrayList.get(publishInfoposition).isUpload = false;
                        publishInfoDetaileBeenArrayList.get(publishInfoposition).url = url;
                        contentLayout.setVisibility(VISIBLE);
                        pictureImage.setVisibility(VISIBLE);
                        roundVideoView.setVisibility(GONE);
                        if (!((Activity) context).isDestroyed()) {
                            Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    pictureImage.setBackgroundResource(0);
                                    pictureImage.getImg().setImageBitmap(resource);
                                }
                            });
                        }
                        pictureImage.setVisibility(true);
                        // Clears the row selection now that this row holds its picture.
                        PublishInfoActilvity.currentPublishInfoPosition = -1;
                    }
                });
            }

            @Override
            public void onResultFaile(final ClientException e, final ServiceException e1) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Either exception may be set; if both are, the second toast follows the
                        // first.
                        if (e != null) {
                            ToastUtil.showToast(getContext(), "网络异常，请检查网络");
                        }
                        if (e1 != null) {
                            ToastUtil.showToast(getContext(), "网络异常，请稍后再试");
                        }
                        dismissLoad();
                    }
                });
            }
        };

        // The upload starts here, and the dialog stays open until one of the callbacks above runs.
        UploadHelper uploadHelper = new UploadHelper(ossResult);
        uploadHelper.uploadPortrait(url);
    }


    /**
     * Builds the signature and calls publishVideo on a new thread; an exception from either closes
     * the dialog. A retCode of 0 counts as success and stores result.videoURL in the bean as a
     * video; any other code closes the dialog and shows a network toast.
     */
    private void sendVideo(final String url){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final TXUGCPublish  mVideoPublish = new TXUGCPublish(context, "independence_android");
                mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                    @Override
                    public void onPublishProgress(long uploadBytes, long totalBytes) {

                    }

                    @Override
                    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                        if (result.retCode == 0) {
                            dismissLoad();
                            publishInfoDetaileBeenArrayList.get(publishInfoposition).isImage = false;
                            publishInfoDetaileBeenArrayList.get(publishInfoposition).isUpload = false;
                            publishInfoDetaileBeenArrayList.get(publishInfoposition).url = result.videoURL;
                            contentLayout.setVisibility(GONE);
                            pictureImage.setVisibility(GONE);
                            roundVideoView.setVisibility(VISIBLE);
                            roundVideoView.setVideoVisibility(true);
                            roundVideoView.setBackgroundResource(0);
                            // Mirrors the video branch of setData, so a freshly uploaded video
                            // plays muted and looped in the same way.
                            roundVideoView.getImg().setVideoPath(result.videoURL);
                            roundVideoView.getImg().seekTo(0);
                            roundVideoView.setVisibility(true);
                            roundVideoView.getImg().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    roundVideoView.getImg().stopPlayback();
                                    return true;
                                }
                            });
                            roundVideoView.getImg().setBackgroundColor(Color.WHITE);
                            PublishInfoActilvity.currentPublishInfoPosition = -1;
                            roundVideoView.getImg().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mp.setVolume(0, 0);    //关闭声音
                                    mp.start();
                                    mp.setLooping(true); //循环播放
                                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                                        @Override
                                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                                roundVideoView.getImg().setBackgroundColor(Color.TRANSPARENT);
                                                return true;
                                            }
                                            return false;
                                        }
                                    });

                                }
                            });
                        } else {
                            dismissLoad();
                            ToastUtil.showToast(getContext(), "网络异常，请检查网络");
                        }
                    }
                });
                try {
                    SignUtil vodSign = new SignUtil();
                    TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                    param.signature = vodSign.getUploadSignature();
                    param.videoPath = url;
                    mVideoPublish.publishVideo(param);
                } catch (Exception e) {
                    dismissLoad();
                    e.printStackTrace();
                }

            }
        };


        // Each video upload starts a new thread, and the field keeps only the latest one.
        thread = new Thread(runnable);
        thread.start();
    }


    /**
     * Encodes the bitmap as JPEG, lowers the quality until the size is at most maxSize KB or the
     * quality runs out, and writes the bytes to a timestamped .jpg in the cache temp folder. Sizes
     * are whole KB from integer division, and an undecodable file returns null.
     */
    public File compressImageToSD(String filePath, long maxSize) {
        Bitmap image = BitmapFactory.decodeFile(filePath);
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        long length = baos.toByteArray().length / 1024;
        // prop picks a starting quality from how many times too large the quality-100 encoding is.
        // For example, with maxSize 800, a 4100 KB encoding gives prop 5 and a starting quality of
        // 25. The loop then tries 25, 15 and 5, stops when options goes negative, and keeps the
        // last encoding even if it is still too big.
        int prop = (int) (length / maxSize);
        if (prop > 5) {
            options = 20;
        } else if (prop > 4) {
            options = 25;
        } else if (prop > 3) {
            options = 30;
        } else if (prop > 2) {
            options = 50;
        } else {
            options = 90;
        }
        // If the first encoding already fits, the loop never runs and the quality-100 bytes are
        // written; starting from 90, it tries at most 90 down to 10.
        while (length > maxSize && options > 0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            length = baos.toByteArray().length / 1024;
            options -= 10;
        }
        ByteArrayInputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
        File file = new File(LocalCacheUtil.getLocalPath(context), "temp");
        if (!file.exists()) {
            // 目录不存在，则创建
            file.mkdirs();
        }
        String newName = System.currentTimeMillis() + ".jpg";
        file = new File(file, newName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The buffer holds all remaining bytes, so one read copies the whole image. null is
            // returned if writing fails.
            byte[] byt = new byte[inputStream.available()];
            int len = -1;
            while ((len = inputStream.read(byt, 0, byt.length)) != -1) {
                out.write(byt, 0, len);
            }
            out.flush();
            out.close();
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            file.delete();
            return null;
        }
        return file;
    }

    /**
     * Called with the clicked view when the picture or video area is tapped;
     * currentPublishInfoPosition is set first, so the receiver can tell which row it came from.
     */
    public interface onResultPictrue {
        void onResultPic(View view);
    }

    /**
     * Builds a fresh dialog on each call; it ignores back presses and outside taps, so only
     * dismissLoad closes it.
     */
    public void showLoad() {
        progressDialog = new Dialog(getContext(), R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_location);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("请稍后");
        progressDialog.show();
    }

    /**
     * Does nothing before the first showLoad.
     */
    public void dismissLoad() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_image:
                // Removes this row's view and its bean at the same index, then rebinds each
                // remaining child with its new index so publishInfoposition matches list order
                // again. The parent's children must be exactly these PublishInfoLayout rows, in
                // list order, or the cast and the indexes fail.
                publishInfoLayout.removeViewAt(publishInfoposition);
                publishInfoDetaileBeenArrayList.remove(publishInfoposition);
                for (int i = 0; i < publishInfoDetaileBeenArrayList.size(); i++) {
                    PublishInfoLayout layout = (PublishInfoLayout) publishInfoLayout.getChildAt(i);
                    layout.setData(publishInfoDetaileBeenArrayList, i, publishInfoLayout, true);
                }
                break;
            case R.id.pictrue_image:
                // The static marker records which row was tapped; a successful upload or drawing a
                // video resets it to -1.
                PublishInfoActilvity.currentPublishInfoPosition = publishInfoposition;
                if (onResultPictrue != null) {
                    onResultPictrue.onResultPic(v);
                }
                break;
            case R.id.video_view:
                PublishInfoActilvity.currentPublishInfoPosition = publishInfoposition;
                if (onResultPictrue != null) {
                    onResultPictrue.onResultPic(v);
                }
                break;
        }
    }
}
