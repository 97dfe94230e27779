/*
 * Inflates the shared item_monitor row and looks up its three monitor text views; setData only
 * stores the SoilBeen list, the parent LinearLayout and this row's index, and writes nothing to
 * the views.
 */
package com.torbelor.cusumers.ui.pos.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.publish.been.SoilBeen;

import java.util.List;

public class SoilLayout extends RelativeLayout implements View.OnClickListener {
    Context context;
    List<SoilBeen> soilBeenList;
    TextView monitorPositionText,monitorAddressText,monitorProductText;
    int position;
    LinearLayout linearLayout;

    public SoilLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SoilLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SoilLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Runs from every constructor, so the text views exist before any later use; TemperatureLayout
     * inflates the same layout id.
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.item_monitor, this);
        monitorPositionText = (TextView) view.findViewById(R.id.monitor_position_text);
        monitorAddressText = (TextView) view.findViewById(R.id.monitor_address_text);
        monitorProductText = (TextView) view.findViewById(R.id.monitor_product_text);
    }

    /**
     * Keeps the list and the parent by reference, so later changes to either are seen through
     * these fields.
     */
    public void setData(List<SoilBeen> soilBeenList, LinearLayout linearLayout, int position) {
        this.soilBeenList = soilBeenList;
        this.linearLayout = linearLayout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
