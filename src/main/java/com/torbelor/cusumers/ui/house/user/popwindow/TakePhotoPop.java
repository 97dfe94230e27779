/*
 * Bottom-sliding popup that starts picture capture. The album view calls
 * TakePictureUtil.takePicture and the camera view calls TakePictureUtil.takeCamera with a path
 * from getCameraPath, both on the Activity passed to the constructor. A tap on any of the three
 * wired views then dismisses the popup. Size, background, focus and animation are set up the same
 * way as in SelectGenderPop.
 */
package com.torbelor.cusumers.ui.house.user.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.utils.picture.TakePictureUtil;

/**
 * 拍照、相册选择Popwindow
 */

public class TakePhotoPop extends PopupWindow implements View.OnClickListener {

    Context mContext;
    OnResultData onResultData;
    public TakePhotoPop(Activity context) {
        super(context);
        this.mContext =context;
        View take_photo_view = View.inflate(context, R.layout.view_take_photo, null);

        // The host activity's own window attributes are set to full size as a side effect, before
        // their width and height are copied to the popup.
        Window window = context.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        this.setWidth(lp.width);
        this.setHeight(lp.height);
        this.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.setContentView(take_photo_view);
        this.setFocusable(true);//获取焦点
        // Focus plus outside touch lets a tap outside the content or the back key close the popup.
        this.setOutsideTouchable(true);//设置popwindow外部可以点击

        //设置popWindow的显示和消失动画
        this.setAnimationStyle(R.style.anim_slide_begin_bottom);
        take_photo_view.findViewById(R.id.select_photo_album).setOnClickListener(this);
        take_photo_view.findViewById(R.id.select_photo_camera).setOnClickListener(this);
        take_photo_view.findViewById(R.id.select_photo_cancle).setOnClickListener(this);

    }

    public void setOnResultData(OnResultData onresult){
        onResultData=onresult;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.select_photo_album:
                // The cast holds because the only constructor takes an Activity.
                TakePictureUtil.takePicture((Activity) mContext);
                break;
            case R.id.select_photo_camera:
                // A camera path is fetched on each tap and handed to the capture call.
                TakePictureUtil.takeCamera((Activity) mContext, TakePictureUtil.getCameraPath());
                break;
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void show(View view) {
        // Checking isShowing avoids calling showAtLocation on a popup that is already visible.
        if (!this.isShowing()) {
            this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public interface OnResultData{
        void OnResult(String result);
    }
}
