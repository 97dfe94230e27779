/*
 * Connects the publish-info screen's layout to the fields of the target activity and sets up its
 * click handling. inject looks up each view by id in source and casts it to the field's type. It
 * then assigns the view to the field. Three of the views also get a listener that forwards to
 * target.onViewClicked, so one handler chooses what to do by view id. reset nulls the same fields
 * so that the target stops holding view references. inject needs a source whose layout is already
 * inflated, because every lookup is required.
 */
package com.torbelor.cusumers.ui.pos.publish;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

/**
 * Binds one PublishAlsoInfoActilvity. T is bounded to that class so the package-private fields can
 * be assigned directly.
 */
public class PublishAlsoInfoActilvity$$ViewInjector<T extends com.torbelor.cusumers.ui.pos.publish.PublishAlsoInfoActilvity> implements ButterKnife.Injector<T> {
  /**
   * Fills every bound field of target from source, in the order shown. The finder decides how an
   * id is resolved against source, for example as an activity or as a view. If any required id is
   * missing, the call fails at the point of that lookup, and the fields after it stay unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only names the field in ButterKnife's error message when the view is
    // missing or has the wrong type. It does not affect lookup.
    view = finder.findRequiredView(source, R.id.company_text, "field 'companyText'");
    target.companyText = finder.castView(view, R.id.company_text, "field 'companyText'");
    view = finder.findRequiredView(source, R.id.address_edit, "field 'addressEdit'");
    target.addressEdit = finder.castView(view, R.id.address_edit, "field 'addressEdit'");
    view = finder.findRequiredView(source, R.id.distributor_edit, "field 'distributorEdit'");
    target.distributorEdit = finder.castView(view, R.id.distributor_edit, "field 'distributorEdit'");
    view = finder.findRequiredView(source, R.id.check_grid_view, "field 'checkGridView'");
    target.checkGridView = finder.castView(view, R.id.check_grid_view, "field 'checkGridView'");
    view = finder.findRequiredView(source, R.id.pictrue_grid_view, "field 'pictrueGridView'");
    target.pictrueGridView = finder.castView(view, R.id.pictrue_grid_view, "field 'pictrueGridView'");
    view = finder.findRequiredView(source, R.id.attestation_grid_view, "field 'attestationGridView'");
    target.attestationGridView = finder.castView(view, R.id.attestation_grid_view, "field 'attestationGridView'");
    // The description names the click method as well, because this view is both stored and used as
    // a click source.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // ButterKnife's debouncing listener lets one click through and ignores repeats that arrive
        // before it re-enables. This keeps a double tap from running the back logic twice.
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Passes the clicked view, so onViewClicked can tell the back button apart from the
          // other two sources by its id.
          target.onViewClicked(p0);
        }
      });
    // The next button shares the same handler. A debounced double tap cannot send the publish
    // request twice in a row.
    view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Forwards the next-button click. The handler's next_button case starts validation and
          // the upload.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.address_com_edit, "field 'addressComEdit'");
    target.addressComEdit = finder.castView(view, R.id.address_com_edit, "field 'addressComEdit'");
    view = finder.findRequiredView(source, R.id.tel_com_edit, "field 'telComEdit'");
    target.telComEdit = finder.castView(view, R.id.tel_com_edit, "field 'telComEdit'");
    view = finder.findRequiredView(source, R.id.origin_edit, "field 'originEdit'");
    target.originEdit = finder.castView(view, R.id.origin_edit, "field 'originEdit'");
    view = finder.findRequiredView(source, R.id.country_edit, "field 'countryEdit'");
    target.countryEdit = finder.castView(view, R.id.country_edit, "field 'countryEdit'");
    view = finder.findRequiredView(source, R.id.port_edit, "field 'portEdit'");
    target.portEdit = finder.castView(view, R.id.port_edit, "field 'portEdit'");
    view = finder.findRequiredView(source, R.id.shipping_edit, "field 'shippingEdit'");
    target.shippingEdit = finder.castView(view, R.id.shipping_edit, "field 'shippingEdit'");
    view = finder.findRequiredView(source, R.id.import_edit, "field 'importEdit'");
    target.importEdit = finder.castView(view, R.id.import_edit, "field 'importEdit'");
    view = finder.findRequiredView(source, R.id.warehouse_edit, "field 'warehouseEdit'");
    target.warehouseEdit = finder.castView(view, R.id.warehouse_edit, "field 'warehouseEdit'");
    view = finder.findRequiredView(source, R.id.country_origin_edit, "field 'countryOriginEdit'");
    target.countryOriginEdit = finder.castView(view, R.id.country_origin_edit, "field 'countryOriginEdit'");
    view = finder.findRequiredView(source, R.id.logic_edit, "field 'logicEdit'");
    target.logicEdit = finder.castView(view, R.id.logic_edit, "field 'logicEdit'");
    view = finder.findRequiredView(source, R.id.logit_number_edit, "field 'logitNumberEdit'");
    target.logitNumberEdit = finder.castView(view, R.id.logit_number_edit, "field 'logitNumberEdit'");
    view = finder.findRequiredView(source, R.id.quarantine_number_edit, "field 'quarantineNumberEdit'");
    target.quarantineNumberEdit = finder.castView(view, R.id.quarantine_number_edit, "field 'quarantineNumberEdit'");
    view = finder.findRequiredView(source, R.id.customs_number_edit, "field 'customsNumberEdit'");
    target.customsNumberEdit = finder.castView(view, R.id.customs_number_edit, "field 'customsNumberEdit'");
    view = finder.findRequiredView(source, R.id.organization_number_edit, "field 'organizationNumberEdit'");
    target.organizationNumberEdit = finder.castView(view, R.id.organization_number_edit, "field 'organizationNumberEdit'");
    view = finder.findRequiredView(source, R.id.date_edit, "field 'dateEdit'");
    target.dateEdit = finder.castView(view, R.id.date_edit, "field 'dateEdit'");
    // From here on, the views are the monitoring and soil sections whose visibility the activity
    // toggles. Each is still a required lookup.
    view = finder.findRequiredView(source, R.id.monitor_layout, "field 'monitorLinearLayout'");
    target.monitorLinearLayout = finder.castView(view, R.id.monitor_layout, "field 'monitorLinearLayout'");
    view = finder.findRequiredView(source, R.id.monitor_all_show_layout, "field 'monitorallshowLayout'");
    target.monitorallshowLayout = finder.castView(view, R.id.monitor_all_show_layout, "field 'monitorallshowLayout'");
    view = finder.findRequiredView(source, R.id.soil_all_show_layout, "field 'soilallshowLayout'");
    target.soilallshowLayout = finder.castView(view, R.id.soil_all_show_layout, "field 'soilallshowLayout'");
    view = finder.findRequiredView(source, R.id.monitor_switch_button, "field 'monitorSwitchbutton'");
    target.monitorSwitchbutton = finder.castView(view, R.id.monitor_switch_button, "field 'monitorSwitchbutton'");
    view = finder.findRequiredView(source, R.id.soil_switch_button, "field 'soilSwitchbutton'");
    target.soilSwitchbutton = finder.castView(view, R.id.soil_switch_button, "field 'soilSwitchbutton'");
    // This row opens the equipment picker, so it is stored and also bound as a click source.
    view = finder.findRequiredView(source, R.id.monitor_show_layout, "field 'monitorshowLayout' and method 'onViewClicked'");
    target.monitorshowLayout = finder.castView(view, R.id.monitor_show_layout, "field 'monitorshowLayout'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Forwards the monitor-row click. The handler then requests the first page of equipment,
          // anchored on this view.
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears each field that inject assigned. The click listeners set on the views are left on them.
   * Only the activity's references are dropped.
   */
  @Override public void reset(T target) {
    target.companyText = null;
    target.addressEdit = null;
    target.distributorEdit = null;
    target.checkGridView = null;
    target.pictrueGridView = null;
    target.attestationGridView = null;
    target.backButton = null;
    target.nextButton = null;
    target.addressComEdit = null;
    target.telComEdit = null;
    target.originEdit = null;
    target.countryEdit = null;
    target.portEdit = null;
    target.shippingEdit = null;
    target.importEdit = null;
    target.warehouseEdit = null;
    target.countryOriginEdit = null;
    target.logicEdit = null;
    target.logitNumberEdit = null;
    target.quarantineNumberEdit = null;
    target.customsNumberEdit = null;
    target.organizationNumberEdit = null;
    target.dateEdit = null;
    target.monitorLinearLayout = null;
    target.monitorallshowLayout = null;
    target.soilallshowLayout = null;
    target.monitorSwitchbutton = null;
    target.soilSwitchbutton = null;
    target.monitorshowLayout = null;
  }
}
