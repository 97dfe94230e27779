/*
 * Shows a full-screen popup that slides up from the bottom of an Activity and offers three
 * choices: one opens BindNewLableActivity, one opens SelectProductActivity, and the third only
 * closes the popup. show darkens the status bar to the shadow color before displaying, and dismiss
 * resets it to transparent, so the two calls must stay paired for the status bar to return to
 * normal.
 */
package com.torbelor.cusumers.ui.pos.bind.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.bind.BindNewLableActivity;
import com.torbelor.cusumers.ui.pos.bind.SelectProductActivity;

public class SelectLablePop extends PopupWindow implements View.OnClickListener{

    Context mContext;
    Window win;
    public SelectLablePop(Activity context) {
        super(context);
        mContext = context;
        View view = View.inflate(context, R.layout.view_select_lable_data, null);
        // The host window's attributes are set to full width and height, and the popup copies
        // those MATCH_PARENT values so it covers the whole screen.
        win = context.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        setWidth(params.width);
        setHeight(params.height);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(view);
        // Focusable and outside-touchable, together with the background drawable, let a back press
        // or an outside tap close the popup through dismiss.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.anim_slide_begin_bottom);

        view.findViewById(R.id.select_photo_album).setOnClickListener(this);
        view.findViewById(R.id.select_photo_camera).setOnClickListener(this);
        view.findViewById(R.id.select_photo_cancle).setOnClickListener(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        // Every click, including the cancel view, which has no case of its own, ends in dismiss
        // after any chosen activity has been started.
        switch (v.getId()) {
            case R.id.select_photo_album:
                mContext.startActivity(new Intent(mContext, BindNewLableActivity.class));
                break;
            case R.id.select_photo_camera:
                mContext.startActivity(new Intent(mContext, SelectProductActivity.class));
                break;
        }
        dismiss();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void dismiss() {
        super.dismiss();
        win.setStatusBarColor(mContext.getResources().getColor(android.R.color.transparent));
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void show(View anchor) {
        // The isShowing check stops a second call from showing the popup again or recoloring the
        // status bar.
        if (!isShowing()) {
            win.setStatusBarColor(mContext.getResources().getColor(R.color.shadow));
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }
}
