/*
 * Checks the NFC tracing path. reader makes the shadowed package manager report the NFC feature,
 * switches the default adapter on or off, taps the home screen's bind_card_layout entry and builds
 * CardGifActivity from the intent that tap started. tag wraps a URI record in an NDEF_DISCOVERED
 * intent, which reader.newIntent delivers as a scanned tag would. A tag bound through
 * Catalogue.boundTag opens the trace web page, while a URI on another host and a switched-off
 * adapter are each answered with a toast.
 */
package com.torbelor.cusumers.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;

import com.torbelor.cusumers.AppTest;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseData;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.search.CardGifActivity;
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** TRACE-NFC: 首页 → middle tab (识别标签) → a tag held to the phone. */
@RunWith(RobolectricTestRunner.class)
public class TraceNfcTest extends AppTest {

    /** The reader screen with the phone's NFC present and switched on or off. */
    private static ActivityController<CardGifActivity> reader(boolean on) {
        // The NFC feature is reported on every run; only the adapter's enabled state depends on
        // on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(on);
        HomeFragmentActivity home = home();
        tap(home.findViewById(R.id.bind_card_layout));
        // The activity is built by hand from the intent that home started and taken through setup,
        // so the test holds its controller and can feed it newIntent later.
        return Robolectric.buildActivity(CardGifActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    private static Intent tag(String uri) {
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                new NdefMessage[]{new NdefMessage(NdefRecord.createUri(uri))});
    }

    @Test
    public void labelTagOpensItsTracePage() throws Exception {
        // The tag owner and the scanner are different accounts: 13960000031 binds tag NFC6001,
        // then 13960000032 logs in and scans it.
        Catalogue.boundTag("13960000031", "NFC6001");
        logIn("13960000032");
        ActivityController<CardGifActivity> reader = reader(true);
        assertTrue(textsOn(reader.get()).contains("溯源"));
        // The id NFC6001 in this URI is the tag bound above.
        reader.newIntent(tag("https://www.tracelabel.example/t?pj=5&id=NFC6001"));
        WebViewActivity page = next(reader.get(), WebViewActivity.class);
        // The page gets type 7 and hfstate 1, and its paramValue is the scanned URI with the
        // logged-in user's id and isApp appended; for user 42 it ends in
        // id=NFC6001&userId=42&isApp=Y.
        assertEquals(7, page.getIntent().getIntExtra("type", 0));
        assertEquals("1", page.getIntent().getStringExtra("hfstate"));
        assertEquals("https://www.tracelabel.example/t?pj=5&id=NFC6001&userId=" + BaseData.getInstance(page).userId + "&isApp=Y",
                page.getIntent().getStringExtra("paramValue"));
        assertTrue(textsOn(page).contains("溯源详情"));
    }

    @Test
    public void foreignTagIsRefused() {
        ActivityController<CardGifActivity> reader = reader(true);
        // Same path and query as a valid tag but a different host, and the tag is refused.
        reader.newIntent(tag("https://www.elsewhere.example/t?pj=5&id=NFC6002"));
        assertEquals("非法标签", toast());
    }

    @Test
    public void nfcSwitchedOffIsPointedOut() {
        // Only the switched-off adapter differs from the other tests; the toast is expected as
        // soon as the reader screen is set up.
        reader(false);
        assertEquals("请打开nfc功能", toast());
    }
}
