/*
 * Binds BindReviewActivity's back image, pager, counter button and list to views found by id, and
 * sends back-image taps to onViewClicked. Each lookup and cast fails with the description string
 * if the id is missing or of another type. reset clears all four fields but not the listener.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class BindReviewActivity$$ViewInjector<T extends BindReviewActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
        target.backImage = (ImageView) finder.castView(view, R.id.back_image, "field 'backImage'");
        // The debounced listener forwards only the first of several rapid taps, calling the
        // no-argument onViewClicked.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                                      View p0) {
                        target.onViewClicked();
                    }
                });
        target.viewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        target.numberButton = (Button) finder.castView(finder.findRequiredView(source, R.id.number_button, "field 'numberButton'"), R.id.number_button, "field 'numberButton'");
        target.reListView = (ListView) finder.castView(finder.findRequiredView(source, R.id.re_list_view, "field 'reListView'"), R.id.re_list_view, "field 'reListView'");
    }

    /**
     * Drops the view references after use; the listener stays on the view.
     */
    @Override public void reset(T target) {
        target.backImage = null;
        target.viewPager = null;
        target.numberButton = null;
        target.reListView = null;
    }
}
