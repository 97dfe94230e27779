/*
 * Binds the preview screen's nine views into a PreviewLableActivity: a view pager, a page-counter
 * button, five product text fields, a back image and a bind button. Only the back image and the
 * bind button get click listeners, and both pass the tapped view to onViewClicked so the activity
 * can switch on its id.
 */
package com.torbelor.cusumers.ui.pos.bind;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class PreviewLableActivity$$ViewInjector<T extends PreviewLableActivity> implements ButterKnife.Injector<T> {
    public PreviewLableActivity$$ViewInjector() {
    }

    /**
     * Every lookup is required: a missing id throws from findRequiredView and a wrong view type
     * throws from castView, each naming the field. The view variable is reassigned for the bind
     * button after the plain fields are set.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.back_image, "field \'backImage\' and method \'onViewClicked\'");
        target.backImage = (ImageView)finder.castView(view, R.id.back_image, "field \'backImage\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewPager = (ViewPager)finder.castView(finder.findRequiredView(source, R.id.view_pager, "field \'viewPager\'"), R.id.view_pager, "field \'viewPager\'");
        target.numberButton = (Button)finder.castView(finder.findRequiredView(source, R.id.number_button, "field \'numberButton\'"), R.id.number_button, "field \'numberButton\'");
        target.nameText = (TextView)finder.castView(finder.findRequiredView(source, R.id.name_text, "field \'nameText\'"), R.id.name_text, "field \'nameText\'");
        target.productText = (TextView)finder.castView(finder.findRequiredView(source, R.id.product_text, "field \'productText\'"), R.id.product_text, "field \'productText\'");
        target.unitText = (TextView)finder.castView(finder.findRequiredView(source, R.id.unit_text, "field \'unitText\'"), R.id.unit_text, "field \'unitText\'");
        target.dateText = (TextView)finder.castView(finder.findRequiredView(source, R.id.date_text, "field \'dateText\'"), R.id.date_text, "field \'dateText\'");
        target.numberText = (TextView)finder.castView(finder.findRequiredView(source, R.id.number_text, "field \'numberText\'"), R.id.number_text, "field \'numberText\'");
        view = (View)finder.findRequiredView(source, R.id.go_bind_button, "field \'goBindButton\' and method \'onViewClicked\'");
        target.goBindButton = (Button)finder.castView(view, R.id.go_bind_button, "field \'goBindButton\'");
        // The debouncing listener drops a repeat click that comes right after the first, on top of
        // the activity's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears all nine fields that inject set, in the same order.
     */
    public void reset(T target) {
        target.backImage = null;
        target.viewPager = null;
        target.numberButton = null;
        target.nameText = null;
        target.productText = null;
        target.unitText = null;
        target.dateText = null;
        target.numberText = null;
        target.goBindButton = null;
    }
}
