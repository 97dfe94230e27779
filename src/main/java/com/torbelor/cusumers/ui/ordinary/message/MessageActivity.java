/*
 * Shows the message center list. It uses a list passed in the Intent when there is one, and
 * otherwise posts a request and parses the reply into MessageBeen entries. Either way, the list
 * size is stored in one of two preference files chosen by isPos, and setData then switches between
 * the list and an empty-state layout and attaches a new adapter. ButterKnife.inject must run
 * before getIntentData, and getIntentData before requestMessage, because setData uses the injected
 * views and a null list is what triggers the fetch.
 */
package com.torbelor.cusumers.ui.ordinary.message;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.message.adapter.MessageAdapter;
import com.torbelor.cusumers.ui.ordinary.message.been.MessageBeen;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseLoginTitleActivity {

    MessageAdapter messageAdapter;

    @InjectView(R.id.message_list)
    ListView messageList;
    @InjectView(R.id.white_layout)
    LinearLayout whiteLayout;

    /**
     * getIntentData replaces this list with the Intent extra, which can be null, and
     * requestMessage treats null as "fetch from the server".
     */
    ArrayList<MessageBeen> messageBeenArrayList = new ArrayList<>();

    /**
     * 为true时消息数量记录在messagePos中，否则记录在message中
     */
    boolean isPos = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Views must be injected before getIntentData, since getIntentData can call setData, which
        // uses them.
        ButterKnife.inject(this);
        getIntentData();
        requestMessage();
    }

    /**
     * 获取intent携带的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        // getParcelableArrayListExtra returns null when the extra is absent.
        messageBeenArrayList = intent.getParcelableArrayListExtra("messageBeenArrayList");
        isPos = intent.getBooleanExtra("isPos",false);
        // With no list passed in, this returns without saving a count or calling setData, and
        // leaves the work to requestMessage.
        if (messageBeenArrayList == null){
            return;
        }
        // The count goes to "messagePosSize" in "messagePos" or to "messageSize" in "message";
        // commit writes it synchronously.
        if (isPos){
            SharedPreferences.Editor ed = getSharedPreferences("messagePos", MODE_PRIVATE).edit();
            ed.putInt("messagePosSize",messageBeenArrayList.size());
            ed.commit();
        }else {
            SharedPreferences.Editor ed = getSharedPreferences("message", MODE_PRIVATE).edit();
            ed.putInt("messageSize",messageBeenArrayList.size());
            ed.commit();
        }
        setData();
    }

    /**
     * 请求获取消息内容
     */
    private void requestMessage() {
        // A request is made only when the Intent provided no list.
        if (messageBeenArrayList == null){
            // The list is allocated before the request, so onSuccess can clear it and fill it.
            messageBeenArrayList = new ArrayList<MessageBeen>();
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("msgArea", "01");
            builder.add("dictionariesdetailValue", "06");
            builder.add("dictionariesNo", "DIC00000032");
            HttpTool.getInstance(this).post(HttpUrl.REQUEST_MESSAGE, builder, new
                    HttpTool.onHttpCallBack() {
                        @Override
                        public void onFailure(IOException e, boolean isError) {
                            if (isError) {
                                ToastUtil.showToast(MessageActivity.this, "网络异常,请稍后再试");
                            }
                        }

                        @Override
                        public void onSuccess(String result) {
                            Log.e("获取消息数据:", result);
                            try {
                                // json解析获取消息内容
                                messageBeenArrayList.clear();
                                JSONObject jsonObject = new JSONObject(result);
                                // optString returns "" when "result" is missing, so such a reply
                                // shows the error title.
                                if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {// 参数正确返回正确值，
                                    JSONObject object = jsonObject.getJSONObject("data");
                                    JSONArray array = object.getJSONArray("messageList");
                                    // Each array element becomes one MessageBeen, and optString
                                    // gives "" for any field the element lacks.
                                    for (int i =0;i<array.length();i++){
                                        JSONObject object1 = array.getJSONObject(i);
                                        MessageBeen been = new MessageBeen();
                                        been.msgContent = object1.optString("msgContent");
                                        been.msgTitle = object1.optString("msgTitle");
                                        been.msgId = object1.optString("msgId");
                                        been.msgTime = object1.optString("msgTime");
                                        been.url = object1.optString("url");
                                        messageBeenArrayList.add(been);
                                    }
                                    // This uses the same count bookkeeping as getIntentData, so
                                    // the stored size always reflects the list that was shown.
                                    if (isPos){
                                        SharedPreferences.Editor ed = getSharedPreferences("messagePos", MODE_PRIVATE).edit();
                                        ed.putInt("messagePosSize",messageBeenArrayList.size());
                                        ed.commit();
                                    }else {
                                        SharedPreferences.Editor ed = getSharedPreferences("message", MODE_PRIVATE).edit();
                                        ed.putInt("messageSize",messageBeenArrayList.size());
                                        ed.commit();
                                    }
                                    // setData runs only after the whole array has been parsed.
                                    setData();
                                } else {// 否则提示错误信息
                                    String title = jsonObject.optString("title");
                                    ToastUtil.showToast(MessageActivity.this, title);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 设置数据到view
     */
    private void setData() {
        // An empty list hides the ListView and shows whiteLayout instead.
        if (messageBeenArrayList.size() > 0) {
            whiteLayout.setVisibility(View.GONE);
            messageList.setVisibility(View.VISIBLE);

        } else {
            whiteLayout.setVisibility(View.VISIBLE);
            messageList.setVisibility(View.GONE);
        }
        // A new adapter is built on every call instead of updating the existing one.
        messageAdapter = new MessageAdapter(this);
        messageAdapter.setData(messageBeenArrayList);
        messageList.setAdapter(messageAdapter);
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void onClickRight() {
        // The right-hand click is left to the base class.
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        setTitleMiddle(getString(R.string.message_center));
        setDefaultBack();
        // The right-hand title is set to an empty string.
        setTitleRight("");
    }
}
