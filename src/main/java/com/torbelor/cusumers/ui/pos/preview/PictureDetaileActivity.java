/*
 * Shows a single picture or a single video full screen, chosen by the intent extras "isImage" and
 * "url". onCreate reads the extras before initView and setData, because setData branches on
 * isImage and needs both the url and the views. A picture loads through Glide into a zoomable
 * PhotoView, and tapping the photo closes the screen. A video goes to VideoPlayer with a
 * SimplePlayerController, and the controller's cover is a frame that getBitmapFormUrl fetches on a
 * background thread. Both the back button and the back arrow let VideoPlayerManager handle the
 * press first, and onStop releases the player.
 */
package com.torbelor.cusumers.ui.pos.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mobile.androidplayer.SimplePlayerController;
import com.mobile.androidplayer.VideoPlayer;
import com.mobile.androidplayer.VideoPlayerManager;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.view.photoview.PhotoView;
import com.torbelor.cusumers.view.photoview.PhotoViewAttacher;

import java.util.HashMap;

public class PictureDetaileActivity extends AppCompatActivity implements View.OnClickListener {

    PhotoView imageView;

    float scale;
    ImageView backImageView;
    VideoPlayer videoPlayer;
    boolean isImage;
    String url;
    /**
     * setStatusBarColor and isDestroyed need a Lollipop-level API, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_detaile);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // A status bar color set with setStatusBarColor only takes effect while this flag is on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // This replaces the flags set three lines above instead of adding to them. The final set
        // is LIGHT_STATUS_BAR with LAYOUT_FULLSCREEN, and LAYOUT_STABLE no longer applies.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getIntentData();
        initView();
        setData();
        initNoch();
    }
    /**
     * Lets content draw into a display cutout. On a device with a notch, it moves the back arrow
     * down by a top margin of 75 raw pixels, not dp.
     */
    private void initNoch(){
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                //true 是刘海屏
                if(notchScreenInfo.hasNotch){
                    // The cast requires the back arrow's parent to be a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) backImageView.getLayoutParams();
                    layoutParams.topMargin=75;
                    backImageView.setLayoutParams(layoutParams);
                }
            }
        });
    }
    private void getIntentData(){
        Intent intent=getIntent();
        // With no extra the screen defaults to picture mode. A missing url stays null.
        isImage=intent.getBooleanExtra("isImage",true);
        url=intent.getStringExtra("url");
    }
    private void initView(){
        imageView=(PhotoView) findViewById(R.id.image_view);
        backImageView=(ImageView) findViewById(R.id.back_image);
        videoPlayer=(VideoPlayer) findViewById(R.id.video_view);
        backImageView.setOnClickListener(this);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setData(){
        if(isImage){
            imageView.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            // The Glide load is skipped once the activity is destroyed. The bitmap is set only
            // when the load succeeds.
            if(!this.isDestroyed()){
                Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageView.setImageBitmap(resource);
                    }
                });
            }
                // This listener is attached even when the Glide load was skipped.
                imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float v, float v1) {
                        finish();
                    }
                });
        }else{
            imageView.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            final SimplePlayerController simplePlayerController=new SimplePlayerController(this);
            videoPlayer.setController(simplePlayerController);
            videoPlayer.setPlayerType(222);
            // Shows no title and no length in the player controls.
            simplePlayerController.setTitle("");
            simplePlayerController.setShowLength(false);
            // The frame is fetched off the main thread and shown when it arrives. A null result
            // leaves the cover empty.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap=getBitmapFormUrl(url);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            simplePlayerController.imageView().setImageBitmap(bitmap);
                        }
                    });
                }
            }).start();
            // Playback is set up right away and does not wait for the cover frame.
            videoPlayer.setUp(url,null);
        }
    }
    /**
     * Returns null for an empty url. A RuntimeException from the retriever, or an
     * IllegalArgumentException from release, swaps in the spfm picture. If release throws, that
     * picture replaces even a frame that was already fetched.
     */
    public  Bitmap getBitmapFormUrl(String url){
        if(StringFormatUtil.isStringEmpty(url)){
            return null;
        }
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据url获取网络视频
            if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                // On API 14 and above, the overload that takes a header map is used, here with an
                // empty map.
                retriever.setDataSource(url, new HashMap());
            }else {
                retriever.setDataSource(url);
            }
            // Can return null, and that null then reaches the caller as the cover.
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException ex) {
            bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.spfm);
            ex.printStackTrace();
        } finally {
            try {
                // Runs on both the success path and the failure path, so the retriever is always
                // released.
                retriever.release();
            } catch (IllegalArgumentException | java.io.IOException ex) {
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.spfm);
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is released every time the screen stops. Nothing here sets it up again when
        // the user returns.
        VideoPlayerManager.instance().releaseVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // If VideoPlayerManager reports that it handled the press, the activity stays open.
        if(VideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_image:
                // Same check as for the back button, so the arrow closes the screen only when the
                // player does not take the press.
                if(VideoPlayerManager.instance().onBackPressd()) return;
                finish();
                break;
        }
    }
}
