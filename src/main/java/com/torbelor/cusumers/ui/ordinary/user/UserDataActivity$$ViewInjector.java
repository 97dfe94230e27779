/*
 * Binds each view field of the user profile screen to its view in the layout and wires its click
 * handling. inject looks up every view by resource id in source, casts it to the field's declared
 * type and stores it on target. Three of those views, the head image, the gender row and the save
 * button, also get a click listener that forwards to target.onViewClicked. reset later clears
 * every field that inject filled, so the screen no longer holds views after it is torn down.
 */
package com.torbelor.cusumers.ui.ordinary.user;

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
 * The type bound on T lets the injector write straight into UserDataActivity's package-visible
 * view fields.
 */
public class UserDataActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.user.UserDataActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup uses findRequiredView, so an id absent from the layout stops injection with an
     * error that carries the quoted field description. Nothing is skipped or left null.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This view is looked up once into the shared local so the same instance is both cast into
        // the field and given the listener.
        view = finder.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'onViewClicked'");
        target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one
        // is still pending. This keeps a fast double tap from running onViewClicked twice. The
        // clicked view is passed on, and onViewClicked tells the three buttons apart by their ids.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        target.leftNickView = finder.castView(finder.findRequiredView(source, R.id.left_nick_view, "field 'leftNickView'"), R.id.left_nick_view, "field 'leftNickView'");
        target.nickNameEdit = finder.castView(finder.findRequiredView(source, R.id.nick_name_edit, "field 'nickNameEdit'"), R.id.nick_name_edit, "field 'nickNameEdit'");
        target.nameText = finder.castView(finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
        target.nameLayout = finder.castView(finder.findRequiredView(source, R.id.name_layout, "field 'nameLayout'"), R.id.name_layout, "field 'nameLayout'");
        // nameView is a plain View, so it is stored without a cast. The same holds for cardView
        // and birthDayView.
        target.nameView = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
        target.cardText = finder.castView(finder.findRequiredView(source, R.id.card_text, "field 'cardText'"), R.id.card_text, "field 'cardText'");
        target.cardLayout = finder.castView(finder.findRequiredView(source, R.id.card_layout, "field 'cardLayout'"), R.id.card_layout, "field 'cardLayout'");
        target.cardView = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
        target.genderText = finder.castView(finder.findRequiredView(source, R.id.gender_text, "field 'genderText'"), R.id.gender_text, "field 'genderText'");
        view = finder.findRequiredView(source, R.id.select_gender_layout, "field 'selectGenderLayout' and method 'onViewClicked'");
        target.selectGenderLayout = finder.castView(view, R.id.select_gender_layout, "field 'selectGenderLayout'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        target.birthDayText = finder.castView(finder.findRequiredView(source, R.id.birth_day_text, "field 'birthDayText'"), R.id.birth_day_text, "field 'birthDayText'");
        target.birthDayLayout = finder.castView(finder.findRequiredView(source, R.id.birth_day_layout, "field 'birthDayLayout'"), R.id.birth_day_layout, "field 'birthDayLayout'");
        target.birthDayView = finder.findRequiredView(source, R.id.birth_day_view, "field 'birthDayView'");
        target.telText = finder.castView(finder.findRequiredView(source, R.id.tel_text, "field 'telText'"), R.id.tel_text, "field 'telText'");
        target.authenticationText = finder.castView(finder.findRequiredView(source, R.id.authentication_text, "field 'authenticationText'"), R.id.authentication_text, "field 'authenticationText'");
        view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onViewClicked'");
        target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
    }

    /**
     * Sets to null the same seventeen fields that inject assigned, in the same order. If a field
     * is added to inject, it must also be cleared here.
     */
    @Override public void reset(T target) {
        target.headImage = null;
        target.leftNickView = null;
        target.nickNameEdit = null;
        target.nameText = null;
        target.nameLayout = null;
        target.nameView = null;
        target.cardText = null;
        target.cardLayout = null;
        target.cardView = null;
        target.genderText = null;
        target.selectGenderLayout = null;
        target.birthDayText = null;
        target.birthDayLayout = null;
        target.birthDayView = null;
        target.telText = null;
        target.authenticationText = null;
        target.saveButton = null;
    }
}
