/*
 * Binds MenuBeen items to item_home cells, each showing a menu name and an image taken from a
 * resource id, with no network loading. setData only swaps the list reference, so new items appear
 * after the caller asks the view to refresh. Cells are recycled through a ViewHolder stored in the
 * view tag.
 */
package com.torbelor.cusumers.ui.ordinary.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.home.been.MenuBeen;

import java.util.List;

public class HomeAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Null until setData is called; getCount treats that as zero cells.
     */
    List<MenuBeen> menuBeenList;


    public HomeAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<MenuBeen> menuBeenList) {
        this.menuBeenList = menuBeenList;

    }

    @Override
    public int getCount() {
        return menuBeenList == null ? 0 : menuBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.menu_name_text);
            holder.imageView = (ImageView) convertView.findViewById(R.id.menu_image);
            convertView.setTag(holder);
        } else {
            //回收复用该view
            holder = (ViewHolder) convertView.getTag();
        }

        MenuBeen menuBeen = menuBeenList.get(position);
        holder.nameText.setText(menuBeen.name);
        // path is passed as a resource id, so it must hold the int id of a drawable rather than a
        // URL or file path.
        holder.imageView.setImageResource(menuBeen.path);

        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        ImageView imageView;

    }


}
