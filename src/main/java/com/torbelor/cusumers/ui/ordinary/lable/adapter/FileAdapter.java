/*
 * Lists file groups, each a caption above a grid of media cells. Picture requests from the grids
 * are passed on to the listener registered through setTakPicture. setData appends one blank,
 * upload-flagged image entry to every group's reCustomeBeenList, so each grid shows one extra
 * cell. getView builds a new ReCustomeAdapter for each row and registers this adapter as its
 * callback, together with the row position. The grid's takPicture calls then pass through here to
 * the outer listener.
 */
package com.torbelor.cusumers.ui.ordinary.lable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.lable.been.FileBeen;
import com.torbelor.cusumers.ui.ordinary.lable.been.ReCustomeBeen;
import com.torbelor.cusumers.view.NoScrollGridView;

import java.util.List;

public class FileAdapter extends BaseAdapter implements ReCustomeAdapter.OnResultTackPicTure {

    private Context mContext;
    private LayoutInflater inflater;
    List<FileBeen> fileBeenList;
    ReCustomeAdapter reCustomeAdapter;
    OnResultTackPicTure onResultTackPicTure;
    boolean isFirst  = true;
    public interface OnResultTackPicTure {

        void takPicture(View view, int postion);
    }

    public void setTakPicture(OnResultTackPicTure onResultTackPicTure) {
        this.onResultTackPicTure = onResultTackPicTure;
    }

    /**
     * Forwards the view and position unchanged. The call is dropped when no outer listener has
     * been set.
     */
    @Override
    public void takPicture(View view, int postion) {
        if (onResultTackPicTure != null) {
            onResultTackPicTure.takPicture(view, postion);
        }
    }

    public FileAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Each call appends another blank entry, so calling it twice on the same list leaves two blank
     * entries per group.
     */
    public void setData(List<FileBeen> fileBeen) {
        this.fileBeenList = fileBeen;
        for(int i = 0 ; i < fileBeenList.size() ; i ++) {
            FileBeen fileBeen1  = fileBeenList.get(i);
            ReCustomeBeen reCustomeBeen = new ReCustomeBeen();
            reCustomeBeen.isUpload = true;
            reCustomeBeen.isImage = true;
            reCustomeBeen.imageUrl = "";
            fileBeen1.reCustomeBeenList.add(reCustomeBeen);
        }
    }

    @Override
    public int getCount() {
        // A null list before setData counts as zero rows.
        return fileBeenList == null ? 0 : fileBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return fileBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_file, parent, false);
            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(R.id.name_text);
            holder.fileGridView = convertView.findViewById(R.id.pictrue_grid_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final FileBeen fileBeen = fileBeenList.get(position);



        holder.nameText.setText(fileBeen.labelModelName);
        // A fresh grid adapter on each bind keeps a recycled row from showing the previous group's
        // cells. The field holds only the adapter built most recently.
        reCustomeAdapter = new ReCustomeAdapter(mContext);
        reCustomeAdapter.setData(fileBeen.reCustomeBeenList);
        reCustomeAdapter.setTakPicture(this, position);
        holder.fileGridView.setAdapter(reCustomeAdapter);


        return convertView;
    }


    class ViewHolder {
        TextView nameText;
        NoScrollGridView fileGridView;

    }


}
