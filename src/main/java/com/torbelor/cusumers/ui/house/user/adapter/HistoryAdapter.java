/*
 * Shows history entries in a list view, each row with the goods name, the query-date string and a
 * head image loaded by Glide. setData keeps the caller's list, and getView reads it directly, so
 * edits to that list appear once the list view is refreshed. Rows are inflated once from
 * item_lable, and their children are cached in a ViewHolder held in the row's tag and reused for
 * recycled rows.
 */
package com.torbelor.cusumers.ui.house.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.user.popwindow.HistoryBeen;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Null until setData runs. getCount reports zero then, while getItem and getView index into it
     * directly.
     */
    List<HistoryBeen> lableBeenList;

    public HistoryAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }


    public void setData(List<HistoryBeen> lables) {
        lableBeenList = lables;
    }

    @Override
    public int getCount() {
        return lableBeenList == null ? 0 : lableBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return lableBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lable, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
            holder.roundImageView = (ImageView) convertView.findViewById(R.id.head_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three views are written on each call, so a recycled row never keeps the previous
        // entry's name, date or image.
        HistoryBeen lableBeen = lableBeenList.get(position);
        holder.nameText.setText(lableBeen.goodsName);
        holder.timeText.setText(lableBeen.qryDate);
        // Glide cancels any earlier load targeting this reused image view before starting this
        // one.
        Glide.with(mContext).load(lableBeen.goodsHeadimg).into(holder.roundImageView);

        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        ImageView roundImageView;
        TextView timeText;
    }
}
