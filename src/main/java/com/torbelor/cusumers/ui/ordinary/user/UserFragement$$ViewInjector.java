/*
 * Binds the views of UserFragement's inflated layout to its fields and sends their clicks to one
 * handler. inject looks up each id in the source through the finder, casts the view to the field's
 * declared type and stores it on the target. Twenty of those views also get a debouncing click
 * listener that passes the clicked view to target.onViewClicked, which then switches on its id.
 * reset is reached through ButterKnife.reset in onDestroyView and sets every bound field back to
 * null, so the fragment's network callbacks check a view for null before writing to it.
 */
package com.torbelor.cusumers.ui.ordinary.user;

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
 * ButterKnife.inject(this, view) in UserFragement reaches this class by its name suffix. The bound
 * T may be UserFragement or a subclass of it, and every field written here must stay non-private
 * in UserFragement for these assignments to compile.
 */
public class UserFragement$$ViewInjector<T extends UserFragement> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every view that needs both a field and a listener, so each
        // listener is attached to the exact view just stored on the target.
        View view;
        // The description mentions both the field and the method because this view feeds both the
        // messageImage assignment and the click binding.
        view = (View) finder.findRequiredView(source, R.id.message_image, "field 'messageImage' and method 'onViewClicked'");
        target.messageImage = (ImageView) finder.castView(view, R.id.message_image, "field 'messageImage'");
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, and
        // onViewClicked applies its own ClickUtil check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is captured as final, so the listener keeps pointing at the fragment
                // instance that was injected. Every listener in this method forwards to the same
                // onViewClicked, which tells the views apart by getId().
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'onViewClicked'");
        // headImage is declared as the app's CircleImageView, so the layout must use that class
        // for this id or the cast fails.
        target.headImage = (CircleImageView) finder.castView(view, R.id.head_image, "field 'headImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click binding are found and cast in one expression without touching the
        // shared local.
        target.nameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
        target.telText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tel_text, "field 'telText'"), R.id.tel_text, "field 'telText'");
        target.userMessageLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.user_message_layout, "field 'userMessageLayout'"), R.id.user_message_layout, "field 'userMessageLayout'");
        view = (View) finder.findRequiredView(source, R.id.user_login_layout, "field 'userLoginLayout' and method 'onViewClicked'");
        // userLoginLayout and userLoginText, bound further down, both lead to the same login case
        // in onViewClicked.
        target.userLoginLayout = (LinearLayout) finder.castView(view, R.id.user_login_layout, "field 'userLoginLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.switch_button, "field 'switchButton' and method 'onViewClicked'");
        // A Button field needs a Button, or a subclass of it, at switch_button in the layout.
        target.switchButton = (Button) finder.castView(view, R.id.switch_button, "field 'switchButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Container and counter views with no listener; requestNumber and onResume write into the
        // two counter texts.
        target.mediuLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.mediu_layout, "field 'mediuLayout'"), R.id.mediu_layout, "field 'mediuLayout'");
        target.numberHisText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.number_his_text, "field 'numberHisText'"), R.id.number_his_text, "field 'numberHisText'");
        target.numberBrowseText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.number_browse_text, "field 'numberBrowseText'"), R.id.number_browse_text, "field 'numberBrowseText'");
        target.numberSaveText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.number_save_text, "field 'numberSaveText'"), R.id.number_save_text, "field 'numberSaveText'");
        view = (View) finder.findRequiredView(source, R.id.go_all_layout, "field 'goAllLayout' and method 'onViewClicked'");
        // The order-entry views from goAllLayout through confrimLayout all route to onViewClicked,
        // which sends each one to the order screen with a different position extra.
        target.goAllLayout = (LinearLayout) finder.castView(view, R.id.go_all_layout, "field 'goAllLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.wait_pay_layout, "field 'waitPayLayout' and method 'onViewClicked'");
        target.waitPayLayout = (LinearLayout) finder.castView(view, R.id.wait_pay_layout, "field 'waitPayLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.wait_send_layout, "field 'waitSendLayout' and method 'onViewClicked'");
        target.waitSendLayout = (LinearLayout) finder.castView(view, R.id.wait_send_layout, "field 'waitSendLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.wait_receive_layout, "field 'waitReceiveLayout' and method 'onViewClicked'");
        target.waitReceiveLayout = (LinearLayout) finder.castView(view, R.id.wait_receive_layout, "field 'waitReceiveLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.wait_bind_layout, "field 'waitBindLayout' and method 'onViewClicked'");
        target.waitBindLayout = (LinearLayout) finder.castView(view, R.id.wait_bind_layout, "field 'waitBindLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.confrim_layout, "field 'confrimLayout' and method 'onViewClicked'");
        target.confrimLayout = (LinearLayout) finder.castView(view, R.id.confrim_layout, "field 'confrimLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.user_community_layout, "field 'userCommunityLayout' and method 'onViewClicked'");
        // userCommunityLayout gets the same forwarding listener as the others; what happens on
        // click depends only on onViewClicked's switch.
        target.userCommunityLayout = (RelativeLayout) finder.castView(view, R.id.user_community_layout, "field 'userCommunityLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.user_address_layout, "field 'userAddressLayout' and method 'onViewClicked'");
        target.userAddressLayout = (RelativeLayout) finder.castView(view, R.id.user_address_layout, "field 'userAddressLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // userLayout has no listener and is only shown or hidden by onResume.
        target.userLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'"), R.id.user_layout, "field 'userLayout'");
        view = (View) finder.findRequiredView(source, R.id.user_setting_layout, "field 'userSettingLayout' and method 'onViewClicked'");
        target.userSettingLayout = (RelativeLayout) finder.castView(view, R.id.user_setting_layout, "field 'userSettingLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.user_help_layout, "field 'userHelpLayout' and method 'onViewClicked'");
        target.userHelpLayout = (RelativeLayout) finder.castView(view, R.id.user_help_layout, "field 'userHelpLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.user_about_layout, "field 'userAboutLayout' and method 'onViewClicked'");
        target.userAboutLayout = (RelativeLayout) finder.castView(view, R.id.user_about_layout, "field 'userAboutLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.user_switch_layout, "field 'userSwitchLayout' and method 'onViewClicked'");
        // userSwitchLayout and switchButton both trigger the shop lookup in onViewClicked.
        target.userSwitchLayout = (RelativeLayout) finder.castView(view, R.id.user_switch_layout, "field 'userSwitchLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This bottom container only changes visibility in onResume.
        target.userSwitchBootomLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.user_switch_bootom_layout, "field 'userSwitchBootomLayout'"), R.id.user_switch_bootom_layout, "field 'userSwitchBootomLayout'");
        view = (View) finder.findRequiredView(source, R.id.user_login_text, "field 'userLoginText' and method 'onViewClicked'");
        target.userLoginText = (TextView) finder.castView(view, R.id.user_login_text, "field 'userLoginText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The history, foot and collection entries are the last click-bound views; each opens its
        // own activity.
        view = (View) finder.findRequiredView(source, R.id.history_layout, "field 'historyLayout' and method 'onViewClicked'");
        target.historyLayout = (LinearLayout) finder.castView(view, R.id.history_layout, "field 'historyLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.foot_layout, "field 'footLayout' and method 'onViewClicked'");
        target.footLayout = (LinearLayout) finder.castView(view, R.id.foot_layout, "field 'footLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.collection_layout, "field 'collectionLayout' and method 'onViewClicked'");
        target.collectionLayout = (LinearLayout) finder.castView(view, R.id.collection_layout, "field 'collectionLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // dotImage is bound without a listener; messageImage clicks hide it.
        target.dotImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.dot_image, "field 'dotImage'"), R.id.dot_image, "field 'dotImage'");
        // These four containers use the "waite" ids, which differ from the clickable "wait"
        // layouts above. They hold the order-count badges that requestOrderNumber shows or hides.
        target.waitePayLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.waite_pay_layout, "field 'waitePayLayout'"), R.id.waite_pay_layout, "field 'waitePayLayout'");
        target.waiteSendLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.waite_send_layout, "field 'waiteSendLayout'"), R.id.waite_send_layout, "field 'waiteSendLayout'");
        target.waiteReceiveLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.waite_receive_layout, "field 'waiteReceiveLayout'"), R.id.waite_receive_layout, "field 'waiteReceiveLayout'");
        target.waiteBindLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.waite_bind_layout, "field 'waiteBindLayout'"), R.id.waite_bind_layout, "field 'waiteBindLayout'");
        // Badge texts that receive the order counts. Each one matches the container bound just
        // above.
        target.waitePayText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.waite_pay_text, "field 'waitePayText'"), R.id.waite_pay_text, "field 'waitePayText'");
        target.waiteSendText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.waite_send_text, "field 'waiteSendText'"), R.id.waite_send_text, "field 'waiteSendText'");
        target.waiteReceiveText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.waite_receive_text, "field 'waiteReceiveText'"), R.id.waite_receive_text, "field 'waiteReceiveText'");
        target.waiteBindText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.waite_bind_text, "field 'waiteBindText'"), R.id.waite_bind_text, "field 'waiteBindText'");
    }

    /**
     * Called through ButterKnife.reset; it clears only the fields. The listeners set in inject
     * stay on the views, which the fragment no longer references once this has run.
     */
    @Override
    public void reset(T target) {
        // All 38 fields bound in inject are cleared, one line each, so a field added to inject
        // needs a matching line here.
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
        target.dotImage = null;
        target.waitePayLayout = null;
        target.waiteSendLayout = null;
        target.waiteReceiveLayout = null;
        target.waiteBindLayout = null;
        target.waitePayText = null;
        target.waiteSendText = null;
        target.waiteReceiveText = null;
        target.waiteBindText = null;
    }
}
