/*
 * Lets the user supply two pictures, held as strings in register and grant and shown in headImage
 * and nationalImage. Tapping a line layout records the target slot in isSendFirst and asks for
 * camera and storage permissions; once they are granted a photo popup opens, and the returned
 * picture is compressed, uploaded, and its object key stored in that slot and displayed. Next
 * posts both values to the shop-picture endpoint and, on success, forwards every received field to
 * SeniorityActivity, whose result refreshes a subset of them. The back button, system back and the
 * title's left action all return the current fields to the caller with RESULT_OK.
 */
package com.torbelor.cusumers.ui.pos.mate;

import android.Manifest;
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
import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandActivity extends BaseLoginTitleActivity {


    @InjectView(R.id.head_image)
    DeleteImageView headImage;
    @InjectView(R.id.national_image)
    DeleteImageView nationalImage;
    @InjectView(R.id.back_button)
    Button backButton;
    @InjectView(R.id.next_button)
    Button nextButton;
    /**
     * Created on the first granted permission result and reused afterwards; it is shown anchored
     * at the view saved in the view field.
     */
    TakePhotoPop takePhotoPop;
    /**
     * Asked for on each tap of either line layout, before the photo popup can be shown.
     */
    String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The line layout tapped last, kept so the popup can be anchored at it after the permission
     * step; it is null until one is tapped.
     */
    View view;
    @InjectView(R.id.image1)
    ImageView image1;
    @InjectView(R.id.line1_layout)
    RelativeLayout line1Layout;
    @InjectView(R.id.image2)
    ImageView image2;
    @InjectView(R.id.line2_layout)
    RelativeLayout line2Layout;


    /**
     * business, name, account and bank are read from the launching intent and only forwarded to
     * SeniorityActivity; they are not part of the result returned to the caller.
     */
    String business;
    String name;
    String account;
    String accountName;
    String accountNum;
    String accountbank;
    String bank;
    String industryCode;
    String isEnable;
    IndustryBeen industryBeen;
    /**
     * register and grant hold the first and second picture values: the value received from the
     * intent, the object key of the latest upload, or an empty string after the matching delete
     * icon is tapped. A non-empty value is what setData and the upload callback load through
     * Glide.
     */
    String register;
    String grant;
    String open; //开业日期
    String seniority; //餐饮行业资历
    String productionMate; //生产经营场所面积
    String taxMate;
    /**
     * These initial empty lists are replaced in getIntentData and again after a SeniorityActivity
     * result, so they become null whenever the extra is absent.
     */
    ArrayList<PagateFileBeen> pagateFileBeenList = new ArrayList<>(); //公司图片
    ArrayList<CompanyVideoBeen> companyVideoBeenList = new ArrayList<>(); //公司视频
    ArrayList<BusinessFileBeen> businessFileBeenList = new ArrayList<>(); //营业执照
    String hygiene; //食品卫生许可证号码
    String operating;//食品经营许可证号码
    String shopName;//店铺名称
    String shopEmail;//店铺邮箱
    String shopAdress;//店铺地址
    String shopTelno;//店铺联系电话
    String supportUrl;
    String supportTelno;
    String shopUrl;//店铺网址
    String associatCredit;
    String shopCredit;
    String shopProtection;
    String shopArt;
    String shopFeature;//特色
    String linkMan;//联系人
    String linkTelno;//联系人电话
    String linkAdress;//联系人地址
    String linkClient;//联系人客户端
    /**
     * Selects which slot the next finished upload fills: true for register and headImage, false
     * for grant and nationalImage. The line layout taps set it, and it defaults to the first slot.
     */
    boolean isSendFirst = true;
    /**
     * Read only from the launching intent and forwarded to SeniorityActivity; the
     * SeniorityActivity result does not refresh them.
     */
    String regNum;//营业执照注册号
    String compyname;//公司名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        // Views must be injected before setData, which touches them.
        ButterKnife.inject(this);
        // Intent fields must be loaded first, because setData chooses what to show from register
        // and grant.
        getIntentData();
        setData();
    }

    /**
     * Copies the launching intent's extras into fields; any missing extra leaves its field null.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        business = intent.getStringExtra("business");
        name = intent.getStringExtra("name");
        account = intent.getStringExtra("account");
        bank = intent.getStringExtra("bank");
        industryBeen = (IndustryBeen) intent.getParcelableExtra("industryBeen");
        register = intent.getStringExtra("register");
        grant = intent.getStringExtra("grant");
        open = intent.getStringExtra("open"); //开业日期
        seniority = intent.getStringExtra("seniority"); //餐饮行业资历
        productionMate = intent.getStringExtra("productionMate"); //生产经营场所面积
        taxMate = intent.getStringExtra("taxMate");
        pagateFileBeenList = intent.getParcelableArrayListExtra("pagateFileBeenList");
        companyVideoBeenList = intent.getParcelableArrayListExtra("companyVideoBeenList");
        businessFileBeenList = intent.getParcelableArrayListExtra("businessFileBeenList");
        hygiene = intent.getStringExtra("hygiene"); //食品卫生许可证号码
        operating = intent.getStringExtra("operating");//食品经营许可证号码
        shopName = intent.getStringExtra("shopName");//店铺名称
        shopEmail = intent.getStringExtra("shopEmail");//店铺邮箱
        shopAdress = intent.getStringExtra("shopAdress");//店铺地址
        shopTelno = intent.getStringExtra("shopTelno");//店铺联系电话
        supportUrl = intent.getStringExtra("supportUrl");
        supportTelno = intent.getStringExtra("supportTelno");
        shopUrl = intent.getStringExtra("shopUrl");//店铺网址
        associatCredit = intent.getStringExtra("associatCredit");
        shopCredit = intent.getStringExtra("shopCredit");
        shopProtection = intent.getStringExtra("shopProtection");
        shopArt = intent.getStringExtra("shopArt");
        shopFeature = intent.getStringExtra("shopFeature");//特色
        linkMan = intent.getStringExtra("linkMan");//联系人
        linkTelno = intent.getStringExtra("linkTelno");//联系人电话
        linkAdress = intent.getStringExtra("linkAdress");//联系人地址
        linkClient = intent.getStringExtra("linkClient");//联系人客户端

        regNum = intent.getStringExtra("regNum");//营业执照注册号
        compyname = intent.getStringExtra("compyname");//公司名称
    }

    /**
     * Shows a slot's picture only when its value is non-empty. For example, with register set and
     * grant null, headImage becomes visible and loads register, line1Layout loses its grid
     * background and image1 is hidden, while nationalImage stays gone and line2Layout keeps its
     * placeholder. It also installs the delete listeners that undo this per slot.
     */
    private void setData() {
        headImage.setVisibility(false);
        nationalImage.setVisibility(false);
        if (!StringFormatUtil.isStringEmpty(register)) {
            headImage.setVisibility(View.VISIBLE);
            headImage.setVisibility(true);
            // The Glide load is skipped once the activity is destroyed. The bitmap goes into the
            // image returned by getImg() rather than into the view itself, hence a SimpleTarget
            // instead of loading into a view.
            if (!isDestroyed())
                Glide.with(this).load(register).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        headImage.getImg().setImageBitmap(resource);
                    }
                });
            // Clearing the background and hiding image1 removes the empty-slot placeholder while a
            // picture is shown.
            line1Layout.setBackground(null);
            image1.setVisibility(View.GONE);
        } else {
            headImage.setVisibility(View.GONE);
        }
        if (!StringFormatUtil.isStringEmpty(grant)) {
            nationalImage.setVisibility(View.VISIBLE);
            nationalImage.setVisibility(true);
            if (!isDestroyed())
                Glide.with(this).load(grant).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        nationalImage.getImg().setImageBitmap(resource);
                    }
                });
            line2Layout.setBackground(null);
            image2.setVisibility(View.GONE);
        } else {
            nationalImage.setVisibility(View.GONE);
        }
        // Deleting sets register to an empty string, not null, so a later Next sends an empty
        // shopFileUrl for this slot; it also restores the grid background and the placeholder
        // icon.
        headImage.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register = "";
                headImage.setVisibility(View.GONE);
                headImage.setVisibility(false);
                line1Layout.setBackgroundResource(R.mipmap.gridlines);
                image1.setVisibility(View.VISIBLE);

            }
        });
        nationalImage.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset for the second slot; grant becomes empty, and that is what the second
                // shopFileList entry will carry.
                grant = "";

                nationalImage.setVisibility(View.GONE);
                nationalImage.setVisibility(false);
                line2Layout.setBackgroundResource(R.mipmap.gridlines);
                image2.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Only RESULT_OK results are handled; any other result code leaves every field as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Resolves the returned content URI to a file path by reading the MediaStore DATA
                // column of its first row, then uploads that file.
                case 1701:
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String imgPath = cursor.getString(columnIndex);
                    cursor.close();
                    sendFile(imgPath);
                    break;
                case 1700:
                    //拍照
                    sendFile(TakePictureUtil.getPicturePath());
                    break;
                // This is the result of the SeniorityActivity started from sendPicture, and it
                // replaces these fields with the returned values, including the three lists.
                // register, grant and the intent-only fields such as business and regNum are not
                // touched here.
                case 27202:
                    open = data.getStringExtra("open");//开业日期
                    seniority = data.getStringExtra("seniority");//餐饮行业资历
                    hygiene = data.getStringExtra("hygiene");//食品卫生许可证号码
                    operating = data.getStringExtra("operating");//食品经营许可证号码
                    productionMate = data.getStringExtra("productionMate");//生产经营场所面积
                    taxMate = data.getStringExtra("taxMate");

                    pagateFileBeenList = data.getParcelableArrayListExtra("pagateFileBeenList");//公司图片
                    companyVideoBeenList = data.getParcelableArrayListExtra("companyVideoBeenList");//公司视频
                    businessFileBeenList = data.getParcelableArrayListExtra("businessFileBeenList");//营业执照


                    shopName = data.getStringExtra("shopName");//店铺名称
                    shopEmail = data.getStringExtra("shopEmail");//店铺邮箱
                    shopAdress = data.getStringExtra("shopAdress");//店铺地址
                    shopTelno = data.getStringExtra("shopTelno");//店铺联系电话
                    supportUrl = data.getStringExtra("supportUrl");
                    supportTelno = data.getStringExtra("supportTelno");
                    shopUrl = data.getStringExtra("shopUrl");//店铺网址
                    associatCredit = data.getStringExtra("associatCredit");
                    shopCredit = data.getStringExtra("shopCredit");
                    shopProtection = data.getStringExtra("shopProtection");
                    shopArt = data.getStringExtra("shopArt");
                    shopFeature = data.getStringExtra("shopFeature");//特色
                    linkMan = data.getStringExtra("linkMan");//联系人
                    linkTelno = data.getStringExtra("linkTelno");//联系人电话
                    linkAdress = data.getStringExtra("linkAdress");//联系人地址
                    linkClient = data.getStringExtra("linkClient");//联系人客户端
                    break;
            }
        }
    }

    /**
     * Compresses the file and uploads it; on success it writes the returned object key into the
     * slot chosen by isSendFirst and shows it. The loader shown here is dismissed on every
     * outcome: decode failure, upload success and upload failure.
     */
    private void sendFile(String filePath) {
        showLoad();
        //压缩文件
        File compressed = compressImageToSD(filePath, 800);
        // compressImageToSD returns null only when the file cannot be decoded as a bitmap, and
        // then no upload is attempted.
        if (compressed == null) {
            dismissLoad();
            return;
        }
        String path = compressed.getPath();
        new UploadHelper(new UploadHelper.OnOssResult() {
            @Override
            public void onResultSuccess(final String objectKey) {
                // Both callbacks hop to the main thread with runOnUiThread before touching views
                // or the loader.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoad();
                        // isSendFirst is read when the upload finishes, not when it starts, so
                        // tapping the other line layout during an upload sends the result to that
                        // slot.
                        if (isSendFirst) {
                            register = objectKey;
                            headImage.setVisibility(View.VISIBLE);
                            headImage.setVisibility(true);
                            line1Layout.setBackground(null);
                            image1.setVisibility(View.GONE);
                            if (!isDestroyed())
                                Glide.with(BrandActivity.this).load(register).asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        headImage.getImg().setImageBitmap(resource);
                                    }
                                });
                        } else {
                            grant = objectKey;
                            nationalImage.setVisibility(View.VISIBLE);
                            nationalImage.setVisibility(true);
                            line2Layout.setBackground(null);
                            image2.setVisibility(View.GONE);
                            if (!isDestroyed())
                                Glide.with(BrandActivity.this).load(grant).asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        nationalImage.getImg().setImageBitmap(resource);
                                    }
                                });
                        }

                    }
                });
            }

            // Progress updates are ignored; only the loader signals that an upload is running.
            @Override
            public void onResultProgress(int progress) {

            }

            @Override
            public void onResultFaile(final ClientException mess0, final ServiceException mess) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both checks run, so when both exceptions are present both messages are
                        // shown. A client exception gets the check-your-network message and a
                        // service exception the try-later message.
                        if (mess0 != null) {
                            showMessage("网络异常，请检查网络");
                        }
                        if (mess != null) {
                            showMessage("网络异常，请稍后再试");
                        }
                        dismissLoad();
                    }
                });
            }
        });
        UploadHelper.uploadPortrait(path);
    }

    /**
     * 进行图片的压缩
     *
     * @param srcPath 原图片的地址
     * @param desSize 压缩后的大小
     * @return 返回压缩后的地址
     */
    public File compressImageToSD(String srcPath, long desSize) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Sizes are whole kilobytes after integer division, and timesGZ is how many whole times
        // the quality-100 encoding exceeds desSize.
        long length = baos.toByteArray().length / 1024;
        long timesGZ = length / desSize;
        // With desSize 800, a 4200 KB first encoding gives timesGZ 5, which is not above 5 but is
        // above 4, so quality starts at 25; a 1500 KB encoding gives timesGZ 1 and quality 90.
        if (timesGZ > 5) {
            quality = 20;
        } else if (timesGZ > 4) {
            quality = 25;
        } else if (timesGZ > 3) {
            quality = 30;
        } else if (timesGZ > 2) {
            quality = 50;
        } else {
            quality = 90;
        }

        // Re-encodes at falling quality until the size fits. Starting from 25 it tries 25, 15 and
        // 5, then stops once quality reaches -5 even if the result is still too large. If the
        // first encoding already fits, the loop never runs and baos keeps the quality-100 bytes.
        while (length > desSize) {
            if (quality <= 0)
                break;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            length = baos.toByteArray().length / 1024;
            quality -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // Output goes to a temp folder under the app's local cache path, created on demand; the
        // millisecond timestamp gives each picture its own file name unless two are written in the
        // same millisecond.
        File baseD = new File(LocalCacheUtil.getLocalPath(this), "temp");
        if (!baseD.exists()) {
            baseD.mkdirs();
        }
        String name = System.currentTimeMillis() + ".jpg";
        File file = new File(baseD, name);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // For a ByteArrayInputStream, available() is the full remaining length, so the buffer
            // holds the whole encoding and the loop writes it in one pass.
            byte[] buffer = new byte[isBm.available()];
            int len = 0;
            while ((len = isBm.read(buffer, 0, buffer.length)) != -1) {
                fos.write(buffer, 0, len);
            }

            fos.flush();
            fos.close();
            isBm.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // fos may already be closed inside the try; closing it here covers the paths where an
            // exception skipped that close.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Overrides the base activity's permission hook. When deny is false, the photo popup is
     * created once and shown anchored at the last tapped line layout. When it is true, a dialog
     * offers to open this app's system settings page.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void getPermissions(boolean deny) {
        super.getPermissions(deny);
        if (!deny) {
            if (takePhotoPop == null) {
                takePhotoPop = new TakePhotoPop(this);
            }
            takePhotoPop.show(view);

        } else {
            new AlertDialog.Builder(this).setMessage("请开启照相机权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A package-scheme URI with this app's package name makes the settings
                            // action open the details page for this app specifically.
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

    @OnClick({R.id.back_button, R.id.next_button,R.id.line1_layout,R.id.line2_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back returns the same extras as onBackPressed and onClickLeft, so the caller
            // receives the current picture values and the fields refreshed from SeniorityActivity.
            // business, name, account, bank, industryBeen, regNum and compyname are not returned.
            case R.id.back_button:
                Intent intent = new Intent();
                intent.putExtra("register", register);
                intent.putExtra("grant", grant);
                intent.putExtra("open", open);//开业日期
                intent.putExtra("seniority", seniority);//餐饮行业资历
                intent.putExtra("hygiene", hygiene);//食品卫生许可证号码
                intent.putExtra("operating", operating);//食品经营许可证号码
                intent.putExtra("productionMate", productionMate);//生产经营场所面积
                intent.putExtra("taxMate", taxMate);

                intent.putExtra("pagateFileBeenList", pagateFileBeenList);//公司图片
                intent.putExtra("companyVideoBeenList", companyVideoBeenList);//公司视频
                intent.putExtra("businessFileBeenList", businessFileBeenList);//营业执照

                intent.putExtra("shopName", shopName);//店铺名称
                intent.putExtra("shopEmail", shopEmail);//店铺邮箱
                intent.putExtra("shopAdress", shopAdress);//店铺地址
                intent.putExtra("shopTelno", shopTelno);//店铺联系电话
                intent.putExtra("supportUrl", supportUrl);
                intent.putExtra("supportTelno", supportTelno);
                intent.putExtra("shopUrl", shopUrl);//店铺网址
                intent.putExtra("associatCredit", associatCredit);
                intent.putExtra("shopCredit", shopCredit);
                intent.putExtra("shopProtection", shopProtection);
                intent.putExtra("shopArt", shopArt);
                intent.putExtra("shopFeature", shopFeature);//特色
                intent.putExtra("linkMan", linkMan);//联系人
                intent.putExtra("linkTelno", linkTelno);//联系人电话
                intent.putExtra("linkAdress", linkAdress);//联系人地址
                intent.putExtra("linkClient", linkClient);//联系人客户端
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.line1_layout:
                // The target slot is marked before permissions are requested, because the upload
                // result later reads isSendFirst; the tapped view is saved as the popup anchor.
                isSendFirst = true;
                this.view = view;
                requestPermissions(permissions);
                break;
            case R.id.line2_layout:
                isSendFirst = false;
                this.view = view;
                requestPermissions(permissions);
                break;
            case R.id.next_button:
                sendPicture();
                break;
        }
    }

    /**
     * Posts both picture values for the current shop as a JSON array in the shopFileList form
     * field, with type 02 for register and type 03 for grant. It moves on to SeniorityActivity
     * only when the server answers with the OK result.
     */
    private void sendPicture() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("shopId", BaseCompanyData.getInstance(this).shopId);
        try {
            JSONArray jsonArray = new JSONArray(); //总的集合JSONArray
            JSONObject jsonObject;
            jsonObject = new JSONObject();
            jsonObject.put("imgWidth", "");
            jsonObject.put("imgHeight", "");
            jsonObject.put("sortNumber", "");

            jsonObject.put("shopFileType", "02");
            // A null register leaves this entry without a shopFileUrl key, because org.json's put
            // removes a key that is given null; an empty string left by a delete is sent as it is.
            jsonObject.put("shopFileUrl", register);
            jsonObject.put("shopUrlType", "01");
            // This overwrites the empty sortNumber put above, since JSONObject.put replaces the
            // value of an existing key, so each entry ends with sortNumber "0" while imgWidth and
            // imgHeight stay empty.
            jsonObject.put("sortNumber", "0");
            jsonArray.put(jsonObject);
            //第二个
            jsonObject = new JSONObject();
            jsonObject.put("imgWidth", "");
            jsonObject.put("imgHeight", "");
            jsonObject.put("sortNumber", "");

            jsonObject.put("shopFileType", "03");
            jsonObject.put("shopFileUrl", grant);
            jsonObject.put("shopUrlType", "01");
            jsonObject.put("sortNumber", "0");
            jsonArray.put(jsonObject);
            // shopFileList holds two objects in order, the 02 entry carrying register and the 03
            // entry carrying grant, and shopFileTypeList names the same two types in that order.
            builder.add("shopFileList", jsonArray.toString());
            builder.add("shopFileTypeList", "02,03");
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.SEND_PICTURE_SHOP, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNet) {
                // Only failures flagged as network errors show a toast; other failures are silent.
                if (isNet) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String json) {
                Log.e("上传店铺图片:", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        // getJSONObject throws when data is missing or is not an object, which
                        // lands in the catch below and skips navigation even on an OK result.
                        jsonObject.getJSONObject("data");
                        Intent intent = new Intent(BrandActivity.this, SeniorityActivity.class);
                        intent.putExtra("business", business);
                        intent.putExtra("name", name);
                        intent.putExtra("account", account);
                        intent.putExtra("bank", bank);
                        intent.putExtra("register", register);
                        intent.putExtra("grant", grant);
                        intent.putExtra("industryBeen", industryBeen);
                        intent.putExtra("open", open);
                        intent.putExtra("seniority", seniority);
                        intent.putExtra("productionMate", productionMate);
                        intent.putExtra("taxMate", taxMate);
                        intent.putExtra("pagateFileBeenList", pagateFileBeenList);
                        intent.putExtra("companyVideoBeenList", companyVideoBeenList);
                        intent.putExtra("businessFileBeenList", businessFileBeenList);
                        intent.putExtra("hygiene", hygiene);
                        intent.putExtra("operating", operating);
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
                        intent.putExtra("regNum", regNum);//营业执照注册号
                        intent.putExtra("compyname", compyname);//公司名称
                        // Request code 27202 is the one onActivityResult matches to take back the
                        // fields edited on that screen.
                        startActivityForResult(intent, 27202);
                    } else {
                        //请求失败的回调
                        String jsonTitle = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), jsonTitle);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * System back returns the current fields with RESULT_OK rather than cancelling, so leaving
     * this way still hands edits back to the caller; it finishes without calling super.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("register", register);
        intent.putExtra("grant", grant);
        intent.putExtra("open", open);//开业日期
        intent.putExtra("seniority", seniority);//餐饮行业资历
        intent.putExtra("hygiene", hygiene);//食品卫生许可证号码
        intent.putExtra("operating", operating);//食品经营许可证号码
        intent.putExtra("productionMate", productionMate);//生产经营场所面积
        intent.putExtra("taxMate", taxMate);

        intent.putExtra("pagateFileBeenList", pagateFileBeenList);//公司图片
        intent.putExtra("companyVideoBeenList", companyVideoBeenList);//公司视频
        intent.putExtra("businessFileBeenList", businessFileBeenList);//营业执照

        intent.putExtra("shopName", shopName);//店铺名称
        intent.putExtra("shopEmail", shopEmail);//店铺邮箱
        intent.putExtra("shopAdress", shopAdress);//店铺地址
        intent.putExtra("shopTelno", shopTelno);//店铺联系电话
        intent.putExtra("supportUrl", supportUrl);
        intent.putExtra("supportTelno", supportTelno);
        intent.putExtra("shopUrl", shopUrl);//店铺网址
        intent.putExtra("associatCredit", associatCredit);
        intent.putExtra("shopCredit", shopCredit);
        intent.putExtra("shopProtection", shopProtection);
        intent.putExtra("shopArt", shopArt);
        intent.putExtra("shopFeature", shopFeature);//特色
        intent.putExtra("linkMan", linkMan);//联系人
        intent.putExtra("linkTelno", linkTelno);//联系人电话
        intent.putExtra("linkAdress", linkAdress);//联系人地址
        intent.putExtra("linkClient", linkClient);//联系人客户端
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The title bar's left action behaves like system back: it returns the same fields with
     * RESULT_OK and finishes.
     */
    @Override
    public void onClickLeft() {
        Intent intent = new Intent();
        intent.putExtra("register", register);
        intent.putExtra("grant", grant);
        intent.putExtra("open", open);//开业日期
        intent.putExtra("seniority", seniority);//餐饮行业资历
        intent.putExtra("hygiene", hygiene);//食品卫生许可证号码
        intent.putExtra("operating", operating);//食品经营许可证号码
        intent.putExtra("productionMate", productionMate);//生产经营场所面积
        intent.putExtra("taxMate", taxMate);

        intent.putExtra("pagateFileBeenList", pagateFileBeenList);//公司图片
        intent.putExtra("companyVideoBeenList", companyVideoBeenList);//公司视频
        intent.putExtra("businessFileBeenList", businessFileBeenList);//营业执照

        intent.putExtra("shopName", shopName);//店铺名称
        intent.putExtra("shopEmail", shopEmail);//店铺邮箱
        intent.putExtra("shopAdress", shopAdress);//店铺地址
        intent.putExtra("shopTelno", shopTelno);//店铺联系电话
        intent.putExtra("supportUrl", supportUrl);
        intent.putExtra("supportTelno", supportTelno);
        intent.putExtra("shopUrl", shopUrl);//店铺网址
        intent.putExtra("associatCredit", associatCredit);
        intent.putExtra("shopCredit", shopCredit);
        intent.putExtra("shopProtection", shopProtection);
        intent.putExtra("shopArt", shopArt);
        intent.putExtra("shopFeature", shopFeature);//特色
        intent.putExtra("linkMan", linkMan);//联系人
        intent.putExtra("linkTelno", linkTelno);//联系人电话
        intent.putExtra("linkAdress", linkAdress);//联系人地址
        intent.putExtra("linkClient", linkClient);//联系人客户端
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickRight() {
        // The base behaviour runs first, then clearCompyPos.
        super.onClickRight();
        clearCompyPos();
    }

    /**
     * The title shows the complete-company-information text and the default back control, with a
     * plain view carrying the close icon as the first right-hand item.
     */
    @Override
    public void initTitle() {
        setTitleMiddle("完善公司信息");
        setDefaultBack();
        View view = new View(this);
        view.setBackgroundResource(R.mipmap.close);
        setTitleRight1(view);
    }
}
