/*
 * Runs the picture and video grid of the publish-info form. Each row inflates one layout holding
 * three views and shows just one of them. The entry flagged isUpload shows an add button, entries
 * with isImage show a Glide-loaded picture, and any other entry shows a silent looping video. The
 * first setData call appends the add-button entry to the caller's list. Add-button touches go to
 * the callback from setTakPicture, and delete touches take the entry out of the shared list and
 * redraw.
 */
package com.torbelor.cusumers.ui.pos.publish.adapter;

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
import com.torbelor.cusumers.ui.pos.publish.been.PublishInfoFileBeen;
import com.torbelor.cusumers.view.DeleteImageView;
import com.torbelor.cusumers.view.DeleteVideoView;

import java.util.List;

/**
 * 发布信息中的图片、视频文件
 */
public class PublishInfoFileAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Checked for null when touched, so it may be registered after rows exist.
     */
    OnResultTackPicTure onResultTackPicTure;

    public interface OnResultTackPicTure {
        public void takPicture(View view);
    }

    public void setTakPicture(OnResultTackPicTure onResultTackPicTure) {
        this.onResultTackPicTure = onResultTackPicTure;
    }

    /**
     * Cleared by the first setData so later calls do not append a second add button.
     */
    boolean isFirst = true;

    public PublishInfoFileAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    List<PublishInfoFileBeen> publishInfoFIleBeenList;

    /**
     * Appends to the very list the caller passed, which this adapter then keeps. Example: one
     * picture in gives [picture, upload] with count 2. A second call with a new list stores it as
     * is and adds nothing.
     */
    public void setData(List<PublishInfoFileBeen> list) {
        this.publishInfoFIleBeenList = list;
        if (isFirst) {
            // 末尾追加一个上传按钮项
            PublishInfoFileBeen productFileBeen = new PublishInfoFileBeen();
            productFileBeen.url = "";
            productFileBeen.isUpload = true;
            // getView checks isUpload before isImage, so this flag does not change how the entry
            // is drawn.
            productFileBeen.isImage = true;
            list.add(productFileBeen);
            isFirst = false;
        }
    }

    @Override
    public int getCount() {
        return null == publishInfoFIleBeenList ? 0 : publishInfoFIleBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return publishInfoFIleBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_publish_info_file, parent, false);
            holder = new ViewHolder();
            holder.uploadImage = (ImageView) convertView.findViewById(R.id.upload_image);
            holder.deleteImage = (DeleteImageView) convertView.findViewById(R.id.delete_image);
            holder.deleteVideoView = (DeleteVideoView) convertView.findViewById(R.id.delete_video);
            convertView.setTag(holder);
            // Bound once at inflation because the callback is looked up at touch time. Returning
            // false lets the touch continue to other handlers.
            holder.uploadImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (null != onResultTackPicTure)
                                onResultTackPicTure.takPicture(view);
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PublishInfoFileBeen productFileBeen = publishInfoFIleBeenList.get(position);
        // All three visibilities are reset in every branch because convertView may be a row
        // recycled from another kind of entry.
        if (productFileBeen.isUpload) {
            holder.uploadImage.setVisibility(View.VISIBLE);
            holder.deleteImage.setVisibility(View.GONE);
            holder.deleteVideoView.setVisibility(View.GONE);
        } else {
            if (productFileBeen.isImage) {
                holder.uploadImage.setVisibility(View.GONE);
                holder.deleteImage.setVisibility(View.VISIBLE);
                holder.deleteVideoView.setVisibility(View.GONE);
                // Requires the context to be an Activity. Nothing is loaded once that Activity is
                // destroyed.
                if (!((Activity) mContext).isDestroyed()) {
                    Glide.with(mContext).load(productFileBeen.url).into(holder.deleteImage.getImg());
                }

            } else {
                holder.uploadImage.setVisibility(View.GONE);
                holder.deleteImage.setVisibility(View.GONE);
                holder.deleteVideoView.setVisibility(View.VISIBLE);

                // Rebinding restarts the preview from the first frame with the current entry's
                // url.
                holder.deleteVideoView.getImg().setVideoPath(productFileBeen.url);
                holder.deleteVideoView.getImg().seekTo(0);
                holder.deleteVideoView.getImg().start();

                // After stopping playback, returning true marks the error as handled, which leaves
                // the view on its white background.
                holder.deleteVideoView.getImg().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
                        holder.deleteVideoView.getImg().stopPlayback();
                        return true;
                    }
                });
                // Covers the surface until the first video frame is drawn, when the info listener
                // clears it.
                holder.deleteVideoView.getImg().setBackgroundColor(Color.WHITE);
                holder.deleteVideoView.getImg().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        // Once prepared, the player is muted, started and looped so the preview
                        // replays without sound.
                        player.setVolume(0, 0);    //静音不播放声音
                        player.start();
                        player.setLooping(true);
                        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                // Only the first-frame event is consumed; other codes return
                                // false.
                                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                    holder.deleteVideoView.getImg().setBackgroundColor(Color.TRANSPARENT);
                                    return true;
                                }
                                return false;
                            }
                        });
                    }
                });
            }
            // Set for pictures and videos alike, though only the delete control on the visible
            // view can be touched. Each listener captures this bind's position; for example,
            // deleting index 0 of [a, b, upload] leaves [b, upload].
            holder.deleteImage.setDeleteTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            publishInfoFIleBeenList.remove(position);
                            PublishInfoFileAdapter.this.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
            // Does the same removal for the video's delete control.
            holder.deleteVideoView.setDeleteTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            publishInfoFIleBeenList.remove(position);
                            PublishInfoFileAdapter.this.notifyDataSetChanged();
                            break;
                        default:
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
