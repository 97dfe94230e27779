/*
 * A full-screen popup that slides in from the bottom with two choice labels and a cancel view.
 * Clicking either choice passes that label's current text to the registered OnResultData, and
 * every click dismisses the popup. show tints the host activity's status bar with the shadow
 * color, and dismiss sets it back to transparent; both use the activity Window captured in the
 * constructor. These status bar calls need API 21.
 */
package com.torbelor.cusumers.ui.pos.staff.popwindow;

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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torbelor.cusumers.R;

public class SelectStaffPop extends PopupWindow implements View.OnClickListener{
    TextView textView1;
    TextView textView2;
    OnResultData onResultData ;
    Context mContext;
    Window win;
    public SelectStaffPop(Activity activity) {
        super (activity);
        mContext=activity;
        View view = View.inflate(activity, R.layout.view_select_staff, null);
        win=activity.getWindow();
        // The constructor writes MATCH_PARENT size into the host activity's window attributes as
        // well as the popup's.
        WindowManager.LayoutParams attributes = win.getAttributes();
        attributes.width=WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height=WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(attributes);
        this.setWidth (attributes.width);
        this.setHeight (attributes.height);
        // The alpha byte of 0x000000 is zero, so the background is fully transparent.
        this.setBackgroundDrawable (new ColorDrawable(0x000000));
        this.setContentView (view);
        this.setFocusable (true);
        this.setOutsideTouchable (true);
        this.setAnimationStyle (R.style.anim_slide_begin_bottom);
        textView1= (TextView) view.findViewById(R.id.select_photo_album);
        textView2= (TextView) view.findViewById(R.id.select_photo_camera);
        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        view.findViewById(R.id.select_photo_cancle).setOnClickListener(this);
    }

    public void setOnResultData(OnResultData onResultData) {
        this.onResultData = onResultData;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_photo_album:
                // With no listener registered, a choice click only dismisses.
                if(onResultData!=null){
                    onResultData.OnResult(textView1.getText().toString());
                }
                break;
            case R.id.select_photo_camera:
                if(onResultData!=null){
                    onResultData.OnResult(textView2.getText().toString());
                }
                break;
            // The cancel view lands here, so it dismisses without a callback.
            default:
                break;
        }
        dismiss();
    }

    @Override
    @RequiresApi(api =Build.VERSION_CODES.LOLLIPOP )
    public void dismiss() {
        super.dismiss();
        win.setStatusBarColor(Color.TRANSPARENT);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void show(View view) {
        // The guard stops a second call from recoloring the status bar or showing the popup again
        // while it is visible.
        if (!this.isShowing ()) {
            int color = mContext.getResources().getColor(R.color.shadow);
            win.setStatusBarColor(color);
            this.showAtLocation (view, Gravity.BOTTOM, 0, 0);
        }
    }
    public interface OnResultData{
        void OnResult(String str);
    }
}
