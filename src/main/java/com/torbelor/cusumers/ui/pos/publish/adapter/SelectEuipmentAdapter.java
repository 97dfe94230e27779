/*
 * Shows a list of equipment entries as rows with name, area and description, plus a marker image
 * for whether each entry is selected. Rows whose enable flag is not "Y" stay in the list but show
 * no content. The caller passes the list in through setData, then the list view calls getCount,
 * getItem and getView. getView reuses row views by storing a ViewHolder as the view's tag.
 */
package com.torbelor.cusumers.ui.pos.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.home.been.EuipmentBeen;

import java.util.List;

public class SelectEuipmentAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The list is held by the same reference that setData receives. It is null until setData runs,
     * and getCount then reports zero rows.
     */
    List<EuipmentBeen> euipmentBeenList;
    public SelectEuipmentAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only the reference is swapped and notifyDataSetChanged is not called here, so the caller
     * must notify the adapter for a new list to appear.
     */
    public void setData( List<EuipmentBeen> euipmentBeenList){
        this.euipmentBeenList = euipmentBeenList;
    }
    @Override
    public int getCount() {
        if (euipmentBeenList == null) return 0;
        return euipmentBeenList.size();

    }

    @Override
    public Object getItem(int position) {

        return euipmentBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the id cannot be used to tell rows apart.
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates the layout once and caches its child views in a holder set as the
        // tag. A recycled row reads that holder back instead of looking up its views again.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_euipment, parent, false);
            holder = new ViewHolder();
            holder.monitorPositionText=convertView.findViewById(R.id.monitor_position_text);
            holder.monitorAddressText=convertView.findViewById(R.id.monitor_address_text);
            holder.monitorProductText=convertView.findViewById(R.id.monitor_product_text);
            holder.selectImage=convertView.findViewById(R.id.select_image);
            holder.itemLayout=convertView.findViewById(R.id.item_layout);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        EuipmentBeen euipmentBeen=euipmentBeenList.get(position);
         // A disabled entry still counts as a row, because only its inner layout is set to GONE.
         // Any value other than "Y" therefore takes a row slot with nothing visible in it.
         if(euipmentBeen.isEnable.equals("Y")){
             holder.itemLayout.setVisibility(View.VISIBLE);
         }else{
             holder.itemLayout.setVisibility(View.GONE);
         }
        // Both branches set a background, so a recycled row never keeps the marker of the entry it
        // showed before.
        if(euipmentBeen.isSelect){
            holder.selectImage.setBackgroundResource(R.mipmap.select);
        }else{
            holder.selectImage.setBackgroundResource(R.mipmap.select_nor);
        }
           holder.monitorPositionText.setText(euipmentBeen.equipmentName);
           holder.monitorAddressText.setText(euipmentBeen.equipmenArea);
           holder.monitorProductText.setText(euipmentBeen.equipmentDesc);
        return convertView;
    }

    class ViewHolder {
        ImageView selectImage;
        LinearLayout itemLayout;
        TextView monitorPositionText,monitorAddressText,monitorProductText;
    }
}
