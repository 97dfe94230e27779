/*
 * Renders an editable form of label modules. Types "01" and "03" show a labelled multi-line text
 * or number field capped at labelModelSize characters, and every other type shows a picture grid
 * backed by a BindDataAdapter. Typed text is written into the value of the row being edited,
 * tracked in selectedEditTextPosition. Touch and focus both record that row from the EditText's
 * tag. Gaining focus attaches the single shared TextWatcher and losing focus detaches it. Picture
 * requests from any grid are forwarded to the listener set with setTakPicture.
 */
package com.torbelor.cusumers.ui.ordinary.lable.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableModelBeen;
import com.torbelor.cusumers.ui.ordinary.user.adapter.BindDataAdapter;
import com.torbelor.cusumers.view.NoScrollGridView;

import java.util.List;

public class LableModelAdapter extends BaseAdapter implements BindDataAdapter.OnResultTackPicTure, View.OnTouchListener, View.OnFocusChangeListener {

    private Context mContext;
    private LayoutInflater inflater;
    List<LableModelBeen> modelBeenList;
    /**
     * -1 means no field has been touched or focused yet.
     */
    private int selectedEditTextPosition = -1;

    OnResultTackPicTure onResultTackPicTure;



    public interface OnResultTackPicTure {

        void takPicture(View view, int postion);
    }

    public void setTakPicture(OnResultTackPicTure onResultTackPicTure) {
        this.onResultTackPicTure = onResultTackPicTure;
    }

    /**
     * Passes grid calls up unchanged. The call is dropped when no listener has been set.
     */
    @Override
    public void takPicture(View view, int postion) {
        if (onResultTackPicTure != null) {
            onResultTackPicTure.takPicture(view, postion);
        }
    }

    public LableModelAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }


    public void setData(List<LableModelBeen> modelBeenList) {
        this.modelBeenList = modelBeenList;
    }

    @Override
    public int getCount() {
        // A null list before setData counts as zero rows.
        return modelBeenList == null ? 0 : modelBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_model, parent, false);
            holder = new ViewHolder();
            holder.keyTexst = convertView.findViewById(R.id.key_text);
            holder.valueEdit = convertView.findViewById(R.id.value_edit);
            holder.pictureLayout = convertView.findViewById(R.id.pictrue_layout);
            holder.contentLayout = convertView.findViewById(R.id.content_layout);
            holder.nameText = convertView.findViewById(R.id.name_text);
            holder.pictureGridView = convertView.findViewById(R.id.pictrue_grid_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LableModelBeen lableModelBeen = modelBeenList.get(position);

        // Text and number modules share the content layout and differ only in input type. Any
        // other type falls to the picture branch.
        if (lableModelBeen.labelModelType.equals("01") || lableModelBeen.labelModelType.equals("03")) {
            holder.pictureLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);
            // labelModelSize must parse as an integer. A value of "20" limits the field to 20
            // characters.
            holder.valueEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.valueOf(lableModelBeen.labelModelSize))});
            if(lableModelBeen.labelModelType.equals("01")) {
                    holder.valueEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            }else if(lableModelBeen.labelModelType.equals("03")) {
                holder.valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            }
            holder.valueEdit.setGravity(Gravity.TOP);
            holder.valueEdit.setSingleLine(false);
            holder.valueEdit.setHorizontallyScrolling(false);
            holder.valueEdit.setOnTouchListener(this);
            holder.valueEdit.setOnFocusChangeListener(this);
            // The tag carries the row index, so onTouch, onFocusChange and the watcher can find
            // the right bean even after the view is recycled.
            holder.valueEdit.setTag(position);
            // Rebuilding rows would otherwise drop the cursor, so focus is restored only on the
            // field last touched or focused.
            if (selectedEditTextPosition != -1 && position == selectedEditTextPosition) {
                holder.valueEdit.requestFocus();//获取焦点 光标出现
            } else {
                holder.valueEdit.clearFocus();
            }
            holder.keyTexst.setText(lableModelBeen.labelModelName);
            // The text shown comes from the bean, so anything typed earlier survives scrolling and
            // recycling.
            holder.valueEdit.setText(lableModelBeen.value);
            holder.valueEdit.setHint("请输入" + lableModelBeen.labelModelName);
        } else {
            holder.pictureLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
            holder.nameText.setText(lableModelBeen.labelModelName);
            // A new grid adapter is built on each bind so a recycled row shows this module's
            // images. The grid reports back through this adapter together with the position given
            // here.
            BindDataAdapter bindDataAdapter = new BindDataAdapter(mContext);
            bindDataAdapter.setData(lableModelBeen.bindDataBeenList);
            bindDataAdapter.setTakPicture(this, position);
            holder.pictureGridView.setAdapter(bindDataAdapter);
        }


        return convertView;
    }

    /**
     * Records the row on finger-up, before focus moves. Returning false lets the EditText still
     * handle the touch, so it can take focus and open the keyboard.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            selectedEditTextPosition = (int)((EditText) view).getTag();
        }
        return false;
    }

    //监听
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Writes the whole current text into the selected row's bean; typing "12" into row 3
            // sets item 3's value to "12".
            LableModelBeen lableModelBeen = (LableModelBeen) getItem(selectedEditTextPosition);
            lableModelBeen.value = s.toString();
        }
    };

    //当EditView获取焦点时添加 输入监听
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        EditText editText = (EditText) view;
        // Gaining focus updates the selected row before attaching the watcher, so afterTextChanged
        // writes to that row.
        if (hasFocus) {
            selectedEditTextPosition = (int) editText.getTag();
            editText.addTextChangedListener(watcher);
        } else {
            // The watcher is shared across fields. Detaching it on blur stops another field's
            // edits from overwriting the selected row.
            editText.removeTextChangedListener(watcher);
        }
    }


    class ViewHolder {
        TextView keyTexst;
        EditText valueEdit;
        LinearLayout pictureLayout;
        LinearLayout contentLayout;
        TextView nameText;
        NoScrollGridView pictureGridView;

    }


}
