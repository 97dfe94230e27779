/*
 * Inflates every layout in R.layout inside a plain activity given the app theme, and fails once
 * with the full list of layouts that threw, each with its innermost cause, so one broken layout
 * does not hide the rest.
 */
package com.torbelor.cusumers;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every screen can open: each layout inflates with the app's theme, its views' classes and resources. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(host);
        List<String> failed = new ArrayList<>();
        // Reflection on the generated R.layout class yields one static int field per layout
        // resource, read with getInt(null).
        Field[] layouts = R.layout.class.getFields();
        for (Field f : layouts) {
            try {
                inflater.inflate(f.getInt(null), new FrameLayout(host), true);
            } catch (RuntimeException e) {
                // Walk to the deepest cause, since inflation errors such as an unknown view class
                // or a missing resource arrive wrapped in outer exceptions.
                Throwable c = e;
                while (c.getCause() != null) c = c.getCause();
                failed.add(f.getName() + ": " + c);
            }
        }
        assertTrue(failed.size() + " of " + layouts.length + " failed:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
