/*
 * Binds LableOrderActivity's eleven view fields from the layout by id and wires click handling:
 * the no-address layout, the more image, the pay button and the no layout each get a debouncing
 * listener that passes the clicked view to onViewClicked(View), where the view id selects the
 * action. reset nulls every bound field so the activity keeps no view references after unbinding.
 */
package com.torbelor.cusumers.ui.pos.lable;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class LableOrderActivity$$ViewInjector<T extends LableOrderActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup uses findRequiredView, so a layout missing any of these ids makes injection fail
     * rather than leaving a null field; the quoted text names the field and method in that
     * failure.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs a listener, because the listener must go on the same
        // view that was cast into the field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.no_address_layout, "field 'noAddressLayout' and method 'onViewClicked'");
        target.noAddressLayout = (LinearLayout) finder.castView(view, R.id.no_address_layout, "field 'noAddressLayout'");
        // The debouncing listener suppresses repeated clicks in quick succession, in addition to
        // the activity's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.leftImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.left_image, "field 'leftImage'"), R.id.left_image, "field 'leftImage'");
        target.nameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
        target.telText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tel_text, "field 'telText'"), R.id.tel_text, "field 'telText'");
        target.addressText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_text, "field 'addressText'"), R.id.address_text, "field 'addressText'");
        view = (View) finder.findRequiredView(source, R.id.more_image, "field 'moreImage' and method 'onViewClicked'");
        target.moreImage = (ImageView) finder.castView(view, R.id.more_image, "field 'moreImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The address layout is bound here without a listener of its own.
        target.addressLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'"), R.id.address_layout, "field 'addressLayout'");
        target.moneyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.money_text, "field 'moneyText'"), R.id.money_text, "field 'moneyText'");
        view = (View) finder.findRequiredView(source, R.id.go_pay_button, "field 'goPayButton' and method 'onViewClicked'");
        target.goPayButton = (Button) finder.castView(view, R.id.go_pay_button, "field 'goPayButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.linearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'"), R.id.linear_layout, "field 'linearLayout'");
        view = (View) finder.findRequiredView(source, R.id.no_layout, "field 'noLayout' and method 'onViewClicked'");
        target.noLayout = (RelativeLayout) finder.castView(view, R.id.no_layout, "field 'noLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Clears the same eleven fields inject set, in the same order.
     */
    public void reset(T target) {
        target.noAddressLayout = null;
        target.leftImage = null;
        target.nameText = null;
        target.telText = null;
        target.addressText = null;
        target.moreImage = null;
        target.addressLayout = null;
        target.moneyText = null;
        target.goPayButton = null;
        target.linearLayout = null;
        target.noLayout = null;
    }
}
