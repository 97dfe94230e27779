// Stand-in for the Umeng share SDK's image: a drawable resource or an image url.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    final int resourceId;
    final String url;

    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resourceId = 0;
        this.url = url;
    }
}
