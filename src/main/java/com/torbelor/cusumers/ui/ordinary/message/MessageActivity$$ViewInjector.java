/*
 * Binds MessageActivity's list view and empty-state layout for ButterKnife. inject finds each
 * required view by id and casts it into the matching field of the target, and reset sets both
 * fields back to null.
 */
package com.torbelor.cusumers.ui.ordinary.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class MessageActivity$$ViewInjector<T extends MessageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.message_list, "field 'messageList'");
    target.messageList = (ListView) finder.castView(view, R.id.message_list, "field 'messageList'");
    view = finder.findRequiredView(source, R.id.white_layout, "field 'whiteLayout'");
    target.whiteLayout = (LinearLayout) finder.castView(view, R.id.white_layout, "field 'whiteLayout'");
  }

  /**
   * Clearing the fields drops the target's references to the views that were bound.
   */
  @Override public void reset(T target) {
    target.messageList = null;
    target.whiteLayout = null;
  }
}
