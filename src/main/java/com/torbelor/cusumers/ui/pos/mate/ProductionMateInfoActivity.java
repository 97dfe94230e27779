/*
 * Lets the user supply two company images, held as the URLs productionMate and taxMate and shown
 * in the headImage and nationalImage slots, while carrying many shop and company fields between
 * the previous and next screens. Tapping a slot records which slot it was in isPermit, requests
 * permissions and shows TakePhotoPop; a photo result under request code 1700 or 1701 is compressed
 * and uploaded by sendFile, and the returned URL fills the chosen slot. Next posts both URLs
 * through sendPicture and, on success, opens UploadCompanyActivity with every field, and that
 * screen's result refreshes the shop fields. Back, the title's left action and the system back key
 * all return the same extras with RESULT_OK.
 */
package com.torbelor.cusumers.ui.pos.mate;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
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
import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductionMateInfoActivity extends BaseLoginTitleActivity {

    @InjectView(R.id.head_image)
    DeleteImageView headImage;
    @InjectView(R.id.national_image)
    DeleteImageView nationalImage;

    /**
     * These starting lists are replaced by whatever getIntentData reads. When the launching Intent
     * lacks the key, the field becomes null.
     */
    ArrayList<PagateFileBeen> pagateFileBeenList=new ArrayList<>();
    ArrayList<CompanyVideoBeen> companyVideoBeenList=new ArrayList<>();
    ArrayList<BusinessFileBeen> businessFileBeenList=new ArrayList<>();

    IndustryBeen industryBeen;
    String business;
    String name;
    String account;
    String bank;
    String register;
    String grant;
    @InjectView(R.id.back_button)
    Button backButton;
    @InjectView(R.id.next_button)
    Button nextButton;
    String open;

    /**
     * Hold the uploaded image URLs for the first and second slot. An empty string means the slot
     * has been cleared, and null means the URL never arrived.
     */
    String productionMate;
    String taxMate;
    String seniority;

    @InjectView(R.id.image1)
    ImageView image1;
    @InjectView(R.id.image2)
    ImageView image2;
    @InjectView(R.id.line1_layout)
    RelativeLayout line1Layout;
    @InjectView(R.id.line2_layout)
    RelativeLayout line2Layout;

    /**
     * The slot view that was tapped last. getPermissions later uses it as the anchor for
     * takePhotoPop, so onViewClicked must set it before requesting permissions.
     */
    View view;
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    boolean isPermit = true;//true：上传到第一张图片；false：上传到第二张图片

    /**
     * Created on the first granted permission callback and then reused for later taps.
     */
    TakePhotoPop takePhotoPop;

    String hygiene;
    String operating;

    String shopName;//门店名称
    String shopEmail;//门店邮箱
    String shopAdress;//门店地址
    String shopTelno;//门点电话
    String supportUrl;//接入支持网址
    String supportTelno;//门店支持电话
    String shopUrl;//商家网址
    String associatCredit;//关联信用代码
    String shopCredit;//店铺信用代码
    String shopProtection;//等级保护
    String shopArt;
    String shopFeature;//门店特写

    String linkMan;//联系人
    String linkTelno;//联系电话
    String linkAdress;//联系地址
    String linkClient;//物业

    String regNum;//注册号
    String compyname;//进件法人

    /**
     * The order of these calls matters. ButterKnife.inject must run before setData, which touches
     * the bound views, and getIntentData must run before setData, which reads productionMate and
     * taxMate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_production_mate);
        ButterKnife.inject(this);

        getIntentData();
        setData();
    }

    /**
     * Copies every extra into a field. A key that is absent leaves its field null, and the three
     * lists are replaced outright rather than merged.
     */
    private void getIntentData() {

        Intent intent=getIntent();
        business=intent.getStringExtra("business");
        name=intent.getStringExtra("name");

        account=intent.getStringExtra("account");
        bank=intent.getStringExtra("bank");
        register=intent.getStringExtra("register");
        grant=intent.getStringExtra("grant");
        industryBeen=intent.getParcelableExtra("industryBeen");
        open=intent.getStringExtra("open");
        seniority=intent.getStringExtra("seniority");
        productionMate=intent.getStringExtra("productionMate");
        taxMate=intent.getStringExtra("taxMate");

        pagateFileBeenList=intent.getParcelableArrayListExtra("pagateFileBeenList");
        companyVideoBeenList=intent.getParcelableArrayListExtra("companyVideoBeenList");
        businessFileBeenList=intent.getParcelableArrayListExtra("businessFileBeenList");

        hygiene=intent.getStringExtra("hygiene");
        operating=intent.getStringExtra("operating");

        shopName=intent.getStringExtra("shopName");
        shopEmail=intent.getStringExtra("shopEmail");
        shopAdress=intent.getStringExtra("shopAdress");
        shopTelno=intent.getStringExtra("shopTelno");
        supportUrl=intent.getStringExtra("supportUrl");
        supportTelno=intent.getStringExtra("supportTelno");
        shopUrl=intent.getStringExtra("shopUrl");
        associatCredit=intent.getStringExtra("associatCredit");
        shopCredit=intent.getStringExtra("shopCredit");
        shopProtection=intent.getStringExtra("shopProtection");
        shopArt=intent.getStringExtra("shopArt");
        shopFeature=intent.getStringExtra("shopFeature");
        linkMan=intent.getStringExtra("linkMan");
        linkTelno=intent.getStringExtra("linkTelno");
        linkAdress=intent.getStringExtra("linkAdress");
        linkClient=intent.getStringExtra("linkClient");
        regNum=intent.getStringExtra("regNum");
        compyname=intent.getStringExtra("compyname");
    }

    /**
     * Shows each slot only when its URL is non-empty. For a filled slot it hides the placeholder
     * icon and drops the grid background; for an empty slot it hides the image view and keeps the
     * placeholder. It also installs the delete handlers.
     */
    private void setData() {


        // Both slots start hidden through DeleteImageView's boolean setVisibility. Each branch
        // below then sets the boolean form and the standard View visibility as a pair.
        headImage.setVisibility(false);
        nationalImage.setVisibility(false);

        if (!StringFormatUtil.isStringEmpty(productionMate)){
            headImage.setVisibility(View.VISIBLE);
            headImage.setVisibility(true);

            // Glide will not start a load for an activity that has been destroyed, so the load is
            // skipped in that case. The bitmap goes into the inner image view once it is ready.
            if (!isDestroyed()){
                Glide.with(this).load(productionMate).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        headImage.getImg().setImageBitmap(resource);
                    }
                });
            }

            // A filled slot shows no grid background and no add icon. The delete listener below
            // restores both.
            line1Layout.setBackground(null);
            image1.setVisibility(View.GONE);
        } else {
            headImage.setVisibility(View.GONE);
        }

        if (!StringFormatUtil.isStringEmpty(taxMate)){
            nationalImage.setVisibility(View.VISIBLE);
            nationalImage.setVisibility(true);

            if (!isDestroyed()){
                Glide.with(this).load(taxMate).asBitmap().into(new SimpleTarget<Bitmap>() {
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

        // Deleting sets productionMate to "", not null. Later back intents and sendPicture
        // therefore carry an empty URL for this slot.
        headImage.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productionMate="";
                headImage.setVisibility(View.GONE);
                headImage.setVisibility(false);
                line1Layout.setBackgroundResource(R.mipmap.gridlines);
                image1.setVisibility(View.VISIBLE);
            }
        });


        nationalImage.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taxMate="";
                nationalImage.setVisibility(View.GONE);
                nationalImage.setVisibility(false);
                line2Layout.setBackgroundResource(R.mipmap.gridlines);
                image2.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Ignores any result other than RESULT_OK. For the photo codes, the image path found is handed
     * to sendFile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            switch (requestCode){
                // Resolves the returned content Uri to a file path through the DATA column. A null
                // cursor, an empty cursor or a missing column all leave columnA null, and the user
                // sees a read-failure message instead of an upload.
                case 1701://本地相册获取
                    Uri uri = data.getData();
                    String[] keys = {MediaStore.Files.FileColumns.DATA};
                    ContentResolver resolver = this.getContentResolver();

                    Cursor cursor = resolver.query(uri, keys, null, null, null);
                    String columnA = null;
                    if (cursor != null) {
                        if (cursor.moveToFirst() && cursor.getColumnIndex(keys[0]) >= 0) {
                            columnA = cursor.getString(cursor.getColumnIndex(keys[0]));
                        }
                        cursor.close();
                    }
                    if (columnA != null) {
                        sendFile(columnA);
                    } else {
                        showMessage("图片读取失败");
                    }
                    break;
                // Here the path comes from TakePictureUtil rather than from the result Intent.
                case 1700:
                    sendFile(TakePictureUtil.getPicturePath());
                    break;
                // This is the result of UploadCompanyActivity, which sendPicture starts with this
                // code. It overwrites the shop, contact and file-list fields but leaves the two
                // image URLs, the company fields and industryBeen unchanged.
                case 27202://返回接收回来的数据
                    hygiene=data.getStringExtra("hygiene");
                    operating=data.getStringExtra("operating");
                    pagateFileBeenList=data.getParcelableArrayListExtra("pagateFileBeenList");
                    companyVideoBeenList=data.getParcelableArrayListExtra("companyVideoBeenList");
                    businessFileBeenList=data.getParcelableArrayListExtra("businessFileBeenList");
                    shopName=data.getStringExtra("shopName");
                    shopEmail=data.getStringExtra("shopEmail");
                    shopAdress=data.getStringExtra("shopAdress");
                    shopTelno=data.getStringExtra("shopTelno");
                    supportUrl=data.getStringExtra("supportUrl");
                    supportTelno=data.getStringExtra("supportTelno");
                    shopUrl=data.getStringExtra("shopUrl");
                    associatCredit=data.getStringExtra("associatCredit");
                    shopCredit=data.getStringExtra("shopCredit");
                    shopProtection=data.getStringExtra("shopProtection");
                    shopArt=data.getStringExtra("shopArt");
                    shopFeature=data.getStringExtra("shopFeature");
                    linkMan=data.getStringExtra("linkMan");
                    linkTelno=data.getStringExtra("linkTelno");
                    linkAdress=data.getStringExtra("linkAdress");
                    linkClient=data.getStringExtra("linkClient");
                    break;
            }
        }
    }

    /**
     * Shows the loader, then compresses the image at path to about 800 KB, and uploads the copy.
     * Each callback hops to the UI thread through runOnUiThread before touching views, and both
     * the success and the failure path dismiss the loader.
     */
    private void sendFile(String path) {
        showLoad();
        File file = compressImageToSD(path, 800);
        if (file == null) {
            dismissLoad();
            showMessage("图片读取失败");
            return;
        }

        final String s = file.getPath();
        UploadHelper uploadHelper = new UploadHelper(new UploadHelper.OnOssResult() {
            @Override
            public void onResultSuccess(final String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoad();
                        // isPermit is read when the upload finishes, not when it starts. Tapping
                        // the other slot during an upload therefore sends the URL into that other
                        // slot.
                        if (isPermit) {
                            productionMate=url;
                            headImage.setVisibility(View.VISIBLE);
                            headImage.setVisibility(true);
                            line1Layout.setBackground(null);
                            image1.setVisibility(View.GONE);
                            if (!isDestroyed()){
                                Glide.with(ProductionMateInfoActivity.this).load(productionMate).asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        headImage.getImg().setImageBitmap(resource);
                                    }
                                });
                            }

                        } else {
                            taxMate=url;
                            nationalImage.setVisibility(View.VISIBLE);
                            nationalImage.setVisibility(true);
                            line2Layout.setBackground(null);
                            image2.setVisibility(View.GONE);
                            if (!isDestroyed()){
                                Glide.with(ProductionMateInfoActivity.this).load(taxMate).asBitmap().into(new SimpleTarget<Bitmap>() {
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

            // Both messages appear if both exceptions are non-null. The loader is dismissed after
            // either message.
            @Override
            public void onResultFaile(final ClientException clientExcepion, final ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //netWork abnormal
                        if (clientExcepion != null) {
                            showMessage("网络异常，请检查网络");
                        }
                        //yunService abnormal
                        if (serviceException != null) {
                            showMessage("网络异常，请稍后再试");
                        }
                        dismissLoad();
                    }
                });
            }

            // Upload progress is not shown to the user.
            @Override
            public void onResultProgress(int progress) {

            }
        });
        uploadHelper.uploadPortrait(s);
    }


    /**
     * Returns a JPEG copy of the image, compressed toward maxValueKB, written under the local
     * cache's temp folder. It returns null when the file cannot be decoded or the write fails.
     * maxValueKB must be positive, because zero makes size / maxValueKB throw ArithmeticException.
     */
    public File compressImageToSD(String pathName, long maxValueKB) {

        Bitmap bm = BitmapFactory.decodeFile(pathName);
        if (bm == null) {
            return null;
        }
        //图片编码格式
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        //压缩仓
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // This first encode at quality 100 sets the baseline size. If that size is already at most
        // maxValueKB, the loop below never runs and the file is saved at quality 100.
        bm.compress(format, 100, baos);
        long size = baos.toByteArray().length / 1024;
        //倍数，查看超过了多少倍
        long mul = size / maxValueKB;
        int value = 0;
        if (mul > 5) {
            value = 20;
        } else if (mul > 4) {
            value = 25;
        } else if (mul > 3) {
            value = 30;
        } else if (mul > 2) {
            value = 50;
        } else {
            value = 90;
        }


        // Re-encodes at falling quality until the result fits. In the example, the loop tries 50,
        // 40, 30, 20 and 10, then stops once value reaches 0 even if the file is still too large,
        // and keeps the last encoding.
        long sizeb = baos.toByteArray().length / 1024;
        while (sizeb > maxValueKB) {
            if (value <= 0) {
                break;
            }
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, value, baos);
            value = value - 10;
            sizeb = baos.toByteArray().length / 1024;
        }

        // Wraps the final JPEG bytes for copying. The buffer and the read count are both sized
        // from available(), which is the full byte count of the array.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        // The temp folder is created on first use, and each file is named from the current time in
        // milliseconds.
        File tempFile = new File(LocalCacheUtil.getLocalPath(this), "temp");
        if (!tempFile.exists()) {//创建目录
            tempFile.mkdirs();
        }
        //使用时间毫秒做文件名
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(tempFile, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            int available = isBm.available();
            byte[] buffer = new byte[isBm.available()];
            int len = -1;
            while ((len = isBm.read(buffer, 0, available)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            fos.close();
            isBm.close();
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A failed write removes the partial file and returns null.
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // After the close above, the partial file is deleted so that no partial JPEG stays in the
        // temp folder.
        file.delete();
        return null;
    }


    /**
     * 在这里处理权限回调
     *
     * @param isDenied 是否被拒绝，true：拒绝；false：已授权
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void getPermissions(boolean isDenied) {
        super.getPermissions(isDenied);
        if (!isDenied) {//已授权
            if (takePhotoPop == null) {
                takePhotoPop = new TakePhotoPop(this);
            }
            takePhotoPop.show(view);
        } else {//未授权
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage("请开启照相机权限").setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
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
            }).create();
            dialog.show();
        }
    }

    /**
     * Sends both image URLs for the current shopId as a JSON array in the shopFileList form field,
     * together with shopFileTypeList "11,12". Navigation to the next screen happens only inside
     * the success callback.
     */
    private void sendPicture() {
        FormBody.Builder body = new FormBody.Builder();
        body.add("shopId", BaseCompanyData.getInstance(this).shopId);
        try {
            JSONArray jsonArray = new JSONArray();

            // Each entry pairs one URL with its own shopFileType, "11" for productionMate and "12"
            // for taxMate. The URL is put as-is, so a cleared slot sends "".
            JSONObject object=new JSONObject();
            object.put("imgWidth","");
            object.put("imgHeight","");
            object.put("sortNumber", "");
            object.put("shopFileType", "11");
            object.put("shopFileUrl", productionMate);
            object.put("shopUrlType","01");
            // JSONObject.put replaces the earlier empty sortNumber, so each entry goes out with
            // "0".
            object.put("sortNumber", "0");
            jsonArray.put(object);

            JSONObject object2=new JSONObject();
            object2.put("imgWidth","");
            object2.put("imgHeight","");
            object2.put("sortNumber", "");
            object2.put("shopFileType", "12");
            object2.put("shopFileUrl", taxMate);
            object2.put("shopUrlType","01");
            object2.put("sortNumber", "0");
            jsonArray.put(object2);

            body.add("shopFileList", jsonArray.toString());
            body.add("shopFileTypeList","11,12");
        } catch (Exception e) {
            e.printStackTrace();
        }


        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.SEND_PICTURE_SHOP, body, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isUserLogin) {
                // A failure shows a toast only when the callback reports isUserLogin as true;
                // otherwise nothing is shown here.
                if (isUserLogin) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String json) {
                Log.e("上传店铺图片:", json);
                try {
                    JSONObject object = new JSONObject(json);
                    // A missing or non-object "data" field makes getJSONObject throw
                    // JSONException. That is caught below, so the next screen is not opened even
                    // though the result code matched.
                    if (object.optString("result").equals(CommonResult.RESULT_OK)) {//成功
                        object.getJSONObject("data");
                        // Forwards every field held here, including the two image URLs and the
                        // company fields, to UploadCompanyActivity. Its result returns under 27202
                        // and is handled in onActivityResult.
                        Intent intent=new Intent(ProductionMateInfoActivity.this,UploadCompanyActivity.class);
                        intent.putExtra("business", business);
                        intent.putExtra("name",name);
                        intent.putExtra("account",account);
                        intent.putExtra("bank", bank);
                        intent.putExtra("register",register);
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
                        startActivityForResult(intent,27202);
                    } else {
                        // On a non-OK result, the server's title text is shown as a toast.
                        String title = object.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One handler serves all four bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.back_button, R.id.next_button,R.id.line1_layout,R.id.line2_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Returns the shop and file fields and both image URLs to the caller. The company
            // fields read in getIntentData (business, name, account, bank, register, grant,
            // industryBeen, regNum, compyname) are not returned.
            case R.id.back_button:
                Intent backIntent = new Intent();
                backIntent.putExtra("open", open);
                backIntent.putExtra("seniority", seniority);

                backIntent.putExtra("hygiene", hygiene);
                backIntent.putExtra("operating", operating);

                backIntent.putExtra("productionMate", productionMate);
                backIntent.putExtra("taxMate", taxMate);

                backIntent.putExtra("pagateFileBeenList", pagateFileBeenList);
                backIntent.putExtra("companyVideoBeenList", companyVideoBeenList);
                backIntent.putExtra("businessFileBeenList", businessFileBeenList);

                backIntent.putExtra("shopName", shopName);
                backIntent.putExtra("shopEmail", shopEmail);
                backIntent.putExtra("shopAdress", shopAdress);
                backIntent.putExtra("shopTelno", shopTelno);
                backIntent.putExtra("supportUrl", supportUrl);
                backIntent.putExtra("supportTelno", supportTelno);
                backIntent.putExtra("shopUrl", shopUrl);

                backIntent.putExtra("associatCredit", associatCredit);
                backIntent.putExtra("shopCredit", shopCredit);
                backIntent.putExtra("shopProtection", shopProtection);
                backIntent.putExtra("shopArt", shopArt);
                backIntent.putExtra("shopFeature", shopFeature);

                backIntent.putExtra("linkMan", linkMan);
                backIntent.putExtra("linkTelno", linkTelno);
                backIntent.putExtra("linkAdress", linkAdress);
                backIntent.putExtra("linkClient", linkClient);

                setResult(RESULT_OK,backIntent);
                finish();
                break;
            case R.id.next_button:
                sendPicture();
                break;
            // The two slot branches differ only in isPermit. Both store the tapped view for the
            // popup anchor before requesting permissions, because getPermissions reads this.view.
            case R.id.line1_layout:
                isPermit = true;
                this.view = view;
                requestPermissions(permissions);
                break;
            case R.id.line2_layout:
                isPermit = false;
                this.view = view;
                requestPermissions(permissions);
                break;
        }
    }

    /**
     * The system back key returns the same extras as the back button. The sets must be kept in
     * step, or the caller loses fields depending on how the user left.
     */
    @Override
    public void onBackPressed() {
        Intent backIntent = new Intent();
        backIntent.putExtra("open", open);
        backIntent.putExtra("seniority", seniority);

        backIntent.putExtra("hygiene", hygiene);
        backIntent.putExtra("operating", operating);

        backIntent.putExtra("productionMate", productionMate);
        backIntent.putExtra("taxMate", taxMate);

        backIntent.putExtra("pagateFileBeenList", pagateFileBeenList);
        backIntent.putExtra("companyVideoBeenList", companyVideoBeenList);
        backIntent.putExtra("businessFileBeenList", businessFileBeenList);

        backIntent.putExtra("shopName", shopName);
        backIntent.putExtra("shopEmail", shopEmail);
        backIntent.putExtra("shopAdress", shopAdress);
        backIntent.putExtra("shopTelno", shopTelno);
        backIntent.putExtra("supportUrl", supportUrl);
        backIntent.putExtra("supportTelno", supportTelno);
        backIntent.putExtra("shopUrl", shopUrl);

        backIntent.putExtra("associatCredit", associatCredit);
        backIntent.putExtra("shopCredit", shopCredit);
        backIntent.putExtra("shopProtection", shopProtection);
        backIntent.putExtra("shopArt", shopArt);
        backIntent.putExtra("shopFeature", shopFeature);

        backIntent.putExtra("linkMan", linkMan);
        backIntent.putExtra("linkTelno", linkTelno);
        backIntent.putExtra("linkAdress", linkAdress);
        backIntent.putExtra("linkClient", linkClient);

        setResult(RESULT_OK,backIntent);
        finish();
    }

    /**
     * The right title slot shows a plain View with the close image as its background. A tap on it
     * reaches onClickRight.
     */
    @Override
    public void initTitle() {
        setTitleMiddle("完善公司信息");
        setDefaultBack();

        View view = new View(this);
        view.setBackgroundResource(R.mipmap.close);
        setTitleRight1(view);
    }

    /**
     * The title's left action returns the same extras as the back button and the back key.
     */
    @Override
    public void onClickLeft() {
        Intent backIntent = new Intent();
        backIntent.putExtra("open", open);
        backIntent.putExtra("seniority", seniority);

        backIntent.putExtra("hygiene", hygiene);
        backIntent.putExtra("operating", operating);

        backIntent.putExtra("productionMate", productionMate);
        backIntent.putExtra("taxMate", taxMate);

        backIntent.putExtra("pagateFileBeenList", pagateFileBeenList);
        backIntent.putExtra("companyVideoBeenList", companyVideoBeenList);
        backIntent.putExtra("businessFileBeenList", businessFileBeenList);

        backIntent.putExtra("shopName", shopName);
        backIntent.putExtra("shopEmail", shopEmail);
        backIntent.putExtra("shopAdress", shopAdress);
        backIntent.putExtra("shopTelno", shopTelno);
        backIntent.putExtra("supportUrl", supportUrl);
        backIntent.putExtra("supportTelno", supportTelno);
        backIntent.putExtra("shopUrl", shopUrl);

        backIntent.putExtra("associatCredit", associatCredit);
        backIntent.putExtra("shopCredit", shopCredit);
        backIntent.putExtra("shopProtection", shopProtection);
        backIntent.putExtra("shopArt", shopArt);
        backIntent.putExtra("shopFeature", shopFeature);

        backIntent.putExtra("linkMan", linkMan);
        backIntent.putExtra("linkTelno", linkTelno);
        backIntent.putExtra("linkAdress", linkAdress);
        backIntent.putExtra("linkClient", linkClient);

        setResult(RESULT_OK,backIntent);
        finish();
    }

    /**
     * Runs the base right-click handling, then clearCompyPos. No field of this screen is returned
     * as a result on this path.
     */
    @Override
    public void onClickRight() {
        super.onClickRight();
        clearCompyPos();
    }
}
