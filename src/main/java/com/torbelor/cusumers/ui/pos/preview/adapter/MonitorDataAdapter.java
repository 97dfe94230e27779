/*
 * Lists EuipmentBeen devices as single-choice video tabs named 视频1, 视频2 and so on, and drives a
 * shared play ImageView and a com.tencent.smtt.sdk WebView from row clicks. setData must supply
 * the list and both views before any click. A click clears isSelect across the list, selects the
 * clicked device, shows the play image, loads the URL from CommonUrl.getMonitorDoMan() into the
 * WebView and calls notifyDataSetChanged so rows are recoloured from their flags.
 */
package com.torbelor.cusumers.ui.pos.preview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.network.CommonUrl;
import com.torbelor.cusumers.ui.ordinary.home.been.EuipmentBeen;

import java.util.ArrayList;

public class MonitorDataAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    ArrayList<EuipmentBeen> monitorBeenArrayList;
    ImageView monitorPlayImage;
    WebView monitorWebView;

    public MonitorDataAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<EuipmentBeen> data, ImageView monitorPlayImage, WebView monitorWebView) {
        this.monitorBeenArrayList = data;
        this.monitorPlayImage = monitorPlayImage;
        this.monitorWebView = monitorWebView;
    }

    @Override
    public int getCount() {
        return monitorBeenArrayList == null ? 0 : monitorBeenArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return monitorBeenArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_monitor_pos_data, parent, false);
            holder = new ViewHolder();
            holder.keyTexst = (TextView) convertView.findViewById(R.id.key_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EuipmentBeen monitorBeen = monitorBeenArrayList.get(position);
        // Colour comes only from the bean's flag, so recycled views are recoloured correctly on
        // each bind.
        if (monitorBeen.isSelect) {
            holder.keyTexst.setTextColor(mContext.getColor(R.color.blue_line));
        } else {
            holder.keyTexst.setTextColor(mContext.getColor(R.color.blacktext));
        }
        holder.keyTexst.setText("视频" + (position + 1));
        holder.keyTexst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first keeps exactly one device selected after a click.
                for (int i = 0; i < monitorBeenArrayList.size(); i++) {
                    monitorBeenArrayList.get(i).isSelect = false;
                }
                monitorPlayImage.setVisibility(View.VISIBLE);
                monitorBeen.isSelect = true;
                // The clicked bean is not passed to getMonitorDoMan, so the chosen row does not
                // feed into the URL loaded here.
                monitorWebView.loadUrl(CommonUrl.getMonitorDoMan());
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView keyTexst;
    }
}
