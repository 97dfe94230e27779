/*
 * Binds SelectCategoryActivity's grid and next button by id, and routes next-button clicks to
 * onViewClicked through ButterKnife's debouncing listener; reset nulls both fields.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class SelectCategoryActivity$$ViewInjector<T extends SelectCategoryActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.categoryGridView = finder.castView((View) finder.findRequiredView(source, R.id.category_grid_view, "field 'categoryGridView'"), R.id.category_grid_view, "field 'categoryGridView'");
        // The next button is both a field and a click source, so one lookup serves both the cast
        // and the listener.
        view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
        target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0
                ) {
                    target.onViewClicked();
                }
            });
    }

    @Override
    public void reset(T target) {
        target.categoryGridView = null;
        target.nextButton = null;
    }
}
