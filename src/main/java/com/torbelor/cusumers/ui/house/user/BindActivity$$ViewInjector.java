/*
 * Binds BindActivity's three annotated views by id and routes confirm-button clicks to
 * onViewClicked through a debouncing listener; reset sets the same fields back to null.
 * findRequiredView reports the quoted field text when an id is absent, so inject needs the layout
 * already set on the target.
 */
package com.torbelor.cusumers.ui.house.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class BindActivity$$ViewInjector<T extends BindActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    target.bindNumberText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.bind_number_text, "field 'bindNumberText'"), R.id.bind_number_text, "field 'bindNumberText'"));
    target.gifLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.gif_layout, "field 'gifLayout'"), R.id.gif_layout, "field 'gifLayout'"));
    // One lookup serves both the confirmButton field and its click listener.
    View confirmView = (View)finder.findRequiredView(source, R.id.confrim_button, "field 'confrimButton' and method 'onViewClicked'");
    target.confrimButton = ((Button)finder.castView(confirmView, R.id.confrim_button, "field 'confrimButton'"));
    confirmView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        // Calls the no-argument onViewClicked, matching the activity's method signature.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void reset(T target)
  {
    target.bindNumberText = null;
    target.gifLayout = null;
    target.confrimButton = null;
  }
}
