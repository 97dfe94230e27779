/*
 * Binds and unbinds the two views of FootActivity. inject looks up the recycler view and the
 * more-layout by resource ID through the finder, casts each to its field's type and assigns it.
 * reset sets both fields back to null.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class FootActivity$$ViewInjector<T extends FootActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, T target, Object source) {
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.moreLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'"), R.id.more_layout, "field 'moreLayout'");
  }

  @Override
  public void reset(T target) {
    target.recyclerView = null;
    target.moreLayout = null;
  }
}
