/*
 * Fills the seven view fields of a HomeFragement from a layout and later clears them. inject looks
 * up each id through the ButterKnife Finder, which fails if a required view is missing, and casts
 * the result to the field's type. reset sets the same fields back to null. HomeFragement calls
 * ButterKnife.inject right after inflating its layout and ButterKnife.reset in onDestroyView, so
 * binding and clearing pair up once per view lifetime.
 */
package com.torbelor.cusumers.ui.house.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class HomeFragement$$ViewInjector<T extends HomeFragement> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name is used only in the error raised when the id is absent or the view
        // has the wrong type, so a failure names the field.
        target.progressText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.progress_text, "field 'progressText'"), R.id.progress_text, "field 'progressText'");
        target.cardImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.card_image, "field 'cardImage'"), R.id.card_image, "field 'cardImage'");
        target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        target.cardLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.card_layout, "field 'cardLayout'"), R.id.card_layout, "field 'cardLayout'");
        target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
        target.pagerView = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.pager_view, "field 'pagerView'"), R.id.pager_view, "field 'pagerView'");
        target.homeLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.home_layout, "field 'homeLayout'"), R.id.home_layout, "field 'homeLayout'");
    }

    @Override
    public void reset(T target) {
        // Nulling every field keeps the fragment from holding views of a destroyed layout; any use
        // after reset and before the next inject will fail on null.
        target.progressText = null;
        target.cardImage = null;
        target.progressBar = null;
        target.cardLayout = null;
        target.tabLayout = null;
        target.pagerView = null;
        target.homeLayout = null;
    }
}
