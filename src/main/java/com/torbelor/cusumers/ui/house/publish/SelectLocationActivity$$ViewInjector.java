/*
 * Binds SelectLocationActivity's location text view, five edit fields and next button by id. The
 * location view and nex_button each get a debouncing listener, and both listeners call
 * onViewClicked(View) with the clicked view, so the handler branches on id. Every lookup is
 * required, so the layout must hold all seven ids, and reset nulls the same seven fields.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class SelectLocationActivity$$ViewInjector<T extends SelectLocationActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // positionLayout is clickable even though the activity declares it a TextView; castView
        // turns a view of the wrong type into an error naming the field.
        view = finder.findRequiredView(source, R.id.position_layout, "field 'positionLayout' and method 'onViewClicked'");
        target.positionLayout = finder.castView(view, R.id.position_layout, "field 'positionLayout'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        target.provinceEdit = finder.castView((View) finder.findRequiredView(source, R.id.province_edit, "field 'provinceEdit'"), R.id.province_edit, "field 'provinceEdit'");
        target.areaEdit = finder.castView((View) finder.findRequiredView(source, R.id.area_edit, "field 'areaEdit'"), R.id.area_edit, "field 'areaEdit'");
        target.townEdit = finder.castView((View) finder.findRequiredView(source, R.id.town_edit, "field 'townEdit'"), R.id.town_edit, "field 'townEdit'");
        target.villageEdit = finder.castView((View) finder.findRequiredView(source, R.id.village_edit, "field 'villageEdit'"), R.id.village_edit, "field 'villageEdit'");
        // The id nex_button and the field nexButton must stay in step with the layout and the
        // activity; renaming either side means updating this binding.
        view = finder.findRequiredView(source, R.id.nex_button, "field 'nexButton' and method 'onViewClicked'");
        target.nexButton = finder.castView(view, R.id.nex_button, "field 'nexButton'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        target.measureEdit = finder.castView((View) finder.findRequiredView(source, R.id.measure_edit, "field 'measureEdit'"), R.id.measure_edit, "field 'measureEdit'");
    }

    @Override
    public void reset(T target) {
        target.positionLayout = null;
        target.provinceEdit = null;
        target.areaEdit = null;
        target.townEdit = null;
        target.villageEdit = null;
        target.nexButton = null;
        target.measureEdit = null;
    }
}
