/*
 * Backs a list of attachment slots, where each entry shows one of three things: an upload control,
 * a deletable still image read from a local file, or a deletable muted looping video. Touch-down
 * on the upload control calls the listener registered through setTakPicture with the position
 * stored there. Touch-down on either delete control removes the row's entry from the list given to
 * setData and refreshes the adapter. Listeners are attached once at inflation and read the
 * holder's position, which each bind refreshes, so they act on whichever entry the row currently
 * shows.
 */
package com.torbelor.cusumers.ui.ordinary.lable.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.lable.been.ReCustomeBeen;
import com.torbelor.cusumers.view.DeleteImageView;
import com.torbelor.cusumers.view.DeleteVideoView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class ReCustomeAdapter extends BaseAdapter {

    /**
     * The caller's own list; the delete listeners remove entries from it directly.
     */
    List<ReCustomeBeen> reCustomeBeenList;
    private Context mContext;
    private LayoutInflater inflater;
    OnResultTackPicTure onResultTackPicTure;
    /**
     * The position passed to the upload callback, taken from setTakPicture rather than from the
     * touched row.
     */
    int currentPosition;

    public ReCustomeAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<ReCustomeBeen> reCustomeBeenList) {
        this.reCustomeBeenList = reCustomeBeenList;
    }

    /**
     * Registers the upload callback together with the position it will report; until this is
     * called, upload touches do nothing.
     */
    public void setTakPicture(OnResultTackPicTure onResultTackPicTure, int position) {
        this.onResultTackPicTure = onResultTackPicTure;
        this.currentPosition = position;
    }

    @Override
    public int getCount() {
        return reCustomeBeenList == null ? 0 : reCustomeBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return reCustomeBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recustome_lable, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.uploadImage = (ImageView) convertView.findViewById(R.id.upload_image);
            viewHolder.deleteImage = (DeleteImageView) convertView.findViewById(R.id.delete_image);
            viewHolder.deleteVideoImage = (DeleteVideoView) convertView.findViewById(R.id.delete_video);
            convertView.setTag(viewHolder);
            final ViewHolder holder = viewHolder;
            // Returning false leaves each touch unconsumed, so the view's own touch handling still
            // runs.
            viewHolder.uploadImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Fires on press, before release, and reports currentPosition
                            // whichever row was touched.
                            if (onResultTackPicTure != null)
                                onResultTackPicTure.takPicture(v, currentPosition);
                            break;
                    }
                    return false;
                }
            });
            viewHolder.deleteImage.setDeleteTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Removes by the holder's current position and then redraws. For
                            // example, deleting row 1 of 4 moves the former rows 2 and 3 down to 1
                            // and 2.
                            reCustomeBeenList.remove(holder.position);
                            notifyDataSetChanged();
                            break;
                    }

                    return false;
                }
            });
            // Same removal as for images, driven by the video slot's delete control.
            viewHolder.deleteVideoImage.setDeleteTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            reCustomeBeenList.remove(holder.position);
                            notifyDataSetChanged();
                            break;
                    }
                    return false;
                }
            });
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Updated on every bind before the branches below, so the delete listeners remove the
        // entry this row shows now.
        viewHolder.position = position;
        ReCustomeBeen reCustomeBeen = reCustomeBeenList.get(position);
        // Each branch sets all three controls' visibility, because a recycled row may have last
        // shown any of them.
        if (reCustomeBeen.isUpload) {
            viewHolder.uploadImage.setVisibility(View.VISIBLE);
            viewHolder.deleteImage.setVisibility(View.GONE);
            viewHolder.deleteVideoImage.setVisibility(View.GONE);
        } else {
            viewHolder.uploadImage.setVisibility(View.GONE);
            if (reCustomeBeen.isImage) {
                viewHolder.deleteVideoImage.setVisibility(View.GONE);
                viewHolder.deleteImage.setVisibility(View.VISIBLE);
                FileInputStream in = null;
                try {

                    // imageUrl is read as a local file path and decoded at full size. A missing
                    // file is logged and the view's bitmap is cleared.
                    in = new FileInputStream(reCustomeBeen.imageUrl);
                    // decodeStream returns null for data it cannot decode, which clears the image
                    // just as a missing file does.
                    Bitmap bm = BitmapFactory.decodeStream(in);
                    viewHolder.deleteImage.getImg().setImageBitmap(bm);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    viewHolder.deleteImage.getImg().setImageBitmap(null);
                } finally {
                    // The stream is closed whether or not decoding succeeded, and a failure to
                    // close is only logged.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {//视频
                viewHolder.deleteImage.setVisibility(View.GONE);
                viewHolder.deleteVideoImage.setVisibility(View.VISIBLE);
                // The path is set, rewound and started on every bind, so a video row that scrolls
                // back into view plays again from the start.
                viewHolder.deleteVideoImage.getImg().setVideoPath(reCustomeBeen.imageUrl);
                viewHolder.deleteVideoImage.getImg().seekTo(0);
                viewHolder.deleteVideoImage.getImg().start();
                final ViewHolder finalViewHolder = viewHolder;
                // Returning true reports the error as handled, so playback stops without the
                // VideoView's own error handling.
                viewHolder.deleteVideoImage.getImg().setOnErrorListener(new MediaPlayer.OnErrorListener() {

                    public boolean onError(MediaPlayer mp, int what, int extra) {

                        finalViewHolder.deleteVideoImage.getImg().stopPlayback();
                        return true;

                    }

                });
                // The white background covers the view until the first frame renders; the info
                // listener below then makes it transparent.
                viewHolder.deleteVideoImage.getImg().setBackgroundColor(Color.WHITE);
                viewHolder.deleteVideoImage.getImg().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    public void onPrepared(MediaPlayer mp) {

                        // Muted and set to loop once prepared, so the preview plays silently and
                        // repeats.
                        mp.setVolume(0, 0);
                        mp.start();
                        mp.setLooping(true);
                        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {

                            // Suppresses lint's API-level check for the rendering-start constant
                            // used below.
                            @SuppressLint("NewApi")
                            @Override

                            public boolean onInfo(MediaPlayer mp, int what, int extra) {

                                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {

                                    finalViewHolder.deleteVideoImage.getImg().setBackgroundColor(
                                            Color.TRANSPARENT);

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

    /**
     * Holds the three slot controls and the position of the entry last bound to this row.
     */
    class ViewHolder {
        int position;
        ImageView uploadImage;
        DeleteImageView deleteImage;
        DeleteVideoView deleteVideoImage;

    }

    /**
     * Implemented by the caller to start picture taking; it receives the touched view and the
     * position given to setTakPicture.
     */
    public interface OnResultTackPicTure {
        void takPicture(View v, int position);
    }
}
