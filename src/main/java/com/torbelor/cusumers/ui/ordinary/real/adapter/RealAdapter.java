/*
 * Binds news items to rows of a ListView, filling each row's title, date, view, share and like
 * counts, tag badges and image, and passing row taps outward. The owner supplies the data through
 * setData and registers two callbacks: AddReal fires when a row's content area is tapped, and
 * OnZanResult fires when its like area is tapped, passing along the item's like state and the
 * whole list. Share taps are handled here by a single SharePop. Row views are recycled through a
 * ViewHolder kept in each view's tag.
 */
package com.torbelor.cusumers.ui.ordinary.real.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.real.been.RealBeen;
import com.torbelor.cusumers.ui.ordinary.real.popwindow.SharePop;
import com.torbelor.cusumers.view.RoundImageView;

import java.util.List;

public class RealAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Created on the first share tap and reused for every row after that; each tap overwrites its
     * content with the tapped item.
     */
    SharePop sharePop;
    /**
     * Held by reference; the owner's like handler changes items in this same list and then calls
     * notifyDataSetChanged.
     */
    List<RealBeen> realBeenList;
    AddReal addReal;
    OnZanResult onZanResult;

    public void setZan(OnZanResult onZanResult) {
        this.onZanResult = onZanResult;
    }

    /**
     * Receives the tapped item and the adapter's current list, so the handler can update every
     * matching item.
     */
    public interface OnZanResult {
        void onResultData(boolean b, RealBeen realBeen, List<RealBeen> realBeenList);
    }

    public interface AddReal {
        void onResultData(RealBeen realBeen);
    }

    public RealAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setAddReal(AddReal addReal) {
        this.addReal = addReal;
    }

    /**
     * Only swaps the list reference; the ListView redraws only after notifyDataSetChanged or
     * setAdapter.
     */
    public void setData(List<RealBeen> realBeenList) {
        this.realBeenList = realBeenList;
    }

    @Override
    public int getCount() {
        // A null list, before setData is called, shows as an empty list.
        return realBeenList == null ? 0 : realBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return realBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child views looked up once; recycled rows reuse the holder
        // saved in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_real, parent, false);
            holder = new ViewHolder();
            holder.roundImageView = (RoundImageView) convertView.findViewById(R.id.head_image);
            holder.describleText = (TextView) convertView.findViewById(R.id.describle_text);
            holder.dateText = (TextView) convertView.findViewById(R.id.date_text);
            holder.broweText = (TextView) convertView.findViewById(R.id.brows_number_text);
            holder.shareText = (TextView) convertView.findViewById(R.id.share_number_text);
            holder.zanText = (TextView) convertView.findViewById(R.id.zan_number_text);
            holder.shareLayout = (RelativeLayout) convertView.findViewById(R.id.share_layout);
            holder.zanLayout = (LinearLayout) convertView.findViewById(R.id.zan_layout);
            holder.zanImage = (ImageView) convertView.findViewById(R.id.zan_image);
            holder.eccaseButton = (Button) convertView.findViewById(R.id.eccase_button);
            holder.hotButton = (Button) convertView.findViewById(R.id.hot_button);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RealBeen realBeen = realBeenList.get(position);
        holder.describleText.setText(realBeen.newsTitle);
        holder.dateText.setText(realBeen.newsDate);
        holder.broweText.setText("浏览量：" + realBeen.newsView);
        // A share count of "0" shows a text label instead of the number.
        if (realBeen.newsShare.equals("0")) {
            holder.shareText.setText("分享");
        } else {
            holder.shareText.setText(realBeen.newsShare);
        }
        if (realBeen.userThumbs.equals("Y")) {
            holder.zanImage.setImageResource(R.mipmap.like_32);
        } else {
            holder.zanImage.setImageResource(R.mipmap.like_nor_32);
        }
        // "0" shows a label, 100 or more gets a plus sign ("150" shows as "150+"), and other
        // values show as they are; any value other than "0" must parse as an integer.
        if (realBeen.newsThumb.equals("0")) {
            holder.zanText.setText("点赞");
        } else if (Integer.valueOf(realBeen.newsThumb) >= 100) {
            holder.zanText.setText(realBeen.newsThumb + "+");
        } else {
            holder.zanText.setText(realBeen.newsThumb);
        }
        // Tag "01" shows only the first badge and "02" only the hot badge; every branch sets both
        // buttons, because a recycled row may still show the previous item's badge.
        if (realBeen.newsTag.equals("01")) {
            holder.eccaseButton.setVisibility(View.VISIBLE);
            holder.hotButton.setVisibility(View.GONE);
        } else if (realBeen.newsTag.equals("02")) {
            holder.eccaseButton.setVisibility(View.GONE);
            holder.hotButton.setVisibility(View.VISIBLE);
        } else {
            holder.eccaseButton.setVisibility(View.GONE);
            holder.hotButton.setVisibility(View.GONE);
        }
        // mContext must be an Activity. The load is skipped once the activity is destroyed,
        // because Glide rejects requests for a destroyed activity.
        if (!((Activity) mContext).isDestroyed()) {
            Glide.with(mContext)
                    .load(realBeen.newsImg)
                    .into(holder.roundImageView);
        }
        // Listeners are set again on every bind, so a recycled row acts on the item it now shows,
        // captured as the final realBeen.
        holder.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onZanResult != null) {
                    // true means the item has already been liked
                    onZanResult.onResultData(realBeen.userThumbs.equals("Y"), realBeen, realBeenList);
                }
            }
        });
        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) mContext;
                if (sharePop == null) {
                    sharePop = new SharePop(activity);
                }
                // Loads the tapped item's title, content, url, image, id and share count into the
                // popup, then shows it anchored to the tapped view.
                sharePop.setData(realBeen.newsTitle, realBeen.newsContent, realBeen.url,
                        realBeen.newsImg, realBeen.newsId, realBeen.newsShare);
                sharePop.show(v);
            }
        });
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addReal != null) {
                    addReal.onResultData(realBeen);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches one row's child views; it is made once per inflated row and stored in the row's tag.
     */
    class ViewHolder {
        RoundImageView roundImageView;
        TextView describleText;
        TextView dateText;
        TextView broweText;
        TextView shareText;
        TextView zanText;

        RelativeLayout shareLayout;
        LinearLayout zanLayout;
        ImageView zanImage;
        Button eccaseButton;
        Button hotButton;
        LinearLayout contentLayout;
    }
}
