/*
 * Video-only bottom sheet. The first button opens the gallery picker filtered to videos, the
 * second starts RecorderActivity, and cancel just closes. setMax supplies the counts behind the
 * picker's limit, and show and dismiss tint and restore the host's status bar through win.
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

public class TakeVideoPop extends PopupWindow implements View.OnClickListener {
    Context mContext;
    Window win;
    OnResultData onResultData;
    int size;
    int length;

    public TakeVideoPop(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
        // Reuses the album and camera ids in view_take_video_photo, but here the camera id means
        // recording a video.
        View view = View.inflate(mContext, R.layout.view_take_video_photo, null);
        win = mContext.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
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
        view.findViewById(R.id.select_photo_cancle).setOnClickListener(this);

    }


    public void setOnResultData(OnResultData onResultData) {
        this.onResultData = onResultData;

    }


    /**
     * Read at the gallery tap; if this is never called, both counts are 0.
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
                // Images are hidden and videos shown, under a title for video selection. The limit
                // is size-(length-1), so size 3 with length 2 gives 2 and both at 0 gives 1.
                // Results come back under request code 1702, the same code the photo popups use.
                ImagePicker.getInstance()
                        .setTitle("视频选择")//设置标题
                        .showCamera(false)//设置是否显示拍照按钮
                        .showImage(false)//设置是否展示图片
                        .showVideo(true)//设置是否展示视频
                        .setMaxCount(size - (length - 1))//设置最大选择数目
                        .setSingleType(false)//设置图片视频可同时选择
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start((Activity) mContext, 1702);
                break;

            // Recording goes through RecorderActivity on the host and is answered in the host's
            // onActivityResult under code 1705.
            case R.id.select_photo_camera:
                ((Activity) mContext).startActivityForResult(new Intent(mContext, RecorderActivity.class), 1705);
                break;

        }
        // Every tap, cancel included, closes the sheet after any launch.
        dismiss();
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void dismiss() {
        super.dismiss();
        // Restores the status bar color that show set.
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
