/*
 * Binds the hand-held ID card screen's four views from the given source and sends clicks on three
 * of them to the activity's single onViewClicked handler, which tells them apart by view id.
 * inject has to run before the activity reads any of these fields, and reset only nulls the fields
 * again.
 */
package com.torbelor.cusumers.ui.pos.mate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class HandCardActivity$$ViewInjector<T extends HandCardActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The one local is reused for each clickable lookup, so the listener is attached to the
        // same view that was just cast into the field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'onViewClicked'");
        target.headImage = (ImageView) finder.castView(view, R.id.head_image, "field 'headImage'");
        // ButterKnife's debouncing listener drops a click that arrives too soon after another
        // debounced click, which keeps a double tap from starting two uploads or two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // nationalImage is bound without a listener, so taps on it reach no handler here.
        target.nationalImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.national_image, "field 'nationalImage'"), R.id.national_image, "field 'nationalImage'");
        view = (View) finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
        target.nextButton = (Button) finder.castView(view, R.id.next_button, "field 'nextButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
        target.backImage = (ImageView) finder.castView(view, R.id.back_image, "field 'backImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the field references are cleared; click listeners set in inject stay on the views.
        target.headImage = null;
        target.nationalImage = null;
        target.nextButton = null;
        target.backImage = null;
    }
}
