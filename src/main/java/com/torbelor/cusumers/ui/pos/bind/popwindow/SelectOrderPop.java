/*
 * Presents a list of order numbers in a full-screen popup that slides up from the bottom and
 * passes the chosen order back to the caller. setData builds an OrderNumberAdapter over the list
 * and registers this popup as its result listener. When a row reports an order, OnResult forwards
 * the order number and order data to the OnResultOrder listener and closes the popup. show darkens
 * the status bar, and dismiss sets it to white.
 */
package com.torbelor.cusumers.ui.pos.bind.popwindow;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderDataBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderNumberBeen;
import com.torbelor.cusumers.ui.pos.bind.adapter.OrderNumberAdapter;

import java.util.List;

public class SelectOrderPop extends PopupWindow implements View.OnClickListener, OrderNumberAdapter.OnResultOrder {

    Context mContext;
    Window win;
    ListView areaListView;
    /**
     * Receives the selection. It is set through setOnResultOrder and should be set before the user
     * picks a row.
     */
    OnResultOrder onResultOrder;
    LinearLayout contentLayout;
    OrderNumberAdapter orderNumberAdapter;
    List<OrderNumberBeen> orderNumberBeenList;

    @Override
    public void OnResult(OrderNumberBeen orderNumberBeen, OrderDataBeen orderDataBeen) {
        // Without a registered listener the selection is ignored and the popup stays open. With
        // one, the listener runs first and the popup is dismissed after it.
        if (onResultOrder != null) {
            onResultOrder.OnResult(orderNumberBeen, orderDataBeen);
            dismiss();
        }
    }

    public interface OnResultOrder {
        void OnResult(OrderNumberBeen orderNumberBeen, OrderDataBeen orderDataBeen);
    }

    public void setOnResultOrder(OnResultOrder onResultOrder) {
        this.onResultOrder = onResultOrder;
    }

    public SelectOrderPop(Activity context) {
        super(context);
        mContext = context;
        View view = View.inflate(context, R.layout.view_select_order, null);
        win = context.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        setWidth(params.width);
        setHeight(params.height);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.anim_slide_begin_bottom);
        view.findViewById(R.id.back_image).setOnClickListener(this);
        areaListView = view.findViewById(R.id.area_list_view);

    }

    /**
     * Each call replaces the adapter with a new one, so it can be called again with a new list. It
     * must run before show, or the list view has no adapter and shows nothing.
     */
    public void setData(List<OrderNumberBeen> orderNumberBeenList) {
        this.orderNumberBeenList = orderNumberBeenList;
        orderNumberAdapter = new OrderNumberAdapter(mContext);
        orderNumberAdapter.setData(orderNumberBeenList);
        orderNumberAdapter.setOnResultOrder(this);
        areaListView.setAdapter(orderNumberAdapter);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        // The back image has no action of its own; every click on a registered view ends in
        // dismiss.
        switch (v.getId()) {
            case R.id.back_image:

                break;
        }
        dismiss();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void dismiss() {
        // The status bar is restored to white here, while SelectLablePop restores it to
        // transparent.
        super.dismiss();
        win.setStatusBarColor(mContext.getResources().getColor(R.color.white));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void show(View anchor) {
        if (!isShowing()) {
            win.setStatusBarColor(mContext.getResources().getColor(R.color.shadow));
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

}
