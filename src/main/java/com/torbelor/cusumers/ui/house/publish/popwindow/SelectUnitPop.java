/*
 * Shows a full-screen popup listing unit choices from the bottom of the screen and hands the
 * tapped choice back through the OnResultUnit callback. The constructor inflates the layout and
 * sets size, focus and slide animation. setData must be called before any pick works, because it
 * installs both the adapter and the item click handler. show places the popup only when it is not
 * already showing. Any touch on the root content view closes it.
 */
package com.torbelor.cusumers.ui.house.publish.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.publish.adapter.SelectUnitAdapter;
import com.torbelor.cusumers.ui.house.publish.been.UnitBeen;
import com.torbelor.cusumers.utils.ClickUtil;

import java.util.List;

public class SelectUnitPop extends PopupWindow implements View.OnClickListener {
    Context mContext;
    ListView productListView;
    OnResultUnit onResultUnit;
    List<UnitBeen> unitBeenList;


    public SelectUnitPop(Activity context) {
        super(context);
        mContext = context;
        View conentView = View.inflate(mContext, R.layout.view_unit_data, null);

        // Sets the host Activity window to match parent in both directions, then reuses those same
        // values as the popup size.
        Window window = context.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        this.setWidth(params.width);
        this.setHeight(params.height);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(conentView);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.anim_slide_begin_bottom);
        productListView = conentView.findViewById(R.id.product_data_list_view);

        // Any touch on the root view, including the first press, dismisses the popup; returning
        // false leaves the event unconsumed.
        conentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
    }

    public void setOnResultUnit(OnResultUnit onResultUnit) {
        this.onResultUnit = onResultUnit;
    }

    public void setData(List<UnitBeen> unitBeenList) {
        this.unitBeenList = unitBeenList;
        SelectUnitAdapter selectUnitAdapter = new SelectUnitAdapter(mContext);
        selectUnitAdapter.setData(unitBeenList);
        productListView.setAdapter(selectUnitAdapter);

        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pick goes ahead only when isFastClick returns true; a false result drops the
                // tap.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // position indexes the same list handed to the adapter, so the tapped row and the
                // returned entry match.
                UnitBeen unitBeen = unitBeenList.get(position);
                // With no callback set, the tap does nothing and the popup stays open.
                if (onResultUnit != null) {
                    onResultUnit.onResult(unitBeen);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public void dismiss() {
        super.dismiss();

    }

    public void show(View parent) {

        // Skips the call when already showing, so repeated show calls do not place the popup
        // twice.
        if (!isShowing()) {
            //设置插入位置
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    public interface OnResultUnit {
        void onResult(UnitBeen unitBeen);
    }

}
