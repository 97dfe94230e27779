/*
 * Links to a BaseRuleAdapter and rebuilds all its children from it. It also requires
 * MarginLayoutParams for every child, so subclasses can read margins when they arrange the
 * children.
 */
package com.torbelor.cusumers.view.rule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 由BaseRuleAdapter填充子标签的容器，排版交给子类。
 */
public abstract class BaseRuleGridView extends ViewGroup {

    private BaseRuleAdapter adapter;

    public BaseRuleGridView(Context context) {
        super(context);
    }

    public BaseRuleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseRuleAdapter adapter) {
        this.adapter = adapter;
        // attach lets the adapter's notifyDataChanged call back into fillViews; a null adapter
        // throws here because attach is called on it directly.
        adapter.attach(this);
        fillViews();
    }

    void fillViews() {
        // Each rebuild discards all children and asks the adapter for new views, so any state held
        // by the old views is lost.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Any other params are converted by the copying overload above, so children added with
        // plain LayoutParams still end up with margins.
        return p instanceof MarginLayoutParams;
    }
}
