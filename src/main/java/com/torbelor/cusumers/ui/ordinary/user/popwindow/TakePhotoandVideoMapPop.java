/*
 * Offers a full-screen bottom sheet with gallery, camera and video recording, where the gallery
 * picker allows up to nine images or videos in one pass. Every tap launches its target from the
 * host Activity and then dismisses. show and dismiss pair up to tint and restore the host's status
 * bar through the shared win.
 */
package com.torbelor.cusumers.ui.ordinary.user.popwindow;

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

public class TakePhotoandVideoMapPop extends PopupWindow implements View.OnClickListener {
    Context mContext;
    Window win;
    OnResultData onResultData;
    int size;
    int length;

    public TakePhotoandVideoMapPop(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
        View view = View.inflate(mContext, R.layout.view_take_android_photo, null);
        win = mContext.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = -1;
        params.height = -1;
        win.setAttributes(params);
        this.setWidth(params.width);
        this.setHeight(params.height);
        // The background is transparent but not null. On older platform versions PopupWindow needs
        // a background before outside touches and the back key can dismiss it.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setContentView(view);
        // Being focusable lets the popup take the back key ahead of the Activity.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.anim_slide_begin_bottom);
        view.findViewById(R.id.select_photo_album).setOnClickListener(this);
        view.findViewById(R.id.select_photo_camera).setOnClickListener(this);
        view.findViewById(R.id.take_video).setOnClickListener(this);
        view.findViewById(R.id.select_photo_cancle).setOnClickListener(this);

    }


    public void setOnResultData(OnResultData onResultData) {
        this.onResultData = onResultData;

    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.select_photo_album:
                // Up to nine items, a fixed limit, with the results returned to the host under
                // request code 1702.
                ImagePicker.getInstance()
                        .setTitle("图片选择")//设置标题
                        .showCamera(false)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(true)//设置是否展示视频
                        .setMaxCount(9)//设置最大选择数目
                        .setSingleType(false)//设置图片视频可同时选择
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start((Activity) mContext, 1702);
                break;

            case R.id.select_photo_camera:
                // TakePictureUtil gets the host Activity and the path from getCameraPath; what it
                // launches and where the photo is stored is decided there.
                TakePictureUtil.takeCamera((Activity) mContext, TakePictureUtil.getCameraPath());
                break;

            case R.id.take_video: {
                ((Activity) mContext).startActivityForResult(new Intent(mContext, RecorderActivity.class), 1705);
                break;
            }
        }
        // The sheet closes right after the target screen is started, so it is already gone when
        // that screen returns.
        dismiss();
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void dismiss() {
        super.dismiss();
        win.setStatusBarColor(Color.TRANSPARENT);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void show(View tag) {
        // Keeps a repeat call from re-showing the sheet while it is already visible.
        if (!this.isShowing()) {
            // Tints the host status bar with the shadow color while the sheet is open, and dismiss
            // sets it back to transparent. This call needs API 21, hence the annotation.
            win.setStatusBarColor(mContext.getResources().getColor(R.color.shadow));
            this.showAtLocation(tag, Gravity.BOTTOM, 0, 0);
        }
    }

    public interface OnResultData {
        public void OnResult(String result);
    }


}
