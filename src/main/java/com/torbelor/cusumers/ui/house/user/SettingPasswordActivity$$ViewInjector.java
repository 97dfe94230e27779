/*
 * Binds the phone and code inputs and the save button of SettingPasswordActivity, and wires the
 * button to its onViewClicked(View). inject requires all three ids in source and casts each to its
 * field type. Only save_button gets a debouncing listener, so the two inputs reach no handler.
 * reset nulls the three fields again.
 */
package com.torbelor.cusumers.ui.house.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class SettingPasswordActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.user.SettingPasswordActivity>
        implements ButterKnife.Injector<T> {

    @Override
    @SuppressWarnings("unchecked")
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tel_edit, "field 'telEdit'");
        target.telEdit = finder.castView(view, R.id.tel_edit, "field 'telEdit'");
        view = finder.findRequiredView(source, R.id.code_edit, "field 'codeEdit'");
        target.codeEdit = finder.castView(view, R.id.code_edit, "field 'codeEdit'");
        view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onViewClicked'");
        target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // The tapped view is forwarded, though the handler does not read it, since
                        // only one view is bound to it.
                        target.onViewClicked(p0);
                    }
                }
        );
    }

    @Override
    public void reset(T target) {
        target.telEdit = null;
        target.codeEdit = null;
        target.saveButton = null;
    }
}
