/*
 * Binds GuideOldActivity's home button and guide image by id from the given source, sending button
 * clicks through a debouncing listener to onViewClicked; reset nulls both fields.
 */
package com.torbelor.cusumers.ui.ordinary.guide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class GuideOldActivity$$ViewInjector<T extends GuideOldActivity>
  implements ButterKnife.Injector<T>
{
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // The same found view supplies the button field and carries the click listener.
    View view = (View)finder.findRequiredView(source, R.id.go_home_button, "field 'goHomeButton' and method 'onViewClicked'");
    target.goHomeButton = ((Button)finder.castView(view, R.id.go_home_button, "field 'goHomeButton'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked();
      }
    });
    target.guideImage = ((ImageView)finder.castView(
      (View)finder.findRequiredView(source, R.id.guide_image, "field 'guideImage'"), R.id.guide_image, "field 'guideImage'"));
  }

  /**
   * Drops the references to the bound views.
   */
  public void reset(T target)
  {
    target.goHomeButton = null;
    target.guideImage = null;
  }
}
