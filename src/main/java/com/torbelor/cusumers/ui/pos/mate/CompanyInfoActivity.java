package com.torbelor.cusumers.ui.pos.mate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.pos.mate.been.BusinessFileBeen;
import com.torbelor.cusumers.ui.pos.mate.been.CompanyVideoBeen;
import com.torbelor.cusumers.ui.pos.mate.been.IndustryBeen;
import com.torbelor.cusumers.ui.pos.mate.been.PagateFileBeen;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对公账户信息
 */
public class CompanyInfoActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.name_edit)
    EditText nameEdit;
    @InjectView(R.id.account_edit)
    EditText accountEdit;
    @InjectView(R.id.bank_edit)
    EditText bankEdit;
    @InjectView(R.id.back_button)
    Button backButton;
    @InjectView(R.id.next_button)
    Button nextButton;


    /**
     * Filled only when the next button passes validation, and read later by sendCompyInfo both for
     * the form body and, inside the async success callback, for the BrandActivity intent; a second
     * tap before the reply arrives overwrites them.
     */
    String name, account, bank;
    //营业执照注册号
    String regNum;
    //公司名称
    String compyname;

    //    行业ID
    String industryCode;
    String isEnable;

    //经营类型
    String business;
    //对公账号名字
    String accountName;
    //对公账号卡号
    String accountNum;
    //对公账号开户银
    String accountbank;
    //营业执照注册号
    String register;
    //经营范围
    String grant;
    //营业执照有效期开始时间
    String open;

    //推荐表上的信息
    //成立未年
    String seniority;
    //门店名称
    String shopName;
    //门店电邮
    String shopEmail;
    //门店地址
    String shopAdress;
    //门店电话
    String shopTelno;
    //服务网址
    String supportUrl;
    //客户服务电话
    String supportTelno;
    //门店网址
    String shopUrl;
    //加盟商编码
    String associatCredit;
    //商户代码
    String shopCredit;
    //门店保护
    String shopProtection;
    //    主营宣言
    String shopArt;
    //    品牌特点
    String shopFeature;
    //    联系人
    String linkMan;
    //     联系电话
    String linkTelno;
    //    联系地址
    String linkAdress;
    //    联系邮箱
    String linkClient;

    //营业执照
    //    生产未可
    String productionMate;
    //    税务许可
    String taxMate;

    //    执照下面部分的上个界面传过来的
    //卫生
    String hygiene;
    //    操作
    String operating;

    //    传递过来的上传图片的list和视频list
    ArrayList<PagateFileBeen> pagateFileBeenList = new ArrayList<>();
    /**
     * These initial empty lists are replaced in getIntentData and onActivityResult by
     * getParcelableArrayListExtra, which gives null when the extra is absent, so the fields can
     * end up null rather than empty.
     */
    ArrayList<CompanyVideoBeen> companyVideoBeenList = new ArrayList<>();
    ArrayList<BusinessFileBeen> businessFileBeenList = new ArrayList<>();

    //    点击下一步之前获取上个界面传过来的值
    IndustryBeen industryBeen;

    /**
     * The order matters: ButterKnife.inject must run before setData, because setData writes into
     * the injected EditTexts, and getIntentData must run before setData so the account values are
     * loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        ButterKnife.inject(this);
        getIntentData();
        setData();
    }

    /**
     * Reads every extra the previous screen sent; any key that is missing leaves its field null,
     * and that null is passed along unchanged in every outgoing intent.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        business = intent.getStringExtra("business");
        industryBeen = intent.getParcelableExtra("industryBeen");
        accountName = intent.getStringExtra("accountName");
        accountNum = intent.getStringExtra("accountNum");
        accountbank = intent.getStringExtra("accountbank");
        register = intent.getStringExtra("register");
        grant = intent.getStringExtra("grant");
        open = intent.getStringExtra("open");

        //    营业执照
//    成立未年
        seniority = intent.getStringExtra("seniority");
        //    生产未可
        productionMate = intent.getStringExtra("productionMate");
        //    税务许可
        taxMate = intent.getStringExtra("taxMate");

        // These three lists are put back into every outgoing intent under the same keys, so the
        // screens before and after can round-trip the uploaded files and videos.
        pagateFileBeenList = intent.getParcelableArrayListExtra("pagateFileBeenList");
        companyVideoBeenList = intent.getParcelableArrayListExtra("companyVideoBeenList");
        businessFileBeenList = intent.getParcelableArrayListExtra("businessFileBeenList");

//    执照下面部分的上个界面传过来的
        //卫生
        hygiene = intent.getStringExtra("hygiene");
        //    操作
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

        // regNum and compyname are forwarded only to BrandActivity; the three back paths and
        // onActivityResult never touch them.
        regNum = intent.getStringExtra("regNum");
        compyname = intent.getStringExtra("compyname");
    }

    /**
     * 有值是显示，没值显示空
     */
    private void setData() {
        // Each box is filled only when its incoming value is non-empty by
        // StringFormatUtil.isStringEmpty, so a null or empty extra leaves the layout's default
        // text in place.
        if (!StringFormatUtil.isStringEmpty(accountName)) {
            nameEdit.setText(accountName);
        }
        if (!StringFormatUtil.isStringEmpty(accountNum)) {
            accountEdit.setText(accountNum);
        }
        if (!StringFormatUtil.isStringEmpty(accountbank)) {
            bankEdit.setText(accountbank);
        }
    }

    /**
     * Overrides system back so the caller always gets RESULT_OK with the current inputs and
     * carried values instead of a cancelled result; onClickLeft and the back_button case build the
     * same intent, so a new key must be added in all three places.
     */
    @Override
    public void onBackPressed() {
        // Trimmed text from the edit boxes, so surrounding spaces are not sent back; empty input
        // is returned as an empty string without validation.
        String comName = nameEdit.getText().toString().trim();
        String comAccount = accountEdit.getText().toString().trim();
        String comBank = bankEdit.getText().toString().trim();
        Intent intent = new Intent();
        // The edited values go back under comname, comaccount and combank, not under the
        // accountName, accountNum and accountbank keys this screen reads, so the caller must read
        // these three keys.
        intent.putExtra("comname", comName);
        intent.putExtra("comaccount", comAccount);
        intent.putExtra("combank", comBank);

        intent.putExtra("register", register);
        intent.putExtra("grant", grant);
        intent.putExtra("open", open);
        //    营业执照
//    成立未年
        intent.putExtra("seniority", seniority);
        //    生产未可
        intent.putExtra("productionMate", productionMate);
        //    税务许可
        intent.putExtra("taxMate", taxMate);

//    执照下面部分的上个界面传过来的

        //卫生
        intent.putExtra("hygiene", hygiene);
        //    操作
        intent.putExtra("operating", operating);

        // Passes the list fields as they are, including null if the incoming intent lacked them.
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
        // Setting the result before finish makes it reach the caller's onActivityResult.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Title-bar left action; it builds the same result as onBackPressed so both ways out return
     * the same data.
     */
    @Override
    public void onClickLeft() {
        String comName = nameEdit.getText().toString().trim();
        String comAccount = accountEdit.getText().toString().trim();
        String comBank = bankEdit.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("comname", comName);
        intent.putExtra("comaccount", comAccount);
        intent.putExtra("combank", comBank);

        intent.putExtra("register", register);
        intent.putExtra("grant", grant);
        intent.putExtra("open", open);
        //    营业执照
//    成立未年
        intent.putExtra("seniority", seniority);
        //    生产未可
        intent.putExtra("productionMate", productionMate);
        //    税务许可
        intent.putExtra("taxMate", taxMate);

//    执照下面部分的上个界面传过来的

        //卫生
        intent.putExtra("hygiene", hygiene);
        //    操作
        intent.putExtra("operating", operating);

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

    /**
     * Runs the base class's right-action handling first, then clearCompyPos, for the close icon
     * that initTitle places on the right.
     */
    @Override
    public void onClickRight() {
        super.onClickRight();
        clearCompyPos();
    }

    /**
     * Sets the middle title text, the default back action, and a View with the close image as the
     * right title item that onClickRight answers.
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
     * Only the reply from BrandActivity, started with request code 27202, is handled; any other
     * request code or a non-OK result leaves every field as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same request code must be used here and in startActivityForResult in sendCompyInfo,
        // or returned changes are ignored; data is read without a null check, so an OK result must
        // carry an intent.
        if (resultCode == RESULT_OK && requestCode == 27202) {
            register = data.getStringExtra("register");
            grant = data.getStringExtra("grant");
            open = data.getStringExtra("open");
            //    营业执照
//    成立未年
            seniority = data.getStringExtra("seniority");
            //    卫生许可
            hygiene = data.getStringExtra("hygiene");
            //    操作许可
            operating = data.getStringExtra("operating");
            //    生产未可
            productionMate = data.getStringExtra("productionMate");
            //    税务许可
            taxMate = data.getStringExtra("taxMate");

            // The lists and strings read here overwrite what came from the previous screen, so a
            // later back press sends the values edited on the next screens to the caller; the edit
            // boxes and account fields are not refreshed.
            pagateFileBeenList = data.getParcelableArrayListExtra("pagateFileBeenList");
            companyVideoBeenList = data.getParcelableArrayListExtra("companyVideoBeenList");
            businessFileBeenList = data.getParcelableArrayListExtra("businessFileBeenList");

//    执照下面部分的
//            营业执照的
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
        }
    }

    /**
     * Posts the shop id and the three validated inputs as a form; onViewClicked calls this only
     * after all three pass the empty checks.
     */
    private void sendCompyInfo() {
        FormBody.Builder builder = new FormBody.Builder();
        // The shop id comes from the shared company data singleton, not from this screen's intent.
        builder.add("shopId", BaseCompanyData.getInstance(this).shopId);
        builder.add("accountName", name);
        builder.add("accountNum", account);
        builder.add("accountbank", bank);
        HttpTool.getInstance(getApplicationContext())
                .post(HttpUrl.SEND_COMPY_SHOP, builder, new HttpTool.onHttpCallBack() {
                    @Override
                    public void onFailure(IOException e, boolean showError) {
                        // A network failure shows a toast only when showError is set; otherwise it
                        // fails silently and the user stays on this screen.
                        if (showError) {
                            ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.e("上传店铺信息:", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a result field equal to CommonResult.RESULT_OK moves on; any
                            // other value, including a missing one that optString turns into an
                            // empty string, takes the else branch.
                            if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                                // The value is discarded, but getJSONObject throws JSONException
                                // when data is missing or not an object, and that is caught below,
                                // so BrandActivity is not opened even though result was OK.
                                jsonObject.getJSONObject("data");
                                // The next screen gets the inputs under name, account and bank,
                                // together with business, industryBeen and every carried value, so
                                // it can send them back when it finishes.
                                Intent intent = new Intent(CompanyInfoActivity.this, BrandActivity.class);
                                intent.putExtra("business", business);
                                intent.putExtra("name", name);
                                intent.putExtra("account", account);
                                intent.putExtra("bank", bank);
                                intent.putExtra("industryBeen", industryBeen);

                                intent.putExtra("register", register);
                                intent.putExtra("grant", grant);
                                intent.putExtra("open", open);

                                //    营业执照
//    成立未年
                                intent.putExtra("seniority", seniority);
                                //    生产未可
                                intent.putExtra("productionMate", productionMate);
                                //    税务许可
                                intent.putExtra("taxMate", taxMate);

                                intent.putExtra("pagateFileBeenList", pagateFileBeenList);
                                intent.putExtra("companyVideoBeenList", companyVideoBeenList);
                                intent.putExtra("businessFileBeenList", businessFileBeenList);

                                //卫生
                                intent.putExtra("hygiene", hygiene);
                                //    操作
                                intent.putExtra("operating", operating);

//                                这里是营业执照的上一个界面的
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

                                // Started for a result so that onActivityResult can take back the
                                // values that BrandActivity and the screens after it changed.
                                startActivityForResult(intent, 27202);
                            } else {
                                // The server's title field is shown as the error toast; if it is
                                // absent, optString gives an empty string and an empty toast is
                                // shown.
                                String title = jsonObject.optString("title");
                                ToastUtil.showToast(getApplicationContext(), title);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Both buttons reach this method through the injector's debouncing listeners, and it tells
     * them apart by view id.
     */
    @OnClick({R.id.back_button, R.id.next_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Same result as onBackPressed and onClickLeft: current inputs plus every carried
            // value, with RESULT_OK, then the screen closes.
            case R.id.back_button:
                String comName = nameEdit.getText().toString().trim();
                String comAccount = accountEdit.getText().toString().trim();
                String comBank = bankEdit.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("comname", comName);
                intent.putExtra("comaccount", comAccount);
                intent.putExtra("combank", comBank);

                intent.putExtra("register", register);
                intent.putExtra("grant", grant);
                intent.putExtra("open", open);
                //    营业执照
//    成立未年
                intent.putExtra("seniority", seniority);
                //    生产未可
                intent.putExtra("productionMate", productionMate);
                //    税务许可
                intent.putExtra("taxMate", taxMate);

        //    执照下面部分的上个界面传过来的

                //卫生
                intent.putExtra("hygiene", hygiene);
                //    操作
                intent.putExtra("operating", operating);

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
            // Stores the trimmed inputs in fields before checking them, so they hold the latest
            // text even when a check fails.
            case R.id.next_button:
                name = nameEdit.getText().toString().trim();
                account = accountEdit.getText().toString().trim();
                bank = bankEdit.getText().toString().trim();
                // Checks run in the order name, account, bank, and the first empty one shows its
                // own message and stops; for example, with a name but an empty account, only the
                // account prompt appears and nothing is sent.
                if (StringFormatUtil.isStringEmpty(name)) {
                    showMessage("请输入对公账户名称");
                    return;
                }
                if (StringFormatUtil.isStringEmpty(account)) {
                    showMessage("请输入对公账号");
                    return;
                }
                if (StringFormatUtil.isStringEmpty(bank)) {
                    showMessage("请输入对公账户开户行");
                    return;
                }
                // Reached only when all three inputs are non-empty; moving on to the next screen
                // waits for the server's reply inside sendCompyInfo.
                sendCompyInfo();
                break;
        }
    }
}
