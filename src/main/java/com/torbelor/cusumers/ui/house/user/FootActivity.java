/*
 * Shows a two-column staggered grid of browsing-history cards built from a fixed, in-code list.
 * onCreate inflates the layout, has ButterKnife fill the RecyclerView, then calls setData, which
 * fills the list, sets up the grid layout, spacing and a scroll listener, and attaches the
 * adapter. The list and the adapter are fields shared by that setup, and the adapter only sees
 * entries added before setAdapter runs.
 */
package com.torbelor.cusumers.ui.house.user;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.ui.house.user.ItemDecoration.StaggeredDividerItemDecoration;
import com.torbelor.cusumers.ui.house.user.adapter.FootAdapter;
import com.torbelor.cusumers.ui.house.user.been.FootBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览足迹
 */
public class FootActivity extends BaseLoginTitleActivity {

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter; it holds exactly the eight entries added in setData.
     */
    List<FootBeen> footList = new ArrayList<>();
    FootAdapter footDemoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot);
        ButterKnife.inject(this);
        // Runs after inject because setData uses recyclerView, which is null before injection.
        setData();
    }

    /**
     * Builds eight entries by hand and adds them in order (positions 0 to 7). All have isBanner
     * "N"; positions 3, 5 and 7 have isCollection "Y" and the rest "N". Only position 1 has a
     * non-empty bannerPath, and position 0 has a different path from the others, so cards may
     * render with different heights.
     */
    private void setData() {
        FootBeen footBeen = new FootBeen();
        footBeen.isBanner = "N";
        footBeen.bannerPath = "";
        footBeen.isCollection = "N";
        footBeen.headPath = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footBeen.name = "测试用户";
        footBeen.path = "https://img-blog.csdn.net/20171113180926212?watermark/2/text/aHR0cDovL2Jsb2cuY3Nkbi5uZXQveGlhb195dWFuamw=/font/5a6L5L2T/fontsize/400/fill/I0JBQkFCMA==/dissolve/70/gravity/SouthEast";
        footBeen.content = "健身我是认真的";
        footList.add(footBeen);

        FootBeen footBeen1 = new FootBeen();
        footBeen1.isBanner = "N";
        footBeen1.bannerPath = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footBeen1.isCollection = "N";
        footBeen1.headPath = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footBeen1.name = "测试用户";
        footBeen1.path = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footBeen1.content = "健身我是认真的";
        footList.add(footBeen1);

        FootBeen footBeen2 = new FootBeen();
        footBeen2.isBanner = "N";
        footBeen2.bannerPath = "";
        footBeen2.isCollection = "N";
        footBeen2.headPath = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footBeen2.name = "测试用户";
        footBeen2.path = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footBeen2.content = "健身我是认真的";
        footList.add(footBeen2);

        FootBeen footBeen3 = new FootBeen();
        footBeen3.isBanner = "N";
        footBeen3.bannerPath = "";
        footBeen3.isCollection = "Y";
        footBeen3.headPath = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footBeen3.name = "测试用户";
        footBeen3.path = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footBeen3.content = "健身我是认真的";
        footList.add(footBeen3);

        FootBeen footBeen4 = new FootBeen();
        footBeen4.isBanner = "N";
        footBeen4.bannerPath = "";
        footBeen4.isCollection = "N";
        footBeen4.headPath = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footBeen4.name = "测试用户";
        footBeen4.path = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footBeen4.content = "健身我是认真的";
        footList.add(footBeen4);

        FootBeen footBeen5 = new FootBeen();
        footBeen5.isBanner = "N";
        footBeen5.bannerPath = "";
        footBeen5.isCollection = "Y";
        footBeen5.headPath = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footBeen5.name = "测试用户";
        footBeen5.path = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footBeen5.content = "健身我是认真的";
        footList.add(footBeen5);

        FootBeen footBeen6 = new FootBeen();
        footBeen6.isBanner = "N";
        footBeen6.bannerPath = "";
        footBeen6.isCollection = "N";
        footBeen6.headPath = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footBeen6.name = "测试用户";
        footBeen6.path = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footBeen6.content = "健身我是认真的";
        footList.add(footBeen6);

        FootBeen footBeen7 = new FootBeen();
        footBeen7.isBanner = "N";
        footBeen7.bannerPath = "";
        footBeen7.isCollection = "Y";
        footBeen7.headPath = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footBeen7.name = "测试用户";
        footBeen7.path = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footBeen7.content = "健身我是认真的";
        footList.add(footBeen7);
        //这里设置固定大小
        recyclerView.setHasFixedSize(true);
        //设置动效为空,这样就不会有闪烁了
        recyclerView.setItemAnimator(null);
        //瀑布流管理器
        //参数一 列数,或者行数
        //参数二为 滚动的方向
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        //设置间隙策略
        //这个可以防止,某些item自动跑到上一个item的位置,避免出现错位现象
        //但是有可能会出现空白item填充项
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        //设置layoutManager
        recyclerView.setLayoutManager(layoutManager);
        // Adds spacing between cards; the 2 passed here matches the two columns given to the
        // layout manager, so both should change together.
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(this, 10.0F, 2));
        //设置滚动监听器
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // One slot per column: findFirstCompletelyVisibleItemPositions writes the first
                // fully visible position of each span into this array, so its size follows the
                // span count of 2.
                int[] first = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(first);
                //这里是判断当前是不是静止状态,并且第一个和第二个可见位置
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (first[0] == 1 || first[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });

        // The adapter gets the list before it is attached, so the first layout already draws all
        // eight entries.
        footDemoAdapter = new FootAdapter(this);
        footDemoAdapter.setData(footList);
        recyclerView.setAdapter(footDemoAdapter);
        footDemoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickLeft() {
        // Left title-bar tap closes the footprint screen.
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        setTitleMiddle("浏览足迹");
        setDefaultBack();
        setTitleRight("");
    }
}
