// Stand-in for the X5 browser SDK's ValueCallback, the same contract as the system one.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
