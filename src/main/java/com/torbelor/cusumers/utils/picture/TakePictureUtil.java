/*
 * Launches the system camera or the gallery with startActivityForResult, so the calling Activity
 * gets the outcome in onActivityResult under one of the two request codes. With EXTRA_OUTPUT the
 * camera writes into a file chosen here instead of returning the image, so that file's path is
 * kept in a static field for the caller to read after the result arrives.
 */
package com.torbelor.cusumers.utils.picture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照(请求码 1700)与相册选图(请求码 1701)。拍照的输出文件路径由 getPicturePath 取回。
 */
public class TakePictureUtil {
    private static final int REQUEST_CAMERA = 1700;
    private static final int REQUEST_ALBUM = 1701;
    private static final String AUTHORITY = "com.torbelor.cusumers.provider";

    /**
     * Set by takeCamera before the camera starts and replaced by each later call, so it holds only
     * the latest request.
     */
    private static String picturePath;

    /** 拍照图片存放目录 */
    public static String getCameraPath() {
        // External storage root plus DCIM/Camera, ending in a separator.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM"
                + File.separator + "Camera" + File.separator;
    }

    /** 最近一次拍照的输出文件 */
    public static String getPicturePath() {
        return picturePath;
    }

    /**
     * Opens the image picker over the shared image store, not the camera.
     */
    public static void takePicture(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public static void takeCamera(Activity activity, String cameraPath) {
        File dir = new File(cameraPath);
        // Creates any missing folders; a folder that already exists is left as it is.
        dir.mkdirs();
        // Named by the millisecond clock, e.g. IMG_1234567890123.jpg.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        picturePath = file.getAbsolutePath();
        // The content URI lets the camera app write the file; the file must lie under a path the
        // provider declares, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app read and write access to that URI for this request.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }
}
