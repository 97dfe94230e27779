/*
 * Binds the four views that BindActivity needs from its layout into the activity's fields, each
 * looked up by resource ID and cast to the field's type. It also attaches a debouncing click
 * handler to the confirm button, and reset clears the fields again.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class BindActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.user.BindActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bind_number_text, "field 'bindNumberText'");
        target.bindNumberText = finder.castView(view, R.id.bind_number_text, "field 'bindNumberText'");
        view = finder.findRequiredView(source, R.id.gif_layout, "field 'gifLayout'");
        target.gifLayout = finder.castView(view, R.id.gif_layout, "field 'gifLayout'");
        // The confirm button is both stored in a field and given a click listener.
        // DebouncingOnClickListener drops repeat taps that arrive in quick succession, and each
        // accepted tap calls onViewClicked on the target.
        view = finder.findRequiredView(source, R.id.confrim_button, "field 'confrimButton' and method 'onViewClicked'");
        target.confrimButton = finder.castView(view, R.id.confrim_button, "field 'confrimButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClicked();
          }
        });
        view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
        target.addressText = finder.castView(view, R.id.address_text, "field 'addressText'");
    }

    /**
     * This reverses inject by clearing every view field it set, so the target keeps no references
     * to the old layout's views.
     */
    @Override public void reset(T target) {
        target.bindNumberText = null;
        target.gifLayout = null;
        target.confrimButton = null;
        target.addressText = null;
    }
}
