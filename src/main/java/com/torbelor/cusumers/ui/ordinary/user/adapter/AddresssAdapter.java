/*
 * Feeds a ListView of saved delivery addresses. The caller passes the list with setData and may
 * mark one address through setSelectData. For each row, getView fills in the texts, shows a marker
 * on the row whose id matches the marked address, and wires an edit area that opens
 * EditAddressActivity for a result. The flag set by setIsSelect plays no part in binding and is
 * only forwarded to the edit screen. The context given to the constructor must be an Activity,
 * because the edit click casts it to one.
 */
package com.torbelor.cusumers.ui.ordinary.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.user.EditAddressActivity;
import com.torbelor.cusumers.ui.ordinary.user.been.AddressBeen;
import com.torbelor.cusumers.utils.StringFormatUtil;

import java.util.ArrayList;

public class AddresssAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Stays null until setData is called. Until then getCount reports 0, so the list draws
     * nothing, but getItem needs setData to have run first.
     */
    ArrayList<AddressBeen> addressBeenList;
    private LayoutInflater inflater;

    public AddresssAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }
    boolean isSelect = false;

    public void setIsSelect(boolean isSelect){
        this.isSelect = isSelect;
    }
    /**
     * The address to mark as chosen. A null address or an empty id leaves every row unmarked.
     */
    AddressBeen addressBeen1;
    public void setSelectData(AddressBeen addressBeen){
        this.addressBeen1 = addressBeen;
    }

    public void setData(ArrayList<AddressBeen> addressBeens) {
        this.addressBeenList = addressBeens;
    }

    @Override
    public int getCount() {
        return addressBeenList == null ? 0 : addressBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_adress, parent, false);
            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(R.id.name_text);
            holder.telText = convertView.findViewById(R.id.tel_text);
            holder.addressText = convertView.findViewById(R.id.address_text);
            holder.editImage = convertView.findViewById(R.id.right_image);
            holder.selectImage = convertView.findViewById(R.id.select_image);
            holder.editLayout = convertView.findViewById(R.id.edit_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AddressBeen addressBeen = addressBeenList.get(position);
        // Names of four or more characters are cut to their first four plus "...", so "Alexander"
        // shows "Alex..."; shorter names show whole.
        if(addressBeen.consigneeName.length() >= 4){
            holder.nameText.setText(addressBeen.consigneeName.substring(0,4) + "...");
        }else {
            holder.nameText.setText(addressBeen.consigneeName);
        }
        holder.telText.setText(addressBeen.consigneeTelno);
        // City and street are joined with no separator between them.
        holder.addressText.setText(addressBeen.consigneeCity + addressBeen.consigneeAddr);
        // Every branch sets the marker's visibility explicitly, because a recycled row may still
        // show the marker from the address it held before.
        if(addressBeen1 != null){
            if(!StringFormatUtil.isStringEmpty(addressBeen1.userAddressId)){
                if(addressBeen1.userAddressId.equals(addressBeen.userAddressId)){
                    holder.selectImage.setVisibility(View.VISIBLE);
                }else {
                    holder.selectImage.setVisibility(View.GONE);
                }
            }else {
                holder.selectImage.setVisibility(View.GONE);
            }
        }else {
            holder.selectImage.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so it captures this row's address, not the one a
        // recycled row showed last.
        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity baseActivity = (Activity)mContext;
                Intent intent = new Intent(mContext, EditAddressActivity.class);
                intent.putExtra("addressBeen", addressBeen);
                intent.putExtra("isSelect", isSelect);
                // The caller's onActivityResult must check request code 27200 to pick up the
                // result of the edit screen.
                baseActivity.startActivityForResult(intent, 27200);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        TextView telText;
        TextView addressText;
        ImageView editImage;
        ImageView selectImage;
        RelativeLayout editLayout;
    }
}
