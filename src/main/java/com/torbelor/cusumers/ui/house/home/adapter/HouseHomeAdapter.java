/*
 * Feeds a ListView from HouseBeen rows: setData stores the list, getCount and getItem read it, and
 * getView builds or reuses a row and fills it. A ViewHolder kept in each row's tag means ids are
 * looked up only for newly inflated rows. Every field is rewritten on each call because a reused
 * row still holds the previous row's values. Row images load asynchronously through Glide.
 */
package com.torbelor.cusumers.ui.house.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.home.been.HouseBeen;
import com.torbelor.cusumers.view.RoundImageView;

import java.util.List;

public class HouseHomeAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Context mContext;

    /**
     * Held by reference, not copied, so later changes to the caller's list appear only when the
     * list view redraws or is notified.
     */
    List<HouseBeen> houseBeenList;


    public HouseHomeAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<HouseBeen> list){
        houseBeenList = list;
    }

    @Override
    public int getCount() {
        // Until setData is called the list is null, which counts as zero rows.
        return houseBeenList == null ? 0 : houseBeenList.size();
    }

    @Override
    public Object getItem(int i) {
        return houseBeenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int postion, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // With attachToRoot false the parent's layout params apply, but the ListView itself
            // attaches the row.
            view = inflater.inflate(
                    R.layout.item_house_home, viewGroup, false);

            holder = new ViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.name_text);
            holder.stateText = (TextView) view.findViewById(R.id.state_text);
            holder.describleText = (TextView) view.findViewById(R.id.describle_text);
            holder.roundImageView = (RoundImageView) view.findViewById(R.id.head_image);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        HouseBeen houseBeen = houseBeenList.get(postion);
        holder.nameText.setText(houseBeen.name);
        holder.stateText.setText(houseBeen.state);
        holder.describleText.setText(houseBeen.describle);
        holder.progressBar.setProgress(houseBeen.progress);

        // Glide cancels any earlier request still aimed at this recycled image view.
        Glide.with(mContext)
                .load(houseBeen.imageUrl)
                .into(holder.roundImageView);

        return view;
    }

    class ViewHolder {
        TextView nameText;
        TextView stateText;
        TextView describleText;
        RoundImageView roundImageView;
        ProgressBar progressBar;
    }
}
