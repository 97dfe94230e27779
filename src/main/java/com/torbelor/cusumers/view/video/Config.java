/*
 * Declares one shared constant, MEDIA_MONITOR_INTERVAL, set to 500, with no unit stated.
 */
package com.torbelor.cusumers.view.video;

public interface Config {

    int MEDIA_MONITOR_INTERVAL = 500;
}
