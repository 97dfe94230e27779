/*
 * Builds one image row per entry for a list view, sizing each image from the entry's stored width
 * and height strings and loading the bitmap from its URL with Glide. setData supplies the list,
 * and getCount reports zero until it has been called. Rows are recycled through a ViewHolder kept
 * in the row view's tag, so the image view is looked up only once per inflated row.
 */
package com.torbelor.cusumers.ui.ordinary.lable.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableFileBeen;
import com.torbelor.cusumers.utils.TransformationUtils;
import com.torbelor.cusumers.view.RoundImageView;

import java.util.List;

public class LableView2Adapter extends BaseAdapter {

    List<LableFileBeen> lableFileBeenList;
    private Context mContext;
    private LayoutInflater inflater;


    public LableView2Adapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<LableFileBeen> lableFileBeenList) {
        this.lableFileBeenList = lableFileBeenList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the adapter can be attached to its list before setData
        // is called.
        return lableFileBeenList == null ? 0 : lableFileBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return lableFileBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a newly inflated row looks up its image view; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lable2, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.imageView = (RoundImageView) convertView.findViewById(R.id.process_image);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LableFileBeen lableFileBeen = lableFileBeenList.get(position);
        // Width and height are strings parsed on every bind, and a non-numeric value throws
        // NumberFormatException. For example, width "800" and height "600" is wider than tall, so
        // the height is fixed at 500 pixels. Width "400" and height "900" uses the stored height
        // of 900 pixels.
        if (Integer.valueOf(lableFileBeen.imgWidth) > Integer.valueOf(lableFileBeen.imgHeight)) {
            // The cast requires the image's parent in item_lable2 to be a LinearLayout; both
            // branches keep the width at match_parent.
            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) viewHolder.imageView.getLayoutParams();
            mParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            mParams.height = 500;
            viewHolder.imageView.setLayoutParams(mParams);
        } else {
            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) viewHolder.imageView.getLayoutParams();
            mParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            mParams.height = Integer.valueOf(lableFileBeen.imgHeight);
            viewHolder.imageView.setLayoutParams(mParams);
        }
        // mContext is cast to Activity, so the adapter must be built with an Activity context.
        // When the activity is destroyed, the load is skipped and a recycled row keeps whatever
        // bitmap it last showed.
        if (!((Activity) mContext).isDestroyed()) {
            //Activity还没有执行销毁时操作
            Glide.with(mContext)
                    .load(lableFileBeen.labelFileUrl)
                    .asBitmap()
                    .into(new TransformationUtils(viewHolder.imageView));
        }


        return convertView;
    }

    /**
     * Caches the row's rounded image view so rebinding avoids findViewById.
     */
    class ViewHolder {
        RoundImageView imageView;
    }
}
