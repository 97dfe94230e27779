package com.torbelor.cusumers.pos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.torbelor.cusumers.AppTest;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.ui.pos.home.HomePosFragmentActivity;
import com.torbelor.cusumers.utils.picture.TakePictureUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.FormBody;

/** Merchant-mode driving on a phone-sized screen: a user logged in through the server, backend calls with their token, screens followed. */
@Config(qualifiers = "w360dp-h780dp")
public abstract class PosTest extends AppTest {

    @Before
    public void granted() {
        permissionsGranted();
    }

    /** The person allowed what the app asks for (location, camera, storage, microphone) when first asked. */
    private static void permissionsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
    }

    /** Waits as a person does: the screen keeps drawing (a frame at a time) until the condition holds. */
    static void until(BooleanSupplier done) {
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return done.getAsBoolean();
        });
    }

    /** Logs tel in (loginSmsCode, accredit with the code the server sent) and keeps token and profile as LoginCodeActivity does. */
    static void login(String tel) throws Exception {
        logIn(tel);
    }

    /** A backend call as the app makes it (HttpTool, the saved token), answered envelope. */
    static JSONObject call(String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        return send(server.base + "/traceSource/api/v1/" + path, form);
    }

    /** The logged-in user's finished shop (industry chosen, company details sent with isOver Y); its shopId. */
    static String openShop(String name) throws Exception {
        String shopId = call("addUserShopInfoFrist", "industryCode", "01").getJSONObject("data")
                .getJSONObject("shopInfo").getString("shopId");
        call("addUserShopInfoThird", "shopId", shopId, "isOver", "Y", "shopName", name);
        return shopId;
    }

    /** tel logged in with a finished shop, entered as UserFragement does for one shop: the merchant home. */
    static Activity merchantHome(String tel, String shopName) throws Exception {
        login(tel);
        String shopId = openShop(shopName);
        BaseCompanyData.getInstance(RuntimeEnvironment.getApplication()).saveCompanyData(new JSONObject()
                .put("isShop", "Y").put("shopId", shopId).put("shopName", shopName).put("isRealName", "Y").toString());
        return Robolectric.buildActivity(HomePosFragmentActivity.class).setup().get();
    }

    /** A person's tap, a moment after the last one (the app drops taps closer than 500 ms): finger down, finger up. */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible view of this screen that shows exactly text. */
    static View shown(Activity screen, String text) {
        View found = shown(screen.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no view shows " + text);
        return found;
    }

    static boolean shows(Activity screen, String text) {
        return shown(screen.getWindow().getDecorView(), text) != null;
    }

    private static View shown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A tap on the list row that shows text: the list reports the row clicked. */
    static void tapRow(Activity a, int list, String text) {
        AdapterView<?> rows = a.findViewById(list);
        View shown = viewWithText(text);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            for (View v = shown; v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v == row) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                    rows.performItemClick(row, rows.getFirstVisiblePosition() + i, 0);
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Waits for the app to start a screen, checks which, and opens it as the system would. */
    static <T extends Activity> T follow(Class<T> screen) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        until(() -> app.peekNextStartedActivity() != null);
        Intent next = app.getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent() == null ? next.toString() : next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * The person taps the picture spot, picks 拍照 in TakePhotoPop, and the camera writes a
     * width×height photo to the file the app named and reports success; waits while the screen shows
     * its loading sign.
     */
    static void photo(Activity screen, int spot, int width, int height) throws Exception {
        photo(screen, screen.findViewById(spot), width, height);
    }

    static void photo(Activity screen, View spot, int width, int height) throws Exception {
        tap(spot);
        tap(viewWithText("拍照"));
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(TakePictureUtil.getPicturePath()));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        until(() -> !screenTexts().contains("请稍后"));
    }

    /** The person picks a picture file from the album (从相册选择); the device's media store knows its path by the Uri handed back. */
    static void picked(Activity screen, int spot, String name, int width, int height) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        Uri uri = Uri.parse("content://media/external/images/media/" + Gallery.paths.size());
        Gallery.paths.put(uri, file.getPath());
        Robolectric.setupContentProvider(Gallery.class, "media");
        tap(screen, spot);
        tap(viewWithText("从相册选择"));
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(uri));
        until(() -> !screenTexts().contains("请稍后"));
    }

    /** The device's media store: the file path of each picture Uri. */
    public static class Gallery extends ContentProvider {
        static final Map<Uri, String> paths = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (paths.containsKey(uri)) row.addRow(new Object[]{paths.get(uri)});
            return row;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Waits until the latest toast (ToastUtil's or a screen's own showMessage) reads text. */
    static void toastIs(String text) {
        until(() -> text.equals(lastToast()));
    }

    static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        TextView own = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.text);
        return own != null ? own.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
