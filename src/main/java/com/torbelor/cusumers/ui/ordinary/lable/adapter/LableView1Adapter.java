/*
 * Lists label files as image cards. Each row shows a caption chosen from labelFileType and an
 * image whose height is set from the stored width and height. Tapping a row opens
 * LableWebViewActivity with the file's type and link. Images load through Glide as bitmaps into a
 * TransformationUtils target built around the RoundImageView.
 */
package com.torbelor.cusumers.ui.ordinary.lable.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableFileBeen;
import com.torbelor.cusumers.ui.ordinary.webview.LableWebViewActivity;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.TransformationUtils;
import com.torbelor.cusumers.view.RoundImageView;

import java.util.List;

public class LableView1Adapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    List<LableFileBeen> lableFileBeenList;

    public LableView1Adapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<LableFileBeen> lableFileBeenList) {
        this.lableFileBeenList = lableFileBeenList;
    }

    @Override
    public int getCount() {
        // A null list before setData counts as zero rows.
        return lableFileBeenList == null ? 0 : lableFileBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return lableFileBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lable1, parent, false);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.lable_image);
            holder.textView = convertView.findViewById(R.id.text);
            holder.contentLayout = convertView.findViewById(R.id.conent_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final LableFileBeen lableBeen = lableFileBeenList.get(position);
        // Types other than "02" and "03" get an empty caption.
        if (lableBeen.labelFileType.equals("02")) {
            holder.textView.setText(mContext.getString(R.string.scenarios));
        } else if (lableBeen.labelFileType.equals("03")) {
            holder.textView.setText(mContext.getString(R.string.caselist));
        } else {
            holder.textView.setText("");
        }

        // imgWidth and imgHeight must parse as integers. A wider-than-tall image gets a fixed
        // height of 500 pixels; otherwise the stored height is used as is. For example, 800x300
        // gives 500 and 300x800 gives 800, and equal sizes take the second branch.
        if (Integer.valueOf(lableBeen.imgWidth) > Integer.valueOf(lableBeen.imgHeight)) {

            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams(); //取控件imageView当前的布局参数
            linearParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            linearParams.height = 500;
            holder.imageView.setLayoutParams(linearParams);
        } else {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams(); //取控件imageView当前的布局参数
            linearParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            linearParams.height = Integer.valueOf(lableBeen.imgHeight);
            holder.imageView.setLayoutParams(linearParams);

        }

        // The listener is set again on every bind, so a recycled row opens the current file and
        // not a stale one.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty link leaves the tap with no effect; otherwise the type and link are
                // passed as Intent extras.
                if (!StringFormatUtil.isStringEmpty((lableBeen.labelFileLink))) {

                    Intent intent = new Intent(mContext, LableWebViewActivity.class);
                    intent.putExtra("labelFileType", lableBeen.labelFileType);
                    intent.putExtra("labelFileLink", lableBeen.labelFileLink);

                    mContext.startActivity(intent);
                }

            }
        });


        // Glide.with rejects a destroyed Activity, so the load is skipped then, and the context
        // must be an Activity for this cast. The bitmap goes to a TransformationUtils target
        // wrapping the image view, not straight into the view.
        if (!((Activity) mContext).isDestroyed()) {
            Glide.with(mContext).load(lableBeen.labelFileUrl).asBitmap().into(new TransformationUtils(holder.imageView));

        }

        return convertView;
    }


    class ViewHolder {
        TextView textView;
        RoundImageView imageView;
        LinearLayout contentLayout;

    }
}
