/*
 * Edits an existing staff member or adds a new one, choosing the mode by whether the launching
 * Intent carries a non-empty staffId. onCreate copies the Intent extras into fields before
 * inflating the layout, then binds the views and, in edit mode, fills them in. initTitle applies
 * the same staffId test to show a delete label on the right of the title bar. Saving checks the
 * four inputs and posts them to the add-staff endpoint, and deleting posts only the staffId. After
 * a successful response, either request sets RESULT_OK and finishes so the calling list can
 * reload.
 */
package com.torbelor.cusumers.ui.pos.staff;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.pos.staff.popwindow.SelectStaffPop;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：修改和添加员工界面
 */
public class EditStaffActivity extends BaseLoginTitleActivity implements View.OnClickListener {

    EditText nameEdit;
    RadioButton checkManRadio;
    RadioButton checkWoManRadio;
    EditText telEdit;
    EditText postEdit;
    RelativeLayout powerLayout;
    TextView powerText;
    Button saveBtn;

    /**
     * Copied from the launching Intent; the add button in StaffActivity passes no extras, so
     * getStringExtra leaves every one of these null in add mode.
     */
    String staffId;
    String userSex;
    String staffposition;
    String shopId;
    String userName;
    String telNo;
    String staffJurisdiction;

    /**
     * Created on the first tap of the permission row and kept for later taps.
     */
    SelectStaffPop selectStaffPop;
    String staffPower;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras must be read before setData runs, because setData and the title both branch on
        // staffId.
        getIntentData();
        setContentView(R.layout.activity_add_staff);

        initView();
        setData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        staffId = intent.getStringExtra("staffId");
        userSex = intent.getStringExtra("userSex");
        staffposition = intent.getStringExtra("staffposition");
        shopId = intent.getStringExtra("shopId");
        userName = intent.getStringExtra("userName");
        telNo = intent.getStringExtra("telNo");
        staffJurisdiction = intent.getStringExtra("staffJurisdiction");
    }

    private void initView() {
        nameEdit = findViewById(R.id.name_edit);
        checkManRadio = findViewById(R.id.check_man_radio);
        checkWoManRadio = findViewById(R.id.check_woman_radio);
        telEdit = findViewById(R.id.tel_edit);
        postEdit = findViewById(R.id.post_edit);
        powerLayout = findViewById(R.id.power_layout);
        powerText = findViewById(R.id.power_text);
        saveBtn = findViewById(R.id.save_button);

        powerLayout.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        // Default selection for a new staff member; setData runs after this and can switch it to
        // the woman button.
        checkManRadio.setChecked(true);
    }

    private void setData() {
        // Prefills the form only in edit mode, that is when staffId is non-empty.
        if (!StringFormatUtil.isStringEmpty(staffId)) {
            nameEdit.setText(userName);
            // Any value other than "M" selects the woman button; userSex must be non-null here
            // because equals is called on it.
            if (userSex.equals("M")) {
                checkManRadio.setChecked(true);
            } else {
                checkWoManRadio.setChecked(true);
            }
            telEdit.setText(telNo);
            postEdit.setText(staffposition);
            // The raw staffJurisdiction string is shown, and save later reads this same text back
            // as the permission value.
            powerText.setText(staffJurisdiction);
        }
    }

    /**
     * Checks name, phone, position and permission in that order and returns at the first empty
     * one, so each tap shows at most one prompt.
     */
    private void save() {
        String name = nameEdit.getText().toString().trim();
        String tel = telEdit.getText().toString().trim();
        String post = postEdit.getText().toString().trim();
        String power = powerText.getText().toString().trim();
        if (StringFormatUtil.isStringEmpty(name)) {
            showMessage("请输入员工姓名");
            return;
        }
        if (StringFormatUtil.isStringEmpty(tel)) {
            showMessage("请输入手机号码");
            return;
        }
        if (StringFormatUtil.isStringEmpty(post)) {
            showMessage("请输入员工职位");
            return;
        }
        if (StringFormatUtil.isStringEmpty(power)) {
            showMessage("请选择权限");
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        // The sex value comes from the checked radio button: "M" for the man button, "F" for the
        // woman button.
        if (checkManRadio.isChecked()) {
            builder.add("userSex", "M");
        }
        if (checkWoManRadio.isChecked()) {
            builder.add("userSex", "F");
        }
        builder.add("userName", name);
        builder.add("telNo", tel);
        builder.add("staffPosition", post);
        builder.add("staffJurisdiction", power);
        // The shop id comes from the shared company data, not from the Intent extras.
        builder.add("shopId", BaseCompanyData.getInstance(getApplicationContext()).shopId);
        // Add and edit use the same ADD_STAFF endpoint, and the only difference between the two
        // requests is the presence of staffId.
        if (!StringFormatUtil.isStringEmpty(staffId)) {
            builder.add("staffId", staffId);
        }
        HttpTool.getInstance(this).post(HttpUrl.ADD_STAFF, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetWorkError) {
                // The user sees a toast only for network errors; other failures end without a
                // message.
                if (isNetWorkError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String json) {
                Log.e("添加员工:", json);
                try {
                    JSONObject object = new JSONObject(json);
                    // optString is used so that a missing result field cannot throw here.
                    if (object.optString("result").equals(CommonResult.RESULT_OK)) {
                        // getJSONObject throws JSONException if data is missing or is not an
                        // object, which skips the success message and finish.
                        object.getJSONObject("data");
                        if (!StringFormatUtil.isStringEmpty(staffId)) {
                            showMessage("修改成功");
                        } else {
                            showMessage("添加成功");
                        }
                        Intent intent = new Intent();
                        // RESULT_OK makes StaffActivity, which launched this screen with request
                        // code 27207, request its list again.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // When the server rejects the request, its title field becomes the toast
                        // text.
                        String msg = object.optString("title");
                        ToastUtil.showToast(getApplicationContext(), msg);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, and the screen stays open.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
        // In edit mode, initTitle makes the right title item a delete label, so tapping it sends
        // the delete request.
        deleteStaff();
    }

    @Override
    public void initTitle() {
        // Edit mode shows a blue delete label on the right, and add mode shows an empty right
        // item.
        if (!StringFormatUtil.isStringEmpty(staffId)) {
            setTitleMiddle("员工信息");
            TextView delete = new TextView(this);
            delete.setText("刪除");
            delete.setTextColor(getResources().getColor(R.color.blue1));
            delete.setTextSize(17f);
            setTitleRight(delete);
        } else {
            setTitleMiddle("添加员工");
            setTitleRight("");
        }
        setDefaultBack();
    }

    private void deleteStaff() {
        FormBody.Builder builder = new FormBody.Builder();
        // Only the staffId is posted; the response is judged the same way as in save, and success
        // finishes with RESULT_OK.
        builder.add("staffId", staffId);
        HttpTool.getInstance(this).post(HttpUrl.DELETE_STAFF, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetWorkError) {
                if (isNetWorkError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String json) {
                Log.e("刪除员工:", json);
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("result").equals(CommonResult.RESULT_OK)) {
                        object.getJSONObject("data");
                        showMessage("刪除成功");
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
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

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.power_layout:
                if (selectStaffPop == null) {
                    selectStaffPop = new SelectStaffPop(this);
                }
                // The result listener is set on every tap, and the chosen value is written to
                // powerText, which is the text save reads.
                selectStaffPop.setOnResultData(new SelectStaffPop.OnResultData() {
                    @Override
                    public void OnResult(String data) {
                        staffPower = data;
                        powerText.setText(staffPower);
                    }
                });
                selectStaffPop.show(v);
                break;
            case R.id.save_button:
                save();
                break;
        }
    }
}
