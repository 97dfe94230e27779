/*
 * Backs a list of attachments in which one item is an upload tile and the others are images or
 * videos the user has added, each with its own delete control. The caller supplies the list with
 * setData and a picture callback with setTakPicture. Touching the upload tile calls that callback
 * unless the limit is reached. Touching a delete control removes the item from the same list and
 * redraws. These listeners are attached once per inflated row, so each row's holder keeps its
 * current position, refreshed on every bind.
 */
package com.torbelor.cusumers.ui.ordinary.user.adapter;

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
import com.torbelor.cusumers.ui.ordinary.user.been.BindDataBeen;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.DeleteImageView;
import com.torbelor.cusumers.view.DeleteVideoView;

import java.util.List;

public class BindDataAdapter extends BaseAdapter {
    private Context mContext;
    List<BindDataBeen> bindDataBeenList;
    private LayoutInflater inflater;

    /**
     * Stores the callback and the position it will be handed. Until this is called, touching the
     * upload tile does nothing.
     */
    public void setTakPicture(OnResultTackPicTure onResultTackPicTure, int currentPosition){
        this.onResultTackPicTure = onResultTackPicTure;
        this.currentPosition = currentPosition;
    }

    OnResultTackPicTure onResultTackPicTure;
    int  currentPosition;


    public BindDataAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<BindDataBeen> bindDataBeens) {
        this.bindDataBeenList = bindDataBeens;
    }


    @Override
    public int getCount() {
        return bindDataBeenList == null ? 0 : bindDataBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return bindDataBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bind_data, parent, false);
            holder = new ViewHolder();
            holder.uploadImage = convertView.findViewById(R.id.upload_image);
            holder.deleteImage = convertView.findViewById(R.id.delete_image);
            holder.deleteVideoImage = convertView.findViewById(R.id.delete_video);
            convertView.setTag(holder);
            holder.uploadImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if(onResultTackPicTure != null){
                                // The list holds the upload tile plus the added items, so this
                                // fires when 6 entries are present: 5 - (6 - 1) = 0. The toast
                                // then reports the five-image limit, and returning true consumes
                                // the touch.
                                if(5 - (bindDataBeenList.size() -1) == 0){
                                    ToastUtil.showToast(mContext, "最多上传5张图片");
                                    return true;
                                }
                                // The stored currentPosition is passed on, not this row's
                                // position.
                                onResultTackPicTure.takPicture(view, currentPosition);
                            }
                            break;
                    }
                    // Returning false lets the touch continue to any other handlers on the view.
                    return false;
                }
            });
            //图片的删除
            holder.deleteImage.setDeleteTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            // holder.position is used rather than the getView argument because
                            // this listener outlives the bind that created it. holder.position
                            // holds the position of the row's latest bind.
                            bindDataBeenList.remove(holder.position);
                            notifyDataSetChanged();
                            break;
                    }
                    return false;
                }
            });
            //视频的删除
            holder.deleteVideoImage.setDeleteTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            bindDataBeenList.remove(holder.position);
                            notifyDataSetChanged();
                            break;
                    }
                    return false;
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Must be set on every bind, recycled rows included, for the delete listeners above to
        // remove the right item.
        holder.position = position;
        final BindDataBeen bindDataBeen = bindDataBeenList.get(position);
        // All three views get an explicit visibility on each branch, so a recycled row does not
        // keep the views of its previous item.
        if (bindDataBeen.isUpload) {
            holder.uploadImage.setVisibility(View.VISIBLE);
            holder.deleteImage.setVisibility(View.GONE);
            holder.deleteVideoImage.setVisibility(View.GONE);
        } else {
            holder.uploadImage.setVisibility(View.GONE);
            if (bindDataBeen.isImage) {
                holder.deleteVideoImage.setVisibility(View.GONE);
                holder.deleteImage.setVisibility(View.VISIBLE);
                if (!((Activity) mContext).isDestroyed()){
                    Glide.with(mContext).load(bindDataBeen.imageUrl).into(holder.deleteImage.getImg());
                }
            } else {
                holder.deleteImage.setVisibility(View.GONE);
                holder.deleteVideoImage.setVisibility(View.VISIBLE);
                // The video starts from its beginning and plays in place inside the row.
                holder.deleteVideoImage.getImg().setVideoPath(bindDataBeen.imageUrl);
                holder.deleteVideoImage.getImg().seekTo(0);
                holder.deleteVideoImage.getImg().start();
                // Playback is stopped and returning true marks the error as handled.
                holder.deleteVideoImage.getImg().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        holder.deleteVideoImage.getImg().stopPlayback();
                        return true;
                    }
                });
                // A white background covers the video surface until the first frame is drawn; the
                // info listener below then makes it transparent.
                holder.deleteVideoImage.getImg().setBackgroundColor(Color.WHITE);
                holder.deleteVideoImage.getImg().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Volume 0 on both channels mutes the preview, and looping keeps it
                        // replaying.
                        mp.setVolume(0, 0);
                        mp.start();
                        mp.setLooping(true);
                        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                    holder.deleteVideoImage.getImg().setBackgroundColor(Color.TRANSPARENT);
                                    return true;
                                }
                                return false;
                            }
                        });
                    }
                });
            }
        }
        return convertView;
    }

    class ViewHolder {
        ImageView uploadImage;
        DeleteImageView deleteImage;
        DeleteVideoView deleteVideoImage;
        int position;
    }

    public interface OnResultTackPicTure{
        void takPicture(View view, int position);
    }
}
