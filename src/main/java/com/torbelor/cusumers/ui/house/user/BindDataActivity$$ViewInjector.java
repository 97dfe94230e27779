/*
 * Binds BindDataActivity's five annotated views by id and sends clicks on both buttons to the same
 * onViewClicked(View), passing the clicked view so the activity can tell them apart by id; reset
 * nulls all five fields.
 */
package com.torbelor.cusumers.ui.house.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.NoScrollGridView;

public class BindDataActivity$$ViewInjector<T extends BindDataActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    target.nameEdit = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'"), R.id.name_edit, "field 'nameEdit'"));
    target.pictrueGridView = ((NoScrollGridView)finder.castView((View)finder.findRequiredView(source, R.id.pictrue_grid_view, "field 'pictrueGridView'"), R.id.pictrue_grid_view, "field 'pictrueGridView'"));
    // The detaileEdit field is bound to the introduce_edit id, not to an id matching its name.
    target.detaileEdit = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.introduce_edit, "field 'detaileEdit'"), R.id.introduce_edit, "field 'detaileEdit'"));
    View reviewView = (View)finder.findRequiredView(source, R.id.go_review_button, "field 'goReviewButton' and method 'onViewClicked'");
    target.goReviewButton = ((Button)finder.castView(reviewView, R.id.go_review_button, "field 'goReviewButton'"));
    reviewView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        // Forwards the clicked view, whose id the activity switches on.
        target.onViewClicked(clickedView);
      }
    });
    View confirmView = (View)finder.findRequiredView(source, R.id.confrim_button, "field 'confrimButton' and method 'onViewClicked'");
    target.confrimButton = ((Button)finder.castView(confirmView, R.id.confrim_button, "field 'confrimButton'"));
    confirmView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void reset(T target)
  {
    // Clears every field set in inject.
    target.nameEdit = null;
    target.pictrueGridView = null;
    target.detaileEdit = null;
    target.goReviewButton = null;
    target.confrimButton = null;
  }
}
