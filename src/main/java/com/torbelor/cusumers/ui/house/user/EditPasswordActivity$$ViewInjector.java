/*
 * Binds the password screen's three text fields and save button from the inflated layout onto the
 * activity, and routes taps on that button to the activity's click handler. ButterKnife calls
 * inject from the activity's ButterKnife.inject call and reset when the bindings are released.
 * Reset nulls the same four fields so the activity stops holding those views.
 */
package com.torbelor.cusumers.ui.house.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class EditPasswordActivity$$ViewInjector<T extends EditPasswordActivity> implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView throws if the id is absent from source, and the quoted text names the
     * field in that error; castView then casts the view to the field's declared type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.old_pass_edit, "field 'oldPassEdit'");
        target.oldPassEdit = finder.castView(view, R.id.old_pass_edit, "field 'oldPassEdit'");
        view = finder.findRequiredView(source, R.id.new_pass_edit, "field 'newPassEdit'");
        target.newPassEdit = finder.castView(view, R.id.new_pass_edit, "field 'newPassEdit'");
        view = finder.findRequiredView(source, R.id.confrim_pass_edit, "field 'confrimPassEdit'");
        target.confrimPassEdit = finder.castView(view, R.id.confrim_pass_edit, "field 'confrimPassEdit'");
        // One lookup serves both the field and the listener, which is why the description names
        // both.
        view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onViewClicked'");
        target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'");
        // The debouncing listener drops taps that follow the previous one too quickly, so a double
        // tap reaches onViewClicked once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onViewClicked();
                    }
                });
    }

    @Override public void reset(T target) {
        target.oldPassEdit = null;
        target.newPassEdit = null;
        target.confrimPassEdit = null;
        target.saveButton = null;
    }
}
