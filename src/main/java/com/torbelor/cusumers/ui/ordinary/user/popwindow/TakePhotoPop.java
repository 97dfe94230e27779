/*
 * Full-screen bottom popup that starts a photo pick from the album or a camera capture on the host
 * activity through TakePictureUtil. Each of its three buttons dismisses the popup afterwards, and
 * cancel does nothing else. Showing sets the host status bar to the shadow colour, and dismissing
 * makes it transparent.
 */
package com.torbelor.cusumers.ui.ordinary.user.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.torbelor.cusumers.utils.picture.TakePictureUtil;

public class TakePhotoPop extends PopupWindow implements View.OnClickListener {


    Context mContext;
    Window win;

    public TakePhotoPop(Activity context) {
        super(context);
        mContext = context;
        View view = View.inflate(context, R.layout.view_take_photo, null);
        win = context.getWindow();
        // Matches the window to its parent and uses that size for the popup, so the sheet covers
        // the screen over a transparent background.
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
        switch (v.getId()) {
            case R.id.select_photo_album:
                // mContext holds the Activity given to the constructor, so this cast always
                // succeeds.
                TakePictureUtil.takePicture((Activity) mContext);
                break;

            case R.id.select_photo_camera:
                // The capture target path is taken from TakePictureUtil.getCameraPath at tap time.
                TakePictureUtil.takeCamera((Activity) mContext, TakePictureUtil.getCameraPath());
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
        // Unlike the area and gender popups, dismissing this one sets the status bar transparent
        // instead of white.
        win.setStatusBarColor(Color.TRANSPARENT);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void show(View view) {
        // Skipped while the popup is visible, so a repeated call neither reopens it nor changes
        // the status bar again.
        if (!isShowing()) {
            win.setStatusBarColor(mContext.getResources().getColor(R.color.shadow));
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public interface OnResultData {
        void OnResult(String data);
    }

}
