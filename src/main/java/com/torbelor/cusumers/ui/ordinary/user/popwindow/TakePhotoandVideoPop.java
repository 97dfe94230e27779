/*
 * Bottom-sheet media chooser whose gallery limit depends on two counts passed in with setMax, so
 * setMax must run before the user taps the gallery button. The camera goes through TakePictureUtil
 * and recording through RecorderActivity under code 1705. Each click dismisses the sheet, and show
 * and dismiss tint and restore the host's status bar.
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

public class TakePhotoandVideoPop extends PopupWindow implements View.OnClickListener {
    Context mContext;
    Window win;
    OnResultData onResultData;
    int size;
    int length;

    public TakePhotoandVideoPop(Activity mContext) {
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
        // ColorDrawable(0) is fully transparent, so the inflated layout supplies every visible
        // color.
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
     * Stores the two counts read by the gallery limit; without a call both stay 0.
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
                // The limit is 5-(size-1) once length reaches 5, otherwise length-(size-1). So
                // size 3 with length 6 gives 3, size 3 with length 4 gives 2, and both at 0 gives
                // 1. When size-1 reaches the bound the count drops to zero or below, and how that
                // is handled lies in ImagePicker.
                ImagePicker.getInstance()
                        .setTitle("图片选择")//设置标题
                        .showCamera(false)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(true)//设置是否展示视频
                        .setMaxCount(length >= 5 ? 5 - (size - 1) : length - (size - 1))//设置最大选择数目
                        .setSingleType(false)//设置图片视频可同时选择
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start((Activity) mContext, 1702);
                break;

            case R.id.select_photo_camera:
                TakePictureUtil.takeCamera((Activity) mContext, TakePictureUtil.getCameraPath());
                break;

            case R.id.take_video: {
                ((Activity) mContext).startActivityForResult(new Intent(mContext, RecorderActivity.class), 1705);
                break;
            }
        }
        // Closes after any click, while the setMax values stay in place for the next show.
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
        if (!this.isShowing()) {
            // The status bar takes the shadow color only when the sheet actually opens.
            win.setStatusBarColor(mContext.getResources().getColor(R.color.shadow));
            this.showAtLocation(tag, Gravity.BOTTOM, 0, 0);
        }
    }

    public interface OnResultData {
        public void OnResult(String result);
    }


}
