/*
 * Presents a full-screen sheet that slides up from the bottom of an Activity with three media
 * sources: the gallery picker capped at one image or video, the camera through TakePictureUtil,
 * and RecorderActivity for recording. The constructor wires the buttons, show tints the host's
 * status bar, and dismiss clears it. Both of those work on the host Window kept in win.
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

public class TakePhotoandVideoInfoPop extends PopupWindow implements View.OnClickListener {
    Context mContext;
    /**
     * The host Activity's window, not the popup's; its attributes and status bar color are changed
     * from here.
     */
    Window win;
    OnResultData onResultData;
    int size;
    int length;

    public TakePhotoandVideoInfoPop(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
        View view = View.inflate(mContext, R.layout.view_take_android_photo, null);
        win = mContext.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // -1 is MATCH_PARENT, so the host window and, through the two setters below, the popup
        // both fill the screen.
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
        // Cancel has no case in onClick, so tapping it only reaches the closing dismiss.
        view.findViewById(R.id.select_photo_album).setOnClickListener(this);
        view.findViewById(R.id.select_photo_camera).setOnClickListener(this);
        view.findViewById(R.id.take_video).setOnClickListener(this);
        view.findViewById(R.id.select_photo_cancle).setOnClickListener(this);

    }


    public void setOnResultData(OnResultData onResultData) {
        this.onResultData = onResultData;

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void show(View tag) {
        if (!this.isShowing()) {
            win.setStatusBarColor(mContext.getResources().getColor(R.color.shadow));
            this.showAtLocation(tag, Gravity.BOTTOM, 0, 0);
        }
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.select_photo_album:
                // Picker limited to one item, with images and videos mixed, reported under request
                // code 1702. The cast holds because the constructor only accepts an Activity.
                ImagePicker.getInstance()
                        .setTitle("图片选择")//设置标题
                        .showCamera(false)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(true)//设置是否展示视频
                        .setMaxCount(1)//设置最大选择数目
                        .setSingleType(false)//设置图片视频可同时选择
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start((Activity) mContext, 1702);
                break;

            case R.id.select_photo_camera:
                TakePictureUtil.takeCamera((Activity) mContext, TakePictureUtil.getCameraPath());
                break;

            // Launched from the host Activity, so the recording comes back to the host's
            // onActivityResult under code 1705, not to this popup.
            case R.id.take_video: {
                ((Activity) mContext).startActivityForResult(new Intent(mContext, RecorderActivity.class), 1705);
                break;
            }
        }
        // Reached by every click, cancel and unmatched ids included.
        dismiss();
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void dismiss() {
        // Outside touches and the back key also close the popup through this override, so the
        // status bar is reset however the sheet goes away.
        super.dismiss();
        win.setStatusBarColor(Color.TRANSPARENT);
    }


    public interface OnResultData {
        public void OnResult(String result);
    }


}
