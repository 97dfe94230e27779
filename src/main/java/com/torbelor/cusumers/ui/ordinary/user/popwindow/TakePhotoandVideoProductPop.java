/*
 * Bottom-sheet media chooser where setMax feeds the gallery limit, computed from length alone
 * against a ceiling of five. Taps on gallery, camera or video start the matching screen from the
 * host Activity and then dismiss. show and dismiss share win to tint and restore the status bar.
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

public class TakePhotoandVideoProductPop extends PopupWindow implements View.OnClickListener {
    Context mContext;
    Window win;
    OnResultData onResultData;
    int size;
    int length;

    public TakePhotoandVideoProductPop(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
        View view = View.inflate(mContext, R.layout.view_take_android_photo, null);
        win = mContext.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // params is the host window's LayoutParams, changed in place and applied back with
        // setAttributes.
        params.width = -1;
        params.height = -1;
        win.setAttributes(params);
        this.setWidth(params.width);
        this.setHeight(params.height);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setContentView(view);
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


    /**
     * Call this before the gallery tap. Both fields start at 0 and keep their values across shows.
     */
    public void setMax(int size, int length) {
        this.size = size;
        this.length = length;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.select_photo_album:
                // The limit is 5-(length-1): length 3 gives 3, length 1 gives 5, and an unset
                // length of 0 gives 6. From length 6 on, the result is zero or below and is passed
                // to ImagePicker as is.
                ImagePicker.getInstance()
                        .setTitle("图片选择")//设置标题
                        .showCamera(false)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(true)//设置是否展示视频
                        .setMaxCount(5-(length-1))//设置最大选择数目
                        .setSingleType(false)//设置图片视频可同时选择
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start((Activity) mContext, 1702);
                break;

            case R.id.select_photo_camera:
                // The camera path comes from TakePictureUtil.getCameraPath on each tap, not once
                // at construction.
                TakePictureUtil.takeCamera((Activity) mContext, TakePictureUtil.getCameraPath());
                break;

            case R.id.take_video: {
                ((Activity) mContext).startActivityForResult(new Intent(mContext, RecorderActivity.class), 1705);
                break;
            }
        }
        // Dismiss follows even the cancel tap, which has no case of its own.
        dismiss();
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void dismiss() {
        // The status bar is reset after super.dismiss on every close path, outside touches
        // included.
        super.dismiss();
        win.setStatusBarColor(Color.TRANSPARENT);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void show(View tag) {
        if (!this.isShowing()) {
            win.setStatusBarColor(mContext.getResources().getColor(R.color.shadow));
            this.showAtLocation(tag, Gravity.BOTTOM, 0, 0);
        }
    }

    public interface OnResultData {
        public void OnResult(String result);
    }


}
