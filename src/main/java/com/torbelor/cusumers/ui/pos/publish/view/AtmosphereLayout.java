/*
 * Inflates the shared monitor item layout into this RelativeLayout and holds the position, address
 * and product text views found in it. Each of the three constructors runs initView, so the text
 * views exist whether the layout is built in code or from XML. setData keeps the atmosphere record
 * list, the parent LinearLayout and this row's index in fields, and it leaves the displayed text
 * unchanged.
 */
package com.torbelor.cusumers.ui.pos.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.publish.been.AtmosphereBeen;

import java.util.List;

public class AtmosphereLayout extends RelativeLayout implements View.OnClickListener {
    Context context;
    TextView monitorPositionText;
    TextView monitorAddressText;
    TextView monitorProductText;
    int position;
    List<AtmosphereBeen> atmosphereBeenList;
    LinearLayout linearLayout;

    public AtmosphereLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AtmosphereLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AtmosphereLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches item_monitor's children directly to this layout, so
        // the returned view is this layout and findViewById searches the inflated rows.
        View view = inflate(getContext(), R.layout.item_monitor, this);
        monitorPositionText = view.findViewById(R.id.monitor_position_text);
        monitorAddressText = view.findViewById(R.id.monitor_address_text);
        monitorProductText = view.findViewById(R.id.monitor_product_text);
    }

    public void setData(List<AtmosphereBeen> atmosphereBeenList, LinearLayout linearLayout, int position) {
        this.atmosphereBeenList = atmosphereBeenList;
        this.linearLayout = linearLayout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
