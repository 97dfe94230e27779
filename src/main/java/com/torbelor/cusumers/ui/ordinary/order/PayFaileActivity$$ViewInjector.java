/*
 * Binds PayFaileActivity's go_pay_button to goPayButton and sends its clicks, through a debouncing
 * listener, to the no-argument onViewClicked. reset drops the field. findRequiredView throws if
 * the layout lacks that id.
 */
package com.torbelor.cusumers.ui.ordinary.order;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class PayFaileActivity$$ViewInjector<T extends PayFaileActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.go_pay_button, "field 'goPayButton' and method 'onViewClicked'");
        target.goPayButton = (Button) finder.castView(view, R.id.go_pay_button, "field 'goPayButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        // The clicked view is not passed, since onViewClicked takes no argument.
                        target.onViewClicked();
                    }
                });
    }

    @Override public void reset(T target) {
        target.goPayButton = null;
    }
}
