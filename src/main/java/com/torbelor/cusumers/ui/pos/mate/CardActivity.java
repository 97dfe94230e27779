/*
 * Lets a user pick or photograph the front and back of an ID card, uploads each image, has the
 * server check it, then passes both image URLs and the card fields the server returned on to
 * HandCardActivity. A tap on either card image records the side in isPositive and requests camera
 * and storage permissions. getPermissions then opens the photo popup, and onActivityResult
 * resolves a file path. sendFile checks and compresses that file and uploads it through
 * UploadHelper, and cardCheck posts the returned URL. isPositive, front and back are shared across
 * these asynchronous callbacks, and the next button only proceeds once both front and back are
 * non-empty.
 */
package com.torbelor.cusumers.ui.pos.mate;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bumptech.glide.Glide;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.user.popwindow.TakePhotoPop;
import com.torbelor.cusumers.ui.pos.mate.been.IndustryBeen;
import com.torbelor.cusumers.utils.LocalCacheUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.utils.oss.UploadHelper;
import com.torbelor.cusumers.utils.picture.TakePictureUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CardActivity extends BaseActivity {

    @InjectView(R.id.head_image)
    ImageView headImage;
    @InjectView(R.id.national_image)
    ImageView nationalImage;
    @InjectView(R.id.next_button)
    Button nextButton;
    /**
     * URL of the uploaded front image (back holds the back image's URL). It is set when the upload
     * returns and reset to null when the server check fails, so a non-empty value is what the next
     * button requires.
     */
    String front;
    String back;
    @InjectView(R.id.back_image)
    ImageView backImage;

    /**
     * Requested together on each card-image tap; the outcome arrives in the getPermissions
     * override.
     */
    String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_card);
        ButterKnife.inject(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//去除透明标记
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//全屏布局
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//增添绘制系统Bar背景标记位
        getWindow().setStatusBarColor(Color.TRANSPARENT);//自定义颜色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏为浅色模式
        // industryBeen and isShop are read here and only forwarded unchanged to HandCardActivity.
        getIntentData();
        initNoch();
    }

    private void initNoch() {
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                // Only notched screens get the extra top margin; the 75 is in pixels, since layout
                // margins are pixel values.
                if (notchScreenInfo.hasNotch) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backImage.getLayoutParams();
                    layoutParams.topMargin = 75;
                    backImage.setLayoutParams(layoutParams);
                }
            }
        });
    }

    IndustryBeen industryBeen;
    String isShop;

    private void getIntentData() {
        Intent intent = getIntent();
        // Either extra is null if the caller left it out, and it is passed on as is.
        industryBeen = intent.getParcelableExtra("industryBeen");
        isShop = intent.getStringExtra("isShop");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, leaving front and back as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1700:
                    // This branch takes the path from TakePictureUtil rather than from data.
                    String path = TakePictureUtil.getPicturePath();
                    sendFile(path);
                    break;
                case 1701:
                    // This branch takes a content URI from data and looks up its file path in the
                    // MediaStore DATA column.
                    Uri selectedImage = data.getData();
                    String[] filePathColumns = {
                            MediaStore.Images.Media.DATA
                    };
                    Cursor c = this.getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                    // Only the first row is read, since the picked URI names a single image.
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String imagePath = c.getString(columnIndex);
                    c.close();
                    sendFile(imagePath);
                    break;
            }
        }
    }

    /**
     * Validates, compresses and uploads one image. The loader shown partway through is dismissed
     * on the later failure paths here and by cardCheck's callbacks.
     */
    private void sendFile(String imagePath) {
        // The extension check runs only when the path contains a dot. For example, /a/IMG.JPG
        // gives "jpg" after lower-casing and passes, while a path with no dot skips the check.
        if (imagePath.contains(".")) {
            String extension = imagePath.substring(imagePath.lastIndexOf(".") + 1, imagePath.length()).toLowerCase();
            if (!extension.equals("jpg") && !extension.equals("jpeg") && !extension.equals("bmp") && !extension.equals("png") && !extension.equals("tiff")) {
                showMessage("图片格式不正确(必须是jpg,jpeg,bmp,png,tiff)");
                return;
            }
        }
        //验证长度和宽度
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the dimensions without loading pixels. If the file cannot
        // be decoded, outWidth and outHeight are -1, which the range checks reject.
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, newOpts);
        //头像长度和宽度大于15的情况
        if (newOpts.outWidth < 15 || newOpts.outWidth > 5000) {
            showMessage("图片宽度不正确（必须大于15px小于5000px）");
            return;
        }

        if (newOpts.outHeight < 15 || newOpts.outHeight > 5000) {
            showMessage("图片高度不正确（必须大于15px小于5000px）");
            return;
        }
        showLoad();
        // 500 is the target size in KB. A null return means writing the compressed file failed.
        File sendFile = compressImageToSD(imagePath, 500);
        if (sendFile == null) {
            dismissLoad();
            showMessage("图片处理失败");
            return;
        }
        //使用阿里云上传图片
        String sendUrl = sendFile.getPath();
        // Both callbacks post their work with runOnUiThread, so field and view updates happen on
        // the main thread.
        new UploadHelper(new UploadHelper.OnOssResult() {
            @Override
            public void onResultSuccess(String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isPositive is read when this runs, not when the upload began, so it must
                        // still name the side that was tapped.
                        if (isPositive) {
                            front = url;
                            cardCheck(url, "cardFront");
                        } else {
                            back = url;
                            cardCheck(url, "cardBack");
                        }
                    }
                });

            }

            @Override
            public void onResultFaile(final ClientException clientException, final ServiceException se) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Client and service errors are checked separately. If both are set, both
                        // messages show, and the loader is dismissed either way.
                        if (clientException != null) {
                            showMessage("网络异常，请检查网络");
                        }
                        // 服务异常
                        if (se != null) {
                            showMessage("网络异常，请稍后再试");
                        }
                        dismissLoad();
                    }
                });
            }

            @Override
            public void onResultProgress(int num) {
            }
        });
        UploadHelper.uploadPortrait(sendUrl);
    }

    /**
     * Posts the URL with state "cardFront" or "cardBack" to the card-check endpoint. On a non-OK
     * result, a parse error or a flagged network failure, it clears that side's URL so the next
     * button asks for a new upload.
     */
    private void cardCheck(String url, String state) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("url", url);
        builder.add("state", state);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.CARD_CHECK, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean b) {
                // Only when the flag is true are the side cleared, the loader dismissed and the
                // toast shown; otherwise this callback does nothing.
                if (b) {
                    if (isPositive) {
                        front = null;
                    } else {
                        back = null;
                    }
                    dismissLoad();
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String arg) {
                dismissLoad();
                Log.e("上传身份证:", arg);
                try {
                    JSONObject jsonObject = new JSONObject(arg);
                    // Data fields are copied only when present, so values from an earlier check
                    // survive if this response omits them. Front and back checks write into the
                    // same idCard, userName and idAddress.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        if (jsonObject1.has("idCard")) {
                            idCard = jsonObject1.getString("idCard");
                        }
                        if (jsonObject1.has("userName")) {
                            userName = jsonObject1.getString("userName");
                        }
                        if (jsonObject1.has("idAddress")) {
                            idAddress = jsonObject1.getString("idAddress");
                        }
                        if (isPositive) {
                            // isDestroyed guards the Glide call, which refuses to load into a
                            // destroyed activity. The preview appears only after the server
                            // accepts the image.
                            if (!isDestroyed()) {
                                Glide.with(CardActivity.this).load(front).into(headImage);
                            }
                        } else {
                            if (!isDestroyed()) {
                                Glide.with(CardActivity.this).load(back).into(nationalImage);
                            }
                        }
                    } else {
                        if (isPositive) {
                            front = null;
                        } else {
                            back = null;
                        }
                        // The server's title text is shown as the rejection message.
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    // A response that is not the expected JSON is handled like a rejection.
                    if (isPositive) {
                        front = null;
                    } else {
                        back = null;
                    }
                    dismissLoad();
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 压缩图片并保存到缓存目录
     *
     * @param srcPath 原图路径
     * @param sizeKb  目标大小（KB）
     * @return 压缩后的图片文件
     */
    public File compressImageToSD(String srcPath, long sizeKb) {
        // The whole bitmap is decoded into memory, and its quality-100 JPEG size sets the starting
        // quality.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int baosLength = baos.toByteArray().length;
        long length = baosLength / 1024;
        int op;
        // ratio is an integer division of KB values. For example, 2600 KB against 500 gives ratio
        // 5, which is not above 5, so op starts at 25.
        long ratio = length / sizeKb;
        if (ratio > 5) {
            op = 20;
        } else if (ratio > 4) {
            op = 25;
        } else if (ratio > 3) {
            op = 30;
        } else if (ratio > 2) {
            op = 50;
        } else {
            op = 90;
        }
        // Each pass lowers quality by 10 until the size fits or op drops to 0 or below. From 25 it
        // tries 25, 15 and 5, so the result can stay above sizeKb. If the quality-100 size already
        // fits, the loop never runs and baos keeps those bytes.
        while (length > sizeKb && op > 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, op, baos);
            length = baos.toByteArray().length / 1024;
            op -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // The output goes to a temp folder under the local cache path, named by the current time
        // in milliseconds.
        File file = new File(LocalCacheUtil.getLocalPath(CardActivity.this), "temp");
        if (!file.exists())
            file.mkdirs();
        String mCurrentPhotoName = System.currentTimeMillis() + ".jpg";
        File mCurrentPhotoFile = new File(file, mCurrentPhotoName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mCurrentPhotoFile);
            // The buffer is as large as the whole array, so the first read copies everything and
            // the next returns -1.
            int available = isBm.available();
            byte[] buff = new byte[isBm.available()];
            int cnt;
            while ((cnt = isBm.read(buff, 0, available)) != -1)
                fos.write(buff, 0, cnt);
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
            // Closes the stream again on every path, including the early returns; closing an
            // already closed FileOutputStream has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mCurrentPhotoFile;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void getPermissions(boolean isAllowed) {
        super.getPermissions(isAllowed);
        // When isAllowed is false, the photo popup is shown anchored to the tapped view kept in
        // view, created on first use and reused for both sides. Otherwise a dialog offers to open
        // this app's settings page.
        if (!isAllowed) {
            if (takePhotoPop == null) {
                takePhotoPop = new TakePhotoPop(CardActivity.this);
            }
            takePhotoPop.show(view);
        } else {
            new AlertDialog.Builder(CardActivity.this).setMessage("请开启照相机权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package URI points the details screen at this app.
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
     * Last tapped card image, kept as the popup anchor.
     */
    View view;
    /**
     * Side of the current pick: true for head_image (front), false for national_image (back); it
     * starts as front.
     */
    boolean isPositive = true;
    TakePhotoPop takePhotoPop;

    /**
     * Filled from card-check responses and passed to HandCardActivity; these stay null if no
     * response contained them.
     */
    String idCard;
    String userName;
    String idAddress;

    @OnClick({R.id.head_image, R.id.national_image, R.id.next_button, R.id.back_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_image:
                isPositive = true;
                this.view = view;
                requestPermissions(permissions);
                break;
            case R.id.national_image:
                isPositive = false;
                this.view = view;
                requestPermissions(permissions);
                break;
            case R.id.next_button:
                // Both sides need a URL. Each stays null until its upload returns and is cleared
                // again if the check rejects the image.
                if (StringFormatUtil.isStringEmpty(front)) {
                    showMessage("请上传身份证正面");
                    return;
                }
                if (StringFormatUtil.isStringEmpty(back)) {
                    showMessage("请上传身份证背面");
                    return;
                }
                Intent intent = new Intent(this, HandCardActivity.class);
                intent.putExtra("positive", front);
                intent.putExtra("back", back);
                intent.putExtra("idCard", idCard);
                intent.putExtra("userName", userName);
                intent.putExtra("idAddress", idAddress);
                intent.putExtra("isShop", isShop);
                intent.putExtra("industryBeen", industryBeen);
                startActivity(intent);
                break;
            case R.id.back_image:
                // back_image only closes this screen; nothing is passed back.
                finish();
                break;
        }
    }
}
