/*
 * Shows a bottom sheet of share targets over an activity and passes a prepared article to
 * WebShareUtils for the target chosen. Callers build it with an activity, call setData with title,
 * text, link, image and ids, then call show with any view from that activity. Each button click
 * runs its share call and then closes the sheet. show darkens the activity's status bar and
 * dismiss sets it to white, so the two calls bracket the visible period. Because setStatusBarColor
 * needs API 21, those methods carry RequiresApi.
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

/*分享弹窗*/
public class BannerSharePop extends PopupWindow implements View.OnClickListener {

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
     * Also writes MATCH_PARENT into the activity window's own attributes before sizing the popup
     * to match. With the transparent background, the sheet spans the whole window. Focusable and
     * outside-touchable let a tap outside the content or the back key close it.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BannerSharePop(Activity context) {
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

        // One share helper per popup, reused by every button; the cast holds because the
        // constructor accepts only an Activity.
        shareUtils = new WebShareUtils((Activity) mContext);
    }

    /**
     * Only stores the values, with no checks. Until it is called, every field is null and is
     * passed as null to the share calls.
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
        // WEIXIN, QQ and WEIXIN_CIRCLE go through shareWeb with the stored content. The Weibo
        // button uses doWeiboShare and passes a fixed text in place of content.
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
            // Cancel runs no share call and falls through to the dismiss below.
            case R.id.cancel_button:
                break;
        }
        // Runs after every click, including cancel and any unmatched id, so one tap always closes
        // the sheet.
        dismiss();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void dismiss() {
        // Closes the popup first, then restores the white status bar set aside by show.
        super.dismiss();
        win.setStatusBarColor(mContext.getResources().getColor(R.color.white));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void show(View view) {
        // The guard stops a second show from recoloring the bar or opening the popup twice while
        // it is already visible.
        if (!this.isShowing()) {
            win.setStatusBarColor(mContext.getResources().getColor(R.color.shadow));
            // Places the sheet at the bottom with zero offsets; the view only supplies the window
            // to attach to.
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }
}
