/*
 * Binds the recycler_view view from the inflated layout into CollectionActivity.recyclerView in
 * inject, failing if the id is absent or the type differs, and clears that field in reset.
 */
package com.torbelor.cusumers.ui.house.user;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class CollectionActivity$$ViewInjector<T extends CollectionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
