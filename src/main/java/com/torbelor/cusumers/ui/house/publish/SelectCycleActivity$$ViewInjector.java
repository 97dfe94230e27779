/*
 * Binds SelectCycleActivity's grid and both buttons. Clicks from back and next go to the same
 * onViewClicked(View), which tells them apart by id; reset nulls the three fields.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class SelectCycleActivity$$ViewInjector<T extends SelectCycleActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.cycleGridView = finder.castView((View) finder.findRequiredView(source, R.id.cycle_grid_view, "field 'cycleGridView'"), R.id.cycle_grid_view, "field 'cycleGridView'");
        // view is reused: each clickable button is looked up once, cast into its field and given
        // its own debouncing listener.
        view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
        target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0
                ) {
                    // Passes the clicked view so the shared handler can switch on its id.
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
        target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
    }

    @Override
    public void reset(T target) {
        target.cycleGridView = null;
        target.backButton = null;
        target.nextButton = null;
    }
}
