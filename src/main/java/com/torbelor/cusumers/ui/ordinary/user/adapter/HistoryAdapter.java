/*
 * Fills a ListView with history entries, each item_lable row showing a name, the tracing time and
 * a Glide-loaded image. Rows are recycled through a ViewHolder stored as the view's tag, so
 * findViewById runs once per inflated row. setData keeps the list by reference and does not
 * notify, and the context must be an Activity for the destroyed check.
 */
package com.torbelor.cusumers.ui.ordinary.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.user.been.HistoryBeen;
import com.torbelor.cusumers.utils.StringFormatUtil;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    List<HistoryBeen> lableBeenList;
    private Context mContext;

    public HistoryAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<HistoryBeen> lableBeenList) {
        this.lableBeenList = lableBeenList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows nothing before setData.
        return lableBeenList == null ? 0 : lableBeenList.size();
    }

    @Override
    public Object getItem(int i) {
        return lableBeenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated and its holder tagged; a recycled view reuses the holder from its
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lable, viewGroup, false);
            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(R.id.name_text);
            holder.timeText = convertView.findViewById(R.id.time_text);
            holder.roundImageView = convertView.findViewById(R.id.head_image);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HistoryBeen been = lableBeenList.get(position);

        // An empty name is set to "" explicitly, so a recycled row never shows the previous
        // entry's name.
        if (!StringFormatUtil.isStringEmpty(been.goodsName)) {
            holder.nameText.setText(been.goodsName);
        } else {
            holder.nameText.setText("");
        }

        holder.timeText.setText(been.tracingTime);

        // Skipped after the host Activity is destroyed, since Glide rejects such a context.
        if (!((Activity) mContext).isDestroyed()) {
            Glide.with(mContext).load(been.goodsImg).into(holder.roundImageView);
        }

        return convertView;
    }

    class ViewHolder {
        TextView nameText, timeText;
        ImageView roundImageView;
    }
}
