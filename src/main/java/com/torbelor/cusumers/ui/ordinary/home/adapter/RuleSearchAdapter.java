/*
 * Renders SearchHisBeen entries as TextView items for a BaseRuleGridView and reports the tapped
 * entry through the OnResultData callback. setData and setOnResultData keep their own references
 * for getView and still pass them on to the base class.
 */
package com.torbelor.cusumers.ui.ordinary.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.TraceApplication;
import com.torbelor.cusumers.ui.ordinary.home.been.SearchHisBeen;
import com.torbelor.cusumers.view.rule.BaseRuleAdapter;
import com.torbelor.cusumers.view.rule.BaseRuleGridView;

import java.util.List;

public class RuleSearchAdapter extends BaseRuleAdapter {
    List<SearchHisBeen> seachHisBeenList;
    BaseRuleAdapter.OnResultData onResultData;

    @Override
    public void setData(List data) {
        // The raw list is stored as List<SearchHisBeen>, so every element must be a SearchHisBeen,
        // or getView fails when it reads name.
        this.seachHisBeenList = data;
        super.setData(data);
    }

    @Override
    public void setOnResultData(OnResultData onResultData) {
        this.onResultData = onResultData;
        super.setOnResultData(onResultData);
    }

    @Override
    public View getView(BaseRuleGridView parent, final int position, Object object) {


        // Inflated with the application context; the layout's root must be a TextView for this
        // cast.
        TextView view = (TextView) LayoutInflater.from(TraceApplication.getAppContext()).inflate(R.layout.item_detail_data, parent, false);
        view.setText(seachHisBeenList.get(position).name);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onResultData != null) {
                    onResultData.onresult(seachHisBeenList.get(position));
                }
            }
        });

        return view;
    }

}
