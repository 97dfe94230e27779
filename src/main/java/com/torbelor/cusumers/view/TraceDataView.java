/*
 * Builds a vertical list of trace-record rows, one inflated item_trace_data layout per
 * TraceDataBeen. Callers pass the list to setmDatas, which stores it and runs init. init fills
 * each row's time and address, then picks the step icon, image, text colors, card background and
 * title from hfstate and telNo before appending the row. Rows are added without removing earlier
 * ones, so each setmDatas call appends another full set.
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
import com.torbelor.cusumers.view.been.TraceDataBeen;

import java.util.ArrayList;
import java.util.List;

public class TraceDataView extends LinearLayout {
    /**
     * Stored only by the three-argument constructor, which the other two constructors chain to;
     * init uses it for inflation and color lookups.
     */
    private Context mContext;
    private List<TraceDataBeen> mDatas = new ArrayList<>();

    public TraceDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

    }

    public TraceDataView(Context context) {
        this(context, null);

    }

    public TraceDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    //添加子View
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        mDatas = getmDatas();
        for (int i = 0; i < mDatas.size(); i++) {
            // Inflating with attachToRoot false lets the row's layout params resolve against this
            // LinearLayout, while addView below does the single attach.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_trace_data, this, false);
            View lineV = view.findViewById(R.id.line_v);
            ImageView stepImg = (ImageView) view.findViewById(R.id.stepicon_iv);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            TextView userTitle = (TextView) view.findViewById(R.id.user_text);
            TextView userValue = (TextView) view.findViewById(R.id.address_text);
            TextView userTime = (TextView) view.findViewById(R.id.time_text);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linear_layout);
            userTime.setText(mDatas.get(i).tracingTime);
            userValue.setText(mDatas.get(i).tracingAddr);
            // Switching on a null hfstate throws NullPointerException; values other than "1" and
            // "2" leave the row's icon, image, colors and title at the layout defaults.
            switch (mDatas.get(i).hfstate) {
                case "1":
                    stepImg.setImageResource(R.drawable.shape_dot);
                    imageView.setBackgroundResource(R.mipmap.kfq);
                    // Context.getColor(int) needs API level 23 or higher.
                    userTitle.setTextColor(mContext.getColor(R.color.blue_line));
                    userValue.setTextColor(mContext.getColor(R.color.blue_line));
                    linearLayout.setBackgroundResource(R.drawable.shape_bg_radius_trace_blue);
                    // telNo must be non-null here; the 未登录 literal selects the first title prefix,
                    // and telNo is shown in parentheses either way.
                    if (mDatas.get(i).telNo.equals("未登录")) {
                        userTitle.setText("匿名用户开封前感应(" + mDatas.get(i).telNo + ")");
                    } else {
                        userTitle.setText("用户开封前感应(" + mDatas.get(i).telNo + ")");
                    }
                    break;
                case "2":
                    if (mDatas.get(i).telNo.equals("未登录")) {
                        userTitle.setText("匿名用户开封后感应(" + mDatas.get(i).telNo + ")");
                    } else {
                        userTitle.setText("用户开封后感应(" + mDatas.get(i).telNo + ")");
                    }
                    stepImg.setImageResource(R.drawable.shape_re_dot);
                    imageView.setBackgroundResource(R.mipmap.kfh);
                    userTitle.setTextColor(mContext.getColor(R.color.black1));
                    userValue.setTextColor(mContext.getColor(R.color.order_color));
                    linearLayout.setBackgroundResource(R.drawable.shape_bg_radius_trace_grey);

                    break;
                default:
                    break;

            }
            addView(view);
        }
        requestLayout();
        invalidate();
    }

    public List<TraceDataBeen> getmDatas() {
        return mDatas;
    }

    /**
     * A null list makes init throw on size(); the list is kept by reference, not copied.
     */
    public void setmDatas(List<TraceDataBeen> mDatas) {
        this.mDatas = mDatas;
        init();
    }
}
