/*
 * Binds the views of the UserDataActivity layout to the activity's fields and wires up its click
 * handlers. inject looks up each id in source through the ButterKnife Finder, casts the view to
 * the field's type and stores it on target. The head image, the gender row and the save button
 * also get a DebouncingOnClickListener that forwards to target.onViewClicked, which tells them
 * apart by view id. reset clears every bound field so the activity stops holding the views. inject
 * must run after the layout is inflated, because every lookup is required.
 */
package com.torbelor.cusumers.ui.house.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.CircleImageView;

/**
 * T is bounded by UserDataActivity so subclasses bind the same way; the target fields are
 * package-private, so this class must stay in the activity's package.
 */
public class UserDataActivity$$ViewInjector<T extends UserDataActivity> implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView fails with the given description when the id is absent; the local view
        // is kept so the listener can be attached after the cast.
        View view = (View)finder.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'onViewClicked'");
        target.headImage = (CircleImageView)finder.castView(view, R.id.head_image, "field 'headImage'");
        // All three clickable views use this same pattern, and repeated rapid clicks are debounced
        // before reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onViewClicked(view);
            }

        });
        // Each plain field is looked up and cast in one step; a view whose class does not match
        // the field type fails in castView with the field description.
        target.leftNickView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.left_nick_view, "field 'leftNickView'"), R.id.left_nick_view, "field 'leftNickView'");
        target.nickNameEdit = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.nick_name_edit, "field 'nickNameEdit'"), R.id.nick_name_edit, "field 'nickNameEdit'");
        target.nameText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
        target.nameLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.name_layout, "field 'nameLayout'"), R.id.name_layout, "field 'nameLayout'");
        // No cast is needed because the field's type is View itself.
        target.nameView = (View)finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
        target.cardText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.card_text, "field 'cardText'"), R.id.card_text, "field 'cardText'");
        target.cardLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.card_layout, "field 'cardLayout'"), R.id.card_layout, "field 'cardLayout'");
        target.cardView = (View)finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
        target.genderText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.gender_text, "field 'genderText'"), R.id.gender_text, "field 'genderText'");
        // view is reused so the gender row gets both its field and its click listener from a
        // single lookup.
        view = (View)finder.findRequiredView(source, R.id.select_gender_layout, "field 'selectGenderLayout' and method 'onViewClicked'");
        target.selectGenderLayout = (RelativeLayout)finder.castView(view, R.id.select_gender_layout, "field 'selectGenderLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onViewClicked(view);
            }

        });
        target.birthDayText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.birth_day_text, "field 'birthDayText'"), R.id.birth_day_text, "field 'birthDayText'");
        target.birthDayLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.birth_day_layout, "field 'birthDayLayout'"), R.id.birth_day_layout, "field 'birthDayLayout'");
        target.birthDayView = (View)finder.findRequiredView(source, R.id.birth_day_view, "field 'birthDayView'");
        target.telText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tel_text, "field 'telText'"), R.id.tel_text, "field 'telText'");
        target.authenticationText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.authentication_text, "field 'authenticationText'"), R.id.authentication_text, "field 'authenticationText'");
        // The save button is bound the same way, and its clicks also go to onViewClicked.
        view = (View)finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onViewClicked'");
        target.saveButton = (Button)finder.castView(view, R.id.save_button, "field 'saveButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onViewClicked(view);
            }

        });
    }

    @Override
    public void reset(T t)
    {
        // Only the field references are cleared; the click listeners set in inject stay on the
        // views. Every one of the 17 fields assigned in inject is nulled here, so a new bound
        // field needs a matching line.
        t.headImage = null;
        t.leftNickView = null;
        t.nickNameEdit = null;
        t.nameText = null;
        t.nameLayout = null;
        t.nameView = null;
        t.cardText = null;
        t.cardLayout = null;
        t.cardView = null;
        t.genderText = null;
        t.selectGenderLayout = null;
        t.birthDayText = null;
        t.birthDayLayout = null;
        t.birthDayView = null;
        t.telText = null;
        t.authenticationText = null;
        t.saveButton = null;
    }
}
