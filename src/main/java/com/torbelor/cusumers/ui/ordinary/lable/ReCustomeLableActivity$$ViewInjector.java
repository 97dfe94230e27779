/*
 * Binds the customization screen's views into ReCustomeLableActivity and clears them again. inject
 * finds each required view in the source by id and casts it into the matching target field. Each
 * of the four buttons gets a debouncing click listener that passes the clicked view to the
 * activity's single onViewClicked, which branches on the view id. reset nulls the same nine
 * fields, so the activity must not use them after a reset.
 */
package com.torbelor.cusumers.ui.ordinary.lable;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class ReCustomeLableActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.lable.ReCustomeLableActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the layout lacks this id,
        // so a missing view shows up at inject time instead of as a later null field.
        view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
        target.headImage = (ImageView) finder.castView(view, R.id.head_image, "field 'headImage'");
        view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
        target.nameText = (TextView) finder.castView(view, R.id.name_text, "field 'nameText'");
        view = finder.findRequiredView(source, R.id.money_text, "field 'moneyText'");
        target.moneyText = (TextView) finder.castView(view, R.id.money_text, "field 'moneyText'");
        view = finder.findRequiredView(source, R.id.reduce_button, "field 'reduceButton' and method 'onViewClicked'");
        target.reduceButton = (Button) finder.castView(view, R.id.reduce_button, "field 'reduceButton'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps
        // on reduce or plus change the quantity once per accepted click rather than once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.number_edit, "field 'numberEdit'");
        target.numberEdit = (EditText) finder.castView(view, R.id.number_edit, "field 'numberEdit'");
        view = finder.findRequiredView(source, R.id.plus_button, "field 'plusButton' and method 'onViewClicked'");
        target.plusButton = (Button) finder.castView(view, R.id.plus_button, "field 'plusButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.go_review_button, "field 'goReviewButton' and method 'onViewClicked'");
        target.goReviewButton = (Button) finder.castView(view, R.id.go_review_button, "field 'goReviewButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.go_custome_button, "field 'goCustomeButton' and method 'onViewClicked'");
        target.goCustomeButton = (Button) finder.castView(view, R.id.go_custome_button, "field 'goCustomeButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View v
            ) {
                target.onViewClicked(v);
            }
        });
        // The container gets no listener here; the activity fills it with one LableLayout per
        // template in setData.
        view = finder.findRequiredView(source, R.id.lable_layout, "field 'lableLayouts'");
        target.lableLayouts = (LinearLayout) finder.castView(view, R.id.lable_layout, "field 'lableLayouts'");
    }

    /**
     * Called when the binding is torn down; from then on headImage through lableLayouts are null,
     * and any code path that reads them would fail.
     */
    @Override public void reset(T target) {
        target.headImage = null;
        target.nameText = null;
        target.moneyText = null;
        target.reduceButton = null;
        target.numberEdit = null;
        target.plusButton = null;
        target.goReviewButton = null;
        target.goCustomeButton = null;
        target.lableLayouts = null;
    }
}
