/*
 * Binds the RecyclerView with id recycler_view onto the footprint activity when ButterKnife.inject
 * runs, and nulls that field again on reset.
 */
package com.torbelor.cusumers.ui.house.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class FootActivity$$ViewInjector<T extends FootActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        // The explicit cast fixes the return type to RecyclerView; castView itself checks the
        // view.
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    }

    @Override public void reset(T target) {
        target.recyclerView = null;
    }
}
