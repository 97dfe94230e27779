/*
 * Shows one equipment record as a row built from item_monitor. The constructors inflate the row
 * and keep its three text views. setData then copies the record's name, area and description into
 * the position, address and product views and keeps the record in a field.
 */
package com.torbelor.cusumers.ui.pos.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.home.been.EuipmentBeen;

public class MonitorLayout extends RelativeLayout implements View.OnClickListener {
    Context context;
    TextView monitorPositionText;
    TextView monitorAddressText;
    TextView monitorProductText;
    EuipmentBeen euipmentBeen;

    public MonitorLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MonitorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MonitorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Runs from every constructor, so setData can write to the text views at any time after
     * construction.
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.item_monitor, this);
        monitorPositionText = view.findViewById(R.id.monitor_position_text);
        monitorAddressText = view.findViewById(R.id.monitor_address_text);
        monitorProductText = view.findViewById(R.id.monitor_product_text);
    }

    /**
     * The record must not be null, because its fields are read at once, and each call overwrites
     * the text left by the previous one.
     */
    public void setData(EuipmentBeen euipmentBeen, int position) {
        this.euipmentBeen = euipmentBeen;
        monitorPositionText.setText(euipmentBeen.equipmentName);
        monitorAddressText.setText(euipmentBeen.equipmenArea);
        monitorProductText.setText(euipmentBeen.equipmentDesc);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
