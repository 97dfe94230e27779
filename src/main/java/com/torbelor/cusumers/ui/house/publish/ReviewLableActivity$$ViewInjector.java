/*
 * Binds ReviewLableActivity's views by resource id and wires the back image's click to the
 * activity, for ButterKnife to run on inject and reset. inject looks up each view in source, casts
 * it to the field's declared type and stores it on target. reset nulls the same eight fields so
 * the views can be released. Every lookup is required, so a layout missing any of these ids fails
 * inject.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class ReviewLableActivity$$ViewInjector<T extends ReviewLableActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the method, so a missing-view error says
        // which binding needs the view.
        view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
        target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
        // ButterKnife's debouncing listener drops further clicks until the main thread has run its
        // posted re-enable, so a burst of taps reaches onViewClicked once.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0
                ) {
                    target.onViewClicked();
                }
            });
        target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        target.numberButton = finder.castView((View) finder.findRequiredView(source, R.id.number_button, "field 'numberButton'"), R.id.number_button, "field 'numberButton'");
        target.nameText = finder.castView((View) finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
        target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
        target.pagerView = finder.castView((View) finder.findRequiredView(source, R.id.pager_view, "field 'pagerView'"), R.id.pager_view, "field 'pagerView'");
        target.bottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'");
        target.tabScrollView = finder.castView((View) finder.findRequiredView(source, R.id.tab_scroll_view, "field 'tabScrollView'"), R.id.tab_scroll_view, "field 'tabScrollView'");
    }

    @Override
    public void reset(T target) {
        target.backImage = null;
        target.viewPager = null;
        target.numberButton = null;
        target.nameText = null;
        target.tabLayout = null;
        target.pagerView = null;
        target.bottomLayout = null;
        target.tabScrollView = null;
    }
}
