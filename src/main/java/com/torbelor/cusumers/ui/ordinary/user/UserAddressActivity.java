/*
 * Lists the user's saved addresses, fetched from the server each time the screen resumes, and
 * opens EditAddressActivity to add one. When started with isSelect true it acts as a picker:
 * tapping a row returns that AddressBeen through setResult. Leaving by the back arrow or back key
 * returns the address it was started with. addressBeenList is shared with the adapter, so
 * requestAddress refills it in place and then notifies the adapter. The addressBeen and isSelect
 * fields come from the intent and may be replaced in onActivityResult; both feed the adapter and
 * the value handed back.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.user.adapter.AddresssAdapter;
import com.torbelor.cusumers.ui.ordinary.user.been.AddressBeen;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:地址管理界面
 */
public class UserAddressActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.address_list_view)
    ListView addressListView;
    @InjectView(R.id.address_button)
    Button addressButton;
    AddresssAdapter addresssAdapter;
    /**
     * This same list instance is given to the adapter, so clearing and refilling it here is what
     * the adapter shows after notifyDataSetChanged.
     */
    ArrayList<AddressBeen> addressBeenList = new ArrayList<>();
    /**
     * The address passed in by the caller. It is null when the extra is absent, and it is returned
     * unchanged when the user backs out in select mode.
     */
    AddressBeen addressBeen;
    boolean isSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adress);
        // getIntentData touches no views, so it can run before injection. setData needs both steps
        // to have run.
        getIntentData();
        ButterKnife.inject(this);
        setData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        addressBeen = intent.getParcelableExtra("addressBeen");
        isSelect = intent.getBooleanExtra("isSelect", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up addresses added in EditAddressActivity once the user
        // comes back.
        requestAddress();
    }

    /**
     * 加载地址列表
     */
    private void requestAddress() {
        // The form body is empty, so the request sends no parameters of its own.
        FormBody.Builder payLoadBuilder = new FormBody.Builder();
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_ADDRESS, payLoadBuilder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean showError) {
                if (showError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.e("获取地址列表:", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject obj = object.getJSONObject("data");
                        // data.userAddress must be an array, and each entry needs all six string
                        // keys because getString throws on a missing one.
                        JSONArray array = obj.getJSONArray("userAddress");
                        // The list is cleared before parsing. If an item fails to parse, the list
                        // keeps only the items read before it and the adapter is not notified.
                        addressBeenList.clear();
                        for (int i = 0; i < array.length(); i++) {
                            AddressBeen beens = new AddressBeen();
                            JSONObject o = array.getJSONObject(i);
                            beens.consigneeName = o.getString("consigneeName");
                            beens.consigneeTelno = o.getString("consigneeTelno");
                            beens.isDefault = o.getString("isDefault");
                            beens.userAddressId = o.getString("userAddressId");
                            beens.consigneeAddr = o.getString("consigneeAddr");
                            beens.consigneeCity = o.getString("consigneeCity");
                            addressBeenList.add(beens);
                        }
                        addresssAdapter.setData(addressBeenList);
                        // isSelect is passed again on each load, so a value changed in
                        // onActivityResult reaches the adapter.
                        addresssAdapter.setIsSelect(isSelect);
                        addresssAdapter.notifyDataSetChanged();
                    } else {
                        String title = object.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void setData() {
        addresssAdapter = new AddresssAdapter(this);
        addresssAdapter.setData(addressBeenList);
        addresssAdapter.setSelectData(addressBeen);
        addressListView.setAdapter(addresssAdapter);
        if (isSelect) {
            // The row listener is attached only here, so it reflects isSelect as it was during
            // onCreate.
            addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // When isFastClick() returns false the tap is ignored and no result is set.
                    if (!ClickUtil.isFastClick()) {
                        return;
                    }
                    // Position i indexes straight into addressBeenList, the list handed to the
                    // adapter.
                    AddressBeen beens = addressBeenList.get(i);
                    Intent intent = new Intent();
                    intent.putExtra("addressBeen", beens);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only this request code together with RESULT_OK is handled. It takes isSelect from
            // the returned data and drops the preselected address, so a later exit in select mode
            // returns null.
            if (requestCode == 27200) {
                isSelect = data.getBooleanExtra("isSelect", false);
                addressBeen = null;

            }

        }
    }


    @Override
    public void onClickLeft() {
        // In select mode, leaving always reports RESULT_OK with the current addressBeen, which is
        // either the original selection or null.
        if (isSelect) {
            Intent intent = new Intent();
            intent.putExtra("addressBeen", addressBeen);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // Same outcome as the back arrow, so both ways of leaving return the same result.
        if (isSelect) {
            Intent intent = new Intent();
            intent.putExtra("addressBeen", addressBeen);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        setTitleMiddle("个人地址管理");
        setDefaultBack();
        setTitleRight("");
    }


    @OnClick(R.id.address_button)
    public void onViewClicked() {
        // Started without expecting a result; the new address appears because onResume reloads the
        // list on return.
        Intent intent = new Intent(this, EditAddressActivity.class);
        startActivity(intent);

    }
}
