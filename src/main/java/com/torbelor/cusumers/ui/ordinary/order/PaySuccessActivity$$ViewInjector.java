/*
 * Binds PaySuccessActivity's price text and button to their fields, sending button clicks through
 * a debouncing listener to the no-argument onViewClicked; reset nulls both fields. If the layout
 * lacks price_text or go_pay_button, findRequiredView throws during inject.
 */
package com.torbelor.cusumers.ui.ordinary.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class PaySuccessActivity$$ViewInjector<T extends PaySuccessActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.priceText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price_text, "field 'priceText'"), R.id.price_text, "field 'priceText'");
        // The same view instance is stored in goPayButton and given the listener.
        view = (View) finder.findRequiredView(source, R.id.go_pay_button, "field 'goPayButton' and method 'onViewClicked'");
        target.goPayButton = (Button) finder.castView(view, R.id.go_pay_button, "field 'goPayButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onViewClicked();
                    }
                });
    }

    @Override public void reset(T target) {
        target.priceText = null;
        target.goPayButton = null;
    }
}
