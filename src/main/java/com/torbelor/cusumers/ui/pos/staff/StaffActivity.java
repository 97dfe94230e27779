/*
 * Lists the current shop's staff and opens EditStaffActivity to add or edit one. The ListView
 * adapter and the row click handler share one ArrayList. setData binds that list once, and
 * requestStaff clears and refills it from the staff-list response, then tells the adapter to
 * redraw. Tapping a row passes that staff member's fields as Intent extras, while the add button
 * passes none. Both launches use request code 27207, and a RESULT_OK returned under that code
 * triggers a fresh requestStaff.
 */
package com.torbelor.cusumers.ui.pos.staff;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.pos.staff.adapter.StaffAdapter;
import com.torbelor.cusumers.ui.pos.staff.been.StaffBeen;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaffActivity extends BaseLoginTitleActivity implements View.OnClickListener {

    ListView staffListView;
    Button addStaffBtn;
    /**
     * Shared with the adapter, so a clicked list position indexes straight into this list.
     */
    List<StaffBeen> staffBeenList = new ArrayList<>();
    StaffAdapter staffAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_staff);

        // setData creates the adapter before requestStaff is called, so the response handler
        // always has an adapter to refresh.
        initView();
        setData();
        requestStaff();
    }

    private void initView() {
        staffListView = findViewById(R.id.staff_list_view);
        addStaffBtn = findViewById(R.id.add_staff_button);

        addStaffBtn.setOnClickListener(this);
    }

    private void setData() {
        staffAdapter = new StaffAdapter(this);
        staffAdapter.setData(staffBeenList);
        staffListView.setAdapter(staffAdapter);
        staffListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StaffActivity.this, EditStaffActivity.class);
                // Each extra key must match a key read in EditStaffActivity.getIntentData;
                // "staffposition" uses a lowercase p here, while the form field posted on save is
                // "staffPosition".
                intent.putExtra("staffId", staffBeenList.get(position).staffId);
                intent.putExtra("userSex", staffBeenList.get(position).userSex);
                intent.putExtra("staffposition", staffBeenList.get(position).staffposition);
                intent.putExtra("shopId", staffBeenList.get(position).shopId);
                intent.putExtra("userName", staffBeenList.get(position).userName);
                intent.putExtra("telNo", staffBeenList.get(position).telNo);
                intent.putExtra("staffJurisdiction", staffBeenList.get(position).staffJurisdiction);
                // 27207 is the request code that onActivityResult checks before reloading.
                startActivityForResult(intent, 27207);
            }
        });
    }

    private void requestStaff() {
        FormBody.Builder builder = new FormBody.Builder();
        // The request is scoped by the shop id held in the shared company data.
        builder.add("shopId", BaseCompanyData.getInstance(getApplicationContext()).shopId);
        HttpTool.getInstance(this).post(HttpUrl.REQUEST_STAFF_LIST, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetWorkError) {
                if (isNetWorkError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String json) {
                Log.e("员工列表:", json);
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("result").equals(CommonResult.RESULT_OK)) {
                        // The list is cleared only after result is OK, so a rejected response
                        // keeps the old rows.
                        staffBeenList.clear();
                        JSONObject data = object.getJSONObject("data");
                        JSONArray shopStaffList = data.getJSONArray("shopStaffList");
                        // If any row lacks one of the seven keys, getString throws, the loop
                        // stops, and only the rows parsed so far remain in the list.
                        for (int i = 0; i < shopStaffList.length(); i++) {
                            JSONObject o = shopStaffList.getJSONObject(i);
                            StaffBeen staffBeen = new StaffBeen();
                            staffBeen.shopId = o.getString("shopId");
                            staffBeen.userSex = o.getString("userSex");
                            staffBeen.staffposition = o.getString("staffposition");
                            staffBeen.userName = o.getString("userName");
                            staffBeen.staffId = o.getString("staffId");
                            staffBeen.telNo = o.getString("telNo");
                            staffBeen.staffJurisdiction = o.getString("staffJurisdiction");
                            staffBeenList.add(staffBeen);
                        }
                        // The same list object is handed over again, and notifyDataSetChanged
                        // makes the ListView redraw from it.
                        staffAdapter.setData(staffBeenList);
                        staffAdapter.notifyDataSetChanged();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Adding, saving and deleting on the edit screen all return RESULT_OK under 27207, so each
        // of them reloads the list.
        if (resultCode == RESULT_OK && requestCode == 27207) {
            requestStaff();
        }
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        setTitleMiddle("员工管理");
        setDefaultBack();
        setTitleRight("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_staff_button:
                // No extras are passed, so EditStaffActivity reads a null staffId and opens in add
                // mode.
                Intent intent = new Intent(this, EditStaffActivity.class);
                startActivityForResult(intent, 27207);
                break;
        }
    }
}
