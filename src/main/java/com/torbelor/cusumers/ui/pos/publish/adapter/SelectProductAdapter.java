/*
 * Lists product categories by name and colors the chosen category's text blue and the others
 * black. The chosen category can be given as an object, as an id string, or both, all passed with
 * the list to setData. getView checks the object first and then the id string. When both are
 * present, the id string decides the final color.
 */
package com.torbelor.cusumers.ui.pos.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.publish.been.ProductClassBeen;
import com.torbelor.cusumers.utils.StringFormatUtil;

import java.util.List;

public class SelectProductAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    List<ProductClassBeen> productClassBeenList;
    /**
     * The chosen category object. It may be null, and the object comparison is then skipped.
     */
    ProductClassBeen productClassBeen1;
    /**
     * The chosen category id. It is ignored when StringFormatUtil.isStringEmpty reports it empty.
     */
    String productTypeId;
    public SelectProductAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * All three values are replaced together and the adapter is not notified here.
     */
    public void setData( List<ProductClassBeen> productClassBeenList,ProductClassBeen productClassBeen1,String productTypeId){
        this.productClassBeenList = productClassBeenList;
        this.productClassBeen1=productClassBeen1;
        this.productTypeId=productTypeId;
    }
    @Override
    public int getCount() {
        if (productClassBeenList == null) return 0;
        return productClassBeenList.size();

    }

    @Override
    public Object getItem(int position) {

        return productClassBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row returns id 0.
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_select_product, parent, false);
            holder = new ViewHolder();
            holder.nameText=convertView.findViewById(R.id.key_text);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        ProductClassBeen productClassBeen = productClassBeenList.get(position);
        holder.nameText.setText(productClassBeen.productTypeName);
        // When the object is null and the id is empty, neither check runs. The text then keeps the
        // color from the layout or from whichever row last used this recycled view.
        if(productClassBeen1!=null){
            if(productClassBeen1.productTypeId.equals(productClassBeen.productTypeId)){
                holder.nameText.setTextColor(mContext.getResources().getColor(R.color.blue1));
            }else{
                holder.nameText.setTextColor(mContext.getResources().getColor(R.color.black1));
            }
        }
        // This check runs after the object check and overwrites its color. For example, with
        // object id "3", string id "5" and row id "3", the first check sets blue and this one sets
        // black, so the row shows black.
        if(!StringFormatUtil.isStringEmpty(productTypeId)){
            if(productTypeId.equals(productClassBeen.productTypeId)){
                holder.nameText.setTextColor(mContext.getResources().getColor(R.color.blue1));
            }else{
                holder.nameText.setTextColor(mContext.getResources().getColor(R.color.black1));
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
    }
}
