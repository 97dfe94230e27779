/*
 * Shows key/value pairs as rows, each with the key, a colon and the value. The list arrives by
 * reference through setData, and the row count stays 0 until then. Rows are recycled through a
 * view holder kept in each view's tag.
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
import com.torbelor.cusumers.ui.pos.preview.been.TestDataBeen;
import com.torbelor.cusumers.utils.StringFormatUtil;

import java.util.ArrayList;

public class TestDataAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	ArrayList<TestDataBeen> testDataBeenArrayList;
	
	public TestDataAdapter(Context context) {
		mContext = context;
		inflater=LayoutInflater.from(mContext);		

	}


	public void setData(ArrayList<TestDataBeen> testDataBeenArrayList){
		this.testDataBeenArrayList = testDataBeenArrayList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any data exists.
		return  testDataBeenArrayList == null ? 0 :testDataBeenArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return testDataBeenArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Views are looked up only when a row is first inflated; recycled rows take them from the
		// holder in the tag.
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
		
		TestDataBeen monitorBeen =  testDataBeenArrayList.get(position);
		
		// String concatenation turns a null key into the text "null:".
		viewHolder.keyTexst.setText(monitorBeen.key + ":");
		
		
		// An empty value is written explicitly as blank text, so a recycled row never keeps the
		// previous item's value.
		if(StringFormatUtil.isStringEmpty(monitorBeen.value)){
			viewHolder.valueText.setText("");
		}else {
			viewHolder.valueText.setText(monitorBeen.value);
		}
		return convertView;
	}

	class ViewHolder {
		TextView keyTexst,valueText;
		RelativeLayout keyLayout;
	}

}
