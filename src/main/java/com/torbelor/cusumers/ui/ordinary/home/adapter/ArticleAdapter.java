/*
 * Feeds a list of ArticleBeen items to an AdapterView, one item_article row per item showing a
 * title, a date and a Glide-loaded image. The caller builds it with an Activity context, hands
 * over the list with setData and then refreshes the view, since setData itself triggers no redraw.
 * getView reuses recycled rows through a ViewHolder kept in the view tag, and hides one sub-view
 * on the final row only.
 */
package com.torbelor.cusumers.ui.ordinary.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.home.been.ArticleBeen;

import java.util.List;

public class ArticleAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Shared by getCount and getView; it is null until setData is called, and getCount reports
     * that as zero rows.
     */
    List<ArticleBeen> articleBeenList;


    public ArticleAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<ArticleBeen> articleBeenList) {
        this.articleBeenList = articleBeenList;

    }

    @Override
    public int getCount() {
        return articleBeenList == null ? 0 : articleBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return articleBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_article, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
            holder.roundImageView = (ImageView) convertView.findViewById(R.id.head_image);
            holder.articleView = convertView.findViewById(R.id.article_view);
            convertView.setTag(holder);
        } else {
            //回收复用该view
            holder = (ViewHolder) convertView.getTag();
        }
        ArticleBeen articleBeen = articleBeenList.get(position);
        holder.nameText.setText(articleBeen.newsTitle);
        holder.timeText.setText(articleBeen.newsDate);
        // The context is cast to Activity here, so the adapter must be built with an Activity. The
        // load is skipped while that Activity is destroyed, because Glide will not start a request
        // for a destroyed Activity.
        if (!((Activity) mContext).isDestroyed())
            Glide.with(mContext)
                    .load(articleBeen.newsImg)
                    .into(holder.roundImageView);

        // Only the last row hides articleView: with 5 items, position 4 gives 4 + 1 == 5, so the
        // view goes GONE. The else branch is needed because a recycled row may have been the last
        // row before.
        if (position + 1 == articleBeenList.size()) {
            holder.articleView.setVisibility(View.GONE);
        } else {
            holder.articleView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        TextView timeText;
        ImageView roundImageView;
        View articleView;
    }


}
