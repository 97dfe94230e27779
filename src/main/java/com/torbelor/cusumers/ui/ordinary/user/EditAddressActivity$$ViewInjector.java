/*
 * Binds the views of EditAddressActivity's layout to its fields and routes clicks on the address
 * row and the submit button to its onViewClicked method. inject looks up each view by id in the
 * given source, casts it to the field's type and assigns it. reset nulls those same fields again.
 * The activity runs inject after setContentView, so every id must already be present in the
 * inflated layout.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.SwitchButton;

public class EditAddressActivity$$ViewInjector<T extends EditAddressActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.nameEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'"), R.id.name_edit, "field 'nameEdit'");
        target.telEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tel_edit, "field 'telEdit'"), R.id.tel_edit, "field 'telEdit'");
        target.addressText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_text, "field 'addressText'"), R.id.address_text, "field 'addressText'");
        View view;
        // The address row needs both a field and a click listener, so its view is looked up once
        // and reused for both; the message text names both uses for the error raised when the id
        // is missing.
        view = (View) finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onViewClicked'");
        target.addressLayout = (LinearLayout) finder.castView(view, R.id.address_layout, "field 'addressLayout'");
        // DebouncingOnClickListener damps rapid repeated taps, so a double tap on the row does not
        // fire several area requests at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.detaileAddressEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.detaile_address_edit, "field 'detaileAddressEdit'"), R.id.detaile_address_edit, "field 'detaileAddressEdit'");
        View buttonView = (View) finder.findRequiredView(source, R.id.address_button, "field 'addressButton' and method 'onViewClicked'");
        target.addressButton = (Button) finder.castView(buttonView, R.id.address_button, "field 'addressButton'");
        // Same pattern as the address row: both listeners call onViewClicked, which tells the two
        // views apart by their id.
        buttonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.switchButton = (SwitchButton) finder.castView((View) finder.findRequiredView(source, R.id.defalut_switch_button, "field 'switchButton'"), R.id.defalut_switch_button, "field 'switchButton'");
    }

    @Override
    public void reset(T target) {
        target.nameEdit = null;
        target.telEdit = null;
        target.addressText = null;
        target.addressLayout = null;
        target.detaileAddressEdit = null;
        target.addressButton = null;
        target.switchButton = null;
    }
}
