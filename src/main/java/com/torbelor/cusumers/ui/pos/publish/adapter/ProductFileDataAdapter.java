/*
 * Shows the image and video files of a product form, choosing per entry among three views in one
 * row layout. The entry flagged isUpload gets an add button, an entry with isImage set gets a
 * deletable picture, and any other entry gets a deletable, muted, looping video preview. Unlike
 * the sibling adapters, setData stores the list as given and adds no upload entry, so the caller
 * supplies it. Add-button touches go to the callback set through setTakPicture. Delete touches
 * remove the entry from the shared list and redraw.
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
import com.torbelor.cusumers.ui.pos.publish.been.ProductFileDataBeen;
import com.torbelor.cusumers.view.DeleteImageView;
import com.torbelor.cusumers.view.DeleteVideoView;

import java.util.List;

/**
 * 发布信息product的图片、视频文件
 */
public class ProductFileDataAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Looked up when the add button is touched, so it can be set at any time. A null value makes
     * those touches do nothing.
     */
    OnResultTackPicTure onResultTackPicTure;

    public interface OnResultTackPicTure {
        void takPicture(View view);
    }

    public void setTakPicture(OnResultTackPicTure onResultTackPicTure) {
        this.onResultTackPicTure = onResultTackPicTure;
    }

    public ProductFileDataAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Kept by reference, so deletes made here change the caller's list too.
     */
    List<ProductFileDataBeen> productFileDataBeenList;

    public void setData(List<ProductFileDataBeen> list) {
        this.productFileDataBeenList = list;
    }

    @Override
    public int getCount() {
        return null == productFileDataBeenList ? 0 : productFileDataBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return productFileDataBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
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
            // Attached once per inflated row because it needs no position. Returning false leaves
            // the event for other handlers.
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
        final ProductFileDataBeen productFileBeen = productFileDataBeenList.get(position);
        // Each branch sets all three visibilities because a recycled row may have shown a
        // different kind of entry.
        if (productFileBeen.isUpload) {
            holder.uploadImage.setVisibility(View.VISIBLE);
            holder.deleteImage.setVisibility(View.GONE);
            holder.deleteVideoView.setVisibility(View.GONE);
        } else {
            if (productFileBeen.isImage) {
                holder.uploadImage.setVisibility(View.GONE);
                holder.deleteImage.setVisibility(View.VISIBLE);
                holder.deleteVideoView.setVisibility(View.GONE);
                // The context must be an Activity for this cast. Loading is skipped once that
                // Activity is destroyed.
                if (!((Activity) mContext).isDestroyed()) {
                    Glide.with(mContext).load(productFileBeen.url).into(holder.deleteImage.getImg());
                }
            } else {
                holder.uploadImage.setVisibility(View.GONE);
                holder.deleteImage.setVisibility(View.GONE);
                holder.deleteVideoView.setVisibility(View.VISIBLE);

                // Playback starts from the beginning each time the row is bound, including when a
                // recycled row is rebound to a new path.
                holder.deleteVideoView.getImg().setVideoPath(productFileBeen.url);
                holder.deleteVideoView.getImg().seekTo(0);
                holder.deleteVideoView.getImg().start();

                // Stops playback and returns true so the error counts as handled. The row then
                // stays on the white background set below.
                holder.deleteVideoView.getImg().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
                        holder.deleteVideoView.getImg().stopPlayback();
                        return true;
                    }
                });
                // White hides the video surface until the first frame arrives. The info listener
                // below switches it to transparent at that point.
                holder.deleteVideoView.getImg().setBackgroundColor(Color.WHITE);
                holder.deleteVideoView.getImg().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        // Once prepared, the player is muted, started and looped, so the preview
                        // repeats silently.
                        player.setVolume(0, 0);    //静音不播放声音
                        player.start();
                        player.setLooping(true);
                        // MEDIA_INFO_VIDEO_RENDERING_START marks the first rendered frame. Other
                        // info codes return false and are left to default handling.
                        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mp, int what, int extra) {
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
            // Both delete listeners are attached for any non-upload entry, though only the visible
            // one can be touched. Each captures this bind's position; for example, deleting index
            // 1 of [img, video, upload] leaves [img, upload].
            holder.deleteImage.setDeleteTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            productFileDataBeenList.remove(position);
                            ProductFileDataAdapter.this.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
            // Same removal as for pictures, applied to the video view's delete control.
            holder.deleteVideoView.setDeleteTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            productFileDataBeenList.remove(position);
                            ProductFileDataAdapter.this.notifyDataSetChanged();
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
