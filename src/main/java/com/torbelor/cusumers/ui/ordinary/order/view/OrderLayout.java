/*
 * A standalone order row view that inflates the same item layout as the list rows and binds one
 * LableBeen through setData. The quantity field drives the count: minus, plus, typing and loss of
 * focus all end in a field value that is parsed into lableBeen.count, and each change calls
 * OnResultEdit so the owner can recompute totals. Unlike the list row, the price text shows the
 * unit price with a currency sign, not a line total. initView runs from each constructor, so the
 * child views exist before setData is called.
 */
package com.torbelor.cusumers.ui.ordinary.order.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableBeen;
import com.torbelor.cusumers.utils.StringFormatUtil;

public class OrderLayout extends RelativeLayout {
    TextView nameText, moneyText;
    EditText numberEdit;
    Button plusButton, reduceButton;
    ImageView lableImage;
    Context mContext;
    /**
     * Item bound by setData; its count is changed in place.
     */
    LableBeen lableBeen;

    OnResultEdit onResultEdit;

    public interface OnResultEdit {
        void OnResultData();
    }

    public void setResultEdit(OnResultEdit onResultEdit) {
        this.onResultEdit = onResultEdit;
    }


    public OrderLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public OrderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public OrderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.item_order, this);
        nameText = (TextView) view.findViewById(R.id.name_text);
        moneyText = (TextView) view.findViewById(R.id.money_text);
        numberEdit = (EditText) view.findViewById(R.id.number_edit);
        reduceButton = (Button) view.findViewById(R.id.reduce_button);
        plusButton = (Button) view.findViewById(R.id.plus_button);
        lableImage = (ImageView) view.findViewById(R.id.head_image);
    }

    /**
     * Must be called before any button or field event, because the listeners read lableBeen. Each
     * call attaches one more text watcher to the field.
     */
    public void setData(final LableBeen lableBeen) {
        this.lableBeen = lableBeen;
        nameText.setText(lableBeen.labelTypeName);

        double price = Double.valueOf(lableBeen.labelTypePrice);
        // For example, price "12.5" shows "￥12.50".
        moneyText.setText("￥" + String.format("%.2f", price));

        numberEdit.setText("" + lableBeen.count);
        // 避免在已销毁的Activity中加载图片
        if (!((Activity) mContext).isDestroyed())
            Glide.with(mContext)
                    .load(lableBeen.labelTypeImg)
                    .into(lableImage);

        //减号
        reduceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus is ignored once the count is 1.
                if (lableBeen.count > 1) {
                    if (StringFormatUtil.isStringEmpty(numberEdit.getText().
                            toString().trim())) {
                        // An empty field is treated as 1 before the arithmetic; writing it runs
                        // the watcher, which also sets the count to 1.
                        numberEdit.setText("1");
                    }
                    String s = numberEdit.getText().toString().trim();
                    lableBeen.count = Integer.valueOf(s);
                    lableBeen.count -= 1;
                    // Writing the field triggers the watcher, which stores the count again and
                    // calls OnResultEdit, so one click notifies the owner twice.
                    numberEdit.setText("" + lableBeen.count);
                    if (onResultEdit != null)
                        onResultEdit.OnResultData();
                }
            }
        });

        //加号
        plusButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (StringFormatUtil.isStringEmpty(numberEdit.getText().
                        toString().trim())) {
                    // Same empty-field rule as minus, so plus on an empty field gives 2.
                    numberEdit.setText("1");
                }
                String s = numberEdit.getText().toString().trim();
                // For example, field "4" becomes count 5 and the field shows "5".
                lableBeen.count = Integer.valueOf(s);
                lableBeen.count += 1;
                numberEdit.setText("" + lableBeen.count);
                if (onResultEdit != null)
                    onResultEdit.OnResultData();
            }
        });

        numberEdit.addTextChangedListener(new TextWatcher() {
            String content;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as 1 but the field is left empty so typing can continue;
                // losing focus or calling setDefalutData fills in the 1 later.
                if (StringFormatUtil.isStringEmpty(s.toString())) {
                    lableBeen.count = 1;
                    if (onResultEdit != null)
                        onResultEdit.OnResultData();
                    return;
                }

                // Non-empty text becomes the count directly.
                lableBeen.count = Integer.valueOf(s.toString());
                double price = Double.valueOf(lableBeen.labelTypePrice);
                int count = lableBeen.count;
                if (onResultEdit != null)
                    onResultEdit.OnResultData();
            }
        });

        numberEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Losing focus with an empty field fills it with 1. Through the watcher this
                // also sets the count to 1.
                if (!b && StringFormatUtil.isStringEmpty(numberEdit.getText().toString().trim())){
                    numberEdit.setText("1");
                }
            }
        });
    }

    /**
     * Lets the owner force a visible 1 into an empty field; the watcher then sets the count to 1.
     */
    public void setDefalutData() {
        if (StringFormatUtil.isStringEmpty(numberEdit.getText().toString())) {
            numberEdit.setText("1");
        }
    }
}
