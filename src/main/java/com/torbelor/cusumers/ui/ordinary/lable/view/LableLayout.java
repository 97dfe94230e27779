/*
 * Shows one LableModelBeen as a row: a text or number editor for type codes "01" and "03", or a
 * picture grid for any other type. Text edits go straight into the bean's value. For picture rows,
 * setData builds a BindDataAdapter and records it in a map shared by the caller and keyed by row
 * position. Taps on picture items pass through takPicture to an OnResultPicture listener together
 * with this row's position. When an image-picker result arrives, onActivityResult adds the picked
 * files to the bean and refreshes the adapter stored in the map under the same position.
 */
package com.torbelor.cusumers.ui.ordinary.lable.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableModelBeen;
import com.torbelor.cusumers.ui.ordinary.user.adapter.BindDataAdapter;
import com.torbelor.cusumers.ui.ordinary.user.been.BindDataBeen;
import com.torbelor.cusumers.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.Map;

public class LableLayout extends RelativeLayout implements View.OnClickListener, BindDataAdapter.OnResultTackPicTure {
    Context context;
    TextView keyTexst;
    EditText valueEdit;
    LinearLayout pictureLayout;
    LinearLayout contentLayout;
    TextView nameText;
    NoScrollGridView pictureGridView;
    LableModelBeen lableModelBeen;
    OnResultPicture onResultPicture;
    /**
     * Row index set by setData. It is the key into bindDataAdapterMap and the first index passed
     * to OnResultPicture.
     */
    int position;

    public void setPicture(OnResultPicture onResultPicture) {
        this.onResultPicture = onResultPicture;
    }

    /**
     * Owned by the caller and shared across rows. setData adds this row's adapter, and
     * onActivityResult looks it up again by position.
     */
    Map<Integer, BindDataAdapter> bindDataAdapterMap;

    /**
     * possition is the item index inside the grid; it is forwarded together with this layout's own
     * row position.
     */
    @Override
    public void takPicture(View im, int possition) {
        if (onResultPicture != null) {
            onResultPicture.OnResult(im, position, possition);
        }
    }


    public LableLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflates item_model into this layout itself and caches its views. Every constructor calls
     * it, so the views exist before setData runs.
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.item_model, this);
        keyTexst = view.findViewById(R.id.key_text);
        valueEdit = view.findViewById(R.id.value_edit);
        pictureLayout = view.findViewById(R.id.pictrue_layout);
        contentLayout = view.findViewById(R.id.content_layout);
        nameText = view.findViewById(R.id.name_text);
        pictureGridView = view.findViewById(R.id.pictrue_grid_view);


    }

    /**
     * setData must run before any picture callback or activity result, because those rely on
     * lableModelBeen, position and bindDataAdapterMap. labelModelType must be non-null.
     */
    public void setData(LableModelBeen lableModelBeen, int position, Map<Integer, BindDataAdapter> bindDataAdapterMap) {
        this.lableModelBeen = lableModelBeen;
        this.position = position;
        this.bindDataAdapterMap = bindDataAdapterMap;
        if (lableModelBeen.labelModelType.equals("01") || lableModelBeen.labelModelType.equals("03")) {
            pictureLayout.setVisibility(GONE);
            contentLayout.setVisibility(VISIBLE);
            // Caps the typed length at labelModelSize. For example, "20" allows at most 20
            // characters, and a non-numeric size makes Integer.valueOf throw.
            valueEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.valueOf(lableModelBeen.labelModelSize))});
            if (lableModelBeen.labelModelType.equals("01")) {
                valueEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);//多行文本
            } else if (lableModelBeen.labelModelType.equals("03")) {
                valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_MULTI_LINE);//多行数字
            }
            valueEdit.setGravity(Gravity.TOP);
            valueEdit.setSingleLine(false);
            valueEdit.setHorizontallyScrolling(false);
            // Each call to setData adds another watcher to the same EditText.
            valueEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the text without leading or trailing spaces. For example, "  abc "
                    // becomes "abc".
                    lableModelBeen.value = s.toString().trim();
                }
            });
            keyTexst.setText(lableModelBeen.labelModelName);
            valueEdit.setHint("请输入" + lableModelBeen.labelModelName);
        } else {
            pictureLayout.setVisibility(VISIBLE);
            contentLayout.setVisibility(GONE);
            nameText.setText(lableModelBeen.labelModelName);
            // Any type other than "01" or "03" falls here, including unknown codes. The grid's
            // adapter is backed directly by the bean's media list.
            BindDataAdapter mBindDataAdapter;
            mBindDataAdapter = new BindDataAdapter(context);
            mBindDataAdapter.setData(lableModelBeen.bindDataBeenList);
            mBindDataAdapter.setTakPicture(this, position);
            pictureGridView.setAdapter(mBindDataAdapter);
            // Registering the adapter under this position lets onActivityResult find it later. A
            // later setData with the same position replaces the entry.
            bindDataAdapterMap.put(position, mBindDataAdapter);
        }
    }


    @Override
    public void onClick(View v) {

    }


    /**
     * Receives the tapped view, the row position and the item index inside that row's grid.
     */
    public interface OnResultPicture {
        void OnResult(View v, int position, int possition);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only an OK result with request code 1702 is handled; any other result is ignored. On a
        // match, data must be non-null and carry the "selectItems" list.
        if (resultCode == Activity.RESULT_OK && requestCode == 1702) {
            ArrayList<String> images = data.getStringArrayListExtra("selectItems");
            // Each path is inserted at index 0, so the picks appear in reverse order ahead of
            // existing items. For example, picking [a, b] into [x] gives [b, a, x].
            for (int i = 0; i < images.size(); i++) {
                BindDataBeen bindDataBeen = new BindDataBeen();
                bindDataBeen.isUpload = false;
                // MediaFileUtil decides from the path whether the file is a video. Anything not
                // judged a video is marked as an image, and every new entry starts as not
                // uploaded.
                if (MediaFileUtil.isVideoFileType(images.get(i))) {
                    bindDataBeen.isImage = false;
                } else {
                    bindDataBeen.isImage = true;
                }
                bindDataBeen.imageUrl = images.get(i);
                lableModelBeen.bindDataBeenList.add(0, bindDataBeen);
            }
            // Handles only rows whose adapter was stored in setData. Text rows have no entry, so
            // the bean still changes but nothing is refreshed.
            if (bindDataAdapterMap.get(position) != null) {
                bindDataAdapterMap.get(position).setData(lableModelBeen.bindDataBeenList);
                bindDataAdapterMap.get(position).notifyDataSetChanged();
            }

        }
    }


}
