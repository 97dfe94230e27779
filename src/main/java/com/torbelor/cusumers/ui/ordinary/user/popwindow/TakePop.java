/*
 * Two-option bottom sheet, gallery or camera, built from the view_take_photo layout with no
 * recording button wired. The gallery limit comes from setMax's size and length, so setMax should
 * run before the gallery tap. Every click dismisses, and show and dismiss tint and restore the
 * host's status bar through win.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lcw.library.imagepicker.ImagePicker;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.utils.GlideLoader;
import com.torbelor.cusumers.utils.picture.TakePictureUtil;

public class TakePop extends PopupWindow implements View.OnClickListener {
    Context mContext;
    Window win;
    OnResultData onResultData;
    int size;
    int length;
    public TakePop(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
        // Only the album, camera and cancel ids are looked up. The view_take_photo layout must
        // define all three, or findViewById returns null here.
        View view = View.inflate(mContext, R.layout.view_take_photo, null);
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
     * Both counts stay 0 until this is called and are read at the moment of the gallery tap.
     */
    public void setMax(int size,int length) {
        this.size = size;
        this.length = length;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.select_photo_album:
                // The limit is size-(length-1): size 9 with length 4 gives 6, size 5 with length 1
                // gives 5, and both unset gives 1. Images and videos are both offered, and the
                // result comes back under request code 1702.
                ImagePicker.getInstance()
                        .setTitle("图片选择")//设置标题
                        .showCamera(false)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(true)//设置是否展示视频
                        .setMaxCount(size-(length-1))//设置最大选择数目
                        .setSingleType(false)//设置图片视频可同时选择
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start((Activity) mContext, 1702);
                break;

            case R.id.select_photo_camera:
                TakePictureUtil.takeCamera((Activity) mContext, TakePictureUtil.getCameraPath());
                break;

        }
        // Cancel and the camera both end here, and the camera launch happens first.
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
            win.setStatusBarColor(mContext.getResources().getColor(R.color.shadow));
            this.showAtLocation(tag, Gravity.BOTTOM, 0, 0);
        }
    }

    public interface OnResultData {
        public void OnResult(String result);
    }


}
