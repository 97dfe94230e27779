/*
 * Binds the three views of a bind-success screen into a BindSuccessActivity and sends taps on its
 * back image and back button to the activity's onViewClicked. inject must run after the layout is
 * set, because every lookup is by id in that layout, and reset clears the same fields again.
 */
package com.torbelor.cusumers.ui.pos.bind;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class BindSuccessActivity$$ViewInjector<T extends BindSuccessActivity> implements ButterKnife.Injector<T> {
    public BindSuccessActivity$$ViewInjector() {
    }

    /**
     * Each findRequiredView throws if the id is absent, with the quoted field name in its message,
     * and castView throws if the view is not of the field's type. The view variable is reused for
     * both clickable views.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.back_image, "field \'backImage\' and method \'onViewClicked\'");
        target.backImage = (ImageView)finder.castView(view, R.id.back_image, "field \'backImage\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.back_button, "field \'backButton\' and method \'onViewClicked\'");
        target.backButton = (Button)finder.castView(view, R.id.back_button, "field \'backButton\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.bindText = (TextView)finder.castView(finder.findRequiredView(source, R.id.bind_text, "field \'bindText\'"), R.id.bind_text, "field \'bindText\'");
    }

    public void reset(T target) {
        target.backImage = null;
        target.backButton = null;
        target.bindText = null;
    }
}
