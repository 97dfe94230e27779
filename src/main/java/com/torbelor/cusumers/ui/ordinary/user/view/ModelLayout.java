/*
 * Binds one LableModelBeen entry from a shared list into a row that shows either a text or number
 * input or a picture grid, chosen by the entry's labelModelType. In input mode a TextWatcher
 * writes the trimmed text back into the list entry at the bound position, so the caller's list
 * collects the edits. In picture mode a BindDataAdapter fills the grid, and its picture callback
 * is passed on to the listener given to setTakPicture. setData must run before setNotify, which
 * refreshes the grid from the same entry.
 */
package com.torbelor.cusumers.ui.ordinary.user.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableModelBeen;
import com.torbelor.cusumers.ui.ordinary.user.adapter.BindDataAdapter;
import com.torbelor.cusumers.view.NoScrollGridView;

import java.util.ArrayList;

public class ModelLayout extends RelativeLayout implements BindDataAdapter.OnResultTackPicTure {
    TextView keyTexst;
    EditText valueEdit;
    LinearLayout pictureLayout;
    LinearLayout contentLayout;
    TextView nameText;
    BindDataAdapter bindDataAdapter;
    NoScrollGridView pictureGridView;
    /**
     * After setData this is the caller's own list, not a copy, so the watcher's writes land in the
     * caller's elements.
     */
    ArrayList<LableModelBeen> lableModelBeenList = new ArrayList<>();
    int position;
    Context mContext;
    OnResultTackPicTure onResultTackPicTure;
    /**
     * Kept so the watcher from an earlier setData call can be removed before a new one is added.
     */
    private TextWatcher valueWatcher;
    public ModelLayout(Context context) {
        super(context);
        this.mContext=context;
        initView();
    }

    public ModelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        initView();
    }

    public ModelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.item_model, this);
        keyTexst=(TextView)view.findViewById(R.id.key_text);
        valueEdit=(EditText)view.findViewById(R.id.value_edit);
        pictureLayout=(LinearLayout)view.findViewById(R.id.pictrue_layout);
        contentLayout=(LinearLayout)view.findViewById(R.id.content_layout);
        nameText=(TextView)view.findViewById(R.id.name_text);
        pictureGridView=(NoScrollGridView)view.findViewById(R.id.pictrue_grid_view);
    }

    public void setData(final ArrayList<LableModelBeen> lableModelBeenList,int position){
        this.lableModelBeenList=lableModelBeenList;
        this.position=position;
        LableModelBeen lableModelBeen=lableModelBeenList.get(position);
        if(lableModelBeen.labelModelType.equals("01")||lableModelBeen.labelModelType.equals("03")){
            pictureLayout.setVisibility(GONE);
            contentLayout.setVisibility(VISIBLE);
            // Integer.valueOf throws NumberFormatException unless labelModelSize is a decimal
            // integer; for example "20" limits input to 20 characters.
            valueEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(Integer.valueOf(lableModelBeen.labelModelSize)) });
            if(lableModelBeen.labelModelType.equals("01")){
                valueEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            }
            else if(lableModelBeen.labelModelType.equals("03")){
                valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // This replaces the whole filter array set above, so type "03" fields allow 5
                // characters whatever labelModelSize says.
                valueEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
            }
            valueEdit.setGravity(Gravity.TOP);
            valueEdit.setSingleLine(false);
            valueEdit.setHorizontallyScrolling(false);
            // Without this removal, a view bound again to another position would keep the old
            // watcher, which would also write this text into the previously bound entry.
            if(valueWatcher!=null){
                valueEdit.removeTextChangedListener(valueWatcher);
            }
            valueWatcher=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the trimmed text in the entry at the captured list and position, so "
                    // 12 " is saved as "12".
                    lableModelBeenList.get(position).value=valueEdit.getText().toString().trim();
                }
            };
            valueEdit.addTextChangedListener(valueWatcher);
            keyTexst.setText(lableModelBeen.labelModelName);
            valueEdit.setHint("请输入"+lableModelBeen.labelModelName);
        }
        else{
            pictureLayout.setVisibility(VISIBLE);
            contentLayout.setVisibility(GONE);
            nameText.setText(lableModelBeen.labelModelName);
            // Each picture-mode bind makes a new adapter; setNotify works on the latest one.
            bindDataAdapter=new BindDataAdapter(mContext);
            bindDataAdapter.setData(lableModelBeen.bindDataBeenList);
            bindDataAdapter.setTakPicture(this,position);
            pictureGridView.setAdapter(bindDataAdapter);
        }

    }

    /**
     * Reloads the grid from the bound entry's bindDataBeenList and does nothing if no picture-mode
     * bind has created an adapter. Called before setData, get(0) on the initially empty list
     * throws IndexOutOfBoundsException.
     */
    public void setNotify(){
        LableModelBeen lableModelBeen=lableModelBeenList.get(position);
        if(bindDataAdapter!=null) {
            bindDataAdapter.setData(lableModelBeen.bindDataBeenList);
            bindDataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void takPicture(View v, int position) {
        // Dropped silently when no listener has been set.
        if(onResultTackPicTure!=null){
            onResultTackPicTure.takPicture(v,position);
        }
    }

    /**
     * 返回归来数据
     */
    public interface OnResultTackPicTure {
        public void takPicture(View v, int position);
    }

    public void setTakPicture(OnResultTackPicTure onResultTackPicTure){
        this.onResultTackPicTure=onResultTackPicTure;
    }

    /**
     * Limits the number of digits allowed after the decimal point.
     */
    public class PointLengthFilter implements InputFilter{

        /**
         * Maximum digits allowed after the point; the constructor always overwrites this default.
         */
        private int mPointLength=3;

        public PointLengthFilter(int length){
            mPointLength = length;
        }

        public void setPointLength(int length){
            mPointLength = length;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Input with no point is rejected once the enclosing view's valueEdit already holds
            // more than 5 characters, so each instance is tied to one ModelLayout.
            if(!source.toString().contains(".")){
                if(valueEdit.getText().toString().length() > 5){
                    return "";
                }
            }
            // An empty source is a deletion; returning null keeps it unchanged.
            if(("").equals(source.toString())){
                return null;
            }
            String dValue = dest.toString();
            if(TextUtils.isEmpty(dValue)){
                return source;
            }
            // Example with mPointLength 2 and dest "12.34": diff is 2+1-2=1. Typing at the end
            // gives dend 5, so dotValue is 5-2=3 and the input is rejected. Typing before the
            // point gives dotValue at most 0, so it is kept. With "12.3", diff is 0 and one more
            // digit is allowed.
            String[] splitArray = dValue.split("\\.");
            if(splitArray.length > 1){
                int dotValue = dend - dValue.indexOf(".");
                int diff = splitArray[1].length() + 1 - mPointLength;
                if(dotValue > 0  && diff > 0){
                    return "";
                }
            }
            return source;
        }
    }
}
