/*
 * Full-screen agreement popup over the launcher whose text carries two coloured, clickable ranges;
 * their taps are reported to the OnWebview listener as 1 and 2. Its cancel and confirm buttons
 * store "isInit" as true or false in the "agrement" preferences, confirm also opens
 * GuideNewActivity, and either button dismisses the popup. Dismissing also finishes the hosting
 * activity. setViewView must be called before a link is tapped, or taps are ignored.
 */
package com.torbelor.cusumers.ui.ordinary.launcher.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.guide.GuideNewActivity;

public class AgrementPop extends PopupWindow implements View.OnClickListener {
    Window win;
    Context mContext;
    TextView contentText;
    SharedPreferences agrementSp;
    OnWebview onWebview;

    public AgrementPop(Activity context) {
        super(context);
        mContext=context;
        // Same preferences file the launcher reads to decide whether to show this popup.
        agrementSp = mContext.getSharedPreferences("agrement", Context.MODE_PRIVATE);
        View view = View.inflate(context, R.layout.view_agrement, null);
        win=context.getWindow();
        // The hosting activity's own window is also stretched to full size, and the popup uses the
        // same match-parent size.
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        setWidth(lp.width);
        setHeight(lp.height);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(view);
        // Not focusable and not dismissed by outside touches, so only the two buttons close it.
        setFocusable(false);
        setOutsideTouchable(false);
        view.findViewById(R.id.dialog_cancel_layout).setOnClickListener(this);
        view.findViewById(R.id.dialog_confrim_layout).setOnClickListener(this);
        contentText= (TextView) view.findViewById(R.id.content);
        // Span offsets below index into this trimmed text; it must be at least 174 characters long
        // or setSpan throws.
        SpannableStringBuilder builder = new SpannableStringBuilder(contentText.getText().toString().trim());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue1)),159, 167, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue1)),168, 174, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The first range reports 1 and the second reports 2; each clickable span covers exactly
        // its coloured range.
        builder.setSpan(new MyClickableSpan(mContext,contentText.getText().toString().trim()), 159, 167, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new MyServiceClickableSpan(mContext,contentText.getText().toString().trim()), 168, 174, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(builder);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

    }
    /**
     * Registers the receiver of link taps; the launcher passes itself.
     */
    public void  setViewView(OnWebview onWebview){
        this.onWebview=onWebview;
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        Activity context=(Activity)mContext;
        switch (v.getId()){
            case R.id.dialog_cancel_layout://取消
                // Cancel keeps "isInit" true, so the popup returns on the next launch.
                agrementSp.edit().putBoolean("isInit", true).commit();
                break;
            case R.id.dialog_confrim_layout:
                // Confirm always opens the new-user guide, whatever token is stored.
                mContext.startActivity(new Intent(mContext, GuideNewActivity.class));
                agrementSp.edit().putBoolean("isInit", false).commit();
                break;
        }
        // Reached for either button; the overridden dismiss also closes the hosting activity.
        dismiss();
    }
    @Override
    public void dismiss() {
        super.dismiss();
        ((Activity)mContext).finish();
    }
    /**
     * setStatusBarColor needs API 21, hence the Lollipop requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)

    public void show(View parent){
        // Skips a second show while already visible, so repeated attaches do not stack popups.
        if(!isShowing()){
            win.setStatusBarColor(mContext.getResources().getColor(R.color.shadow));
            this.showAtLocation(parent, Gravity.BOTTOM,0, 0 );
        }
    }

    @SuppressLint("ParcelCreator")
    class MyServiceClickableSpan extends ClickableSpan {
        private Context context;// 上下文
        private String text;

        public MyServiceClickableSpan(Context context, String text) {
            super();
            this.context = context;
            this.text = text;
        }
        @Override
        public void onClick(View widget) {
            if(onWebview!=null){
                onWebview.onResult(2);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // 不改变文本样式
        }

    }
    /**
     * 可点击文字的- 方法
     */
    @SuppressLint("ParcelCreator")
    class MyClickableSpan extends ClickableSpan {
        private Context context;// 上下文
        private String text;

        public MyClickableSpan(Context context, String text) {
            super();
            this.context = context;
            this.text = text;
        }
        @Override
        public void onClick(View widget) {
            if(onWebview!=null){
                onWebview.onResult(1);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // 不改变文本样式
        }

    }
    /**
     * Implemented by LauncherActivity, which turns the reported value into a page request.
     */
    public interface OnWebview {
        void onResult(int type);
    }
}
