/*
 * Binds the product list view of a SelectProductActivity: inject looks up the required view by id
 * and casts it into the target's field, and reset sets that field back to null.
 */
package com.torbelor.cusumers.ui.pos.user;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class SelectProductActivity$$ViewInjector<T extends SelectProductActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_list_view, "field 'productListView'");
    target.productListView = (ListView) finder.castView(view, R.id.product_list_view, "field 'productListView'");
  }

  @Override public void reset(T target) {
    target.productListView = null;
  }
}
