/*
 * Shows a two-column staggered grid of CollectionBeen entries in a RecyclerView. onCreate inflates
 * the layout and binds recyclerView through ButterKnife. It then calls setData, which builds eight
 * hard-coded entries into footList, configures the grid and hands the list to a CollectionAdapter.
 * A scroll listener asks the layout manager to recompute span assignments when scrolling stops
 * near the top. The title bar shows a fixed middle title, the default back control and an empty
 * right label, and the left button finishes the activity.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.ui.ordinary.user.ItemDecoration.StaggeredDividerItemDecoration;
import com.torbelor.cusumers.ui.ordinary.user.adapter.CollectionAdapter;
import com.torbelor.cusumers.ui.ordinary.user.been.CollectionBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the title-bar callbacks onClickLeft, onClickRight and initTitle from
 * BaseLoginTitleActivity.
 */
public class CollectionActivity extends BaseLoginTitleActivity {
    /**
     * Filled by the generated injector during ButterKnife.inject and null before that call, so
     * setData must run after it.
     */
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    CollectionAdapter collectionAdapter;
    /**
     * Backing list for the adapter; setData appends to it on every run, so a second call would add
     * the eight entries again.
     */
    List<CollectionBeen> footList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // Must follow setContentView so that recycler_view exists in the inflated hierarchy, and
        // must precede setData, which dereferences recyclerView.
        ButterKnife.inject(this);
        setData();
    }

    /**
     * Every entry has isBanner "N". Only the second entry (index 1) has a non-empty bannerPath.
     * Entries at indexes 3, 5 and 7 have isCollection "Y", so the adapter receives a mix of both
     * values.
     */
    private void setData() {

        CollectionBeen collectionBeen = new CollectionBeen();
        collectionBeen.isBanner = "N";
        collectionBeen.bannerPath = "";
        collectionBeen.content = "健身我是认真的";
        collectionBeen.headPath = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        collectionBeen.isCollection = "N";
        collectionBeen.name = "示例用户";
        collectionBeen.path = "https://img-blog.csdn.net/20171113180926212?watermark/2/text/aHR0cDovL2Jsb2cuY3Nkbi5uZXQveGlhb195dWFuamw=/font/5a6L5L2T/fontsize/400/fill/I0JBQkFCMA==/dissolve/70/gravity/SouthEast";
        footList.add(collectionBeen);
        CollectionBeen collectionBeen1 = new CollectionBeen();
        collectionBeen1.isBanner = "N";
        collectionBeen1.bannerPath = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        collectionBeen1.content = "健身我是认真的";
        collectionBeen1.headPath = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        collectionBeen1.isCollection = "N";
        collectionBeen1.name = "示例用户";
        collectionBeen1.path = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footList.add(collectionBeen1);
        CollectionBeen collectionBeen2 = new CollectionBeen();
        collectionBeen2.isBanner = "N";
        collectionBeen2.bannerPath = "";
        collectionBeen2.content = "健身我是认真的";
        collectionBeen2.headPath = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        collectionBeen2.isCollection = "N";
        collectionBeen2.name = "示例用户";
        collectionBeen2.path = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footList.add(collectionBeen2);
        CollectionBeen collectionBeen3 = new CollectionBeen();
        collectionBeen3.isBanner = "N";
        collectionBeen3.bannerPath = "";
        collectionBeen3.content = "健身我是认真的";
        collectionBeen3.headPath = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        collectionBeen3.isCollection = "Y";
        collectionBeen3.name = "示例用户";
        collectionBeen3.path = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footList.add(collectionBeen3);
        CollectionBeen collectionBeen4 = new CollectionBeen();
        collectionBeen4.isBanner = "N";
        collectionBeen4.bannerPath = "";
        collectionBeen4.content = "健身我是认真的";
        collectionBeen4.headPath = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        collectionBeen4.isCollection = "N";
        collectionBeen4.name = "示例用户";
        collectionBeen4.path = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footList.add(collectionBeen4);
        CollectionBeen collectionBeen5 = new CollectionBeen();
        collectionBeen5.isBanner = "N";
        collectionBeen5.bannerPath = "";
        collectionBeen5.content = "健身我是认真的";
        collectionBeen5.headPath = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        collectionBeen5.isCollection = "Y";
        collectionBeen5.name = "示例用户";
        collectionBeen5.path = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footList.add(collectionBeen5);
        CollectionBeen collectionBeen6 = new CollectionBeen();
        collectionBeen6.isBanner = "N";
        collectionBeen6.bannerPath = "";
        collectionBeen6.content = "健身我是认真的";
        collectionBeen6.headPath = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        collectionBeen6.isCollection = "N";
        collectionBeen6.name = "示例用户";
        collectionBeen6.path = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footList.add(collectionBeen6);
        CollectionBeen collectionBeen7 = new CollectionBeen();
        collectionBeen7.isBanner = "N";
        collectionBeen7.bannerPath = "";
        collectionBeen7.content = "健身我是认真的";
        collectionBeen7.headPath = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        collectionBeen7.isCollection = "Y";
        collectionBeen7.name = "示例用户";
        collectionBeen7.path = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        footList.add(collectionBeen7);
        // Fixed size lets RecyclerView skip re-measuring itself when adapter content changes, and
        // a null item animator turns off change animations.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        // Uses two spans stacked vertically. GAP_HANDLING_NONE stops the manager from moving items
        // between spans on its own to close gaps, which is why the scroll listener below triggers
        // the reassignment itself.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        // The decoration receives 10 and 2; the 2 equals the span count given to the layout
        // manager above.
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(this,10,2));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Sized to the span count, because findFirstCompletelyVisibleItemPositions writes
                // one adapter position per span, for example {0, 1} when the first two items are
                // fully shown at the top.
                int[] firstVisibleItems = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItems);
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    // Once scrolling settles with adapter position 1 as the first fully visible
                    // item of either column, the grid is back at the top, and spans are recomputed
                    // to close any gap left under GAP_HANDLING_NONE.
                    if (firstVisibleItems[0] == 1 || firstVisibleItems[1] == 1) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });
        // The adapter is attached only after the layout manager and decoration are set, so the
        // first layout already uses the grid.
        collectionAdapter = new CollectionAdapter(this);
        collectionAdapter.setData(footList);
        recyclerView.setAdapter(collectionAdapter);
    }

    /**
     * The left title button closes the screen.
     */
    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }


    /**
     * Sets a fixed middle title, the default back control and an empty right label.
     */
    @Override
    public void initTitle() {
        setTitleMiddle("浏览足迹");
        setDefaultBack();
        setTitleRight("");
    }
}
