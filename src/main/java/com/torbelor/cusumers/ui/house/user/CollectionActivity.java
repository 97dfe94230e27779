/*
 * Shows a two-column staggered grid of CollectionBeen items. onCreate inflates the layout, binds
 * recyclerView through ButterKnife and then calls setData. setData builds eight in-memory entries
 * in footList, configures the layout manager, a spacing decoration and a scroll listener, and
 * hands the list to a CollectionAdapter. initTitle fills the title bar with a back control, and
 * the left title button closes the screen. setData depends on inject having run first because it
 * uses recyclerView at once.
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
import com.torbelor.cusumers.ui.house.user.adapter.CollectionAdapter;
import com.torbelor.cusumers.ui.house.user.been.CollectionBeen;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseLoginTitleActivity
{
    /**
     * Filled by CollectionActivity$$ViewInjector when ButterKnife.inject runs; it is null before
     * that and after reset.
     */
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter; each call to setData appends eight more entries to it.
     */
    List<CollectionBeen> footList=new ArrayList<>();
    CollectionAdapter collectionAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // Must come after setContentView, because the injector looks up R.id.recycler_view in the
        // layout that call inflates; setData must follow it because it dereferences recyclerView
        // immediately.
        ButterKnife.inject(this);
        setData();
    }

    private void setData()
    {
        // Eight fixed entries are built field by field. They differ only in path, bannerPath and
        // isCollection: entries 4, 6 and 8 have isCollection "Y", entry 2 has a non-empty
        // bannerPath, and every entry has isBanner "N".
        CollectionBeen collectionBeen=new CollectionBeen();
        collectionBeen.isBanner="N";
        collectionBeen.bannerPath="";
        collectionBeen.content="健身我是认真的";
        collectionBeen.headPath="https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        collectionBeen.isCollection="N";
        collectionBeen.name="测试用户";
        collectionBeen.path="https://img-blog.csdn.net/20171113180926212?watermark/2/text/aHR0cDovL2Jsb2cuY3Nkbi5uZXQveGlhb195dWFuamw=/font/5a6L5L2T/fontsize/400/fill/I0JBQkFCMA==/dissolve/70/gravity/SouthEast";
        footList.add(collectionBeen);
        CollectionBeen collectionBeen2=new CollectionBeen();
        collectionBeen2.isBanner="N";
        collectionBeen2.bannerPath="https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        collectionBeen2.content="健身我是认真的";
        collectionBeen2.headPath="https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        collectionBeen2.isCollection="N";
        collectionBeen2.name="测试用户";
        collectionBeen2.path="https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footList.add(collectionBeen2);
        CollectionBeen collectionBeen3=new CollectionBeen();
        collectionBeen3.isBanner="N";
        collectionBeen3.bannerPath="";
        collectionBeen3.content="健身我是认真的";
        collectionBeen3.headPath="https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        collectionBeen3.isCollection="N";
        collectionBeen3.name="测试用户";
        collectionBeen3.path="https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footList.add(collectionBeen3);
        CollectionBeen collectionBeen4=new CollectionBeen();
        collectionBeen4.isBanner="N";
        collectionBeen4.bannerPath="";
        collectionBeen4.content="健身我是认真的";
        collectionBeen4.headPath="https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        collectionBeen4.isCollection="Y";
        collectionBeen4.name="测试用户";
        collectionBeen4.path="https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footList.add(collectionBeen4);
        CollectionBeen collectionBeen5=new CollectionBeen();
        collectionBeen5.isBanner="N";
        collectionBeen5.bannerPath="";
        collectionBeen5.content="健身我是认真的";
        collectionBeen5.headPath="https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        collectionBeen5.isCollection="N";
        collectionBeen5.name="测试用户";
        collectionBeen5.path="https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footList.add(collectionBeen5);
        CollectionBeen collectionBeen6=new CollectionBeen();
        collectionBeen6.isBanner="N";
        collectionBeen6.bannerPath="";
        collectionBeen6.content="健身我是认真的";
        collectionBeen6.headPath="https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        collectionBeen6.isCollection="Y";
        collectionBeen6.name="测试用户";
        collectionBeen6.path="https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footList.add(collectionBeen6);
        CollectionBeen collectionBeen7=new CollectionBeen();
        collectionBeen7.isBanner="N";
        collectionBeen7.bannerPath="";
        collectionBeen7.content="健身我是认真的";
        collectionBeen7.headPath="https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        collectionBeen7.isCollection="N";
        collectionBeen7.name="测试用户";
        collectionBeen7.path="https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footList.add(collectionBeen7);
        CollectionBeen collectionBeen8=new CollectionBeen();
        collectionBeen8.isBanner="N";
        collectionBeen8.bannerPath="";
        collectionBeen8.content="健身我是认真的";
        collectionBeen8.headPath="https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        collectionBeen8.isCollection="Y";
        collectionBeen8.name="测试用户";
        collectionBeen8.path="https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footList.add(collectionBeen8);

        // Declares that the RecyclerView's own size does not depend on adapter contents, so item
        // changes do not force it to re-measure itself.
        recyclerView.setHasFixedSize(true);
        // With no item animator, adapter updates redraw items in place without change animations.
        recyclerView.setItemAnimator(null);
        // Two spans laid out top to bottom. The count 2 must match the two-slot array in the
        // scroll listener and the column count passed to the decoration.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items by itself to close gaps
        // between columns, which is why the scroll listener below calls invalidateSpanAssignments.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        // The 2 matches the layout manager's span count; 10.0F is passed unchanged to the
        // decoration.
        StaggeredDividerItemDecoration decoration = new StaggeredDividerItemDecoration(this, 10.0F, 2);
        recyclerView.addItemDecoration(decoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // One slot per span. The layout manager writes each column's first completely
                // visible adapter position into it, or RecyclerView.NO_POSITION for a column that
                // has none.
                int[] firstVisibleItemPositions = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
                // True when either column's first fully visible item is position 1. For example,
                // positions {1, 2} or {0, 1} give true, and {2, 3} gives false.
                boolean isRefreshing = firstVisibleItemPositions[0] == 1 || firstVisibleItemPositions[1] == 1;
                // Acts only once scrolling has stopped, so the span reassignment and the relayout
                // it triggers never run during a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isRefreshing) {
                    // Drops the cached span assignments and requests a layout, so items near the
                    // top are placed into columns again and any gap that GAP_HANDLING_NONE left
                    // stays closed.
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
        // Built with the activity and then given the shared footList. It is attached to the
        // RecyclerView last, so the first layout already sees the full list and the configured
        // layout manager.
        collectionAdapter =new CollectionAdapter(CollectionActivity.this);
        collectionAdapter.setData(footList);
        recyclerView.setAdapter(collectionAdapter);

    }

    /**
     * The left title button closes the list.
     */
    @Override
    public void onClickLeft() {
        finish();
    }

    /**
     * The right title button keeps the base behaviour; initTitle sets its text to empty.
     */
    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    /**
     * Fills the title bar with a middle title, the default back control and an empty right title.
     */
    @Override
    public void initTitle() {
        setTitleMiddle("浏览足迹");
        setDefaultBack();
        setTitleRight("");

    }
}
