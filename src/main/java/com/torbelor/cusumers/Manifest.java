/*
 * Declares the app's push-receive permission name as a string constant.
 */
package com.torbelor.cusumers;

public final class Manifest {
    public static final class permission {
        public static final String XGPUSH_RECEIVE = "com.torbelor.cusumers.permission.XGPUSH_RECEIVE";
    }
}
