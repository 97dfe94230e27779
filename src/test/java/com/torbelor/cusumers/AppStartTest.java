/*
 * Robolectric tests of app startup and of HttpTool's POST path, using the server, send and
 * idleUntil helpers inherited from AppTest. One test checks the font state saved at start. One
 * follows a request, SMS code, login and saved-token sequence against the server. One checks the
 * failure callback when no network is active.
 */
package com.torbelor.cusumers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTest {

    @Test
    public void applicationStartsAndStoresFontState() throws Exception {
        TraceApplication app = TraceApplication.getAppContext();
        assertTrue(app == RuntimeEnvironment.getApplication());
        // Startup must have saved fontState as a JSON string in the private font preferences; the
        // test expects isFirst true and state 2.
        String font = app.getSharedPreferences("font", Context.MODE_PRIVATE).getString("fontState", "");
        JSONObject state = new JSONObject(font);
        assertTrue(state.getBoolean("isFirst"));
        assertEquals(2, state.getInt("state"));
    }

    @Test
    public void postDeliversTheReplyAndSendsTheSavedToken() throws Exception {
        JSONObject pictures = send(HttpUrl.REQUEST_PICTURE, new FormBody.Builder().add("configType", "04"));
        assertEquals("1", pictures.optString("result"));
        assertEquals("04", pictures.getJSONObject("data").getJSONArray("pictureConfig")
                .getJSONObject(0).getString("configType"));

        // Without a token the stand-in does not know the caller; once saved, the header names them.
        assertEquals("2", send(HttpUrl.REQUEST_ZAN, new FormBody.Builder().add("newsId", "N1")).optString("result"));
        // Requesting a code first makes the server's store hold one for that number, which the
        // login then reads back.
        send(HttpUrl.USER_REQUEST_CODE, new FormBody.Builder().add("telNo", "13800000001"));
        JSONObject login = send(HttpUrl.USER_LOGIN, new FormBody.Builder().add("telNo", "13800000001")
                .add("smsCode", server.store.smsCode("13800000001")).add("smsType", "1"));
        // Saving the token makes later requests carry it, so the next thumbs request is answered
        // for the logged-in user.
        HttpTool.saveToken(login.getJSONObject("data").getString("authortoken"));
        JSONObject thumbs = send(HttpUrl.REQUEST_ZAN, new FormBody.Builder().add("newsId", "N1"));
        assertEquals("N", thumbs.getJSONObject("data").getString("userThumbs"));
    }

    @Test
    public void offlinePostFailsWithoutNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports no active network for the post below.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The callback may run off the test thread. The array holds only the response on success,
        // or the exception and network flag on failure.
        AtomicReference<Object[]> got = new AtomicReference<>();
        HttpTool.getInstance(RuntimeEnvironment.getApplication()).post(HttpUrl.REQUEST_PICTURE, null,
                new HttpTool.onHttpCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        got.set(new Object[]{response});
                    }

                    @Override
                    public void onFailure(IOException e, boolean netState) {
                        got.set(new Object[]{e, netState});
                    }
                });
        // Waits until either callback has fired.
        idleUntil(() -> got.get() != null);
        // Passes only through onFailure with a null exception and a false netState; slot 1 exists
        // only on that path.
        assertNull(got.get()[0]);
        assertFalse((Boolean) got.get()[1]);
    }
}
