/*
 * Binds the address list and the add button of UserAddressActivity and connects the button to its
 * no-argument onViewClicked(). Both lookups are required and cast to ListView and Button, and
 * reset nulls the two fields.
 */
package com.torbelor.cusumers.ui.house.user;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class UserAddressActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.user.UserAddressActivity>
        implements ButterKnife.Injector<T> {

    @Override
    @SuppressWarnings("unchecked")
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.address_list_view, "field 'addressListView'");
        target.addressListView = finder.castView(view, R.id.address_list_view, "field 'addressListView'");
        view = finder.findRequiredView(source, R.id.address_button, "field 'addressButton' and method 'onViewClicked'");
        target.addressButton = finder.castView(view, R.id.address_button, "field 'addressButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // The handler takes no parameter, so the tapped view p0 is dropped here;
                        // changing the handler's signature means changing this call too.
                        target.onViewClicked();
                    }
                }
        );
    }

    @Override
    public void reset(T target) {
        target.addressListView = null;
        target.addressButton = null;
    }
}
