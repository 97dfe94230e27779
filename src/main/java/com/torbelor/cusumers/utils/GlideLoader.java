/*
 * Glide-backed image loader for the image picker: thumbnails are centre-cropped to fill their
 * view, previews fit wholly inside it.
 */
package com.torbelor.cusumers.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;
import com.torbelor.cusumers.TraceApplication;

/**
 * 图片选择器的图片加载器(Glide)
 */
public class GlideLoader implements ImageLoader {

    /** 列表缩略图 */
    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).centerCrop().into(imageView);
    }

    /** 大图预览 */
    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).fitCenter().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Clears Glide's memory cache through the application context rather than a view's.
        Glide.get(TraceApplication.getAppContext()).clearMemory();
    }
}
