package com.torbelor.cusumers.lable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torbelor.cusumers.AppTest;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.utils.ClickUtil;


import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;


import okhttp3.FormBody;

/** What the label and payment tests do as a person would: log in, follow screens, tap rows, read toasts. */
final class Shop extends AppTest {
    private Shop() {
    }

    /** Logs in through the server and keeps token and profile as LoginCodeActivity does. */
    static void login(String tel) throws Exception {
        logIn(tel);
    }

    /** An address of the logged-in user, as the address editor saves it (the first one is the default). */
    static void addAddress(String name, String tel) throws Exception {
        post(HttpUrl.UPDATE_USER_ADDRESS, new FormBody.Builder().add("userAddressId", "").add("consigneeName", name)
                .add("consigneeTelNo", tel).add("consigneeCity", "浙江省杭州市西湖区").add("consigneeAddr", "文三路1号")
                .add("isDefault", "N"));
    }

    static JSONObject post(String url, FormBody.Builder form) throws Exception {
        JSONObject r = send(url, form);
        assertEquals(r.toString(), "1", r.optString("result"));
        return r;
    }

    /**
     * Taps the list or grid row that shows this text, long after any earlier tap (ClickUtil's last
     * tap is a static that outlives the clock Robolectric resets for each test).
     */
    static void tapRow(Activity on, String text) {
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", Long.MIN_VALUE / 2);
        View v = find(on.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        list.performItemClick(v, list.getPositionForView(v), 0);
    }

    /** Whether the screen shows this text (other screens' windows stay attached under Robolectric). */
    static boolean shows(Activity on, String text) {
        return find(on.getWindow().getDecorView(), text) != null;
    }

    /** The order total shown after "合计：￥". */
    static String total(Activity on) {
        View label = find(on.getWindow().getDecorView(), "合计：￥");
        ViewGroup row = (ViewGroup) label.getParent();
        return ((TextView) row.getChildAt(row.indexOfChild(label) + 1)).getText().toString();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }


}
