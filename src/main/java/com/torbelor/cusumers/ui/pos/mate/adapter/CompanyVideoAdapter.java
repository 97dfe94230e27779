/*
 * Backs a grid of merchant video slots in the same way as the licence image adapter: setData keeps
 * the caller's list and, on its first call only, appends an isUpload placeholder, and rows show
 * either an upload image that forwards touch-down to OnResultTackVideo or a deletable video
 * preview. Each bind points the preview at the item's url and starts muted, looping playback. A
 * white background covers the preview until the first frame renders and is then cleared. Playback
 * errors stop the preview, and a delete touch removes the item at that position and refreshes.
 */
package com.torbelor.cusumers.ui.pos.mate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.mate.been.CompanyVideoBeen;
import com.torbelor.cusumers.view.DeleteVideoView;

import java.util.List;

/**
 * 类：商户视频适配器
 */

public class CompanyVideoAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    List<CompanyVideoBeen> companyVideoBeenList;
    OnResultTackVideo onResultTackVideo;

    public void setTakVideo(OnResultTackVideo onResultTackVideo) {
        this.onResultTackVideo = onResultTackVideo;
    }

    /**
     * Ensures that only the first setData call appends the upload placeholder.
     */
    boolean isFirst = true;

    public CompanyVideoAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<CompanyVideoBeen> companyVideoBeenList) {
        this.companyVideoBeenList = companyVideoBeenList;
        if (isFirst) {
            CompanyVideoBeen companyVideoBeen = new CompanyVideoBeen();
            // The placeholder goes into the caller's own list, after any items already present.
            companyVideoBeen.url = "";
            companyVideoBeen.isUpload = true;
            companyVideoBeenList.add(companyVideoBeen);
            isFirst = false;
        }
    }

    @Override
    public int getCount() {
        return companyVideoBeenList == null ? 0 : companyVideoBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return companyVideoBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_company_video_file, parent, false);
            holder = new ViewHolder();
            holder.uploadImage = (ImageView) convertView.findViewById(R.id.upload_image);
            holder.deleteVideo = (DeleteVideoView) convertView.findViewById(R.id.delete_video);
            convertView.setTag(holder);

            //上传视频
            holder.uploadImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (onResultTackVideo != null) {
                                onResultTackVideo.takeVideo(v);
                            }
                            break;
                    }
                    return false;
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CompanyVideoBeen companyVideoBeen = companyVideoBeenList.get(position);
        {
            // Runs on every bind, including recycled rows and the hidden placeholder, so the
            // preview restarts from position 0 each time the grid redraws.
            holder.deleteVideo.getImg().setVideoPath(companyVideoBeen.url);
            holder.deleteVideo.getImg().seekTo(0);
            holder.deleteVideo.getImg().start();
            // Returning true tells the player the error is handled after playback is stopped.
            holder.deleteVideo.getImg().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    holder.deleteVideo.getImg().stopPlayback();
                    return true;
                }
            });
            // White hides the preview surface until a frame is actually drawn; the info listener
            // below clears it.
            holder.deleteVideo.getImg().setBackgroundColor(Color.WHITE);
            holder.deleteVideo.getImg().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Volume 0 on both channels mutes the preview, and looping keeps it repeating
                    // for as long as the row is shown.
                    mp.setVolume(0, 0);
                    mp.start();
                    mp.setLooping(true);
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            // Only the first-frame rendering event is handled: it makes the
                            // background transparent so the video shows. Any other info code
                            // returns false.
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                // video started
                                holder.deleteVideo.getImg().setBackgroundColor(Color.TRANSPARENT);
                                return true;
                            }
                            return false;
                        }
                    });
                }
            });
        }
        // The placeholder shows the upload image; real videos show the preview with its delete
        // control.
        if (companyVideoBeen.isUpload) {
            holder.uploadImage.setVisibility(View.VISIBLE);
            holder.deleteVideo.setVisibility(View.GONE);
        } else {
            holder.uploadImage.setVisibility(View.GONE);
            holder.deleteVideo.setVisibility(View.VISIBLE);
        }
        // Re-set on each bind so the captured position belongs to the current item; removing it
        // shifts later items down by one before the redraw.
        holder.deleteVideo.setDeleteTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        companyVideoBeenList.remove(position);
                        notifyDataSetChanged();
                        break;
                }
                return false;
            }
        });
        return convertView;
    }

    /**
     * Cached in the row's tag so recycled rows reuse the looked-up views.
     */
    class ViewHolder {
        ImageView uploadImage;
        DeleteVideoView deleteVideo;
    }


    /**
     * 拍摄视频回调
     */
    public interface OnResultTackVideo {
        void takeVideo(View v);
    }
}
