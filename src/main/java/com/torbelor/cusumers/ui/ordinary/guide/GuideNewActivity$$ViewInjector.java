/*
 * Binds GuideNewActivity's pager, dot strip and home button to views found by id in the given
 * source, and routes button clicks to onViewClicked through a debouncing listener; reset clears
 * those fields again.
 */
package com.torbelor.cusumers.ui.ordinary.guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class GuideNewActivity$$ViewInjector<T extends GuideNewActivity>
  implements ButterKnife.Injector<T>
{
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.guideViewpager = ((ViewPager)finder.castView(
      (View)finder.findRequiredView(source, R.id.guide_viewpager, "field 'guideViewpager'"), R.id.guide_viewpager, "field 'guideViewpager'"));
    target.guidePoints = ((LinearLayout)finder.castView(
      (View)finder.findRequiredView(source, R.id.guide_points, "field 'guidePoints'"), R.id.guide_points, "field 'guidePoints'"));
    // One lookup serves both the button field and its click listener, so the cast field and the
    // listener sit on the same view.
    View view = (View)finder.findRequiredView(source, R.id.go_home_button, "field 'goHomeButton' and method 'onViewClicked'");
    target.goHomeButton = ((Button)finder.castView(view, R.id.go_home_button, "field 'goHomeButton'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls the three bound fields so the target no longer holds the views.
   */
  public void reset(T target)
  {
    target.guideViewpager = null;
    target.guidePoints = null;
    target.goHomeButton = null;
  }
}
