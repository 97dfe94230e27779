/*
 * Binds the views of a PreviewActivity to its fields and routes clicks on some of them to its
 * click handler, through ButterKnife's Injector contract. inject resolves each view id against
 * source through the Finder, casts it to the declared field type, stores it on target, and for
 * clickable views adds a listener that calls target.onViewClicked. reset later sets every field
 * that inject assigned back to null. The activity's fields must be visible from this package and
 * named exactly as written here, or the class will not compile.
 */
package com.torbelor.cusumers.ui.pos.preview;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

/**
 * The generic bound lets the same injector serve PreviewActivity or a subclass of it. The type
 * parameter gives castView its return type, so each assignment is checked against that field's
 * declared type.
 */
public class PreviewActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.pos.preview.PreviewActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs in one pass, top to bottom. Each binding is a lookup, then a cast and store, and for
   * clickable views a listener. A failed lookup or cast throws and stops the pass, so fields bound
   * earlier stay set and later ones stay null. For example, if the inflated layout has no
   * R.id.map_button, the throw happens at the mapButton lookup after mMapView and addressText are
   * already set, and its message names "field 'mapButton' and method 'onViewClicked'".
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener call must come right after its
    // own lookup, before the next findRequiredView replaces this reference.
    View view;
    // The Finder decides how source is searched, for example an Activity or a View root.
    // findRequiredView throws instead of returning null when the id is absent. The quoted text
    // goes into that error message only and has no effect on binding.
    view = finder.findRequiredView(source, R.id.testing_layout, "field 'testingLayout' and method 'onViewClicked'");
    // castView casts to the field's type and, on a mismatch, reports the same id and description
    // rather than a bare ClassCastException.
    target.testingLayout = finder.castView(view, R.id.testing_layout, "field 'testingLayout'");
    // The listener captures target, not the local view, so it stays valid after the local is
    // reassigned for the next binding.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // clickedView is passed through unchanged. Every clickable view here calls the same
        // onViewClicked, so the activity must tell them apart from the view it receives, for
        // instance by its id.
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    // The same pattern repeats for productInfoLayout, linkLayout and companyLayout. Each gets its
    // own listener instance, and all of them end in the single shared handler.
    view = finder.findRequiredView(source, R.id.product_info_layout, "field 'productInfoLayout' and method 'onViewClicked'");
    target.productInfoLayout = finder.castView(view, R.id.product_info_layout, "field 'productInfoLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.link_layout, "field 'linkLayout' and method 'onViewClicked'");
    target.linkLayout = finder.castView(view, R.id.link_layout, "field 'linkLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.company_layout, "field 'companyLayout' and method 'onViewClicked'");
    target.companyLayout = finder.castView(view, R.id.company_layout, "field 'companyLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    // Plain field bindings with no listener. A click on these views is never routed to
    // onViewClicked by this class.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.number_button, "field 'numberButton'");
    target.numberButton = finder.castView(view, R.id.number_button, "field 'numberButton'");
    view = finder.findRequiredView(source, R.id.product_list_data_view, "field 'productListDataView'");
    target.productListDataView = finder.castView(view, R.id.product_list_data_view, "field 'productListDataView'");
    view = finder.findRequiredView(source, R.id.trace_list_view, "field 'traceListView'");
    target.traceListView = finder.castView(view, R.id.trace_list_view, "field 'traceListView'");
    // Each page layout among the clickable views is wired to the same handler as the tab-like
    // layouts above it. Adding a new clickable view means following this three-step pattern and
    // handling its id in onViewClicked.
    view = finder.findRequiredView(source, R.id.testing_page_layout, "field 'testingPageLayout' and method 'onViewClicked'");
    target.testingPageLayout = finder.castView(view, R.id.testing_page_layout, "field 'testingPageLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    // The field name is not taken from the id. The id is R.id.baiduMap while the field is
    // mMapView, so renaming either one means changing this line.
    view = finder.findRequiredView(source, R.id.baiduMap, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.baiduMap, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.address_text, "field 'addressText'");
    // mapButton and mapPageLayout both feed onViewClicked, next to the non-clickable mMapView and
    // addressText bound just before them.
    view = finder.findRequiredView(source, R.id.map_button, "field 'mapButton' and method 'onViewClicked'");
    target.mapButton = finder.castView(view, R.id.map_button, "field 'mapButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.map_page_layout, "field 'mapPageLayout' and method 'onViewClicked'");
    target.mapPageLayout = finder.castView(view, R.id.map_page_layout, "field 'mapPageLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.product_list_view, "field 'productListView'");
    target.productListView = finder.castView(view, R.id.product_list_view, "field 'productListView'");
    view = finder.findRequiredView(source, R.id.paking_list_view, "field 'pakingListView'");
    target.pakingListView = finder.castView(view, R.id.paking_list_view, "field 'pakingListView'");
    view = finder.findRequiredView(source, R.id.product_page_layout, "field 'productPageLayout' and method 'onViewClicked'");
    target.productPageLayout = finder.castView(view, R.id.product_page_layout, "field 'productPageLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    // This is another binding where the id (company_view_pager) and the field
    // (autoScrollViewPager) have different names. castView only needs the view to be assignable to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.company_view_pager, "field 'autoScrollViewPager'");
    target.autoScrollViewPager = finder.castView(view, R.id.company_view_pager, "field 'autoScrollViewPager'");
    view = finder.findRequiredView(source, R.id.company_number_button, "field 'companyNumberButton'");
    target.companyNumberButton = finder.castView(view, R.id.company_number_button, "field 'companyNumberButton'");
    view = finder.findRequiredView(source, R.id.company_page_layout, "field 'companyPageLayout' and method 'onViewClicked'");
    target.companyPageLayout = finder.castView(view, R.id.company_page_layout, "field 'companyPageLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.logic_list_view, "field 'logicListView'");
    target.logicListView = finder.castView(view, R.id.logic_list_view, "field 'logicListView'");
    view = finder.findRequiredView(source, R.id.supervise_list_view, "field 'superviseListView'");
    target.superviseListView = finder.castView(view, R.id.supervise_list_view, "field 'superviseListView'");
    view = finder.findRequiredView(source, R.id.test_list_view, "field 'testListView'");
    target.testListView = finder.castView(view, R.id.test_list_view, "field 'testListView'");
    // monitorWebView is bound here, but only monitorPlayImage on the next binding receives clicks.
    // Touch on the web view is left to the view itself.
    view = finder.findRequiredView(source, R.id.monitor_player_webview, "field 'monitorWebView'");
    target.monitorWebView = finder.castView(view, R.id.monitor_player_webview, "field 'monitorWebView'");
    // This is the only clickable binding in the monitor group. Clicks on it reach the same
    // onViewClicked as the page and tab layouts.
    view = finder.findRequiredView(source, R.id.monitor_play_image, "field 'monitorPlayImage' and method 'onViewClicked'");
    target.monitorPlayImage = finder.castView(view, R.id.monitor_play_image, "field 'monitorPlayImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    // The four numbered list layouts are bound in order 1 to 4 with no listeners. Their order here
    // has no effect beyond which one fails first if an id is missing.
    view = finder.findRequiredView(source, R.id.list_layout_1, "field 'listLayout1'");
    target.listLayout1 = finder.castView(view, R.id.list_layout_1, "field 'listLayout1'");
    view = finder.findRequiredView(source, R.id.list_layout_2, "field 'listLayout2'");
    target.listLayout2 = finder.castView(view, R.id.list_layout_2, "field 'listLayout2'");
    view = finder.findRequiredView(source, R.id.list_layout_3, "field 'listLayout3'");
    target.listLayout3 = finder.castView(view, R.id.list_layout_3, "field 'listLayout3'");
    view = finder.findRequiredView(source, R.id.list_layout_4, "field 'listLayout4'");
    target.listLayout4 = finder.castView(view, R.id.list_layout_4, "field 'listLayout4'");
    // These text fields pair by name with the clickable layouts bound at the top of inject, but
    // here they are bound as plain fields.
    view = finder.findRequiredView(source, R.id.testing_text, "field 'testingText'");
    target.testingText = finder.castView(view, R.id.testing_text, "field 'testingText'");
    view = finder.findRequiredView(source, R.id.product_info_text, "field 'productInfoText'");
    target.productInfoText = finder.castView(view, R.id.product_info_text, "field 'productInfoText'");
    view = finder.findRequiredView(source, R.id.link_text, "field 'linkText'");
    target.linkText = finder.castView(view, R.id.link_text, "field 'linkText'");
    view = finder.findRequiredView(source, R.id.company_text, "field 'companyText'");
    target.companyText = finder.castView(view, R.id.company_text, "field 'companyText'");
    view = finder.findRequiredView(source, R.id.business_list_view, "field 'businessListView'");
    target.businessListView = finder.castView(view, R.id.business_list_view, "field 'businessListView'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    // businessLayout, productLayout and managementLayout are the last three clickable views. After
    // managementLayout, every remaining binding is a field only.
    view = finder.findRequiredView(source, R.id.business_layout, "field 'businessLayout' and method 'onViewClicked'");
    target.businessLayout = finder.castView(view, R.id.business_layout, "field 'businessLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.product_layout, "field 'productLayout' and method 'onViewClicked'");
    target.productLayout = finder.castView(view, R.id.product_layout, "field 'productLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.management_layout, "field 'managementLayout' and method 'onViewClicked'");
    target.managementLayout = finder.castView(view, R.id.management_layout, "field 'managementLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    // From here to the end of inject, each view is looked up and stored without a listener. A
    // missing id in any of these still aborts the whole inject call.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.banner_layout, "field 'bannerLayout'");
    target.bannerLayout = finder.castView(view, R.id.banner_layout, "field 'bannerLayout'");
    view = finder.findRequiredView(source, R.id.map_layout, "field 'mapLayout'");
    target.mapLayout = finder.castView(view, R.id.map_layout, "field 'mapLayout'");
    view = finder.findRequiredView(source, R.id.map_number_button, "field 'mapNumberButton'");
    target.mapNumberButton = finder.castView(view, R.id.map_number_button, "field 'mapNumberButton'");
    view = finder.findRequiredView(source, R.id.map_view_pager, "field 'mapViewPager'");
    target.mapViewPager = finder.castView(view, R.id.map_view_pager, "field 'mapViewPager'");
    // mapWebView and soilWebView (further down) are bound like any other view. Nothing here
    // configures them, so any setup has to happen in the activity after inject returns.
    view = finder.findRequiredView(source, R.id.map_web_view, "field 'mapWebView'");
    target.mapWebView = finder.castView(view, R.id.map_web_view, "field 'mapWebView'");
    view = finder.findRequiredView(source, R.id.company_linear_layout, "field 'companyLinearLayout'");
    target.companyLinearLayout = finder.castView(view, R.id.company_linear_layout, "field 'companyLinearLayout'");
    view = finder.findRequiredView(source, R.id.paking_white_layout, "field 'pakingWhiteLayout'");
    target.pakingWhiteLayout = finder.castView(view, R.id.paking_white_layout, "field 'pakingWhiteLayout'");
    view = finder.findRequiredView(source, R.id.product_white_layout, "field 'productWhiteLayout'");
    target.productWhiteLayout = finder.castView(view, R.id.product_white_layout, "field 'productWhiteLayout'");
    view = finder.findRequiredView(source, R.id.feature_layout, "field 'featureLayout'");
    target.featureLayout = finder.castView(view, R.id.feature_layout, "field 'featureLayout'");
    view = finder.findRequiredView(source, R.id.product_detaile_layout, "field 'productDetaileLayout'");
    target.productDetaileLayout = finder.castView(view, R.id.product_detaile_layout, "field 'productDetaileLayout'");
    view = finder.findRequiredView(source, R.id.monitor_grid_view, "field 'monitorGridView'");
    target.monitorGridView = finder.castView(view, R.id.monitor_grid_view, "field 'monitorGridView'");
    view = finder.findRequiredView(source, R.id.soil_player_webview, "field 'soilWebView'");
    target.soilWebView = finder.castView(view, R.id.soil_player_webview, "field 'soilWebView'");
    view = finder.findRequiredView(source, R.id.map_text_view, "field 'mapTextView'");
    target.mapTextView = finder.castView(view, R.id.map_text_view, "field 'mapTextView'");
    view = finder.findRequiredView(source, R.id.monitor_layout, "field 'monitorLayout'");
    target.monitorLayout = finder.castView(view, R.id.monitor_layout, "field 'monitorLayout'");
    view = finder.findRequiredView(source, R.id.soil_layout, "field 'soilLayout'");
    target.soilLayout = finder.castView(view, R.id.soil_layout, "field 'soilLayout'");
    view = finder.findRequiredView(source, R.id.logic_layout, "field 'logicLayout'");
    target.logicLayout = finder.castView(view, R.id.logic_layout, "field 'logicLayout'");
    view = finder.findRequiredView(source, R.id.supervise_layout, "field 'superviseLayout'");
    target.superviseLayout = finder.castView(view, R.id.supervise_layout, "field 'superviseLayout'");
    view = finder.findRequiredView(source, R.id.test_layout, "field 'testLayout'");
    target.testLayout = finder.castView(view, R.id.test_layout, "field 'testLayout'");
    // check_layout1 to check_layout3 have no underscore before the digit, unlike list_layout_1 to
    // list_layout_4. Each id must be written exactly as it is declared in R.
    view = finder.findRequiredView(source, R.id.check_layout1, "field 'checkLayout1'");
    target.checkLayout1 = finder.castView(view, R.id.check_layout1, "field 'checkLayout1'");
    view = finder.findRequiredView(source, R.id.check_layout2, "field 'checkLayout2'");
    target.checkLayout2 = finder.castView(view, R.id.check_layout2, "field 'checkLayout2'");
    view = finder.findRequiredView(source, R.id.check_layout3, "field 'checkLayout3'");
    target.checkLayout3 = finder.castView(view, R.id.check_layout3, "field 'checkLayout3'");
    // The id product_intruduce_text and the field productIntrudceText are spelled differently from
    // each other. Both must stay exactly as they are declared, or the lookup or the assignment
    // fails to compile.
    view = finder.findRequiredView(source, R.id.product_intruduce_text, "field 'productIntrudceText'");
    target.productIntrudceText = finder.castView(view, R.id.product_intruduce_text, "field 'productIntrudceText'");
    // This is the last binding. Only when this lookup and cast succeed has every field of target
    // been assigned.
    view = finder.findRequiredView(source, R.id.product_name_text, "field 'productNameText'");
    target.productNameText = finder.castView(view, R.id.product_name_text, "field 'productNameText'");
  }

  /**
   * Undoes the field side of inject by clearing each reference, so the target no longer holds
   * views once they are released. It does not use a Finder, and it does not remove the click
   * listeners attached in inject.
   */
  @Override public void reset(T target) {
    // The fields are nulled in the same order they were bound. The order has no effect because
    // each assignment is independent.
    target.testingLayout = null;
    target.productInfoLayout = null;
    target.linkLayout = null;
    target.companyLayout = null;
    target.viewPager = null;
    target.numberButton = null;
    target.productListDataView = null;
    target.traceListView = null;
    target.testingPageLayout = null;
    // Clearing mMapView only drops this reference. Any lifecycle calls the map view needs are not
    // made here and remain the activity's job.
    target.mMapView = null;
    target.addressText = null;
    target.mapButton = null;
    target.mapPageLayout = null;
    target.productListView = null;
    target.pakingListView = null;
    target.productPageLayout = null;
    target.autoScrollViewPager = null;
    target.companyNumberButton = null;
    target.companyPageLayout = null;
    target.logicListView = null;
    target.superviseListView = null;
    target.testListView = null;
    target.monitorWebView = null;
    target.monitorPlayImage = null;
    target.listLayout1 = null;
    target.listLayout2 = null;
    target.listLayout3 = null;
    target.listLayout4 = null;
    target.testingText = null;
    target.productInfoText = null;
    target.linkText = null;
    target.companyText = null;
    target.businessListView = null;
    target.contentLayout = null;
    target.businessLayout = null;
    target.productLayout = null;
    target.managementLayout = null;
    target.scrollView = null;
    target.bannerLayout = null;
    target.mapLayout = null;
    target.mapNumberButton = null;
    target.mapViewPager = null;
    target.mapWebView = null;
    target.companyLinearLayout = null;
    target.pakingWhiteLayout = null;
    target.productWhiteLayout = null;
    target.featureLayout = null;
    target.productDetaileLayout = null;
    target.monitorGridView = null;
    target.soilWebView = null;
    target.mapTextView = null;
    target.monitorLayout = null;
    target.soilLayout = null;
    target.logicLayout = null;
    target.superviseLayout = null;
    target.testLayout = null;
    target.checkLayout1 = null;
    target.checkLayout2 = null;
    target.checkLayout3 = null;
    target.productIntrudceText = null;
    // Every field that inject assigns is also cleared here. A new binding added to inject needs a
    // matching null assignment in this method, or its view reference outlives reset.
    target.productNameText = null;
  }
}
