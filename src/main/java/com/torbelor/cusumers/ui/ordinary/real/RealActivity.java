/*
 * Shows a news screen with four tabs, each a TabFragment inside a ViewPager, and a search box
 * above them. The selected tab's fragment reloads through setData(query, position): with the typed
 * query on search, with "" on every resume after the first, and with null when request 27204
 * returns OK. Selected tabs are restyled by reaching into TabLayout's child views. The activity
 * also registers with the Weibo share API and forwards activity results to UMeng and Weibo.
 */
package com.torbelor.cusumers.ui.ordinary.real;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.umeng.socialize.UMShareAPI;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.ui.ordinary.real.pagefragment.FragmentAdapter;
import com.torbelor.cusumers.ui.ordinary.real.pagefragment.TabFragment;
import com.torbelor.cusumers.utils.TablayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class RealActivity extends BaseLoginTitleActivity implements WbShareCallback {
    FragmentAdapter fragmentAdapter;
    List<TabFragment> fragmentList;
    @InjectView(R.id.search_edit)
    EditText searchEdit;
    @InjectView(R.id.search_goods_layout)
    LinearLayout searchGoodsLayout;
    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Tab titles; their order sets the tab positions and the number of fragments created.
     */
    String title[] = {"热点新闻", "政策发布", "芯片科技", "地域特色"};
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.pager_view)
    ViewPager pagerView;
    @InjectView(R.id.order_layout)
    LinearLayout orderLayout;
    @InjectView(R.id.ll_maim_layout)
    LinearLayout llMaimLayout;
    /**
     * App key, redirect URL and scope passed together to AuthInfo when the Weibo API is
     * registered.
     */
    private static final String APP_KY = "YOUR_WEIBO_APP_KEY";
    private static final String REDIRECT_URL = "http://www.sina.com";
    private static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog,"
                    + "invitation_write";
    List<String> mTitles;
    /**
     * This field is static, so each new RealActivity replaces it. onActivityResult uses the
     * instance this activity created, kept in wbApi.
     */
    public static IWBAPI mWBAPI;
    private IWBAPI wbApi;
    /**
     * The first onResume comes straight after onCreate, so it is skipped for reloading.
     */
    public boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real);
        // Views must be injected before setData, which uses tabLayout, pagerView, searchEdit and
        // llMaimLayout.
        ButterKnife.inject(this);
        setData();
        AuthInfo authInfo = new AuthInfo(this, APP_KY, REDIRECT_URL, SCOPE);
        mWBAPI = WBAPIFactory.createWBAPI(this);
        // The instance is kept locally so that onDestroy and onActivityResult use this activity's
        // instance even if another RealActivity replaces the static field.
        wbApi = mWBAPI;
        mWBAPI.registerApp(this, authInfo);
        mWBAPI.setLoggerEnable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only later resumes, such as coming back from another screen, reload the selected tab,
        // and they pass an empty query.
        if (!isFirst) {
            fragmentList.get(tabLayout.getSelectedTabPosition()).setData("", tabLayout.getSelectedTabPosition());
        }
        isFirst = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static field only while it still holds this activity's instance, so a newer
        // RealActivity's instance stays in place.
        if (mWBAPI == wbApi) {
            mWBAPI = null;
        }
    }

    private void setData() {
        fragmentList = new ArrayList<>();
        mTitles = new ArrayList<>();
        // Fragment i and title i share index i, which the adapter and the tab positions rely on.
        for (int i = 0; i < title.length; i++) {
            mTitles.add(title[i]);
            TabFragment tabFragment = new TabFragment(title[i]);
            fragmentList.add(tabFragment);
        }

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, mTitles);

        pagerView.setAdapter(fragmentAdapter);

        // setupWithViewPager builds one tab per adapter page and keeps tab selection and paging in
        // step.
        tabLayout.setupWithViewPager(pagerView);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Child 0 of the TabLayout is taken as the strip of tab views, and child 1 of each
                // tab view as its title TextView; this depends on that internal layout. Selected
                // titles get 18sp and TabSelectText1.
                LinearLayout linearLayout1 = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout linearLayout2 = (LinearLayout) linearLayout1.getChildAt(tab.getPosition());
                TextView mTextView = (TextView) linearLayout2.getChildAt(1);
                mTextView.setTextSize(18);
                mTextView.setTextAppearance(getApplicationContext(), R.style.TabSelectText1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Mirrors onTabSelected, returning the title to 16sp and TabText1.
                LinearLayout linearLayout1 = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout linearLayout2 = (LinearLayout) linearLayout1.getChildAt(tab.getPosition());
                TextView mTextView = (TextView) linearLayout2.getChildAt(1);
                mTextView.setTextSize(16);
                mTextView.setTextAppearance(getApplicationContext(), R.style.TabText1);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Styles the first tab's title directly instead of relying on the listener to do it.
        LinearLayout linearLayout1 = (LinearLayout) tabLayout.getChildAt(0);
        LinearLayout linearLayout2 = (LinearLayout) linearLayout1.getChildAt(tabLayout.getTabAt(0).getPosition());
        TextView mTextView = (TextView) linearLayout2.getChildAt(1);
        mTextView.setTextSize(18);
        mTextView.setTextAppearance(getApplicationContext(), R.style.TabSelectText1);
        tabLayout.getTabAt(0).select();
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                //TabLayout 布局完成后再设置指示器
                TablayoutUtil.setIndicator(RealActivity.this, tabLayout);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the search action reloads, using the trimmed text. Every editor action
                // returns true, so each one is consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = textView.getText().toString().trim();
                    fragmentList.get(tabLayout.getSelectedTabPosition()).setData(s, tabLayout.getSelectedTabPosition());
                }
                return true;
            }
        });
        // Runs on every layout pass, including when the keyboard opens or closes, so the search
        // cursor is visible only while the keyboard is up.
        llMaimLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isKeyboardShown(llMaimLayout)) {
                    searchEdit.setCursorVisible(true);
                } else {
                    searchEdit.setCursorVisible(false);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both UMeng and Weibo see every result before this activity's own handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        wbApi.doResultIntent(data, this);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // Only request 27204 with RESULT_OK reloads the selected tab, and it passes a
                    // null query rather than "".
                    case 27204:
                        fragmentList.get(tabLayout.getSelectedTabPosition()).setData(null, tabLayout.getSelectedTabPosition());
                        break;
                }
                break;

        }
    }

    private boolean isKeyboardShown(View rootView) {
        /* keyboard is treated as shown when it covers more than 100dp */
        final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 100;

        // Example: at density 3 the threshold is 300px. A root bottom of 2000 against a
        // visible-frame bottom of 1200 gives heightDiff 800, so the keyboard counts as shown.
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        /** heightDiff = part of rootView below the visible display frame */
        int heightDiff = rootView.getBottom() - r.bottom;
        /** threshold converted from dp to px */
        return heightDiff > SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD * dm.density;
    }

    /**
     * The Weibo share callbacks take no action on success, error or cancel.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onClickLeft() {
        // The left title button returns RESULT_OK with an empty Intent to the caller before
        // closing.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }


    @Override
    public void initTitle() {
        // Sets the middle title and the default back button, and leaves the right title empty.
        setTitleMiddle("资讯");
        setDefaultBack();
        setTitleRight("");
    }
}
