/*
 * Binds the security screen's views into SafeActivity fields and wires its clicks. The three row
 * layouts (password, account and phone) are each looked up, cast, stored and given a listener that
 * forwards to the activity's single onViewClicked. The password label is only bound, and reset
 * clears every bound field again.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class SafeActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.user.SafeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the inflated layout lacks this id,
        // so every id used here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.password_layout, "field 'passwordLayout' and method 'onViewClicked'");
        target.passwordLayout = finder.castView(view, R.id.password_layout, "field 'passwordLayout'");
        // The debouncing listener lets only the first of several rapid taps through, so a double
        // tap does not start two screens.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View clickedView
            ) {
              target.onViewClicked(clickedView);
            }
          });
        view = finder.findRequiredView(source, R.id.account_layout, "field 'accountLayout' and method 'onViewClicked'");
        target.accountLayout = finder.castView(view, R.id.account_layout, "field 'accountLayout'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View clickedView
            ) {
              target.onViewClicked(clickedView);
            }
          });
        view = finder.findRequiredView(source, R.id.tel_layout, "field 'telLayout' and method 'onViewClicked'");
        target.telLayout = finder.castView(view, R.id.tel_layout, "field 'telLayout'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View clickedView
            ) {
              target.onViewClicked(clickedView);
            }
          });
        // This view is only bound and gets no listener; SafeActivity.onResume writes its text.
        view = finder.findRequiredView(source, R.id.password_text, "field 'passwordText'");
        target.passwordText = finder.castView(view, R.id.password_text, "field 'passwordText'");
    }

    /**
     * Nulls the same four fields that inject set, so the activity holds no view references after
     * reset.
     */
    @Override public void reset(T target) {
        target.passwordLayout = null;
        target.accountLayout = null;
        target.telLayout = null;
        target.passwordText = null;
    }
}
