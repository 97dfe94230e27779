/*
 * Shows an editable key/value form in which each row labels an entry's key and binds an EditText.
 * Text typed into that field is written back into the entry's value. The list given to setData is
 * mutated in place, so the caller reads the edited values from its own list. Each recycled row has
 * one TextWatcher that uses its holder's binding flag and position to serve whichever entry the
 * row currently shows.
 */
package com.torbelor.cusumers.ui.ordinary.lable.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.lable.been.MouIdBeen;

import java.util.List;

public class MouidAdapter extends BaseAdapter {

    List<MouIdBeen> mouIdBeenList;
    private Context mContext;
    private LayoutInflater inflater;


    public MouidAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<MouIdBeen> mouIdBeenList) {
        this.mouIdBeenList = mouIdBeenList;
    }

    @Override
    public int getCount() {
        return mouIdBeenList == null ? 0 : mouIdBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return mouIdBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mouid, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.keyTexst = (TextView) convertView.findViewById(R.id.key_text);
            viewHolder.valueEdit = (EditText) convertView.findViewById(R.id.value_edit);
            // Records the layout's own input type so rows whose type code is not recognised can be
            // reset after the view was reused for a text or number entry.
            viewHolder.defaultInputType = viewHolder.valueEdit.getInputType();
            final ViewHolder finalHolder = viewHolder;
            // The watcher is added once per inflated view rather than on each bind, so recycled
            // rows never collect duplicate watchers.
            viewHolder.valueEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // getView's own setText also fires this callback; the guard keeps binding from
                    // writing the shown text back into the entry, for example trimming it.
                    if (finalHolder.binding) {
                        return;
                    }
                    // Targets the entry at the holder's current position, which getView refreshes
                    // on each bind. The text is trimmed, so typing "  12 " stores "12".
                    mouIdBeenList.get(finalHolder.position).value = finalHolder.valueEdit.getText().toString().trim();
                }
            });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set before any view change and cleared only after setText, so every change made while
        // binding is ignored by the watcher.
        viewHolder.binding = true;
        viewHolder.position = position;
        MouIdBeen mouIdBeen = mouIdBeenList.get(position);
        // size is parsed as an integer, and a non-numeric string throws. setMaxEms caps the
        // field's width in ems rather than the number of characters.
        viewHolder.valueEdit.setMaxEms(Integer.valueOf(mouIdBeen.size));
        // Type "01" gives multi-line text input, "03" gives number input, and any other code
        // restores the default from inflation. A null type throws NullPointerException.
        if (mouIdBeen.type.equals("01")) { //类型 ：字符
            viewHolder.valueEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        } else if (mouIdBeen.type.equals("03")) { //类型 ：数字
            viewHolder.valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        } else {
            viewHolder.valueEdit.setInputType(viewHolder.defaultInputType);
        }

        // Applied after setInputType on every bind, so the field stays multi-line and top-aligned
        // whichever input type was just set.
        viewHolder.valueEdit.setGravity(Gravity.TOP);
        viewHolder.valueEdit.setSingleLine(false);
        viewHolder.valueEdit.setHorizontallyScrolling(false);
        viewHolder.keyTexst.setText(mouIdBeen.key);
        // The hint is the fixed prefix 请输入 ("please enter") followed by the key.
        viewHolder.valueEdit.setHint("请输入" + mouIdBeen.key);
        viewHolder.valueEdit.setText(mouIdBeen.value);
        viewHolder.binding = false;
        return convertView;
    }

    class ViewHolder {
        TextView keyTexst;
        EditText valueEdit;
        int defaultInputType;
        int position;
        boolean binding;
    }
}
