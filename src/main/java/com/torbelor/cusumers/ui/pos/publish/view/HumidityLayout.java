/*
 * Builds the same monitor row as the other monitor layouts by inflating item_monitor into itself
 * and looking up its three text views. Because every constructor calls initView, the views can be
 * used right after construction from code or XML. setData takes a list of humidity records, the
 * LinearLayout that holds the rows and this row's index, and only copies them into fields without
 * writing to any text view.
 */
package com.torbelor.cusumers.ui.pos.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.publish.been.HumodityBeen;

import java.util.List;

public class HumidityLayout extends RelativeLayout implements View.OnClickListener {
    Context context;
    TextView monitorPositionText;
    TextView monitorAddressText;
    TextView monitorProductText;
    int position;
    List<HumodityBeen> humodityBeenList;
    LinearLayout linearLayout;

    public HumidityLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public HumidityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HumidityLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // With this as the root, the inflated children become children of this layout, and the
        // lookups below search them.
        View view = inflate(getContext(), R.layout.item_monitor, this);
        monitorPositionText = view.findViewById(R.id.monitor_position_text);
        monitorAddressText = view.findViewById(R.id.monitor_address_text);
        monitorProductText = view.findViewById(R.id.monitor_product_text);
    }

    public void setData(List<HumodityBeen> humodityBeenList, LinearLayout linearLayout, int position) {
        this.humodityBeenList = humodityBeenList;
        this.linearLayout = linearLayout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
