/*
 * Scans a QR code from live camera preview frames and returns its text in the "result" extra with
 * RESULT_OK. The camera opens only when the surface exists and the activity is resumed:
 * surfaceCreated and onResume both try, and onPause releases it. Frames come one at a time through
 * a one-shot callback and are decoded on a single background thread. The UI thread then either
 * finishes with the text or asks for another frame.
 */
package com.torbelor.cusumers.ui.qrcode;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫描二维码, 从相机预览帧中识别, 成功后以"result"返回文本
 */
public class CodeScanActivity extends BaseLoginTitleActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    SurfaceView surfaceView;
    Camera camera;
    /**
     * Set by the surface callbacks; onResume opens the camera only while it is true, since
     * setPreviewDisplay needs a live surface.
     */
    boolean hasSurface = false;
    /**
     * Shared by all decodes; the single-thread executor keeps them from overlapping, and decode
     * resets it after each try.
     */
    QRCodeReader reader = new QRCodeReader();
    ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        surfaceView = new SurfaceView(this);
        layout.addView(surfaceView);
        TextView hintText = new TextView(this);
        hintText.setText("对准二维码，即可自动扫描");
        hintText.setTextColor(Color.WHITE);
        hintText.setPadding(0, 0, 0, 80);
        layout.addView(hintText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(layout);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface) {
            openCamera(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // Releasing here frees the camera while paused; onResume reopens it if the surface is
        // still there.
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        decodeExecutor.shutdownNow();
        super.onDestroy();
    }

    private void openCamera(SurfaceHolder holder) {
        // Both surfaceCreated and onResume can call this, so a second call is ignored while a
        // camera is held.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // Turns the on-screen preview 90 degrees for portrait; the frame bytes given to the
            // decoder stay unrotated.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Continuous-picture focus is set only when the device lists it; otherwise the default
            // focus mode stays.
            if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes()
                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.startPreview();
            // Asks for just the next frame; later frames are requested again only after a failed
            // decode.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            closeCamera();
            showMessage("无法打开相机,请检查相机权限");
            finish();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 每次只取一帧, 在后台识别, 未识别出再取下一帧
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // The preview size is read on this thread before the hand-off, while the camera is still
        // open.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            Intent intent = new Intent();
                            intent.putExtra("result", text);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (CodeScanActivity.this.camera != null) {
                            CodeScanActivity.this.camera.setOneShotPreviewCallback(CodeScanActivity.this);
                        }
                    }
                });
            }
        });
    }

    private String decode(byte[] data, int width, int height) {
        // Uses the whole frame as the crop and reads only its luminance plane; false means no
        // horizontal mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void initTitle() {
        setTitleMiddle("扫一扫");
        setDefaultBack();
        setTitleRight("");
    }
}
