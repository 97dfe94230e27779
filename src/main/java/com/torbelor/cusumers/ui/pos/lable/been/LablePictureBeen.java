/*
 * Holds the image path that LablePictureAdapter loads with Glide.
 */
package com.torbelor.cusumers.ui.pos.lable.been;

public class LablePictureBeen {
    public String path;
}
