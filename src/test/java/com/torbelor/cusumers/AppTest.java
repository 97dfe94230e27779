package com.torbelor.cusumers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.torbelor.cusumers.account.BaseData;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.stub.TraceServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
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

    /** Runs the main looper until the condition holds, for at most thirty seconds. */
    protected static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static JSONObject send(String url, FormBody.Builder form) throws Exception {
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

    /** The visible view that shows exactly this text, in any window; fails when there is none. */
    public static View viewWithText(String text) {
        List<View> shown = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) collect(wm.getRootView(name), shown);
        for (View v : shown) if (((TextView) v).getText().toString().equals(text)) return v;
        throw new AssertionError("no view shows " + text + " in " + screenTexts());
    }
}
