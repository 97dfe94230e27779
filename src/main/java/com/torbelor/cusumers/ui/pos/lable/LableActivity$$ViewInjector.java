/*
 * Binds LableActivity's views once its layout is set: inject looks up the pay button and the
 * picture grid by id, casts them into the activity's fields, and gives the button a debouncing
 * listener that calls onViewClicked; reset clears both fields so the activity drops its view
 * references.
 */
package com.torbelor.cusumers.ui.pos.lable;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.NoScrollGridView;

public class LableActivity$$ViewInjector<T extends LableActivity> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the source, and the quoted text names
        // the field in that failure.
        view = (View) finder.findRequiredView(source, R.id.go_pay_button, "field 'goPayButton' and method 'onViewClicked'");
        target.goPayButton = (Button) finder.castView(view, R.id.go_pay_button, "field 'goPayButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });

        target.pictrueGridView = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.pictrue_grid_view, "field 'pictrueGridView'"), R.id.pictrue_grid_view, "field 'pictrueGridView'");
    }

    public void reset(T target) {
        target.goPayButton = null;
        target.pictrueGridView = null;
    }
}
