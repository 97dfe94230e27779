/*
 * Collects a photo of the applicant holding their ID card, has the server accept it, then submits
 * it with the front and back images and personal details already passed in through the intent.
 * Tapping the head image saves that view and requests camera and storage permissions;
 * getPermissions then shows the photo popup anchored at the saved view, or a dialog that leads to
 * settings. The picture comes back through onActivityResult. sendFile(path) checks and compresses
 * it, uploads it to OSS, and passes the resulting URL to cardCheck, which sets handPath only when
 * the server accepts it. The Next button needs a non-empty handPath before sendFile() submits
 * everything and moves to the business or home screen, depending on isShop.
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
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.user.popwindow.TakePhotoPop;
import com.torbelor.cusumers.ui.pos.home.HomePosFragmentActivity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//申请员商家手持身份证
public class HandCardActivity extends BaseActivity {


    /**
     * These four fields are filled by the generated view injector when ButterKnife.inject runs in
     * onCreate.
     */
    @InjectView(R.id.head_image)
    ImageView headImage;
    @InjectView(R.id.national_image)
    ImageView nationalImage;
    @InjectView(R.id.next_button)
    Button nextButton;
    @InjectView(R.id.back_image)
    ImageView backImage;
    /**
     * URL of the hand-held photo the server accepted; it stays null until cardCheck succeeds, goes
     * back to null on any failure there, and gates the Next button.
     */
    String handPath;
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    TakePhotoPop takePhotoPop;
    /**
     * Holds the tapped head image so getPermissions can anchor the popup to it; onViewClicked sets
     * it before permissions are requested.
     */
    View view;
    /*********************上传到服务器需要的数据包*************************/
    String positive, idCard, userName, idAddress;//positive-身份证正面

    String back;//反面
    String isShop;//以前是否开店
    /**
     * Passed on to BusinessActivity when the applicant never had a shop.
     */
    IndustryBeen industryBeen;

    /**
     * setStatusBarColor needs API 21.
     */
    @RequiresApi(api = 21)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_hand_card);
        ButterKnife.inject(this);

        // Translucent flags are cleared so the transparent color set below takes effect, while the
        // layout flags let content draw behind the status bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        //将原来的状态栏颜色设置成透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        //状态栏使用深色字体
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Extras are read here, so every later use of positive, back, isShop and the rest sees the
        // caller's values.
        getIntentData();
        initNoch();
    }

    /**
     * Lets the window extend into a display cutout; when a notch is reported, the back button is
     * moved down by a 75-pixel top margin, and the cast expects its parent to be a LinearLayout.
     */
    private void initNoch() {
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) backImage.getLayoutParams();
                    params.topMargin = 75;
                    backImage.setLayoutParams(params);
                }
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        positive = intent.getStringExtra("positive");
        back = intent.getStringExtra("back");
        isShop = intent.getStringExtra("isShop");
        idCard = intent.getStringExtra("idCard");
        userName = intent.getStringExtra("userName");
        idAddress = intent.getStringExtra("idAddress");
        industryBeen = intent.getParcelableExtra("industryBeen");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and handPath keeps its previous value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // For code 1700 the photo's path is read from TakePictureUtil, not from the
                // returned intent.
                case 1700:
                    sendFile(TakePictureUtil.getPicturePath());
                    break;
                case 1701:
                    /****************************获取选取的图片的路径****************************************************/
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    if (cursor == null) {
                        break;
                    }
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // picturePath is null when the cursor has no row or the column is missing; in
                    // that case nothing is uploaded.
                    String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    cursor.close();

                    if (picturePath == null) {
                        break;
                    }
                    sendFile(picturePath);
                    break;
            }
        }

    }

    /**
     * Checks the extension and pixel size, compresses the image to about 500 KB, uploads it, and
     * leaves acceptance to cardCheck.
     */
    private void sendFile(String path) {
        // A path without a dot skips the extension check; for "IMG_1.PNG" the suffix "png" passes
        // after lowercasing, while "a.gif" is rejected.
        if (path.contains(".")) {
            String endwith = path.substring(path.lastIndexOf(".") + 1, path.length());

            endwith = endwith.toLowerCase();
            if (!endwith.equals("jpg") && !endwith.equals("jpeg") && !endwith.equals("bmp") && !endwith.equals("png") && !endwith.equals("tiff")) {
                showMessage("图片格式不正确(必须是jpg,jpeg,bmp,png,tiff)");
                return;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixels are allocated; if decoding fails, outWidth is
        // -1 and the width check rejects the file.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Both ends are inclusive: 15 and 5000 pass, 14 and 5001 are rejected.
        if (options.outWidth < 15 || options.outWidth > 5000) {
            showMessage("图片宽度不正确（必须大于15px小于5000px）");
            return;
        }

        if (options.outHeight < 15 || options.outHeight > 5000) {
            showMessage("图片高度不正确（必须大于15px小于5000px）");
            return;
        }

        // The loading indicator shown here is dismissed by each later exit: a failed save, an
        // upload failure, or either cardCheck callback.
        showLoad();
        File file = compressImageToSD(path, 500);
        if (file == null) {
            dismissLoad();
            showMessage("图片保存失败");
            return;
        }
        String filepath = file.getPath();
        // Upload results are moved onto the UI thread with runOnUiThread before any view is
        // touched.
        new UploadHelper(new UploadHelper.OnOssResult() {
            @Override
            public void onResultSuccess(final String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // handPath is set by cardCheck only once the server accepts the photo.
                        cardCheck(url, "handFront");
                    }
                });
            }

            @Override
            public void onResultFaile(final ClientException clientExcepion, final ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If both exceptions are non-null, both messages are shown.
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

            @Override
            public void onResultProgress(int progress) {
            }
        });
        UploadHelper.uploadPortrait(filepath);
    }

    /**
     * Posts the uploaded URL with state "handFront" to the card check endpoint and records
     * handPath from the reply.
     */
    private void cardCheck(final String url, String state) {//handFront-手持身份证
        FormBody.Builder params = new FormBody.Builder();
        params.add("url", url);
        params.add("state", state);

        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.CARD_CHECK, params, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetWork) {
                // Clearing handPath keeps Next blocked; a toast appears only for network failures.
                handPath = null;
                dismissLoad();
                if (isNetWork) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                dismissLoad();
                Log.e("上传身份证:", result);

                try {
                    JSONObject json = new JSONObject(result);

                    String code = json.optString("result");

                    // Only a result equal to RESULT_OK accepts the photo. Glide refuses to start a
                    // load for a destroyed activity, hence the isDestroyed guard.
                    if (code.equals(CommonResult.RESULT_OK)) {
                        handPath = url;
                        if (!isDestroyed()) {
                            Glide.with(HandCardActivity.this).load(handPath).into(headImage);
                        }
                    } else {
                        handPath = null;
                        // The server's title text explains the rejection.
                        String title = json.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    handPath = null;
                    dismissLoad();
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Encodes the full decoded bitmap as quality-100 JPEG to measure its size, then re-encodes at
     * falling quality until it fits targetSize KB or the quality drops to 0 or below. Example:
     * 2600 KB against 500 gives a ratio of 5, which is not above 5 but is above 4, so the loop
     * tries quality 25, then 15, then 5, then stops at -5. If the first encode already fits, the
     * quality-100 bytes are kept.
     */
    public File compressImageToSD(String filePath, long targetSize) {
        //targetSize  目标压缩尺寸 单位 k
        Bitmap image = BitmapFactory.decodeFile(filePath);  // 读取图片到ByteArrayOutputStream
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        //计算此时图片的大小
        long tempSize = baos.toByteArray().length / 1024;

        //计算压缩规则
        long yukongjian = tempSize / targetSize;
        int suofangde_yl = 90;
        if (yukongjian > 5) {
            suofangde_yl = 20;
        } else if (yukongjian > 4) {
            suofangde_yl = 25;
        } else if (yukongjian > 3) {
            suofangde_yl = 30;
        } else if (yukongjian > 2) {
            suofangde_yl = 50;
        }

        // 按质量压缩图片
        while (tempSize > targetSize && suofangde_yl > 0) {
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, suofangde_yl, baos);// 这里压缩各自百分比，把压缩后的数据存放到baos中
            tempSize = baos.toByteArray().length / 1024;
            suofangde_yl = suofangde_yl - 10;  //每次质量降低10
        }

        // The bytes from the last encode in the loop are what gets written to disk.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        // The file goes into a "temp" folder under the local cache path, created if missing, and
        // is named by the current time in milliseconds.
        File dir = new File(LocalCacheUtil.getLocalPath(this), "temp");// 创建文件夹
        if (!dir.exists())
            dir.mkdirs();
        String name = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, name);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            int available = isBm.available();
            // The buffer is the size of the whole array, so the first read copies everything and
            // the next one returns -1.
            byte[] buffer = new byte[isBm.available()];
            int read;
            while ((read = isBm.read(buffer, 0, available)) != -1) {
                fos.write(buffer, 0, read);
            }
            fos.flush(); // 刷新缓冲区
            fos.close();
            isBm.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A null return makes sendFile report that the image could not be saved.
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            // A partly written file is deleted before null is returned.
            file.delete();
            return null;
        }
        return file;
    }

    @RequiresApi(api = 21)
    @Override
    public void getPermissions(boolean denied) {
        super.getPermissions(denied);
        if (!denied) {
            if (takePhotoPop == null)
                takePhotoPop = new TakePhotoPop(this);
            takePhotoPop.show(view);
        } else {
            // When denied, the dialog's positive button opens this package's app details settings
            // page.
            new AlertDialog.Builder(this)
                    .setMessage("请开启照相机权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            dialogInterface.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create().show();
        }
    }

    /**
     * Submits the ID number, name, address and the three image URLs: type 01 for the front, 02 for
     * the back and 03 for the hand-held photo, each with empty width and height.
     */
    private void sendFile() {//注册卖家认证

        showLoad();
        FormBody.Builder params = new FormBody.Builder();
        params.add("idCard", idCard);
        params.add("userName", userName);
        params.add("idAddress", idAddress);

        JSONArray array = new JSONArray();
        try {
            JSONObject json1 = new JSONObject();
            json1.put("userFileType", "01");
            json1.put("userFileUrl", positive);
            json1.put("fileWide", "");
            json1.put("fileHigh", "");
            array.put(json1);

            JSONObject json2 = new JSONObject();
            json2.put("userFileType", "02");
            json2.put("userFileUrl", back);
            json2.put("fileWide", "");
            json2.put("fileHigh", "");
            array.put(json2);

            JSONObject json3 = new JSONObject();
            json3.put("userFileType", "03");
            json3.put("userFileUrl", handPath);
            json3.put("fileWide", "");
            json3.put("fileHigh", "");
            array.put(json3);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole list is sent as JSON text in a single form field.
        params.add("userFileList", array.toString());
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.SEND_CARD_FILE, params, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetWork) {
                // The loading indicator is dismissed only when the failure is reported as a
                // network error.
                if (isNetWork) {
                    dismissLoad();
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                dismissLoad();
                Log.e("上传身份证:", result);

                try {
                    JSONObject json = new JSONObject(result);

                    String code = json.optString("result");

                    // On success, isRealName on the shared BaseCompanyData is set to "Y". isShop
                    // "N" leads to BusinessActivity with industryBeen, and any other value leads
                    // to the POS home. This activity is not finished, and isShop must be non-null
                    // for the comparison.
                    if (code.equals(CommonResult.RESULT_OK)) {
                        showMessage("上传成功");
                        clearcard();
                        BaseCompanyData.getInstance(HandCardActivity.this).isRealName = "Y";
                        if (isShop.equals("N")) {
                            Intent intent = new Intent(HandCardActivity.this, BusinessActivity.class);
                            intent.putExtra("industryBeen", industryBeen);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(HandCardActivity.this, HomePosFragmentActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        String title = json.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    dismissLoad();
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * One handler serves all three bound views, and the generated injector routes their clicks
     * here.
     */
    @OnClick({R.id.head_image, R.id.next_button, R.id.back_image})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.head_image:
                // The view is saved before requesting permissions because getPermissions anchors
                // the popup to this.view.
                this.view = view;
                requestPermissions(permissions);
                break;
            case R.id.next_button://下一步
                // handPath is non-empty only after cardCheck succeeded, so this blocks submission
                // without an accepted photo.
                if (StringFormatUtil.isStringEmpty(handPath)) {
                    showMessage("请上传手持身份证");
                    return;
                }
                sendFile();
                break;
            case R.id.back_image:
                finish();
                break;
        }
    }
}
