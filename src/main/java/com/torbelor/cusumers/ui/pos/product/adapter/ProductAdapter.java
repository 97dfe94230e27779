/*
 * Backs a scrolling list of products, one row per ProductBeen, built from the item_manager_product
 * layout. setData stores the list, and the list view calls getCount and getView to fill each row
 * with name, time, image, product number and trace count. Taps on a row lead to one of three
 * screens, each given the product's shopProductId as an extra: the full publish form, the easy
 * form or the trace screen. The row's state label and which form opens come from the isOver and
 * isBrief strings. The Context given to the constructor must be an Activity, because getView casts
 * it to check whether it is destroyed.
 */
package com.torbelor.cusumers.ui.pos.product.adapter;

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
import com.torbelor.cusumers.ui.pos.bind.been.ProductBeen;
import com.torbelor.cusumers.ui.pos.product.ProductTraceActivity;
import com.torbelor.cusumers.ui.pos.product.PublishEasyProductActivity;
import com.torbelor.cusumers.ui.pos.publish.PublishInfoActilvity;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.view.RoundImageView;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Stays null until setData, and while null getCount reports 0. setData keeps the caller's
     * reference without calling notifyDataSetChanged, so the caller must refresh after replacing
     * the list.
     */
    List<ProductBeen> productBeenList;

    public ProductAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);

    }
    public void setData(List<ProductBeen> productBeenList){
        this.productBeenList = productBeenList;
    }

    @Override
    public int getCount() {
        return productBeenList == null ? 0 : productBeenList.size();
    }

    @Override
    public Object getItem(int i) {
       // Reads straight from the list; the list view only asks for positions below getCount.
       return productBeenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell products apart.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row view is inflated only when there is none to recycle. Its child lookups are cached
        // in a ViewHolder stored as the view's tag, so recycled rows skip findViewById.
        if (convertView==null){

            convertView = inflater.inflate(R.layout.item_manager_product,viewGroup,false);

            holder = new ViewHolder();
            holder.nameText = (TextView)convertView.findViewById(R.id.name_text);
            holder.dateText = (TextView)convertView.findViewById(R.id.date_text);
            holder.headImage = (RoundImageView)convertView.findViewById(R.id.head_image);
            holder.preButton = (Button)convertView.findViewById(R.id.preview_button);
            holder.contentLayout = (RelativeLayout)convertView.findViewById(R.id.content_layout);
            holder.stateText = (TextView)convertView.findViewById(R.id.state_text);
            holder.traceText = (TextView)convertView.findViewById(R.id.trace_number_text);
            holder.productBtn = (Button)convertView.findViewById(R.id.product_detaile_button);
            holder.layout = (RelativeLayout)convertView.findViewById(R.id.layout);
            holder.productNoText = (TextView)convertView.findViewById(R.id.product_no_text);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Everything below runs on every bind, listeners included, so a recycled row keeps neither
        // the text, visibility nor click target of the product it showed before.
        final ProductBeen productBeen = productBeenList.get(i);
        holder.nameText.setText(productBeen.shopProductName);
        holder.dateText.setText(productBeen.shopProductTime);
        holder.traceText.setText("溯源次数："+productBeen.tracingNum);
        holder.productNoText.setText("商品编号："+productBeen.productNo);
        // The cast needs an Activity context. The destroyed check keeps Glide from being started
        // for an Activity that is gone, which Glide rejects. A failed load shows the no_pic image.
        if (!((Activity)mContext).isDestroyed()){
            Glide.with(mContext).load(productBeen.shopProductImg).error(R.mipmap.no_pic).into(holder.headImage);
        }
        // Trace controls show only for a non-empty tracingNum other than "0". For example "3"
        // shows the button, text and layout, while "0", null or empty hides all three. Both
        // outcomes are set explicitly because a recycled row carries its last visibility.
        if (!StringFormatUtil.isStringEmpty(productBeen.tracingNum)){
            if (productBeen.tracingNum.equals("0")){
                holder.productBtn.setVisibility(View.GONE);
                holder.traceText.setVisibility(View.GONE);
                holder.layout.setVisibility(View.GONE);
            }else {
                holder.productBtn.setVisibility(View.VISIBLE);
                holder.traceText.setVisibility(View.VISIBLE);
                holder.layout.setVisibility(View.VISIBLE);
            }
        }else{
            holder.productBtn.setVisibility(View.GONE);
            holder.traceText.setVisibility(View.GONE);
            holder.layout.setVisibility(View.GONE);
        }
        // isOver "0" marks the product as pending and any other value as completed. A pending
        // product whose isBrief is "1" gets a button that opens the easy form.
        if (productBeen.isOver.equals("0")){
            holder.stateText.setText("待完成");
            holder.preButton.setText("编辑信息");
            holder.preButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap goes ahead only when ClickUtil.isFastClick() returns true; otherwise
                    // it is dropped.
                    if (!ClickUtil.isFastClick()){
                        return;
                    }
                    if (!productBeen.isBrief.equals("1")){
                        Intent intent = new Intent(mContext,PublishInfoActilvity.class);
                        intent.putExtra("shopProductId",productBeen.shopProductId);
                        mContext.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext,PublishEasyProductActivity.class);
                        intent.putExtra("shopProductId",productBeen.shopProductId);
                        mContext.startActivity(intent);
                    }
                }
            });
        }else {
            holder.stateText.setText("已完成");
            holder.preButton.setText("重新发布");
            holder.preButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickUtil.isFastClick()){
                        return;
                    }
                   // A completed product reopens the form it was made with, and only the full form
                   // is also passed isRePublish=true.
                   if (productBeen.isBrief.equals("1")){
                       Intent intent = new Intent(mContext,PublishEasyProductActivity.class);
                       intent.putExtra("shopProductId",productBeen.shopProductId);
                       mContext.startActivity(intent);
                   }else {
                       Intent intent = new Intent(mContext,PublishInfoActilvity.class);
                       intent.putExtra("shopProductId",productBeen.shopProductId);
                       intent.putExtra("isRePublish",true);
                       mContext.startActivity(intent);
                   }
                }
            });
        }
        // Set even while the button is hidden, so the button is ready when a later bind of this
        // recycled row shows it.
        holder.productBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                Intent intent = new Intent(mContext,ProductTraceActivity.class);
                intent.putExtra("shopProductId",productBeen.shopProductId);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
    class ViewHolder{
        TextView nameText;
        TextView dateText;
        RoundImageView headImage;
        Button preButton;
        RelativeLayout contentLayout;
        TextView stateText;
        TextView traceText;
        Button productBtn;
        RelativeLayout layout;
        TextView productNoText;
    }
}
