/*
 * Binds the four views of PakingActilvity's layout into its fields and sends clicks on the back,
 * next and add views to the activity's onViewClicked. reset clears the same fields afterwards.
 * Lookups use findRequiredView, so a layout without one of these ids fails at inject time rather
 * than leaving a null field.
 */
package com.torbelor.cusumers.ui.pos.publish;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class PakingActilvity$$ViewInjector<T extends com.torbelor.cusumers.ui.pos.publish.PakingActilvity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // linearLayout is the container that the activity fills with one PakingLayout per packaging
    // step, so it must be bound before the activity adds any child.
    target.linearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'"), R.id.linear_layout, "field 'linearLayout'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
    target.backButton = (Button) finder.castView(view, R.id.back_button, "field 'backButton'");
    // DebouncingOnClickListener forwards to doClick, which hands the clicked view on, so
    // onViewClicked can tell the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = (Button) finder.castView(view, R.id.next_button, "field 'nextButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.add_text, "field 'addText' and method 'onViewClicked'");
    target.addText = (TextView) finder.castView(view, R.id.add_text, "field 'addText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners set in inject stay attached to the
   * views.
   */
  @Override public void reset(T target) {
    target.linearLayout = null;
    target.backButton = null;
    target.nextButton = null;
    target.addText = null;
  }
}
