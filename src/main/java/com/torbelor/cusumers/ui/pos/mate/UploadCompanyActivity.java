/*
 * Collects a shop's licence images, promotional pictures, videos and business files, uploads each
 * picked file, and then posts all resulting URLs in one form request. Text fields arrive as intent
 * extras, are carried unchanged, and are passed on to CompanyActilvity or handed back in the
 * result intent when the user leaves. A tap on a grid or licence slot records the target in type,
 * isHygiene, sendTypeVideo and view, then asks for permissions; getPermissions opens the matching
 * picker pop, and onActivityResult routes the chosen paths into sendFile. Images go through
 * compressImageToSD and UploadHelper, and videos through TXUGCPublish on a new thread. Each
 * success inserts the URL into the matching list, where the code treats the last entry as a
 * trailing slot that is not sent.
 */
package com.torbelor.cusumers.ui.pos.mate;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.user.popwindow.TakePhotoPop;
import com.torbelor.cusumers.ui.ordinary.user.popwindow.TakePop;
import com.torbelor.cusumers.ui.ordinary.user.popwindow.TakeVideoPop;
import com.torbelor.cusumers.ui.pos.mate.adapter.CompanyBusinessFileAdapter;
import com.torbelor.cusumers.ui.pos.mate.adapter.CompanyVideoAdapter;
import com.torbelor.cusumers.ui.pos.mate.adapter.PagateFileAdapter;
import com.torbelor.cusumers.ui.pos.mate.been.BusinessFileBeen;
import com.torbelor.cusumers.ui.pos.mate.been.CompanyVideoBeen;
import com.torbelor.cusumers.ui.pos.mate.been.IndustryBeen;
import com.torbelor.cusumers.ui.pos.mate.been.PagateFileBeen;
import com.torbelor.cusumers.utils.LocalCacheUtil;
import com.torbelor.cusumers.utils.SignUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.utils.oss.UploadHelper;
import com.torbelor.cusumers.utils.picture.TakePictureUtil;
import com.torbelor.cusumers.utils.videoupload.TXUGCPublish;
import com.torbelor.cusumers.utils.videoupload.TXUGCPublishTypeDef;
import com.torbelor.cusumers.view.DeleteImageView;
import com.torbelor.cusumers.view.NoScrollGridView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the three adapter callbacks so that a tap on a grid's add cell comes back here as
 * takPicture, takeVideo or tackFile.
 */
public class UploadCompanyActivity extends BaseLoginTitleActivity implements PagateFileAdapter.OnResultTackPicTure, CompanyVideoAdapter.OnResultTackVideo, CompanyBusinessFileAdapter.OnResultTackFile {
    //            上传公司信息

    @InjectView(R.id.pictrue_grid_view)
    NoScrollGridView pictrueGridView;
    @InjectView(R.id.video_grid_view)
    NoScrollGridView videoGridView;
    @InjectView(R.id.business_grid_view)
    NoScrollGridView businessGridView;
    @InjectView(R.id.head_image)
    DeleteImageView headImage;
    @InjectView(R.id.national_image)
    DeleteImageView nationalImage;
    @InjectView(R.id.back_button)
    Button backButton;
    @InjectView(R.id.next_button)
    Button nextButton;
    @InjectView(R.id.image1)
    ImageView image1;
    @InjectView(R.id.image2)
    ImageView image2;
    @InjectView(R.id.line1_layout)
    RelativeLayout line1Layout;
    @InjectView(R.id.line2_layout)
    RelativeLayout line2Layout;


    TakePop takePop;
    TakePhotoPop takePhotoPop;
    TakeVideoPop takeVideoPop;
    /**
     * The full set asked for by requestPermissions before any picker pop opens, whether the pick
     * is a photo, a gallery image or a video.
     */
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    /**
     * Chooses where a single licence image goes. When true, sendFile(String) stores the URL in
     * hygiene and shows headImage; when false, it stores it in operating and shows nationalImage.
     * It is set by the line1 and line2 taps.
     */
    boolean isHygiene = true;
    /**
     * Anchor view for the picker pop; it is stored by each tap handler before permissions are
     * requested and read later in getPermissions.
     */
    View view;

    String business;
    String name;
    String account;
    String bank;
    String register;
    String grant;
    String open;
    String seniority;

    /**
     * URLs of the two licence images, shopFileType 09 and 10 in sendPicture. An empty string means
     * no image, and setData and the delete listeners use it that way.
     */
    String hygiene;
    String operating;
    String productionMate;
    String taxMate;
    IndustryBeen industryBeen;
    String shopName;
    String shopEmail;
    String shopAdress;
    String shopTelno;
    String supportUrl;
    String supportTelno;
    String shopUrl;
    String associatCredit;
    String shopCredit;
    String shopProtection;
    String shopArt;
    String shopFeature;
    String linkMan;
    String linkTelno;
    String linkAdress;
    String linkClient;
    String regNum;
    String accountName;//结算账户户名
    String compyname;//公司名称
    String accountNum;//公司账户

    String industryCode;
    String isEnable;

    PagateFileAdapter pagateFileAdapter;
    CompanyVideoAdapter companyVideoAdapter;
    CompanyBusinessFileAdapter companyBusinessFileAdapter;
    /**
     * Selects the target of a multi-file upload. "1" adds to pagateFileBeenList, "2" adds to
     * companyVideoBeenList via sendVideo, and "3" adds to businessFileBeenList. It is set by
     * takPicture, takeVideo and tackFile.
     */
    String type = "1";
    ArrayList<PagateFileBeen> pagateFileBeenList = new ArrayList<>();
    ArrayList<CompanyVideoBeen> companyVideoBeenList = new ArrayList<>();
    ArrayList<BusinessFileBeen> businessFileBeenList = new ArrayList<>();
    /**
     * Value 2 marks a single licence photo, so camera result 1700 goes to sendFile(String). Values
     * 1 and 3 go to the list flow and open TakePop or TakeVideoPop respectively.
     */
    int sendTypeVideo = 1;//1 代表 ImagePicker  2代表takPhoto  3代表takeVideo

    ThreadPoolExecutor pool;//线程池
    Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.inject must run before setData, which touches the bound views. getIntentData
        // must also come first, because setData hands the intent's lists to the adapters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_company);
        ButterKnife.inject(this);

        pool = new ThreadPoolExecutor(10, 100, 10, TimeUnit.MINUTES, new LinkedBlockingDeque<Runnable>());
        getIntentData();
        setData();
    }

    /**
     * Replaces the field lists with the ones from the intent. The adapters, the upload callbacks
     * and the result intents then all work on these same list objects.
     */
    private void getIntentData() {
        Intent intent = getIntent();

        business = intent.getStringExtra("business");
        name = intent.getStringExtra("name");
        account = intent.getStringExtra("account");
        bank = intent.getStringExtra("bank");
        register = intent.getStringExtra("register");
        grant = intent.getStringExtra("grant");
        open = intent.getStringExtra("open");
        seniority = intent.getStringExtra("seniority");

        productionMate = intent.getStringExtra("productionMate");
        taxMate = intent.getStringExtra("taxMate");
        industryBeen = intent.getParcelableExtra("industryBeen");
        pagateFileBeenList = intent.getParcelableArrayListExtra("pagateFileBeenList");
        companyVideoBeenList = intent.getParcelableArrayListExtra("companyVideoBeenList");
        businessFileBeenList = intent.getParcelableArrayListExtra("businessFileBeenList");

        hygiene = intent.getStringExtra("hygiene");
        operating = intent.getStringExtra("operating");


        shopName = intent.getStringExtra("shopName");
        shopEmail = intent.getStringExtra("shopEmail");
        shopAdress = intent.getStringExtra("shopAdress");
        shopTelno = intent.getStringExtra("shopTelno");
        supportUrl = intent.getStringExtra("supportUrl");
        supportTelno = intent.getStringExtra("supportTelno");
        shopUrl = intent.getStringExtra("shopUrl");
        associatCredit = intent.getStringExtra("associatCredit");
        shopCredit = intent.getStringExtra("shopCredit");
        shopProtection = intent.getStringExtra("shopProtection");
        shopArt = intent.getStringExtra("shopArt");
        shopFeature = intent.getStringExtra("shopFeature");

        linkMan = intent.getStringExtra("linkMan");
        linkTelno = intent.getStringExtra("linkTelno");
        linkAdress = intent.getStringExtra("linkAdress");
        linkClient = intent.getStringExtra("linkClient");

        regNum = intent.getStringExtra("regNum");
        compyname = intent.getStringExtra("compyname");
    }

    private void setData() {
        // Both licence views start hidden and are shown below only when a URL came in. Each shown
        // one clears its slot's grid background and hides the placeholder icon, so a slot shows
        // either the image or the empty grid, never both.
        headImage.setVisibility(false);
        nationalImage.setVisibility(false);

        if (!StringFormatUtil.isStringEmpty(hygiene)) {
            headImage.setVisibility(View.VISIBLE);
            headImage.setVisibility(true);
            // Skips the Glide load once the activity is destroyed. The bitmap is set on the inner
            // image of DeleteImageView rather than on the view itself.
            if (!isDestroyed()) {
                Glide.with(UploadCompanyActivity.this).load(hygiene).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        headImage.getImg().setImageBitmap(resource);
                    }
                });
            }
            line1Layout.setBackground(null);
            image1.setVisibility(View.GONE);
        } else {
            headImage.setVisibility(View.GONE);
        }

        if (!StringFormatUtil.isStringEmpty(operating)) {
            nationalImage.setVisibility(View.VISIBLE);
            nationalImage.setVisibility(true);
            if (!isDestroyed()) {
                Glide.with(UploadCompanyActivity.this).load(operating).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        nationalImage.getImg().setImageBitmap(resource);
                    }
                });
            }
            line2Layout.setBackground(null);
            image2.setVisibility(View.GONE);
        } else {
            nationalImage.setVisibility(View.GONE);
        }

        // Each adapter gets the same list object this activity later inserts into, so setData plus
        // notifyDataSetChanged after an upload redraws the new entry.
        pagateFileAdapter = new PagateFileAdapter(this);
        pagateFileAdapter.setData(pagateFileBeenList);
        pagateFileAdapter.setTakPicture(this);
        pictrueGridView.setAdapter(pagateFileAdapter);

        companyVideoAdapter = new CompanyVideoAdapter(this);
        companyVideoAdapter.setData(companyVideoBeenList);
        companyVideoAdapter.setTakVideo(this);
        videoGridView.setAdapter(companyVideoAdapter);

        companyBusinessFileAdapter = new CompanyBusinessFileAdapter(this);
        companyBusinessFileAdapter.setData(businessFileBeenList);
        companyBusinessFileAdapter.setTackBusinessFile(this);
        businessGridView.setAdapter(companyBusinessFileAdapter);

        // Deleting a licence image empties its URL and restores the grid background and
        // placeholder icon. The next sendPicture then posts an empty shopFileUrl for that type.
        headImage.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hygiene = "";
                headImage.setVisibility(View.GONE);
                headImage.setVisibility(false);
                line1Layout.setBackgroundResource(R.mipmap.gridlines);
                image1.setVisibility(View.VISIBLE);
            }
        });

        nationalImage.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operating = "";
                nationalImage.setVisibility(View.GONE);
                nationalImage.setVisibility(false);
                line2Layout.setBackgroundResource(R.mipmap.gridlines);
                image2.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Uploads one licence image. The file is first re-encoded to at most about 800 KB by
     * compressImageToSD, and UploadHelper then receives the compressed file's path. The loading
     * indicator shown here is dismissed only in the success or failure callback.
     */
    private void sendFile(String path) {
        showLoad();
        final String compress = compressImageToSD(path, 800).getPath();
        UploadHelper uploadHeper = new UploadHelper(new UploadHelper.OnOssResult() {
            @Override
            public void onResultProgress(int progress) {

            }

            @Override
            public void onResultSuccess(final String url) {
                // The callbacks post to the UI thread before touching views. isHygiene is read at
                // completion time, not at the time of the request.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoad();
                        if (isHygiene) {
                            hygiene = url;
                            headImage.setVisibility(View.VISIBLE);
                            headImage.setVisibility(true);
                            line1Layout.setBackground(null);
                            image1.setVisibility(View.GONE);
                            if (!isDestroyed()) {
                                Glide.with(UploadCompanyActivity.this).load(hygiene).asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        headImage.getImg().setImageBitmap(resource);
                                    }
                                });
                            }
                        } else {
                            operating = url;
                            nationalImage.setVisibility(View.VISIBLE);
                            nationalImage.setVisibility(true);
                            line2Layout.setBackground(null);
                            image2.setVisibility(View.GONE);
                            if (!isDestroyed()) {
                                Glide.with(UploadCompanyActivity.this).load(operating).asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        nationalImage.getImg().setImageBitmap(resource);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            @Override
            public void onResultFaile(final ClientException clientExcepion, final ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both checks run independently, so if both exceptions are set, two
                        // messages are shown in turn.
                        if (clientExcepion != null) {
                            showMessage("网络异常，请检查网络");
                        }
                        if (serviceException != null) {
                            showMessage("网络异常，请稍后再试");
                        }
                        dismissLoad();
                    }
                });
            }
        });
        uploadHeper.uploadPortrait(compress);
    }

    /**
     * Entry point for list uploads. Any video longer than 5 minutes (5 * 60 * 1000 = 300000 ms; a
     * 301000 ms clip is rejected) stops the whole batch before anything is sent. Otherwise it
     * starts the chain at index 0, and each success uploads the next item.
     */
    public void sendFile(ArrayList<String> selectItems) {
        for (int i = 0; i < selectItems.size(); i++) {
            String url = selectItems.get(i);
            if (MediaFileUtil.isVideoFileType(url)) {//视频文件
                String duration = getDurationFormUrl(url);
                // A null duration, meaning the metadata could not be read, lets the file through.
                if (duration != null && Long.valueOf(duration) > 5 * 60 * 1000) {//大于5分钟
                    ToastUtil.showToast(this, "请上传小于5分钟的视频");
                    return;
                }
            }
        }

        showLoad();
        currentPosition = 0;
        // Types "1" and "3" both use the image path; only "2" goes through sendVideo.
        if (type.equals("1")) {
            sendPictrue(currentPosition, selectItems);
        } else if (type.equals("2")) {
            sendVideo(currentPosition, selectItems);
        } else if (type.equals("3")) {
            sendPictrue(currentPosition, selectItems);
        }
    }

    /**
     * Reads the container's duration metadata, which is in milliseconds, through a file
     * descriptor. It returns that value as a string, or null when the file cannot be opened or
     * parsed.
     */
    public String getDurationFormUrl(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        FileInputStream fs = null;
        try {
            File uri = new File(url);
            fs = new FileInputStream(uri.getAbsolutePath());
            retriever.setDataSource(fs.getFD());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration;
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Releasing the retriever and closing the stream run on every path, including after
            // the early return with the duration.
            try {
                retriever.release();
            } catch (IllegalArgumentException | java.io.IOException e) {
                e.printStackTrace();
            }
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Index of the next item in the current batch. It is shared by sendPictrue and sendVideo,
     * reset to 0 by sendFile(ArrayList) and advanced once per successful upload.
     */
    int currentPosition;
    /**
     * size is the per-grid cap of 5, and length is the list size including the trailing slot. Both
     * are passed to the pop's setMax.
     */
    int size;
    int length;

    /**
     * Uploads the item at position, then, on the UI thread, inserts the returned URL and calls
     * itself for the next index. Items are therefore sent one at a time in order. A failure stops
     * the chain and leaves the items already uploaded in the list.
     */
    private void sendPictrue(final int position, final ArrayList<String> selectItems) {
        final String compress = compressImageToSD(selectItems.get(position), 800).getPath();
        UploadHelper uploadHeper = new UploadHelper(new UploadHelper.OnOssResult() {
            @Override
            public void onResultProgress(int progress) {

            }

            @Override
            public void onResultSuccess(final String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentPosition++;
                        if (type.equals("1")) {
                            // With more than one entry, the new URL goes just before the last one,
                            // keeping that trailing slot at the end. For example, [a, slot]
                            // becomes [a, url, slot]. With one or zero entries, it is inserted at
                            // currentPosition - 1, which is 0 on the first success.
                            if (pagateFileBeenList.size() > 1) {
                                PagateFileBeen pagateFileBeen = new PagateFileBeen();
                                pagateFileBeen.isUpload = false;
                                pagateFileBeen.url = url;
                                pagateFileBeenList.add(pagateFileBeenList.size() - 1, pagateFileBeen);
                            } else {
                                PagateFileBeen pagateFileBeen = new PagateFileBeen();
                                pagateFileBeen.isUpload = false;
                                pagateFileBeen.url = url;
                                pagateFileBeenList.add(currentPosition - 1, pagateFileBeen);
                            }
                            pagateFileAdapter.setData(pagateFileBeenList);
                            pagateFileAdapter.notifyDataSetChanged();

                            // Ends the batch when every selected item has been uploaded. For two
                            // items, currentPosition reaches 2 after the second success and the
                            // loading indicator is dismissed.
                            if (currentPosition >= selectItems.size()) {
                                dismissLoad();
                                return;
                            }
                            sendPictrue(currentPosition, selectItems);
                        } else if (type.equals("3")) {
                            if (businessFileBeenList.size() > 1) {
                                BusinessFileBeen businessFileBeen = new BusinessFileBeen();
                                businessFileBeen.isUpload = false;
                                businessFileBeen.url = url;
                                businessFileBeenList.add(businessFileBeenList.size() - 1, businessFileBeen);
                            } else {
                                BusinessFileBeen businessFileBeen = new BusinessFileBeen();
                                businessFileBeen.isUpload = false;
                                businessFileBeen.url = url;
                                businessFileBeenList.add(currentPosition - 1, businessFileBeen);
                            }
                            companyBusinessFileAdapter.setData(businessFileBeenList);
                            companyBusinessFileAdapter.notifyDataSetChanged();

                            if (currentPosition >= selectItems.size()) {
                                dismissLoad();
                                return;
                            }
                            sendPictrue(currentPosition, selectItems);
                        }
                    }
                });
            }

            @Override
            public void onResultFaile(final ClientException clientExcepion, final ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (clientExcepion != null) {
                            showMessage("网络异常，请检查网络");
                        }
                        if (serviceException != null) {
                            showMessage("网络异常，请稍后再试");
                        }
                        dismissLoad();
                    }
                });
            }
        });
        uploadHeper.uploadPortrait(compress);
    }

    /**
     * Starts a new thread per video, building a TXUGCPublish with a fresh upload signature from
     * SignUtil. The completion listener advances currentPosition and calls sendVideo again for the
     * next path, so videos also go one at a time.
     */
    private void sendVideo(final int position, final ArrayList<String> selectItems) {
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                TXUGCPublish txugcPublish = new TXUGCPublish(UploadCompanyActivity.this, "independence_android");
                txugcPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                    @Override
                    public void onPublishProgress(long uploadBytes, long totalBytes) {
                    }

                    @Override
                    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                        // A retCode of 0 counts as success, and the returned videoURL is inserted
                        // before the trailing slot, as in sendPictrue. Any other code ends the
                        // batch with a network message.
                        if (result.retCode == 0) {
                            currentPosition++;
                            if (companyVideoBeenList.size() > 1) {
                                CompanyVideoBeen companyVideoBeen = new CompanyVideoBeen();
                                companyVideoBeen.isUpload = false;
                                companyVideoBeen.url = result.videoURL;
                                companyVideoBeenList.add(companyVideoBeenList.size() - 1, companyVideoBeen);
                            } else {
                                CompanyVideoBeen companyVideoBeen = new CompanyVideoBeen();
                                companyVideoBeen.isUpload = false;
                                companyVideoBeen.url = result.videoURL;
                                companyVideoBeenList.add(currentPosition - 1, companyVideoBeen);
                            }
                            companyVideoAdapter.setData(companyVideoBeenList);
                            companyVideoAdapter.notifyDataSetChanged();

                            if (currentPosition >= selectItems.size()) {
                                dismissLoad();
                                return;
                            }
                            sendVideo(currentPosition, selectItems);
                        } else {
                            dismissLoad();
                            showMessage("网络异常，请检查网络");
                        }
                    }
                });
                try {
                    TXUGCPublishTypeDef.TXPublishParam videoSignature = new TXUGCPublishTypeDef.TXPublishParam();
                    SignUtil signUtil = new SignUtil();
                    videoSignature.signature = signUtil.getUploadSignature();
                    videoSignature.videoPath = selectItems.get(position);
                    txugcPublish.publishVideo(videoSignature);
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
        thread=new Thread(runnable);
        thread.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void getPermissions(boolean have) {
        super.getPermissions(have);
        if (!have) {
            if (sendTypeVideo == 1) {
                if (takePop == null) {
                    takePop = new TakePop(this);
                }
//              长度和最大长度
                takePop.setMax(size, length);
                takePop.show(view);
            } else if (sendTypeVideo == 2) {
                if (takePhotoPop == null) {
                    takePhotoPop = new TakePhotoPop(this);
                }
                takePhotoPop.show(view);
            } else if (sendTypeVideo == 3) {
                if (takeVideoPop == null) {
                    takeVideoPop = new TakeVideoPop(this);
                }
//              长度和最大长度
                takeVideoPop.setMax(size, length);
                takeVideoPop.show(view);
            }
        } else {
            new AlertDialog.Builder(UploadCompanyActivity.this)
                    .setMessage("请开启照相机权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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

    /*
       shopId            商铺id
       shopFileType      类型: 09 卫生许可证 10 营业执照 06 公司宣传照片 07 公司视频介绍 08 公司业务介绍
       shopFileUrl       文件的url
       shopUrlType       类型: 01 图片 02 视频
       shopFileList      上传信息集合
       shopFileTypeList  商铺类型集合，多个用英文逗号隔开
    */
    //    发送图片
    private void sendPicture() {
        // Builds one form with the shop id and a JSON array of files. The two licence entries come
        // first, then promotional pictures (06), videos (07) and business files (08). Each list
        // loop stops one before the end, so the trailing slot is not sent.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("shopId", BaseCompanyData.getInstance(this).shopId);
        try {
            JSONArray shopFileList = new JSONArray();

//            卫生证照
            JSONObject hygieneJson = new JSONObject();
            hygieneJson.put("imgWidth", "");
            hygieneJson.put("imgHeight", "");
            // sortNumber is put twice; JSONObject replaces the value, so the entry carries "0"
            // here and the loop index in the list entries.
            hygieneJson.put("sortNumber", "");

            hygieneJson.put("shopFileType", "09");
            hygieneJson.put("shopFileUrl", hygiene);
            hygieneJson.put("shopUrlType", "01");
            hygieneJson.put("sortNumber", "0");
            shopFileList.put(hygieneJson);

//            营业执照
            JSONObject operatJson = new JSONObject();
            operatJson.put("imgWidth", "");
            operatJson.put("imgHeight", "");
            operatJson.put("sortNumber", "");

            operatJson.put("shopFileType", "10");
            operatJson.put("shopFileUrl", operating);
            operatJson.put("shopUrlType", "01");
            operatJson.put("sortNumber", "0");
            shopFileList.put(operatJson);

//            公司宣传照片
            for (int i = 0; i < pagateFileBeenList.size() - 1; i++) {
                PagateFileBeen pagateFileBeen = pagateFileBeenList.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("imgWidth", "");
                jsonObject.put("imgHeight", "");
                jsonObject.put("sortNumber", "");

                jsonObject.put("shopFileType", "06");
                jsonObject.put("shopFileUrl", pagateFileBeen.url);
                jsonObject.put("shopUrlType", "01");
                // sortNumber is the entry's position in its own list. With [a, b, slot], a is sent
                // as 0 and b as 1.
                jsonObject.put("sortNumber", i);
                shopFileList.put(jsonObject);
            }

//            公司视频介绍
            for (int i = 0; i < companyVideoBeenList.size() - 1; i++) {
                CompanyVideoBeen companyVideoBeen = companyVideoBeenList.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("imgWidth", "");
                jsonObject.put("imgHeight", "");
                jsonObject.put("sortNumber", "");

                jsonObject.put("shopFileType", "07");
                jsonObject.put("shopFileUrl", companyVideoBeen.url);
                jsonObject.put("shopUrlType", "02");
                jsonObject.put("sortNumber", i);
                shopFileList.put(jsonObject);
            }

//            公司业务介绍
            for (int i = 0; i < businessFileBeenList.size() - 1; i++) {
                BusinessFileBeen businessFileBeen = businessFileBeenList.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("imgWidth", "");
                jsonObject.put("imgHeight", "");
                jsonObject.put("sortNumber", "");

                jsonObject.put("shopFileType", "08");
                jsonObject.put("shopFileUrl", businessFileBeen.url);
                jsonObject.put("shopUrlType", "01");
                jsonObject.put("sortNumber", i);
                shopFileList.put(jsonObject);
            }
            builder.add("shopFileList", shopFileList.toString());
            builder.add("shopFileTypeList", "09,10,06,07,08");
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpTool httpTool = HttpTool.getInstance(getApplicationContext());
        httpTool.post(HttpUrl.SEND_PICTURE_SHOP, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                if (isNetError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String data) {
                Log.e("上传店铺图片:", data);
                try {
                    JSONObject o = new JSONObject(data);
                    String result = o.optString("result");
                    // Only RESULT_OK moves on. CompanyActilvity gets every carried field,
                    // including the lists with their trailing slots still in place. Request code
                    // 27202 brings its edits back through onActivityResult. Any other result shows
                    // the server's title text.
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonObject = o.getJSONObject("data");

                        Intent intent = new Intent(UploadCompanyActivity.this, CompanyActilvity.class);
                        intent.putExtra("business", business);
                        intent.putExtra("name", name);
                        intent.putExtra("account", account);
                        intent.putExtra("bank", bank);

                        intent.putExtra("register", register);
                        intent.putExtra("grant", grant);
                        intent.putExtra("open", open);
                        intent.putExtra("seniority", seniority);
                        intent.putExtra("hygiene", hygiene);
                        intent.putExtra("operating", operating);
                        intent.putExtra("productionMate", productionMate);
                        intent.putExtra("taxMate", taxMate);
                        intent.putExtra("pagateFileBeenList", pagateFileBeenList);
                        intent.putExtra("companyVideoBeenList", companyVideoBeenList);
                        intent.putExtra("businessFileBeenList", businessFileBeenList);

                        intent.putExtra("industryBeen", industryBeen);

                        intent.putExtra("shopName", shopName);
                        intent.putExtra("shopEmail", shopEmail);
                        intent.putExtra("shopAdress", shopAdress);
                        intent.putExtra("shopTelno", shopTelno);
                        intent.putExtra("supportUrl", supportUrl);
                        intent.putExtra("supportTelno", supportTelno);
                        intent.putExtra("shopUrl", shopUrl);
                        intent.putExtra("associatCredit", associatCredit);
                        intent.putExtra("shopCredit", shopCredit);
                        intent.putExtra("shopProtection", shopProtection);
                        intent.putExtra("shopArt", shopArt);
                        intent.putExtra("shopFeature", shopFeature);

                        intent.putExtra("linkMan", linkMan);
                        intent.putExtra("linkTelno", linkTelno);
                        intent.putExtra("linkAdress", linkAdress);
                        intent.putExtra("linkClient", linkClient);

                        intent.putExtra("regNum", regNum);
                        intent.putExtra("compyname", compyname);
                        startActivityForResult(intent, 27202);
                    } else {
                        String title = o.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.back_button, R.id.next_button, R.id.line1_layout, R.id.line2_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                // Drops the trailing slot from each list so the caller receives only uploaded
                // entries. Each list must hold at least that slot here.
                pagateFileBeenList.remove(pagateFileBeenList.size() - 1);
                companyVideoBeenList.remove(companyVideoBeenList.size() - 1);
                businessFileBeenList.remove(businessFileBeenList.size() - 1);

                Intent intent3 = new Intent();
                intent3.putExtra("hygiene", hygiene);
                intent3.putExtra("operating", operating);
                intent3.putExtra("pagateFileBeenList", pagateFileBeenList);
                intent3.putExtra("companyVideoBeenList", companyVideoBeenList);
                intent3.putExtra("businessFileBeenList", businessFileBeenList);

                intent3.putExtra("shopName", shopName);
                intent3.putExtra("shopEmail", shopEmail);
                intent3.putExtra("shopAdress", shopAdress);
                intent3.putExtra("shopTelno", shopTelno);
                intent3.putExtra("supportUrl", supportUrl);
                intent3.putExtra("supportTelno", supportTelno);
                intent3.putExtra("shopUrl", shopUrl);
                intent3.putExtra("associatCredit", associatCredit);
                intent3.putExtra("shopCredit", shopCredit);
                intent3.putExtra("shopProtection", shopProtection);
                intent3.putExtra("shopArt", shopArt);
                intent3.putExtra("shopFeature", shopFeature);

                intent3.putExtra("linkMan", linkMan);
                intent3.putExtra("linkTelno", linkTelno);
                intent3.putExtra("linkAdress", linkAdress);
                intent3.putExtra("linkClient", linkClient);
                setResult(RESULT_OK, intent3);

                finish();
                break;
            case R.id.next_button:
                // A size of 1 means only the trailing slot is left, so nothing has been uploaded
                // in that grid. Videos are not checked and may be empty.
                if (pagateFileBeenList.size() == 1) {
                    showMessage("请上传公司宣传图片");
                    return;
                }
                if (businessFileBeenList.size() == 1) {
                    showMessage("请上传公司业务介绍");
                    return;
                }
                sendPicture();
                break;
            // Both licence slots use the photo pop (sendTypeVideo 2), so their camera and gallery
            // results return through 1700 and 1701 into sendFile(String).
            case R.id.line1_layout:
                isHygiene = true;
                this.view = view;
                sendTypeVideo = 2;
                requestPermissions(permissions);
                break;
            case R.id.line2_layout:
                isHygiene = false;
                this.view = view;
                sendTypeVideo = 2;
                requestPermissions(permissions);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        pagateFileBeenList.remove(pagateFileBeenList.size() - 1);
        companyVideoBeenList.remove(companyVideoBeenList.size() - 1);
        businessFileBeenList.remove(businessFileBeenList.size() - 1);

        Intent intent3 = new Intent();
        intent3.putExtra("hygiene", hygiene);
        intent3.putExtra("operating", operating);
        intent3.putExtra("pagateFileBeenList", pagateFileBeenList);
        intent3.putExtra("companyVideoBeenList", companyVideoBeenList);
        intent3.putExtra("businessFileBeenList", businessFileBeenList);

        intent3.putExtra("shopName", shopName);
        intent3.putExtra("shopEmail", shopEmail);
        intent3.putExtra("shopAdress", shopAdress);
        intent3.putExtra("shopTelno", shopTelno);
        intent3.putExtra("supportUrl", supportUrl);
        intent3.putExtra("supportTelno", supportTelno);
        intent3.putExtra("shopUrl", shopUrl);
        intent3.putExtra("associatCredit", associatCredit);
        intent3.putExtra("shopCredit", shopCredit);
        intent3.putExtra("shopProtection", shopProtection);
        intent3.putExtra("shopArt", shopArt);
        intent3.putExtra("shopFeature", shopFeature);

        intent3.putExtra("linkMan", linkMan);
        intent3.putExtra("linkTelno", linkTelno);
        intent3.putExtra("linkAdress", linkAdress);
        intent3.putExtra("linkClient", linkClient);
        setResult(RESULT_OK, intent3);

        finish();
    }

    @Override
    public void onClickLeft() {
        pagateFileBeenList.remove(pagateFileBeenList.size() - 1);
        companyVideoBeenList.remove(companyVideoBeenList.size() - 1);
        businessFileBeenList.remove(businessFileBeenList.size() - 1);

        Intent intent3 = new Intent();
        intent3.putExtra("hygiene", hygiene);
        intent3.putExtra("operating", operating);
        intent3.putExtra("pagateFileBeenList", pagateFileBeenList);
        intent3.putExtra("companyVideoBeenList", companyVideoBeenList);
        intent3.putExtra("businessFileBeenList", businessFileBeenList);

        intent3.putExtra("shopName", shopName);
        intent3.putExtra("shopEmail", shopEmail);
        intent3.putExtra("shopAdress", shopAdress);
        intent3.putExtra("shopTelno", shopTelno);
        intent3.putExtra("supportUrl", supportUrl);
        intent3.putExtra("supportTelno", supportTelno);
        intent3.putExtra("shopUrl", shopUrl);
        intent3.putExtra("associatCredit", associatCredit);
        intent3.putExtra("shopCredit", shopCredit);
        intent3.putExtra("shopProtection", shopProtection);
        intent3.putExtra("shopArt", shopArt);
        intent3.putExtra("shopFeature", shopFeature);

        intent3.putExtra("linkMan", linkMan);
        intent3.putExtra("linkTelno", linkTelno);
        intent3.putExtra("linkAdress", linkAdress);
        intent3.putExtra("linkClient", linkClient);
        setResult(RESULT_OK, intent3);
        finish();
    }

    @Override
    public void onClickRight() {
        // After the base handling, it calls clearCompyPos.
        super.onClickRight();
        clearCompyPos();
    }

    @Override
    public void initTitle() {
        setTitleMiddle("上传公司信息");
        setDefaultBack();
        View view = new View(this);
        view.setBackgroundResource(R.mipmap.close);
        setTitleRight1(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored. Within 27202, the returned extras use different key names
        // than the ones this activity sends, for example "mailbox" into shopEmail.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 27202:
                    shopName = data.getStringExtra("name");
                    shopEmail = data.getStringExtra("mailbox");
                    shopAdress = data.getStringExtra("address");
                    shopTelno = data.getStringExtra("tel");
                    supportUrl = data.getStringExtra("complaintUrl");
                    supportTelno = data.getStringExtra("complaintTel");
                    shopUrl = data.getStringExtra("sale");
                    associatCredit = data.getStringExtra("credit");
                    shopCredit = data.getStringExtra("comyCredit");
                    shopProtection = data.getStringExtra("protect");
                    shopArt = data.getStringExtra("craft");
                    shopFeature = data.getStringExtra("feature");

                    linkMan = data.getStringExtra("businessPerson");
                    linkTelno = data.getStringExtra("businessTel");
                    linkAdress = data.getStringExtra("addressContact");
                    linkClient = data.getStringExtra("entrus");
                    break;
                case 1700://拍照
                    // Camera result: in the list flow (sendTypeVideo 1), the single photo is
                    // wrapped in a list so it joins the upload chain. Otherwise it is treated as a
                    // licence image.
                    if (sendTypeVideo == 1) {
                        String picPath = TakePictureUtil.getPicturePath();
                        ArrayList<String> selectItems = new ArrayList<>();
                        selectItems.add(picPath);
                        sendFile(selectItems);
                    } else {
                        String picPath = TakePictureUtil.getPicturePath();
                        sendFile(picPath);
                    }
                    break;
                case 1701:
                    // Gallery result: the content Uri is resolved to a file path through
                    // MediaStore's DATA column. A null path shows an error instead of uploading.
                    Uri selectedImage = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String picturePath = c.getString(columnIndex);
                    c.close();
                    if (picturePath == null) {
                        showMessage("图片读取失败");
                        break;
                    }
                    sendFile(picturePath);
                    break;
                case 1702:
                    // The image picker returns its choices under "selectItems". These may mix
                    // images and videos, and type decides whether they go to sendPictrue or
                    // sendVideo.
                    sendFile(data.getStringArrayListExtra("selectItems"));
                    break;
                case 1705:
                    // The recorded video's path is sent as a one-item batch; the thumbnail path is
                    // read but not passed on.
                    String videoPath = data.getStringExtra("videoPath");
                    String coverPath = data.getStringExtra("thumbnailPath");

                    ArrayList<String> selectVideoItems = new ArrayList<>();
                    selectVideoItems.add(videoPath);
                    sendFile(selectVideoItems);
                    break;
            }
        }
    }

    @Override
    public void takPicture(View button) {
        size = 5;
        length = pagateFileBeenList.size();
        this.view = button;
        if (size - (pagateFileBeenList.size() - 1) == 0) {
            showMessage("公司宣传图片最多上传5张");
            return;
        }
        type = "1";
        sendTypeVideo = 1;
        requestPermissions(permissions);
    }

    @Override
    public void takeVideo(View button) {
        size = 5;
        length = companyVideoBeenList.size();
        this.view = button;
        if (size - (companyVideoBeenList.size() - 1) == 0) {
            showMessage("公司视频介绍最多上传5张");
            return;
        }
        type = "2";
        sendTypeVideo = 3;
        requestPermissions(permissions);
    }

    @Override
    public void tackFile(View button) {
        size = 5;
        length = businessFileBeenList.size();
        this.view = button;
        if (size - (businessFileBeenList.size() - 1) == 0) {
            showMessage("公司业务介绍最多上传5张");
            return;
        }
        type = "3";
        sendTypeVideo = 1;
        requestPermissions(permissions);
    }

    /**
     * 图片压缩至SD卡
     */
    public File compressImageToSD(String path, long maxSize) {
        Bitmap rawBitmap = BitmapFactory.decodeFile(path);

        //创建一个字节数组输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //设置位图的压缩格式，质量为100%，并放入字节数组输出流中
        rawBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //将字节数组输出流转化为字节数组byte[]
        byte[] byteArray = baos.toByteArray();

        // The starting quality is chosen from how many times too large the full-quality encode is.
        // For a 4500 KB image with maxSize 800, scale is 5, which gives quality 25. The loop then
        // tries 25, 15 and 5 until the result fits.
        int options = 100;
        long size = byteArray.length / 1024;
        long scale = size / maxSize;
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

        // If the full-quality encode already fits, this loop never runs and the quality-100 bytes
        // are written. Quality stops at or above 0, so a very large image may still exceed
        // maxSize.
        while (size > maxSize) {
            if (options <= 0) {
                break;
            }

            //重置baos即清空baos
            baos.reset();
            //每次都减少10
            rawBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            //重新获取压缩后的大小
            size = baos.toByteArray().length / 1024;
            options -= 10;
        }

        //重新初始化ByteArrayInputStream
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        File file = new File(LocalCacheUtil.getLocalPath(this), "temp");
        if (!file.exists()) {
            file.mkdirs();
        }
        String name = System.currentTimeMillis() + ".jpg";
        File compressImage = new File(file, name);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(compressImage);
            // The buffer is the size of the whole encoded image, so the first read copies
            // everything and the next one returns -1.
            final int bufSizePerRead = isBm.available();

            final byte[] buffer = new byte[bufSizePerRead];
            int bytesRead = 0;

            while ((bytesRead = isBm.read(buffer, 0, bufSizePerRead)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }

            fos.flush();
            fos.close();
            // The stream is closed here and again in finally; a second close on a FileOutputStream
            // has no effect.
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

        return compressImage;
    }
}
