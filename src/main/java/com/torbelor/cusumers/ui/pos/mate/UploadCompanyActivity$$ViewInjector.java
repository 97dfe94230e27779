/*
 * Binds the views of UploadCompanyActivity's layout to its fields and wires click handling. inject
 * looks up each required view by id, casts it to the field's type and stores it on the target. For
 * the back and next buttons and the two line layouts, it also attaches a debouncing listener that
 * forwards the click to target.onViewClicked. reset clears every bound field so the activity no
 * longer holds the views.
 */
package com.torbelor.cusumers.ui.pos.mate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class UploadCompanyActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.pos.mate.UploadCompanyActivity>
        implements ButterKnife.Injector<T> {

    /**
     * The description strings are used only in the error ButterKnife raises when a required id is
     * missing from source. A view's listener is set after its field is assigned, so onViewClicked
     * can rely on the fields being bound.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null, so a layout without any of these ids
        // stops injection at that point.
        view = finder.findRequiredView(source, R.id.pictrue_grid_view, "field 'pictrueGridView'");
        target.pictrueGridView = finder.castView(view, R.id.pictrue_grid_view, "field 'pictrueGridView'");
        view = finder.findRequiredView(source, R.id.video_grid_view, "field 'videoGridView'");
        target.videoGridView = finder.castView(view, R.id.video_grid_view, "field 'videoGridView'");
        view = finder.findRequiredView(source, R.id.business_grid_view, "field 'businessGridView'");
        target.businessGridView = finder.castView(view, R.id.business_grid_view, "field 'businessGridView'");
        view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
        target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
        view = finder.findRequiredView(source, R.id.national_image, "field 'nationalImage'");
        target.nationalImage = finder.castView(view, R.id.national_image, "field 'nationalImage'");
        view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
        target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
        // DebouncingOnClickListener drops taps that arrive while an earlier tap is still being
        // handled. Repeated taps on back or next therefore reach onViewClicked only once per
        // burst. The same pattern repeats for each of the four clickable views.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
        target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
        target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
        view = finder.findRequiredView(source, R.id.line1_layout, "field 'line1Layout' and method 'onViewClicked'");
        target.line1Layout = finder.castView(view, R.id.line1_layout, "field 'line1Layout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
        target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
        view = finder.findRequiredView(source, R.id.line2_layout, "field 'line2Layout' and method 'onViewClicked'");
        target.line2Layout = finder.castView(view, R.id.line2_layout, "field 'line2Layout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Nulls all eleven fields that inject assigned, including the four that also got click
     * listeners. The listeners stay attached to the views themselves.
     */
    @Override public void reset(T target) {
        target.pictrueGridView = null;
        target.videoGridView = null;
        target.businessGridView = null;
        target.headImage = null;
        target.nationalImage = null;
        target.backButton = null;
        target.nextButton = null;
        target.image1 = null;
        target.line1Layout = null;
        target.image2 = null;
        target.line2Layout = null;
    }
}
