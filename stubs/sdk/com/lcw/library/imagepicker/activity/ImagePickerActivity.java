// Replacement for the image picker library's picker screen: a grid of the device's pictures and
// videos (MediaStore, or the Pictures and DCIM folders when MediaStore lists none); the
// chosen paths go back under ImagePicker.EXTRA_SELECT_IMAGES.
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.MediaFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImagePickerActivity extends Activity {

    private static final int COLUMNS = 4;

    private final ImagePicker picker = ImagePicker.getInstance();
    private final List<File> files = new ArrayList<>();
    /**
     * Starts empty every time. The library's picker marks the paths given to ImagePicker's
     * setImagePaths as already chosen, but this stub never reads them.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView confirmText;
    private TextView emptyText;
    private BaseAdapter adapter;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = dp(12);
        cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF333333);
        TextView backText = barText("返回", pad);
        backText.setOnClickListener(v -> finish());
        TextView titleText = barText(picker.getTitle(), pad);
        titleText.setGravity(Gravity.CENTER);
        confirmText = barText("确定", pad);
        confirmText.setOnClickListener(v -> confirm());
        bar.addView(backText);
        bar.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirmText);

        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        // A tap on a cell only toggles whether it is selected. The library's screen also offers a
        // large preview, a folder switch and, when showCamera is set, a camera cell; this stub has
        // none of these.
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(files.get(position).getPath()));
        emptyText = new TextView(this);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setText("正在加载...");

        FrameLayout content = new FrameLayout(this);
        content.addView(grid);
        content.addView(emptyText);
        grid.setEmptyView(emptyText);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateConfirm();

        new Thread(() -> {
            final List<File> found = findMedia();
            runOnUiThread(() -> {
                files.addAll(found);
                emptyText.setText("没有找到图片或视频");
                adapter.notifyDataSetChanged();
            });
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (picker.getImageLoader() != null) {
            picker.getImageLoader().clearMemoryCache();
        }
    }

    private TextView barText(String text, int pad) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private List<File> findMedia() {
        List<File> found = new ArrayList<>();
        if (picker.isShowImage()) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, found);
        }
        if (picker.isShowVideo()) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, found);
        }
        if (found.isEmpty()) {
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found);
        }
        Collections.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return found;
    }

    private void query(Uri uri, List<File> found) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && accepts(path) && new File(path).isFile()) {
                    found.add(new File(path));
                }
            }
        } catch (RuntimeException e) {
            // MediaStore unreadable (no permission): the folders are scanned instead.
        }
    }

    private void scan(File dir, List<File> found) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                scan(child, found);
            } else if (accepts(child.getPath())) {
                found.add(child);
            }
        }
    }

    private boolean accepts(String path) {
        return (picker.isShowImage() && MediaFileUtil.isImageFileType(path))
                || (picker.isShowVideo() && MediaFileUtil.isVideoFileType(path));
    }

    private void toggle(String path) {
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= picker.getMaxCount()) {
            Toast.makeText(this, "最多只能选择" + picker.getMaxCount() + "个文件", Toast.LENGTH_SHORT).show();
            return;
        } else if (picker.isSingleType() && !selected.isEmpty()
                && MediaFileUtil.isVideoFileType(selected.get(0)) != MediaFileUtil.isVideoFileType(path)) {
            Toast.makeText(this, "图片和视频不能同时选择", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        confirmText.setEnabled(!selected.isEmpty());
        confirmText.setText(selected.isEmpty() ? "确定" : "确定(" + selected.size() + "/" + picker.getMaxCount() + ")");
    }

    private void confirm() {
        Intent data = new Intent();
        data.putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, selected);
        setResult(RESULT_OK, data);
        finish();
    }

    private class MediaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImagePickerActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                ImageView image = new ImageView(ImagePickerActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(cellSize, cellSize));
                TextView video = new TextView(ImagePickerActivity.this);
                video.setText("视频");
                video.setTextColor(Color.WHITE);
                video.setBackgroundColor(0x80000000);
                cell.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
                TextView mark = new TextView(ImagePickerActivity.this);
                mark.setGravity(Gravity.CENTER);
                mark.setTextColor(Color.WHITE);
                cell.addView(mark, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END));
            }
            String path = files.get(position).getPath();
            ImageView image = (ImageView) cell.getChildAt(0);
            if (picker.getImageLoader() != null) {
                picker.getImageLoader().loadImage(image, path);
            }
            cell.getChildAt(1).setVisibility(MediaFileUtil.isVideoFileType(path) ? View.VISIBLE : View.GONE);
            TextView mark = (TextView) cell.getChildAt(2);
            int index = selected.indexOf(path);
            mark.setText(index >= 0 ? String.valueOf(index + 1) : "");
            mark.setBackgroundColor(index >= 0 ? 0xFF1AAD19 : 0x80FFFFFF);
            image.setAlpha(index >= 0 ? 0.6f : 1f);
            return cell;
        }
    }
}
