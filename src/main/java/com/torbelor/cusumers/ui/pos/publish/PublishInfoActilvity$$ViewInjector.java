/*
 * Binds the publish form's views into a PublishInfoActilvity through ButterKnife's Injector
 * contract. inject looks up each required view in the source by resource id, casts it to the type
 * of the matching target field and stores it. For six of the views it also installs a debounced
 * click listener that forwards to the target's onViewClicked. reset clears the same twenty-one
 * fields, so a target should be injected before its view fields are read and reset once those
 * views are no longer needed.
 */
package com.torbelor.cusumers.ui.pos.publish;

import android.view.View;

import com.torbelor.cusumers.R;

public class PublishInfoActilvity$$ViewInjector<T extends com.torbelor.cusumers.ui.pos.publish.PublishInfoActilvity> implements butterknife.ButterKnife.Injector<T> {

    /**
     * The finder decides how source is searched, whether as an activity, a view or a dialog. Each
     * findRequiredView call throws an exception quoting its description string when the id is
     * absent from the layout, so a missing id stops injection at that point and leaves every later
     * field unset.
     */
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached right after its
        // own lookup, before the next assignment replaces view.
        View view;
        view = finder.findRequiredView(source, R.id.pictrue_grid_view, "field 'pictrueGridView'");
        target.pictrueGridView = finder.castView(view, R.id.pictrue_grid_view, "field 'pictrueGridView'");
        view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'");
        target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
        view = finder.findRequiredView(source, R.id.abbreviation_edit, "field 'abbreviationEdit'");
        target.abbreviationEdit = finder.castView(view, R.id.abbreviation_edit, "field 'abbreviationEdit'");
        view = finder.findRequiredView(source, R.id.introduce_edit, "field 'introduceEdit'");
        target.introduceEdit = finder.castView(view, R.id.introduce_edit, "field 'introduceEdit'");
        view = finder.findRequiredView(source, R.id.price_edit, "field 'priceEdit'");
        target.priceEdit = finder.castView(view, R.id.price_edit, "field 'priceEdit'");
        view = finder.findRequiredView(source, R.id.unit_edit, "field 'unitEdit'");
        target.unitEdit = finder.castView(view, R.id.unit_edit, "field 'unitEdit'");
        view = finder.findRequiredView(source, R.id.company_text, "field 'companyText'");
        target.companyText = finder.castView(view, R.id.company_text, "field 'companyText'");
        view = finder.findRequiredView(source, R.id.brand_edit, "field 'brandEdit'");
        target.brandEdit = finder.castView(view, R.id.brand_edit, "field 'brandEdit'");
        // The description names both the field and the method because this view feeds both. The
        // same wording marks every id that receives a click listener below.
        view = finder.findRequiredView(source, R.id.clazz_text, "field 'clazzText' and method 'onViewClicked'");
        target.clazzText = finder.castView(view, R.id.clazz_text, "field 'clazzText'");
        // DebouncingOnClickListener suppresses clicks that follow each other in quick succession,
        // so a double tap on the category text does not start two category requests.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                // All six listeners pass the clicked view on unchanged, and onViewClicked switches
                // on its id to pick the action.
                target.onViewClicked(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.address_edit, "field 'addressEdit'");
        target.addressEdit = finder.castView(view, R.id.address_edit, "field 'addressEdit'");
        view = finder.findRequiredView(source, R.id.date_edit, "field 'dateEdit'");
        target.dateEdit = finder.castView(view, R.id.date_edit, "field 'dateEdit'");
        view = finder.findRequiredView(source, R.id.date_company, "field 'dateCompanyText' and method 'onViewClicked'");
        target.dateCompanyText = finder.castView(view, R.id.date_company, "field 'dateCompanyText'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onViewClicked(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.more, "field 'moreImage' and method 'onViewClicked'");
        target.moreImage = finder.castView(view, R.id.more, "field 'moreImage'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onViewClicked(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.code_edit, "field 'codeEdit'");
        target.codeEdit = finder.castView(view, R.id.code_edit, "field 'codeEdit'");
        view = finder.findRequiredView(source, R.id.number_edit, "field 'numberEdit'");
        target.numberEdit = finder.castView(view, R.id.number_edit, "field 'numberEdit'");
        // The next button goes through the same debounced path, which keeps a fast double press
        // from launching the following screen twice.
        view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
        target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onViewClicked(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.date_text, "field 'dateText'");
        target.dateText = finder.castView(view, R.id.date_text, "field 'dateText'");
        view = finder.findRequiredView(source, R.id.date_layout, "field 'dateLayout' and method 'onViewClicked'");
        target.dateLayout = finder.castView(view, R.id.date_layout, "field 'dateLayout'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onViewClicked(p0);
              }
            });
        // data_layout and publish_info_layout are bound as plain fields without listeners;
        // publish_info_layout is the container that the activity adds detail blocks to.
        view = finder.findRequiredView(source, R.id.data_layout, "field 'dataLayout'");
        target.dataLayout = finder.castView(view, R.id.data_layout, "field 'dataLayout'");
        view = finder.findRequiredView(source, R.id.publish_info_layout, "field 'publishInfoLayout'");
        target.publishInfoLayout = finder.castView(view, R.id.publish_info_layout, "field 'publishInfoLayout'");
        view = finder.findRequiredView(source, R.id.add_layout, "field 'addLayout' and method 'onViewClicked'");
        target.addLayout = finder.castView(view, R.id.add_layout, "field 'addLayout'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onViewClicked(p0);
              }
            });
  }

  /**
   * Nulls every injected field in the same order inject set them. Only the target's references are
   * dropped; the click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.pictrueGridView = null;
    target.nameEdit = null;
    target.abbreviationEdit = null;
    target.introduceEdit = null;
    target.priceEdit = null;
    target.unitEdit = null;
    target.companyText = null;
    target.brandEdit = null;
    target.clazzText = null;
    target.addressEdit = null;
    target.dateEdit = null;
    target.dateCompanyText = null;
    target.moreImage = null;
    target.codeEdit = null;
    target.numberEdit = null;
    target.nextButton = null;
    target.dateText = null;
    target.dateLayout = null;
    target.dataLayout = null;
    target.publishInfoLayout = null;
    target.addLayout = null;
  }
}
