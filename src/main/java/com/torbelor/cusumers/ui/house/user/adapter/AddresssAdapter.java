/*
 * Binds a list of address entries to list-view rows, each showing the entry's name, phone and
 * address text. The caller hands over the list through setData. The adapter keeps that same
 * reference and reads it on each getView, so edits to the list appear once the list view is
 * refreshed. getView inflates a row once, caches its child views in a ViewHolder stored as the
 * row's tag, and reuses that holder when the list view recycles the row.
 */
package com.torbelor.cusumers.ui.house.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.user.been.AddressBeen;

import java.util.List;

public class AddresssAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Null until setData runs. getCount treats null as zero rows, but getItem and getView index
     * into it directly, so they rely on setData having been called.
     */
    List<AddressBeen> addressBeenList;

    public AddresssAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }


    public void setData(List<AddressBeen> addressBeens) {
        addressBeenList = addressBeens;
    }

    @Override
    public int getCount() {
        return addressBeenList == null ? 0 : addressBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids never tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // attachToRoot is false because the list view adds the returned row itself.
            convertView = inflater.inflate(R.layout.item_adress, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.telText = (TextView) convertView.findViewById(R.id.tel_text);
            holder.addressText = (TextView) convertView.findViewById(R.id.address_text);
            holder.editImage = (ImageView) convertView.findViewById(R.id.right_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three texts are rebound on every call, because a recycled row still shows the entry
        // it held before.
        AddressBeen addressBeen = addressBeenList.get(position);
        holder.nameText.setText(addressBeen.name);
        holder.telText.setText(addressBeen.tel);
        holder.addressText.setText(addressBeen.address);
        // A new listener is attached on each bind and replaces the one set for the row's previous
        // entry.
        holder.editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        TextView telText;
        TextView addressText;
        ImageView editImage;

    }
}
