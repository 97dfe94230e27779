/*
 * Binds BindOrderActivity's fourteen view fields to views found by id in a given source, and wires
 * the back image to the activity's click handler. inject must run after the layout is set, because
 * each required lookup fails when its id is absent. reset clears the same fourteen fields but
 * leaves the click listener on the view.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.NoScrollListView;
import com.torbelor.cusumers.view.TraceView;

public class BindOrderActivity$$ViewInjector<T extends BindOrderActivity> implements ButterKnife.Injector<T> {
    /**
     * Each field is filled through two checks: findRequiredView fails with the description string
     * when the id is missing, and castView fails with it when the view is of another type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back image view is kept in a local because it serves both as a field and as a click
        // source.
        view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
        target.backImage = (ImageView) finder.castView(view, R.id.back_image, "field 'backImage'");
        // The debouncing listener passes on only the first of several rapid taps, so one burst of
        // taps ends in a single onViewClicked call that receives the tapped view.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                                      View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // Each remaining view is looked up and cast in one expression, because only the back image
        // needs a listener.
        target.noAddressLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.no_address_layout, "field 'noAddressLayout'"), R.id.no_address_layout, "field 'noAddressLayout'");
        target.leftImage = (ImageView) finder.castView(finder.findRequiredView(source, R.id.left_image, "field 'leftImage'"), R.id.left_image, "field 'leftImage'");
        target.nameText = (TextView) finder.castView(finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
        target.telText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tel_text, "field 'telText'"), R.id.tel_text, "field 'telText'");
        target.addressText = (TextView) finder.castView(finder.findRequiredView(source, R.id.address_text, "field 'addressText'"), R.id.address_text, "field 'addressText'");
        target.addressLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'"), R.id.address_layout, "field 'addressLayout'");
        target.orderListView = (NoScrollListView) finder.castView(finder.findRequiredView(source, R.id.order_list_view, "field 'orderListView'"), R.id.order_list_view, "field 'orderListView'");
        target.orderNumberText = (TextView) finder.castView(finder.findRequiredView(source, R.id.order_number_text, "field 'orderNumberText'"), R.id.order_number_text, "field 'orderNumberText'");
        target.orderDateText = (TextView) finder.castView(finder.findRequiredView(source, R.id.order_date_text, "field 'orderDateText'"), R.id.order_date_text, "field 'orderDateText'");
        target.stepView = (TraceView) finder.castView(finder.findRequiredView(source, R.id.step_view, "field 'stepView'"), R.id.step_view, "field 'stepView'");
        target.sendDateText = (TextView) finder.castView(finder.findRequiredView(source, R.id.send_date_text, "field 'sendDateText'"), R.id.send_date_text, "field 'sendDateText'");
        target.nochLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.noch_layout, "field 'nochLayout'"), R.id.noch_layout, "field 'nochLayout'");
        target.noLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
    }

    /**
     * Drops the references so the views can be freed once the activity is done with them; the back
     * image listener is not removed here.
     */
    @Override public void reset(T target) {
        target.backImage = null;
        target.noAddressLayout = null;
        target.leftImage = null;
        target.nameText = null;
        target.telText = null;
        target.addressText = null;
        target.addressLayout = null;
        target.orderListView = null;
        target.orderNumberText = null;
        target.orderDateText = null;
        target.stepView = null;
        target.sendDateText = null;
        target.nochLayout = null;
        target.noLayout = null;
    }
}
