/*
 * Builds the content of one titled tab page, picking the layout by matching the title string. One
 * title fills a non-scrolling list with image rows through ProjectAdapter, and the other fills one
 * with a name and value row through Framdapter. The title comes from the constructor and is
 * written to the saved-state Bundle. When the fragment is recreated through the empty constructor,
 * onCreate reads the title back so onCreateView can switch on it again.
 */
package com.torbelor.cusumers.ui.house.publish.pagefragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.publish.adapter.Framdapter;
import com.torbelor.cusumers.ui.house.publish.adapter.ProjectAdapter;
import com.torbelor.cusumers.ui.house.publish.been.FramBeen;
import com.torbelor.cusumers.ui.house.publish.been.ProjectBeen;
import com.torbelor.cusumers.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint flags fragments with non-default constructors; the title restore in onCreate covers
 * recreation through the empty constructor.
 */
@SuppressLint("ValidFragment")
public class TabFragment extends Fragment {
    View view;
    String mTitle;
    ProjectAdapter projectAdapter;
    List<ProjectBeen> projectBeenList = new ArrayList<>();

    Framdapter framdapter;
    List<FramBeen> framBeenList = new ArrayList<>();

    public TabFragment(String title) {
        this.mTitle = title;
    }

    public TabFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when no title is set yet, so a title passed to the constructor is never
        // overwritten by saved state.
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
        // mTitle must be non-null here, because switching on a null String throws
        // NullPointerException; a title matching neither case returns whatever view held before,
        // which is null on the first call.
        switch (mTitle) {
            case "项目介绍":
                view = inflater.inflate(R.layout.view_project, container, false);
                NoScrollListView project_list_view = view.findViewById(R.id.project_list_view);
                //模拟
                projectBeenList.clear();
                // The list is a field that outlives the view, so the clear above keeps it at
                // exactly three rows each time the view is rebuilt instead of growing by three.
                ProjectBeen projectBeen = new ProjectBeen();
                projectBeen.imageUrl = "https://img.alicdn.com/imgextra/i4/1060980117/O1CN01wpBuzp1CjcwX9p6fQ_!!0-saturn_solar.jpg_220x220.jpg_.webp";
                projectBeenList.add(projectBeen);

                projectBeen = new ProjectBeen();
                projectBeen.imageUrl = "https://img.alicdn.com/imgextra/i4/1060980117/O1CN01wpBuzp1CjcwX9p6fQ_!!0-saturn_solar.jpg_220x220.jpg_.webp";
                projectBeenList.add(projectBeen);

                projectBeen = new ProjectBeen();
                projectBeen.imageUrl = "https://img.alicdn.com/imgextra/i4/1060980117/O1CN01wpBuzp1CjcwX9p6fQ_!!0-saturn_solar.jpg_220x220.jpg_.webp";
                projectBeenList.add(projectBeen);

                // The adapter receives the field list itself, so a later clear of that list also
                // empties what this adapter holds.
                projectAdapter = new ProjectAdapter(getContext());
                projectAdapter.setData(projectBeenList);
                project_list_view.setAdapter(projectAdapter);
                break;
            case "农场信息":
                view = inflater.inflate(R.layout.view_farm, container, false);
                NoScrollListView framlistView = view.findViewById(R.id.fram_list_view);
                // framBeenList also lives across calls, so it is cleared before the row is added.
                framBeenList.clear();
                FramBeen framBeen=new FramBeen();
                framBeen.name=("农场主");
                framBeen.value=("张三");
                framBeenList.add(framBeen);

                framdapter = new Framdapter(getContext());
                framdapter.setData(framBeenList);
                framlistView.setAdapter(framdapter);

                break;
        }
        return view;
    }
}
