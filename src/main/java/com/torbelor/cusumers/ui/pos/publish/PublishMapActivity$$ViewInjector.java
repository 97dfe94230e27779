/*
 * ButterKnife injector for PublishMapActivity. inject looks up each required view by id in the
 * source, casts it to the field's type and stores it in the target's matching field. reset sets
 * the same four fields back to null.
 */
package com.torbelor.cusumers.ui.pos.publish;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class PublishMapActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.pos.publish.PublishMapActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the message names the field. The layout
    // must therefore contain all four ids.
    view = finder.findRequiredView(source, R.id.baiduMap, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.baiduMap, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.pictrue_grid_view, "field 'pictrueGridView'");
    target.pictrueGridView = finder.castView(view, R.id.pictrue_grid_view, "field 'pictrueGridView'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
  }

  @Override public void reset(T target) {
    target.mMapView = null;
    target.pictrueGridView = null;
    target.mWebView = null;
    target.scrollView = null;
  }
}
