/*
 * Binds the activity's view fields to views found by id in the given source, attaches the save
 * button's click to the activity's onViewClicked, and sets those fields back to null on reset.
 * findRequiredView reports the quoted description when an id is missing, so every bound id must
 * exist in the inflated layout.
 */
package com.torbelor.cusumers.ui.ordinary.webview;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.smtt.sdk.WebView;
import com.torbelor.cusumers.R;

public class WebViewActivity$$ViewInjector<T extends WebViewActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.pay_view, "field 'mWebView'");
        target.mWebView = (WebView) finder.castView(view, R.id.pay_view, "field 'mWebView'");
        view = (View) finder.findRequiredView(source, R.id.web_layout, "field 'webLayout'");
        target.webLayout = (LinearLayout) finder.castView(view, R.id.web_layout, "field 'webLayout'");
        view = (View) finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onViewClicked'");
        target.saveButton = (Button) finder.castView(view, R.id.save_button, "field 'saveButton'");
        // The listener goes on the same view just stored in saveButton. DebouncingOnClickListener
        // ignores a quick repeat click, so a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.confrim_layout, "field 'confrimLayout'");
        target.confrimLayout = (LinearLayout) finder.castView(view, R.id.confrim_layout, "field 'confrimLayout'");
    }

    @Override
    public void reset(T target) {
        // Once reset has nulled these fields, inject must run again before any of them is used.
        target.mWebView = null;
        target.webLayout = null;
        target.saveButton = null;
        target.confrimLayout = null;
    }
}
