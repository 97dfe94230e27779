/*
 * Binds the label detail screen's list and pay button into ReLableActivity. Both views are
 * required by id, the button gets a debouncing listener that calls the no-argument onViewClicked,
 * and reset nulls both fields.
 */
package com.torbelor.cusumers.ui.ordinary.lable;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class ReLableActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.lable.ReLableActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.go_pay_button, "field 'goPayButton' and method 'onViewClicked'");
        target.goPayButton = (Button) finder.castView(view, R.id.go_pay_button, "field 'goPayButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View v
            ) {
                target.onViewClicked();
            }
        });
        // The list gets no listener here; ReLableActivity sets its adapter in setData.
        view = finder.findRequiredView(source, R.id.lis_view1, "field 'lisView1'");
        target.lisView1 = (ListView) finder.castView(view, R.id.lis_view1, "field 'lisView1'");
    }

    @Override public void reset(T target) {
        target.goPayButton = null;
        target.lisView1 = null;
    }
}
