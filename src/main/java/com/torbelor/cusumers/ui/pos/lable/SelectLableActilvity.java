/*
 * Screen where the user builds a list of label rows and then moves on to LableOrderActivity. Every
 * SelectLableLayout row gets the same map plus its own index, starting at 0 in onCreate and
 * growing by one with each add click. The next button gathers the map's values and refuses to
 * continue when there are none. Otherwise it resets each row and passes the gathered list on as an
 * intent extra.
 */
package com.torbelor.cusumers.ui.pos.lable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableBeen;
import com.torbelor.cusumers.ui.pos.lable.view.SelectLableLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectLableActilvity extends BaseLoginTitleActivity {


    @InjectView(R.id.linear_layout)
    LinearLayout linearLayout;
    @InjectView(R.id.add_text)
    TextView addText;
    @InjectView(R.id.next_button)
    Button nextButton;

    ArrayList<LableBeen> lableBeenList = new ArrayList<>();
    /**
     * The same instance goes to every row, so whatever the rows store here is what the next button
     * collects.
     */
    Map<Integer,LableBeen> map = new HashMap<>();
    /**
     * Index of the newest row: the first row gets 0, so after two add clicks the rows hold 0, 1
     * and 2.
     */
    int position = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lable);
        ButterKnife.inject(this);
        setData();
    }

    private void setData(){
        SelectLableLayout selectLableLayout = new SelectLableLayout(this);
        selectLableLayout.setData(map,position);
        linearLayout.addView(selectLableLayout);
    }

    @Override
    public void onClickLeft() {
        this.finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        setTitleMiddle("选择标签");
        setDefaultBack();
        setTitleRight("");
    }


    @OnClick({R.id.add_text, R.id.next_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_text:
                position++;
                SelectLableLayout selectLableLayout = new SelectLableLayout(this);
                selectLableLayout.setData(map,position);
                linearLayout.addView(selectLableLayout);

                break;
            case R.id.next_button:
                lableBeenList.clear();
                // The order follows HashMap iteration, which is not tied to row order or insertion
                // order.
                for (Map.Entry<Integer, LableBeen> entry : map.entrySet()) {
                    LableBeen value = entry.getValue();
                    lableBeenList.add(value );
                }

                // Returns before the rows are reset, so the user's choices stay on screen.
                if (lableBeenList.size()==0){
                    showMessage("请选择标签");
                    return;
                }

                // Every child is cast to SelectLableLayout, so the container must hold only those
                // rows.
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    SelectLableLayout  layout = (SelectLableLayout)linearLayout.getChildAt(i);
                    layout.setDefalutData();
                }

                Intent intent = new Intent(this,LableOrderActivity.class);
                intent.putExtra("lableBeenList",lableBeenList);
                startActivity(intent);
                break;
        }
    }
}
