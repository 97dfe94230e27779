/*
 * Fills a grid of industry buttons from a list the caller owns and keeps at most one entry
 * selected. Each button shows the entry's dictionariesdetailDesc and is styled blue when its
 * isSelect flag is set. A click clears isSelect on every entry and sets it on the clicked one. It
 * then reports that entry through OnResuoltIndustry and redraws, so the previous choice turns
 * grey.
 */
package com.torbelor.cusumers.ui.pos.mate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.mate.been.IndustryBeen;

import java.util.List;

/**
 * 类：选择行业
 */

public class IndustryAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Holds the caller's list reference, not a copy, so the caller's later appends appear after
     * notifyDataSetChanged; getCount reports 0 until setData is called.
     */
    List<IndustryBeen> industryBeenList;

    OnResuoltIndustry onResuoltIndustry;

    public void setIndustryInterface(OnResuoltIndustry onResuoltIndustry) {
        this.onResuoltIndustry = onResuoltIndustry;
    }

    public IndustryAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<IndustryBeen> industryBeenList) {
        this.industryBeenList = industryBeenList;
    }

    @Override
    public int getCount() {
        return industryBeenList == null ? 0 : industryBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return industryBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_industry, parent, false);
            holder = new ViewHolder();
            holder.selectButton = (Button) convertView.findViewById(R.id.select_category_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener captures this bind's entry; since the listener is re-set on
        // every bind, a recycled button always refers to the item it currently shows.
        final IndustryBeen industryBeen = industryBeenList.get(position);
        holder.selectButton.setText(industryBeen.dictionariesdetailDesc);
        // Both branches set background and text colour, because a recycled button otherwise keeps
        // the styling of the entry it showed before.
        if(industryBeen.isSelect){
            holder.selectButton.setBackgroundResource(R.drawable.shape_bg_radius_blue_line);
            holder.selectButton.setTextColor(mContext.getResources().getColor(R.color.blue_line));
        }else{
            holder.selectButton.setBackgroundResource(R.drawable.shape_bg_radius_dragrey1);
            holder.selectButton.setTextColor(mContext.getResources().getColor(R.color.blacktext));
        }
        holder.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag first keeps the selection single. For example, tapping entry
                // 2 after entry 0 leaves only entry 2 with isSelect true.
                for (int i = 0; i < industryBeenList.size(); i++) {
                    industryBeenList.get(i).isSelect = false;
                }
                industryBeen.isSelect = true;
                // The callback is optional; without one the tap only changes the highlight.
                if (onResuoltIndustry != null) {
                    onResuoltIndustry.OnResultData(industryBeen);
                }
                // Redraws all buttons so both the new and the old selection repaint.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        Button selectButton;
    }

    /**
     * 行业回调
     */
    public interface OnResuoltIndustry {
        void OnResultData(IndustryBeen industryBeen);
    }

}
