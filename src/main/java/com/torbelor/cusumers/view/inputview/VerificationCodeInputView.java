/*
 * Builds six bordered boxes in a row and lays a full-size EditText with transparent text over
 * them, so taps and typing go to the EditText while the boxes show its contents. A TextWatcher
 * calls updateBoxes after every change, which copies each character into its box and highlights
 * the box for the next character, then notifies the listener. The length filter keeps the content
 * to at most six characters.
 */
package com.torbelor.cusumers.view.inputview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;

/**
 * 6位验证码输入框：一个透明输入框叠在6个方格上，输满6位时回调onComplete。
 */
public class VerificationCodeInputView extends FrameLayout {

    private static final int COUNT = 6;

    /**
     * One box per position; box i shows character i of the EditText, or nothing.
     */
    private final TextView[] boxes = new TextView[COUNT];
    private EditText editText;
    private OnInputListener onInputListener;

    public VerificationCodeInputView(Context context) {
        super(context);
        initView(context);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout boxLayout = new LinearLayout(context);
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(ContextCompat.getColor(context, R.color.black1));
            // Zero width with weight 1 gives all six boxes equal widths, and -1 is MATCH_PARENT
            // for the height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1);
            if (i > 0) {
                // The 10dp gaps go only between boxes, not before the first one.
                params.leftMargin = (int) (10 * density);
            }
            boxLayout.addView(box, params);
            boxes[i] = box;
        }
        addView(boxLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        editText = new EditText(context);
        editText.setBackground(null);
        // Transparent text, no cursor and no long press hide the EditText itself and its selection
        // menu, leaving the boxes as the only visible input.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // LengthFilter rejects characters past six, so s.length() never exceeds COUNT below.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The boxes update even when no listener is set; only the callbacks are skipped
                // then.
                updateBoxes();
                if (onInputListener != null) {
                    onInputListener.onInput();
                    // onComplete follows onInput on each change that leaves the length at six, so
                    // deleting one of six characters and typing again fires it again.
                    if (s.length() == COUNT) {
                        onInputListener.onComplete(s.toString());
                    }
                }
            }
        });
        // Added after boxLayout so it sits on top in the FrameLayout and receives the touches.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Draws the initial empty state with the first box highlighted.
        updateBoxes();
    }

    /**
     * Shows each typed digit in its box and marks the box the next digit goes to.
     */
    private void updateBoxes() {
        float density = getResources().getDisplayMetrics().density;
        String code = editText.getText().toString();
        // The highlighted box is the next empty one, or the last once all six are filled. For
        // example, 3 typed characters highlight index 3, and 6 typed still highlight index 5.
        int current = Math.min(code.length(), COUNT - 1);
        for (int i = 0; i < COUNT; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(4 * density);
            background.setStroke((int) density, ContextCompat.getColor(getContext(), i == current ? R.color.blue1 : R.color.darkgrey));
            boxes[i].setBackground(background);
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public interface OnInputListener {
        /**
         * 输满全部位数
         */
        void onComplete(String content);

        /**
         * 每次输入或删除
         */
        void onInput();
    }
}
