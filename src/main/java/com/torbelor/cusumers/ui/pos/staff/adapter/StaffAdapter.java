/*
 * Supplies staff rows to a list view. setData stores a list reference and getCount reports its
 * size, or zero while no list is set. getView inflates item_staff only when no recycled row is
 * given, caches its three text views in a ViewHolder tag, and then fills in name, phone and
 * position.
 */
package com.torbelor.cusumers.ui.pos.staff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.staff.been.StaffBeen;

import java.util.List;

public class StaffAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    List<StaffBeen> staffBeenList;
    public StaffAdapter(Context context){
        mContext=context;
        inflater=LayoutInflater.from(context);
    }
    public void  setData(List<StaffBeen> staffBeen){
        // The list is kept by reference and nothing here notifies the view, so the caller must
        // refresh the list after setting or changing data.
        staffBeenList=staffBeen;
    }
    @Override
    public int getCount() {
        return staffBeenList==null?0:staffBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null check here; the list only asks for positions below getCount, which is
        // zero while the list is unset.
        return staffBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.item_staff,parent,false);
            holder.nameText= (TextView) convertView.findViewById(R.id.name_text);
            holder.telText= (TextView) convertView.findViewById(R.id.tel_text);
            holder.postText= (TextView) convertView.findViewById(R.id.post_text);
            convertView.setTag(holder);
        }else {
            // A recycled row already carries its holder from the inflate branch, so no lookups are
            // repeated.
            holder= (ViewHolder) convertView.getTag();
        }
        StaffBeen been=staffBeenList.get(position);
        holder.nameText.setText(been.userName);
        holder.telText.setText(been.telNo);
        holder.postText.setText(been.staffposition);
        return convertView;
    }
    class ViewHolder{
        TextView nameText,telText,postText;
    }
}
