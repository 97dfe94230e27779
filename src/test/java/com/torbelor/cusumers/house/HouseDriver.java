package com.torbelor.cusumers.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.torbelor.cusumers.AppTest;
import com.torbelor.cusumers.network.HttpTool;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Drives the house module as a person does: from its launcher entry, screen by screen. */
abstract class HouseDriver extends AppTest {
    static final OkHttpClient http = new OkHttpClient();

    @Before
    public void noScreenOnTop() {
        top = null;
    }

    /** The house launcher entry, as the launcher finds it in the manifest. */
    static ResolveInfo entryInfo() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo r : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            if (r.activityInfo.name.endsWith(".ui.house.home.HomeFragmentActivity")) return r;
        }
        throw new AssertionError("no house launcher entry");
    }

    /** Opens the house entry by its component; the person allows the permissions it asks for. */
    static Activity entry() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(entryInfo().activityInfo.packageName, entryInfo().activityInfo.name);
        Activity home = open(main);
        answerPermissions(home, true);
        return home;
    }

    /** The system permission dialog: every permission allowed or every one denied. */
    static void answerPermissions(Activity on, boolean allow) {
        shadowOf(on).getNextStartedActivity();
        ShadowActivity.PermissionsRequest asked = shadowOf(on).getLastRequestedPermission();
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? 0 : -1);
        on.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idleUntil(() -> true);
    }

    private static Activity top;

    /** Starts the screen an intent names; the screen under it stops and is no longer seen. */
    static Activity open(Intent intent) {
        if (top != null) top.getWindow().getDecorView().setVisibility(View.INVISIBLE);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            top = Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        idleUntil(() -> true);
        return top;
    }

    /** Taps the view showing this text (or the row holding it) and follows the app's screen it starts, if any. */
    static Activity tap(Activity on, String text) {
        View v = viewWithText(text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return tap(on, v);
    }

    /** Taps the shown view with this id (hidden pages and tabs hold views with the same ids). */
    static Activity tap(Activity on, int id) {
        return tap(on, shown(on.getWindow().getDecorView(), id));
    }

    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    static void assertShows(String... texts) {
        assertTrue(screenTexts().toString(), screenTexts().containsAll(java.util.Arrays.asList(texts)));
    }

    private static Activity tap(Activity on, View v) {
        // A person takes a moment between taps (ClickUtil drops taps within 500 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
        idleUntil(() -> true);
        Intent next = shadowOf(on).peekNextStartedActivity();
        if (next == null || next.getComponent() == null) return on;
        return open(shadowOf(on).getNextStartedActivity());
    }

    /** The back key on the top screen: it closes and the screen under it shows again. */
    static void back(Activity under) {
        top.onBackPressed();
        idleUntil(() -> true);
        top.getWindow().getDecorView().setVisibility(View.INVISIBLE);
        under.getWindow().getDecorView().setVisibility(View.VISIBLE);
        top = under;
    }

    /** One call to the stand-in server as the app makes it (form post, token header); returns data. */
    static JSONObject call(String api, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request.Builder request = new Request.Builder().url(server.base + "/traceSource/api/v1/" + api).post(body.build());
        if (HttpTool.getToken() != null) request.header("authortoken", HttpTool.getToken());
        JSONObject reply = new JSONObject(http.newCall(request.build()).execute().body().string());
        assertEquals(reply.toString(), "1", reply.optString("result"));
        return reply.getJSONObject("data");
    }

    /** Logs in with an SMS code and keeps the token, as the login screens do. */
    static void login(String tel) throws Exception {
        call("loginSmsCode", "telNo", tel);
        HttpTool.saveToken(call("accredit", "telNo", tel, "smsCode", server.store.smsCode(tel), "smsType", "1")
                .getString("authortoken"));
    }
}
