/*
 * Shows previously chosen locations as a grid of buttons and passes a tapped entry to the shared
 * OnResultLocation callback. The owner calls setData before the grid is drawn. The callback is
 * read only when a button is tapped, so setInterFace may come later. Rows are recycled through a
 * ViewHolder stored in each view's tag.
 */
package com.torbelor.cusumers.ui.ordinary.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.location.been.LocationBeen;

import java.util.List;

public class HistoryLocationAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    List<LocationBeen> historyList;
    /**
     * The callback type comes from SelectLocationAdapter, so taps on history, hot and full-list
     * rows all reach the same listener.
     */
    SelectLocationAdapter.OnResultLocation onResultLocation;

    public void setInterFace(SelectLocationAdapter.OnResultLocation onResultLocation) {
        this.onResultLocation = onResultLocation;
    }

    public HistoryLocationAdapter(Context c) {
        mContext = c;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<LocationBeen> historys) {
        this.historyList = historys;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int i) {
        if (historyList == null) {
            return 0;
        } else {
            return historyList.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_history_location, viewGroup,
                    false);
            holder = new ViewHolder();
            holder.historyButton = (Button) view.findViewById(R.id.history_button);
            // The holder is stored on the view, so a recycled view passed back in takes the else
            // branch and skips the findViewById lookup.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        LocationBeen mLocationBeen = historyList.get(i);

        // Names longer than four characters are cut to four plus "...". A six-character name shows
        // its first four characters followed by "...", while a four-character name is shown
        // unchanged.
        if (mLocationBeen.areaName.length()>4){
            String areaName = mLocationBeen.areaName.substring(0, 4);
            holder.historyButton.setText(areaName + "...");
        }else{
            holder.historyButton.setText(mLocationBeen.areaName);
        }

        // The listener is reset on every bind so that a recycled button reports the entry now at
        // i, not the one it showed before.
        holder.historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onResultLocation != null) {
                    onResultLocation.onResult(historyList.get(i));
                }
            }
        });

        return view;
    }

    class ViewHolder {
        Button historyButton;
    }

}
