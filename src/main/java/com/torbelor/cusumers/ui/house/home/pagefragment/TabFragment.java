/*
 * Shows one tab's HouseBeen list and picks its content from the tab title. onSaveInstanceState
 * saves the title and onCreate reads it back. onCreateView inflates the layout and makes the
 * adapter once per fragment instance. For the two recognised titles it fills the adapter with a
 * one-item sample list before attaching it.
 */
package com.torbelor.cusumers.ui.house.home.pagefragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.home.adapter.HouseHomeAdapter;
import com.torbelor.cusumers.ui.house.home.been.HouseBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences lint's check on the title constructor. The title is kept in the saved state so a
 * restored fragment, built through the no-argument constructor, still has it.
 */
@SuppressLint("ValidFragment")
public class TabFragment extends Fragment {
    /**
     * Must be set by the time onCreateView runs, because a switch on a null String throws
     * NullPointerException.
     */
    String mTitle;

    ListView houseHomeListView;

    HouseHomeAdapter houseHomeAdapter;

    public TabFragment(String title) {
        mTitle = title;
    }

    public TabFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mTitle == null check keeps a title passed to the constructor from being overwritten
        // by an older saved value.
        if (savedInstanceState != null && mTitle == null) {
            mTitle = savedInstanceState.getString("mTitle");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mTitle", mTitle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.house_home, container, false);

        houseHomeListView = (ListView) view.findViewById(R.id.house_home_list_view);

        // Reused when the view is rebuilt for the same fragment instance, so only the list data
        // and adapter binding are redone.
        if (houseHomeAdapter == null) {
            houseHomeAdapter = new HouseHomeAdapter(getContext());
        }
        // A title matching neither case leaves the list view with no adapter, so it shows no rows.
        switch (mTitle) {
            case "处理中":// 处理中
                List<HouseBeen> houseBeenList = new ArrayList<>();
                HouseBeen houseBeenOne = new HouseBeen();
                houseBeenOne.name = "安岳柠檬";
                houseBeenOne.state = "安岳柠檬";
                houseBeenOne.describle = "安岳柠檬";
                houseBeenOne.progress = 50;
                houseBeenOne.imageUrl = "";
                houseBeenList.add(houseBeenOne);

                // setData does not notify observers, so the data must be in place before
                // setAdapter makes the list view query getCount.
                houseHomeAdapter.setData(houseBeenList);
                houseHomeListView.setAdapter(houseHomeAdapter);
                break;
            case "已完成":// 已完成

                List<HouseBeen> houseBeenList1 = new ArrayList<>();
                HouseBeen houseBeenOne1 = new HouseBeen();
                houseBeenOne1.name = "安岳柠檬";
                houseBeenOne1.state = "安岳柠檬";
                houseBeenOne1.describle = "安岳柠檬";
                houseBeenOne1.progress = 50;
                houseBeenOne1.imageUrl = "";
                houseBeenList1.add(houseBeenOne1);

                houseHomeAdapter.setData(houseBeenList1);
                houseHomeListView.setAdapter(houseHomeAdapter);
                break;
        }
        return view;
    }
}
