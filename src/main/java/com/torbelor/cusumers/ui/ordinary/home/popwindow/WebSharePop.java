/*
 * Presents share buttons in a bottom popup over an activity and hands the stored article details
 * to WebShareUtils for the platform tapped. The expected order is construct with an activity, then
 * setData, then show. Each click shares or cancels and then dismisses. show tints the activity's
 * status bar with the shadow color while visible, and dismiss resets it to white. Like
 * BannerSharePop, it needs API 21 for the status bar calls.
 */
package com.torbelor.cusumers.ui.ordinary.home.popwindow;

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
import com.torbelor.cusumers.utils.WebShareUtils;

public class WebSharePop extends PopupWindow implements View.OnClickListener {

    Window win;
    Context mContext;

    String title;
    String content;
    String url;
    String imageUrl;
    String newsId;
    String newsShare;
    WebShareUtils shareUtils;

    /**
     * Sets the host activity window's attributes to MATCH_PARENT, then gives the popup the same
     * size over a transparent background, so it covers the whole window. Focus and outside touch
     * let outside taps or back close it.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebSharePop(Activity context) {
        super(context);
        mContext = context;
        View contentView = View.inflate(context, R.layout.view_share, null);
        win = context.getWindow();
        WindowManager.LayoutParams winAttrs = win.getAttributes();
        winAttrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        winAttrs.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(winAttrs);
        setWidth(winAttrs.width);
        setHeight(winAttrs.height);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(contentView);
        setFocusable(true);//设置弹框后点击Dialog外部时Dialog消失
        setOutsideTouchable(true);
        setAnimationStyle(R.style.anim_slide_begin_bottom);
        contentView.findViewById(R.id.weixin_button).setOnClickListener(this);
        contentView.findViewById(R.id.frend_button).setOnClickListener(this);
        contentView.findViewById(R.id.qq_button).setOnClickListener(this);
        contentView.findViewById(R.id.weibo_button).setOnClickListener(this);
        contentView.findViewById(R.id.cancel_button).setOnClickListener(this);

        // A single helper serves all buttons; the cast is valid because only an Activity can be
        // passed in.
        shareUtils = new WebShareUtils((Activity) mContext);
    }

    /**
     * Stores the share values as given. Fields not yet set stay null and reach the share helper
     * that way.
     */
    public void setData(String newTitle, String mcontent, String murl, String mimageUrl, String newid, String newsShare) {
        this.title = newTitle;
        this.content = mcontent;
        this.url = murl;
        this.imageUrl = mimageUrl;
        this.newsId = newid;
        this.newsShare = newsShare;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        // Three buttons share through shareWeb with SHARE_MEDIA WEIXIN, QQ or WEIXIN_CIRCLE. The
        // Weibo button calls doWeiboShare with a fixed text instead of the content field.
        switch (v.getId()) {
            case R.id.weixin_button:
                shareUtils.shareWeb(url, title, content, imageUrl, newsId, newsShare, R.mipmap.icon, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.qq_button:
                shareUtils.shareWeb(url, title, content, imageUrl, newsId, newsShare, R.mipmap.icon, SHARE_MEDIA.QQ);
                break;
            case R.id.weibo_button:
                shareUtils.doWeiboShare(url, title, "溯源到底", imageUrl, newsId, newsShare, R.mipmap.icon);
                break;
            case R.id.frend_button:
                shareUtils.shareWeb(url, title, content, imageUrl, newsId, newsShare, R.mipmap.icon, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            // Nothing to share on cancel; control reaches dismiss below.
            case R.id.cancel_button:
                break;
        }
        // Every click ends here, so the popup closes whether or not a share call was made.
        dismiss();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void dismiss() {
        // The popup is closed before the status bar goes back to white.
        super.dismiss();
        win.setStatusBarColor(mContext.getResources().getColor(R.color.white));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void show(View view) {
        // Skips everything if the popup is already visible, so the bar is not recolored and the
        // window is not shown twice.
        if (!this.isShowing()) {
            win.setStatusBarColor(mContext.getResources().getColor(R.color.shadow));
            // Shows at the bottom edge with no offset; the view is used only to find the window.
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }
}
