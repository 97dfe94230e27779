/*
 * Shows a set of feature media for a publish form: image rows, video rows that play muted and
 * looping as previews, and an upload cell appended on the first setData. getView picks one of
 * three child views per row from the bean's isUpload and isImage flags. It sends upload-cell
 * touches to the OnResultTackPicTure callback and wires the delete controls to remove the row from
 * the list and refresh. The list passed to setData is kept and changed in place, so the caller and
 * the adapter share one list.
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
import com.torbelor.cusumers.ui.pos.publish.been.FeatureFileBeen;
import com.torbelor.cusumers.view.DeleteImageView;
import com.torbelor.cusumers.view.DeleteVideoView;

import java.util.ArrayList;
import java.util.List;

public class FeatureFileAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Starts empty rather than null, so getCount is 0 before setData.
     */
    List<FeatureFileBeen> featureFileBeenList = new ArrayList<>();

    public FeatureFileAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);

    }


    /**
     * Guards the one-time append of the upload cell.
     */
    boolean isFirst = true;
    /**
     * The upload cell is marked as an image and appended to the caller's list itself. For example,
     * an empty list becomes a single upload cell, and any later setData adds nothing.
     */
    public void setData(ArrayList<FeatureFileBeen> credentialsFileBeenList){
        this.featureFileBeenList = credentialsFileBeenList;
        if (isFirst){
            FeatureFileBeen fileBeen = new FeatureFileBeen();
            fileBeen.url ="";
            fileBeen.isUpload = true;
            fileBeen.isImage = true;
            featureFileBeenList.add(fileBeen);
            isFirst = false;
        }
    }

    @Override
    public int getCount() {
        return featureFileBeenList == null ? 0 : featureFileBeenList.size();
    }

    @Override
    public Object getItem(int i) {
        return featureFileBeenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_publish_info_file,viewGroup,false);
            holder = new ViewHolder() ;
            holder.uploadImage = (ImageView) convertView.findViewById(R.id.upload_image);
            holder.deleteImage = (DeleteImageView) convertView.findViewById(R.id.delete_image);
            holder.deleteVideoView = (DeleteVideoView)convertView.findViewById(R.id.delete_video);
            convertView.setTag(holder);
            // Attached only when the view is inflated. The callback field is read on each touch,
            // so a callback set later still takes effect. Returning false leaves the touch
            // unconsumed.
            holder.uploadImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (onResultTackPicTure != null) {
                                onResultTackPicTure.takPicture(view);
                            }
                            break;
                    }
                    return false;
                }
            });
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        FeatureFileBeen featureFileBeen = featureFileBeenList.get(i);
        // Each branch sets all three children's visibility because a recycled view may have shown
        // another kind of row.
        if(featureFileBeen.isUpload){
            holder.uploadImage.setVisibility(View.VISIBLE);
            holder.deleteImage.setVisibility(View.GONE);
            holder.deleteVideoView.setVisibility(View.GONE);
        }else {
            if (featureFileBeen.isImage){
                holder.uploadImage.setVisibility(View.GONE);
                holder.deleteImage.setVisibility(View.VISIBLE);
                holder.deleteVideoView.setVisibility(View.GONE);
                if (!((Activity)mContext).isDestroyed()){
                    Glide.with(mContext).load(featureFileBeen.url).into(holder.deleteImage.getImg());
                }
            }else {
                holder.uploadImage.setVisibility(View.GONE);
                holder.deleteImage.setVisibility(View.GONE);
                holder.deleteVideoView.setVisibility(View.VISIBLE);
                // Playback is started here and again in onPrepared, once the player is ready.
                holder.deleteVideoView.getImg().setVideoPath(featureFileBeen.url);
                holder.deleteVideoView.getImg().seekTo(0);//一开始显示第一帧
                holder.deleteVideoView.getImg().start();
                // Returning true marks the error as handled, so the player raises no further error
                // handling and playback is simply stopped.
                holder.deleteVideoView.getImg().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        holder.deleteVideoView.getImg().stopPlayback();
                        return true;
                    }
                });
                // White covers the video area until the info listener below sees
                // MEDIA_INFO_VIDEO_RENDERING_START and makes it transparent.
                holder.deleteVideoView.getImg().setBackgroundColor(Color.WHITE);
                holder.deleteVideoView.getImg().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // The preview plays muted and in a loop. The info listener is attached to
                        // this player so the white background clears once the first frame renders.
                        mediaPlayer.setVolume(0, 0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                                if (i == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) { // video started
                                    holder.deleteVideoView.getImg().setBackgroundColor(Color.TRANSPARENT);
                                    return true;
                                }
                                return false;
                            }
                        });
                    }
                });
            }
        }
        // Both delete listeners are re-attached on every bind, so the captured i matches the row
        // this view currently shows. On ACTION_DOWN they remove that entry and refresh.
        holder.deleteImage.setDeleteTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        featureFileBeenList.remove(i);
                        notifyDataSetChanged();
                        break;
                }
                return false;
            }
        });
        holder.deleteVideoView.setDeleteTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        featureFileBeenList.remove(i);
                        notifyDataSetChanged();
                        break;
                }
                return false;
            }
        });
        return convertView;
    }
    class ViewHolder{
        ImageView uploadImage;
        DeleteImageView deleteImage;
        DeleteVideoView deleteVideoView;
    }

    OnResultTackPicTure onResultTackPicTure;
    public void setTakPicture(OnResultTackPicTure onResultTackPicTure) {
        this.onResultTackPicTure = onResultTackPicTure;
    }
    /**
     * Receives the touched upload view on ACTION_DOWN.
     */
    public interface OnResultTackPicTure {
        void takPicture(View view);
    }

}
