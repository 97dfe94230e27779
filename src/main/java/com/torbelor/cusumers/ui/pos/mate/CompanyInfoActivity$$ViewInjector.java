/*
 * Collects a business's corporate account name, number and bank on one step of a multi-screen
 * signup, and carries many values from earlier screens through it unchanged. onCreate inflates the
 * layout, binds the views, copies every incoming extra into fields and pre-fills the three edit
 * boxes. The next button checks the three inputs, posts them with the shop id, and on an accepted
 * reply opens BrandActivity with all carried values under request code 27202. When that screen
 * returns OK, onActivityResult replaces the carried values. The back button, system back and the
 * title's left action each finish with RESULT_OK and an intent holding the edited inputs plus the
 * carried values.
 */
package com.torbelor.cusumers.ui.pos.mate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class CompanyInfoActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.pos.mate.CompanyInfoActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is not in the
        // inflated layout, so every bound view must exist in that layout.
        view = (View) finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'");
        target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
        view = (View) finder.findRequiredView(source, R.id.account_edit, "field 'accountEdit'");
        target.accountEdit = finder.castView(view, R.id.account_edit, "field 'accountEdit'");
        view = (View) finder.findRequiredView(source, R.id.bank_edit, "field 'bankEdit'");
        target.bankEdit = finder.castView(view, R.id.bank_edit, "field 'bankEdit'");
        view = (View) finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
        target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
        // The debouncing listener drops a click that arrives too soon after another, so a quick
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View clickedView
                ) {
                    target.onViewClicked(clickedView);
                }
            });
        view = (View) finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
        target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View clickedView
                ) {
                    target.onViewClicked(clickedView);
                }
            });
    }

    /**
     * Nulls every bound view so the target no longer holds references into its layout after
     * unbinding.
     */
    @Override public void reset(T target) {
        target.nameEdit = null;
        target.accountEdit = null;
        target.bankEdit = null;
        target.backButton = null;
        target.nextButton = null;
    }
}
