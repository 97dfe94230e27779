/*
 * Lists SoilBeen entries as numbered labels, drawing the selected ones in the highlight color and
 * the rest in the plain text color. Tapping a label clears every entry's isSelect flag, marks the
 * tapped one, shows the monitor play icon passed to setData and redraws the list.
 */
package com.torbelor.cusumers.ui.pos.preview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.publish.been.SoilBeen;
import com.torbelor.cusumers.utils.ClickUtil;

import java.util.ArrayList;

public class SoilDataAdapter extends BaseAdapter {
    ArrayList<SoilBeen> soilBeenArrayList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Icon held by the screen; setData must supply it before any label is tapped.
     */
    ImageView monitorPlayImage;

    public SoilDataAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<SoilBeen> files, ImageView monitorPlayImage) {
        this.soilBeenArrayList = files;
        this.monitorPlayImage = monitorPlayImage;
    }

    @Override
    public int getCount() {
        return soilBeenArrayList == null ? 0 : soilBeenArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return soilBeenArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_monitor_pos_data, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.keyTexst = view.findViewById(R.id.key_text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final SoilBeen monitorBeen = soilBeenArrayList.get(i);
        // Color is set on both branches, so a recycled label never keeps the last entry's
        // highlight.
        if (monitorBeen.isSelect) {
            viewHolder.keyTexst.setTextColor(mContext.getColor(R.color.blue_line));
        } else {
            viewHolder.keyTexst.setTextColor(mContext.getColor(R.color.blacktext));
        }
        // Labels are 1-based: position 0 shows the prefix followed by 1.
        viewHolder.keyTexst.setText("视频" + (i + 1));
        viewHolder.keyTexst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is handled only when ClickUtil.isFastClick() returns true; otherwise
                // it is dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Clearing all flags before setting one leaves exactly one selected entry after a
                // tap.
                for (int i = 0; i < soilBeenArrayList.size(); i++) {
                    soilBeenArrayList.get(i).isSelect = false;
                }
                monitorPlayImage.setVisibility(View.VISIBLE);
                monitorBeen.isSelect = true;
                // Rebinding every visible row applies the new colors.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    class ViewHolder {
        TextView keyTexst;
    }
}
