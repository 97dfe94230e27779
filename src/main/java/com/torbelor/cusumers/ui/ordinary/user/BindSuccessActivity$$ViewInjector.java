/*
 * Binds BindSuccessActivity's count text and cancel button by id, and routes button taps to
 * onViewClicked. A missing id or wrong view type makes the lookup fail with the given description.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class BindSuccessActivity$$ViewInjector<T extends BindSuccessActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.numberText = (TextView) finder.castView(finder.findRequiredView(source, R.id.number_text, "field 'numberText'"), R.id.number_text, "field 'numberText'");
        // The button's debounced listener forwards only the first of several rapid taps.
        view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onViewClicked'");
        target.cancelButton = (Button) finder.castView(view, R.id.cancel_button, "field 'cancelButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                                      View p0) {
                        target.onViewClicked();
                    }
                });
    }

    /**
     * Clears both fields; the button keeps its listener.
     */
    @Override public void reset(T target) {
        target.numberText = null;
        target.cancelButton = null;
    }
}
