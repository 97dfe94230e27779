/*
 * Holds an untyped list and a back reference to the grid it serves. The grid calls attach when it
 * is given the adapter, then builds one child per position from getView and getItem, and
 * notifyDataChanged asks that grid to rebuild. Until the adapter is attached, notifying does
 * nothing.
 */
package com.torbelor.cusumers.view.rule;

import android.view.View;

import com.torbelor.cusumers.ui.ordinary.home.been.SearchHisBeen;

import java.util.List;

/**
 * 标签流的适配器：子类在getView里为每条数据建一个标签，数据变了调用notifyDataChanged重建。
 */
public abstract class BaseRuleAdapter {

    private List data;
    private OnResultData onResultData;
    private BaseRuleGridView gridView;

    public void setData(List data) {
        this.data = data;
    }

    public void setOnResultData(OnResultData onResultData) {
        this.onResultData = onResultData;
    }

    public int getCount() {
        // A null list counts as empty, so a grid can be filled before setData is called.
        return data == null ? 0 : data.size();
    }

    public abstract View getView(BaseRuleGridView parent, int position, Object object);

    public void notifyDataChanged() {
        if (gridView != null) {
            gridView.fillViews();
        }
    }

    void attach(BaseRuleGridView gridView) {
        this.gridView = gridView;
    }

    Object getItem(int position) {
        return data.get(position);
    }

    public interface OnResultData {
        void onresult(SearchHisBeen searchHisBeen);
    }
}
