/*
 * onCreate picks a timestamped .jpg in the external cache, or the internal cache when the external
 * one is unavailable. It exposes the file through the FileProvider authority with read and write
 * grants and starts the capture. onSaveInstanceState keeps the path so a recreated activity still
 * knows where the photo goes. onActivityResult sets a result only for this request code, RESULT_OK
 * and a non-empty file, and finishes in every case.
 */
package com.torbelor.cusumers.ui.ordinary.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.torbelor.cusumers.base.BaseActivity;

import java.io.File;

/**
 * 调用系统相机拍照, 成功后以"path"返回照片文件路径
 */
public class CameraActivity extends BaseActivity {
    private static final int TAKE_PHOTO = 27190;
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the capture had already started before recreation, so only the
        // path is restored and the camera is not launched again.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("path");
            return;
        }
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        path = file.getPath();
        Uri uri = FileProvider.getUriForFile(this, "com.torbelor.cusumers.provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // With no app able to capture, the page shows a message and closes without a result.
        if (intent.resolveActivity(getPackageManager()) == null) {
            showMessage("未找到相机");
            finish();
            return;
        }
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK && new File(path).length() > 0) {
            Intent intent = new Intent();
            intent.putExtra("path", path);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
