/*
 * Lists ProjectBeen items as rounded images. getView inflates or reuses a cell, caches its
 * RoundImageView in a ViewHolder, and has Glide load the item's imageUrl into it. Items come from
 * setData and are kept by reference; a null list means zero rows.
 */
package com.torbelor.cusumers.ui.house.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.publish.been.ProjectBeen;
import com.torbelor.cusumers.view.RoundImageView;

import java.util.List;

public class ProjectAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    List<ProjectBeen> projectBeenList;
    public ProjectAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list as is, with no notify; call notifyDataSetChanged after replacing it
     * on an attached adapter.
     */
    public void setData(List<ProjectBeen> projectBeenList) {
        this.projectBeenList = projectBeenList;
    }

    @Override
    public int getCount() {
        return projectBeenList == null ? 0 : projectBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws on a null list or out-of-range position; getCount bounds the positions an
        // AdapterView asks for.
        return projectBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflated only without a recycled view, and the holder is saved as the tag so reuse skips
        // the lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_project, parent, false);
            holder = new ViewHolder();
            holder.projectImage = (RoundImageView) convertView.findViewById(R.id.project_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProjectBeen projectBeen = projectBeenList.get(position);
        // The load decodes to a Bitmap that Glide sets on the image view; a reused view's earlier
        // load is cancelled and its image cleared. A failed load leaves it empty.
        Glide.with(mContext)
                .load(projectBeen.imageUrl)
                .asBitmap()
                .into(holder.projectImage);
        return convertView;
    }

    class ViewHolder {
        RoundImageView projectImage;
    }
}
