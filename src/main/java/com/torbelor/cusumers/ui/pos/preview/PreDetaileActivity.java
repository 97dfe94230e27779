/*
 * Shows a swipeable gallery of preview items passed in the intent as "previewDataBeenList", with a
 * counter such as "1/3" and a back arrow. onCreate binds the views with ButterKnife, reads the
 * list and starts a background pass that fills in each video item's cover. setData then builds the
 * PreviewAdapter over that same list. Because the covers are written into the shared list objects,
 * the thread's final notifyDataSetChanged makes the adapter show them. onDestroy releases all Jzvd
 * videos.
 */
package com.torbelor.cusumers.ui.pos.preview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.View;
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

public class PreDetaileActivity extends BaseActivity {

    @InjectView(R.id.banner_viewpager)
    ViewPager bannerViewpager;
    @InjectView(R.id.number_button)
    Button numberButton;
    @InjectView(R.id.back_image)
    ImageView backImage;

    PreviewAdapter previewAdapter;
    /**
     * The intent extra replaces this initial list. The intent must carry that extra, because a
     * missing one gives null and the size calls in the thread and in setData would throw.
     */
    ArrayList<PreviewDataBeen> previewDataBeenList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_predetaile);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Must run after setContentView so the ids resolve, and before setData, which uses the
        // bound fields.
        ButterKnife.inject(this);
        // Reads the list before setData hands it to the adapter; video covers follow later.
        getIntentData();
        setData();
    }
    private void getIntentData(){
        previewDataBeenList=getIntent().getParcelableArrayListExtra("previewDataBeenList");
       // Each video's frame is fetched off the main thread, one url after another, and the pages
       // are rebuilt once all of them are in.
       new Thread(new Runnable() {
           @Override
           public void run() {
               for(int i=0;i<previewDataBeenList.size();i++){
                  PreviewDataBeen previewDataBeen=previewDataBeenList.get(i);
                  if(!previewDataBeen.isImage){
                      Bitmap bitmap=getBitmapFormUrl(previewDataBeen.url);
                      // The cover is written straight into the shared list item, so the adapter
                      // sees it without any copying.
                      previewDataBeen.cover= bitmap;
                  }
               }
               // notifyDataSetChanged must run on the main thread, hence runOnUiThread. It runs
               // once, after every video has been processed.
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
        // Stops and releases every Jzvd player when the screen is destroyed.
        Jzvd.releaseAllVideos();
    }

    /**
     * Same frame fetch as in the single preview, but with no empty-url check. A
     * RuntimeException from the retriever falls back to the spfm picture.
     */
    public  Bitmap getBitmapFormUrl(String url){
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据url获取网络视频
            if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                retriever.setDataSource(url, new HashMap());
            }else {
                retriever.setDataSource(url);
            }
            // Can return null, which is then stored as the item's cover.
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException ex) {
            bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.spfm);
            ex.printStackTrace();
        } finally {
            try {
                // Runs on both paths, so the retriever is always released. If release throws, the
                // spfm picture replaces any frame already fetched.
                retriever.release();
            } catch (IllegalArgumentException | java.io.IOException ex) {
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.spfm);
                ex.printStackTrace();
            }
        }
        return bitmap;
    }
    private void setData(){
        previewAdapter=new PreviewAdapter(PreDetaileActivity.this);
        previewAdapter.setData(previewDataBeenList);
        bannerViewpager.setAdapter(previewAdapter);
        // The counter starts at the first page before any page change. An empty list shows "1/0".
        numberButton.setText("1/"+previewDataBeenList.size());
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
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void setPointStatus(int position){
        // The modulo keeps the index inside the list. For example, with 3 items a position of 4
        // gives i = 1 and the text "2/3".
        int i=position % previewDataBeenList.size();
        // The text is set exactly once, when j reaches i, which is the same as setting it
        // directly.
        for(int j=0;j<previewDataBeenList.size();j++){
            if(i==j){
                numberButton.setText((i+1)+"/"+previewDataBeenList.size());
            }
        }
    }
}
