/*
 * Lets the user pick an area from a server-provided list, with hot and locally stored history
 * entries, and returns the choice to the caller. `onCreate` reads the caller's city and binds
 * views, then posts for the area list and sets up the search box. On a successful response the
 * callback builds the grouped list adapter and the letter index. Typing filters that adapter's
 * list into a separate search list shown in place of the grouped content. Picking an entry from
 * either list goes through `onResult`, which reports the choice to the server and adds it to
 * history. It then finishes with `RESULT_OK`.
 */
package com.torbelor.cusumers.ui.ordinary.location;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.location.adapter.SearchLocationAdapter;
import com.torbelor.cusumers.ui.ordinary.location.adapter.SelectLocationAdapter;
import com.torbelor.cusumers.ui.ordinary.location.been.LocationBeen;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.PingYingUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.AlphaSearchView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择区域页面
 */

public class SelectLocationActivity extends BaseLoginTitleActivity implements SelectLocationAdapter.OnResultLocation {

    @InjectView(R.id.seach_image)
    ImageView seachImage;
    @InjectView(R.id.search_layout)
    RelativeLayout searchLayout;
    @InjectView(R.id.location_cycler_view)
    RecyclerView locationCyclerView;
    @InjectView(R.id.letter_view)
    AlphaSearchView letterView;
    @InjectView(R.id.delete_image)
    ImageView deleteImage;
    @InjectView(R.id.content_layout)
    RelativeLayout contentLayout;
    @InjectView(R.id.search_list_view)
    ListView searchListView;
    @InjectView(R.id.search_eidt)
    EditText searchEidt;
    @InjectView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Built only inside the area-list success callback; it stays null until then, which `goSearch`
     * checks for.
     */
    SelectLocationAdapter selectLocationAdapter;
    /**
     * Kept as a field so the letter-index callbacks can scroll the list it lays out.
     */
    LinearLayoutManager layoutManager;
    /**
     * Filled from the response's `areaList`; the same list object is handed to the grouped
     * adapter.
     */
    List<LocationBeen> locationBeenList = new ArrayList<>();
    List<LocationBeen> hotLocationList = new ArrayList<>();
    /**
     * Filled from the `locationList` JSON string that `onResult` stores in the `locationBeen`
     * preferences.
     */
    List<LocationBeen> historyArrayList = new ArrayList<>();

    SearchLocationAdapter searchLocationAdapter;
    /**
     * Read from the launching intent's `city` extra and passed to the grouped adapter once data
     * arrives; null if the caller sent none.
     */
    String city;
    /**
     * Shared by `goSearch`, which fills it, and the search list's item click, which indexes it
     * directly by row position.
     */
    List<LocationBeen> searchLocationBeenList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        // Runs before the request so `city` is already set when the success callback calls
        // `setCity`.
        getIntentData();
        // Must follow `setContentView` and come before `setData`, which uses the bound views
        // immediately.
        ButterKnife.inject(this);
        requestAreaData();
        setData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        city = intent.getStringExtra("city");
    }


    private void setData() {
        searchLocationAdapter = new SearchLocationAdapter(this);
        // Starts with no rows; real rows are passed in by `goSearch` once a keyword matches.
        searchLocationAdapter.setData(null);
        searchListView.setAdapter(searchLocationAdapter);
        searchEidt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text triggers a search on each edit. Clearing the text hides the
                // delete icon and search list and restores the grouped content.
                if (s.toString().length() > 0) {
                    deleteImage.setVisibility(View.VISIBLE);
                    goSearch(s.toString());
                } else {
                    deleteImage.setVisibility(View.GONE);
                    searchListView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click proceeds only when `ClickUtil.isFastClick()` returns true; otherwise
                // the tap is dropped.
                if (!ClickUtil.isFastClick()) return;
                // The position maps straight into `searchLocationBeenList` because that is the
                // list last given to the search adapter.
                LocationBeen locationBeen = searchLocationBeenList.get(position);
                onResult(locationBeen);
            }
        });

        //监听键盘
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Called on every global layout pass, so the cursor follows the keyboard
                        // each time the window is resized.
                        boolean isPanelShown = isKeyboardShown(rootView);
                        //键盘弹出时才显示光标
                        if (isPanelShown) {
                            searchEidt.setCursorVisible(true);
                        } else {
                            searchEidt.setCursorVisible(false);
                        }
                    }
                });
    }

    /**
     * 判断软键盘是否弹出
     */
    private boolean isKeyboardShown(View rootView) {
        // The threshold is in dp. It is multiplied by screen density below so the same physical
        // gap counts on any screen.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // The gap between the root's bottom and the visible frame's bottom is the part covered by
        // the keyboard. With density 3 the threshold is 300 px. A bottom of 2000 and a visible
        // bottom of 1200 give 800, so the keyboard counts as shown.
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }


    /**
     * Rebuilds searchLocationBeenList from the adapter's full list using three tests: the area
     * name contains the keyword, its pinyin contains the keyword, or the group letter in mName
     * equals the upper-cased keyword. Matches are copies, not the adapter's own entries. A row
     * that passes more than one test is added once.
     */
    private void goSearch(String keyWord) {
        // Cleared before the adapter check, so an early return still leaves an empty result list.
        searchLocationBeenList.clear();
        // Before the area response arrives there is nothing to search; the visibility of the lists
        // is left unchanged.
        if (selectLocationAdapter == null) return;
        List<LocationBeen> locationBeenArrayList = selectLocationAdapter.getList();
        for (int i = 0; i < locationBeenArrayList.size(); i++) {
            LocationBeen locationBeen = locationBeenArrayList.get(i);
            if (!StringFormatUtil.isStringEmpty(locationBeen.areaName)) {
                if (locationBeen.areaName.contains(keyWord)) {
                    LocationBeen location = new LocationBeen();
                    location.areaName = locationBeen.areaName;
                    location.areaUuid = locationBeen.areaUuid;
                    location.areaPcode = locationBeen.areaPcode;
                    location.areaCode = locationBeen.areaCode;
                    location.mName = locationBeen.mName;
                    location.mType = locationBeen.mType;
                    searchLocationBeenList.add(location);
                    continue;
                }
            }

            // Second test: the keyword is matched against the pinyin of the area name with a
            // case-sensitive `contains`, exactly as typed.
            if (!StringFormatUtil.isStringEmpty(locationBeen.areaName)) {
                String pingYing = PingYingUtil.getPingYin(locationBeen.areaName);
                if (pingYing.contains(keyWord)) {
                    LocationBeen location = new LocationBeen();
                    location.areaName = locationBeen.areaName;
                    location.areaUuid = locationBeen.areaUuid;
                    location.areaPcode = locationBeen.areaPcode;
                    location.areaCode = locationBeen.areaCode;
                    location.mName = locationBeen.mName;
                    location.mType = locationBeen.mType;
                    searchLocationBeenList.add(location);
                    continue;
                }

            }

            // 分组标题不参与首字母匹配
            if (!(locationBeen.mName.equals("当前") || locationBeen.mName.equals("历史") || locationBeen.mName.equals("热门") || locationBeen.mName.equals("港澳台") || locationBeen.mName.equals("国外"))) {
                // Only the letter test upper-cases, so typing "b" matches rows grouped under "B".
                String s = keyWord.toUpperCase();
                if (locationBeen.mName.equals(s)) {
                    LocationBeen location = new LocationBeen();
                    // A letter match with an empty area name adds nothing; the new object is
                    // discarded.
                    if (!StringFormatUtil.isStringEmpty(locationBeen.areaName)) {
                        location.areaName = locationBeen.areaName;
                        location.areaUuid = locationBeen.areaUuid;
                        location.areaPcode = locationBeen.areaPcode;
                        location.areaCode = locationBeen.areaCode;
                        location.mName = locationBeen.mName;
                        location.mType = locationBeen.mType;
                        searchLocationBeenList.add(location);
                    }
                }
            }

        }

        // The search list replaces the grouped content only when something matched. With no match
        // the grouped content stays visible while the text remains.
        if (searchLocationBeenList.size()>0) {
            searchListView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            searchLocationAdapter.setData(searchLocationBeenList);
            searchLocationAdapter.notifyDataSetChanged();
        } else {
            searchListView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public void onBackPressed() {
        // While search results are showing, back clears the search and restores the grouped list
        // instead of leaving. Clearing the text also runs the watcher's empty branch.
        if (searchListView.getVisibility() == View.VISIBLE) {
            searchListView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            deleteImage.setVisibility(View.GONE);
            searchEidt.setText("");
        } else finish();
    }

    private void requestAreaData() {
        FormBody.Builder builder = new FormBody.Builder();
        // The only form parameter sent is `areaGrade`.
        builder.add("areaGrade", "2");

        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_AREA_LIST, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetConnect) {
                // A toast appears only when `isNetConnect` is true; otherwise the failure is
                // silent and the list stays empty.
                if (isNetConnect) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String json) {
                Log.e("查询区域列表:", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String result = jsonObject.optString("result");
                    // Any other result shows the server's `title` text and builds no adapter.
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsonData.getJSONArray("areaList");
                        // Cleared so a repeated success does not duplicate rows.
                        locationBeenList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            LocationBeen locationBeen = new LocationBeen();
                            JSONObject object = jsonArray.getJSONObject(i);
                            // `getString` throws on a missing key, which jumps to the catch and
                            // skips building the adapter entirely.
                            locationBeen.areaCode = object.getString("areaCode");
                            locationBeen.areaPcode = object.getString("areaPcode");
                            locationBeen.areaName = object.getString("areaName");
                            locationBeen.areaUuid = object.getString("areaUuid");
                            locationBeenList.add(locationBeen);
                        }

                        //历史
                        SharedPreferences locationBeens = getSharedPreferences("locationBeen", MODE_PRIVATE);
                        // An empty string, the default, means no history was ever saved, and the
                        // parse is skipped.
                        String locationList = locationBeens.getString("locationList", "");


                        if (!StringFormatUtil.isStringEmpty(locationList)) {
                            JSONArray array = new JSONArray(locationList);
                            for (int i = 0; i < array.length(); i++) {
                                LocationBeen locationBeen = new LocationBeen();
                                JSONObject obj = array.getJSONObject(i);
                                locationBeen.areaCode = obj.getString("areaCode");
                                locationBeen.areaPcode = obj.getString("areaPcode");
                                locationBeen.areaName = obj.getString("areaName");
                                locationBeen.areaUuid = obj.getString("areaUuid");
                                historyArrayList.add(locationBeen);
                            }
                        }

                        //热门
                        hotLocationList.clear();
                        JSONArray array = jsonData.getJSONArray("hotArea");
                        for (int i = 0; i < array.length(); i++) {
                            LocationBeen locationBeen = new LocationBeen();
                            JSONObject object = array.getJSONObject(i);
                            locationBeen.areaCode = object.getString("areaCode");
                            locationBeen.areaPcode = object.getString("areaPcode");
                            locationBeen.areaName = object.getString("areaName");
                            locationBeen.areaUuid = object.getString("areaUuid");
                            hotLocationList.add(locationBeen);
                        }

                        // The adapter and index are created here, not in `onCreate`, because they
                        // need the parsed lists; `setData` must precede the other setters' use.
                        layoutManager = new LinearLayoutManager(SelectLocationActivity.this);
                        selectLocationAdapter = new SelectLocationAdapter(SelectLocationActivity.this);
                        selectLocationAdapter.setData(locationBeenList);
                        selectLocationAdapter.setCity(city);
                        selectLocationAdapter.setHistory(historyArrayList);
                        selectLocationAdapter.setHot(hotLocationList);
                        selectLocationAdapter.setOnResultLocation(SelectLocationActivity.this);
                        locationCyclerView.setLayoutManager(layoutManager);
                        locationCyclerView.addItemDecoration(new DividerItemDecoration(SelectLocationActivity.this, DividerItemDecoration.VERTICAL));
                        locationCyclerView.setAdapter(selectLocationAdapter);
                        letterView.setOnAlphaClickListener(new AlphaSearchView.OnAlphaClickListener() {
                            @Override
                            public void onClick(String name) {
                                // An offset of 0 puts the row returned by `getScrollPosition` at
                                // the very top of the list.
                                layoutManager.scrollToPositionWithOffset(selectLocationAdapter.getScrollPosition(name), 0);
                            }

                            @Override
                            public void onClick(Character character) {
                                layoutManager.scrollToPositionWithOffset(selectLocationAdapter.getScrollPosition(character.toString()), 0);
                            }
                        });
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

    @Override
    public void onClickLeft() {
        // Unlike `onBackPressed`, this branch hides the results without clearing the search text
        // or the delete icon.
        if (searchListView.getVisibility() == View.VISIBLE) {
            searchListView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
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
        setTitleMiddle(getResources().getString(R.string.request_location));
        setDefaultBack();
        // Sets the right title to an empty string, so no right-side title text is shown.
        setTitleRight("");
    }

    @OnClick(R.id.delete_image)
    public void onViewClicked(View view) {
        // Only the delete icon is routed here; clearing the text lets the watcher restore the
        // grouped content.
        switch (view.getId()) {
            case R.id.delete_image:
                searchEidt.setText("");
                break;
        }
    }

    @Override
    public void onResult(LocationBeen locationBeen) {
        //调用接口修改次数
        update(locationBeen);
        SharedPreferences locationBeens = getSharedPreferences("locationBeen", MODE_PRIVATE);
        SharedPreferences.Editor editor = locationBeens.edit();
        JSONObject object = new JSONObject();

        try {
            object.put("areaPcode", locationBeen.areaPcode);
            object.put("areaCode", locationBeen.areaCode);
            object.put("areaName", locationBeen.areaName);
            object.put("areaUuid", locationBeen.areaUuid);
            // History is one JSON array string. The first pick creates it, and later picks are
            // appended only when `check` finds no entry with the same `areaUuid`.
            String locationList = locationBeens.getString("locationList", "");
            if (StringFormatUtil.isStringEmpty(locationList)) {
                JSONArray array = new JSONArray();
                array.put(object);
                editor.putString("locationList", array.toString());
                // `commit` writes synchronously, so the history is saved before `finish` runs.
                editor.commit();
            } else {
                JSONArray array = new JSONArray(locationList);
                if (check(array, locationBeen.areaUuid)) {
                    array.put(object);
                    editor.putString("locationList", array.toString());
                    editor.commit();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Intent mIntent = new Intent();
        // `putExtra` takes the object itself here, so `LocationBeen` must be `Serializable` or
        // `Parcelable` for this overload to compile.
        mIntent.putExtra("locationBeen", locationBeen);
        // 设置结果，并进行传送
        this.setResult(RESULT_OK, mIntent);
        finish();


    }

    private void update(LocationBeen locationBeen) {
        FormBody.Builder builder = new FormBody.Builder();
        // Only the chosen area's `areaUuid` is sent.
        builder.add("areaUuid", locationBeen.areaUuid);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.UPDATE_AREA, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetConnet) {
                if (isNetConnet) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String json) {
                Log.e("修改区域选中次数:", json);
                try {
                    JSONObject object = new JSONObject(json);
                    // Success is silent; any other result shows the server's `title`.
                    if (!object.optString("result").equals(CommonResult.RESULT_OK)) {
                        String reason = object.optString("title");
                        ToastUtil.showToast(getApplicationContext(), reason);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * false 已存在  true 能添加
     */
    private boolean check(JSONArray jsonArray, String uuid) {
        // Starts as true, so an empty array allows adding. It turns false at the first entry whose
        // `areaUuid` equals `uuid`.
        boolean check = true;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);
                if (uuid.equals(object.getString("areaUuid"))) {
                    check = false;
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return check;
    }
}
