package com.torbelor.cusumers.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The app's start here: runs {@link StartRun} (TraceApplication, then LauncherActivity as the
 * launcher intent opens it) under Robolectric, its host, against the stand-in server. The argument
 * "house" opens the manifest's other launcher entry, the house module's HomeFragmentActivity.
 */
public class Start {
    public static void main(String[] args) {
        System.setProperty("start.entry", args.length > 0 ? args[0] : "");
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
