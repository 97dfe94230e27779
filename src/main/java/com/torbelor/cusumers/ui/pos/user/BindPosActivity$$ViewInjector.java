/*
 * Binds BindPosActivity's seven annotated views and attaches debounced click listeners to the
 * confirm button and the code image, both routed to onViewClicked. If an id is missing from the
 * layout, findRequiredView fails and its error uses the description string. reset sets every bound
 * field back to null.
 */
package com.torbelor.cusumers.ui.pos.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class BindPosActivity$$ViewInjector<T extends BindPosActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    // One local view is reused, so each click listener must be attached right after its cast,
    // before the next lookup replaces the variable.
    View view;
    view = finder.findRequiredView(source, R.id.gif_layout, "field 'gifLayout'");
    target.gifLayout = finder.castView(view, R.id.gif_layout, "field 'gifLayout'");

    view = finder.findRequiredView(source, R.id.confrim_button, "field 'confrimButton' and method 'onViewClicked'");
    target.confrimButton = finder.castView(view, R.id.confrim_button, "field 'confrimButton'");

    // A debouncing listener drops a click that arrives too soon after one that was just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {

        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.logic_text, "field 'logicText'");
    target.logicText = finder.castView(view, R.id.logic_text, "field 'logicText'");

    view = finder.findRequiredView(source, R.id.number_edit, "field 'numberEdit'");
    target.numberEdit = finder.castView(view, R.id.number_edit, "field 'numberEdit'");

    view = finder.findRequiredView(source, R.id.code_image, "field 'codeImage' and method 'onViewClicked'");
    target.codeImage = finder.castView(view, R.id.code_image, "field 'codeImage'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {

        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_number_text, "field 'bindNumberText'");
    target.bindNumberText = finder.castView(view, R.id.bind_number_text, "field 'bindNumberText'");

    view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.address_text, "field 'addressText'");

  }

  /**
   * Only the field references are cleared; the listeners stay attached to the views.
   */
  @Override public void reset(T target) {


    target.gifLayout = null;

    target.confrimButton = null;

    target.logicText = null;

    target.numberEdit = null;

    target.codeImage = null;

    target.bindNumberText = null;

    target.addressText = null;

  }
}
