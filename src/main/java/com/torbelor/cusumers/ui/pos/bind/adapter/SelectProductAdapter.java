/*
 * Binds a list of ProductBeen records to item_product rows in a ListView and routes the two tap
 * targets on each row. The preview button hands the row's product to the OnResultData listener. A
 * tap on the content area starts an activity: BindPosActivity, for a result, when setPosData
 * marked the adapter as POS, and BindActivity otherwise. setData, setPosData, setPosition and
 * setOnResultData only store values, and setData does not refresh the list by itself, so the
 * caller must set data before the list draws or request a redraw afterwards.
 */
package com.torbelor.cusumers.ui.pos.bind.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderDataBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderNumberBeen;
import com.torbelor.cusumers.ui.pos.bind.BindActivity;
import com.torbelor.cusumers.ui.pos.bind.been.ProductBeen;
import com.torbelor.cusumers.ui.pos.user.BindPosActivity;
import com.torbelor.cusumers.view.RoundImageView;

import java.util.List;

public class SelectProductAdapter extends BaseAdapter {

    /**
     * Must be an Activity, because getView casts it to check isDestroyed and the POS branch casts
     * it to call startActivityForResult.
     */
    private Context mContext;
    private LayoutInflater inflater;
    List<ProductBeen> productBeenList;
    OnResultData onResultData;
    /**
     * Chooses which activity a content-area tap opens; it stays false until setPosData is called.
     */
    boolean isPos=false;

    OrderDataBeen orderDataBeen;
    OrderNumberBeen orderNumberBeen;
    /**
     * Only sent as the curentPosition extra in POS mode. It is read when a row is tapped, not when
     * the row is drawn, so a later setPosition also applies to rows already on screen.
     */
    int curentPosition;

    public void setPosition(int curentPosition){
        this.curentPosition=curentPosition;
    }

    public void setPosData(OrderDataBeen orderDataBeen,OrderNumberBeen orderNumberBeen,boolean isPos){

        this.isPos=isPos;
        this.orderDataBeen=orderDataBeen;
        this.orderNumberBeen=orderNumberBeen;
    }

    public void setOnResultData(OnResultData onResultData) {
        this.onResultData = onResultData;
    }

    public interface OnResultData {
        void OnResult(ProductBeen productBeen);
    }

    public SelectProductAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The list is kept as given. A null list makes getCount report 0, so the ListView asks for no
     * rows.
     */
    public void setData(List<ProductBeen> productBeenList) {
        this.productBeenList = productBeenList;
    }

    @Override
    public int getCount() {
        return productBeenList == null ? 0 : productBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return productBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
        // run only once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product, parent, false);
            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(R.id.name_text);
            holder.dateText = convertView.findViewById(R.id.date_text);
            holder.headImage = convertView.findViewById(R.id.head_image);
            holder.preButton = convertView.findViewById(R.id.preview_button);
            holder.contentLayout = convertView.findViewById(R.id.content_layout);
            holder.productNoText = convertView.findViewById(R.id.product_no_text);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // productBeen is final so both click listeners capture the item for this position. The
        // listeners are reassigned on every bind, so a recycled row never keeps the handlers of
        // the item it showed before.
        final ProductBeen productBeen = productBeenList.get(position);
        holder.nameText.setText(productBeen.shopProductName);
        holder.dateText.setText(productBeen.shopProductTime);
        holder.productNoText.setText("商品编号：" + productBeen.productNo);
        // Glide rejects requests tied to a destroyed activity, so the image load is skipped once
        // the host is gone. A failed load shows the no_pic image instead.
        if (!((Activity) mContext).isDestroyed()) {
            Glide.with(mContext).load(productBeen.shopProductImg)
                    .error(R.mipmap.no_pic)
                    .into(holder.headImage);
        }
        holder.preButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the preview button does nothing when no listener is set.
                if (onResultData != null) {
                    onResultData.OnResult(productBeen);
                }
            }
        });
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // POS mode sends the product together with the order data, order number and
                // position saved by setPosData and setPosition. The host activity receives the
                // outcome in onActivityResult under request code 27192.
                if(isPos){//pos
                    Activity activity=(Activity)mContext;
                    Intent intent=new Intent(mContext, BindPosActivity.class);
                    intent.putExtra("productBeen",productBeen);
                    intent.putExtra("orderDataBeen",SelectProductAdapter.this.orderDataBeen);
                    intent.putExtra("orderNumberBeen",SelectProductAdapter.this.orderNumberBeen);
                    intent.putExtra("curentPosition",SelectProductAdapter.this.curentPosition);
                    activity.startActivityForResult(intent, 27192);
                }else {
                    // Outside POS mode only the product is sent, and no result is expected back.
                    Intent intent=new Intent(mContext, BindActivity.class);
                    intent.putExtra("productBeen",productBeen);
                    mContext.startActivity(intent);
                }

            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        TextView dateText;
        TextView productNoText;
        RoundImageView headImage;
        Button preButton;
        RelativeLayout contentLayout;
    }
}
