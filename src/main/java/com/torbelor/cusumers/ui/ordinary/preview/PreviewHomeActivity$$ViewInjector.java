/*
 * Binds the back image, banner pager, counter button and label list of a PreviewHomeActivity to
 * its fields by resource id, and routes back-image clicks to onViewClicked. inject looks up each
 * view with findRequiredView and then casts it to the field's type. reset undoes inject by
 * clearing the same four fields.
 */
package com.torbelor.cusumers.ui.ordinary.preview;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class PreviewHomeActivity$$ViewInjector<T extends PreviewHomeActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the click method, because this one view
        // serves both.
        view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
        target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
        // DebouncingOnClickListener ignores a click that comes straight after one it has just
        // handled, so a fast double tap on back calls onViewClicked once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
      ) {
                        target.onViewClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.number_button, "field 'numberButton'");
        target.numberButton = finder.castView(view, R.id.number_button, "field 'numberButton'");
        view = finder.findRequiredView(source, R.id.re_list_view, "field 'reListView'");
        target.reListView = finder.castView(view, R.id.re_list_view, "field 'reListView'");
    }

    @Override
    public void reset(T target) {
        // Nulling the fields drops the activity's references to its views; the click listener
        // stays on the view itself.
        target.backImage = null;
        target.viewPager = null;
        target.numberButton = null;
        target.reListView = null;
    }
}
