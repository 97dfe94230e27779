/*
 * Binds the phone input, the get-code text, the code input and the save button of
 * TelEditeActivity, and routes taps on get-code and save to its one onViewClicked(View). Each
 * lookup is required and cast to the field's declared type, so a missing id or a wrong widget type
 * stops injection. Both listeners forward the tapped view, which is how the handler tells the two
 * apart. reset nulls all four fields.
 */
package com.torbelor.cusumers.ui.house.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class TelEditeActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.user.TelEditeActivity>
        implements ButterKnife.Injector<T> {

    @Override
    @SuppressWarnings("unchecked")
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tel_edit, "field 'telEdit'");
        target.telEdit = finder.castView(view, R.id.tel_edit, "field 'telEdit'");
        // get_code_text is a TextView yet still clickable, because the listener goes on the view
        // itself and any view type can carry one.
        view = finder.findRequiredView(source, R.id.get_code_text, "field 'getCodeText' and method 'onViewClicked'");
        target.getCodeText = finder.castView(view, R.id.get_code_text, "field 'getCodeText'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        // code_edit gets no listener, so typing in it never reaches onViewClicked.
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
                        target.onViewClicked(p0);
                    }
                }
        );
    }

    @Override
    public void reset(T target) {
        target.telEdit = null;
        target.getCodeText = null;
        target.codeEdit = null;
        target.saveButton = null;
    }
}
