/*
 * Bottom-sheet popup that walks through three levels of area choice using a single list. A tap
 * fills the first empty label among province, city and area. For the first two levels it reports
 * the tapped item with level code "2" or "3", and setData swaps the list contents for the next
 * round. The third tap reports the three names joined together and closes the popup. Showing
 * darkens the host status bar, and dismissing restores it and clears all three labels, so each
 * opening starts at the province level.
 */
package com.torbelor.cusumers.ui.ordinary.user.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.user.adapter.SelectAreaAdapter;
import com.torbelor.cusumers.ui.ordinary.user.been.AreaBeen;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.ScreenlUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;

import java.util.List;

public class SelectAreaPop extends PopupWindow implements View.OnClickListener {

    TextView provinceText;
    TextView cityText;
    TextView areaText;
    ListView areaListView;
    SelectAreaAdapter selectAreaAdapter;
    List<AreaBeen> areaBeenList;
    LinearLayout contentLayout;
    /**
     * The province item picked at the first level. It is resent with code "2" when the city label
     * is tapped. It is stored only when a listener is set.
     */
    AreaBeen areaBeen1;

    Context mContext;
    /**
     * The host activity's window, whose status bar colour show and dismiss change.
     */
    Window win;

    public SelectAreaPop(Activity context) {
        super(context);
        mContext = context;
        View view = View.inflate(context, R.layout.view_select_area, null);
        win = context.getWindow();
        WindowManager.LayoutParams attributes = win.getAttributes();
        // Sets the window attributes to match parent and reuses them as the popup's own size, so
        // the sheet covers the screen over a transparent background.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(attributes);
        setWidth(attributes.width);
        setHeight(attributes.height);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.anim_slide_begin_bottom);
        view.findViewById(R.id.back_image).setOnClickListener(this);

        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // The list panel takes half the real screen height, for example 960 px on a 1920 px
        // screen.
        layoutParams.height = ScreenlUtil.getRealHeight(mContext) / 2;
        contentLayout.setLayoutParams(layoutParams);

        provinceText = (TextView) view.findViewById(R.id.province_text);
        cityText = (TextView) view.findViewById(R.id.city_text);
        areaText = (TextView) view.findViewById(R.id.area_text);
        areaListView = (ListView) view.findViewById(R.id.area_list_view);


        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap is handled only when ClickUtil.isFastClick returns true; otherwise it is
                // ignored.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                AreaBeen areaBeen = areaBeenList.get(position);
                // The first empty label decides the level: an empty province means this tap is a
                // province pick, then city, then area.
                if (StringFormatUtil.isStringEmpty(provinceText.getText().toString())) {
                    provinceText.setText(areaBeen.areaName);
                    if (onResultData != null) {
                        areaBeen1 = areaBeen;
                        onResultData.OnResult("2", areaBeen);
                    }
                } else {
                    if (StringFormatUtil.isStringEmpty(cityText.getText().toString())) {
                        cityText.setText(areaBeen.areaName);
                        if (onResultData != null) {
                            onResultData.OnResult("3", areaBeen);
                        }

                    } else {
                        // Once all three labels are filled, further taps do nothing.
                        if (StringFormatUtil.isStringEmpty(areaText.getText().toString())) {
                            areaText.setText(areaBeen.areaName);
                            if (onResultData != null) {
                                String province = provinceText.getText().toString();
                                String city = cityText.getText().toString();
                                String area = areaText.getText().toString();
                                // Joins the names with no separator. dismiss then clears all three
                                // labels for the next opening.
                                onResultData.OnResultData(province + city + area);
                                dismiss();
                            }
                        }
                    }
                }
            }
        });

        cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing before a province is chosen.
                if (StringFormatUtil.isStringEmpty(provinceText.getText().toString())) {
                    return;
                }
                cityText.setText("");
                if (onResultData != null) {
                    // Clears only the city, then reports code "2" with the stored province so the
                    // city level is offered again.
                    onResultData.OnResult("2", areaBeen1);
                }
            }
        });

        provinceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to the first level and reports code "1" with no item.
                provinceText.setText("");
                cityText.setText("");
                if (onResultData != null) {
                    onResultData.OnResult("1", null);
                }
            }
        });
    }

    OnResultData onResultData;

    public void setOnResultData(OnResultData onResultData) {
        this.onResultData = onResultData;
    }

    /**
     * The first call creates and attaches the adapter, and later calls swap its data and notify
     * it, so one adapter serves every level. The stored list is what the tap handler indexes by
     * position.
     */
    public void setData(List<AreaBeen> areaBeenList) {
        this.areaBeenList = areaBeenList;
        if (selectAreaAdapter == null) {
            selectAreaAdapter = new SelectAreaAdapter(mContext);
            selectAreaAdapter.setData(areaBeenList);
            areaListView.setAdapter(selectAreaAdapter);
        } else {
            selectAreaAdapter.setData(areaBeenList);
            selectAreaAdapter.notifyDataSetChanged();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        // The switch has no cases, so a tap on any registered view, which here is only the back
        // image, simply dismisses.
        switch (v.getId()) {

        }
        dismiss();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void dismiss() {
        super.dismiss();
        // Restores the white status bar that show replaced with the shadow colour.
        win.setStatusBarColor(mContext.getResources().getColor(R.color.white));
        provinceText.setText("");
        cityText.setText("");
        areaText.setText("");
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void show(View view) {
        // Skipped while the popup is visible, so a second call neither reopens it nor changes the
        // status bar again.
        if (!isShowing()) {
            win.setStatusBarColor(mContext.getResources().getColor(R.color.shadow));
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * OnResult receives "1", "2" or "3" with the item that led to that level. OnResultData
     * receives the final joined names.
     */
    public interface OnResultData {
        void OnResult(String type, AreaBeen areaBeen);

        void OnResultData(String data);
    }

}
