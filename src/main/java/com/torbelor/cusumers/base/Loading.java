/*
 * Dialog built with a given theme style that dismisses itself when used as a click listener, plus
 * an interface for hosts that show and hide loading.
 */
package com.torbelor.cusumers.base;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class Loading extends AlertDialog implements View.OnClickListener {

    public Loading(final Context context, int layoutId, int resStyle) {
        super(context, resStyle);

    }

    @Override
    public void onClick(View v) {
        dismiss();
    }


    public interface LoadUtil {
        public void showLoad();

        public void dismissLoad();
    }
}
