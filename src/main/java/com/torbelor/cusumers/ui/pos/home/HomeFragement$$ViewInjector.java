/*
 * Binds the eight views that HomeFragement reads from its layout to that fragment's fields, and
 * clears them again. The fragment calls ButterKnife.inject once its layout is inflated, which runs
 * inject. It calls ButterKnife.reset when the view is destroyed, which runs reset.
 */
package com.torbelor.cusumers.ui.pos.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.CircleImageView;
import com.torbelor.cusumers.view.NoScrollGridView;
import com.torbelor.cusumers.view.viewpager.AutoScrollViewPager;

/**
 * The type parameter lets the same injector fill any subclass of HomeFragement, because it only
 * touches the fields declared there.
 */
public class HomeFragement$$ViewInjector<T extends HomeFragement> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up in source by its resource id, then cast to the declared type of the
   * target field. The quoted description names the field, so a missing view or a wrong type
   * reports which field failed. After this returns, every one of the eight fields is set.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    //noinspection ConstantConditions
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    //noinspection ConstantConditions
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.banner_viewpager, "field 'bannerViewpager'");
    //noinspection ConstantConditions
    target.bannerViewpager = finder.castView(view, R.id.banner_viewpager, "field 'bannerViewpager'");
    view = finder.findRequiredView(source, R.id.home_points, "field 'homePoints'");
    //noinspection ConstantConditions
    target.homePoints = finder.castView(view, R.id.home_points, "field 'homePoints'");
    view = finder.findRequiredView(source, R.id.need_list_view, "field 'needListView'");
    //noinspection ConstantConditions
    target.needListView = finder.castView(view, R.id.need_list_view, "field 'needListView'");
    view = finder.findRequiredView(source, R.id.menu_grid_view, "field 'menuGridView'");
    //noinspection ConstantConditions
    target.menuGridView = finder.castView(view, R.id.menu_grid_view, "field 'menuGridView'");
    view = finder.findRequiredView(source, R.id.no_content_text, "field 'noContentText'");
    //noinspection ConstantConditions
    target.noContentText = finder.castView(view, R.id.no_content_text, "field 'noContentText'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    //noinspection ConstantConditions
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
  }

  /**
   * Sets the same eight fields to null so the fragment drops its references to the destroyed view
   * hierarchy. This is why code in the fragment that may run later checks these fields for null
   * first.
   */
  @Override public void reset(T target) {
    target.headImage = null;
    target.nameText = null;
    target.bannerViewpager = null;
    target.homePoints = null;
    target.needListView = null;
    target.menuGridView = null;
    target.noContentText = null;
    target.contentLayout = null;
  }
}
