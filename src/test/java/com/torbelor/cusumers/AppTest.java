package com.torbelor.cusumers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torbelor.stub.TraceServer;

import java.util.function.BooleanSupplier;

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

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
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
}
