/*
 * Builds the POS home screen: a tab bar with home and user pages held as fragments in
 * R.id.page_content, plus a bind-card entry that pops up a SelectLablePop. On creation, initView
 * binds the icons and labels and reuses fragments already restored under the tags "home" and
 * "user". It registers the activity as click listener for the three tab layouts and opens the home
 * tab. Each tab change calls setTabSelection, which clears the highlights, hides the existing
 * fragments and then shows or creates the requested one in a single committed transaction. The
 * fragment fields live across switches, so each page is created at most once per activity instance
 * unless it was restored.
 */
package com.torbelor.cusumers.ui.pos.home;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.ui.pos.bind.popwindow.SelectLablePop;
import com.torbelor.cusumers.ui.pos.user.UserFragement;

public class HomePosFragmentActivity extends BaseActivity implements View.OnClickListener {
    private FragmentManager fragmentManager;
    private int mCurrentIndex = 0;
    private Fragment userFragment;
    private HomeFragement homeFragment;
    SelectLablePop selectLablePop;

    String[] permissions = {//需要的权限
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };
    boolean isUpdate = true;
    //1、定义
    ImageView homeImage, userImage, bindImage;
    TextView homeText, userText, bindText;

    @Override
    @RequiresApi(api = 21)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_home);
        initView();
    }

    private void initView() {
        fragmentManager = getSupportFragmentManager();
        // When the system recreates the activity it restores tagged fragments itself, so taking
        // them back by tag keeps setTabSelection from adding duplicates on top of them.
        homeFragment = (HomeFragement) fragmentManager.findFragmentByTag("home");
        userFragment = fragmentManager.findFragmentByTag("user");
        //2、初始化
        homeImage = (ImageView) findViewById(R.id.home_image);
        userImage = (ImageView) findViewById(R.id.user_image);
        bindImage = (ImageView) findViewById(R.id.bind_card_image);
        homeText = (TextView) findViewById(R.id.home_text);
        userText = (TextView) findViewById(R.id.user_text);
        bindText = (TextView) findViewById(R.id.bind_card_text);

        //3、绑定监听
        findViewById(R.id.home_layout).setOnClickListener(this);
        findViewById(R.id.user_layout).setOnClickListener(this);
        findViewById(R.id.bind_card_layout).setOnClickListener(this);
        //4、设置默认显示第一个
        setTabSelection(SelectModulIndex.HOME_HOME_INDEX);
    }

    /**
     * 切换选项,即当前设置显示的Tab项
     */
    public void setTabSelection(int index) {//index表示选择的Tab的index
        //5、重置上一个选择项
        clearSelection();
        //6、获取Fragment事务，隐藏所有的fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding everything first guarantees that, of the two pages, just the one chosen below
        // remains visible once the transaction is committed.
        hideFragments(transaction);
        //7、根据index两个Fragment进行show，hide的操作
        switch (index) {
            case SelectModulIndex.HOME_HOME_INDEX:
                homeImage.setImageResource(R.mipmap.home);
                homeText.setTextColor(getResources().getColor(R.color.blue));
                //如果fragment1已经在FragmentTransaction事务中存在
                if (homeFragment != null) {
                    //事务中显示fragment1
                    transaction.show(homeFragment);
                } else {
                    //初始化fragemnt1并加入到事务中
                    homeFragment = new HomeFragement();
                    // "home" must stay in step with the tag looked up in initView, or a restored
                    // page would not be found and a new one would be added beside it.
                    transaction.add(R.id.page_content, homeFragment, "home");
                }
                break;

            case SelectModulIndex.HOME_USER_INDEX:
                userImage.setImageResource(R.mipmap.my);
                userText.setTextColor(getResources().getColor(R.color.blue));
                if (userFragment != null) {
                    transaction.show(userFragment);
                } else {
                    userFragment = new UserFragement();
                    transaction.add(R.id.page_content, userFragment, "user");
                }
                break;

            // Unlisted indices fall through to the user page; passing HOME_SEARCH_INDEX (1), for
            // instance, selects the user tab exactly like HOME_USER_INDEX (3).
            default:
                userImage.setImageResource(R.mipmap.my);
                userText.setTextColor(getResources().getColor(R.color.blue));
                if (userFragment != null) {
                    transaction.show(userFragment);
                } else {
                    userFragment = new UserFragement();
                    transaction.add(R.id.page_content, userFragment, "user");
                }
                break;
        }
        //8、提交事务
        transaction.commitAllowingStateLoss();
        // The transaction was committed with commitAllowingStateLoss, which does not throw if the
        // activity's state is already saved but lets that switch be dropped when the state is
        // restored.
        mCurrentIndex = index;
    }

    /**
     * 恢复所有的颜色和图片
     */
    private void clearSelection() {
        // Resets just the two switchable tabs to their unselected icons and black text; the
        // bind-card tab is never highlighted by setTabSelection, so it needs no reset.
        homeImage.setImageResource(R.mipmap.home_h);
        userImage.setImageResource(R.mipmap.my_h);
        homeText.setTextColor(getResources().getColor(R.color.blacktext));
        userText.setTextColor(getResources().getColor(R.color.blacktext));
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Null means that page has never been created, so there is nothing to hide; on the very
        // first switch both fields may be null.
        if (null != homeFragment) {
            transaction.hide(homeFragment);
        }
        if (null != userFragment) {
            transaction.hide(userFragment);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_layout:
                setTabSelection(SelectModulIndex.HOME_HOME_INDEX);
                break;
            case R.id.user_layout:
                setTabSelection(SelectModulIndex.HOME_USER_INDEX);
                break;
            // Tapping bind-card does not switch pages. The popup is created once on the first tap
            // and kept in the field, and each tap passes the tapped view to show.
            case R.id.bind_card_layout:
                if (selectLablePop == null) {
                    selectLablePop = new SelectLablePop(HomePosFragmentActivity.this);
                }
                selectLablePop.show(view);
                break;
        }
    }
}
