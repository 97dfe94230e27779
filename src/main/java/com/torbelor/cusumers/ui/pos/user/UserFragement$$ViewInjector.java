/*
 * Looks up each view of UserFragement's layout by id inside source, casts it to the type of the
 * matching field and stores it on target, and on the views that take clicks sets a
 * DebouncingOnClickListener that forwards to target.onViewClicked. ButterKnife.inject(this, view)
 * in UserFragement.onCreateView runs inject with the fragment's inflated root as source, and
 * ButterKnife.reset(this) in onDestroyView runs reset. Between those two calls the fields hold
 * live views, and outside them they are null. Each binding is one findRequiredView and castView
 * pair on a shared local, so every binding is independent of the others.
 */
package com.torbelor.cusumers.ui.pos.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

/**
 * The type parameter lets the same injector bind a subclass of UserFragement, since target is only
 * used through the fields and the onViewClicked method it inherits.
 */
public class UserFragement$$ViewInjector<T extends com.torbelor.cusumers.ui.pos.user.UserFragement> implements ButterKnife.Injector<T> {
  /**
   * Works top to bottom through the fields. If a lookup or cast throws partway, the fields bound
   * before it stay set and the later ones stay null, because nothing here rolls back.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. Each listener below is set on this raw view right after its own
    // lookup, before the variable is overwritten.
    View view;
    // findRequiredView throws when the id is absent under source, and the description string
    // becomes part of that error. That string names both the field and the click method, so a
    // layout missing any of these ids fails inject with a message that says which member needed
    // it.
    view = finder.findRequiredView(source, R.id.message_image, "field 'messageImage' and method 'onViewClicked'");
    // castView converts the found view to the field's declared type, here ImageView. A layout
    // widget of an incompatible type makes this call throw, not a later use of the field.
    target.messageImage = finder.castView(view, R.id.message_image, "field 'messageImage'");
    // Attached to the uncast view. Only the View click API is needed, so the field's concrete type
    // plays no part in click handling.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // doClick is the hook DebouncingOnClickListener calls from its onClick. Repeated clicks
        // arriving too close together are dropped before they get here, so onViewClicked does not
        // fire twice for a double tap.
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every clickable view funnels into this one method. p0 is the clicked view, and
          // onViewClicked tells the cases apart by p0.getId().
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'onViewClicked'");
    // The field is a CircleImageView, so the head_image entry in the layout must be that class or
    // a subclass for the cast to pass.
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Bound without a listener because name_text is absent from the @OnClick id list. The fragment
    // only writes the truncated nickname into it.
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.tel_text, "field 'telText'");
    target.telText = finder.castView(view, R.id.tel_text, "field 'telText'");
    // userMessageLayout and userLoginLayout are shown one at a time by onResume, depending on
    // whether a token exists.
    view = finder.findRequiredView(source, R.id.user_message_layout, "field 'userMessageLayout'");
    target.userMessageLayout = finder.castView(view, R.id.user_message_layout, "field 'userMessageLayout'");
    view = finder.findRequiredView(source, R.id.user_login_layout, "field 'userLoginLayout' and method 'onViewClicked'");
    target.userLoginLayout = finder.castView(view, R.id.user_login_layout, "field 'userLoginLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // A Button field. Its click, like user_switch_layout's, clears the saved shop data and opens
    // OrdinaryActivity.
    view = finder.findRequiredView(source, R.id.switch_button, "field 'switchButton' and method 'onViewClicked'");
    target.switchButton = finder.castView(view, R.id.switch_button, "field 'switchButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Bound for the fragment, but its field is not read anywhere in UserFragement.
    view = finder.findRequiredView(source, R.id.mediu_layout, "field 'mediuLayout'");
    target.mediuLayout = finder.castView(view, R.id.mediu_layout, "field 'mediuLayout'");
    // The three number text fields are bound without listeners. Only their enclosing layouts
    // (history, foot, collection) take clicks.
    view = finder.findRequiredView(source, R.id.number_his_text, "field 'numberHisText'");
    target.numberHisText = finder.castView(view, R.id.number_his_text, "field 'numberHisText'");
    view = finder.findRequiredView(source, R.id.number_browse_text, "field 'numberBrowseText'");
    target.numberBrowseText = finder.castView(view, R.id.number_browse_text, "field 'numberBrowseText'");
    view = finder.findRequiredView(source, R.id.number_save_text, "field 'numberSaveText'");
    target.numberSaveText = finder.castView(view, R.id.number_save_text, "field 'numberSaveText'");
    // The wait_* and go_all/confrim layouts are the order-list entries, each opening
    // OrderPosDetaileActivity with its own position extra.
    view = finder.findRequiredView(source, R.id.go_all_layout, "field 'goAllLayout' and method 'onViewClicked'");
    target.goAllLayout = finder.castView(view, R.id.go_all_layout, "field 'goAllLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wait_pay_layout, "field 'waitPayLayout' and method 'onViewClicked'");
    target.waitPayLayout = finder.castView(view, R.id.wait_pay_layout, "field 'waitPayLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wait_send_layout, "field 'waitSendLayout' and method 'onViewClicked'");
    target.waitSendLayout = finder.castView(view, R.id.wait_send_layout, "field 'waitSendLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wait_receive_layout, "field 'waitReceiveLayout' and method 'onViewClicked'");
    target.waitReceiveLayout = finder.castView(view, R.id.wait_receive_layout, "field 'waitReceiveLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wait_bind_layout, "field 'waitBindLayout' and method 'onViewClicked'");
    target.waitBindLayout = finder.castView(view, R.id.wait_bind_layout, "field 'waitBindLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The id spelling confrim_layout must match the layout resource and the case in onViewClicked
    // exactly.
    view = finder.findRequiredView(source, R.id.confrim_layout, "field 'confrimLayout' and method 'onViewClicked'");
    target.confrimLayout = finder.castView(view, R.id.confrim_layout, "field 'confrimLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_address_layout, "field 'userAddressLayout' and method 'onViewClicked'");
    target.userAddressLayout = finder.castView(view, R.id.user_address_layout, "field 'userAddressLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Bound without a click listener, and onResume sets it visible in both the logged-in and
    // logged-out branches.
    view = finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'");
    target.userLayout = finder.castView(view, R.id.user_layout, "field 'userLayout'");
    view = finder.findRequiredView(source, R.id.user_setting_layout, "field 'userSettingLayout' and method 'onViewClicked'");
    target.userSettingLayout = finder.castView(view, R.id.user_setting_layout, "field 'userSettingLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_help_layout, "field 'userHelpLayout' and method 'onViewClicked'");
    target.userHelpLayout = finder.castView(view, R.id.user_help_layout, "field 'userHelpLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_about_layout, "field 'userAboutLayout' and method 'onViewClicked'");
    target.userAboutLayout = finder.castView(view, R.id.user_about_layout, "field 'userAboutLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Handled by the same case body as switch_button's in onViewClicked, though the two cases are
    // written out separately.
    view = finder.findRequiredView(source, R.id.user_switch_layout, "field 'userSwitchLayout' and method 'onViewClicked'");
    target.userSwitchLayout = finder.castView(view, R.id.user_switch_layout, "field 'userSwitchLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Field only. onResume hides it when there is no token and shows it when there is one.
    view = finder.findRequiredView(source, R.id.user_switch_bootom_layout, "field 'userSwitchBootomLayout'");
    target.userSwitchBootomLayout = finder.castView(view, R.id.user_switch_bootom_layout, "field 'userSwitchBootomLayout'");
    // user_login_text and user_login_layout share one case in onViewClicked through fall-through,
    // so both open LoginActivity.
    view = finder.findRequiredView(source, R.id.user_login_text, "field 'userLoginText' and method 'onViewClicked'");
    target.userLoginText = finder.castView(view, R.id.user_login_text, "field 'userLoginText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.history_layout, "field 'historyLayout' and method 'onViewClicked'");
    target.historyLayout = finder.castView(view, R.id.history_layout, "field 'historyLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.foot_layout, "field 'footLayout' and method 'onViewClicked'");
    target.footLayout = finder.castView(view, R.id.foot_layout, "field 'footLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.collection_layout, "field 'collectionLayout' and method 'onViewClicked'");
    target.collectionLayout = finder.castView(view, R.id.collection_layout, "field 'collectionLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The unread marker. requestMessage shows or hides it, and a click on message_image hides it.
    view = finder.findRequiredView(source, R.id.dot_image, "field 'dotImage'");
    target.dotImage = finder.castView(view, R.id.dot_image, "field 'dotImage'");
    view = finder.findRequiredView(source, R.id.user_report_layout, "field 'userReportLayout' and method 'onViewClicked'");
    target.userReportLayout = finder.castView(view, R.id.user_report_layout, "field 'userReportLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_product_layout, "field 'userProductLayout' and method 'onViewClicked'");
    target.userProductLayout = finder.castView(view, R.id.user_product_layout, "field 'userProductLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // These waite_* containers are distinct ids from the clickable wait_* entries. They hold the
    // count badges and get no listener, because requestOrderNumber and onResume only toggle their
    // visibility.
    view = finder.findRequiredView(source, R.id.waite_pay_layout, "field 'waitePayLayout'");
    target.waitePayLayout = finder.castView(view, R.id.waite_pay_layout, "field 'waitePayLayout'");
    view = finder.findRequiredView(source, R.id.waite_send_layout, "field 'waiteSendLayout'");
    target.waiteSendLayout = finder.castView(view, R.id.waite_send_layout, "field 'waiteSendLayout'");
    view = finder.findRequiredView(source, R.id.waite_receive_layout, "field 'waiteReceiveLayout'");
    target.waiteReceiveLayout = finder.castView(view, R.id.waite_receive_layout, "field 'waiteReceiveLayout'");
    view = finder.findRequiredView(source, R.id.waite_bind_layout, "field 'waiteBindLayout'");
    target.waiteBindLayout = finder.castView(view, R.id.waite_bind_layout, "field 'waiteBindLayout'");
    // Opens StaffActivity from onViewClicked.
    view = finder.findRequiredView(source, R.id.user_staff_layout, "field 'userStaffLayout' and method 'onViewClicked'");
    target.userStaffLayout = finder.castView(view, R.id.user_staff_layout, "field 'userStaffLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The badge texts inside the waite_* containers. requestOrderNumber writes a count or "99+"
    // into them.
    view = finder.findRequiredView(source, R.id.waite_pay_text, "field 'waitePayText'");
    target.waitePayText = finder.castView(view, R.id.waite_pay_text, "field 'waitePayText'");
    view = finder.findRequiredView(source, R.id.waite_send_text, "field 'waiteSendText'");
    target.waiteSendText = finder.castView(view, R.id.waite_send_text, "field 'waiteSendText'");
    view = finder.findRequiredView(source, R.id.waite_receive_text, "field 'waiteReceiveText'");
    target.waiteReceiveText = finder.castView(view, R.id.waite_receive_text, "field 'waiteReceiveText'");
    view = finder.findRequiredView(source, R.id.waite_bind_text, "field 'waiteBindText'");
    target.waiteBindText = finder.castView(view, R.id.waite_bind_text, "field 'waiteBindText'");
  }

  /**
   * Nulls every field that inject assigns, in the same order, so the fragment stops holding the
   * old view tree after onDestroyView. Only the fields are cleared. The click listeners set in
   * inject stay on the views and still reference target.
   */
  @Override public void reset(T target) {
    // A callback that touches one of these fields after reset meets null, so UI updates need the
    // view to exist between inject and reset.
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
    target.dotImage = null;
    target.userReportLayout = null;
    target.userProductLayout = null;
    target.waitePayLayout = null;
    target.waiteSendLayout = null;
    target.waiteReceiveLayout = null;
    target.waiteBindLayout = null;
    target.userStaffLayout = null;
    target.waitePayText = null;
    target.waiteSendText = null;
    target.waiteReceiveText = null;
    // Last of the waite_* text fields. A new field bound in inject needs a matching line here, or
    // it keeps its view after reset.
    target.waiteBindText = null;
  }
}
