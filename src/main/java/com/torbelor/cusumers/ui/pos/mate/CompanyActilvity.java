/*
 * Collects company and shop details in a form that is prefilled from Intent extras, then either
 * returns the edited values to the caller or posts them to the server. onCreate reads the extras
 * into fields, copies the non-empty text values into the EditTexts and blocks punctuation in the
 * company-name box. The next button runs sendCompyInfo, which validates the form and posts it with
 * the stored shopId. confrim and update post the same fields plus the account values and a
 * shopFileList JSON array, built from the document-URL fields and three parcelable lists.
 * onBackPressed, onClickLeft and the back button each hand the sixteen trimmed form values back
 * through setResult.
 */
package com.torbelor.cusumers.ui.pos.mate;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.pos.home.HomePosFragmentActivity;
import com.torbelor.cusumers.ui.pos.mate.been.BusinessFileBeen;
import com.torbelor.cusumers.ui.pos.mate.been.CompanyVideoBeen;
import com.torbelor.cusumers.ui.pos.mate.been.IndustryBeen;
import com.torbelor.cusumers.ui.pos.mate.been.PagateFileBeen;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.utils.UnifiedCreditCodeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are filled by ButterKnife.inject in onCreate and are null before that. Most of
 * the other fields are copied from the starting Intent in getIntentData. After that they are only
 * read, and the form never writes back into them.
 */
public class CompanyActilvity extends BaseLoginTitleActivity {

    /**
     * Every id here must exist in activity_company_data, or the injector throws during inject.
     */
    @InjectView(R.id.mailbox_edit)
    EditText mailboxEdit;
    @InjectView(R.id.address_edit)
    EditText addressEdit;
    @InjectView(R.id.tel_edit)
    EditText telEdit;
    @InjectView(R.id.complaint_tel_edit)
    EditText complaintTelEdit;
    @InjectView(R.id.saile_edit)
    EditText saileEdit;
    @InjectView(R.id.credit_edit)
    EditText creditEdit;
    @InjectView(R.id.compy_credit_edit)
    EditText compyCreditEdit;
    @InjectView(R.id.protect_edit)
    EditText protectEdit;
    @InjectView(R.id.craft_edit)
    EditText craftEdit;
    @InjectView(R.id.feature_edit)
    EditText featureEdit;

    @InjectView(R.id.business_person_edit)
    EditText businessPersonEdit;
    @InjectView(R.id.business_tel_edit)
    EditText businessTelEdit;
    @InjectView(R.id.address_contact_edit)
    EditText addressContactEdit;
    @InjectView(R.id.entrust_edit)
    EditText entrustEdit;
    @InjectView(R.id.send_goods_layout)
    LinearLayout sendGoodsLayout;
    @InjectView(R.id.back_button)
    Button backButton;
    @InjectView(R.id.next_button)
    Button nextButton;
    @InjectView(R.id.comy_name_edit)
    EditText comyNameEdit;
    @InjectView(R.id.complaint_url_edit)
    EditText complaintUrlEdit;
    UnifiedCreditCodeUtils unifiedCreditCodeUtils;


    /**
     * business, register, grant, open, seniority, hygiene, operating, productionMate and taxMate
     * each become the shopFileUrl of a fixed shopFileType entry in shopFileList. name, account and
     * bank are posted as accountName, accountNum and accountbank.
     */
    String business;
    String name;
    String account;
    String bank;
    String accountName;
    String accountNum;
    String accountbank;
    String register;
    String grant;
    String open;
    String seniority;
    String hygiene;
    String operating;
    String productionMate;
    String taxMate;
    /**
     * These empty initial lists do not survive onCreate, because getIntentData overwrites all
     * three.
     */
    ArrayList<PagateFileBeen> pagateFileBeenList = new ArrayList<>();
    ArrayList<CompanyVideoBeen> companyVideoBeenList = new ArrayList<>();
    ArrayList<BusinessFileBeen> businessFileBeenList = new ArrayList<>();
    /**
     * Its dictionariesdetailValue is posted as industryCode by confrim, so the extra must be
     * present before confrim runs.
     */
    IndustryBeen industryBeen;
    String industryCode;
    String isEnable;

    /**
     * These values are used only to prefill the form in setData. Every submit path reads the
     * EditTexts instead, so whatever the user types there is what gets sent or returned.
     */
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
    String compyname;


    /**
     * The order matters. The layout must be set before inject can find views in it, inject must
     * run before setData writes into those fields, and getIntentData must fill the values that
     * setData copies.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_data);
        ButterKnife.inject(this);
        getIntentData();
        setData();
    }

    /**
     * getStringExtra gives null for a key the caller did not put, and setData then skips any value
     * that isStringEmpty rejects.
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
        hygiene = intent.getStringExtra("hygiene");
        operating = intent.getStringExtra("operating");
        productionMate = intent.getStringExtra("productionMate");
        taxMate = intent.getStringExtra("taxMate");
        // A list extra that is missing leaves the field null, not an empty list. The loops in
        // confrim and update call size() on these, so callers that reach those paths must supply
        // all three.
        pagateFileBeenList = intent.getParcelableArrayListExtra("pagateFileBeenList");
        companyVideoBeenList = intent.getParcelableArrayListExtra("companyVideoBeenList");
        businessFileBeenList = intent.getParcelableArrayListExtra("businessFileBeenList");

        industryBeen = intent.getParcelableExtra("industryBeen");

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

    /**
     * Each value is copied only when non-empty, so an absent or empty extra never clears text that
     * the layout already holds.
     */
    private void setData() {
        if (!StringFormatUtil.isStringEmpty(shopName)) {
            comyNameEdit.setText(shopName);
        }
        if (!StringFormatUtil.isStringEmpty(shopEmail)) {
            mailboxEdit.setText(shopEmail);
        }
        if (!StringFormatUtil.isStringEmpty(shopAdress)) {
            addressEdit.setText(shopAdress);
        }
        if (!StringFormatUtil.isStringEmpty(shopTelno)) {
            telEdit.setText(shopTelno);
        }
        if (!StringFormatUtil.isStringEmpty(supportUrl)) {
            complaintUrlEdit.setText(supportUrl);
        }
        if (!StringFormatUtil.isStringEmpty(supportTelno)) {
            complaintTelEdit.setText(supportTelno);
        }
        if (!StringFormatUtil.isStringEmpty(shopUrl)) {
            saileEdit.setText(shopUrl);
        }
        if (!StringFormatUtil.isStringEmpty(associatCredit)) {
            creditEdit.setText(associatCredit);
        }
        if (!StringFormatUtil.isStringEmpty(shopCredit)) {
            compyCreditEdit.setText(shopCredit);
        }
        if (!StringFormatUtil.isStringEmpty(shopProtection)) {
            protectEdit.setText(shopProtection);
        }
        if (!StringFormatUtil.isStringEmpty(shopArt)) {
            craftEdit.setText(shopArt);
        }
        if (!StringFormatUtil.isStringEmpty(shopFeature)) {
            featureEdit.setText(shopFeature);
        }
        if (!StringFormatUtil.isStringEmpty(linkMan)) {
            businessPersonEdit.setText(linkMan);
        }
        if (!StringFormatUtil.isStringEmpty(linkTelno)) {
            businessTelEdit.setText(linkTelno);
        }
        if (!StringFormatUtil.isStringEmpty(linkAdress)) {
            addressContactEdit.setText(linkAdress);
        }
        if (!StringFormatUtil.isStringEmpty(linkClient)) {
            entrustEdit.setText(linkClient);
        }
        // This runs after the shopName branch, so compyname wins when both are set. With shopName
        // "A Ltd" and compyname "B Ltd", comyNameEdit ends up showing "B Ltd".
        if (!StringFormatUtil.isStringEmpty(compyname)) {
            comyNameEdit.setText(compyname);
        }
        // In the same way, regNum overrides shopCredit in compyCreditEdit when both are non-empty.
        if (!StringFormatUtil.isStringEmpty(regNum)) {
            compyCreditEdit.setText(regNum);
        }
        // The filter is installed after the setText calls above, and an InputFilter only sees
        // later edits. Prefilled text that contains punctuation therefore stays as it was.
        setEditTextInhibitInputSpeChat(comyNameEdit);

    }

    /**
     * setFilters replaces the whole filter array of the EditText, so any length limit set on it
     * earlier no longer applies after this call.
     */
    public void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // 要过滤的内容
                String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？_《》]";
                // The class lists ASCII and full-width punctuation marks. Letters, digits, spaces
                // and the ASCII hyphen are not in it, so "Acme Co-op 2" passes unchanged.
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(source.toString());
                // find() matches anywhere in the inserted text, and returning "" discards the
                // whole chunk, not just the bad character. Pasting "Acme#Co" inserts nothing.
                // Returning null keeps the input as typed.
                if (m.find()) {
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Validates the form, then posts it to HttpUrl.SEND_COMPY_SHOP with the shopId held by
     * BaseCompanyData and isOver set to "Y". Unlike confrim and update, it sends no account
     * values, industryCode or shopFileList. Tel, complaint tel, protection, craft, feature and the
     * four contact fields are sent without any check.
     */
    private void sendCompyInfo() {
        String name = comyNameEdit.getText().toString().trim();
        String mailbox = mailboxEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String tel = telEdit.getText().toString().trim();
        String complaintUrl = complaintUrlEdit.getText().toString().trim();
        String complaintTel = complaintTelEdit.getText().toString().trim();
        String saleUrl = saileEdit.getText().toString().trim();
        String credit = creditEdit.getText().toString().trim();
        String compyCredit = compyCreditEdit.getText().toString().trim();
        String protect = protectEdit.getText().toString().trim();
        String craft = craftEdit.getText().toString().trim();
        String feature = featureEdit.getText().toString().trim();

        String businessPerson = businessPersonEdit.getText().toString().trim();
        String businessTel = businessTelEdit.getText().toString().trim();
        String addressContact = addressContactEdit.getText().toString().trim();
        String entrust = entrustEdit.getText().toString().trim();

        // Checks run in a fixed order, and the first failure shows one message and returns. Name
        // is required, then mailbox is checked by isEmail only if filled, address is required, the
        // two links are checked by isNetWork only if filled, and last come the two credit codes.
        // For example, an empty name together with a bad mailbox reports only the name.
        if (StringFormatUtil.isStringEmpty(name)) {
            showMessage("请输入企业名称");
            return;
        }
        if (!StringFormatUtil.isStringEmpty(mailbox)) {
            if (!StringFormatUtil.isEmail(mailbox)) {
                showMessage("请输入正确的企业邮箱");
                return;
            }
        }
        if (StringFormatUtil.isStringEmpty(address)) {
            showMessage("请输入企业地址");
            return;
        }
        if (!StringFormatUtil.isStringEmpty(complaintUrl)) {
            if (!StringFormatUtil.isNetWork(complaintUrl)) {
                showMessage("请输入正确的投诉链接");
                return;
            }
        }
        if (!StringFormatUtil.isStringEmpty(saleUrl)) {
            if (!StringFormatUtil.isNetWork(saleUrl)) {
                showMessage("请输入正确的电商销售链接");
                return;
            }
        }
        if (!StringFormatUtil.isStringEmpty(credit)) {
            // Only length is tested here. A 17-character code is rejected, while any text of 18 or
            // more characters passes, whatever characters it holds.
            if (credit.length() < 18) {
                showMessage("请输入正确的协会社会信用代码");
                return;
            }
        }

        // The company credit code only has to be non-empty. Unlike credit above, it gets no length
        // check.
        if (StringFormatUtil.isStringEmpty(compyCredit)) {
            showMessage("请输入企业社会信用代码");
            return;
        }
        // Every key is added even when its value is empty, so blank optional fields reach the
        // server as empty strings.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("shopId", BaseCompanyData.getInstance(this).shopId);
        builder.add("isOver", "Y");
        builder.add("shopName", name);
        builder.add("shopEmail", mailbox);
        builder.add("shopAdress", address);
        builder.add("shopTelno", tel);
        builder.add("supportTelno", complaintTel);
        builder.add("supportUrl", complaintUrl);
        builder.add("shopUrl", saleUrl);
        builder.add("associatCredit", credit);
        builder.add("shopCredit", compyCredit);
        builder.add("shopProtection", protect);
        builder.add("shopArt", craft);
        builder.add("shopFeature", feature);
        builder.add("linkMan", businessPerson);
        builder.add("linkTelno", businessTel);
        builder.add("linkAdress", addressContact);
        builder.add("linkClient", entrust);
        builder.add("isEnable", "1");
        builder.add("createUser", "");
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.SEND_COMPY_SHOP, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean flag) {
                // A toast appears only when HttpTool passes flag as true. Otherwise the failure
                // shows nothing and the form stays as it is.
                if (flag)
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                Log.e("上传店铺信息:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.optString("result");
                    // Success is decided by the reply's result field alone. A non-matching value
                    // takes the else branch.
                    if (flag.equals(CommonResult.RESULT_OK)) {
                        showMessage("上传成功");
                        // getJSONObject throws when data is missing or is not an object. The catch
                        // below then skips saving and navigation, even though the success message
                        // has already been shown.
                        JSONObject data = jsonObject.getJSONObject("data");

                        JSONObject jsonObject1 = new JSONObject();
                        // The saved record is built from the stored shopId and the name typed into
                        // the form, not from the server reply. name is a local captured by this
                        // callback.
                        jsonObject1.put("shopId", BaseCompanyData.getInstance(CompanyActilvity.this).shopId);
                        jsonObject1.put("shopName", name);
                        BaseCompanyData.getInstance(CompanyActilvity.this).saveCompanyData(jsonObject1.toString());
                        Intent intent = new Intent(CompanyActilvity.this, HomePosFragmentActivity.class);
                        startActivity(intent);
                        clearBusiness();
                    } else {
                        // On a non-OK result the server's title text is toasted, and the user
                        // stays on the form and can retry.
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
     * Runs the same validation as sendCompyInfo, then posts to SEND_COMPY_INFO a form that adds
     * industryCode, the account values from the Intent and shopFileList, but no shopId. On success
     * it stores the shopInfo object from the reply and opens HomePosFragmentActivity.
     */
    private void confrim() {
        String name = comyNameEdit.getText().toString().trim();
        String mailbox = mailboxEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String tel = telEdit.getText().toString().trim();
        String complaintUrl = complaintUrlEdit.getText().toString().trim();
        String complaintTel = complaintTelEdit.getText().toString().trim();
        String saleUrl = saileEdit.getText().toString().trim();
        String credit = creditEdit.getText().toString().trim();
        String compyCredit = compyCreditEdit.getText().toString().trim();
        String protect = protectEdit.getText().toString().trim();
        String craft = craftEdit.getText().toString().trim();
        String feature = featureEdit.getText().toString().trim();

        String businessPerson = businessPersonEdit.getText().toString().trim();
        String businessTel = businessTelEdit.getText().toString().trim();
        String addressContact = addressContactEdit.getText().toString().trim();
        String entrust = entrustEdit.getText().toString().trim();

        if (StringFormatUtil.isStringEmpty(name)) {
            showMessage("请输入企业名称");
            return;
        }
        if (!StringFormatUtil.isStringEmpty(mailbox)) {
            if (!StringFormatUtil.isEmail(mailbox)) {
                showMessage("请输入正确的企业邮箱");
                return;
            }
        }
        if (StringFormatUtil.isStringEmpty(address)) {
            showMessage("请输入企业地址");
            return;
        }
        if (!StringFormatUtil.isStringEmpty(complaintUrl)) {
            if (!StringFormatUtil.isNetWork(complaintUrl)) {
                showMessage("请输入正确的投诉链接");
                return;
            }
        }
        if (!StringFormatUtil.isStringEmpty(saleUrl)) {
            if (!StringFormatUtil.isNetWork(saleUrl)) {
                showMessage("请输入正确的电商销售链接");
                return;
            }
        }
        if (!StringFormatUtil.isStringEmpty(credit)) {
            if (credit.length() < 18) {
                showMessage("请输入正确的协会社会信用代码");
                return;
            }
        }
        if (StringFormatUtil.isStringEmpty(compyCredit)) {
            showMessage("请输入企业社会信用代码");
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        // industryBeen is read here before the rest of the form is built, so it must have been
        // supplied by the Intent.
        builder.add("industryCode", industryBeen.dictionariesdetailValue);
        builder.add("shopName", name);
        builder.add("shopEmail", mailbox);
        builder.add("shopAdress", address);
        builder.add("shopTelno", tel);
        builder.add("supportTelno", complaintTel);
        builder.add("supportUrl", complaintUrl);
        builder.add("shopUrl", saleUrl);
        builder.add("associatCredit", credit);
        builder.add("shopCredit", compyCredit);
        builder.add("shopProtection", protect);
        builder.add("shopArt", craft);
        builder.add("shopFeature", feature);
        builder.add("linkMan", businessPerson);
        builder.add("linkTelno", businessTel);
        builder.add("linkAdress", addressContact);
        builder.add("linkClient", entrust);
        // this.name is the Intent's name extra. The local name declared above holds the company
        // name and shadows the field, so dropping "this." would send the company name as
        // accountName.
        builder.add("accountName", this.name);
        builder.add("accountNum", account);
        builder.add("accountbank", bank);
        builder.add("isEnable", "1");
        builder.add("createUser", "");
        // If any put throws, the catch skips builder.add for shopFileList. The request below still
        // goes out, just without that key.
        try {

            JSONArray jsonArray = new JSONArray();
            // Each single-document URL becomes one entry only when it is non-empty, with imgWidth,
            // imgHeight and sortNumber left as empty strings. The shopFileType code ties the entry
            // to its field: business is 01, register 02, grant 03, open 04, seniority 05, hygiene
            // 09, operating 10, productionMate 11 and taxMate 12.
            if (!StringFormatUtil.isStringEmpty(business)) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("imgWidth", "");
                jsonObject1.put("imgHeight", "");
                jsonObject1.put("sortNumber", "");
                jsonObject1.put("shopFileType", "01");
                jsonObject1.put("shopFileUrl", business);
                jsonObject1.put("shopUrlType", "01");
                jsonArray.put(jsonObject1);
            }
            if (!StringFormatUtil.isStringEmpty(register)) {
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("imgWidth", "");
                jsonObject2.put("imgHeight", "");
                jsonObject2.put("sortNumber", "");
                jsonObject2.put("shopFileType", "02");
                jsonObject2.put("shopFileUrl", register);
                jsonObject2.put("shopUrlType", "01");
                jsonArray.put(jsonObject2);
            }
            if (!StringFormatUtil.isStringEmpty(grant)) {
                JSONObject jsonObject3 = new JSONObject();
                jsonObject3.put("imgWidth", "");
                jsonObject3.put("imgHeight", "");
                jsonObject3.put("sortNumber", "");
                jsonObject3.put("shopFileType", "03");
                jsonObject3.put("shopFileUrl", grant);
                jsonObject3.put("shopUrlType", "01");
                jsonArray.put(jsonObject3);
            }
            if (!StringFormatUtil.isStringEmpty(open)) {
                JSONObject jsonObject4 = new JSONObject();
                jsonObject4.put("imgWidth", "");
                jsonObject4.put("imgHeight", "");
                jsonObject4.put("sortNumber", "");
                jsonObject4.put("shopFileType", "04");
                jsonObject4.put("shopFileUrl", open);
                jsonObject4.put("shopUrlType", "01");
                jsonArray.put(jsonObject4);
            }
            if (!StringFormatUtil.isStringEmpty(seniority)) {
                JSONObject jsonObject5 = new JSONObject();
                jsonObject5.put("imgWidth", "");
                jsonObject5.put("imgHeight", "");
                jsonObject5.put("sortNumber", "");
                jsonObject5.put("shopFileType", "05");
                jsonObject5.put("shopFileUrl", seniority);
                jsonObject5.put("shopUrlType", "01");
                jsonArray.put(jsonObject5);
            }
            if (!StringFormatUtil.isStringEmpty(hygiene)) {
                JSONObject jsonObject6 = new JSONObject();
                jsonObject6.put("imgWidth", "");
                jsonObject6.put("imgHeight", "");
                jsonObject6.put("sortNumber", "");
                jsonObject6.put("shopFileType", "09");
                jsonObject6.put("shopFileUrl", hygiene);
                jsonObject6.put("shopUrlType", "01");
                jsonArray.put(jsonObject6);
            }
            if (!StringFormatUtil.isStringEmpty(operating)) {
                JSONObject jsonObject7 = new JSONObject();
                jsonObject7.put("imgWidth", "");
                jsonObject7.put("imgHeight", "");
                jsonObject7.put("sortNumber", "");
                jsonObject7.put("shopFileType", "10");
                jsonObject7.put("shopFileUrl", operating);
                jsonObject7.put("shopUrlType", "01");
                jsonArray.put(jsonObject7);
            }
            if (!StringFormatUtil.isStringEmpty(productionMate)) {
                JSONObject jsonObject8 = new JSONObject();
                jsonObject8.put("imgWidth", "");
                jsonObject8.put("imgHeight", "");
                jsonObject8.put("sortNumber", "");
                jsonObject8.put("shopFileType", "11");
                jsonObject8.put("shopFileUrl", productionMate);
                jsonObject8.put("shopUrlType", "01");
                jsonArray.put(jsonObject8);
            }
            if (!StringFormatUtil.isStringEmpty(taxMate)) {
                JSONObject jsonObject9 = new JSONObject();
                jsonObject9.put("imgWidth", "");
                jsonObject9.put("imgHeight", "");
                jsonObject9.put("sortNumber", "");
                jsonObject9.put("shopFileType", "12");
                jsonObject9.put("shopFileUrl", taxMate);
                jsonObject9.put("shopUrlType", "01");
                jsonArray.put(jsonObject9);
            }
            // The bound is size() - 1, so the last element of each of the three lists is not sent.
            // With three items, indices 0 and 1 become entries; with one item or an empty list,
            // nothing is added. The lists map to types 06, 07 and 08.
            for (int i = 0; i < pagateFileBeenList.size() - 1; i++) {
                PagateFileBeen pagateFileBeen = pagateFileBeenList.get(i);
                JSONObject jsonObject10 = new JSONObject();
                jsonObject10.put("imgWidth", "");
                jsonObject10.put("imgHeight", "");
                jsonObject10.put("sortNumber", "");
                jsonObject10.put("shopFileType", "06");
                jsonObject10.put("shopFileUrl", pagateFileBeen.url);
                jsonObject10.put("shopUrlType", "01");
                jsonArray.put(jsonObject10);
            }
            for (int i = 0; i < companyVideoBeenList.size() - 1; i++) {
                CompanyVideoBeen companyVideoBeen = companyVideoBeenList.get(i);
                JSONObject jsonObject11 = new JSONObject();
                jsonObject11.put("imgWidth", "");
                jsonObject11.put("imgHeight", "");
                jsonObject11.put("sortNumber", "");
                jsonObject11.put("shopFileType", "07");
                jsonObject11.put("shopFileUrl", companyVideoBeen.url);
                // Video entries are the only ones given shopUrlType 02; every other entry here
                // uses 01.
                jsonObject11.put("shopUrlType", "02");
                jsonArray.put(jsonObject11);
            }
            for (int i = 0; i < businessFileBeenList.size() - 1; i++) {
                BusinessFileBeen businessFileBeen = businessFileBeenList.get(i);
                JSONObject jsonObject12 = new JSONObject();
                jsonObject12.put("imgWidth", "");
                jsonObject12.put("imgHeight", "");
                jsonObject12.put("sortNumber", "");
                jsonObject12.put("shopFileType", "08");
                jsonObject12.put("shopFileUrl", businessFileBeen.url);
                jsonObject12.put("shopUrlType", "01");
                jsonArray.put(jsonObject12);
            }
            // shopFileList travels as a single form field that holds the whole array serialized as
            // JSON text.
            builder.add("shopFileList", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.SEND_COMPY_INFO, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean flag) {
                if (flag)
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                Log.e("上传公司信息:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.optString("result");
                    if (flag.equals(CommonResult.RESULT_OK)) {
                        showMessage("上传成功");
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Unlike sendCompyInfo, the record stored here is the server's
                        // data.shopInfo object. getString throws when shopId or shopName is
                        // missing, which the catch turns into no save and no navigation.
                        JSONObject shopFileList = data.getJSONObject("shopInfo");
                        String shopId = shopFileList.getString("shopId");
                        String shopName = shopFileList.getString("shopName");
                        BaseCompanyData.getInstance(CompanyActilvity.this).saveCompanyData(shopFileList.toString());
                        Intent intent = new Intent(CompanyActilvity.this, HomePosFragmentActivity.class);
                        startActivity(intent);
                        clearBusiness();
                    } else {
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
     * Uses the same validation and form as confrim, but sends the stored shopId instead of
     * industryCode and posts to UPDATE_COMPY_INFO. On success it shows a message and calls
     * clearUpdateBusiness without opening another screen.
     */
    private void update() {
        String name = comyNameEdit.getText().toString().trim();
        String mailbox = mailboxEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String tel = telEdit.getText().toString().trim();
        String complaintUrl = complaintUrlEdit.getText().toString().trim();
        String complaintTel = complaintTelEdit.getText().toString().trim();
        String saleUrl = saileEdit.getText().toString().trim();
        String credit = creditEdit.getText().toString().trim();
        String compyCredit = compyCreditEdit.getText().toString().trim();
        String protect = protectEdit.getText().toString().trim();
        String craft = craftEdit.getText().toString().trim();
        String feature = featureEdit.getText().toString().trim();

        String businessPerson = businessPersonEdit.getText().toString().trim();
        String businessTel = businessTelEdit.getText().toString().trim();
        String addressContact = addressContactEdit.getText().toString().trim();
        String entrust = entrustEdit.getText().toString().trim();

        if (StringFormatUtil.isStringEmpty(name)) {
            showMessage("请输入企业名称");
            return;
        }
        if (!StringFormatUtil.isStringEmpty(mailbox)) {
            if (!StringFormatUtil.isEmail(mailbox)) {
                showMessage("请输入正确的企业邮箱");
                return;
            }
        }
        if (StringFormatUtil.isStringEmpty(address)) {
            showMessage("请输入企业地址");
            return;
        }
        if (!StringFormatUtil.isStringEmpty(complaintUrl)) {
            if (!StringFormatUtil.isNetWork(complaintUrl)) {
                showMessage("请输入正确的投诉链接");
                return;
            }
        }
        if (!StringFormatUtil.isStringEmpty(saleUrl)) {
            if (!StringFormatUtil.isNetWork(saleUrl)) {
                showMessage("请输入正确的电商销售链接");
                return;
            }
        }
        if (!StringFormatUtil.isStringEmpty(credit)) {
            if (credit.length() < 18) {
                showMessage("请输入正确的协会社会信用代码");
                return;
            }
        }
        if (StringFormatUtil.isStringEmpty(compyCredit)) {
            showMessage("请输入企业社会信用代码");
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("shopId", BaseCompanyData.getInstance(this).shopId);
        builder.add("shopName", name);
        builder.add("shopEmail", mailbox);
        builder.add("shopAdress", address);
        builder.add("shopTelno", tel);
        builder.add("supportTelno", complaintTel);
        builder.add("supportUrl", complaintUrl);
        builder.add("shopUrl", saleUrl);
        builder.add("associatCredit", credit);
        builder.add("shopCredit", compyCredit);
        builder.add("shopProtection", protect);
        builder.add("shopArt", craft);
        builder.add("shopFeature", feature);
        builder.add("linkMan", businessPerson);
        builder.add("linkTelno", businessTel);
        builder.add("linkAdress", addressContact);
        builder.add("linkClient", entrust);
        builder.add("accountName", this.name);
        builder.add("accountNum", account);
        builder.add("accountbank", bank);
        builder.add("isEnable", "1");
        builder.add("createUser", "");
        try {
            JSONArray jsonArray = new JSONArray();
            // Unlike confrim, all nine single-document entries are added whether or not their URL
            // is empty. The array therefore starts with nine fixed-type entries, 01 to 05 and then
            // 09 to 12, before the list entries.
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("imgWidth", "");
            jsonObject1.put("imgHeight", "");
            jsonObject1.put("sortNumber", "");
            jsonObject1.put("shopFileType", "01");
            jsonObject1.put("shopFileUrl", business);
            jsonObject1.put("shopUrlType", "01");
            jsonArray.put(jsonObject1);
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("imgWidth", "");
            jsonObject2.put("imgHeight", "");
            jsonObject2.put("sortNumber", "");
            jsonObject2.put("shopFileType", "02");
            jsonObject2.put("shopFileUrl", register);
            jsonObject2.put("shopUrlType", "01");
            jsonArray.put(jsonObject2);
            JSONObject jsonObject3 = new JSONObject();
            jsonObject3.put("imgWidth", "");
            jsonObject3.put("imgHeight", "");
            jsonObject3.put("sortNumber", "");
            jsonObject3.put("shopFileType", "03");
            jsonObject3.put("shopFileUrl", grant);
            jsonObject3.put("shopUrlType", "01");
            jsonArray.put(jsonObject3);
            JSONObject jsonObject4 = new JSONObject();
            jsonObject4.put("imgWidth", "");
            jsonObject4.put("imgHeight", "");
            jsonObject4.put("sortNumber", "");
            jsonObject4.put("shopFileType", "04");
            jsonObject4.put("shopFileUrl", open);
            jsonObject4.put("shopUrlType", "01");
            jsonArray.put(jsonObject4);
            JSONObject jsonObject5 = new JSONObject();
            jsonObject5.put("imgWidth", "");
            jsonObject5.put("imgHeight", "");
            jsonObject5.put("sortNumber", "");
            jsonObject5.put("shopFileType", "05");
            jsonObject5.put("shopFileUrl", seniority);
            jsonObject5.put("shopUrlType", "01");
            jsonArray.put(jsonObject5);
            JSONObject jsonObject6 = new JSONObject();
            jsonObject6.put("imgWidth", "");
            jsonObject6.put("imgHeight", "");
            jsonObject6.put("sortNumber", "");
            jsonObject6.put("shopFileType", "09");
            jsonObject6.put("shopFileUrl", hygiene);
            jsonObject6.put("shopUrlType", "01");
            jsonArray.put(jsonObject6);
            JSONObject jsonObject7 = new JSONObject();
            jsonObject7.put("imgWidth", "");
            jsonObject7.put("imgHeight", "");
            jsonObject7.put("sortNumber", "");
            jsonObject7.put("shopFileType", "10");
            jsonObject7.put("shopFileUrl", operating);
            jsonObject7.put("shopUrlType", "01");
            jsonArray.put(jsonObject7);
            JSONObject jsonObject8 = new JSONObject();
            jsonObject8.put("imgWidth", "");
            jsonObject8.put("imgHeight", "");
            jsonObject8.put("sortNumber", "");
            jsonObject8.put("shopFileType", "11");
            jsonObject8.put("shopFileUrl", productionMate);
            jsonObject8.put("shopUrlType", "01");
            jsonArray.put(jsonObject8);
            JSONObject jsonObject9 = new JSONObject();
            jsonObject9.put("imgWidth", "");
            jsonObject9.put("imgHeight", "");
            jsonObject9.put("sortNumber", "");
            jsonObject9.put("shopFileType", "12");
            jsonObject9.put("shopFileUrl", taxMate);
            jsonObject9.put("shopUrlType", "01");
            jsonArray.put(jsonObject9);
            // These loops use the same bound as in confrim, so the last element of each list is
            // left out here too.
            for (int i = 0; i < pagateFileBeenList.size() - 1; i++) {
                PagateFileBeen pagateFileBeen = pagateFileBeenList.get(i);
                JSONObject jsonObject10 = new JSONObject();
                jsonObject10.put("imgWidth", "");
                jsonObject10.put("imgHeight", "");
                jsonObject10.put("sortNumber", "");
                jsonObject10.put("shopFileType", "06");
                jsonObject10.put("shopFileUrl", pagateFileBeen.url);
                jsonObject10.put("shopUrlType", "01");
                jsonArray.put(jsonObject10);
            }
            for (int i = 0; i < companyVideoBeenList.size() - 1; i++) {
                CompanyVideoBeen companyVideoBeen = companyVideoBeenList.get(i);
                JSONObject jsonObject10 = new JSONObject();
                jsonObject10.put("imgWidth", "");
                jsonObject10.put("imgHeight", "");
                jsonObject10.put("sortNumber", "");
                jsonObject10.put("shopFileType", "07");
                jsonObject10.put("shopFileUrl", companyVideoBeen.url);
                jsonObject10.put("shopUrlType", "02");
                jsonArray.put(jsonObject10);
            }
            for (int i = 0; i < businessFileBeenList.size() - 1; i++) {
                BusinessFileBeen businessFileBeen = businessFileBeenList.get(i);
                JSONObject jsonObject10 = new JSONObject();
                jsonObject10.put("imgWidth", "");
                jsonObject10.put("imgHeight", "");
                jsonObject10.put("sortNumber", "");
                jsonObject10.put("shopFileType", "08");
                jsonObject10.put("shopFileUrl", businessFileBeen.url);
                jsonObject10.put("shopUrlType", "01");
                jsonArray.put(jsonObject10);
            }
            builder.add("shopFileList", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.UPDATE_COMPY_INFO, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean flag) {
                if (flag)
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                Log.e("修改公司信息:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.optString("result");
                    if (flag.equals(CommonResult.RESULT_OK)) {
                        // Success leaves the user on this screen, and, unlike the two create
                        // paths, no company data is saved locally.
                        showMessage("修改成功");
                        clearUpdateBusiness();
                    } else {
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
     * Replaces the default back behaviour, since super is not called. Instead of just closing, it
     * returns the current sixteen trimmed form values with RESULT_OK, even though nothing was
     * validated or submitted.
     */
    @Override
    public void onBackPressed() {
        String name = comyNameEdit.getText().toString().trim();
        String mailbox = mailboxEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String tel = telEdit.getText().toString().trim();
        String complaintUrl = complaintUrlEdit.getText().toString().trim();
        String complaintTel = complaintTelEdit.getText().toString().trim();
        String saleUrl = saileEdit.getText().toString().trim();
        String credit = creditEdit.getText().toString().trim();
        String compyCredit = compyCreditEdit.getText().toString().trim();
        String protect = protectEdit.getText().toString().trim();
        String craft = craftEdit.getText().toString().trim();
        String feature = featureEdit.getText().toString().trim();

        String businessPerson = businessPersonEdit.getText().toString().trim();
        String businessTel = businessTelEdit.getText().toString().trim();
        String addressContact = addressContactEdit.getText().toString().trim();
        String entrust = entrustEdit.getText().toString().trim();
        // The result keys differ from the keys this screen reads on entry. For example, shopUrl
        // arrives but leaves as sale, shopCredit leaves as comyCredit and linkClient leaves as
        // entrus, so the caller must read these names.
        Intent intent2 = new Intent();
        intent2.putExtra("name", name);
        intent2.putExtra("mailbox", mailbox);
        intent2.putExtra("address", address);
        intent2.putExtra("tel", tel);
        intent2.putExtra("complaintUrl", complaintUrl);
        intent2.putExtra("complaintTel", complaintTel);
        intent2.putExtra("sale", saleUrl);
        intent2.putExtra("credit", credit);
        intent2.putExtra("comyCredit", compyCredit);
        intent2.putExtra("protect", protect);
        intent2.putExtra("craft", craft);
        intent2.putExtra("feature", feature);
        intent2.putExtra("businessPerson", businessPerson);
        intent2.putExtra("businessTel", businessTel);
        intent2.putExtra("addressContact", addressContact);
        intent2.putExtra("entrus", entrust);
        // setResult has to come before finish for the caller to receive this Intent.
        setResult(RESULT_OK, intent2);
        finish();
    }

    /**
     * Does the same as onBackPressed for the title's left action. Any change to the result keys
     * must be made here, in onBackPressed and in the back_button case.
     */
    @Override
    public void onClickLeft() {
        String name = comyNameEdit.getText().toString().trim();
        String mailbox = mailboxEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String tel = telEdit.getText().toString().trim();
        String complaintUrl = complaintUrlEdit.getText().toString().trim();
        String complaintTel = complaintTelEdit.getText().toString().trim();
        String saleUrl = saileEdit.getText().toString().trim();
        String credit = creditEdit.getText().toString().trim();
        String compyCredit = compyCreditEdit.getText().toString().trim();
        String protect = protectEdit.getText().toString().trim();
        String craft = craftEdit.getText().toString().trim();
        String feature = featureEdit.getText().toString().trim();

        String businessPerson = businessPersonEdit.getText().toString().trim();
        String businessTel = businessTelEdit.getText().toString().trim();
        String addressContact = addressContactEdit.getText().toString().trim();
        String entrust = entrustEdit.getText().toString().trim();
        Intent intent2 = new Intent();
        intent2.putExtra("name", name);
        intent2.putExtra("mailbox", mailbox);
        intent2.putExtra("address", address);
        intent2.putExtra("tel", tel);
        intent2.putExtra("complaintUrl", complaintUrl);
        intent2.putExtra("complaintTel", complaintTel);
        intent2.putExtra("sale", saleUrl);
        intent2.putExtra("credit", credit);
        intent2.putExtra("comyCredit", compyCredit);
        intent2.putExtra("protect", protect);
        intent2.putExtra("craft", craft);
        intent2.putExtra("feature", feature);
        intent2.putExtra("businessPerson", businessPerson);
        intent2.putExtra("businessTel", businessTel);
        intent2.putExtra("addressContact", addressContact);
        intent2.putExtra("entrus", entrust);
        setResult(RESULT_OK, intent2);
        finish();
    }

    /**
     * super runs first, and clearCompyPos follows it. No setResult is called on this path, so the
     * caller gets none of the form values from it.
     */
    @Override
    public void onClickRight() {
        super.onClickRight();
        clearCompyPos();
    }

    /**
     * The right title item is a bare View whose only content is the close image, set as its
     * background.
     */
    @Override
    public void initTitle() {
        setTitleMiddle("填写公司信息");

        setDefaultBack();
        View view = new View(this);
        view.setBackgroundResource(R.mipmap.close);
        setTitleRight1(view);
    }

    /**
     * Clicks from both buttons arrive here through the debounced listeners set by the injector,
     * and the switch picks the action by view id.
     */
    @OnClick({R.id.back_button, R.id.next_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This is the same result-returning exit as onBackPressed and onClickLeft, written out
            // inline.
            case R.id.back_button:
                String name = comyNameEdit.getText().toString().trim();
                String mailbox = mailboxEdit.getText().toString().trim();
                String address = addressEdit.getText().toString().trim();
                String tel = telEdit.getText().toString().trim();
                String complaintUrl = complaintUrlEdit.getText().toString().trim();
                String complaintTel = complaintTelEdit.getText().toString().trim();
                String saleUrl = saileEdit.getText().toString().trim();
                String credit = creditEdit.getText().toString().trim();
                String compyCredit = compyCreditEdit.getText().toString().trim();
                String protect = protectEdit.getText().toString().trim();
                String craft = craftEdit.getText().toString().trim();
                String feature = featureEdit.getText().toString().trim();

                String businessPerson = businessPersonEdit.getText().toString().trim();
                String businessTel = businessTelEdit.getText().toString().trim();
                String addressContact = addressContactEdit.getText().toString().trim();
                String entrust = entrustEdit.getText().toString().trim();
                Intent intent2 = new Intent();
                intent2.putExtra("name", name);
                intent2.putExtra("mailbox", mailbox);
                intent2.putExtra("address", address);
                intent2.putExtra("tel", tel);
                intent2.putExtra("complaintUrl", complaintUrl);
                intent2.putExtra("complaintTel", complaintTel);
                intent2.putExtra("sale", saleUrl);
                intent2.putExtra("credit", credit);
                intent2.putExtra("comyCredit", compyCredit);
                intent2.putExtra("protect", protect);
                intent2.putExtra("craft", craft);
                intent2.putExtra("feature", feature);
                intent2.putExtra("businessPerson", businessPerson);
                intent2.putExtra("businessTel", businessTel);
                intent2.putExtra("addressContact", addressContact);
                intent2.putExtra("entrus", entrust);
                setResult(RESULT_OK, intent2);
                finish();
                break;
            // Validation failures return early inside sendCompyInfo. A tap with an invalid form
            // therefore sends nothing and leaves the screen open with one message shown.
            case R.id.next_button:
                sendCompyInfo();
                break;
        }
    }
}
