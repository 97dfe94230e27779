/*
 * Shows a shop's business-license image, lets the user replace it with a new picture that the
 * server checks, and then forwards the whole shop profile to CompanyInfoActivity. onCreate reads
 * industryBeen from the intent and calls requestBusiness, which copies the shop's text fields and
 * file URLs into fields and then calls setData to display the license. Tapping the image leads
 * through getPermissions to TakePhotoPop. Pictures returned to onActivityResult under request
 * codes 1700 and 1701 go to sendFile, which compresses, uploads and hands the uploaded path to
 * cardCheck. Next calls sendPicture and, on success, starts CompanyInfoActivity with every field;
 * its result writes the edited values back into the same fields.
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
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseActivity;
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
 * 营业执照
 */
public class BusinessActivity extends BaseActivity {
//    权限
    String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds the tapped head_image view so getPermissions can anchor TakePhotoPop to it once the
     * permission outcome is known.
     */
    View view;
    /**
     * Created on the first grant and reused for every later tap.
     */
    TakePhotoPop takePhotoPop;
    @InjectView(R.id.back_image)
    ImageView backImage;
//    营业执照
    @InjectView(R.id.head_image)
    DeleteImageView headImage;
    @InjectView(R.id.national_image)
    ImageView nationalImage;
    @InjectView(R.id.next_button)
    Button nextButton;

    /**
     * Comes from the starting intent and is forwarded unchanged to CompanyInfoActivity; when it is
     * non-null, a failed license check also clears business.
     */
    IndustryBeen industryBeen;
    /**
     * register, grant, open and seniority hold single file URLs taken from shopFileList by
     * shopFileType, are forwarded to CompanyInfoActivity and are overwritten by its result.
     */
    String register ;
    String grant ;
    String open ;
    String seniority;
    String accountNum ;
//    开户银行
    String accountbank ;
    String accountName;
    /**
     * Shop text fields copied from shopInfo in requestBusiness, sent to CompanyInfoActivity and
     * replaced from its result under the same extra names.
     */
    String shopEmail, shopAdress,shopTelno,supportUrl,supportTelno,
            shopUrl,associatCredit,linkMan,linkTelno,linkAdress;
    String linkClient;
    //    店铺名字
    String shopName;
    String shopProtection;
    String operating;
    String taxMate;
    String hygiene;
    String productionMate;
    //    店铺特色
    String shopFeature;
    String shopArt;
    //    店铺信用
    String shopCredit;
    /**
     * Multi-file types: requestBusiness inserts into these existing lists instead of replacing
     * them, while a CompanyInfoActivity result swaps in whole new list objects.
     */
    ArrayList<PagateFileBeen> pagateFileBeenList = new ArrayList<>();
    ArrayList<CompanyVideoBeen> companyVideoBeenList = new ArrayList<>();
    ArrayList<BusinessFileBeen> businessFileBeenList = new ArrayList<>();
    //    营业执照
    String business;
    /**
     * regNum and compyname are set only by a successful cardCheck, so they stay null when the
     * license was loaded from the server and not re-uploaded; industryCode and isEnable are filled
     * from shopInfo.
     */
    String regNum,compyname,industryCode,isEnable;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_card);
        // Injection has to follow setContentView so the ids resolve, and precede initNoch and the
        // request callbacks, which read backImage and headImage.
        ButterKnife.inject(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // This call replaces the visibility flags set two lines above, leaving fullscreen layout
        // with a light status bar, i.e. dark icons over the transparent bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getIntentData();
        // requestBusiness returns at once when there is no shopId, in which case setData never
        // runs and the license view keeps its layout state.
        requestBusiness();
        initNoch();
    }

    private void initNoch() {
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult( INotchScreen.NotchScreenInfo notchScreenInfo) {
                // The cast needs backImage's parent to be a LinearLayout; on a notched screen its
                // top margin becomes 75 pixels so the back button sits below the cutout.
                if (notchScreenInfo.hasNotch){
                    LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) backImage.getLayoutParams();
                    layoutParams.topMargin=75;
                    backImage.setLayoutParams(layoutParams);
                }
            }
        });
    }


    private void getIntentData() {
        // Stays null when the starting intent carries no industryBeen extra.
        industryBeen= getIntent().getParcelableExtra("industryBeen");
    }

    /**
     * 展示营业执照
     */
    private void setData() {
        // The view is turned off first and turned on only when business holds a URL, so a null or
        // empty value leaves it hidden.
        headImage.setVisibility(false);
        if (!StringFormatUtil.isStringEmpty(business)){
            headImage.setVisibility(true);
            // Glide.with rejects a destroyed activity, and this runs from a network response that
            // can arrive after the screen is gone; only the load is guarded, the background reset
            // below runs either way.
            if (!isDestroyed())
                Glide.with(this).load(business).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady( Bitmap arg0, GlideAnimation<? super Bitmap> arg1) {
                        // The bitmap goes into DeleteImageView's inner image, not the wrapper
                        // itself.
                        headImage.getImg().setImageBitmap(arg0);
                    }
                });
            headImage.setBackground(null);
        }
        // Attached on every setData call; deleting sets business to an empty string, so Next stops
        // with the upload prompt until a new picture is uploaded, and the placeholder background
        // returns.
        headImage.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                business="";
                headImage.setVisibility(false);
                headImage.setBackgroundResource(R.mipmap.hand);
                headImage.getImg().setImageBitmap(null);
            }
        });
    }

    /**
     * 请求店铺信息
     */
    private void requestBusiness() {
        // Without a shopId there is nothing to query, so no request is sent.
        if (StringFormatUtil.isStringEmpty(BaseCompanyData.getInstance(this).shopId)){
            return;
        }
        FormBody.Builder builder=new FormBody.Builder();
        builder.add("shopId",BaseCompanyData.getInstance(this).shopId);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_COMPY, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure( IOException e,  boolean isNetWorkError) {
                if (isNetWorkError)
                    ToastUtil.showToast(getApplicationContext(),"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess( String result) {
                Log.e("查询公司信息:",result);
                try {
                    JSONObject object=new JSONObject(result);
                    // Only a result equal to CommonResult.RESULT_OK is parsed; any other result
                    // toasts the server's title.
                    if (object.optString("result").equals( CommonResult.RESULT_OK)){
                        JSONObject data=object.getJSONObject("data");
                        JSONObject shopInfo=data.getJSONObject("shopInfo");
                        // getString throws on any missing key, jumping to the catch with the
                        // fields assigned so far kept and setData never called.
                        supportTelno =shopInfo.getString("supportTelno");
                        associatCredit =shopInfo.getString("associatCredit");
                        shopAdress=shopInfo.getString("shopAdress");
                        accountNum =shopInfo.getString("accountNum");
                        accountName =shopInfo.getString("accountName");
                        supportUrl =shopInfo.getString("supportUrl");
                        shopName=shopInfo.getString("shopName");
                        linkMan =shopInfo.getString("linkMan");
                        industryCode =shopInfo.getString("industryCode");
                        linkTelno =shopInfo.getString("linkTelno");
                        accountbank =shopInfo.getString("accountbank");
                        isEnable =shopInfo.getString("isEnable");
                        linkClient =shopInfo.getString("linkClient");
                        shopUrl =shopInfo.getString("shopUrl");
                        shopEmail =shopInfo.getString("shopEmail");
                        shopProtection =shopInfo.getString("shopProtection");
                        shopArt =shopInfo.getString("shopArt");
                        linkAdress =shopInfo.getString("linkAdress");
                        shopFeature =shopInfo.getString("shopFeature");
                        shopCredit =shopInfo.getString("shopCredit");
                        shopTelno =shopInfo.getString("shopTelno");
                        JSONArray array=shopInfo.getJSONArray("shopFileList");
                        int pagateIndex = 0, videoIndex = 0, businessIndex = 0;
                        // Single-file types keep the URL of the last matching entry, so a repeated
                        // type overwrites the earlier one; the three list types accumulate;
                        // unknown types are skipped.
                        for (int i = 0; i <array.length() ; i++) {
                            JSONObject object1=array.getJSONObject(i);
                            if (object1.getString("shopFileType").equals("01")){
                                business =object1.getString("shopFileUrl");
                            }else if (object1.getString("shopFileType").equals("02")){
                                register =object1.getString("shopFileUrl");
                            }else if (object1.getString("shopFileType").equals("03")){
                                grant =object1.getString("shopFileUrl");
                            }else if (object1.getString("shopFileType").equals("04")){
                                open =object1.getString("shopFileUrl");
                            }else if (object1.getString("shopFileType").equals("05")){
                                seniority=object1.getString("shopFileUrl");
                            }else if (object1.getString("shopFileType").equals("11")){
                                productionMate=object1.getString("shopFileUrl");
                            }else if (object1.getString("shopFileType").equals("12")) {
                                taxMate=object1.getString("shopFileUrl");
                            }else if (object1.getString("shopFileType").equals("06")){
                                PagateFileBeen pagateFileBeen=new PagateFileBeen();
                                pagateFileBeen.url=object1.getString("shopFileUrl");
                                pagateFileBeen.isUpload=false;
                                // Inserting at a running index keeps the server's order, ahead
                                // of the entries already in these lists.
                                pagateFileBeenList.add(pagateIndex++,pagateFileBeen);
                            }else if (object1.getString("shopFileType").equals("07")){
                                CompanyVideoBeen companyVideoBeen=new CompanyVideoBeen();
                                companyVideoBeen.isUpload=false;
                                companyVideoBeen.url=object1.getString("shopFileUrl");
                                // With [A] already in the list and two type 07 entries X then Y,
                                // the list becomes [X, Y, A].
                                companyVideoBeenList.add(videoIndex++,companyVideoBeen);
                            }else if (object1.getString("shopFileType").equals("08")){
                                BusinessFileBeen businessFileBeen=new BusinessFileBeen();
                                businessFileBeen.isUpload=false;
                                businessFileBeen.url=object1.getString("shopFileUrl");
                                businessFileBeenList.add(businessIndex++,businessFileBeen);
                            }else if (object1.getString("shopFileType").equals("09")){
                                hygiene=object1.getString("shopFileUrl");
                            }else if (object1.getString("shopFileType").equals("10")){
                                operating=object1.getString("shopFileUrl");
                            }
                        }
                        // Runs only after the whole file list is parsed, so business already holds
                        // the last type 01 URL or its earlier value.
                        setData();
                    }
                    else {
                        String message=object.optString("title");
                        ToastUtil.showToast(getApplicationContext(),message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.back_image, R.id.head_image, R.id.next_button})
    public void onViewClicked( View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.head_image:
                // Kept for getPermissions, which anchors the photo popup on it; the popup is not
                // opened here.
                this.view = view;
                requestPermissions(permissions);
                break;
            case R.id.next_button:
                // A null or empty business blocks Next, which also covers a license removed with
                // the delete button.
                if (StringFormatUtil.isStringEmpty(business)){
                    showMessage("请上传营业执照");
                    return;
                }
                sendPicture();
                break;
        }
    }

    /**
     * 上传店铺图片
     */
    private void sendPicture() {
        FormBody.Builder params=new FormBody.Builder();
        params.add("shopId",BaseCompanyData.getInstance(this).shopId);
        try {
            JSONArray array=new JSONArray();
            // onViewClicked, the only caller, already requires a non-empty business, so on this
            // path the array holds exactly one entry.
            if (!StringFormatUtil.isStringEmpty(business)){
                JSONObject object=new JSONObject();
                object.put("imgWidth","");
                object.put("imgHeight","");
                object.put("sortNumber","");
                object.put("shopFileType","01");
                object.put("shopFileUrl", business);
                object.put("shopUrlType","01");
                // This second put replaces the empty sortNumber set above, so the entry is sent
                // with sortNumber 0.
                object.put("sortNumber","0");
                array.put(object);
            }
            params.add("shopFileList",array.toString());
            // Sent as the single value 01, matching the one file type in the array.
            params.add("shopFileTypeList","01");
        }catch (Exception e){
            e.printStackTrace();
        }
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.SEND_PICTURE_SHOP, params, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure( IOException e,  boolean isNetWorkError) {
                if (isNetWorkError)
                    ToastUtil.showToast(getApplicationContext(),"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess( String result) {
                Log.e("上传店铺图片:",result);
                try {
                    JSONObject object=new JSONObject(result);
                    if (object.optString("result").equals( CommonResult.RESULT_OK)){
                        // A response lacking a data object throws here and skips the navigation
                        // below.
                        object.getJSONObject("data");
                        // Every collected value goes out as an extra; request code 27202 routes
                        // the reply back into onActivityResult.
                        Intent intent=new Intent(BusinessActivity.this,CompanyInfoActivity.class);
                        intent.putExtra("business", business);
                        intent.putExtra("accountName", accountName);
                        intent.putExtra("accountNum", accountNum);
                        intent.putExtra("accountbank", accountbank);
                        intent.putExtra("register", register);
                        intent.putExtra("grant", grant);
                        intent.putExtra("open", open);
                        intent.putExtra("seniority", seniority);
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
                        // regNum and compyname are null unless a cardCheck succeeded while this
                        // screen was open.
                        intent.putExtra("regNum", regNum);
                        intent.putExtra("compyname", compyname);
                        intent.putExtra("industryBeen",industryBeen);
                        BusinessActivity.this.startActivityForResult(intent,27202);
                    }else {
                        String title=object.optString("title");
                        ToastUtil.showToast(getApplicationContext(),title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onActivityResult( int requestCode,  int resultCode, @Nullable  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled pick or a plain back press from
        // CompanyInfoActivity changes nothing.
        if (resultCode==RESULT_OK) {
            switch (requestCode) {
                case 1700:
                    // Uses the path kept by TakePictureUtil rather than anything inside data.
                    sendFile(TakePictureUtil.getPicturePath());
                    break;
                case 1701://加载相册图片
                    // The picked image's URI is resolved to a file path through the MediaStore
                    // DATA column; a null path stops here with a message instead of uploading.
                    Uri uri = data.getData();
                    String[] pro = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, pro, null, null, null);
                    cursor.moveToFirst();
                    String path = cursor.getString(cursor.getColumnIndex(pro[0]));
                    cursor.close();
                    if (path == null) {
                        showMessage("图片读取失败");
                        break;
                    }
                    sendFile(path);
                    break;
                case 27202:
                    // The account fields come back under different keys than they were sent with
                    // (comname, comaccount, combank); business, regNum, compyname and industryBeen
                    // are not read back and keep their values.
                    accountName=data.getStringExtra("comname");
                    accountNum=data.getStringExtra("comaccount");
                    accountbank=data.getStringExtra("combank");
                    register=data.getStringExtra("register");
                    grant=data.getStringExtra("grant");
                    open=data.getStringExtra("open");
                    seniority=data.getStringExtra("seniority");
                    hygiene=data.getStringExtra("hygiene");
                    operating=data.getStringExtra("operating");
                    productionMate=data.getStringExtra("productionMate");
                    taxMate=data.getStringExtra("taxMate");
                    // getParcelableArrayListExtra returns null for an absent extra, so a result
                    // without these lists leaves the fields null rather than empty.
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
     * 上传图片
     */
    private void sendFile(String picturePath) {
        // Loading is shown here and dismissed by the upload callbacks; cardCheck dismisses it
        // again when its own response arrives.
        showLoad();
        // Compression aims at about 800 KB and writes a temporary JPEG; that copy, not the picked
        // original, is what gets uploaded.
        String path=compressImageToSD(picturePath,800).getPath();
        new UploadHelper(new UploadHelper.OnOssResult() {
            @Override
            public void onResultSuccess( final String pathOss) {
                // runOnUiThread puts the field update and the follow-up check request on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoad();
                        // business takes the uploaded path before the check, so cardCheck's
                        // display step loads it from this field.
                        business=pathOss;
                        cardCheck(pathOss);
                    }
                });
            }

            @Override
            public void onResultFaile( final ClientException clientExcepion,  final ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both messages can appear if both exceptions are set; business keeps its
                        // earlier value on an upload failure.
                        if (clientExcepion!=null){
                            showMessage("网络异常，请检查网络");
                        }
                        if (serviceException!=null){
                            showMessage("网络异常，请稍后再试");
                        }
                        dismissLoad();
                    }
                });
            }

            @Override
            public void onResultProgress( int progress) {

            }
        });
        // Started only after the helper and its callbacks have been constructed.
        UploadHelper.uploadPortrait(path);
    }

    /**
     * 校验营业执照
     *
     */
    private void cardCheck(String oss) {
        FormBody.Builder builder=new FormBody.Builder();
        builder.add("url",oss);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.BUSINESS_CHECK, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure( IOException e,  boolean isNetWorkError) {
                // Only network errors are handled: business is cleared when industryBeen is
                // present, and loading is closed.
                if (isNetWorkError){
                    if (industryBeen!=null)
                        business=null;
                    dismissLoad();
                    ToastUtil.showToast(getApplicationContext(),"网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess( String result) {
                dismissLoad();
                Log.e("上传身份证:",result);
                try {
                    JSONObject object=new JSONObject(result);
                    if (object.optString("result").equals(CommonResult.RESULT_OK)){
                        JSONObject jsonObject=object.getJSONObject("data");
                        // getString throws if regNum or name is missing, landing in the catch
                        // below without showing the image.
                        regNum =jsonObject.getString("regNum");
//                        企业名称
                        compyname =jsonObject.getString("name");
//                        展示营业执照
                        if (!isDestroyed()){
                            headImage.setVisibility(true);
                            headImage.setBackground(null);
                            Glide.with(BusinessActivity.this).load(business).into(headImage.getImg());
                        }
                    }else {
                        // Because business is cleared only when industryBeen is non-null, without
                        // it a rejected license keeps the uploaded path and Next will still send
                        // it.
                        if (industryBeen!=null)
                            business=null;
                        String message=object.optString("title");
                        ToastUtil.showToast(getApplicationContext(),message);
                    }
                }catch (JSONException e){
                    if (industryBeen!=null)
                        business=null;
                    dismissLoad();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * bitmap压缩
     * @param pathName
     * @param maxSize
     */
    public File compressImageToSD(String pathName, long maxSize) {
        Bitmap bitmap = BitmapFactory.decodeFile(pathName);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // This first pass at quality 100 only measures the size, in whole KB through integer
        // division by 1024.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        long size = baos.toByteArray().length / 1024;
        int quality = 90;
        // toSize is how many times larger than maxSize the image is, rounded down, and picks the
        // starting quality: 4500 KB with maxSize 800 gives 5, which is not above 5 but above 4, so
        // quality 25; 1200 KB gives 1 and keeps 90.
        long toSize = size / maxSize;
        if (toSize > 5) {
            quality = 20;
        } else if (toSize > 4) {
            quality = 25;
        } else if (toSize > 3) {
            quality = 30;
        } else if (toSize > 2) {
            quality = 50;
        }

        // Each pass compresses at the current quality, then lowers it by 10 and re-measures;
        // starting from 25 the tries are 25, 15 and 5, and the loop ends at -5 whatever the size.
        // If the first measure is already within maxSize the loop is skipped and the quality-100
        // bytes are written.
        while (size > maxSize && quality > 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
            size = baos.toByteArray().length / 1024;
        }
        InputStream fisCompressed = new ByteArrayInputStream(baos.toByteArray());
        // The file goes into a temp folder under the app's cache path, created on demand, named by
        // the current time in milliseconds.
        String tempPath = LocalCacheUtil.getLocalPath(this);//获得缓存文件的路径
        File fileDir = new File(tempPath, "temp");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        String fileName=System.currentTimeMillis()+".jpg";
        File file = new File(fileDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            int len = 0;
            int availableLen = fisCompressed.available();
            // For a ByteArrayInputStream, available is the full remaining length, so one read
            // copies every byte and the next read returns -1.
            byte[] buffer = new byte[fisCompressed.available()];
            while ((len = fisCompressed.read(buffer, 0, availableLen)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            // fos is closed here and again in finally; closing a FileOutputStream a second time
            // has no further effect.
            fos.close();
            fisCompressed.close();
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
        return file;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void getPermissions( boolean permissions) {
        super.getPermissions(permissions);
        // A false argument leads to the photo popup and true to the settings dialog, as this
        // override reads it.
        if (!permissions){
            if (takePhotoPop==null){
                // Built once on first use and reused for later taps.
                takePhotoPop=new TakePhotoPop(this);
            }
            // Anchored on the head_image view saved in onViewClicked.
            takePhotoPop.show(view);
        }else {
            new AlertDialog.Builder(this).setMessage("请开启照相机权限").setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick( DialogInterface dialog,  int which) {
                    // Opens this app's system details page, addressed by a package URI of its own
                    // package name, where the camera permission can be granted.
                    Intent intent=new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri=Uri.fromParts("package",getPackageName(),null);
                    intent.setData(uri);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick( DialogInterface dialog,  int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }
}
