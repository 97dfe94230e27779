/*
 * Binds the ll_maim_layout view to SearchActivity's llMaimLayout through ButterKnife and nulls
 * that field on reset.
 */
package com.torbelor.cusumers.ui.ordinary.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class SearchActivity$$ViewInjector<T extends SearchActivity>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing from the source.
    view = finder.findRequiredView(source, R.id.ll_maim_layout, "field 'llMaimLayout'");
    target.llMaimLayout = (LinearLayout) finder.castView(view, R.id.ll_maim_layout, "field 'llMaimLayout'");
  }

  @Override
  public void reset(T target) {
    target.llMaimLayout = null;
  }
}
