/*
 * Builds a vertical step timeline from TraceBeen items, one item_trace row each. setmDatas keeps
 * the list and calls init, which sets each row's description and time, then chooses the step icon
 * from currentState and whether the connecting line shows. Earlier rows are not removed, so
 * repeated calls append.
 */
package com.torbelor.cusumers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.been.TraceBeen;

import java.util.ArrayList;
import java.util.List;

public class TraceView extends LinearLayout {
    private Context mContext;
    private List<TraceBeen> mDatas = new ArrayList<>();

    public TraceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

    }

    public TraceView(Context context) {
        this(context, null);

    }

    public TraceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    //添加子View
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        mDatas=getmDatas();
        for (int i = 0; i < mDatas.size(); i++) {
            // Inflating without attaching lets params come from this layout, and attachment
            // happens once at addView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_trace, this, false);
            TextView descriptionTv = (TextView) view.findViewById(R.id.description_tv);
            TextView timeText = (TextView) view.findViewById(R.id.time_text);
            View lineV=view.findViewById(R.id.line_v);
            ImageView stepImg = (ImageView) view.findViewById(R.id.stepicon_iv);
            descriptionTv.setText(mDatas.get(i).description);
            timeText.setText(mDatas.get(i).time);
            // A "DEFAULT" state hides line_v and uses the re_dot icon; a state matching no case
            // keeps the layout's icon and line, and a null currentState throws.
            switch (mDatas.get(i).currentState) {
                case TraceBeen.STATE_COMPLETED://已完成
                    stepImg.setImageResource(R.drawable.shape_dot);
                    break;
                case TraceBeen.STATE_PROCESSING://进行中
                    stepImg.setImageResource(R.drawable.shape_re_dot);
                    break;
                case "DEFAULT"://未开始
                    lineV.setVisibility(GONE);
                    stepImg.setImageResource(R.drawable.shape_re_dot);
                    break;
                default:
                    break;

            }
            addView(view);
        }
        requestLayout();
        invalidate();
    }

    public List<TraceBeen> getmDatas() {
        return mDatas;
    }

    /**
     * Passing null makes init throw on size(); the list is held by reference.
     */
    public void setmDatas(List<TraceBeen> mDatas) {
        this.mDatas = mDatas;
        init();
    }
}
