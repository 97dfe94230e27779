/*
 * Takes an image path from the intent, decodes a down-sampled bitmap and builds the whole UI in
 * code: a full-screen ImageView driven by PhotoViewAttacher, an overlay that defines and draws the
 * square frame, and a bottom bar with two buttons. The overlay's onSizeChanged computes clipRect
 * and hands that same object to the attacher, so the image limits and the drawn frame share one
 * rectangle. Confirming maps the frame back through the inverse image matrix into bitmap pixels,
 * then crops, scales, writes a JPEG to a cache directory and returns its path.
 */
package com.torbelor.cusumers.view.clip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.photoview.PhotoViewAttacher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片裁剪：把图片拖动、缩放到正方形框内，确定后裁出860x860的JPEG，
 * 路径以"crop_image"放回结果Intent。
 */
public class ClipImageActivity extends Activity implements View.OnClickListener {

    /**
     * Side length in pixels of the saved square, whatever the size of the cropped area.
     */
    private static final int OUTPUT_SIZE = 860;

    private ImageView imageView;
    private TextView cancelText;
    private Bitmap bitmap;
    /**
     * Frame in view coordinates, shared by the overlay drawing, the attacher's bounds and
     * saveClip; it is empty until the overlay is first sized.
     */
    private final RectF clipRect = new RectF();

    /**
     * A null or undecodable path makes the activity show a toast and finish without calling
     * setResult.
     */
    public static void startActivity(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bitmap = decode(getIntent().getStringExtra("path"));
        // decode returns null for a null path or a file BitmapFactory cannot read, so no view is
        // built for a bad image.
        if (bitmap == null) {
            ToastUtil.showToast(this, "图片加载失败");
            finish();
            return;
        }
        setContentView(createView(this));
    }

    private View createView(Context context) {
        float density = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        // The attacher switches the ImageView to matrix scaling and takes over its touches; the
        // overlay callback below is what gives it the frame.
        final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
        root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        final int margin = (int) (30 * density);
        root.addView(new View(context) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            private final Path path = new Path();

            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                // Finds the largest centred square that keeps a 30dp margin on the short side. For
                // example, a 1080x1920 view at density 3 gives side 1080-180=900 and a frame from
                // (90,510) to (990,1410).
                float side = Math.min(w, h) - 2 * margin;
                clipRect.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
                // Passing the frame makes the attacher make the image cover it and re-fit
                // immediately.
                attacher.setClipRect(clipRect);
            }

            @Override
            protected void onDraw(Canvas canvas) {
                // Dims everything outside the frame, then outlines the frame.
                path.reset();
                // Even-odd filling of the outer rectangle plus the frame turns the frame into a
                // hole, so only the area around it is dimmed.
                path.setFillType(Path.FillType.EVEN_ODD);
                path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
                path.addRect(clipRect, Path.Direction.CW);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0x99000000);
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(getResources().getDisplayMetrics().density);
                paint.setColor(Color.WHITE);
                canvas.drawRect(clipRect, paint);
            }
        }, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(context);
        // cancelText is kept so onClick can tell the buttons apart; any other click counts as
        // confirm.
        cancelText = createButton(context, "取消", Gravity.LEFT);
        // Zero width with weight 1 splits the bar evenly between the two buttons.
        bar.addView(cancelText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(createButton(context, "确定", Gravity.RIGHT), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    private TextView createButton(Context context, String text, int gravity) {
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        button.setGravity(gravity);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onClick(View v) {
        if (v == cancelText) {
            finish();
            return;
        }
        // On failure the activity stays open, so the user can adjust the image and confirm again.
        String path = saveClip();
        if (path == null) {
            ToastUtil.showToast(this, "图片保存失败");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("crop_image", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Maps the frame back onto the bitmap, crops that square and writes it scaled to 860x860.
     */
    private String saveClip() {
        Matrix inverse = new Matrix();
        // The image matrix maps drawable coordinates to view coordinates; without an inverse the
        // frame cannot be mapped back, and the save is abandoned.
        if (!imageView.getImageMatrix().invert(inverse)) {
            return null;
        }
        RectF source = new RectF(clipRect);
        inverse.mapRect(source);
        // Ratio of bitmap pixels to drawable units; it is 1 when the drawable reports the bitmap's
        // own width.
        float scale = (float) bitmap.getWidth() / imageView.getDrawable().getIntrinsicWidth();
        Rect crop = new Rect(Math.round(source.left * scale), Math.round(source.top * scale),
                Math.round(source.right * scale), Math.round(source.bottom * scale));
        // Clamps the crop to the bitmap and squares it by the shorter side. If the frame misses
        // the bitmap entirely, intersect returns false and side becomes 0.
        int side = crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) ? Math.min(crop.width(), crop.height()) : 0;
        if (side <= 0) {
            return null;
        }
        // Cuts the square from the crop's top-left corner, so when clamping shortened one side the
        // square keeps that corner.
        Bitmap clipped = Bitmap.createBitmap(bitmap, crop.left, crop.top, side, side);
        Bitmap output = Bitmap.createScaledBitmap(clipped, OUTPUT_SIZE, OUTPUT_SIZE, true);
        // Falls back to the internal cache when getExternalCacheDir returns null because external
        // storage is unavailable.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The millisecond timestamp gives each save its own file name.
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            output.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Decodes the file sampled down so its longer side stays within 2048 pixels.
     */
    private static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side divided by it is at most 2048; for
        // example, 5000x3000 tries 1, then 2, and stops at 4. An unreadable file leaves the sizes
        // at -1, so the loop ends at once and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
