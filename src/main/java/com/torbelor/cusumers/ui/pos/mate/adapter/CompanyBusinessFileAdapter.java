/*
 * Backs a grid of business-licence image slots. setData keeps the caller's list and, on its first
 * call only, appends a placeholder item flagged isUpload. Each row shows either an upload image,
 * whose touch-down is passed to the OnResultTackFile callback, or a DeleteImageView loaded through
 * Glide from the item's url. A touch-down on that view's delete control removes the item at that
 * row's position and refreshes the grid.
 */
package com.torbelor.cusumers.ui.pos.mate.adapter;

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
import com.torbelor.cusumers.ui.pos.mate.been.BusinessFileBeen;
import com.torbelor.cusumers.view.DeleteImageView;

import java.util.List;

/**
 * 类：营业执照图片适配器
 */

public class CompanyBusinessFileAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    List<BusinessFileBeen> businessFileBeenList;
    OnResultTackFile onResultTackFile;

    public void setTackBusinessFile(OnResultTackFile onResultTackFile) {
        this.onResultTackFile = onResultTackFile;
    }

    /**
     * Guards the placeholder so that only the first setData call adds one; later calls, even with
     * a different list, add none.
     */
    boolean isFirst = true;

    public CompanyBusinessFileAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<BusinessFileBeen> businessFileBeenList) {
        this.businessFileBeenList = businessFileBeenList;
        // The placeholder is added to the caller's own list object, so the caller sees it too, at
        // the end after any items already present.
        if (isFirst) {
            BusinessFileBeen businessFileBeen = new BusinessFileBeen();
            businessFileBeen.url = "";
            businessFileBeen.isUpload = true;
            businessFileBeenList.add(businessFileBeen);
            isFirst = false;
        }
    }

    @Override
    public int getCount() {
        return businessFileBeenList == null ? 0 : businessFileBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return businessFileBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_business_file, parent, false);
            holder = new ViewHolder();
            holder.uploadImage = (ImageView) convertView.findViewById(R.id.upload_image);
            holder.deleteImage = (DeleteImageView) convertView.findViewById(R.id.delete_image);
            convertView.setTag(holder);

            //上传营业执照
            holder.uploadImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (onResultTackFile != null) {
                                onResultTackFile.tackFile(v);
                            }
                            break;
                    }
                    return false;
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BusinessFileBeen businessFileBeen = businessFileBeenList.get(position);
        // mContext is cast to Activity, so the adapter must be built with an Activity; loading is
        // skipped once it is destroyed, since Glide rejects a destroyed Activity.
        if (!((Activity) mContext).isDestroyed()) {
            Glide.with(mContext).load(businessFileBeen.url).into(holder.deleteImage.getImg());
        }
        // The placeholder shows the upload image and hides the deletable image; every real item
        // shows the reverse.
        if (businessFileBeen.isUpload) {
            holder.uploadImage.setVisibility(View.VISIBLE);
            holder.deleteImage.setVisibility(View.GONE);
        } else {
            holder.uploadImage.setVisibility(View.GONE);
            holder.deleteImage.setVisibility(View.VISIBLE);
        }
        // Replaced on every bind so the captured position matches the row's current item. For
        // example, with [a, b, placeholder], touching delete on row 1 leaves [a, placeholder] and
        // redraws.
        holder.deleteImage.setDeleteTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        businessFileBeenList.remove(position);
                        notifyDataSetChanged();
                        break;
                }
                return false;
            }
        });
        return convertView;
    }

    /**
     * Cached in the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView uploadImage;
        DeleteImageView deleteImage;
    }


    /**
     * 保存营业执照回调
     */
    public interface OnResultTackFile {
        void tackFile(View v);
    }
}
