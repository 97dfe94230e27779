/*
 * Shows packaging media for a publish form as image cells, muted looping video cells or upload
 * cells, using the same item_publish_info_file layout as the feature adapter. setData only stores
 * the list, so any upload cell must already be in it, and getCount is 0 until a list is set.
 * getView chooses a child view per row from isUpload and isImage, and sends upload-cell touches to
 * the OnResultTackPicTure callback. Delete controls remove their row from the caller's list and
 * refresh.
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
import com.torbelor.cusumers.ui.pos.publish.been.PakingFileDataBeen;
import com.torbelor.cusumers.view.DeleteImageView;
import com.torbelor.cusumers.view.DeleteVideoView;

import java.util.List;

public class PakingFileDataAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    public PakingFileDataAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);

    }

    /**
     * Held by reference and changed in place by the delete listeners. setData does not call
     * notifyDataSetChanged, so the caller must refresh after replacing the list.
     */
    List<PakingFileDataBeen> pakingFileDataBeenList;
    public void setData(List<PakingFileDataBeen> pakingFileDataBeenList){
        this.pakingFileDataBeenList = pakingFileDataBeenList;
    }

    @Override
    public int getCount() {
        return pakingFileDataBeenList == null ? 0 : pakingFileDataBeenList.size();
    }

    @Override
    public Object getItem(int i) {
        return pakingFileDataBeenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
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
            // and returning false leaves the touch unconsumed.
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
        PakingFileDataBeen pakingFileDataBeen = pakingFileDataBeenList.get(i);
        // Each branch sets all three children's visibility because a recycled view may have shown
        // another kind of row.
        if(pakingFileDataBeen.isUpload){
            holder.uploadImage.setVisibility(View.VISIBLE);
            holder.deleteImage.setVisibility(View.GONE);
            holder.deleteVideoView.setVisibility(View.GONE);
        }else {
            if (pakingFileDataBeen.isImage){
                holder.uploadImage.setVisibility(View.GONE);
                holder.deleteImage.setVisibility(View.VISIBLE);
                holder.deleteVideoView.setVisibility(View.GONE);
                if (!((Activity)mContext).isDestroyed()){
                    Glide.with(mContext).load(pakingFileDataBeen.url).into(holder.deleteImage.getImg());
                }
            }else {
                holder.uploadImage.setVisibility(View.GONE);
                holder.deleteImage.setVisibility(View.GONE);
                holder.deleteVideoView.setVisibility(View.VISIBLE);
                // No start() is called at this point; playback begins in onPrepared once the
                // player is ready.
                holder.deleteVideoView.getImg().setVideoPath(pakingFileDataBeen.url);
                holder.deleteVideoView.getImg().seekTo(0);//一开始显示第一帧
                holder.deleteVideoView.getImg().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    // Returning true marks the error as handled, so the player raises no further
                    // error handling and playback is simply stopped.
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
                        // The preview plays muted and in a loop, and the info listener is tied to
                        // this player.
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
            // The delete listeners are set on each bind of a media row, so the captured i is that
            // row's current index. Upload cells hide both delete views, so their controls are
            // never shown there.
            holder.deleteImage.setDeleteTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            pakingFileDataBeenList.remove(i);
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
                            pakingFileDataBeenList.remove(i);
                            notifyDataSetChanged();
                            break;
                    }
                    return false;
                }
            });
        }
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
