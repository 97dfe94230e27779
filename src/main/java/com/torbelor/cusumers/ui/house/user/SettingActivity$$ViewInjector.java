/*
 * Binds the twelve views of SettingActivity's layout to its fields and routes clicks on ten of
 * them to the activity's single onViewClicked(View) handler. inject looks up each id in source,
 * casts it to the field's type and stores it on target. For clickable views it then attaches a
 * debouncing listener that forwards the clicked view, so the handler tells them apart by
 * view.getId(). reset clears the same twelve fields. The activity's content view must be set
 * before inject runs, because every lookup is required.
 */
package com.torbelor.cusumers.ui.house.user;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.SwitchButton;

/**
 * T is bounded by SettingActivity, so every field write and onViewClicked call resolves against
 * that class; those fields are package-private there, which is why this class sits in the same
 * package.
 */
public class SettingActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.user.SettingActivity>
        implements ButterKnife.Injector<T> {

    @Override
    @SuppressWarnings("unchecked")
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener captures target rather than view, so
        // reassigning view does not change which handler a listener calls.
        View view;
        // findRequiredView fails with this description, naming the field and the method, when the
        // id is absent from source, so a layout without account_layout stops injection here
        // instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.account_layout, "field 'accountLayout' and method 'onViewClicked'");
        // castView casts to the declared field type, RelativeLayout here; a view of another type
        // under this id makes it fail with the shorter description.
        target.accountLayout = finder.castView(view, R.id.account_layout, "field 'accountLayout'");
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs on
        // the main thread, so a double tap does not start SafeActivity twice; the flag is shared,
        // so a quick tap on another bound view is dropped too.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // Passes the clicked view through so onViewClicked can switch on its id.
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.small_button, "field 'smallButton' and method 'onViewClicked'");
        target.smallButton = finder.castView(view, R.id.small_button, "field 'smallButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.middle_button, "field 'middleButton' and method 'onViewClicked'");
        target.middleButton = finder.castView(view, R.id.middle_button, "field 'middleButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.big_button, "field 'bigButton' and method 'onViewClicked'");
        target.bigButton = finder.castView(view, R.id.big_button, "field 'bigButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.small_switch_button, "field 'smallSwitchButton' and method 'onViewClicked'");
        target.smallSwitchButton = finder.castView(view, R.id.small_switch_button, "field 'smallSwitchButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.auto_switch_button, "field 'autoSwitchButton' and method 'onViewClicked'");
        target.autoSwitchButton = finder.castView(view, R.id.auto_switch_button, "field 'autoSwitchButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        // versonText and cachText are bound as fields only; no listener is attached, so taps on
        // them never reach onViewClicked.
        view = finder.findRequiredView(source, R.id.verson_text, "field 'versonText'");
        target.versonText = finder.castView(view, R.id.verson_text, "field 'versonText'");
        view = finder.findRequiredView(source, R.id.verson_layout, "field 'versonLayout' and method 'onViewClicked'");
        target.versonLayout = finder.castView(view, R.id.verson_layout, "field 'versonLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.cach_text, "field 'cachText'");
        target.cachText = finder.castView(view, R.id.cach_text, "field 'cachText'");
        view = finder.findRequiredView(source, R.id.clear_layout, "field 'clearLayout' and method 'onViewClicked'");
        target.clearLayout = finder.castView(view, R.id.clear_layout, "field 'clearLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.protect_switch_button, "field 'protectSwitchButton' and method 'onViewClicked'");
        target.protectSwitchButton = finder.castView(view, R.id.protect_switch_button, "field 'protectSwitchButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.back_login_button, "field 'backLoginButton' and method 'onViewClicked'");
        target.backLoginButton = finder.castView(view, R.id.back_login_button, "field 'backLoginButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
    }

    /**
     * Nulls the twelve view fields so the activity stops holding them; listeners already set on
     * the views stay attached, because nothing here removes them.
     */
    @Override
    public void reset(T target) {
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
