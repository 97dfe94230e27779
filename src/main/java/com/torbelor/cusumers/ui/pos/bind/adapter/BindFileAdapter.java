/*
 * Backs a list of attached files, showing each entry as an add button, a deletable image or a
 * deletable muted, looping video. setData appends one trailing upload placeholder on its first
 * call, and the caller supplies a listener that receives touches on that placeholder. The delete
 * controls remove entries directly from the shared list and refresh the adapter, so the list
 * passed in is changed in place.
 */
package com.torbelor.cusumers.ui.pos.bind.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.bind.been.BindFileBeen;
import com.torbelor.cusumers.view.DeleteImageView;
import com.torbelor.cusumers.view.DeleteVideoView;

import java.util.List;

public class BindFileAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    List<BindFileBeen> bindFileBeenList;
    /**
     * Guards the placeholder append, so only the first setData call adds it and later calls use
     * the list as given.
     */
    boolean isFirst = true;

    /**
     * Callback for the upload placeholder; it receives the touched view.
     */
    public interface OnResultTackPicTure {
        void takPicture(View view);
    }

    OnResultTackPicTure onResultTackPicTure;

    public void setTakPicture(OnResultTackPicTure tackPicture) {
        onResultTackPicTure = tackPicture;
    }

    public BindFileAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The list is kept by reference and gains a placeholder on the first call, so the caller's
     * list grows by one. For example, passing three files gives four items with the placeholder
     * last.
     */
    public void setData(List<BindFileBeen> bindFileBeenList) {
        this.bindFileBeenList = bindFileBeenList;
        if (isFirst) {
            //增加最后一个item
            BindFileBeen bindFileBeen = new BindFileBeen();
            // The placeholder holds no file; its isUpload flag makes getView show the add button.
            bindFileBeen.url = "";
            bindFileBeen.isUpload = true;
            bindFileBeen.isImage = true;
            bindFileBeenList.add(bindFileBeen);
            isFirst = false;
        }
    }

    @Override
    public int getCount() {
        return bindFileBeenList == null ? 0 : bindFileBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return bindFileBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are not used; every row reports 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled: the holder and the upload touch listener are created once per
        // inflated view and later reused through the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_publish_info_file, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.uploadImage = (ImageView) convertView.findViewById(R.id.upload_image);
            viewHolder.deleteImage = (DeleteImageView) convertView.findViewById(R.id.delete_image);
            viewHolder.deleteVideoView = (DeleteVideoView) convertView.findViewById(R.id.delete_video);
            convertView.setTag(viewHolder);
            //拍照 或者选择图片 触摸事件
            viewHolder.uploadImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The callback fires on ACTION_DOWN; returning false lets the view's own touch
                    // handling run as well.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (onResultTackPicTure != null) {
                                onResultTackPicTure.takPicture(v);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                    }
                    return false;
                }
            });
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BindFileBeen bindFileBeen = bindFileBeenList.get(position);
        // Exactly one of the three child views is visible per row, chosen first by isUpload and
        // then by isImage.
        if (bindFileBeen.isUpload) {
            viewHolder.uploadImage.setVisibility(View.VISIBLE);
            viewHolder.deleteImage.setVisibility(View.GONE);
            viewHolder.deleteVideoView.setVisibility(View.GONE);
        } else {
            if (bindFileBeen.isImage) {
                viewHolder.uploadImage.setVisibility(View.GONE);
                viewHolder.deleteImage.setVisibility(View.VISIBLE);
                viewHolder.deleteVideoView.setVisibility(View.GONE);
                // Skips the Glide load once the hosting activity is destroyed.
                if (!((Activity) mContext).isDestroyed()) {
                    Glide.with(mContext).load(bindFileBeen.url).into(viewHolder.deleteImage.getImg());
                }
            } else {
                viewHolder.uploadImage.setVisibility(View.GONE);
                viewHolder.deleteImage.setVisibility(View.GONE);
                viewHolder.deleteVideoView.setVisibility(View.VISIBLE);
                // The video is reloaded and restarted from the beginning each time the row is
                // bound.
                viewHolder.deleteVideoView.getImg().setVideoPath(bindFileBeen.url);
                viewHolder.deleteVideoView.getImg().seekTo(0);
                viewHolder.deleteVideoView.getImg().start();
                // On a playback error the video is stopped, and returning true marks the error as
                // handled.
                viewHolder.deleteVideoView.getImg().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        viewHolder.deleteVideoView.getImg().stopPlayback();
                        return true;
                    }
                });
                // The white background covers the surface until the first frame renders; the info
                // listener below then switches it to transparent at
                // MEDIA_INFO_VIDEO_RENDERING_START.
                viewHolder.deleteVideoView.getImg().setBackgroundColor(Color.WHITE);
                viewHolder.deleteVideoView.getImg().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Plays muted and loops.
                        mp.setVolume(0, 0);
                        mp.start();
                        mp.setLooping(true);//播放结束后是否循环播放
                        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                    viewHolder.deleteVideoView.getImg().setBackgroundColor(Color.TRANSPARENT);
                                    return true;
                                }
                                return false;
                            }
                        });
                    }
                });
            }
            // Both delete listeners capture this row's position, remove that entry on ACTION_DOWN
            // and refresh, so later items shift down by one. For example, deleting position 1 of
            // [a, b, c, upload] leaves [a, c, upload]. These listeners are set only on
            // non-placeholder rows.
            viewHolder.deleteImage.setDeleteTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            bindFileBeenList.remove(position);
                            notifyDataSetChanged();
                            break;
                    }
                    return false;
                }
            });
            viewHolder.deleteVideoView.setDeleteTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            bindFileBeenList.remove(position);
                            notifyDataSetChanged();
                            break;
                    }
                    return false;
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        ImageView uploadImage;
        DeleteImageView deleteImage;
        DeleteVideoView deleteVideoView;
    }
}
