/*
 * Shows trace key/value pairs as rows, using the same row layout as the product data list. setData
 * takes an ArrayList, but the field keeps it only as a List reference. Nothing is shown until a
 * list is set.
 */
package com.torbelor.cusumers.ui.pos.preview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.publish.been.TraceDataBeen;

import java.util.ArrayList;
import java.util.List;

public class TraceDataAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	List<TraceDataBeen> traceDataBeenArrayList;
	
	public TraceDataAdapter(Context context) {
		mContext = context;
		inflater=LayoutInflater.from(mContext);		

	}


	public void setData(ArrayList<TraceDataBeen> traceDataBeenArrayList){
		this.traceDataBeenArrayList = traceDataBeenArrayList;
	}

	@Override
	public int getCount() {
		// A null list yields 0 rows instead of failing.
		return  traceDataBeenArrayList == null ? 0 :traceDataBeenArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return traceDataBeenArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A row is inflated only when no recycled view is given; otherwise the views come from the
		// holder stored in the tag.
		if (convertView == null) {
			convertView=inflater.inflate(R.layout.item_product_pos_data, parent,false); 
			viewHolder = new ViewHolder();
			viewHolder.keyTexst=(TextView) convertView.findViewById(R.id.key_text);
			viewHolder.valueText=(TextView) convertView.findViewById(R.id.value_text);
			viewHolder.keyLayout = (RelativeLayout) convertView.findViewById(R.id.key_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		TraceDataBeen monitorBeen =  traceDataBeenArrayList.get(position);
		
		// The key is shown with a colon appended, e.g. key "a" becomes "a:".
		viewHolder.keyTexst.setText(monitorBeen.key + ":");
		// The value goes to the text view as is, with no emptiness check, so whatever the item
		// holds replaces the recycled row's old text.
		viewHolder.valueText.setText(monitorBeen.value);

		return convertView;
	}

	class ViewHolder {
		TextView keyTexst,valueText;
		RelativeLayout keyLayout;
	}

}
