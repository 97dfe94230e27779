package com.torbelor.cusumers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.torbelor.cusumers.account.BaseData;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.stub.TraceServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;

/**
 * What every test shares: the stand-in server, started before the app loads its addresses, and
 * http.agent set as a device sets it.
 */
public abstract class AppTest {
    protected static final TraceServer server;

    static {
        try {
            server = TraceServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
    }

    /** The device's geocoder: it names the place of any fix, with its postal code. */
    @Implements(Geocoder.class)
    public static class HereGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address a = new Address(Locale.CHINA);
            a.setAddressLine(0, "浙江省杭州市西湖区文三路90号");
            a.setAdminArea("浙江省");
            a.setLocality("杭州市");
            a.setSubLocality("西湖区");
            a.setPostalCode("310012");
            a.setLatitude(latitude);
            a.setLongitude(longitude);
            return Collections.singletonList(a);
        }
    }

    /** A device with every permission the app asks for, whose last GPS fix is at the given place. */
    protected static void deviceAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /**
     * Each test is a fresh process, but static state outlives a test here: ClickUtil's last click
     * time would carry the last test's clock and drop the first clicks of a later test.
     */
    @org.junit.Before
    public void freshProcess() throws Exception {
        java.lang.reflect.Field last = com.torbelor.cusumers.utils.ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
        // The file provider would keep the first test's storage folders.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Glide too is built once per process, around the previous test's (deleted) cache folder.
        java.lang.reflect.Field glide = com.bumptech.glide.Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
    }

    /**
     * Lets what the screens left running on their own threads (the merchant home reads its banners
     * on one) post back within this test, not into the next one's start.
     */
    @org.junit.After
    public void settle() throws InterruptedException {
        Thread.sleep(150);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, for at most thirty seconds. While it waits,
     * the screen's clock moves on with the real one, so frames are drawn as on a device.
     */
    protected static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (true) {
            if (done.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static JSONObject send(String url, FormBody.Builder form) throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        HttpTool.getInstance(RuntimeEnvironment.getApplication()).post(url, form, new HttpTool.onHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                reply.set(response);
            }

            @Override
            public void onFailure(IOException e, boolean netState) {
                reply.set("{}");
            }
        });
        idleUntil(() -> reply.get() != null);
        return new JSONObject(reply.get());
    }

    /** Logs in with the code the server sent, keeping the token and profile as LoginCodeActivity does. */
    protected static void logIn(String tel) throws Exception {
        send(HttpUrl.USER_REQUEST_CODE, new FormBody.Builder().add("telNo", tel).add("regAddr", ""));
        JSONObject data = send(HttpUrl.USER_LOGIN, new FormBody.Builder().add("telNo", tel)
                .add("smsCode", server.store.smsCode(tel)).add("smsType", "1")).getJSONObject("data");
        BaseData.getInstance(RuntimeEnvironment.getApplication()).saveUserData(data.toString());
        HttpTool.saveToken(data.optString("authortoken"));
    }

    /** The texts a person sees in every window on screen (popups included), top to bottom. */
    public static List<String> screenTexts() {
        List<View> shown = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            collect(wm.getRootView(name), shown);
        }
        List<String> texts = new ArrayList<>();
        shown.sort(Comparator.comparingInt(v -> top(v)));
        for (View v : shown) texts.add(((TextView) v).getText().toString());
        return texts;
    }

    /** The texts a person sees on this screen: its shown views that lie inside the window. */
    public static List<String> textsOn(Activity screen) {
        List<View> shown = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), shown);
        List<String> texts = new ArrayList<>();
        for (View v : shown) if (v.getGlobalVisibleRect(new Rect())) texts.add(((TextView) v).getText().toString());
        return texts;
    }

    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1];
    }

    private static void collect(View v, List<View> into) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) into.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), into);
        }
    }

    /**
     * The visible view that shows exactly this text, in the newest window that has one (screens
     * left behind keep their windows here); fails when there is none.
     */
    public static View viewWithText(String text) {
        List<View> shown = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        String[] names = wm.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) collect(wm.getRootView(names[i]), shown);
        for (View v : shown) if (((TextView) v).getText().toString().equals(text)) return v;
        throw new AssertionError("no view shows " + text + " in " + screenTexts());
    }

    /**
     * Taps a view (the touch lands on the innermost clickable view holding it) long after any
     * earlier tap: ClickUtil's last tap is a static that outlives the clock Robolectric resets for
     * each test; so is ButterKnife's debounce flag, which a test ending before its re-enable ran
     * would leave off. Then lets the screen settle.
     */
    public static void tap(View v) {
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", Long.MIN_VALUE / 2);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The consumer home, opened by a person who granted the permissions it asks for. */
    public static HomeFragmentActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        return Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
    }

    /** Opens the screen that from started (waiting for replies that start it), checked by class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        AtomicReference<Intent> started = new AtomicReference<>();
        idleUntil(() -> started.updateAndGet(i -> i != null ? i : shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started.get().getComponent().getClassName());
        return Robolectric.buildActivity(type, started.get()).setup().get();
    }

    /** The first view under root that shows this text (or a text holding it), or null. */
    public static View within(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Hands the screen's result back to the one that asked for it. */
    public static void giveBack(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast, the app's own toast view included. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView text = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
