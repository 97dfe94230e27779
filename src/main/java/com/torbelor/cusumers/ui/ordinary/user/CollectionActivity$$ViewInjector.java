/*
 * Binds the recycler_view view of a CollectionActivity into its recyclerView field on inject and
 * sets that field back to null on reset; the description string names the field for the error
 * ButterKnife raises if the view is missing.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class CollectionActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.user.CollectionActivity> implements ButterKnife.Injector<T>{
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
