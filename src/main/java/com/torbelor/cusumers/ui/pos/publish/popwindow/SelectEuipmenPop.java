/*
 * A full-screen popup slides up from the bottom and lets the user flag several EuipmentBeen items
 * in a pull-to-refresh list. Each tap toggles an item's isSelect, and the confirm button gathers
 * the flagged items, hands them to OnResultSelect and closes. Refresh and load-more gestures are
 * only forwarded to OnResultLoad, and items reach the popup only through setData, which must run
 * before any tap or confirm. show and dismiss switch the host status bar between the shadow color
 * and white.
 */
package com.torbelor.cusumers.ui.pos.publish.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.home.been.EuipmentBeen;
import com.torbelor.cusumers.ui.pos.publish.adapter.SelectEuipmentAdapter;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.ScreenlUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.NoScrollListView;
import com.torbelor.cusumers.view.xrefreshview.CommonRefreshViewHeader;
import com.torbelor.cusumers.view.xrefreshview.HomeRefreshViewFooter;
import com.torbelor.cusumers.view.xrefreshview.XRefreshView;

import java.util.ArrayList;

public class SelectEuipmenPop extends PopupWindow implements View.OnClickListener {

    Context mContext;
    Window win;

    OnResultSelect onResultSelect;
    OnResultLoad onResultLoad;

    NoScrollListView euipMentListView;
    SelectEuipmentAdapter selectEuipmentAdapter;
    ArrayList<EuipmentBeen> euipmentBeenList;
    XRefreshView xRefreshView;
    Button confrimButton;
    RelativeLayout itemLayout;

    /**
     * The activity's window attributes are set to fill the screen, and its Window is kept for the
     * status bar changes in show and dismiss.
     */
    public SelectEuipmenPop(Activity activity) {
        super(activity);
        mContext = activity;
        View view = View.inflate(mContext, R.layout.view_select_euipment, null);
        WindowManager.LayoutParams params;
        win = activity.getWindow();
        params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.anim_slide_begin_bottom);
        initRefreshView(view);
        view.findViewById(R.id.back_image).setOnClickListener(this);
        view.findViewById(R.id.confrim_button).setOnClickListener(this);
        euipMentListView = view.findViewById(R.id.euipment_list_view);
        confrimButton = view.findViewById(R.id.confrim_button);
        itemLayout = view.findViewById(R.id.content_layout);
        confrimButton.setOnClickListener(this);
        // The cast needs the content layout's params to be RelativeLayout.LayoutParams; its height
        // becomes half the screen height, so 1920 px gives 960.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemLayout.getLayoutParams();
        layoutParams.height = ScreenlUtil.getScreenHeight(activity) / 2;
        itemLayout.setLayoutParams(layoutParams);
        euipMentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // A tap toggles isSelect, so tapping a selected item clears it again.
                // The flags are set on the caller's own list objects.
                euipmentBeenList.get(position).isSelect = !euipmentBeenList.get(position).isSelect;
                // The adapter is given the same list again and told to redraw so the changed flag
                // shows on screen.
                selectEuipmentAdapter.setData(euipmentBeenList);
                selectEuipmentAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initRefreshView(View view) {
        xRefreshView = view.findViewById(R.id.xfresh_view);
        // Both pull-down refresh and pull-up load more are turned on, with custom header and
        // footer views built from this popup's context.
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedTime(0);
        xRefreshView.setCustomHeaderView(new CommonRefreshViewHeader(mContext));
        xRefreshView.setCustomFooterView(new HomeRefreshViewFooter(mContext));
        // Each gesture is forwarded to the matching OnResultLoad method when a listener is set,
        // and is otherwise ignored.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                if (onResultLoad != null) {
                    onResultLoad.OnResultRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (onResultLoad != null) {
                    onResultLoad.OnResultLoadMore();
                }
            }
        });
    }

    /**
     * Registers the OnResultLoad listener that receives refresh and load-more gestures; the
     * selection result uses setOnResultSelect.
     */
    public void setOnResultData(OnResultLoad onResultLoad) {
        this.onResultLoad = onResultLoad;
    }

    public void setOnResultSelect(OnResultSelect onResultSelect) {
        this.onResultSelect = onResultSelect;
    }

    /**
     * Stores the list by reference and reuses one adapter across calls, reattaching it so that a
     * later call replaces the shown items.
     */
    public void setData(ArrayList<EuipmentBeen> euipmentBeen) {
        this.euipmentBeenList = euipmentBeen;
        if (selectEuipmentAdapter == null) {
            selectEuipmentAdapter = new SelectEuipmentAdapter(mContext);
        }
        selectEuipmentAdapter.setData(euipmentBeen);
        euipMentListView.setAdapter(selectEuipmentAdapter);
    }

    public XRefreshView getXRefreshView() {
        return xRefreshView;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                dismiss();
                break;
            case R.id.confrim_button:
                // With no OnResultSelect set, the confirm button does nothing and the popup stays
                // open.
                if (onResultSelect != null) {
                    ArrayList<EuipmentBeen> euipmentBeenArrayList = new ArrayList<>();
                    // Selected items are gathered in list order, so for items A, B and C with A
                    // and C flagged, the result is [A, C].
                    for (int i = 0; i < euipmentBeenList.size(); i++) {
                        EuipmentBeen euipmentBeen = euipmentBeenList.get(i);
                        if (euipmentBeen.isSelect) {
                            euipmentBeenArrayList.add(euipmentBeen);
                        }
                    }
                    // An empty selection shows a toast and returns without calling the listener or
                    // closing the popup.
                    if (euipmentBeenArrayList.size() == 0) {
                        ToastUtil.showToast(mContext, "请选择视频源");
                        return;
                    }
                    // The popup closes only after the listener has the selected items.
                    onResultSelect.OnResultData(euipmentBeenArrayList);
                    dismiss();
                }
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss so the status bar returns to white whether the back image,
        // confirm or a direct call closed the popup.
        win.setStatusBarColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * 从屏幕底部弹出
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void show(View parent) {
        // Skipped while already showing, so repeated calls neither reset the status bar nor show
        // the popup twice.
        if (!isShowing()) {
            win.setStatusBarColor(mContext.getResources().getColor(R.color.shadow));
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    public interface OnResultLoad {

        void OnResultRefresh();

        void OnResultLoadMore();
    }

    /**
     * Receives a new list holding only the flagged items; the items in it are the same objects
     * that were passed to setData.
     */
    public interface OnResultSelect {
        void OnResultData(ArrayList<EuipmentBeen> euipmentBeenArrayList);

    }
}
