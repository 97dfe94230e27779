/*
 * Renders CategoryBeen items as selectable buttons. Each cell shows the item's name and, by its
 * isSelect flag, either a blue-outlined style or a grey one. The list is handed in by setData and
 * held by reference, so toggling a flag and notifying the adapter restyles that cell. A null list
 * counts as empty.
 */
package com.torbelor.cusumers.ui.house.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.publish.been.CategoryBeen;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    List<CategoryBeen> categoryBeenList;
    public CategoryAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list without notifying; call notifyDataSetChanged after swapping it on an
     * attached adapter.
     */
    public void setData(List<CategoryBeen> cycleBeenList) {
        this.categoryBeenList = cycleBeenList;
    }

    @Override
    public int getCount() {
        return categoryBeenList == null ? 0 : categoryBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws on a null list or out-of-range position; getCount keeps AdapterView requests in
        // range.
        return categoryBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflated only when no recycled view is given; the holder goes into the tag so reuse
        // skips the findViewById lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_category, parent, false);
            holder = new ViewHolder();
            holder.selectButton = (Button) convertView.findViewById(R.id.select_category_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        CategoryBeen categoryBeen = categoryBeenList.get(position);
        holder.selectButton.setText(categoryBeen.name);
        // Both branches set background and text colour, so a recycled button never keeps the
        // previous row's look. For example, a cell that showed a selected row and is reused for an
        // unselected one turns grey with black text again.
        if (categoryBeen.isSelect) {
            holder.selectButton.setBackgroundResource(R.drawable.shape_bg_radius_blue_line);
            holder.selectButton.setTextColor(mContext.getResources().getColor(R.color.blue_line));
        } else {
            holder.selectButton.setBackgroundResource(R.drawable.shape_bg_radius_dragrey1);
            holder.selectButton.setTextColor(mContext.getResources().getColor(R.color.blacktext));
        }
        return convertView;
    }

    class ViewHolder {
        Button selectButton;
    }
}
