/*
 * Feeds a list of uploaded product files. Every ordinary entry shows its picture, loaded by Glide
 * from the bean's url, inside a view with a delete control, while one entry flagged isUpload shows
 * an add button instead. The first setData call appends that upload entry to the end of the
 * caller's list. Touching the add button hands the touched view to the callback registered through
 * setTakPicture. Touching delete removes the entry from the shared list and redraws.
 */
package com.torbelor.cusumers.ui.pos.publish.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.publish.been.ProductFileBeen;
import com.torbelor.cusumers.view.DeleteImageView;

import java.util.List;

/**
 * 发布信息product文件
 */
public class ProductFileAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Read at touch time, so it may be registered before or after rows are built. While it is
     * null, touches on the add button do nothing.
     */
    OnResultTackProductPicTure onResultTackProductPicTure;

    public interface OnResultTackProductPicTure {
        public void tackProductPicture(View view);
    }

    public void setTakPicture(OnResultTackProductPicTure onResultTackProductPicTure) {
        this.onResultTackProductPicTure = onResultTackProductPicTure;
    }

    /**
     * Guards against appending a second upload entry when setData is called again.
     */
    boolean isFirst = true;

    public ProductFileAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    List<ProductFileBeen> productFileBeenList;

    /**
     * The entry is added to the passed list itself, which this adapter keeps, so the caller's list
     * grows by one. Example: with two photos passed in, the list becomes three long with the
     * upload entry at index 2. Later calls store the list unchanged and add nothing.
     */
    public void setData(List<ProductFileBeen> list) {
        this.productFileBeenList = list;
        if (isFirst) {
            // 末尾追加一个上传按钮项
            ProductFileBeen productFileBeen = new ProductFileBeen();
            productFileBeen.url = "";
            productFileBeen.isUpload = true;
            list.add(productFileBeen);
            isFirst = false;
        }
    }

    @Override
    public int getCount() {
        return null == productFileBeenList ? 0 : productFileBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return productFileBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_credentials_file, parent, false);
            holder = new ViewHolder();
            holder.uploadImage = (ImageView) convertView.findViewById(R.id.upload_image);
            holder.deleteImage = (DeleteImageView) convertView.findViewById(R.id.delete_image);
            convertView.setTag(holder);
            // Set only when a row is first inflated, since it does not depend on the position and
            // the callback is looked up when touched. Returning false leaves the touch unconsumed.
            holder.uploadImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (null != onResultTackProductPicTure)
                                onResultTackProductPicTure.tackProductPicture(view);
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductFileBeen productFileBeen = productFileBeenList.get(position);
        // Visibility is set in both branches because a recycled row may come from the other kind
        // of entry.
        if (productFileBeen.isUpload) {
            holder.uploadImage.setVisibility(View.VISIBLE);
            holder.deleteImage.setVisibility(View.GONE);
        } else {
            holder.uploadImage.setVisibility(View.GONE);
            holder.deleteImage.setVisibility(View.VISIBLE);
            // The context must be an Activity for this cast. Glide is skipped once that Activity
            // is destroyed.
            if (!((Activity) mContext).isDestroyed()) {
                Glide.with(mContext).load(productFileBeen.url).into(holder.deleteImage.getImg());
            }
            // Rebound on each bind so it removes the position this row now shows. Example:
            // deleting index 0 of [a, b, upload] leaves [b, upload], and the redraw shifts b to
            // index 0.
            holder.deleteImage.setDeleteTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            productFileBeenList.remove(position);
                            ProductFileAdapter.this.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        ImageView uploadImage;
        DeleteImageView deleteImage;
    }
}
