/*
 * Binds the product list view into its activity's field. Injection fails if the layout lacks that
 * id, and reset clears the field again.
 */
package com.torbelor.cusumers.ui.pos.product;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class ProductActivity$$ViewInjector<T extends ProductActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_list_view, "field 'productListView'");
    target.productListView = finder.castView(view, R.id.product_list_view, "field 'productListView'");
  }

  @Override public void reset(T target) {
    target.productListView = null;
  }
}
