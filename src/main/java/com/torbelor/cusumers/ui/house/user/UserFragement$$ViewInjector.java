/*
 * Binds the views of UserFragement's inflated layout to its fields and sends their clicks to one
 * handler. inject looks up each id inside source through the Finder, casts the view to the field's
 * type and stores it on target. For clickable ids it also installs a DebouncingOnClickListener
 * whose doClick passes the view to target.onViewClicked, where the view's id decides what happens.
 * reset clears the same fields, so inject must run for a view tree before the fields are read, and
 * reset undoes it once that tree is torn down.
 */
package com.torbelor.cusumers.ui.house.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.CircleImageView;

/**
 * The bound on T lets one injector serve UserFragement and any subclass, because it only touches
 * fields and the method declared there. Those fields must be visible from this package for the
 * direct assignments to compile.
 */
public class UserFragement$$ViewInjector<T extends UserFragement> implements ButterKnife.Injector<T> {
  /**
   * source is the root view handed to ButterKnife.inject from onCreateView, and every lookup
   * happens inside it. findRequiredView throws with the description string in its message when an
   * id is missing. A layout without one of these ids therefore stops injection at that point,
   * leaving the fields above it set and those below it null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than this
    // variable, so reusing it does not change which object handles a click.
    View view;
    view = finder.findRequiredView(source, R.id.message_image, "field 'messageImage' and method 'onViewClicked'");
    // castView throws with the field description if the found view is not of the field's type, so
    // the declared type and the layout element must agree.
    target.messageImage = finder.castView(view, R.id.message_image, "field 'messageImage'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before it has re-enabled
    // itself after the previous one. A quick double tap thus reaches doClick once, and
    // onViewClicked still applies its own ClickUtil check on top.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The clicked view itself is passed on, not a captured field, because onViewClicked
          // picks its action from view.getId().
          target.onViewClicked(p0);
        }
      });
    // head_image reaches the UserDataActivity case in onViewClicked.
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'onViewClicked'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // Descriptions without "and method" get no listener: nameText and telText are only stored, and
    // clicks on them reach no handler from here.
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.tel_text, "field 'telText'");
    target.telText = finder.castView(view, R.id.tel_text, "field 'telText'");
    view = finder.findRequiredView(source, R.id.user_message_layout, "field 'userMessageLayout'");
    target.userMessageLayout = finder.castView(view, R.id.user_message_layout, "field 'userMessageLayout'");
    // Clicks on switch_button pass the debounce and the ClickUtil check, then reach the default
    // branch of onViewClicked and start nothing.
    view = finder.findRequiredView(source, R.id.user_login_layout, "field 'userLoginLayout' and method 'onViewClicked'");
    target.userLoginLayout = finder.castView(view, R.id.user_login_layout, "field 'userLoginLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.switch_button, "field 'switchButton' and method 'onViewClicked'");
    target.switchButton = finder.castView(view, R.id.switch_button, "field 'switchButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // mediuLayout and the three number text views below are bound without listeners.
    view = finder.findRequiredView(source, R.id.mediu_layout, "field 'mediuLayout'");
    target.mediuLayout = finder.castView(view, R.id.mediu_layout, "field 'mediuLayout'");
    view = finder.findRequiredView(source, R.id.number_his_text, "field 'numberHisText'");
    target.numberHisText = finder.castView(view, R.id.number_his_text, "field 'numberHisText'");
    view = finder.findRequiredView(source, R.id.number_browse_text, "field 'numberBrowseText'");
    target.numberBrowseText = finder.castView(view, R.id.number_browse_text, "field 'numberBrowseText'");
    view = finder.findRequiredView(source, R.id.number_save_text, "field 'numberSaveText'");
    target.numberSaveText = finder.castView(view, R.id.number_save_text, "field 'numberSaveText'");
    // The six order entries, from go_all_layout through confrim_layout, all open
    // OrderDetaileActivity. They differ only in the position extra that onViewClicked sets, from 0
    // for this one to 5 for confrim_layout.
    view = finder.findRequiredView(source, R.id.go_all_layout, "field 'goAllLayout' and method 'onViewClicked'");
    target.goAllLayout = finder.castView(view, R.id.go_all_layout, "field 'goAllLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // wait_pay_layout maps to position 1, even though the @OnClick list names wait_send_layout
    // first; that list's order plays no part.
    view = finder.findRequiredView(source, R.id.wait_pay_layout, "field 'waitPayLayout' and method 'onViewClicked'");
    target.waitPayLayout = finder.castView(view, R.id.wait_pay_layout, "field 'waitPayLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // wait_send_layout maps to position 2.
    view = finder.findRequiredView(source, R.id.wait_send_layout, "field 'waitSendLayout' and method 'onViewClicked'");
    target.waitSendLayout = finder.castView(view, R.id.wait_send_layout, "field 'waitSendLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // wait_receive_layout maps to position 3.
    view = finder.findRequiredView(source, R.id.wait_receive_layout, "field 'waitReceiveLayout' and method 'onViewClicked'");
    target.waitReceiveLayout = finder.castView(view, R.id.wait_receive_layout, "field 'waitReceiveLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // wait_bind_layout maps to position 4.
    view = finder.findRequiredView(source, R.id.wait_bind_layout, "field 'waitBindLayout' and method 'onViewClicked'");
    target.waitBindLayout = finder.castView(view, R.id.wait_bind_layout, "field 'waitBindLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confrim_layout, "field 'confrimLayout' and method 'onViewClicked'");
    target.confrimLayout = finder.castView(view, R.id.confrim_layout, "field 'confrimLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // user_community_layout gets a listener, but onViewClicked has no case for its id, so its
    // clicks end in the default branch.
    view = finder.findRequiredView(source, R.id.user_community_layout, "field 'userCommunityLayout' and method 'onViewClicked'");
    target.userCommunityLayout = finder.castView(view, R.id.user_community_layout, "field 'userCommunityLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_address_layout, "field 'userAddressLayout' and method 'onViewClicked'");
    target.userAddressLayout = finder.castView(view, R.id.user_address_layout, "field 'userAddressLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // userLayout is bound without a listener.
    view = finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'");
    target.userLayout = finder.castView(view, R.id.user_layout, "field 'userLayout'");
    view = finder.findRequiredView(source, R.id.user_setting_layout, "field 'userSettingLayout' and method 'onViewClicked'");
    target.userSettingLayout = finder.castView(view, R.id.user_setting_layout, "field 'userSettingLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // user_help_layout and user_about_layout, like user_community_layout, reach only the default
    // branch of onViewClicked.
    view = finder.findRequiredView(source, R.id.user_help_layout, "field 'userHelpLayout' and method 'onViewClicked'");
    target.userHelpLayout = finder.castView(view, R.id.user_help_layout, "field 'userHelpLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_about_layout, "field 'userAboutLayout' and method 'onViewClicked'");
    target.userAboutLayout = finder.castView(view, R.id.user_about_layout, "field 'userAboutLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // user_switch_layout also has no case in onViewClicked. userSwitchBootomLayout, bound right
    // after it, gets no listener at all.
    view = finder.findRequiredView(source, R.id.user_switch_layout, "field 'userSwitchLayout' and method 'onViewClicked'");
    target.userSwitchLayout = finder.castView(view, R.id.user_switch_layout, "field 'userSwitchLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_switch_bootom_layout, "field 'userSwitchBootomLayout'");
    target.userSwitchBootomLayout = finder.castView(view, R.id.user_switch_bootom_layout, "field 'userSwitchBootomLayout'");
    // user_login_text shares a case with user_login_layout, so both open LoginActivity.
    view = finder.findRequiredView(source, R.id.user_login_text, "field 'userLoginText' and method 'onViewClicked'");
    target.userLoginText = finder.castView(view, R.id.user_login_text, "field 'userLoginText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // history_layout, foot_layout and collection_layout each open their own activity, with no
    // extras.
    view = finder.findRequiredView(source, R.id.history_layout, "field 'historyLayout' and method 'onViewClicked'");
    target.historyLayout = finder.castView(view, R.id.history_layout, "field 'historyLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.foot_layout, "field 'footLayout' and method 'onViewClicked'");
    target.footLayout = finder.castView(view, R.id.foot_layout, "field 'footLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.collection_layout, "field 'collectionLayout' and method 'onViewClicked'");
    target.collectionLayout = finder.castView(view, R.id.collection_layout, "field 'collectionLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * ButterKnife.reset in onDestroyView calls this. It nulls the same 29 fields that inject sets,
   * so the fragment keeps no reference to a destroyed view tree. A field added to inject must also
   * be added here, or it keeps pointing at the old view after the view is destroyed.
   */
  @Override public void reset(T target) {
    target.messageImage = null;
    target.headImage = null;
    target.nameText = null;
    target.telText = null;
    target.userMessageLayout = null;
    target.userLoginLayout = null;
    target.switchButton = null;
    target.mediuLayout = null;
    target.numberHisText = null;
    target.numberBrowseText = null;
    target.numberSaveText = null;
    target.goAllLayout = null;
    target.waitPayLayout = null;
    target.waitSendLayout = null;
    target.waitReceiveLayout = null;
    target.waitBindLayout = null;
    target.confrimLayout = null;
    target.userCommunityLayout = null;
    target.userAddressLayout = null;
    target.userLayout = null;
    target.userSettingLayout = null;
    target.userHelpLayout = null;
    target.userAboutLayout = null;
    target.userSwitchLayout = null;
    target.userSwitchBootomLayout = null;
    target.userLoginText = null;
    target.historyLayout = null;
    target.footLayout = null;
    target.collectionLayout = null;
  }
}
