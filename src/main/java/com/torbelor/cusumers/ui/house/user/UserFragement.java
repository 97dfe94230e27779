/*
 * Backs the user page: onCreateView inflates its layout and has ButterKnife fill the @InjectView
 * fields through the generated injector, and onDestroyView clears them again. The fields therefore
 * hold views only between those two calls. Every clickable entry feeds one handler, onViewClicked,
 * which first asks ClickUtil whether to go on. It then maps the clicked view's id to an activity
 * to start, adding a position extra for the order entries.
 */
package com.torbelor.cusumers.ui.house.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.login.LoginActivity;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.view.CircleImageView;

/**
 * The fields are package-private because the generated injector in this package assigns them
 * directly; making one private would stop that assignment from compiling.
 */
public class UserFragement extends Fragment {
    /**
     * Each field's declared type must match the view in activity_user_fragment, since the injector
     * casts to it; headImage uses the app's CircleImageView.
     */
    @InjectView(R.id.message_image)
    ImageView messageImage;
    @InjectView(R.id.head_image)
    CircleImageView headImage;
    @InjectView(R.id.name_text)
    TextView nameText;
    @InjectView(R.id.tel_text)
    TextView telText;
    @InjectView(R.id.user_message_layout)
    LinearLayout userMessageLayout;
    @InjectView(R.id.user_login_layout)
    LinearLayout userLoginLayout;
    @InjectView(R.id.switch_button)
    Button switchButton;
    @InjectView(R.id.mediu_layout)
    RelativeLayout mediuLayout;
    @InjectView(R.id.number_his_text)
    TextView numberHisText;
    @InjectView(R.id.number_browse_text)
    TextView numberBrowseText;
    @InjectView(R.id.number_save_text)
    TextView numberSaveText;
    @InjectView(R.id.go_all_layout)
    LinearLayout goAllLayout;
    @InjectView(R.id.wait_pay_layout)
    LinearLayout waitPayLayout;
    @InjectView(R.id.wait_send_layout)
    LinearLayout waitSendLayout;
    @InjectView(R.id.wait_receive_layout)
    LinearLayout waitReceiveLayout;
    @InjectView(R.id.wait_bind_layout)
    LinearLayout waitBindLayout;
    @InjectView(R.id.confrim_layout)
    LinearLayout confrimLayout;
    @InjectView(R.id.user_community_layout)
    RelativeLayout userCommunityLayout;
    @InjectView(R.id.user_address_layout)
    RelativeLayout userAddressLayout;
    @InjectView(R.id.user_layout)
    LinearLayout userLayout;
    @InjectView(R.id.user_setting_layout)
    RelativeLayout userSettingLayout;
    @InjectView(R.id.user_help_layout)
    RelativeLayout userHelpLayout;
    @InjectView(R.id.user_about_layout)
    RelativeLayout userAboutLayout;
    @InjectView(R.id.user_switch_layout)
    RelativeLayout userSwitchLayout;
    @InjectView(R.id.user_switch_bootom_layout)
    LinearLayout userSwitchBootomLayout;
    @InjectView(R.id.user_login_text)
    TextView userLoginText;
    @InjectView(R.id.history_layout)
    LinearLayout historyLayout;
    @InjectView(R.id.foot_layout)
    LinearLayout footLayout;
    @InjectView(R.id.collection_layout)
    LinearLayout collectionLayout;

    /**
     * The layout is read as an XML parser from the activity's resources, so getActivity() must be
     * non-null here. attachToRoot is false: container only supplies layout parameters, and the
     * fragment manager adds the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getActivity().getResources().getLayout(R.layout.activity_user_fragment),container,false);
        // Injection must run before anything reads the fields. It searches only inside view, so
        // ids outside this layout cannot be bound.
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the fields lets this fragment outlive its view, for example on the back stack,
        // without holding the old views. The next onCreateView sets them again.
        ButterKnife.reset(this);
    }

    /**
     * An id needs to be listed here for its view to get a listener, so any id given a case below
     * must also appear here.
     */
    @OnClick({R.id.message_image, R.id.head_image, R.id.user_login_text, R.id.go_all_layout, R.id.wait_send_layout,
            R.id.wait_pay_layout, R.id.wait_receive_layout, R.id.wait_bind_layout, R.id.user_address_layout,
            R.id.confrim_layout, R.id.history_layout, R.id.foot_layout, R.id.collection_layout,R.id.user_setting_layout,
            R.id.user_login_layout, R.id.switch_button, R.id.user_community_layout, R.id.user_help_layout,
            R.id.user_about_layout, R.id.user_switch_layout})
    public void onViewClicked(View view) {
        // The handler goes on only when ClickUtil.isFastClick() returns true. Otherwise the click
        // is dropped before any activity starts.
        if (!ClickUtil.isFastClick()){
            return;
        }
        // intent is only used by the order cases, which must add an extra; the other cases build
        // their Intent inline.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.head_image:
                startActivity(new Intent(getContext(),UserDataActivity.class));
                break;
            case R.id.user_login_text:
            case R.id.user_login_layout:
                startActivity(new Intent(getContext(),LoginActivity.class));
                break;
            // The order cases share OrderDetaileActivity and differ only in the integer extra
            // "position". For example, tapping wait_receive_layout starts it with position 3.
            case R.id.go_all_layout:
                intent = new Intent(getContext(),OrderDetaileActivity.class);
                intent.putExtra("position",0);
                startActivity(intent);
                break;
            case R.id.wait_pay_layout:
                intent = new Intent(getContext(),OrderDetaileActivity.class);
                intent.putExtra("position",1);
                startActivity(intent);
                break;
            case R.id.wait_send_layout:
                intent = new Intent(getContext(),OrderDetaileActivity.class);
                intent.putExtra("position",2);
                startActivity(intent);
                break;
            case R.id.wait_receive_layout:
                intent = new Intent(getContext(),OrderDetaileActivity.class);
                intent.putExtra("position",3);
                startActivity(intent);
                break;
            case R.id.wait_bind_layout:
                intent = new Intent(getContext(),OrderDetaileActivity.class);
                intent.putExtra("position",4);
                startActivity(intent);
                break;
            case R.id.confrim_layout:
                intent = new Intent(getContext(),OrderDetaileActivity.class);
                intent.putExtra("position",5);
                startActivity(intent);
                break;
            case R.id.history_layout:
                startActivity(new Intent(getContext(),HistoryActivity.class));
                break;
            case R.id.foot_layout:
                startActivity(new Intent(getContext(),FootActivity.class));
                break;
            case R.id.collection_layout:
                startActivity(new Intent(getContext(),CollectionActivity.class));
                break;
            case R.id.user_address_layout:
                startActivity(new Intent(getContext(),UserAddressActivity.class));
                break;
            case R.id.user_setting_layout:
                startActivity(new Intent(getContext(),SettingActivity.class));
                break;
            // Listed ids with no case here, such as message_image and user_switch_layout, land in
            // this branch and start nothing.
            default:
                break;
        }
    }
}
