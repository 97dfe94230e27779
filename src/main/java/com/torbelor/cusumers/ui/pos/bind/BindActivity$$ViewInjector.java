/*
 * Puts each BindActivity view into its field by id, and sends clicks on the order row, the confirm
 * button and the scan icon to one shared onViewClicked. inject has to run before the activity
 * reads any of these fields, and reset sets the same eleven fields back to null.
 */
package com.torbelor.cusumers.ui.pos.bind;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class BindActivity$$ViewInjector<T extends BindActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws when the id is missing from the layout, and castView throws when the
     * view is not of the field's type. The quoted description string names the field in either
     * error. So a layout change that drops or retypes one of these ids fails here, not later in
     * the activity.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.bindNumberText = finder.castView((View) finder.findRequiredView(source, R.id.bind_number_text, "field 'bindNumberText'"), R.id.bind_number_text, "field 'bindNumberText'");
        target.gifLayout = finder.castView((View) finder.findRequiredView(source, R.id.gif_layout, "field 'gifLayout'"), R.id.gif_layout, "field 'gifLayout'");
        // One lookup serves both the field and its click listener. This keeps them on the same
        // view instance.
        View view = finder.findRequiredView(source, R.id.confrim_button, "field 'confrimButton' and method 'onViewClicked'");
        target.confrimButton = finder.castView(view, R.id.confrim_button, "field 'confrimButton'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled. Quick repeated taps therefore open at most one scanner or popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.logicText = finder.castView((View) finder.findRequiredView(source, R.id.logic_text, "field 'logicText'"), R.id.logic_text, "field 'logicText'");
        target.numberEdit = finder.castView((View) finder.findRequiredView(source, R.id.number_edit, "field 'numberEdit'"), R.id.number_edit, "field 'numberEdit'");
        view = finder.findRequiredView(source, R.id.code_image, "field 'codeImage' and method 'onViewClicked'");
        target.codeImage = finder.castView(view, R.id.code_image, "field 'codeImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lableOrderText = finder.castView((View) finder.findRequiredView(source, R.id.lable_order_text, "field 'lableOrderText'"), R.id.lable_order_text, "field 'lableOrderText'");
        target.orderText = finder.castView((View) finder.findRequiredView(source, R.id.order_text, "field 'orderText'"), R.id.order_text, "field 'orderText'");
        target.moreImage = finder.castView((View) finder.findRequiredView(source, R.id.more_image, "field 'moreImage'"), R.id.more_image, "field 'moreImage'");
        view = finder.findRequiredView(source, R.id.order_layout, "field 'orderLayout' and method 'onViewClicked'");
        target.orderLayout = finder.castView(view, R.id.order_layout, "field 'orderLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.addressText = finder.castView((View) finder.findRequiredView(source, R.id.address_text, "field 'addressText'"), R.id.address_text, "field 'addressText'");
    }

    /**
     * Clears the same eleven fields that inject fills. After this the activity no longer holds
     * references to its old views.
     */
    @Override public void reset(T target) {
        target.bindNumberText = null;
        target.gifLayout = null;
        target.confrimButton = null;
        target.logicText = null;
        target.numberEdit = null;
        target.codeImage = null;
        target.lableOrderText = null;
        target.orderText = null;
        target.moreImage = null;
        target.orderLayout = null;
        target.addressText = null;
    }
}
