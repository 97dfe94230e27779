/*
 * Shows shops as rows with a check icon and a name, and lets the user pick one at a time. The
 * selection lives in each ShopBeen's isCheck flag. getView paints a row from that flag. A tap on
 * the row clears every flag, sets the tapped one and calls notifyDataSetChanged so all rows
 * repaint.
 */
package com.torbelor.cusumers.ui.ordinary.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.user.been.ShopBeen;

import java.util.List;

public class ShopAdapter extends BaseAdapter {

    List<ShopBeen> shopBeenArrayList;

    public ShopAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }



    public void setData(List<ShopBeen> shopBeenArrayList){
        this.shopBeenArrayList=shopBeenArrayList;
    }

    @Override
    public int getCount() {
        return shopBeenArrayList == null ? 0 : shopBeenArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return shopBeenArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private LayoutInflater inflater;

    private Context mContext;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shop, parent,
                    false);
            viewHolder = new ViewHolder();
            viewHolder.checkImage = (ImageView) convertView.findViewById(R.id.iamge_view);
            viewHolder.shopText = (TextView) convertView.findViewById(R.id.check_shop_text);
            viewHolder.checkLayout = (LinearLayout) convertView.findViewById(R.id.check_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShopBeen shopBeen = shopBeenArrayList.get(position);
        viewHolder.shopText.setText(shopBeen.shopName);
        // Checked rows get the selected icon and blue text, the others the plain icon and black
        // text; both branches set both values, so a recycled row never keeps the previous row's
        // look.
        if (shopBeen.isCheck){

            viewHolder.checkImage.setBackgroundResource(R.mipmap.select1);
            viewHolder.shopText.setTextColor(mContext.getResources().getColor(R.color.blue_line));
        }else{

            viewHolder.checkImage.setBackgroundResource(R.mipmap.select_nor1);
            viewHolder.shopText.setTextColor(mContext.getResources().getColor(R.color.blacktext));

        }
        // The listener is replaced on each bind, so a recycled row's click acts on the shop now
        // shown there. Example: with three shops and the first checked, tapping the second leaves
        // the flags false, true, false, and after the redraw only the second row is blue.
        viewHolder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i=0;i<shopBeenArrayList.size();i++){
                    ShopBeen shopBeen1 = shopBeenArrayList.get(i);
                    shopBeen1.isCheck=false;
                }
                shopBeen.isCheck=true;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        LinearLayout checkLayout;
        ImageView checkImage;
        TextView shopText;
    }
}
