/*
 * A custom view that lets the user pick a label type from a list fetched from the server and set
 * how many of it to take. Tapping the select area posts a request, parses the "labelType" and
 * "playLabel" arrays into LableBeen objects with their file and model lists, and shows them in a
 * SelectLablePop. The chosen entry becomes lableBeen1: it is displayed, its quantity is reset to
 * 1, and it is stored in the map under the index given by setData. The minus and plus buttons and
 * the number field keep lableBeen1.count in step with the shown quantity. setData should run
 * before a selection is made, or the entry goes into this view's own map at index 0.
 */
package com.torbelor.cusumers.ui.pos.lable.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableBeen;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableFileBeen;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableModelBeen;
import com.torbelor.cusumers.ui.pos.lable.popwindow.SelectLablePop;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several instances can write into one caller-owned map when each is given its own index through
 * setData.
 */
public class SelectLableLayout extends RelativeLayout {

    /**
     * Later cast to Activity to build the popup and to check whether the screen is destroyed, so
     * the view needs an Activity context.
     */
    Context mContext;

    RelativeLayout selectLayout;
    TextView selectNameText;
    ImageView headImage;
    TextView nameText;
    TextView priceText;
    Button reduceButton;
    Button plusButton;
    EditText numberEdit;
    LinearLayout contentLayout;

    /**
     * Holds the "labelType" entries followed by the "playLabel" entries; it is rebuilt on each
     * successful response and handed to the popup.
     */
    List<LableBeen> lableBeenList = new ArrayList<>();
    SelectLablePop selectLablePop;
    /**
     * Current selection, assigned by the popup's result callback; the quantity handlers write
     * their count into it.
     */
    public LableBeen lableBeen1;
    /**
     * Starts as this view's own map and is replaced by the caller's map in setData; a selection is
     * put under position.
     */
    Map<Integer,LableBeen> map = new HashMap<>();
    int position = 0;

    public SelectLableLayout(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public SelectLableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public SelectLableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated children directly inside this layout.
        View inflate = inflate(getContext(), R.layout.item_select_lable, this);
        selectLayout = inflate.findViewById(R.id.select_lable_layout);
        selectNameText = inflate.findViewById(R.id.select_name_text);
        headImage = inflate.findViewById(R.id.head_image);
        nameText = inflate.findViewById(R.id.name_text);
        priceText = inflate.findViewById(R.id.money_text);
        reduceButton = inflate.findViewById(R.id.reduce_button);
        plusButton = inflate.findViewById(R.id.plus_button);
        numberEdit = inflate.findViewById(R.id.number_edit);
        contentLayout = inflate.findViewById(R.id.conent_layout);
        // Setting "1" here also fires the text watcher below, so the selected label's count
        // returns to 1 as well.
        numberEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reset the quantity whenever the field loses focus
                if (!hasFocus) {
                    numberEdit.setText("1");
                }
            }
        });

        selectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLable(v);
            }
        });
        reduceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is filled with "1" first so the parse below has a number; from
                // empty the result is 1, which then stays unchanged.
                if (StringFormatUtil.isStringEmpty(numberEdit.getText().toString().trim())) numberEdit.setText("1");
                int number = Integer.valueOf(numberEdit.getText().toString().trim());
                // The quantity never goes below 1: at 1 the click does nothing, while at 3 the
                // field becomes 2 and the count becomes 2.
                if (number > 1) {
                    number--;
                    numberEdit.setText(number + "");
                    double price = Double.valueOf(lableBeen1.labelTypePrice);
                    // setText has already fired the watcher, which set the same count; this line
                    // stores it again.
                    lableBeen1.count = number;

                }

            }
        });
        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringFormatUtil.isStringEmpty(numberEdit.getText().toString().trim())) numberEdit.setText("1");
                int number = Integer.valueOf(numberEdit.getText().toString().trim());
                // No upper limit is applied; a quantity of 5 becomes 6.
                number++;
                numberEdit.setText(number + "");
                double price = Double.valueOf(lableBeen1.labelTypePrice);
                lableBeen1.count = number;
            }
        });
        // Keeps the count in step with whatever the field holds, whether typed or set by the
        // buttons or other code.
        numberEdit.addTextChangedListener(new TextWatcher() {
            String content;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringFormatUtil.isStringEmpty(s.toString())) {

                    // An empty field counts as 1 while the field itself stays empty;
                    // setDefalutData fills in the text later.
                    lableBeen1.count = 1;
                } else {
                    // The typed text is parsed as a whole number and stored as the count.
                    int number = Integer.valueOf(s.toString());
                    double price = Double.valueOf(lableBeen1.labelTypePrice);
                    lableBeen1.count = Integer.valueOf(s.toString());

                }
            }
        });
    }

    private void requestLable(View v) {
        FormBody.Builder builder = new FormBody.Builder();
        // The same fixed area code is sent on every request.
        builder.add("labelTypeArea", "03");
        // The callbacks update views, and a failure only shows a toast when it is reported as a
        // network error.
        HttpTool.getInstance(getContext()).post(HttpUrl.REQUEST_LABLE, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetworkError) {
                if (isNetworkError) {
                    ToastUtil.showToast(getContext(), "网络异常,请稍后再试");
                }

            }

            @Override
            public void onSuccess(String response) {
                Log.e("获取标签类别:", response);
                try {
                    JSONObject object = new JSONObject(response);
                    String result = object.optString("result");
                    // Any other result shows the server's "title" text as a toast, and no popup
                    // appears.
                    if (result.equals(CommonResult.RESULT_OK)) {
                        // Clearing first means repeated taps replace the list rather than append
                        // duplicates.
                        lableBeenList.clear();
                        JSONObject jsonObject = object.getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("labelType");
                        // Type fields use optString, which gives "" when a key is absent, but the
                        // file and model entries use getString and getJSONArray, which throw. A
                        // throw ends parsing at the catch below, leaving only the entries added so
                        // far and showing no popup.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            LableBeen lableBeen = new LableBeen();
                            lableBeen.labelTypeImg = jsonObject1.optString("labelTypeImg");
                            lableBeen.labelTypeId = jsonObject1.optString("labelTypeId");
                            lableBeen.labelTypeIcon = jsonObject1.optString("labelTypeIcon");
                            lableBeen.sortNumber = jsonObject1.optString("sortNumber");
                            lableBeen.isPlay = jsonObject1.optString("isPlay");
                            lableBeen.isMore = jsonObject1.optString("isMore");
                            lableBeen.labelTypeName = jsonObject1.optString("labelTypeName");
                            lableBeen.labelTypePrice = jsonObject1.optString("labelTypePrice");

                            JSONArray jsonArray1 = jsonObject1.getJSONArray("labelFile");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                LableFileBeen lableFileBeen = new LableFileBeen();
                                lableFileBeen.imgWidth = jsonObject2.getString("imgWidth");
                                lableFileBeen.labelFileType = jsonObject2.getString("labelFileType");
                                lableFileBeen.labelFileUrl = jsonObject2.getString("labelFileUrl");
                                lableFileBeen.imgHeight = jsonObject2.getString("imgHeight");
                                lableFileBeen.labelFileId = jsonObject2.getString("labelFileId");
                                lableBeen.lableFileBeenList.add(lableFileBeen);

                            }


                            JSONArray jsonArray2 = jsonObject1.getJSONArray("labelModel");
                            for (int k = 0; k < jsonArray2.length(); k++) {
                                JSONObject jsonObject2 = jsonArray2.getJSONObject(k);
                                LableModelBeen lableModelBeen = new LableModelBeen();
                                lableModelBeen.labelModelSize = jsonObject2.getString("labelModelSize");
                                lableModelBeen.labelModelName = jsonObject2.getString("labelModelName");
                                lableModelBeen.labelModelType = jsonObject2.getString("labelModelType");
                                lableModelBeen.labelModelId = jsonObject2.getString("labelModelId");
                                lableBeen.lableModelBeenList.add(lableModelBeen);

                            }
                            lableBeenList.add(lableBeen);

                        }
                        // Parsed the same way as "labelType" and appended after those entries;
                        // with 3 types and 2 play labels the list has 5 entries, and the play
                        // labels sit at indices 3 and 4.
                        JSONArray playLabel = jsonObject.getJSONArray("playLabel");
                        for (int i = 0; i < playLabel.length(); i++) {

                            JSONObject jsonObject1 = playLabel.getJSONObject(i);
                            LableBeen lableBeen = new LableBeen();
                            lableBeen.labelTypeImg = jsonObject1.optString("labelTypeImg");
                            lableBeen.labelTypeId = jsonObject1.optString("labelTypeId");
                            lableBeen.labelTypeIcon = jsonObject1.optString("labelTypeIcon");
                            lableBeen.sortNumber = jsonObject1.optString("sortNumber");
                            lableBeen.isPlay = jsonObject1.optString("isPlay");
                            lableBeen.isMore = jsonObject1.optString("isMore");
                            lableBeen.labelTypeName = jsonObject1.optString("labelTypeName");
                            lableBeen.labelTypePrice = jsonObject1.optString("labelTypePrice");

                            JSONArray jsonArray1 = jsonObject1.getJSONArray("labelFile");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                LableFileBeen lableFileBeen = new LableFileBeen();
                                lableFileBeen.imgWidth = jsonObject2.getString("imgWidth");
                                lableFileBeen.labelFileType = jsonObject2.getString("labelFileType");
                                lableFileBeen.labelFileUrl = jsonObject2.getString("labelFileUrl");
                                lableFileBeen.imgHeight = jsonObject2.getString("imgHeight");
                                lableFileBeen.labelFileId = jsonObject2.getString("labelFileId");
                                lableBeen.lableFileBeenList.add(lableFileBeen);

                            }
                            JSONArray jsonArray2 = jsonObject1.getJSONArray("labelModel");
                            for (int j = 0; j < jsonArray2.length(); j++) {
                                JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
                                LableModelBeen lableModelBeen = new LableModelBeen();
                                lableModelBeen.labelModelSize = jsonObject2.getString("labelModelSize");
                                lableModelBeen.labelModelName = jsonObject2.getString("labelModelName");
                                lableModelBeen.labelModelType = jsonObject2.getString("labelModelType");
                                lableModelBeen.labelModelId = jsonObject2.getString("labelModelId");
                                lableBeen.lableModelBeenList.add(lableModelBeen);
                            }
                            lableBeenList.add(lableBeen);
                        }

                        // The popup is built once and reused, while its data and result listener
                        // are set again on every successful response.
                        if (selectLablePop == null) {
                            selectLablePop = new SelectLablePop((Activity) mContext);
                        }
                        // The current selection is passed along with the list.
                        selectLablePop.setData(lableBeenList, lableBeen1);
                        selectLablePop.setOnResultData(new SelectLablePop.OnResultData() {
                            @Override
                            public void OnResult(LableBeen lableBeen) {
                                lableBeen1 = lableBeen;
                                selectNameText.setText(lableBeen1.labelTypeName);

                                contentLayout.setVisibility(View.VISIBLE);
                                // The image load is skipped once the Activity is destroyed, but
                                // the text fields below are still updated.
                                if (!((Activity) mContext).isDestroyed())
                                    Glide.with(mContext).load(lableBeen1.labelTypeImg).into(headImage);
                                nameText.setText(lableBeen1.labelTypeName);
                                priceText.setText("￥" + lableBeen1.labelTypePrice);
                                // This fires the text watcher, so the new label's count starts at
                                // 1.
                                numberEdit.setText("1");
                                // Replaces any earlier selection stored under the same index.
                                map.put(position,lableBeen1);
                            }
                        });
                        // The popup is anchored to the view that was tapped.
                        selectLablePop.show(v);
                    } else {
                        String title = object.optString("title");
                        ToastUtil.showToast(getContext(), title);
                    }


                } catch (JSONException e) {
                    // A parse failure is only printed; the user sees no message.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Fills an empty quantity field with "1"; the watcher then sets the count to 1 too.
     */
    public void setDefalutData() {
        if (StringFormatUtil.isStringEmpty(numberEdit.getText().toString())) {
            numberEdit.setText("1");
        }
    }

    /**
     * Keeps the caller's map itself, not a copy, so later selections show up directly in the
     * caller's map under this index.
     */
    public void setData(Map<Integer,LableBeen> map,int position) {
        this.map = map;
        this.position = position;
    }
}
