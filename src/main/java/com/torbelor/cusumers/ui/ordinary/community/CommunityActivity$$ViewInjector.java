/*
 * Binds CommunityActivity's view fields to the views of its layout and later clears them. inject
 * looks up fourteen views by id in the given source, casts each one to its field's type and
 * assigns it. Four of those views also get a click listener that forwards to the activity's
 * onViewClicked. reset sets the same fourteen fields back to null, so both methods must stay in
 * step with the annotated fields of the activity.
 */
package com.torbelor.cusumers.ui.ordinary.community;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.CircleImageView;

/**
 * The type bound lets inject write the activity's package-private fields and call onViewClicked
 * directly on a CommunityActivity or a subclass.
 */
public class CommunityActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.community.CommunityActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted description in its message when an id is absent from
   * source, and castView reports a wrong view type the same way. A layout missing any of these ids
   * stops injection at that view, so the fields after it stay unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.recommendText = (TextView) finder.castView(finder.findRequiredView(source, R.id.recommend_text, "field 'recommendText'"), R.id.recommend_text, "field 'recommendText'");
    // Reused for the four clickable views, so the same found instance both fills the field and
    // receives the listener.
    View view;
    view = finder.findRequiredView(source, R.id.recommend_onclick_layout, "field 'recommendOnclickLayout' and method 'onViewClicked'");
    target.recommendOnclickLayout = (LinearLayout) finder.castView(view, R.id.recommend_onclick_layout, "field 'recommendOnclickLayout'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession and passes the rest
    // to doClick. All four listeners route to the single onViewClicked, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.communityText = (TextView) finder.castView(finder.findRequiredView(source, R.id.community_text, "field 'communityText'"), R.id.community_text, "field 'communityText'");
    view = finder.findRequiredView(source, R.id.community_onclick_layout, "field 'communityOnclickLayout' and method 'onViewClicked'");
    target.communityOnclickLayout = (LinearLayout) finder.castView(view, R.id.community_onclick_layout, "field 'communityOnclickLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.shareText = (TextView) finder.castView(finder.findRequiredView(source, R.id.share_text, "field 'shareText'"), R.id.share_text, "field 'shareText'");
    view = finder.findRequiredView(source, R.id.share_onclick_layout, "field 'shareOnclickLayout' and method 'onViewClicked'");
    target.shareOnclickLayout = (LinearLayout) finder.castView(view, R.id.share_onclick_layout, "field 'shareOnclickLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // add_image is a plain ImageView rather than a layout, but it is wired the same way as the
    // three header layouts.
    view = finder.findRequiredView(source, R.id.add_image, "field 'addImage' and method 'onViewClicked'");
    target.addImage = (ImageView) finder.castView(view, R.id.add_image, "field 'addImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The remaining seven fields are only assigned and get no listener.
    target.headImage = (CircleImageView) finder.castView(finder.findRequiredView(source, R.id.head_image, "field 'headImage'"), R.id.head_image, "field 'headImage'");
    target.searchEdit = (EditText) finder.castView(finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'"), R.id.search_edit, "field 'searchEdit'");
    target.searchGoodsLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.search_goods_layout, "field 'searchGoodsLayout'"), R.id.search_goods_layout, "field 'searchGoodsLayout'");
    target.rlTitle = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
    target.tabLayout = (TabLayout) finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.pagerView = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.pager_view, "field 'pagerView'"), R.id.pager_view, "field 'pagerView'");
    target.bottomLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'");
  }

  /**
   * Clears only the field references; the listeners set in inject stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.recommendText = null;
    target.recommendOnclickLayout = null;
    target.communityText = null;
    target.communityOnclickLayout = null;
    target.shareText = null;
    target.shareOnclickLayout = null;
    target.addImage = null;
    target.headImage = null;
    target.searchEdit = null;
    target.searchGoodsLayout = null;
    target.rlTitle = null;
    target.tabLayout = null;
    target.pagerView = null;
    target.bottomLayout = null;
  }
}
