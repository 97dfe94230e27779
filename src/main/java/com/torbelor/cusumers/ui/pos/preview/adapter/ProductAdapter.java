/*
 * Builds list rows for ProductionBeen records, each with operator, date and name text above an
 * auto-scrolling banner of that record's files and a button used as a page counter. setData
 * supplies the records, and setScrollView supplies the enclosing ScrollView that every nested
 * ProductBannerAdapter receives; both should be set before the list draws. Each getView binds a
 * fresh ProductBannerAdapter to the row's pager and resets the counter to the first page. It also
 * swaps the row's page listener, so the counter follows only the record now shown.
 */
package com.torbelor.cusumers.ui.pos.preview.adapter;

import android.content.Context;
import android.graphics.PointF;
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
import com.torbelor.cusumers.ui.pos.publish.been.ProductFileDataBeen;
import com.torbelor.cusumers.ui.pos.publish.been.ProductionBeen;
import com.torbelor.cusumers.view.viewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {
    ArrayList<PreviewDataBeen> previewDataBeenList = new ArrayList<>();
    List<ProductionBeen> productionBeenArrayList;
    private Context mContext;
    private LayoutInflater inflater;
    ProductBannerAdapter productBannerAdapter;
    ScrollView scrollView;
    PointF downP = new PointF();
    PointF curP = new PointF();
    ProductBeen productBeen;

    public ProductAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setProductBeen(ProductBeen productBeen) {
        this.productBeen = productBeen;
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setData(ArrayList<ProductionBeen> files) {
        this.productionBeenArrayList = files;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be attached before setData runs.
        return productionBeenArrayList == null ? 0 : productionBeenArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return productionBeenArrayList.get(position);
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A new row inflates the layout and caches its views in a ViewHolder tag; a recycled row
        // takes the cached holder back, including the page listener it last installed.
        if (view == null) {
            view = inflater.inflate(R.layout.item_production_data, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.viewPager = view.findViewById(R.id.view_pager);
            viewHolder.nameText = view.findViewById(R.id.name_text);
            viewHolder.dateText = view.findViewById(R.id.date_text);
            viewHolder.productText = view.findViewById(R.id.product_text);
            viewHolder.numberButton = view.findViewById(R.id.number_button);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final ProductionBeen production = productionBeenArrayList.get(i);
        viewHolder.nameText.setText("操作员：" + production.operator);
        viewHolder.dateText.setText(production.date);
        viewHolder.productText.setText(production.name);
        if (productBeen == null) {
            // A fresh banner adapter on each bind means a recycled pager never shows the previous
            // record's files; the field keeps only the newest one.
            productBannerAdapter = new ProductBannerAdapter(mContext);
            // The cast needs the record's file list to be an ArrayList at runtime.
            productBannerAdapter.setData((ArrayList<ProductFileDataBeen>) production.productFileDataBeenList, viewHolder.viewPager, scrollView);
            viewHolder.viewPager.setAdapter(productBannerAdapter);
            // The counter starts at 1 of the file count, matching the first page the new adapter
            // shows.
            viewHolder.numberButton.setText("1/" + production.productFileDataBeenList.size());
            final ViewHolder finalViewHolder = viewHolder;
            // Removing the old listener first keeps a recycled row from updating its button with
            // the previous record's counts; the banner adapter's own set-style listener is
            // separate and stays in place.
            if (viewHolder.pageListener != null) {
                viewHolder.viewPager.removeOnPageChangeListener(viewHolder.pageListener);
            }
            viewHolder.pageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int id) {
                    setPointStatus(id, finalViewHolder.numberButton, production);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            };
            viewHolder.viewPager.addOnPageChangeListener(viewHolder.pageListener);
            viewHolder.viewPager.startAutoScroll();
        } else {
            // This branch binds the row with the same steps as the one above.
            productBannerAdapter = new ProductBannerAdapter(mContext);
            productBannerAdapter.setData((ArrayList<ProductFileDataBeen>) production.productFileDataBeenList, viewHolder.viewPager, scrollView);
            viewHolder.viewPager.setAdapter(productBannerAdapter);
            viewHolder.numberButton.setText("1/" + production.productFileDataBeenList.size());
            final ViewHolder finalViewHolder = viewHolder;
            if (viewHolder.pageListener != null) {
                viewHolder.viewPager.removeOnPageChangeListener(viewHolder.pageListener);
            }
            viewHolder.pageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int id) {
                    setPointStatus(id, finalViewHolder.numberButton, production);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            };
            viewHolder.viewPager.addOnPageChangeListener(viewHolder.pageListener);
            viewHolder.viewPager.startAutoScroll();
        }

        return view;
    }

    class ViewHolder {
        AutoScrollViewPager viewPager;
        TextView dateText;
        TextView nameText;
        TextView productText;
        Button numberButton;
        /**
         * Listener last added to this row's pager, kept so the next bind can remove it.
         */
        ViewPager.OnPageChangeListener pageListener;

    }

    /**
     * 选择状态
     *
     * @param position
     */
    private void setPointStatus(int position, Button numberButton, ProductionBeen production) {
        // Maps the pager index into the file list and writes a 1-based counter: with 3 files,
        // position 4 gives pos 1 and the text 2/3. The list must be non-empty, since % by zero
        // throws ArithmeticException; the loop sets the text only on the one matching index.
        int pos = position % production.productFileDataBeenList.size();
        for (int i = 0; i < production.productFileDataBeenList.size(); i++) {
            if (pos == i) {
                numberButton.setText(pos + 1 + "/" + production.productFileDataBeenList.size());
            }
        }

    }

}
