/*
 * Runs one step of a multi-screen company form: it shows two document pictures, lets the user
 * replace either one from the camera or the album, uploads the chosen picture and keeps the
 * returned URL, then posts both URLs for the shop and opens ProductionMateInfoActivity. Form
 * values arrive as intent extras in getIntentData and are stored in fields. They leave again
 * either in the intent for the next screen or, on every back path, in this activity's result. The
 * isPermit flag and the stored view are shared by the click handler, the permission callback and
 * the upload callback, so the layout the user tapped decides which slot a later upload fills. Next
 * is refused while open is empty, and the next screen's result under code 27202 refreshes most of
 * the fields this screen carries.
 */
package com.torbelor.cusumers.ui.pos.mate;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.user.popwindow.TakePhotoPop;
import com.torbelor.cusumers.ui.pos.mate.been.BusinessFileBeen;
import com.torbelor.cusumers.ui.pos.mate.been.CompanyVideoBeen;
import com.torbelor.cusumers.ui.pos.mate.been.IndustryBeen;
import com.torbelor.cusumers.ui.pos.mate.been.PagateFileBeen;
import com.torbelor.cusumers.utils.LocalCacheUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.utils.oss.UploadHelper;
import com.torbelor.cusumers.utils.picture.TakePictureUtil;
import com.torbelor.cusumers.view.DeleteImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on inherited showLoad, dismissLoad, showMessage, requestPermissions, clearCompyPos and
 * the title-bar hooks that are overridden at the bottom of this class.
 */
public class SeniorityActivity extends BaseLoginTitleActivity {

    /**
     * headImage shows the picture held in open and sits in line1Layout with placeholder image1.
     * nationalImage shows seniority and sits in line2Layout with placeholder image2. Each
     * placeholder is hidden while its slot holds a picture.
     */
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
    @InjectView(R.id.line1_layout)
    RelativeLayout line1Layout;
    @InjectView(R.id.image2)
    ImageView image2;
    @InjectView(R.id.line2_layout)
    RelativeLayout line2Layout;

    /**
     * Camera and storage permissions, requested together before the photo popup is shown on every
     * tap of either picture slot.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    String business;//营业执照注册名称
    String name;
    String account;//银行账号
    String bank;// 开户行名称
    String register;// 组织机构代码证登记日期
    String grant;// 组织机构代码证发证日期
    String open;// 企业开户许可证
    String seniority;// 营业执照
    IndustryBeen industryBeen;

    String hygiene;//环境卫生承诺书

    String operating;//法人委托书

    String productionMate;//生产许可证

    String taxMate;//税务登记证


    String shopName;//店名

    String shopEmail;//邮箱


    String shopAdress;//店铺详细地址

    String shopTelno;//电话

    String supportUrl;//支付宝账号

    String supportTelno;//支付宝账号绑定电话

    String shopUrl;//美团网址

    String associatCredit;//美团店铺ID

    String shopCredit;//餐饮店信用码

    String shopProtection;//店铺保护编号

    String shopArt;//艺术码

    String shopFeature;//网红店信用码


    String linkMan;//联系人

    String linkTelno;//联系人电话

    String linkClient;//线上客户联系电话

    String linkAdress;//联系人地址

    /**
     * regNum and compyname are only read from the launching intent and forwarded to the next
     * screen. No result path writes them back.
     */
    String regNum;

    String industryCode;

    String compyname;    //公司名称

    String isEnable; //是否启用

    /**
     * Created on the first granted permission callback and reused for later taps.
     */
    TakePhotoPop takePhotoPop;

    /**
     * The tapped layout, saved by onViewClicked so getPermissions can anchor the photo popup to
     * it.
     */
    View view;
    /**
     * true means the next upload fills open and headImage (line1Layout). false means it fills
     * seniority and nationalImage (line2Layout). It is set on each tap and read when the upload
     * succeeds.
     */
    boolean isPermit = true;

    /**
     * These initial empty lists are replaced in getIntentData and again on a 27202 result. If the
     * sender leaves out the extra, getParcelableArrayListExtra returns null and the field becomes
     * null.
     */
    ArrayList<PagateFileBeen> pagateFileBeenList = new ArrayList<>();
    ArrayList<CompanyVideoBeen> companyVideoBeenList = new ArrayList<>();
    ArrayList<BusinessFileBeen> businessFileBeenList = new ArrayList<>();

    /**
     * ButterKnife.inject must run before setData, which touches the injected views. getIntentData
     * must run before setData, which reads open and seniority to decide what to show.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seniority);
        ButterKnife.inject(this);

        getIntentData();
        setData();

    }

    /**
     * getStringExtra returns null for any key the sender did not put. business, name, account,
     * bank, register, grant and industryBeen are read only here and are passed on unchanged to the
     * next screen in sendPicture.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        business = intent.getStringExtra("business");

        name = intent.getStringExtra("name");
        account = intent.getStringExtra("account");
        bank = intent.getStringExtra("bank");
        register = intent.getStringExtra("register");
        grant = intent.getStringExtra("grant");

        industryBeen = intent.getParcelableExtra("industryBeen");

        open = intent.getStringExtra("open");
        seniority = intent.getStringExtra("seniority");



        productionMate = intent.getStringExtra("productionMate");

        taxMate = intent.getStringExtra("taxMate");

        pagateFileBeenList = intent.getParcelableArrayListExtra("pagateFileBeenList");

        companyVideoBeenList = intent.getParcelableArrayListExtra("companyVideoBeenList");

        businessFileBeenList = intent.getParcelableArrayListExtra("businessFileBeenList");

        hygiene = intent.getStringExtra("hygiene");

        operating = intent.getStringExtra("operating");

        shopName = intent.getStringExtra("shopName");

        shopEmail = intent.getStringExtra("shopEmail");

        shopAdress =intent.getStringExtra("shopAdress");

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

        compyname=intent.getStringExtra("compyname");
    }

    /**
     * Shows any pictures already present when the screen opens and sets up the delete buttons. A
     * slot with a non-empty URL shows its image view, loads the bitmap with Glide, and drops the
     * grid background and placeholder. An empty slot keeps the placeholder.
     */
    private void setData() {
        // Both image views first get the boolean overload of DeleteImageView's setVisibility. The
        // View.VISIBLE call and the second overload call follow only for a slot that has a URL.
        headImage.setVisibility(false);
        nationalImage.setVisibility(false);
        if (!StringFormatUtil.isStringEmpty(open)) {
            headImage.setVisibility(View.VISIBLE);
            headImage.setVisibility(true);
            // Glide will not start a load for an activity that is already destroyed, so the load
            // is skipped in that case.
            if (!isDestroyed()) {
                Glide.with(this).load(open).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The bitmap goes into the inner image of DeleteImageView, not into the
                        // wrapper view itself.
                        headImage.getImg().setImageBitmap(resource);
                    }
                });
            }
            // Clearing the background and hiding image1 lets the picture take the place of the
            // grid placeholder.
            line1Layout.setBackground(null);
            image1.setVisibility(View.GONE);
        } else {
            headImage.setVisibility(View.GONE);
        }
        if (!StringFormatUtil.isStringEmpty(seniority)) {
            nationalImage.setVisibility(View.VISIBLE);
            nationalImage.setVisibility(true);
            if (!isDestroyed()) {
                Glide.with(this).load(seniority).asBitmap().into(new SimpleTarget<Bitmap>() {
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
        // Deleting a picture sets its URL to an empty string and restores the grid and
        // placeholder, which undoes what setData or an upload did. After the head picture is
        // deleted, Next refuses to continue until a new one is uploaded.
        headImage.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open = "";
                headImage.setVisibility(false);
                headImage.setVisibility(View.GONE);
                line1Layout.setBackgroundResource(R.mipmap.gridlines);
                image1.setVisibility(View.VISIBLE);
            }
        });
        nationalImage.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seniority = "";
                nationalImage.setVisibility(false);

                nationalImage.setVisibility(View.GONE);
                line2Layout.setBackgroundResource(R.mipmap.gridlines);
                image2.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled camera, album or next screen leaves every
     * field as it was. Request codes other than the three below are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1700: // photo taken with the camera
                    // The camera result carries no path here, so the file path is taken from
                    // TakePictureUtil.
                    sendFile(TakePictureUtil.getPicturePath());
                    break;
                case 1701: // photo picked from the album
                    // Queries the MediaStore DATA column to turn the returned content Uri into a
                    // file path, because compressImageToSD decodes from a path.
                    Uri photo_uri = data.getData();
                    String[] photo_sql = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(photo_uri, photo_sql, null, null, null);
                    cursor.moveToFirst();
                    String picPath = cursor.getString(cursor.getColumnIndex(photo_sql[0]));
                    cursor.close();

                    sendFile(picPath);
                    break;
                case 27202: // returning from ProductionMateInfoActivity
                    // Only the fields returned by the next screen are refreshed. open, seniority,
                    // regNum, compyname and the values read only in getIntentData keep their
                    // current values.
                    hygiene = data.getStringExtra("hygiene");
                    operating = data.getStringExtra("operating");
                    productionMate = data.getStringExtra("productionMate");
                    taxMate = data.getStringExtra("taxMate");
                    pagateFileBeenList = data.getParcelableArrayListExtra("pagateFileBeenList");
                    companyVideoBeenList = data.getParcelableArrayListExtra("companyVideoBeenList");
                    businessFileBeenList = data.getParcelableArrayListExtra("businessFileBeenList");
                      shopName = data.getStringExtra("shopName");

                      shopEmail = data.getStringExtra("shopEmail");

                      shopAdress = data.getStringExtra("shopAdress");

                      shopTelno = data.getStringExtra("shopTelno");

                      supportUrl = data.getStringExtra("supportUrl");

                      supportTelno = data.getStringExtra("supportTelno");

                      shopUrl = data.getStringExtra("shopUrl");

                      associatCredit = data.getStringExtra("associatCredit");

                      shopCredit = data.getStringExtra("shopCredit");

                      shopProtection = data.getStringExtra("shopProtection");

                      shopArt = data.getStringExtra("shopArt");

                      shopFeature = data.getStringExtra("shopFeature");

                      linkMan = data.getStringExtra("linkMan");

                      linkTelno = data.getStringExtra("linkTelno");

                      linkAdress = data.getStringExtra("linkAdress");

                      linkClient = data.getStringExtra("linkClient");

                      break;
            }
        }
    }

    /**
     * Compresses the chosen picture, uploads the result, and on success stores the returned URL in
     * the slot chosen by isPermit and shows it. The loading indicator shown here is dismissed on
     * every outcome: compression failure, upload success or upload failure.
     */
    private void sendFile(String picPath) {
        showLoad();

        // The 800 is a target size in kilobytes for the JPEG written to the cache directory.
        File file = compressImageToSD(picPath, 800);
        if (file == null) {
            dismissLoad();
            showMessage("图片处理失败");
            return;
        }

        final String comPath = file.getPath();
        // The helper is built with the result callbacks, and then the static uploadPortrait call
        // starts the upload of the compressed file. Each callback posts its work with
        // runOnUiThread so views are changed on the main thread whichever thread reports the
        // result.
        new UploadHelper(new UploadHelper.OnOssResult() {
            @Override
            public void onResultSuccess(final String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoad();
                        // isPermit still holds the value from the tap that opened the popup, so
                        // the URL goes to the slot the user picked.
                        if (isPermit) {
                            open = url;
                            headImage.setVisibility(View.VISIBLE);
                            headImage.setVisibility(true);
                            line1Layout.setBackground(null);
                            image1.setVisibility(View.GONE);

                            if (!isDestroyed()) {
                                Glide.with(SeniorityActivity.this).load(open).asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        headImage.getImg().setImageBitmap(resource);
                                    }
                                });
                            }
                        } else {
                            seniority = url;
                            nationalImage.setVisibility(View.VISIBLE);
                            nationalImage.setVisibility(true);

                            line2Layout.setBackground(null);
                            image2.setVisibility(View.GONE);
                            if (!isDestroyed()) {
                                Glide.with(SeniorityActivity.this).load(seniority).asBitmap().into(new SimpleTarget<Bitmap>() {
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
            public void onResultFaile(final ClientException clientException, final ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (clientException != null)
                            showMessage("网络异常，请检查网络");
                        if (serviceException != null) showMessage("网络异常，请稍后再试");
                        dismissLoad();
                    }
                });
            }

            @Override
            public void onResultProgress(int progress) {

            }
        });
        UploadHelper.uploadPortrait(comPath);
    }


    /**
     * Decodes the image, re-encodes it as JPEG at falling quality until it fits within size
     * kilobytes, writes the bytes to a timestamped file in a temp folder of the local cache path,
     * and returns that file. Returns null when the image cannot be decoded or the file cannot be
     * written.
     */
    public File compressImageToSD(String imgPath, long size) {
        /** 把图片格式的文件转化为字节数组 */
        Bitmap bitMap = BitmapFactory.decodeFile(imgPath);
        if (bitMap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Integer division gives whole kilobytes. For example, 820,000 bytes gives 800, which is
        // not above a size of 800, so the quality-100 bytes are kept and the loop below never
        // runs.
        long currentSize = baos.toByteArray().length / 1024;
        long mode = currentSize / size;
        int mQuality;
        // mode is how many times the target size fits into the first encoding, and the starting
        // quality drops as it grows. For example, 4,500 KB against 800 gives mode 5, which is not
        // above 5 but is above 4, so quality starts at 25.
        if (mode > 5)
            mQuality = 20;
        else if (mode > 4)
            mQuality = 25;
        else if (mode > 3)
            mQuality = 30;
        else if (mode > 2)
            mQuality = 50;
        else
            mQuality = 90;

        // lower the quality in steps of 10 until the image fits the target size
        while (currentSize > size && mQuality > 0) {
            // Each pass re-encodes from the original bitmap into the cleared buffer, then lowers
            // the quality by 10. Starting at 25, the qualities tried are 25, 15 and 5, after which
            // quality is -5 and the loop stops. A buffer still larger than size is then written as
            // it is.
            baos.reset();
            bitMap.compress(Bitmap.CompressFormat.JPEG, mQuality, baos);
            mQuality -= 10;
            currentSize = baos.toByteArray().length / 1024;
        }

        InputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // The file name is the current time in milliseconds plus .jpg, so each call writes a new
        // file.
        File launchFile = new File(LocalCacheUtil.getLocalPath(this),
                "temp");
        if (!launchFile.exists()) {
            launchFile.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File outFile = new File(launchFile, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outFile);
            // The buffer is sized to all the compressed bytes, so the loop writes them in one pass
            // and stops when read reports the end of the stream.
            byte[] buffer = new byte[isBm.available()];//isBm.available()大小相当于文件的大小
            int byteCount = 0;
            while ((byteCount = isBm.read(buffer, 0, isBm.available())) != -1) {//循环从输入流读取 buffer字节
                fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
            }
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
            // Closes the output stream again when an exception skipped the close inside the try.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return outFile;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void getPermissions(boolean hasDenied) {
        super.getPermissions(hasDenied);
        if (!hasDenied) {
            if (takePhotoPop == null) {
                takePhotoPop = new TakePhotoPop(this);
            }
            takePhotoPop.show(view);
        } else {
            new AlertDialog.Builder(this).setMessage(
                    "请开启照相机权限")
                    .setPositiveButton(
                            "设置",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which
                                ) {
                                    // The package: URI with this app's package name opens its
                                    // details page in system settings.
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(
                    "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    /**
     * Posts the shop id and a JSON list of picture entries to SEND_PICTURE_SHOP. On a successful
     * result it opens ProductionMateInfoActivity with every carried value. Nothing is shown while
     * the request runs.
     */
    private void sendPicture() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("shopId", BaseCompanyData.getInstance(this).shopId);

        try {
            JSONArray jsonArray = new JSONArray();
            // The 04 entry for open is added only when open is non-empty, while the 05 entry below
            // is added whether or not seniority is set.
            if (!StringFormatUtil.isStringEmpty(open)) {
                JSONObject object = new JSONObject();
                object.put("imgWidth", "");
                object.put("imgHeight", "");
                object.put("sortNumber", "");
                object.put("shopFileType", "04");
                object.put("shopFileUrl", open);
                object.put("shopUrlType", "01");
                // JSONObject.put replaces the earlier empty sortNumber, so the entry is sent with
                // sortNumber 0.
                object.put("sortNumber", "0");
                jsonArray.put(object);
            }

            JSONObject object = new JSONObject();
            object.put("imgWidth", "");
            object.put("imgHeight", "");
            object.put("sortNumber", "");
            object.put("shopFileType", "05");
            object.put("shopFileUrl", seniority);
            object.put("shopUrlType", "01");
            object.put("sortNumber", "0");
            jsonArray.put(object);

            // These two fields are added only after the whole array is built. If an exception is
            // thrown first, the request goes out with shopId alone.
            builder.add("shopFileList", jsonArray.toString());
            builder.add("shopFileTypeList", "04," + "05");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callbacks below do not switch threads here before showing toasts or starting the
        // next activity.
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.SEND_PICTURE_SHOP,
                builder, new HttpTool.onHttpCallBack() {
                    @Override
                    public void onFailure(IOException e, boolean net) {
                        // A toast appears only when the callback reports net as true. Otherwise
                        // the failure passes silently.
                        if (net) {
                            ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                        }
                    }

                    @Override
                    public void onSuccess(String json) {
                        Log.e("上传店铺图片:", json);
                        try {
                            JSONObject object = new JSONObject(json);
                            // The next screen opens only when result equals CommonResult.RESULT_OK
                            // and data is a JSON object. A missing or non-object data throws
                            // JSONException, which is caught, so no navigation happens. Any other
                            // result shows the server's title text.
                            if (object.optString("result").equals(CommonResult.RESULT_OK)) {
                                object.getJSONObject("data");

                                // Forwards every value this screen holds, including the fields
                                // read only at start, so the next screen has the full form.
                                Intent intent = new Intent(SeniorityActivity.this, ProductionMateInfoActivity.class);
                                intent.putExtra("business", business);
                                intent.putExtra("name", name);
                                intent.putExtra("account", account);
                                intent.putExtra("bank", bank);
                                intent.putExtra("register", register);
                                intent.putExtra("grant", grant);
                                intent.putExtra("open", open);
                                intent.putExtra("seniority", seniority);
                                intent.putExtra("industryBeen", industryBeen);
                                intent.putExtra("pagateFileBeenList", pagateFileBeenList);
                                intent.putExtra("companyVideoBeenList", companyVideoBeenList);
                                intent.putExtra("businessFileBeenList", businessFileBeenList);

                                intent.putExtra("hygiene", hygiene);
                                intent.putExtra("operating", operating);
                                intent.putExtra("productionMate", productionMate);
                                intent.putExtra("taxMate", taxMate);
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

                                // Request code 27202 routes the next screen's result to the
                                // refresh branch in onActivityResult.
                                startActivityForResult(intent, 27202);

                            } else {
                                String msg = object.optString("title");
                                ToastUtil.showToast(getApplicationContext(), msg);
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
                // Hands back the two picture URLs and the fields the earlier screen may need, with
                // RESULT_OK even when nothing changed. The same set of extras is built in
                // onBackPressed and onClickLeft.
                Intent intent = new Intent();
                intent.putExtra("open", open);
                intent.putExtra("seniority", seniority);


                intent.putExtra("hygiene", hygiene);
                intent.putExtra("operating", operating);
                intent.putExtra("productionMate", productionMate);
                intent.putExtra("taxMate", taxMate);
                intent.putExtra("pagateFileBeenList", pagateFileBeenList);
                intent.putExtra("companyVideoBeenList", companyVideoBeenList);
                intent.putExtra("businessFileBeenList", businessFileBeenList);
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
                setResult(RESULT_OK, intent);



                finish();
                break;
            case R.id.next_button:
                // Only the open picture is required. seniority may be empty when Next is pressed.
                if (StringFormatUtil.isStringEmpty(open)) {
                    showMessage("请上传企业开户许可证");
                    return;
                }
                sendPicture();
                break;
            case R.id.line1_layout:

                // The flag and the anchor view must be set before requestPermissions, because both
                // the popup and the later upload read them.
                isPermit = true;
                this.view = view;
                requestPermissions(permissions);
                break;
            case R.id.line2_layout:

                isPermit = false;
                this.view = view;
                requestPermissions(permissions);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("open", open);
        intent.putExtra("seniority", seniority);


        intent.putExtra("hygiene", hygiene);
        intent.putExtra("operating", operating);
        intent.putExtra("productionMate", productionMate);
        intent.putExtra("taxMate", taxMate);
        intent.putExtra("pagateFileBeenList", pagateFileBeenList);
        intent.putExtra("companyVideoBeenList", companyVideoBeenList);
        intent.putExtra("businessFileBeenList", businessFileBeenList);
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
        setResult(RESULT_OK, intent);



        finish();
    }

    @Override
    public void onClickLeft() {

        Intent intent = new Intent();
        intent.putExtra("open", open);
        intent.putExtra("seniority", seniority);


        intent.putExtra("hygiene", hygiene);
        intent.putExtra("operating", operating);
        intent.putExtra("productionMate", productionMate);
        intent.putExtra("taxMate", taxMate);
        intent.putExtra("pagateFileBeenList", pagateFileBeenList);
        intent.putExtra("companyVideoBeenList", companyVideoBeenList);
        intent.putExtra("businessFileBeenList", businessFileBeenList);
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
        setResult(RESULT_OK, intent);



        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
        clearCompyPos();
    }

    @Override
    public void initTitle() {
        setTitleMiddle("完善公司信息");
        setDefaultBack();
        View view = new View(this);
        view.setBackgroundResource(R.mipmap.close);
        setTitleRight1(view);
    }
}
