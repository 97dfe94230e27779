/*
 * Full-screen bottom popup with three buttons that reports a one-letter choice to an optional
 * listener. The album button sends "F", the camera button sends "M", and cancel sends nothing;
 * every tap then dismisses the popup. Showing sets the host status bar to the shadow colour, and
 * dismissing resets it to white.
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
import android.widget.PopupWindow;

import com.torbelor.cusumers.R;

public class SelectGenderPop extends PopupWindow implements View.OnClickListener {


    Context mContext;
    Window win;

    public SelectGenderPop(Activity context) {
        super(context);
        mContext = context;
        View view = View.inflate(context, R.layout.view_select_gender_photo, null);
        win = context.getWindow();
        // Forces the host window's attributes to match parent and copies them into the popup size,
        // so the sheet fills the screen over a transparent background.
        WindowManager.LayoutParams attributes = win.getAttributes();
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
        view.findViewById(R.id.select_photo_album).setOnClickListener(this);
        view.findViewById(R.id.select_photo_camera).setOnClickListener(this);
        view.findViewById(R.id.select_photo_cancle).setOnClickListener(this);
    }

    OnResultData onResultData;

    public void setOnResultData(OnResultData onResultData) {
        this.onResultData = onResultData;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        // With no listener set, the buttons still close the popup.
        switch (v.getId()) {
            case R.id.select_photo_album:
                if (onResultData != null) {
                    onResultData.OnResult("F");
                }
                break;

            case R.id.select_photo_camera:
                if (onResultData != null) {
                    onResultData.OnResult("M");
                }
                break;

            case R.id.select_photo_cancle:
                break;
        }
        dismiss();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes the shadow colour that show applied.
        win.setStatusBarColor(mContext.getResources().getColor(R.color.white));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void show(View view) {
        // Skipped while the popup is visible, so the status bar colour and position are applied
        // once per opening.
        if (!isShowing()) {
            win.setStatusBarColor(mContext.getResources().getColor(R.color.shadow));
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public interface OnResultData {
        void OnResult(String data);
    }

}
