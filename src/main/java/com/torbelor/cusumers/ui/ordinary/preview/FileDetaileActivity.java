/*
 * Full-screen preview screen that pages through the images and videos passed in the launching
 * intent. onCreate makes the status bar transparent and drawn over the content, binds the views,
 * reads the list and builds the pager. A background thread then takes a cover frame from each
 * video item and asks the adapter to redraw on the main thread. A counter button shows the current
 * page as "n/total", and destroying the screen releases the Jzvd video players.
 */
package com.torbelor.cusumers.ui.ordinary.preview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jzvd.Jzvd;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.ui.pos.preview.adapter.PreviewAdapter;
import com.torbelor.cusumers.ui.pos.preview.been.PreviewDataBeen;

import java.util.ArrayList;
import java.util.HashMap;

public class FileDetaileActivity extends BaseActivity {
    @InjectView(R.id.banner_viewpager)
    ViewPager bannerViewpager;
    /* 1/100*/
    @InjectView(R.id.number_button)
    Button numberButton;

    PreviewAdapter previewAdapter;
    /**
     * Replaced by the intent's list in getIntentData. That same list goes to the adapter, so
     * covers set by the worker thread show up in it.
     */
    ArrayList<PreviewDataBeen> previewDataBeenList = new ArrayList<>();
    @InjectView(R.id.back_image)
    ImageView backImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_predetaile);

        Window window = getWindow();
        //当 FLAG_TRANSLUCENT_STATUS flag 为1时, 系统会为装饰窗口增加 FLAG_FULLSCREEN, 会使状态栏覆盖应用窗口.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //设置View 的 Flag 显示 status, 4.4 以上系统, status 默认背景色是半透明, 今设置背景为透明.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //设置 Flag 使系统显示 status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // This second call replaces the flags set above: it keeps the full-screen layout, drops
        // LAYOUT_STABLE and asks for dark status bar icons.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        ButterKnife.inject(this);
        // Must run before setData, which hands the list to the adapter.
        getIntentData();
        setData();
    }

    private void getIntentData() {
        // The launcher must supply the list under the key "previewDataBeenList".
        previewDataBeenList = getIntent().getParcelableArrayListExtra("previewDataBeenList");
        // Video covers are fetched off the main thread, then the pages are rebuilt to show them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < previewDataBeenList.size(); i++) {
                    PreviewDataBeen been = previewDataBeenList.get(i);
                    // Image items keep their own source; only video items get a cover.
                    if (!been.isImage) {
                        //获取视频的封面
                        been.cover = getBitmapFormUrl(been.url);
                    }
                }
                // Adapter updates must happen on the main thread, so the redraw is posted there
                // after every cover is set.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        previewAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and frees any video players the pages started.
        Jzvd.releaseAllVideos();
    }

    /**
     * 获取视频的第一帧
     *
     * @param videoPath
     * @return
     */
    public Bitmap getBitmapFormUrl(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据文件路径获取缩略图
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                retriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                retriever.setDataSource(videoPath);
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            // If the source can't be read, the bundled placeholder R.mipmap.spfm is used as the
            // cover.
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.spfm);
            e.printStackTrace();
        } finally {
            try {
                // release runs whether or not extraction worked; if it throws, the placeholder
                // replaces even a frame already taken.
                retriever.release();
            } catch (IllegalArgumentException | java.io.IOException e) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.spfm);
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    private void setData() {
        previewAdapter = new PreviewAdapter(this);
        previewAdapter.setData(previewDataBeenList);
        bannerViewpager.setAdapter(previewAdapter);

        // Shows the first page before any swipe; for example, 4 items give "1/4".
        numberButton.setText("1/" + previewDataBeenList.size());
        bannerViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setPointStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the screen leads to onDestroy, which releases the players.
                FileDetaileActivity.this.finish();
            }
        });
    }

    /**
     * 改变指示点状态
     *
     * @param position
     */
    private void setPointStatus(int position) {
        // The modulo keeps the index inside the list; for example, position 5 with 4 items gives
        // index 1 and the text "2/4". The loop matches one i, so the text is set once.
        int indexN = position % previewDataBeenList.size();
        for (int i = 0; i < previewDataBeenList.size(); i++) {
            if (indexN == i) {
                numberButton.setText((indexN + 1) + "/" + previewDataBeenList.size());
            }
        }
    }
}
