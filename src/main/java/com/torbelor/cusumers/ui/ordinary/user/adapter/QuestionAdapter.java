/*
 * Shows question-and-answer entries as collapsible rows. The title is always visible with a "Q:"
 * prefix, and tapping the row's content layout toggles the answer text and rotates an arrow image.
 * Expansion is kept only in the answer view's own visibility, so every rebind starts collapsed.
 */
package com.torbelor.cusumers.ui.ordinary.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.user.been.QuestionBeen;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Set by setData; null gives an empty list, and getView indexes it directly.
     */
    List<QuestionBeen> questionBeenList;

    public QuestionAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<QuestionBeen> questionBeenList) {
        this.questionBeenList = questionBeenList;

    }

    @Override
    public int getCount() {
        return questionBeenList == null ? 0 : questionBeenList.size();
    }

    @Override
    public Object getItem(int i) {
        return questionBeenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_question, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.titleText = view.findViewById(R.id.title_text);
            viewHolder.contentText = view.findViewById(R.id.content_text);
            viewHolder.imageView = view.findViewById(R.id.image_view);
            viewHolder.contentLayout = view.findViewById(R.id.content_layout);

            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        QuestionBeen questionBeen = questionBeenList.get(i);
        viewHolder.titleText.setText("Q:"+questionBeen.questionTitle);
        viewHolder.contentText.setText(questionBeen.questionContent);
        // Reset to collapsed on every bind so a recycled view never shows another question's
        // expanded answer. Scrolling a row away and back therefore collapses it.
        viewHolder.contentText.setVisibility(View.GONE);
        viewHolder.imageView.setRotation(0);

        // The listener is replaced on every bind and captures this bind's holder, so a tap always
        // toggles the views currently shown in this row.
        viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the current state from the answer's visibility, since no separate expanded
                // flag is kept.
                if(viewHolder.contentText.getVisibility()==View.GONE) {
                    viewHolder.contentText.setVisibility(View.VISIBLE);
                    // Pivot at the image centre so the arrow turns in place; 90 degrees marks the
                    // expanded state.
                    viewHolder.imageView.setPivotX(viewHolder.imageView.getWidth() / 2);
                    viewHolder.imageView.setPivotY(viewHolder.imageView.getHeight() / 2);
                    viewHolder.imageView.setRotation(90);
                }else {
                    viewHolder.contentText.setVisibility(View.GONE);
                    viewHolder.imageView.setPivotX(viewHolder.imageView.getWidth() / 2);
                    viewHolder.imageView.setPivotY(viewHolder.imageView.getHeight() / 2);
                    // 360 degrees when collapsed looks the same as the 0 set on bind.
                    viewHolder.imageView.setRotation(360);
                }
            }
        });

        return view;
    }

    class ViewHolder {
        TextView titleText;
        TextView contentText;

        ImageView imageView;
        LinearLayout contentLayout;
    }
}
