/*
 * Handles share callbacks entirely through inherited Umeng ShareCallbackActivity behavior.
 */
package com.torbelor.cusumers.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

public class ShareEntryActivity extends ShareCallbackActivity{
}
