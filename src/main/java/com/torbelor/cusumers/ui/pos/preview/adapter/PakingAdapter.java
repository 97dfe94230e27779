/*
 * Builds one row per PakingBeen: operator and name text plus an auto-scrolling banner of that
 * bean's files with a "current/total" page counter. getView gives each row a new
 * PakingBannerAdapter over pakingFileDataBeenList, passing the pager and the ScrollView set
 * through setScrollView, then starts auto scrolling. The counter starts at "1/n" and is updated by
 * a page listener through setPointStatus. setData, setProductBeen and setScrollView only store
 * references; productBeen only selects between the two branches in getView, which set up the pager
 * the same way. Every PakingBeen needs a non-empty file list.
 */
package com.torbelor.cusumers.ui.pos.preview.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.bind.been.ProductBeen;
import com.torbelor.cusumers.ui.pos.preview.been.PreviewDataBeen;
import com.torbelor.cusumers.ui.pos.publish.been.PakingBeen;
import com.torbelor.cusumers.view.viewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

//数据体
public class PakingAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Held by reference; getCount treats null as empty.
     */
    List<PakingBeen> pakingBeenArrayList;
    /**
     * Overwritten on every getView call, so it refers to the banner adapter of the most recently
     * bound row.
     */
    PakingBannerAdapter pakingBannerAdapter;
    ArrayList<PreviewDataBeen> previewDataBeenList = new ArrayList<>();
    /**
     * Only tested for null in getView.
     */
    ProductBeen productBeen;
    /**
     * Null until setScrollView is called, and passed on to each banner adapter as it stands.
     */
    ScrollView scrollView;

    public PakingAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setProductBeen(ProductBeen bean) {
        this.productBeen = bean;
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setData(ArrayList<PakingBeen> data) {
        this.pakingBeenArrayList = data;
    }

    @Override
    public int getCount() {
        return pakingBeenArrayList == null ? 0 : pakingBeenArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return pakingBeenArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_production_data, parent, false);
            holder = new ViewHolder();
            holder.viewPager = (AutoScrollViewPager) convertView.findViewById(R.id.view_pager);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.dateText = (TextView) convertView.findViewById(R.id.date_text);
            holder.productText = (TextView) convertView.findViewById(R.id.product_text);
            holder.numberButton = (Button) convertView.findViewById(R.id.number_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PakingBeen pakingBeen = pakingBeenArrayList.get(position);
        // The operator is shown after the fixed 操作员： prefix, so operator "A01" reads 操作员：A01.
        holder.nameText.setText("操作员：" + pakingBeen.operator);
        holder.productText.setText(pakingBeen.name);
        // A recycled view still carries the listener added for its previous row, which would keep
        // writing that row's counter; removing it first leaves one listener per pager. On a fresh
        // holder the field is still null.
        holder.viewPager.removeOnPageChangeListener(holder.pageChangeListener);
        if (productBeen == null) {
            pakingBannerAdapter = new PakingBannerAdapter(mContext);
            pakingBannerAdapter.setData((ArrayList) pakingBeen.pakingFileDataBeenList, holder.viewPager, scrollView);
            holder.viewPager.setAdapter(pakingBannerAdapter);
            // Counter resets to page 1 of the bean's file count, for example "1/4" for four files.
            holder.numberButton.setText("1/" + pakingBeen.pakingFileDataBeenList.size());
            holder.viewPager.addOnPageChangeListener(holder.pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The listener's position parameter shadows getView's, so this is the pager
                    // page, not the row index.
                    setPointStatus(position, holder.numberButton, pakingBeen);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Auto scrolling starts on every bind, including rebinds of recycled views.
            holder.viewPager.startAutoScroll();
        } else {

            pakingBannerAdapter = new PakingBannerAdapter(mContext);
            pakingBannerAdapter.setData((ArrayList) pakingBeen.pakingFileDataBeenList, holder.viewPager, scrollView);
            holder.viewPager.setAdapter(pakingBannerAdapter);
            holder.numberButton.setText("1/" + pakingBeen.pakingFileDataBeenList.size());

            holder.viewPager.addOnPageChangeListener(holder.pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int pageIndex) {
                    setPointStatus(pageIndex, holder.numberButton, pakingBeen);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            holder.viewPager.startAutoScroll();
        }

        return convertView;
    }

    //更新页码显示
    private void setPointStatus(int position, Button numberButton, PakingBeen pakingBeen) {
        // Folds any page index into the file list's range: page 7 with 3 files gives pos 1 and the
        // text "2/3". An empty list makes this modulo throw ArithmeticException.
        int pos = position % pakingBeen.pakingFileDataBeenList.size();
        // For a non-negative page, pos lies between 0 and size - 1, so exactly one i matches and
        // the text is set once.
        for (int i = 0; i < pakingBeen.pakingFileDataBeenList.size(); i++) {
            if (pos == i) {
                numberButton.setText((pos + 1) + "/" + pakingBeen.pakingFileDataBeenList.size());
            }
        }
    }

    class ViewHolder {
        AutoScrollViewPager viewPager;
        TextView nameText;
        TextView dateText;
        TextView productText;
        Button numberButton;
        /**
         * Remembers the listener this holder's pager currently has, so the next bind can remove
         * it.
         */
        ViewPager.OnPageChangeListener pageChangeListener;
    }
}
