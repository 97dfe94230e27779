/*
 * Binds SelectLableActilvity's three view fields by resource id and routes clicks on the add text
 * and the next button to its onViewClicked. inject must run after the layout is set, because
 * findRequiredView fails when an id is missing. reset clears the fields again.
 */
package com.torbelor.cusumers.ui.pos.lable;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class SelectLableActilvity$$ViewInjector<T extends SelectLableActilvity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.add_text, "field 'addText' and method 'onViewClicked'");
    target.addText = finder.castView(view, R.id.add_text, "field 'addText'");
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Drops the view references so the views can be released.
   */
  @Override public void reset(T target) {
    target.linearLayout = null;
    target.addText = null;
    target.nextButton = null;
  }
}
