/*
 * Screen for creating or editing one delivery address: an AddressBeen passed in the intent
 * switches it to edit mode, and without one it creates a new address. Field values are checked
 * locally and then posted to a single update endpoint; the presence of userAddressId in the form
 * tells the server whether to create or update. A delete request is also available, but only in
 * edit mode. The city is picked level by level: each request fills the shared areaBeenList, a
 * SelectAreaPop displays it, and the popup calls back through OnResult for the next level and
 * OnResultData for the final text.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.user.been.AddressBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.AreaBeen;
import com.torbelor.cusumers.ui.ordinary.user.popwindow.SelectAreaPop;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.SwitchButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改地址
 */

public class EditAddressActivity extends BaseLoginTitleActivity implements SelectAreaPop.OnResultData {
    /**
     * Null means create mode; otherwise it holds the address being edited and supplies its id to
     * the update and delete requests.
     */
    AddressBeen addressBeen;
    @InjectView(R.id.name_edit)
    EditText nameEdit;
    @InjectView(R.id.tel_edit)
    EditText telEdit;
    @InjectView(R.id.address_text)
    TextView addressText;
    @InjectView(R.id.address_layout)
    LinearLayout addressLayout;
    @InjectView(R.id.detaile_address_edit)
    EditText detaileAddressEdit;
    @InjectView(R.id.address_button)
    Button addressButton;
    @InjectView(R.id.defalut_switch_button)
    SwitchButton switchButton;
    /**
     * Created on the first-level request (the row click) and reused for later levels, which refill
     * it instead of opening a new one.
     */
    SelectAreaPop selectAreaPop;
    /**
     * One list instance, cleared and refilled on each area response and handed to the popup
     * through setData.
     */
    List<AreaBeen> areaBeenList = new ArrayList<>();

    /**
     * True when a selection screen opened this one; after an edit or a delete it is echoed back
     * with RESULT_OK so that caller knows to reload.
     */
    boolean isSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is read before the layout is set so addressBeen is known early; setData must
        // run after inject because it writes into the bound views.
        getIntentData();
        setContentView(R.layout.activity_add_address);
        ButterKnife.inject(this);
        setData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        addressBeen = intent.getParcelableExtra("addressBeen");
        isSelect = intent.getBooleanExtra("isSelect", false);
    }

    private void setData() {

        if (addressBeen != null) {
            nameEdit.setText(addressBeen.consigneeName);
            telEdit.setText(addressBeen.consigneeTelno);
            addressText.setText(addressBeen.consigneeCity);
            detaileAddressEdit.setText(addressBeen.consigneeAddr);
            // Only the exact value "Y" turns the default switch on; any other value leaves it off.
            if (addressBeen.isDefault.equals("Y")) {
                switchButton.setChecked(true);
            } else {
                switchButton.setChecked(false);
            }
        }


        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content = nameEdit.getText().toString();

                // If the filter changed the text, it is written back and the cursor moved to its
                // end. That write fires this watcher again, and the second pass finds nothing to
                // change as long as filtering already filtered text has no effect.
                String str = StringFormatUtil.stringFilter(content);
                if (!content.equals(str)) {
                    nameEdit.setText(str);
                    nameEdit.setSelection(str.length());
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        detaileAddressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content = detaileAddressEdit.getText().toString();

                String str = StringFormatUtil.stringFilter(content);
                if (!content.equals(str)) {
                    detaileAddressEdit.setText(str);
                    detaileAddressEdit.setSelection(str.length());
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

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
        // deleteAddress reads addressBeen.userAddressId, which is only available in edit mode, the
        // only mode where initTitle labels the right action as delete.
        deleteAddress();
    }

    @Override
    public void initTitle() {
        setDefaultBack();
        if (addressBeen != null) {
            setTitleMiddle("修改收货地址");
            setTitleRight("删除");
        } else {
            setTitleMiddle("新建收货地址");
            setTitleRight("");
        }
    }

    /**
     * Posts the id of the address being edited. A response whose result field equals
     * CommonResult.RESULT_OK closes the screen, sending RESULT_OK back when isSelect is true. Any
     * other result shows the server's title text as a toast.
     */
    private void deleteAddress() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("userAddressId", addressBeen.userAddressId);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.DELETE_USER_ADDRESS, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isShowToast) {
                if (isShowToast)
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {

                Log.e("删除收货地址:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        showMessage("删除成功");
                        if (isSelect) {

                            Intent i = new Intent();
                            i.putExtra("isSelect", isSelect);
                            setResult(RESULT_OK, i);
                            finish();

                        } else {
                            finish();
                        }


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
     * Checks run in this order, and the first failure shows its message and stops. For example, an
     * empty name is reported before a bad phone number, even when both are wrong.
     */
    private void addAddress() {
        String name = nameEdit.getText().toString().trim();
        String tel = telEdit.getText().toString().trim();
        String city = addressText.getText().toString().trim();
        String detail_address = detaileAddressEdit.getText().toString().trim();
        if (StringFormatUtil.isStringEmpty(name)) {
            showMessage("请输入收货人姓名");
            return;
        }
        if (StringFormatUtil.isStringEmpty(tel)) {
            showMessage("请输入联系电话");
            return;
        }
        if (!StringFormatUtil.isMobileNumber(tel)) {
            showMessage("请输入正确的联系电话");
            return;
        }
        if (StringFormatUtil.isStringEmpty(city)) {
            showMessage("请选择收货地址");
            return;
        }
        if (StringFormatUtil.isStringEmpty(detail_address)) {
            showMessage("请输入详细地址");
            return;
        }

        FormBody.Builder builder = new FormBody.Builder();

        // The id is sent only when editing an address that has a non-empty id; without it the same
        // endpoint receives a new address.
        if (addressBeen != null && !StringFormatUtil.isStringEmpty(addressBeen.userAddressId))
            builder.add("userAddressId", addressBeen.userAddressId);
        builder.add("consigneeName", name);
        builder.add("consigneeTelNo", tel);
        builder.add("consigneeCity", city);
        builder.add("consigneeAddr", detail_address);
        // The sort value is always sent as "0".
        builder.add("sort", "0");
        if (switchButton.isChecked())
            builder.add("isDefault", "Y");
        else
            builder.add("isDefault", "N");
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.UPDATE_USER_ADDRESS, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isShowToast) {
                if (isShowToast)
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {

                Log.e("修改或新增收货地址:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        // The edit path sends RESULT_OK back to a selecting caller. The add path
                        // only finishes, so a selecting caller receives no result from it, even
                        // when isSelect is true.
                        if (addressBeen != null && !StringFormatUtil.isStringEmpty(addressBeen.userAddressId)) {
                            if (isSelect) {

                                Intent i = new Intent();
                                i.putExtra("isSelect", isSelect);
                                setResult(RESULT_OK, i);
                                finish();

                            } else {
                                finish();
                            }
                            // This message is shown after finish() has already been called; that
                            // call only schedules the close, so the message is still shown.
                            showMessage("修改成功");
                        } else {
                            showMessage("添加成功");
                            finish();
                        }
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
     * level "1" requests the top level using parent code "0"; any other level uses the chosen
     * area's areaCode as the parent, so area must be non-null unless level is "1". A non-null view
     * marks the first request from the row click, which builds a new popup anchored on that view.
     * A null view marks a follow-up request from the popup, which updates the existing popup.
     */
    private void requestAreaData(final View view, String level, AreaBeen area) {
        FormBody.Builder builder = new FormBody.Builder();
        if (level.equals("1"))
            builder.add("areaPcode", "0");
        else
            builder.add("areaPcode", area.areaCode);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_AREA_LIST, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isShowToast) {
                if (isShowToast)
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onSuccess(String result) {
                Log.e("查询区域列表:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("areaList");
                        // The list is cleared before parsing. If an entry is missing a key,
                        // getString throws partway through, the list stays partly filled, and the
                        // popup is not updated.
                        areaBeenList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AreaBeen areaBeen = new AreaBeen();
                            JSONObject object = jsonArray.getJSONObject(i);
                            areaBeen.areaCode = object.getString("areaCode");
                            areaBeen.areaPcode = object.getString("areaPcode");
                            areaBeen.areaName = object.getString("areaName");
                            areaBeen.areaUuid = object.getString("areaUuid");
                            areaBeenList.add(areaBeen);
                        }
                        if (view != null) {
                            selectAreaPop = new SelectAreaPop(EditAddressActivity.this);
                            selectAreaPop.setData(areaBeenList);
                            selectAreaPop.setOnResultData(EditAddressActivity.this);
                            // The popup is new here, so this check mainly protects against showing
                            // it twice.
                            if (!selectAreaPop.isShowing())
                                selectAreaPop.show(view);
                        } else {
                            // Relies on selectAreaPop already existing from an earlier first-level
                            // request; only the popup itself triggers this branch.
                            selectAreaPop.setData(areaBeenList);
                        }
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

    @OnClick({R.id.address_button, R.id.address_layout})
    public void onViewClicked(View view) {
        // The click listeners are attached only to these two ids, so other views never reach this
        // switch.
        switch (view.getId()) {
            case R.id.address_button:
                addAddress();
                break;
            case R.id.address_layout:
                requestAreaData(view, "1", null);
                break;
        }
    }


    @Override
    public void OnResult(String lever, AreaBeen area) {
        requestAreaData(null, lever, area);
    }

    @Override
    public void OnResultData(String data) {
        addressText.setText(data);
    }
}
