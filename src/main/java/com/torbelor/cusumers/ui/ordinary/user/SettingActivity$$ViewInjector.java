/*
 * Binds the settings screen's views to SettingActivity and routes their taps to it. inject looks
 * up each view by its id in source, stores it in the matching package-visible field on the target,
 * and, for ten of the twelve views, attaches a listener that forwards the tap to the single
 * onViewClicked method. There, the activity tells the views apart by id. reset undoes only the
 * field half of that work, setting all twelve fields back to null. The listeners stay on the
 * views.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class SettingActivity$$ViewInjector<T extends SettingActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field for later code to trip over. The shared view variable is reused because each
   * listener is attached to the view just found before the next lookup overwrites it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error ButterKnife raises when the id is not found in
    // source. Keep it in step with the field and method names if either is renamed.
    view = finder.findRequiredView(source, R.id.account_layout, "field 'accountLayout' and method 'onViewClicked'");
    target.accountLayout = finder.castView(view, R.id.account_layout, "field 'accountLayout'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread lets it
    // through again. A quick double tap therefore reaches onViewClicked once, which keeps the
    // clear-cache and logout dialogs from opening twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.small_button, "field 'smallButton' and method 'onViewClicked'");
    target.smallButton = finder.castView(view, R.id.small_button, "field 'smallButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.middle_button, "field 'middleButton' and method 'onViewClicked'");
    target.middleButton = finder.castView(view, R.id.middle_button, "field 'middleButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.big_button, "field 'bigButton' and method 'onViewClicked'");
    target.bigButton = finder.castView(view, R.id.big_button, "field 'bigButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.small_switch_button, "field 'smallSwitchButton' and method 'onViewClicked'");
    target.smallSwitchButton = finder.castView(view, R.id.small_switch_button, "field 'smallSwitchButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.auto_switch_button, "field 'autoSwitchButton' and method 'onViewClicked'");
    target.autoSwitchButton = finder.castView(view, R.id.auto_switch_button, "field 'autoSwitchButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The version and cache-size labels are display-only, so they get a field but no click
    // listener, unlike the surrounding rows.
    view = finder.findRequiredView(source, R.id.verson_text, "field 'versonText'");
    target.versonText = finder.castView(view, R.id.verson_text, "field 'versonText'");
    view = finder.findRequiredView(source, R.id.verson_layout, "field 'versonLayout' and method 'onViewClicked'");
    target.versonLayout = finder.castView(view, R.id.verson_layout, "field 'versonLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cach_text, "field 'cachText'");
    target.cachText = finder.castView(view, R.id.cach_text, "field 'cachText'");
    view = finder.findRequiredView(source, R.id.clear_layout, "field 'clearLayout' and method 'onViewClicked'");
    target.clearLayout = finder.castView(view, R.id.clear_layout, "field 'clearLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.protect_switch_button, "field 'protectSwitchButton' and method 'onViewClicked'");
    target.protectSwitchButton = finder.castView(view, R.id.protect_switch_button, "field 'protectSwitchButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_login_button, "field 'backLoginButton' and method 'onViewClicked'");
    target.backLoginButton = finder.castView(view, R.id.back_login_button, "field 'backLoginButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. Views still referenced elsewhere keep their listeners,
   * which hold the target, until the views themselves are released.
   */
  @Override public void reset(T target) {
    target.accountLayout = null;
    target.smallButton = null;
    target.middleButton = null;
    target.bigButton = null;
    target.smallSwitchButton = null;
    target.autoSwitchButton = null;
    target.versonText = null;
    target.versonLayout = null;
    target.cachText = null;
    target.clearLayout = null;
    target.protectSwitchButton = null;
    target.backLoginButton = null;
  }
}
