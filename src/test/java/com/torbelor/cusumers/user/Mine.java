package com.torbelor.cusumers.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;

import com.torbelor.cusumers.AppTest;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.stub.ConsumerApi;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.IdentityHashMap;
import java.util.Map;

import okhttp3.FormBody;

/** Driving helpers for the user-centre tests: a logged-in user, clicks, screens, toasts. */
abstract class Mine extends AppTest {
    private static int phones;

    @Before
    public void noScreensYet() {
        screens.clear();
        started.clear();
    }

    /** Logs a new user in through the server and stores token and profile as LoginCodeActivity does. */
    static String login() {
        return login(newPhone());
    }

    /** A number no test has used: 139, the issue number, a counter. */
    static String newPhone() {
        return "139" + String.format("%08d", 7000 + ++phones);
    }

    static String login(String tel) {
        try {
            logIn(tel);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return tel;
    }

    /** An unpaid label order of the logged-in user, as the label shop (OrderActivity) places it: its id. */
    static String order(String labelTypeId, int count) {
        return post(HttpUrl.ADD_LABLE_ORDER, new FormBody.Builder().add("orderAmount", "").add("orderCount", "" + count)
                .add("consigneeName", "张三").add("consigneeTelNo", "13912345678").add("consigneeAddr", "浙江省杭州市西湖区文三路1号")
                .add("orderType", "01").add("remarks", "").add("labelOrderDetailList", "[{\"labelTypeId\":\"" + labelTypeId
                        + "\",\"orderDetaiCount\":\"" + count + "\"}]")).optJSONObject("data").optString("orderId");
    }

    /** An order received and ready for binding (paid and shipped on the backend's side). */
    static String receivedOrder(String labelTypeId, int count) {
        String id = order(labelTypeId, count);
        ConsumerApi.of(server.store).setPaid(id);
        ConsumerApi.of(server.store).ship(id);
        post(HttpUrl.CONFRIM_RECEIVE, new FormBody.Builder().add("orderId", id).add("isCancel", "N").add("orderState", "04"));
        return id;
    }

    /** A tag bound to "生日快乐" on a gift-label order, then read by this user: the order and the tag. */
    static String[] scannedTag() {
        String order = receivedOrder("LT01", 1), tag = order + "T";
        String goods = post(HttpUrl.ADD_LABLE_DATA, new FormBody.Builder().add("labelTypeId", "LT01").add("labelValueList",
                "[{\"labelModelId\":\"LT01M1\",\"labelValueReal\":\"生日快乐\"}]")).optJSONObject("data").optString("goodsId");
        post(HttpUrl.DECODE_CODE_AND_BIND, new FormBody.Builder().add("dynaCode", tag).add("goodsId", goods).add("orderId", order)
                .add("orderDetailId", order + "-1").add("bindSource", "01"));
        post(HttpUrl.REQUEST_LABLE_INFO, new FormBody.Builder().add("dynaCode", tag).add("dataType", "NFC2"));
        return new String[]{order, tag};
    }

    /** Hands what the closed screen set as its result to the screen that started it. */
    static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(started.get(from), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The view showing this text in the window on top (a dialog over its screen). */
    static View onTop(String text) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        String[] names = wm.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View found = withText(wm.getRootView(names[i]), text);
            if (found != null) return found;
        }
        throw new AssertionError("no view shows " + text);
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A call the app makes, with the saved token: for the state a test sets up. */
    static JSONObject post(String url, FormBody.Builder form) {
        try {
            return send(url, form);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static final Map<Activity, ActivityController<?>> screens = new IdentityHashMap<>();
    private static final Map<Activity, Intent> started = new IdentityHashMap<>();

    /** Home with the 我的 tab shown. */
    static HomeFragmentActivity mine() {
        deviceAt(30.27, 120.15);
        HomeFragmentActivity home = open(HomeFragmentActivity.class, null);
        click(home.findViewById(R.id.user_layout));
        return home;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.put(c.get(), c);
        started.put(c.get(), intent);
        return c.get();
    }

    /** Back on this screen once the ones above it have closed. */
    static void back(Activity a) {
        screens.get(a).pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, a moment after the last one (the app ignores taps closer than half a second). */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        if (!v.isEnabled()) throw new AssertionError("disabled: " + v);
        if (!v.performClick() && !(v instanceof Checkable)) throw new AssertionError("nothing took the click on " + v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this id that is on screen (a hidden tab may hold one with the same id). */
    static View view(Activity a, int id) {
        View found = shown(a.getWindow().getDecorView(), id);
        return found != null ? found : a.findViewById(id);
    }

    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** A tap on the words shown: on the view that takes taps there. */
    static void tap(String text) {
        View v = viewWithText(text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** A finger put down on the view and lifted (for views that act on the touch itself). */
    static void press(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tag touched to the phone while this screen is in front. */
    static void touchTag(Activity a, String uri) {
        NdefMessage message = new NdefMessage(NdefRecord.createUri(uri));
        screens.get(a).newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[]{message}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the row of a list (on screen or in a popup) that shows these words. */
    static void pick(String text) {
        View v = viewWithText(text);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        int at = list.getPositionForView(v);
        list.performItemClick(v, at, list.getItemIdAtPosition(at));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(view(a, id));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) view(a, id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    /** The screen the activity starts next (waiting for a server reply if need be), opened as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        return open(type, intent);
    }

    static void waitToast(String text) {
        idleUntil(() -> text.equals(toast()));
    }
}
