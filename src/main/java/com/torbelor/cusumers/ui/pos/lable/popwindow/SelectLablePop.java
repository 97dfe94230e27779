/*
 * Bottom popup that lists labels for the user to pick one and reports the pick through
 * OnResultData. The constructor sizes both the popup and the host window to fill the screen. It
 * also gives the popup a transparent background and a slide animation, and makes it focusable and
 * closable by an outside touch. setData must run before any item click, because the click handler
 * reads the list it stores. show tints the status bar with the shadow color, and dismiss sets it
 * back to white.
 */
package com.torbelor.cusumers.ui.pos.lable.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableBeen;
import com.torbelor.cusumers.ui.pos.lable.adapter.SelectLableAdapter;
import com.torbelor.cusumers.utils.ClickUtil;

import java.util.List;

public class SelectLablePop extends PopupWindow implements View.OnClickListener {
    Window win;
    Context mContext;
    ListView lableListView;
    List<LableBeen> lableBeenList;
    LinearLayout contentLayout;

    SelectLableAdapter selectLableAdapter;

    OnResultData onResultData;

    public SelectLablePop(Activity context) {
        super(context);
        mContext = context;

        View view = View.inflate(context, R.layout.view_select_lable, null);

        // Window of the host Activity, kept so that show and dismiss can change its status bar
        // color.
        win = context.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);

        this.setWidth(lp.width);
        this.setHeight(lp.height);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(view);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.anim_slide_begin_bottom);

        // The cancel text is the only view given this listener, so onClick just closes the popup.
        view.findViewById(R.id.cancel_text).setOnClickListener(this);

        lableListView = (ListView) view.findViewById(R.id.lable_list_view);
        lableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is handled only when ClickUtil.isFastClick returns true; otherwise the
                // click is ignored and the popup stays open.
                if (!ClickUtil.isFastClick()) {
                    return;
                }

                LableBeen lableBeen = lableBeenList.get(position);
                // The listener is optional; without one the popup still closes.
                if (onResultData != null) {
                    onResultData.OnResult(lableBeen);
                }
                dismiss();
            }
        });
    }

    public void setOnResultData(OnResultData onResultData) {
        this.onResultData = onResultData;
    }

    /**
     * @param lable 默认选中哪个
     */
    public void setData(List<LableBeen> lableBeenList, LableBeen lable) {
        // Creates a fresh adapter on each call, so the new list and preselection replace the
        // previous ones.
        this.lableBeenList = lableBeenList;
        selectLableAdapter = new SelectLableAdapter(mContext);
        selectLableAdapter.setData(lableBeenList, lable);
        lableListView.setAdapter(selectLableAdapter);
    }

    /**
     * setStatusBarColor needs API 21, which is why this method and the others that touch the
     * status bar carry the Lollipop annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        v.getId();
        dismiss();
    }

    /**
     * 隐藏popwindow
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void dismiss() {
        super.dismiss();
        win.setStatusBarColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * popwindow显示在底部
     *
     * @param view
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void show(View view) {
        // Calling show on a popup that is already visible does nothing.
        if (!isShowing()) {
            win.setStatusBarColor(mContext.getResources().getColor(R.color.shadow));
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public interface OnResultData {
        void OnResult(LableBeen lable);
    }


}
