/*
 * Feeds a list of MenuBeen items into an AdapterView, showing each as a name and an image resource
 * from the item_pos_home layout. setData only swaps the list reference, so the caller must call
 * notifyDataSetChanged afterwards for the view to redraw. getView reuses recycled rows through a
 * ViewHolder stored as the row's tag, so the child views are looked up only when a row is first
 * inflated.
 */
package com.torbelor.cusumers.ui.pos.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.home.been.MenuBeen;

import java.util.List;

public class HomeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;

    public HomeAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    List<MenuBeen> menuBeenList;

    public void setData(List<MenuBeen> menuBeenList) {
        this.menuBeenList = menuBeenList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so nothing calls getView before setData supplies data.
        return menuBeenList == null ? 0 : menuBeenList.size();
    }

    @Override
    public Object getItem(int i) {
        return menuBeenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pos_home, viewGroup, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.menu_name_text);
            holder.imageView = (ImageView) convertView.findViewById(R.id.menu_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MenuBeen menuBeen = menuBeenList.get(position);
        holder.nameText.setText(menuBeen.name);
        // path is passed straight to setImageResource, so it must hold a drawable resource id, not
        // a file path.
        holder.imageView.setImageResource(menuBeen.path);
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        ImageView imageView;
    }
}
