package com.torbelor.cusumers.pos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torbelor.cusumers.AppTest;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.pos.home.HomePosFragmentActivity;
import com.torbelor.stub.ConsumerApi;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Driving helpers for the merchant tests: a logged-in user whose shop is finished and chosen, label
 * orders of that shop, a device with NFC, a location fix and a wide screen, taps, screens, toasts.
 */
@Config(qualifiers = "w411dp-h820dp-xxhdpi", shadows = AppTest.HereGeocoder.class)
abstract class Merchant extends AppTest {
    private static int phones;
    private static final Map<Activity, ActivityController<?>> opened = new HashMap<>();
    static String shopId;

    /** A device with every permission granted, NFC on, a known location; the tap guard starts afresh. */
    @Before
    public void device() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        deviceAt(30.28, 120.13);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        opened.clear();
    }

    /** Logs a new user in as LoginCodeActivity does, finishes a shop through the server and chooses it. */
    static String merchant() {
        String tel = "13910" + String.format("%06d", ++phones);
        try {
            logIn(tel);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shopId = post(HttpUrl.SELECT_INDUSTRY, new FormBody.Builder().add("industryCode", "01"))
                .optJSONObject("data").optJSONObject("shopInfo").optString("shopId");
        post(HttpUrl.SEND_COMPY_SHOP, new FormBody.Builder().add("shopId", shopId).add("isOver", "Y")
                .add("shopName", "西湖茶园" + phones).add("shopAdress", "浙江省杭州市西湖区龙井路1号"));
        BaseCompanyData.getInstance(RuntimeEnvironment.getApplication()).saveCompanyData("{\"isShop\":\"Y\",\"shopId\":\""
                + shopId + "\",\"shopName\":\"西湖茶园" + phones + "\",\"isRealName\":\"Y\"}");
        return tel;
    }

    /** A shop label order of that many product-trace labels, paid, shipped and received: awaiting binding. */
    static String receivedOrder(int count) {
        String orderId = post(HttpUrl.ADD_LABLE_ORDER, new FormBody.Builder().add("orderAmount", count + ".00")
                .add("orderCount", "" + count).add("consigneeName", "王明").add("consigneeTelNo", "13900000000")
                .add("consigneeAddr", "杭州市西湖区龙井路1号").add("orderType", "03").add("remarks", "").add("shopId", shopId)
                .add("labelOrderDetailList", "[{\"labelTypeId\":\"LT11\",\"orderDetaiCount\":\"" + count + "\"}]"))
                .optJSONObject("data").optString("orderId");
        ConsumerApi.of(server.store).setPaid(orderId);
        ConsumerApi.of(server.store).ship(orderId);
        post(HttpUrl.CONFRIM_RECEIVE, new FormBody.Builder().add("orderId", orderId).add("isCancel", "N").add("orderState", "04"));
        return orderId;
    }

    /** A quick product the merchant made earlier, with its picture in the object store. */
    static String briefProduct(String name) {
        String img = server.putObject("/oss/image/" + name.hashCode() + ".jpg", new byte[]{1, 2, 3});
        return post(HttpUrl.ADD_USER_EASY_PRODUCT, new FormBody.Builder().add("shopId", shopId).add("productTypeId", "T0203")
                .add("shopProductName", name).add("shopProductImg", img).add("shopProductSpec", "500克/袋")
                .add("shopProductPeriod", "12").add("shopProductPeriodUnit", "月").add("shopProductTime", "")
                .add("shopProductDate", "2026-03-01 09:00").add("isEnable", "1").add("createUser", "")
                .add("productFileList", "[{\"productFileType\":\"01\",\"productFileUrl\":\"" + img + "\",\"productUrlType\":\"01\"}]"))
                .optJSONObject("data").optString("shopProductId");
    }

    /** A call the app makes, with the saved token: for the state a test sets up. */
    static JSONObject post(String url, FormBody.Builder form) {
        try {
            return send(url, form);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The merchant home (M-首页). */
    public static HomePosFragmentActivity merchantHome() {
        return open(Robolectric.buildActivity(HomePosFragmentActivity.class));
    }

    private static <T extends Activity> T open(ActivityController<T> c) {
        T a = c.setup().get();
        opened.put(a, c);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** A tap, a moment after the last one (the app ignores taps closer than half a second). */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        if (!v.isEnabled()) throw new AssertionError("disabled: " + v);
        if (!v.performClick()) throw new AssertionError("nothing took the click on " + v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A tap on what shows the text (or on the row around it that takes taps). */
    static void click(String text) {
        waitText(text);
        View v = top(text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** The view showing exactly that text in the window opened last that has one. */
    static View top(String text) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        String[] names = wm.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            List<View> found = new java.util.ArrayList<>();
            collect(wm.getRootView(names[i]), text, found);
            if (!found.isEmpty()) return found.get(0);
        }
        throw new AssertionError("no view shows " + text + " in " + screenTexts());
    }

    private static void collect(View v, String text, List<View> into) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) into.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, into);
    }

    /** The shown view with that id (list rows keep hidden ones with the same id). */
    static View shown(Activity a, int id) {
        return shown(content(a), id);
    }

    static View shown(View root, int id) {
        List<View> found = new java.util.ArrayList<>();
        collect(root, id, found);
        if (found.isEmpty()) throw new AssertionError("nothing shown with id " + id);
        return found.get(0);
    }

    private static void collect(View v, int id, List<View> into) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) into.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, into);
    }

    /** A finger put down on the view (the picture tiles answer the touch, not the click). */
    static void touch(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the list row that shows this text, once the list has it. */
    static void tapRow(String text) {
        idleUntil(() -> screenTexts().contains(text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View row = top(text);
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int at = list.getPositionForView(row);
        list.performItemClick(row, at, list.getItemIdAtPosition(at));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen the activity starts next (waiting for a server reply if need be), opened as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(Robolectric.buildActivity(type, delivered(started(from, type))));
    }

    /** The intent as the system hands it over: a copy made through a parcel, not the sender's objects. */
    static Intent delivered(Intent sent) {
        Parcel p = Parcel.obtain();
        sent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        copy.setExtrasClassLoader(Merchant.class.getClassLoader());
        return copy;
    }

    /** The intent of the screen the activity starts next. */
    static Intent started(Activity from, Class<?> type) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        return intent;
    }

    /** The result a started screen hands back to the one that asked for it. */
    static void result(Activity to, Intent asked, Intent data) {
        shadowOf(to).receiveResult(asked, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tag touched to the phone while the screen is in front. */
    static void tag(Activity a, String uri) {
        Intent intent = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[]{new NdefMessage(NdefRecord.createUri(uri))});
        opened.get(a).newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A JPEG photo of that size at the path (what the camera or gallery leaves). */
    static String photo(String path, int w, int h) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.rgb(60, 140, 90));
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return path;
    }

    static void waitToast(String text) {
        try {
            idleUntil(() -> text.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + text + ", last: " + toast());
        }
    }

    /** Waits until some window shows the text. */
    static void waitText(String text) {
        idleUntil(() -> screenTexts().contains(text));
    }

    static ViewGroup content(Activity a) {
        return a.findViewById(android.R.id.content);
    }
}
