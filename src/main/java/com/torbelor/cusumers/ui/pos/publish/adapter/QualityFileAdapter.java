/*
 * Backs the list of quality files. Ordinary entries hold a url shown as a Glide-loaded picture
 * with a delete control, and one isUpload entry is shown as an add button. The first setData call
 * appends that add entry to the caller's list. Touching the add button passes the touched view to
 * the callback from setTakPicture. Touching delete removes the entry from the shared list and
 * calls notifyDataSetChanged so the list redraws.
 */
package com.torbelor.cusumers.ui.pos.publish.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.publish.been.QualityFileBeen;
import com.torbelor.cusumers.view.DeleteImageView;

import java.util.List;

/**
 * 品质文件
 */
public class QualityFileAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Looked up on each touch; with none registered, the add button does nothing.
     */
    OnResultTackPicTure onResultTackPicTure;

    public interface OnResultTackPicTure {
        void takPicture(View view);
    }

    public void setTakPicture(OnResultTackPicTure onResultTackPicTure) {
        this.onResultTackPicTure = onResultTackPicTure;
    }

    /**
     * Makes setData append the add entry only once per adapter.
     */
    boolean isFirst = true;

    public QualityFileAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    List<QualityFileBeen> qualityFileBeenList;

    /**
     * Works on the caller's own list, so it grows by one on the first call. Example: [x, y]
     * becomes [x, y, upload], count 3. Later calls keep the given list and append nothing.
     */
    public void setData(List<QualityFileBeen> list) {
        this.qualityFileBeenList = list;
        if (isFirst) {
            // 末尾追加一个上传按钮项
            QualityFileBeen qualityFileBeen = new QualityFileBeen();
            qualityFileBeen.url = "";
            qualityFileBeen.isUpload = true;
            list.add(qualityFileBeen);
            isFirst = false;
        }
    }

    @Override
    public int getCount() {
        return null == qualityFileBeenList ? 0 : qualityFileBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return qualityFileBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows all report id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_quality_file, parent, false);
            holder = new ViewHolder();
            holder.uploadImage = (ImageView) convertView.findViewById(R.id.upload_image);
            holder.deleteImage = (DeleteImageView) convertView.findViewById(R.id.delete_image);
            convertView.setTag(holder);
            // Installed only at inflation since it does not depend on position. Returning false
            // does not consume the touch.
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
        QualityFileBeen qualityFileBeen = qualityFileBeenList.get(position);
        // Both visibilities are set each time because a recycled row may have held the other kind
        // of entry.
        if (qualityFileBeen.isUpload) {
            holder.uploadImage.setVisibility(View.VISIBLE);
            holder.deleteImage.setVisibility(View.GONE);
        } else {
            holder.uploadImage.setVisibility(View.GONE);
            holder.deleteImage.setVisibility(View.VISIBLE);
            // The context must be an Activity for this cast. No load starts after that Activity is
            // destroyed.
            if (!((Activity) mContext).isDestroyed()) {
                Glide.with(mContext).load(qualityFileBeen.url).into(holder.deleteImage.getImg());
            }
            // Replaced on each bind so it removes the position currently shown. For example,
            // touching delete on index 1 of [x, y, upload] leaves [x, upload].
            holder.deleteImage.setDeleteTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            qualityFileBeenList.remove(position);
                            QualityFileAdapter.this.notifyDataSetChanged();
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
    }
}
