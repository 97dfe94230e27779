/*
 * Binds PayActivity's views by id and wires their clicks. inject looks up each required view in
 * the source, casts it to the field's widget type and stores it on the target. The three payment
 * rows and the pay button each get a debouncing listener that passes the clicked view to
 * onViewClicked. reset nulls every field inject set. ButterKnife.inject(this) in
 * PayActivity.onCreate runs inject after setContentView, so every id must already be in the
 * inflated layout.
 */
package com.torbelor.cusumers.ui.ordinary.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class PayActivity$$ViewInjector<T extends PayActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws if the id is missing from the source, and castView throws if the
     * view has another type, with the quoted text naming the field. A layout that drops or retypes
     * one of these ids therefore fails here, at injection.
     */
    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a listener, so the listener goes on the
        // same instance stored in the field.
        View view;
        target.orderPriceText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_price_text, "field 'orderPriceText'"), R.id.order_price_text, "field 'orderPriceText'");
        target.orderTimeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_time_text, "field 'orderTimeText'"), R.id.order_time_text, "field 'orderTimeText'");
        target.weixinPayImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.weixin_pay_image, "field 'weixinPayImage'"), R.id.weixin_pay_image, "field 'weixinPayImage'");
        view = (View) finder.findRequiredView(source, R.id.weixin_pay_layout, "field 'weixinPayLayout' and method 'onViewClicked'");
        target.weixinPayLayout = (RelativeLayout) finder.castView(view, R.id.weixin_pay_layout, "field 'weixinPayLayout'");
        // DebouncingOnClickListener ignores further clicks until a re-enable it posts has run, so
        // a fast double tap calls onViewClicked once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        // All four listeners pass the clicked view, and onViewClicked tells them
                        // apart by getId.
                        target.onViewClicked(clickedView);
                    }
                });
        target.alipayImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.alipay_image, "field 'alipayImage'"), R.id.alipay_image, "field 'alipayImage'");
        view = (View) finder.findRequiredView(source, R.id.ailipay_layout, "field 'ailipayLayout' and method 'onViewClicked'");
        target.ailipayLayout = (RelativeLayout) finder.castView(view, R.id.ailipay_layout, "field 'ailipayLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        target.bankImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.bank_image, "field 'bankImage'"), R.id.bank_image, "field 'bankImage'");
        view = (View) finder.findRequiredView(source, R.id.bank_layout, "field 'bankLayout' and method 'onViewClicked'");
        target.bankLayout = (RelativeLayout) finder.castView(view, R.id.bank_layout, "field 'bankLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.go_pay_button, "field 'goPayButton' and method 'onViewClicked'");
        target.goPayButton = (Button) finder.castView(view, R.id.go_pay_button, "field 'goPayButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
    }

    /**
     * Clears only the fields; the listeners set by inject stay on the views.
     */
    @Override public void reset(T target) {
        target.orderPriceText = null;
        target.orderTimeText = null;
        target.weixinPayImage = null;
        target.weixinPayLayout = null;
        target.alipayImage = null;
        target.ailipayLayout = null;
        target.bankImage = null;
        target.bankLayout = null;
        target.goPayButton = null;
    }
}
