/*
 * Binds the activity's product ListView from the layout and clears it again. inject finds the
 * required view by id and casts it into the target's field, and reset sets that field back to
 * null.
 */
package com.torbelor.cusumers.ui.pos.bind;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class SelectProductActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.pos.bind.SelectProductActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the layout has no
        // product_list_view, so a missing id shows up at injection time.
        view = (View) finder.findRequiredView(source, R.id.product_list_view, "field 'productListView'");
        target.productListView = (ListView) finder.castView(view, R.id.product_list_view, "field 'productListView'");
    }

    @Override
    public void reset(T target) {
        target.productListView = null;
    }
}
