/*
 * A full-screen popup slides up from the bottom with two lists of ProductClassBeen items, and
 * setData must run before any tap because both item listeners index into the lists it stores. A
 * product list tap reports the item through OnResultMainData and moves the isMainSelect mark to it
 * while the popup stays open. An area list tap reports through OnResultData and closes the popup.
 * show sets the host status bar to the shadow color and dismiss sets it to white.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.publish.adapter.SelectMainProductAdapter;
import com.torbelor.cusumers.ui.pos.publish.adapter.SelectProductAdapter;
import com.torbelor.cusumers.ui.pos.publish.been.ProductClassBeen;
import com.torbelor.cusumers.utils.ClickUtil;

import java.util.List;

public class SelectClassPop extends PopupWindow implements View.OnClickListener {

    LinearLayout contentLayout;
    Context mContext;
    Window win;

    ListView areaListView;
    ListView productListView;
    SelectProductAdapter selectProductAdapter;
    SelectMainProductAdapter selectMainProductAdapter;
    List<ProductClassBeen> productClassBeenList;
    List<ProductClassBeen> productClassBeenList1;
    OnResultData onResultData;
    OnResultMainData onResultMainData;

    /**
     * Takes an Activity because it resizes that activity's window attributes and keeps its Window
     * for later status bar changes.
     */
    public SelectClassPop(Activity activity) {
        super(activity);
        mContext = activity;
        View view = View.inflate(mContext, R.layout.view_select_product, null);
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
        view.findViewById(R.id.back_image).setOnClickListener(this);
        areaListView = view.findViewById(R.id.area_list_view);
        productListView = view.findViewById(R.id.product_list_view);

        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap is handled only when ClickUtil.isFastClick() returns true; otherwise it
                // is dropped before any callback runs.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Area list positions map to productClassBeenList1, the second list given to
                // setData, which is also the list handed to SelectProductAdapter.
                ProductClassBeen productClassBeen = productClassBeenList1.get(position);
                if (onResultData != null) {
                    onResultData.OnResult(productClassBeen);
                }
                // The popup closes after every handled area tap, whether or not a listener is set.
                dismiss();
            }
        });

        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Product list positions map to productClassBeenList, the first list passed to
                // setData.
                ProductClassBeen productClassBeen = productClassBeenList.get(position);
                if (onResultMainData != null) {
                    onResultMainData.OnResult(productClassBeen);
                }
                // Clearing every flag before marking the tapped item leaves exactly one item
                // marked; with item 1 marked, tapping item 3 leaves only item 3 true.
                for (int i = 0; i < productClassBeenList.size(); i++) {
                    ProductClassBeen productClassBeen1 = productClassBeenList.get(i);
                    if (productClassBeen1.isMainSelect) {
                        productClassBeenList.get(i).isMainSelect = false;
                    }
                }
                productClassBeen.isMainSelect = true;
            }
        });
    }

    public void setOnResultData(OnResultData onResultData) {
        this.onResultData = onResultData;
    }

    public void setOnResultMainData(OnResultMainData onResultMainData) {
        this.onResultMainData = onResultMainData;
    }

    /**
     * Builds fresh adapters on each call: the first list feeds the product list view, and the
     * second, with cannelBeen and id1, feeds the area list view.
     */
    public void setData(List<ProductClassBeen> productClassBeenList,
                        List<ProductClassBeen> productClassBeenList1, ProductClassBeen cannelBeen, String id1) {
        this.productClassBeenList = productClassBeenList;
        this.productClassBeenList1 = productClassBeenList1;
        selectMainProductAdapter = new SelectMainProductAdapter(mContext);
        selectMainProductAdapter.setData(productClassBeenList);
        productListView.setAdapter(selectMainProductAdapter);

        selectProductAdapter = new SelectProductAdapter(mContext);
        selectProductAdapter.setData(productClassBeenList1, cannelBeen, id1);
        areaListView.setAdapter(selectProductAdapter);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                dismiss();
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss so the status bar is set back to white once the popup is gone.
        win.setStatusBarColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * 从屏幕底部弹出
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void show(View parent) {
        // The isShowing guard keeps a second show call from recoloring the status bar or showing
        // the popup twice.
        if (!isShowing()) {
            win.setStatusBarColor(mContext.getResources().getColor(R.color.shadow));
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Receives the tapped area list item, just before the popup closes.
     */
    public interface OnResultData {
        void OnResult(ProductClassBeen productClassBeen);
    }

    /**
     * Receives the tapped product list item, before its isMainSelect flag is set.
     */
    public interface OnResultMainData {
        void OnResult(ProductClassBeen productClassBeen);
    }
}
