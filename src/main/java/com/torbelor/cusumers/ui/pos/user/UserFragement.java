/*
 * Drives the account screen of the pos section: it inflates and binds the layout, makes the status
 * bar transparent with dark icons, and switches between a logged-in and a logged-out look based on
 * HttpTool.hasToken() and the cached profile in BaseData. When a token exists, requestOrderNumber
 * fills the four order-count badges and requestMessage refills messageBeenArrayList and decides
 * whether the unread dot shows. Both run from onCreateView and whenever the fragment is shown
 * again, and requestOrderNumber also runs from onResume. The network callbacks write into the
 * bound views, so those views must exist from ButterKnife.inject until ButterKnife.reset in
 * onDestroyView. All clicks arrive at onViewClicked, which opens an activity per view id and
 * passes the message list on to MessageActivity.
 */
package com.torbelor.cusumers.ui.pos.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torbelor.cusumers.ui.animation.OrdinaryActivity;
import com.torbelor.cusumers.ui.ordinary.login.LoginActivity;
import com.torbelor.cusumers.ui.ordinary.message.MessageActivity;
import com.torbelor.cusumers.ui.ordinary.message.been.MessageBeen;
import com.torbelor.cusumers.ui.ordinary.user.AboutActivity;
import com.torbelor.cusumers.ui.ordinary.user.CollectionActivity;
import com.torbelor.cusumers.ui.ordinary.user.FeedbackActivity;
import com.torbelor.cusumers.ui.ordinary.user.FootActivity;
import com.torbelor.cusumers.ui.ordinary.user.HistoryActivity;
import com.torbelor.cusumers.ui.ordinary.user.SettingActivity;
import com.torbelor.cusumers.ui.ordinary.user.UserAddressActivity;
import com.torbelor.cusumers.ui.ordinary.user.UserDataActivity;
import com.torbelor.cusumers.ui.pos.product.ProductActivity;
import com.torbelor.cusumers.ui.pos.staff.StaffActivity;
import com.torbelor.cusumers.ui.pos.webview.WebViewActivity;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the support-library Fragment, so getContext and getActivity return the host only while
 * attached, and the network callbacks use them to build toasts and intents.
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
  @InjectView(R.id.switch_button)
  Button switchButton;
  @InjectView(R.id.mediu_layout)
  RelativeLayout mediuLayout;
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
  @InjectView(R.id.dot_image)
  ImageView dotImage;
  @InjectView(R.id.user_report_layout)
  RelativeLayout userReportLayout;
  @InjectView(R.id.user_product_layout)
  RelativeLayout userProductLayout;
  /**
   * The waite_* layouts are badge containers hidden when their count is zero. They differ from the
   * clickable wait_* entries above, which open the order list.
   */
  @InjectView(R.id.waite_pay_layout)
  RelativeLayout waitePayLayout;
  @InjectView(R.id.waite_send_layout)
  RelativeLayout waiteSendLayout;
  @InjectView(R.id.waite_receive_layout)
  RelativeLayout waiteReceiveLayout;
  @InjectView(R.id.waite_bind_layout)
  RelativeLayout waiteBindLayout;
  @InjectView(R.id.user_staff_layout)
  RelativeLayout userStaffLayout;
  @InjectView(R.id.waite_pay_text)
  TextView waitePayText;
  @InjectView(R.id.waite_send_text)
  TextView waiteSendText;
  @InjectView(R.id.waite_receive_text)
  TextView waiteReceiveText;
  @InjectView(R.id.waite_bind_text)
  TextView waiteBindText;


  /**
   * Shared between requestMessage, which rebuilds it on each successful response, and the
   * message_image click, which passes it as an intent extra. Its size is also compared with the
   * stored count to drive dotImage.
   */
  ArrayList<MessageBeen> messageBeenArrayList = new ArrayList<>();


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself, and attaching here as well would add it twice.
    View view = inflater.inflate(getActivity().getResources().getLayout(R.layout.activity_pos_user_fragment), container, false);

    // Must come before anything that reads the view fields, including the callbacks of the
    // requests started a few lines below.
    ButterKnife.inject(this, view);

    //透明状态栏,深色图标
    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    // Each setSystemUiVisibility call replaces the whole flag set. So the call two lines down
    // decides the final state: light status bar with content laid out under it.
    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    // setStatusBarColor only takes effect while the window draws the system bar backgrounds, so
    // this flag comes before the transparent color.
    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    // Without a token, neither request is made and the badges and dot keep their current
    // visibility. onResume then hides the badges for the logged-out case.
    if (HttpTool.hasToken()) {
      requestMessage();
      requestOrderNumber();
    }
    return view;
  }

  /**
   * Posts a fixed pair of dictionary parameters, and on success opens WebViewActivity with
   * data.dictionariesdetailDesc as the "paramValue" extra. Only the user_report_layout click
   * triggers it. Any other result shows the server's "title" as a toast.
   */
  private void requestPort() {
    FormBody.Builder builder = new FormBody.Builder();
    builder.add("dictionariesdetailValue", "07");
    builder.add("dictionariesNo", "DIC00000032");
    HttpTool.getInstance(getContext()).post(HttpUrl.REQUEST_PORT, builder, new HttpTool.onHttpCallBack() {
      @Override
      public void onFailure(IOException e, boolean isShow) {
        // The toast appears only when HttpTool reports the failure as one to show, so silent
        // failures leave the screen unchanged.
        if (isShow) {
          ToastUtil.showToast(getContext(), "网络异常,请稍后再试");
        }
      }

      @Override
      public void onSuccess(String responseBody) {
        Log.e("获取报表:", responseBody);
        String title;
        try {
          JSONObject object = new JSONObject(responseBody);
          // optString returns an empty string for a missing "result", so a response without it
          // takes the else branch instead of throwing.
          if (object.optString("result").equals(CommonResult.RESULT_OK)) {
            JSONObject jsonObject = object.getJSONObject("data");
            String url = jsonObject.getString("dictionariesdetailDesc");
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("paramValue", url);
            startActivity(intent);
          } else {
            title = object.optString("title");
            ToastUtil.showToast(getContext(), title);

          }
        } catch (JSONException e1) {
          // A malformed body or a missing "data" object lands here and only prints the trace. No
          // page opens and no toast appears.
          e1.printStackTrace();
        }
      }
    });
  }


  /**
   * A fragment switched with hide and show gets no onResume, so this is where it refreshes counts
   * and messages each time it becomes visible again. The window belongs to the activity, which is
   * why the status-bar setup is applied again here.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      if (HttpTool.hasToken()) {
        requestMessage();
        requestOrderNumber();
      }
      getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
      getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    }
  }

  /**
   * Sends orderType and the current shopId from BaseCompanyData. The response's data.orderNum is
   * an array of {orderState, orderNum} pairs, and each recognised state updates one badge.
   */
  private void requestOrderNumber() {
    FormBody.Builder builder = new FormBody.Builder();
    builder.add("orderType", "03");
    builder.add("shopId", BaseCompanyData.getInstance(getContext()).shopId);
    HttpTool.getInstance(getContext()).post(HttpUrl.REQUEST_ORDER_POS_NUMBER, builder, new HttpTool.onHttpCallBack() {
      @Override
      public void onFailure(IOException e, boolean isShow) {
        if (isShow) {
          ToastUtil.showToast(getContext(), "网络异常,请稍后再试");
        }
      }

      @Override
      public void onSuccess(String responseBody) {
        Log.e("获取订单个数:", responseBody);
        String title;
        try {
          JSONObject object = new JSONObject(responseBody);
          if (object.optString("result").equals(CommonResult.RESULT_OK)) {
            JSONObject jsonObject = object.getJSONObject("data");
            JSONArray jsonArray = jsonObject.getJSONArray("orderNum");
            // A state missing from the array leaves its badge as it was. An orderState outside the
            // four cases matches no case and changes nothing.
            for (int i = 0; i < jsonArray.length(); i++) {
              JSONObject object1 = jsonArray.getJSONObject(i);
              String orderNum = object1.getString("orderNum");
              switch (object1.getString("orderState")) {
                //待付款
                case "01":
                  // orderNum arrives as a string. For example, "0" hides the container, "7" shows
                  // it with text "7", and "120" shows it with "99+", so the badge never shows more
                  // than two digits.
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
                // The cases are in the order 01, 03, 04, 02. Each state only touches its own
                // layout and text, so the order has no effect.
                case "03":
                  //待收货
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
                case "04":
                  //待绑定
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
                // State "02" drives the send badge. This pairing is the only link between the
                // state codes and waiteSendLayout.
                case "02":
                  //待发货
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
              }

            }


          } else {
            title = object.optString("title");
            ToastUtil.showToast(getContext(), title);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }

  //获取消息数据
  private void requestMessage() {
    // Posts a message area code plus a dictionary pair. The response's data.messageList is turned
    // into MessageBeen objects.
    FormBody.Builder builder = new FormBody.Builder();
    builder.add("msgArea", "03");
    builder.add("dictionariesdetailValue", "06");
    builder.add("dictionariesNo", "DIC00000032");
    HttpTool.getInstance(getContext()).post(HttpUrl.REQUEST_MESSAGE, builder, new HttpTool.onHttpCallBack() {
      @Override
      public void onFailure(IOException e, boolean isShow) {
        if (isShow) {
          ToastUtil.showToast(getContext(), "网络异常,请稍后再试");
        }
      }

      @Override
      public void onSuccess(String responseBody) {
        Log.e("获取消息数据:", responseBody);
        String title;
        try {
          JSONObject object = new JSONObject(responseBody);
          if (object.optString("result").equals(CommonResult.RESULT_OK)) {
            // Cleared before refilling, because the request runs from both onCreateView and
            // onHiddenChanged and would otherwise pile up duplicates.
            messageBeenArrayList.clear();
            JSONObject jsonObject = object.getJSONObject("data");
            //获取消息数据
            JSONArray jsonArray = jsonObject.getJSONArray("messageList");
            for (int i = 0; i < jsonArray.length(); i++) {
              JSONObject optionsonObject = jsonArray.getJSONObject(i);

              MessageBeen messageBeen = new MessageBeen();
              // optString turns missing keys into empty strings, so a partial message entry is
              // still added and not rejected.
              messageBeen.msgContent = optionsonObject.optString("msgContent");
              messageBeen.msgTitle = optionsonObject.optString("msgTitle");
              messageBeen.msgId = optionsonObject.optString("msgId");
              messageBeen.msgTime = optionsonObject.optString("msgTime");
              messageBeen.url = optionsonObject.optString("url");
              messageBeenArrayList.add(messageBeen);
            }
            //记录的消息数与当前消息数不一致时显示红点
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("messagePos", Context.MODE_PRIVATE);
            // Example: stored 5 with 7 messages fetched shows the dot, and stored 5 with 5 fetched
            // hides it. A stored 0 or an absent key (default 0) always hides it, however many
            // messages arrive.
            int size = sharedPreferences.getInt("messagePosSize", 0);
            if (size != 0) {
              if (size != messageBeenArrayList.size()) {
                dotImage.setVisibility(View.VISIBLE);
              } else {
                dotImage.setVisibility(View.GONE);
              }
            } else {
              dotImage.setVisibility(View.GONE);
            }
          } else {
            title = object.optString("title");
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
    // Pairs with ButterKnife.inject in onCreateView. Nulling the fields lets the old view tree be
    // released while the fragment instance itself lives on.
    ButterKnife.reset(this);
  }

  /**
   * Runs on every resume, including the return from LoginActivity, so the screen swaps between the
   * logged-out and logged-in layouts as soon as the token appears or disappears.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (!HttpTool.hasToken()) {
      userLoginLayout.setVisibility(View.VISIBLE);
      userMessageLayout.setVisibility(View.GONE);
      switchButton.setVisibility(View.GONE);
      userLayout.setVisibility(View.VISIBLE);
      userSwitchBootomLayout.setVisibility(View.GONE);

      // Clears the cached profile in the BaseData singleton when no token exists. headImg is among
      // them and is cleared before the head-image check at the end of this method reads it.
      BaseData.getInstance(getContext()).userId = null;
      BaseData.getInstance(getContext()).userBirthday = null;
      BaseData.getInstance(getContext()).userSex = null;
      BaseData.getInstance(getContext()).userNick = null;
      BaseData.getInstance(getContext()).userType = null;
      BaseData.getInstance(getContext()).telNo = null;
      BaseData.getInstance(getContext()).headImg = null;
      BaseData.getInstance(getContext()).isRealName = null;
      // No count request runs without a token, so the badges are hidden here. Otherwise they would
      // keep the last user's numbers.
      waitePayLayout.setVisibility(View.GONE);
      waiteSendLayout.setVisibility(View.GONE);
      waiteReceiveLayout.setVisibility(View.GONE);
      waiteBindLayout.setVisibility(View.GONE);
    } else {
      // The result arrives asynchronously, so the badges update after the layout switches below
      // have already been applied.
      requestOrderNumber();
      userLoginLayout.setVisibility(View.GONE);
      userMessageLayout.setVisibility(View.VISIBLE);
      switchButton.setVisibility(View.VISIBLE);
      userLayout.setVisibility(View.VISIBLE);
      userSwitchBootomLayout.setVisibility(View.VISIBLE);
      // Nicknames over 6 characters are cut. For example, "abcdefgh" becomes "abcdef...", and a
      // 6-character name is shown whole.
      if (StringFormatUtil.isStringEmpty(BaseData.getInstance(getContext()).userNick)) {
        nameText.setText("");
      } else if (BaseData.getInstance(getContext()).userNick.length() > 6) {
        nameText.setText(BaseData.getInstance(getContext()).userNick.substring(0, 6) + "...");
      } else {
        nameText.setText(BaseData.getInstance(getContext()).userNick);
      }
      if (StringFormatUtil.isStringEmpty(BaseData.getInstance(getContext()).telNo)) {
        telText.setText("");
      } else {
        // Masks the middle of the number by keeping the first 3 and everything from index 7 on.
        // For example, "12345678901" becomes "123****8901". It needs telNo to be at least 7
        // characters long.
        String tel = BaseData.getInstance(getContext()).telNo.substring(0, 3) + "****" + BaseData.getInstance(getContext()).telNo.substring(7, BaseData.getInstance(getContext()).telNo.length());
        telText.setText(tel);
      }

    }
    // Runs for both login states, so the avatar is reset or reloaded on every resume.
    if (StringFormatUtil.isStringEmpty(BaseData.getInstance(getContext()).headImg)) {
      headImage.setImageResource(R.mipmap.head_pic);
    } else {
      // Glide refuses to start a load for a destroyed activity, so the load is skipped in that
      // case.
      if (!getActivity().isDestroyed()) {
        // Both caches are bypassed so a changed avatar behind the same URL is fetched fresh on
        // each resume. On a load error the default head_pic is shown.
        Glide.with(getContext()).load(BaseData.getInstance(getContext()).headImg).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.head_pic).into(headImage);
      }
    }

  }


  /**
   * This id list must match the views given listeners in the view injector. An id listed here but
   * unhandled in the switch does nothing on click.
   */
  @OnClick({R.id.head_image, R.id.collection_layout, R.id.foot_layout, R.id.history_layout, R.id.user_report_layout, R.id.user_help_layout,
    R.id.confrim_layout,
    R.id.message_image, R.id.switch_button, R.id.go_all_layout, R.id.wait_pay_layout,
    R.id.wait_send_layout, R.id.wait_receive_layout, R.id.wait_bind_layout,
    R.id.user_address_layout, R.id.user_setting_layout, R.id.user_staff_layout, R.id.user_about_layout, R.id.user_switch_layout, R.id.user_product_layout, R.id.user_login_text,
    R.id.user_login_layout})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.head_image:
        startActivity(new Intent(getContext(), UserDataActivity.class));
        break;
      case R.id.collection_layout:
        startActivity(new Intent(getContext(), CollectionActivity.class));
        break;
      case R.id.foot_layout:
        startActivity(new Intent(getContext(), FootActivity.class));
        break;
      case R.id.history_layout:
        startActivity(new Intent(getContext(), HistoryActivity.class));
        break;
      case R.id.message_image:
        // Opening the message list counts as reading it, so the dot is hidden before the activity
        // starts. The current messageBeenArrayList travels as an extra.
        dotImage.setVisibility(View.GONE);
        Intent intent = new Intent(getContext(), MessageActivity.class);
        intent.putExtra("isPos", true);
        intent.putExtra("messageBeenArrayList", messageBeenArrayList);
        startActivity(intent);
        break;
      case R.id.switch_button:
        // org.json's put with a null value removes the key. The string saved is therefore "{}",
        // which clears the stored shop before switching to OrdinaryActivity.
        JSONObject object = new JSONObject();
        try {
          object.put("shopId", null);
          object.put("shopName", null);
          BaseCompanyData.getInstance(getContext()).saveCompanyData(object.toString());
        } catch (JSONException e) {
          e.printStackTrace();
        }
        startActivity(new Intent(getContext(), OrdinaryActivity.class));
        break;
      case R.id.user_report_layout:
        // Nothing opens right away. The web page starts only from requestPort's success callback.
        requestPort();
        break;
      case R.id.user_product_layout:
        Intent productIntent = new Intent(getContext(), ProductActivity.class);
        // The "isManager" flag is passed so ProductActivity can open in its manager mode for this
        // pos screen.
        productIntent.putExtra("isManager", true);
        startActivity(productIntent);
        break;
      case R.id.go_all_layout:
        // "position" selects the order list tab. 0 is all orders, and 1–5 match the entries below.
        Intent orderIntent = new Intent(getContext(), OrderPosDetaileActivity.class);
        orderIntent.putExtra("position", 0);
        orderIntent.putExtra("isPos", true);
        startActivity(orderIntent);
        break;
      case R.id.wait_pay_layout:
        // The positions 1 to 5 used by the wait_* and confrim entries line up with the tabs of
        // OrderPosDetaileActivity.
        Intent intent1 = new Intent(getContext(), OrderPosDetaileActivity.class);
        intent1.putExtra("position", 1);
        intent1.putExtra("isPos", true);
        startActivity(intent1);
        break;
      case R.id.wait_send_layout:
        Intent intent2 = new Intent(getContext(), OrderPosDetaileActivity.class);
        intent2.putExtra("position", 2);
        intent2.putExtra("isPos", true);
        startActivity(intent2);
        break;
      case R.id.wait_receive_layout:
        Intent intent3 = new Intent(getContext(), OrderPosDetaileActivity.class);
        intent3.putExtra("position", 3);
        intent3.putExtra("isPos", true);
        startActivity(intent3);
        break;
      case R.id.wait_bind_layout:
        Intent intent4 = new Intent(getContext(), OrderPosDetaileActivity.class);
        intent4.putExtra("position", 4);
        intent4.putExtra("isPos", true);
        startActivity(intent4);
        break;
      case R.id.confrim_layout:
        Intent intent5 = new Intent(getContext(), OrderPosDetaileActivity.class);
        intent5.putExtra("position", 5);
        intent5.putExtra("isPos", true);
        startActivity(intent5);
        break;
      case R.id.user_address_layout://地址
        startActivity(new Intent(getContext(), UserAddressActivity.class));
        break;
      case R.id.user_setting_layout:
        // The "isPos" extra is set here and on the order and message intents, so the opened
        // activities know they were launched from the pos section.
        Intent intent6 = new Intent(getContext(), SettingActivity.class);
        intent6.putExtra("isPos", true);
        startActivity(intent6);
        break;
      case R.id.user_help_layout:
        Intent intent7 = new Intent(getContext(), FeedbackActivity.class);
        // FeedbackActivity receives "isCompy" here in place of "isPos".
        intent7.putExtra("isCompy", true);
        startActivity(intent7);
        break;
      case R.id.user_about_layout:
        startActivity(new Intent(getContext(), AboutActivity.class));
        break;
      case R.id.user_switch_layout:
        // Same steps as the switch_button case: it saves "{}" as company data and opens
        // OrdinaryActivity.
        JSONObject object1 = new JSONObject();
        try {
          object1.put("shopId", null);
          object1.put("shopName", null);
          BaseCompanyData.getInstance(getContext()).saveCompanyData(object1.toString());
        } catch (JSONException e) {
          e.printStackTrace();
        }
        startActivity(new Intent(getContext(), OrdinaryActivity.class));
        break;
      case R.id.user_login_text:
      // Falls through from user_login_text, so both ids open LoginActivity. The token check in
      // onResume updates the screen when the user returns.
      case R.id.user_login_layout:
        startActivity(new Intent(getContext(), LoginActivity.class));
        break;
      case R.id.user_staff_layout:
        startActivity(new Intent(getContext(), StaffActivity.class));
        break;
    }
  }
}
