/*
 * Shows the hot locations as a grid of buttons and reports a tapped entry through the shared
 * OnResultLocation callback. It reuses the history row layout and button id. setData must be
 * called before the grid asks for its count, and the callback is read only at tap time.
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

public class HotLocationAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Despite its name, this holds the hot locations passed to setData.
     */
    List<LocationBeen> historyList;
    SelectLocationAdapter.OnResultLocation onResultLocation;

    public void setInterFace(SelectLocationAdapter.OnResultLocation onResultLocation) {
        this.onResultLocation = onResultLocation;
    }

    public HotLocationAdapter(Context c) {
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
            // Returns the list element at i, or the Integer 0 when no list has been set.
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
            // Tagging the view with its holder lets recycled views skip findViewById.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        LocationBeen mLocationBeen = historyList.get(i);

        // Applies the same four-character cut as the history grid: longer names become their first
        // four characters followed by "...".
        if (mLocationBeen.areaName.length()>4){
            String areaName = mLocationBeen.areaName.substring(0, 4);
            holder.historyButton.setText(areaName + "...");
        }else{
            holder.historyButton.setText(mLocationBeen.areaName);
        }

        holder.historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onResultLocation != null) {
                    // i is final and captured here, so a tap reports the entry this row was last
                    // bound to.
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
