/*
 * Lists location search results as plain text rows, each showing an area name. Rows get no click
 * handling here. setData only swaps the list reference, so the owner refreshes the view itself
 * after supplying new results.
 */
package com.torbelor.cusumers.ui.ordinary.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.location.been.LocationBeen;

import java.util.List;

public class SearchLocationAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    List<LocationBeen> locationBeenList;

    public SearchLocationAdapter(Context c) {
        mContext = c;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<LocationBeen> data){
        this.locationBeenList = data;
    }

    @Override
    public int getCount() {
        // An unset list counts as empty, so the adapter can be attached before any results arrive.
        return locationBeenList == null ? 0 : locationBeenList.size();
    }

    @Override
    public Object getItem(int i) {
        return locationBeenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_location, viewGroup,
                    false);
            holder = new ViewHolder();
            holder.locationText = (TextView) view.findViewById(R.id.location_text);
            // The holder kept in the tag spares recycled rows another lookup of location_text.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        LocationBeen mLocationBeen = locationBeenList.get(i);
        // The full area name is shown here, without the four-character cut that the grid buttons
        // apply.
        holder.locationText.setText(mLocationBeen.areaName);
        return view;
    }

    class ViewHolder {
        TextView locationText;
    }

}
