/*
 * Shows a full-width share sheet that slides up from the bottom of an activity, and passes the
 * tapped button to ShareUtils together with the story fields stored by setData. Callers set the
 * data and then call show(parent). show darkens the status bar and dismiss sets it back to white,
 * so both methods rely on the activity Window kept in win. Every button tap, including cancel,
 * ends in dismiss.
 */
package com.torbelor.cusumers.ui.ordinary.real.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.utils.ShareUtils;

public class SharePop extends PopupWindow implements View.OnClickListener {

    /**
     * These share fields stay null until setData runs. onClick passes whatever they hold at the
     * moment of the tap.
     */
    String title;
    String content;
    String url;
    String imageUrl;
    String newsId;
    String newsShare;

    Context mContext;
    Window win;
    ShareUtils shareUtils;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SharePop(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
        View contentView = View.inflate(mContext, R.layout.view_share, null);
        // This resizes the activity's own Window to MATCH_PARENT. The Window is kept so that show
        // and dismiss can later recolor its status bar.
        win = mContext.getWindow();
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(layoutParams);

        // 设置弹出窗体的宽和高
        this.setWidth(layoutParams.width);
        this.setHeight(layoutParams.height);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

            /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(contentView);

        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        //当弹出对话框后 点击其他地方能 隐藏popupwindow
        this.setOutsideTouchable(true);

        //设置动效
        setAnimationStyle(R.style.anim_slide_begin_bottom);

        // All five buttons go to onClick. The cancel button has no case there, so it only reaches
        // the final dismiss.
        contentView.findViewById(R.id.weixin_button).setOnClickListener(this);
        contentView.findViewById(R.id.frend_button).setOnClickListener(this);
        contentView.findViewById(R.id.qq_button).setOnClickListener(this);
        contentView.findViewById(R.id.weibo_button).setOnClickListener(this);
        contentView.findViewById(R.id.cancel_button).setOnClickListener(this);

        shareUtils = new ShareUtils((Activity) this.mContext);

    }


    public void setData(String title, String content, String url, String imageUrl, String newsId, String newsShare) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
        this.newsId = newsId;
        this.newsShare = newsShare;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weixin_button:
                shareUtils.shareWeb(url, title, content, imageUrl, newsId, newsShare, R.mipmap.icon, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.frend_button:
                shareUtils.shareWeb(url, title, content, imageUrl, newsId, newsShare, R.mipmap.icon, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qq_button:
                shareUtils.shareWeb(url, title, content, imageUrl, newsId, newsShare, R.mipmap.icon, SHARE_MEDIA.QQ);
                break;
            case R.id.weibo_button:
                // Weibo goes through a separate ShareUtils method. It gets a fixed text literal in
                // place of the stored content.
                shareUtils.doWeiboShare(url, title, "溯源到底", imageUrl, newsId, newsShare, R.mipmap.icon);
                break;

            default:
                break;
        }

        // This runs after every branch, so the sheet closes whether or not a share was started.
        dismiss();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void dismiss() {
        super.dismiss();
        // Because dismiss is overridden, the status bar color is restored on every call to it, not
        // only after a button tap.
        win.setStatusBarColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * 显示pop窗口
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void show(View parent) {
        // The isShowing guard keeps a second call from recoloring the bar again or showing the
        // window twice.
        if (!this.isShowing()) {
            win.setStatusBarColor(mContext.getResources().getColor(R.color.shadow));
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }


}
