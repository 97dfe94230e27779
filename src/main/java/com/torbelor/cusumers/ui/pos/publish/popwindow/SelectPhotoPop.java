/*
 * A full-screen popup slides up from the bottom with four media actions and a cancel entry, and
 * each action launches a picker, camera or recorder from the host activity. Every click ends with
 * the popup closed. show sets the host status bar to the shadow color, and dismiss sets it to
 * transparent.
 */
package com.torbelor.cusumers.ui.pos.publish.popwindow;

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

import com.lcw.library.imagepicker.ImagePicker;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.user.RecorderActivity;
import com.torbelor.cusumers.utils.GlideLoader;
import com.torbelor.cusumers.utils.picture.TakePictureUtil;

public class SelectPhotoPop extends PopupWindow implements View.OnClickListener {

    Context mContext;
    Window win;
    OnResultData onResultData;

    /**
     * Takes an Activity because each action casts mContext back to Activity to launch from it.
     */
    public SelectPhotoPop(Activity activity) {
        super(activity);
        mContext = activity;
        View view = View.inflate(mContext, R.layout.view_select_photo, null);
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
        view.findViewById(R.id.select_photo_album).setOnClickListener(this);
        view.findViewById(R.id.select_photo_camera).setOnClickListener(this);
        view.findViewById(R.id.tacke_photo_camera).setOnClickListener(this);
        view.findViewById(R.id.tacke_video_camera).setOnClickListener(this);
        view.findViewById(R.id.select_photo_cancle).setOnClickListener(this);
    }

    public void setOnResultData(OnResultData onResultData) {
        this.onResultData = onResultData;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_photo_album:
                // The album entry runs TakePictureUtil.takePicture and then reaches the dismiss
                // after the switch.
                TakePictureUtil.takePicture((Activity) mContext);
                break;
            case R.id.select_photo_camera:
                // Opens a video-only picker that allows one item and shows no camera button, and
                // starts it on the host activity with request code 1702.
                ImagePicker.getInstance()
                        .setTitle("视频选择")//设置标题
                        .showCamera(false) //设置是否显示拍照按钮
                        .showImage(false)//设置是否展示图片
                        .showVideo(true)//设置是否展示视频
                        .setMaxCount(1)  //设置最大选择数目
                        .setSingleType(false)
                        .setImageLoader(new GlideLoader())   //设置自定义图片加载器
                        .start(((Activity) mContext), 1702);
                break;
            case R.id.select_photo_cancle:
                // Cancel does no work beyond the dismiss after the switch.
                break;
            case R.id.tacke_photo_camera:
                // Both camera cases dismiss and return on their own, skipping the shared dismiss
                // below; this one passes the path from TakePictureUtil.getCameraPath.
                TakePictureUtil.takeCamera(((Activity) mContext), TakePictureUtil.getCameraPath());
                dismiss();
                return;
            case R.id.tacke_video_camera:
                ((Activity) mContext).startActivityForResult(new Intent(mContext, RecorderActivity.class), 1705);
                dismiss();
                return;
            default:
                break;
        }
        // Every break above lands here, so each click closes the popup, unknown ids included.
        dismiss();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void dismiss() {
        super.dismiss();
        // Unlike show's shadow color, closing sets the status bar to fully transparent rather than
        // to a resource color.
        win.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 从屏幕底部弹出
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void show(View parent) {
        // Skipped while already showing, so repeated calls do not recolor the status bar.
        if (!isShowing()) {
            win.setStatusBarColor(mContext.getResources().getColor(R.color.shadow));
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    public interface OnResultData {
        void OnResult(String imageUrl);
    }

}
