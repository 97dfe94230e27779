/*
 * Binds the views of ProductionActilvity by id through the ButterKnife Finder, casting each into
 * the target's field. Clicks on the back, next and add views are routed to the target's
 * onViewClicked. reset nulls the same four fields, so the target holds no view references after
 * unbinding.
 */
package com.torbelor.cusumers.ui.pos.publish;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class ProductionActilvity$$ViewInjector<T extends ProductionActilvity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so all four views
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled. The activity then applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_text, "field 'addText' and method 'onViewClicked'");
    target.addText = finder.castView(view, R.id.add_text, "field 'addText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must clear exactly the fields that inject assigns.
   */
  @Override public void reset(T target) {
    target.linearLayout = null;
    target.backButton = null;
    target.nextButton = null;
    target.addText = null;
  }
}
