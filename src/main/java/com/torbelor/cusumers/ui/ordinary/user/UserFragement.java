/*
 * Drives the user tab. It shows either a logged-in panel filled from BaseData and three server
 * lookups, or a login prompt, and turns taps into navigation. When HttpTool.hasToken() is true,
 * onCreateView, onHiddenChanged (on becoming visible) and onResume send requestMessage,
 * requestNumber and requestOrderNumber, whose callbacks write messages, counters and order badges
 * into the injected views. onDestroyView nulls those fields, so each callback checks one first.
 * requestShop branches on the number of shops to requestHasReal, a direct save into
 * BaseCompanyData or the selectShop dialog, and OperatorActivity opens once a company record is
 * saved.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.account.BaseData;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.animation.OperatorActivity;
import com.torbelor.cusumers.ui.ordinary.login.LoginActivity;
import com.torbelor.cusumers.ui.ordinary.message.MessageActivity;
import com.torbelor.cusumers.ui.ordinary.message.been.MessageBeen;
import com.torbelor.cusumers.ui.ordinary.user.adapter.ShopAdapter;
import com.torbelor.cusumers.ui.ordinary.user.been.ShopBeen;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户界面
 */

public class UserFragement extends Fragment {
    @InjectView(R.id.message_image)
    ImageView messageImage;
    @InjectView(R.id.head_image)
    CircleImageView headImage;
    @InjectView(R.id.name_text)
    TextView nameText;
    @InjectView(R.id.tel_text)
    TextView telText;
    @InjectView(R.id.user_message_layout)
    LinearLayout userMessageLayout;
    @InjectView(R.id.user_login_layout)
    LinearLayout userLoginLayout;
    /**
     * switchButton is visible only in the logged-in branch of onResume. A click starts the
     * requestShop flow, the same as userSwitchLayout.
     */
    @InjectView(R.id.switch_button)
    Button switchButton;
    @InjectView(R.id.mediu_layout)
    RelativeLayout mediuLayout;
    /**
     * requestNumber writes tracingNum and browsNum into these two texts, and onResume resets both
     * to "--" when there is no token.
     */
    @InjectView(R.id.number_his_text)
    TextView numberHisText;
    @InjectView(R.id.number_browse_text)
    TextView numberBrowseText;
    @InjectView(R.id.number_save_text)
    TextView numberSaveText;
    @InjectView(R.id.go_all_layout)
    LinearLayout goAllLayout;
    @InjectView(R.id.wait_pay_layout)
    LinearLayout waitPayLayout;
    @InjectView(R.id.wait_send_layout)
    LinearLayout waitSendLayout;
    @InjectView(R.id.wait_receive_layout)
    LinearLayout waitReceiveLayout;
    @InjectView(R.id.wait_bind_layout)
    LinearLayout waitBindLayout;
    @InjectView(R.id.confrim_layout)
    LinearLayout confrimLayout;
    @InjectView(R.id.user_community_layout)
    RelativeLayout userCommunityLayout;
    @InjectView(R.id.user_address_layout)
    RelativeLayout userAddressLayout;
    @InjectView(R.id.user_layout)
    LinearLayout userLayout;
    @InjectView(R.id.user_setting_layout)
    RelativeLayout userSettingLayout;
    @InjectView(R.id.user_help_layout)
    RelativeLayout userHelpLayout;
    @InjectView(R.id.user_about_layout)
    RelativeLayout userAboutLayout;
    @InjectView(R.id.user_switch_layout)
    RelativeLayout userSwitchLayout;
    @InjectView(R.id.user_switch_bootom_layout)
    LinearLayout userSwitchBootomLayout;
    @InjectView(R.id.user_login_text)
    TextView userLoginText;
    @InjectView(R.id.history_layout)
    LinearLayout historyLayout;
    @InjectView(R.id.foot_layout)
    LinearLayout footLayout;
    @InjectView(R.id.collection_layout)
    LinearLayout collectionLayout;
    /**
     * Unread marker. requestMessage shows it when the stored message count differs from the
     * fetched list size, and a click on messageImage hides it.
     */
    @InjectView(R.id.dot_image)
    ImageView dotImage;
    /**
     * Badge containers for the four order states. requestOrderNumber shows one only for a non-zero
     * count, and onResume hides all four when logged out.
     */
    @InjectView(R.id.waite_pay_layout)
    RelativeLayout waitePayLayout;
    @InjectView(R.id.waite_send_layout)
    RelativeLayout waiteSendLayout;
    @InjectView(R.id.waite_receive_layout)
    RelativeLayout waiteReceiveLayout;
    @InjectView(R.id.waite_bind_layout)
    RelativeLayout waiteBindLayout;
    /**
     * Badge labels holding the raw count, with values above 99 replaced by "99+".
     */
    @InjectView(R.id.waite_pay_text)
    TextView waitePayText;
    @InjectView(R.id.waite_send_text)
    TextView waiteSendText;
    @InjectView(R.id.waite_receive_text)
    TextView waiteReceiveText;
    @InjectView(R.id.waite_bind_text)
    TextView waiteBindText;

    /**
     * Last message list from requestMessage, cleared and refilled on each successful response. Its
     * size drives dotImage, and the whole list is passed to MessageActivity.
     */
    ArrayList<MessageBeen> messageBeenArrayList = new ArrayList<>();
    /**
     * Shops parsed by requestShop, cleared before each refill. With two or more entries, this is
     * the list the selectShop dialog shows and reads isCheck from.
     */
    List<ShopBeen> shopBeenList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating from the layout's XmlResourceParser builds the same view tree as inflating by
        // id. attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        XmlResourceParser layout = getActivity().getResources().getLayout(R.layout.activity_user_fragment);
        View view = inflater.inflate(layout, container, false);
        // Injection has to come before any request is sent, because the callbacks write into the
        // injected fields.
        ButterKnife.inject(this, view);

        // With no token nothing is requested here, and onResume then shows the logged-out state.
        if (HttpTool.hasToken()) {
            requestMessage();
            requestNumber();
            requestOrderNumber();
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment through a transaction does not run onResume again, so the data
        // is refreshed here when the tab becomes visible. Nothing is requested while the tab is
        // hidden.
        if (!hidden) {
            if (HttpTool.hasToken()) {
                requestMessage();
                requestNumber();
                requestOrderNumber();
            }
        }
    }

    //获取订单个数
    private void requestOrderNumber() {
        FormBody.Builder params = new FormBody.Builder();
        // orderType is the only form field. The reply is read as data.orderNum, an array of
        // objects with orderNum and orderState strings.
        params.add("orderType", "01");
        HttpTool.getInstance(getContext()).post(HttpUrl.REQUEST_ORDER_NUMBER, params, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean mIsToastError) {
                // The failure toast appears only when HttpTool passes mIsToastError as true; the
                // badges keep whatever they showed before.
                if (mIsToastError)
                    ToastUtil.showToast(getContext(), "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String body) {

                Log.e("获取订单个数:", body);
                try {
                    JSONObject object = new JSONObject(body);
                    String result = object.optString("result");
                    // Any result other than CommonResult.RESULT_OK shows the server's title text
                    // as a toast and leaves the badges unchanged.
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("orderNum");
                        // The view was destroyed while the request was in flight. Checking one
                        // field is enough because the generated reset nulls all of them together.
                        if (waitePayLayout == null) return;
                        // Entries are applied in array order. An orderState outside the four cases
                        // below is skipped, and a state listed twice ends with the later entry's
                        // count.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jb = jsonArray.getJSONObject(i);
                            String orderNum = jb.getString("orderNum");
                            String type = jb.getString("orderState");
                            switch (type) {
                                case "01"://待付款
                                    // Worked example: "0" hides the badge, "7" shows it with text
                                    // "7", and "120" shows it with "99+". Each of the other three
                                    // states follows the same rule.
                                    if (Integer.valueOf(orderNum) == 0) {
                                        waitePayLayout.setVisibility(View.GONE);
                                    } else {
                                        waitePayLayout.setVisibility(View.VISIBLE);
                                        if (Integer.valueOf(orderNum) > 99) {
                                            waitePayText.setText("99+");
                                        } else {
                                            waitePayText.setText(orderNum);
                                        }
                                    }
                                    break;
                                case "02"://待发货
                                    if (Integer.valueOf(orderNum) == 0) {
                                        waiteSendLayout.setVisibility(View.GONE);
                                    } else {
                                        waiteSendLayout.setVisibility(View.VISIBLE);
                                        if (Integer.valueOf(orderNum) > 99) {
                                            waiteSendText.setText("99+");
                                        } else {
                                            waiteSendText.setText(orderNum);
                                        }
                                    }
                                    break;
                                case "03"://待收货
                                    if (Integer.valueOf(orderNum) == 0) {
                                        waiteReceiveLayout.setVisibility(View.GONE);
                                    } else {
                                        waiteReceiveLayout.setVisibility(View.VISIBLE);
                                        if (Integer.valueOf(orderNum) > 99) {
                                            waiteReceiveText.setText("99+");
                                        } else {
                                            waiteReceiveText.setText(orderNum);
                                        }
                                    }
                                    break;
                                case "04"://待绑定
                                    if (Integer.valueOf(orderNum) == 0) {
                                        waiteBindLayout.setVisibility(View.GONE);
                                    } else {
                                        waiteBindLayout.setVisibility(View.VISIBLE);
                                        if (Integer.valueOf(orderNum) > 99) {
                                            waiteBindText.setText("99+");
                                        } else {
                                            waiteBindText.setText(orderNum);
                                        }
                                    }
                                    break;
                            }
                        }
                    } else {
                        String title = object.optString("title");
                        ToastUtil.showToast(getContext(), title);
                    }

                } catch (JSONException e) {
                    // A malformed body or a missing key is printed and dropped. Badges already set
                    // by earlier loop iterations keep their new state.
                    e.printStackTrace();
                }
            }
        });
    }

    //获取消息
    private void requestMessage() {
        FormBody.Builder params = new FormBody.Builder();
        // The three form fields are fixed values sent with every message request and are passed
        // through unchanged.
        params.add("msgArea", "01");
        params.add("dictionariesdetailValue", "06");
        params.add("dictionariesNo", "DIC00000032");
        HttpTool.getInstance(getContext()).post(HttpUrl.REQUEST_MESSAGE, params, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean mIsToastError) {
                if (mIsToastError)
                    ToastUtil.showToast(getContext(), "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String body) {
                Log.e("获取消息数据:", body);
                try {
                    JSONObject object = new JSONObject(body);
                    String result = object.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        // The list is cleared only on success, so a failed request leaves the
                        // previous list for MessageActivity.
                        messageBeenArrayList.clear();
                        JSONObject jsonObject = object.getJSONObject("data");
                        JSONArray array = jsonObject.getJSONArray("messageList");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object1 = array.getJSONObject(i);
                            MessageBeen messageBeen = new MessageBeen();
                            // optString gives an empty string for a missing key, so an entry with
                            // absent fields is still added to the list.
                            messageBeen.msgContent = object1.optString("msgContent");
                            messageBeen.msgTitle = object1.optString("msgTitle");
                            messageBeen.msgId = object1.optString("msgId");
                            messageBeen.msgTime = object1.optString("msgTime");
                            messageBeen.url = object1.optString("url");
                            messageBeenArrayList.add(messageBeen);
                        }
                        // The list is refreshed even when the view or activity is gone; only the
                        // dot update is skipped.
                        if (getActivity() == null || dotImage == null) return;
                        // Compares against a count stored under "messageSize" in the "message"
                        // preferences. A stored 0, which is also the default when nothing is
                        // stored, keeps the dot hidden. Example: stored 3 with 5 fetched shows the
                        // dot, and stored 5 with 5 fetched hides it.
                        int messageSize = getActivity().getSharedPreferences("message", Context.MODE_PRIVATE).getInt("messageSize", 0);
                        if (messageSize != 0) {
                            if (messageSize != messageBeenArrayList.size()) {
                                dotImage.setVisibility(View.VISIBLE);
                            } else {
                                dotImage.setVisibility(View.GONE);
                            }
                        } else {
                            dotImage.setVisibility(View.GONE);
                        }

                    } else {
                        String title = object.optString("title");
                        ToastUtil.showToast(getContext(), title);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //次数获取
    private void requestNumber() {
        // An empty form is posted. The reply carries data.tracingNum and data.browsNum.
        FormBody.Builder params = new FormBody.Builder();
        HttpTool.getInstance(getContext()).post(HttpUrl.REQUEST_NUMBER, params, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean mIsToastError) {
                if (mIsToastError)
                    ToastUtil.showToast(getContext(), "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String body) {
                Log.e("获取数量:", body);
                try {
                    JSONObject object = new JSONObject(body);
                    String result = object.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject data = object.getJSONObject("data");
                        // getString throws if either key is missing, so both are read before any
                        // view is touched and a partial reply changes neither text.
                        String tracingNum = data.getString("tracingNum");
                        String browsNum = data.getString("browsNum");
                        if (numberHisText == null) return;
                        numberHisText.setText(tracingNum);
                        numberBrowseText.setText(browsNum);
                    } else {
                        String title = object.optString("title");
                        ToastUtil.showToast(getContext(), title);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated reset, which nulls every injected field. Callbacks that arrive later
        // find null fields and return early.
        ButterKnife.reset(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The header is rebuilt from BaseData on every resume, so values changed while another
        // activity was in front show up on return. Order badges are requested before the header is
        // filled, and messages and counters after it.
        if (HttpTool.hasToken()) {
            requestOrderNumber();
            userLoginLayout.setVisibility(View.GONE);
            userMessageLayout.setVisibility(View.VISIBLE);
            switchButton.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.VISIBLE);
            userSwitchBootomLayout.setVisibility(View.VISIBLE);
            // An empty nickname, as judged by StringFormatUtil.isStringEmpty, clears the text.
            // Longer than six characters is cut to six plus "...", for example "abcdefgh" becomes
            // "abcdef...".
            if (StringFormatUtil.isStringEmpty(BaseData.getInstance(getContext()).userNick)) {
                nameText.setText("");
            } else {
                if (BaseData.getInstance(getContext()).userNick.length() > 6) {
                    nameText.setText(BaseData.getInstance(getContext()).userNick.substring(0, 6) + "...");
                } else {
                    nameText.setText(BaseData.getInstance(getContext()).userNick);
                }
            }
            if (StringFormatUtil.isStringEmpty(BaseData.getInstance(getContext()).telNo)) {
                telText.setText("");
            } else {
                String telNumber;
                // Masks the middle of the phone number. Characters 0 to 2 are kept, four asterisks
                // follow, then everything from index 7 on, so "01234567890" becomes "012****7890"
                // and keeps its length of 11.
                telNumber = BaseData.getInstance(getContext()).telNo.substring(0, 3) + "****" + BaseData.getInstance(getContext()).telNo.substring(7, BaseData.getInstance(getContext()).telNo.length());
                telText.setText(telNumber);
            }
            requestMessage();
            requestNumber();

        } else {
            // Logged-out state: the login prompt is shown, the user sections are hidden, and the
            // cached user fields in BaseData are set to null so no earlier account's details
            // remain in memory.
            userLoginLayout.setVisibility(View.VISIBLE);
            userMessageLayout.setVisibility(View.GONE);
            switchButton.setVisibility(View.GONE);
            userLayout.setVisibility(View.GONE);
            userSwitchBootomLayout.setVisibility(View.GONE);
            BaseData.getInstance(getContext()).userId = null;
            BaseData.getInstance(getContext()).userBirthday = null;
            BaseData.getInstance(getContext()).userSex = null;
            BaseData.getInstance(getContext()).userNick = null;
            BaseData.getInstance(getContext()).userType = null;
            BaseData.getInstance(getContext()).telNo = null;
            BaseData.getInstance(getContext()).headImg = null;
            BaseData.getInstance(getContext()).isRealName = null;
            // Counters show "--" and all four order badges are hidden, since no order request is
            // sent without a token.
            numberHisText.setText("--");
            numberBrowseText.setText("--");
            waitePayLayout.setVisibility(View.GONE);
            waiteSendLayout.setVisibility(View.GONE);
            waiteReceiveLayout.setVisibility(View.GONE);
            waiteBindLayout.setVisibility(View.GONE);

        }

        // Runs for both states. An empty headImg uses the bundled head_pic.
        if (StringFormatUtil.isStringEmpty(BaseData.getInstance(getContext()).headImg)) {
            headImage.setImageResource(R.mipmap.head_pic);
        } else if (!getActivity().isDestroyed()) {
            Glide.with(getContext()).load(BaseData.getInstance(getContext()).headImg)
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.head_pic).into(headImage);
        }
    }


    //查询是否进行过实名认证
    private void requestHasReal() {
        // Reached from requestShop when the shop list is empty. It posts an empty form.
        FormBody.Builder params = new FormBody.Builder();
        HttpTool.getInstance(getContext()).post(HttpUrl.REQUEST_HAS_REAL, params, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean mIsToastError) {
                if (mIsToastError)
                    ToastUtil.showToast(getContext(), "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String body) {
                Log.e("查询用户是否有实名认证:", body);
                try {
                    JSONObject object = new JSONObject(body);
                    String result = object.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonObject = object.getJSONObject("data").getJSONObject("realNameInfo");
                        // These four getString calls make each key required: a missing one throws
                        // before anything is saved or opened. The whole realNameInfo object, not
                        // these locals, is what gets stored.
                        String isShop = jsonObject.getString("isShop");
                        String shopId = jsonObject.getString("shopId");
                        String shopName = jsonObject.getString("shopName");
                        String isRealName = jsonObject.getString("isRealName");
                        BaseCompanyData.getInstance(getContext()).saveCompanyData(jsonObject.toString());
                        // OperatorActivity starts only after the company record has been saved.
                        startActivity(new Intent(getContext(), OperatorActivity.class));
                    } else {
                        String title = object.optString("title");
                        ToastUtil.showToast(getContext(), title);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //查询商铺
    private void requestShop() {
        // Reached from switchButton or userSwitchLayout. It posts an empty form and reads
        // data.shopList.
        FormBody.Builder params = new FormBody.Builder();
        HttpTool.getInstance(getContext()).post(HttpUrl.REQUEST_SHOP, params, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean mIsToastError) {
                if (mIsToastError)
                    ToastUtil.showToast(getContext(), "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String body) {
                Log.e("查询商铺:", body);
                try {
                    JSONObject object = new JSONObject(body);
                    String result = object.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("shopList");
                        // Branches on the shop count. Zero asks requestHasReal, one saves that
                        // shop directly, and two or more let the user pick in selectShop.
                        if (jsonArray.length() == 0) {
                            requestHasReal();
                        } else if (jsonArray.length() == 1) {
                            shopBeenList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ShopBeen shopBeen = new ShopBeen();
                                JSONObject shopObject = jsonArray.getJSONObject(i);
                                shopBeen.shopName = shopObject.getString("shopName");
                                shopBeen.shopId = shopObject.getString("shopId");
                                shopBeenList.add(shopBeen);
                            }
                            // Builds the same four-key record that requestHasReal stores, with
                            // isShop and isRealName set to "Y".
                            JSONObject dataObject = new JSONObject();
                            dataObject.put("isShop", "Y");
                            dataObject.put("shopId", shopBeenList.get(0).shopId);
                            dataObject.put("shopName", shopBeenList.get(0).shopName);
                            dataObject.put("isRealName", "Y");
                            BaseCompanyData.getInstance(getContext()).saveCompanyData(dataObject.toString());
                            startActivity(new Intent(getContext(), OperatorActivity.class));
                        } else {
                            shopBeenList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ShopBeen shopBeen = new ShopBeen();
                                JSONObject shopObject = jsonArray.getJSONObject(i);
                                shopBeen.shopName = shopObject.getString("shopName");
                                shopBeen.shopId = shopObject.getString("shopId");
                                shopBeenList.add(shopBeen);
                            }
                            // The list is passed by reference, so the dialog's adapter and confirm
                            // button work on the same ShopBeen objects.
                            selectShop(shopBeenList);
                        }

                    } else {
                        String title = object.optString("title");
                        ToastUtil.showToast(getContext(), title);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //选择商铺
    private void selectShop(List<ShopBeen> shopBeenList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialog);
        View view = View.inflate(getContext(), R.layout.dialog_select_shop, null);
        builder.setView(view);
        // With back-key cancel and outside-touch cancel both turned off, the confirm button's
        // dismiss calls are the only way the dialog closes.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ListView listView = (ListView) view.findViewById(R.id.shop_list_view);
        Button button = (Button) view.findViewById(R.id.confrim_button);
        ShopAdapter adapter = new ShopAdapter(getContext());
        // The adapter gets the same list; the confirm handler later reads isCheck from these
        // entries.
        adapter.setData(shopBeenList);
        listView.setAdapter(adapter);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first entry with isCheck true is saved and the handler returns. With none
                // checked, the dialog closes and nothing is saved or opened.
                for (int i = 0; i < shopBeenList.size(); i++) {
                    if (shopBeenList.get(i).isCheck) {
                        try {
                            JSONObject dataObject = new JSONObject();
                            dataObject.put("isShop", "Y");
                            dataObject.put("shopId", shopBeenList.get(i).shopId);
                            dataObject.put("shopName", shopBeenList.get(i).shopName);
                            dataObject.put("isRealName", "Y");
                            BaseCompanyData.getInstance(getContext()).saveCompanyData(dataObject.toString());
                            startActivity(new Intent(getContext(), OperatorActivity.class));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                        return;
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Handles twenty ids through the listeners set by the injector. Each id leads to an activity
     * or a request below.
     */
    @OnClick({R.id.message_image, R.id.head_image, R.id.user_login_layout, R.id.user_login_text, R.id.switch_button, R.id.go_all_layout, R.id.wait_pay_layout, R.id.wait_send_layout, R.id.wait_receive_layout, R.id.wait_bind_layout, R.id.confrim_layout, R.id.user_community_layout, R.id.user_address_layout, R.id.user_setting_layout, R.id.user_help_layout, R.id.user_about_layout, R.id.user_switch_layout, R.id.history_layout, R.id.foot_layout, R.id.collection_layout})
    public void onViewClicked(View view) {
        // Continues only when ClickUtil.isFastClick() returns true, on top of the injector's
        // debouncing listener.
        if (!ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.message_image:
                // Opening messages hides the unread dot and passes the current list as a
                // Serializable extra.
                dotImage.setVisibility(View.GONE);
                Intent intent = new Intent(getContext(), MessageActivity.class);
                intent.putExtra("messageBeenArrayList", messageBeenArrayList);
                startActivity(intent);
                break;
            case R.id.head_image:
                // Without a token, the avatar opens login instead of the profile screen.
                if (HttpTool.hasToken()) {
                    startActivity(new Intent(getContext(), UserDataActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.user_login_text:
            case R.id.user_login_layout:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            // switchButton and userSwitchLayout both start the shop lookup.
            case R.id.switch_button:
                requestShop();
                break;
            case R.id.go_all_layout:
                // The position extra selects what OrderDetaileActivity opens on: 0 here, then 1 to
                // 5 for the pay, send, receive, bind and confirm entries below, in that order.
                Intent intent1 = new Intent(getContext(), OrderDetaileActivity.class);
                intent1.putExtra("position", 0);
                startActivity(intent1);
                break;
            case R.id.wait_pay_layout:
                Intent intent2 = new Intent(getContext(), OrderDetaileActivity.class);
                intent2.putExtra("position", 1);
                startActivity(intent2);
                break;
            case R.id.wait_send_layout:
                Intent intent3 = new Intent(getContext(), OrderDetaileActivity.class);
                intent3.putExtra("position", 2);
                startActivity(intent3);
                break;
            case R.id.wait_receive_layout:
                Intent intent4 = new Intent(getContext(), OrderDetaileActivity.class);
                intent4.putExtra("position", 3);
                startActivity(intent4);
                break;
            case R.id.wait_bind_layout:
                Intent intent5 = new Intent(getContext(), OrderDetaileActivity.class);
                intent5.putExtra("position", 4);
                startActivity(intent5);
                break;
            case R.id.confrim_layout:
                Intent intent6 = new Intent(getContext(), OrderDetaileActivity.class);
                intent6.putExtra("position", 5);
                startActivity(intent6);
                break;
            case R.id.user_address_layout:
                startActivity(new Intent(getContext(), UserAddressActivity.class));
                break;
            case R.id.user_setting_layout:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.user_help_layout:
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;
            case R.id.user_about_layout:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.user_switch_layout:
                requestShop();
                break;
            case R.id.history_layout:
                startActivity(new Intent(getContext(), HistoryActivity.class));
                break;
            case R.id.foot_layout:
                startActivity(new Intent(getContext(), FootActivity.class));
                break;
            case R.id.collection_layout:
                startActivity(new Intent(getContext(), CollectionActivity.class));
                break;
            default:
                break;
        }
    }
}
