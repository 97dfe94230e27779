/*
 * Backs a list of clickable video entries, each labelled by its position, where tapping an entry
 * makes it the only selected one, shows a shared image view and redraws the list. The list and the
 * image view come in through setData and are kept by reference. Selection is therefore written as
 * isSelect flags into the caller's own TemperatureBeen objects.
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
import com.torbelor.cusumers.ui.pos.publish.been.TemperatureBeen;

import java.util.ArrayList;

public class TemperatureDataAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	ArrayList<TemperatureBeen> temperatureBeenArrayList;
	ImageView monitorPlayImage;
	public TemperatureDataAdapter(Context context) {
		mContext = context;
		inflater=LayoutInflater.from(mContext);		

	}


	public void setData(ArrayList<TemperatureBeen> temperatureBeenArrayList, ImageView monitorPlayImage){
		this.temperatureBeenArrayList = temperatureBeenArrayList;
		this.monitorPlayImage = monitorPlayImage;
	}

	@Override
	public int getCount() {
		// Returns 0 while no list has been set, so the view shows no rows until setData is called.
		return  temperatureBeenArrayList == null ? 0 :temperatureBeenArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return temperatureBeenArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A row is inflated only when no recycled view is offered; otherwise the holder kept in
		// the tag is reused, which skips the lookup by id.
		if (convertView == null) {
			convertView=inflater.inflate(R.layout.item_monitor_pos_data, parent,false); 
			viewHolder = new ViewHolder();
			viewHolder.keyTexst=(TextView) convertView.findViewById(R.id.key_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Declared final so that the click listener below can capture the item bound to this row.
		final TemperatureBeen monitorBeen =  temperatureBeenArrayList.get(position);
		
		// A selected item's text is drawn in the blue colour and every other item's in the black
		// colour, so the highlight follows the flags after each redraw.
		if(monitorBeen.isSelect){
			viewHolder.keyTexst.setTextColor(mContext.getColor(R.color.blue_line));
		}else{
			viewHolder.keyTexst.setTextColor(mContext.getColor(R.color.blacktext));

		}
		// The label is a fixed prefix plus the 1-based position, so the item at position 2 shows
		// the prefix followed by 3.
		viewHolder.keyTexst.setText("视频"+(position+1));
		
		// A new listener replaces the old one on every bind, so a recycled view always acts on the
		// item it currently shows.
		viewHolder.keyTexst.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing every flag first, before setting the tapped one, keeps at most one item
				// selected.
				for (int i = 0; i < temperatureBeenArrayList.size(); i++) {
					temperatureBeenArrayList.get(i).isSelect = false;
				}
				monitorPlayImage.setVisibility(View.VISIBLE);

				monitorBeen.isSelect = true;
				// Rebinding all rows applies the new colours, and the old selection loses its
				// highlight.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView keyTexst;
	}

}
