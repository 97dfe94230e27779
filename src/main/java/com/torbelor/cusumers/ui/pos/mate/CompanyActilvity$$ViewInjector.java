/*
 * Looks up each view of the CompanyActilvity layout by id, casts it to the field's type and stores
 * it in the matching field of the activity. The back and next buttons also get debounced click
 * listeners, and both forward to onViewClicked, which tells them apart by view id. reset clears
 * the same fields so the activity no longer refers to its views.
 */
package com.torbelor.cusumers.ui.pos.mate;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

/**
 * The type parameter lets one binder serve CompanyActilvity and any subclass of it.
 * ButterKnife.inject(this) in the activity's onCreate is what ends up calling inject here.
 */
public class CompanyActilvity$$ViewInjector<T extends CompanyActilvity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is not in the source, and the message names the field.
        // castView then checks that the view really is an EditText, so a type change in the layout
        // fails here at inject time rather than at first use.
        target.mailboxEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.mailbox_edit, "field 'mailboxEdit'"), R.id.mailbox_edit, "field 'mailboxEdit'");
        target.addressEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.address_edit, "field 'addressEdit'"), R.id.address_edit, "field 'addressEdit'");
        target.telEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tel_edit, "field 'telEdit'"), R.id.tel_edit, "field 'telEdit'");
        target.complaintTelEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.complaint_tel_edit, "field 'complaintTelEdit'"), R.id.complaint_tel_edit, "field 'complaintTelEdit'");
        target.saileEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.saile_edit, "field 'saileEdit'"), R.id.saile_edit, "field 'saileEdit'");
        target.creditEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.credit_edit, "field 'creditEdit'"), R.id.credit_edit, "field 'creditEdit'");
        target.compyCreditEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.compy_credit_edit, "field 'compyCreditEdit'"), R.id.compy_credit_edit, "field 'compyCreditEdit'");
        target.protectEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.protect_edit, "field 'protectEdit'"), R.id.protect_edit, "field 'protectEdit'");
        target.craftEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.craft_edit, "field 'craftEdit'"), R.id.craft_edit, "field 'craftEdit'");
        target.featureEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.feature_edit, "field 'featureEdit'"), R.id.feature_edit, "field 'featureEdit'");
        target.businessPersonEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.business_person_edit, "field 'businessPersonEdit'"), R.id.business_person_edit, "field 'businessPersonEdit'");
        target.businessTelEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.business_tel_edit, "field 'businessTelEdit'"), R.id.business_tel_edit, "field 'businessTelEdit'");
        target.addressContactEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.address_contact_edit, "field 'addressContactEdit'"), R.id.address_contact_edit, "field 'addressContactEdit'");
        target.entrustEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.entrust_edit, "field 'entrustEdit'"), R.id.entrust_edit, "field 'entrustEdit'");
        target.sendGoodsLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.send_goods_layout, "field 'sendGoodsLayout'"), R.id.send_goods_layout, "field 'sendGoodsLayout'");
        // For each button the view is kept in a local, so one lookup feeds both the field and the
        // listener. The description names onViewClicked as well, so a missing id reports both
        // bindings.
        View view = (View) finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
        target.backButton = (Button) finder.castView(view, R.id.back_button, "field 'backButton'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, which keeps a
        // fast double tap on next from calling onViewClicked, and so submitting, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The same local is reused for the next button, and its listener also forwards to
        // onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
        target.nextButton = (Button) finder.castView(view, R.id.next_button, "field 'nextButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.comyNameEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.comy_name_edit, "field 'comyNameEdit'"), R.id.comy_name_edit, "field 'comyNameEdit'");
        target.complaintUrlEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.complaint_url_edit, "field 'complaintUrlEdit'"), R.id.complaint_url_edit, "field 'complaintUrlEdit'");
    }

    /**
     * Nulls every field that inject set. The click listeners stay attached to the views
     * themselves; only the activity's references are cleared.
     */
    @Override
    public void reset(T target) {
        target.mailboxEdit = null;
        target.addressEdit = null;
        target.telEdit = null;
        target.complaintTelEdit = null;
        target.saileEdit = null;
        target.creditEdit = null;
        target.compyCreditEdit = null;
        target.protectEdit = null;
        target.craftEdit = null;
        target.featureEdit = null;
        target.businessPersonEdit = null;
        target.businessTelEdit = null;
        target.addressContactEdit = null;
        target.entrustEdit = null;
        target.sendGoodsLayout = null;
        target.backButton = null;
        target.nextButton = null;
        target.comyNameEdit = null;
        target.complaintUrlEdit = null;
    }
}
