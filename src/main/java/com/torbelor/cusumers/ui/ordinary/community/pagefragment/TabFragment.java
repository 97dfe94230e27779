/*
 * Builds one community tab page whose content depends on its title. onCreateView inflates a list
 * layout and creates a CommunityAdapter once per fragment instance. For the titles "时间" and "热门"
 * it fills that adapter with two hard-coded ComunityBeen entries and attaches it to the ListView.
 * onSaveInstanceState writes the title out and onCreate reads it back after recreation. A static
 * BroadcastReceiver, one object for every instance, logs the "data" extra of intents whose action
 * is "action_main".
 */
package com.torbelor.cusumers.ui.ordinary.community.pagefragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.community.adapter.CommunityAdapter;
import com.torbelor.cusumers.ui.ordinary.community.been.ComunityBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * The title arrives through this constructor, not through fragment arguments, so the lint check
 * against non-default fragment constructors is silenced. The saved state keeps it for restores.
 */
@SuppressLint("ValidFragment")
public class TabFragment extends Fragment {
    /**
     * Selects which data set onCreateView loads, so it must be non-null by the time the view is
     * created.
     */
    String mTitle;

    public TabFragment(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * Used when the fragment is recreated without the title argument; mTitle then stays null until
     * onCreate restores it from saved state.
     */
    public TabFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps a title already set by the constructor, so saved state only fills
        // in a missing one.
        if (savedInstanceState != null && mTitle == null) {
            mTitle = savedInstanceState.getString("mTitle");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "mTitle" has to match the key read in onCreate, or a recreated fragment comes
        // back without a title.
        outState.putString("mTitle", mTitle);
    }

    ListView CommunityListView;
    CommunityAdapter realAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_community_data, container, false);
        CommunityListView = (ListView) view.findViewById(R.id.comunity_list_view);
        // The adapter outlives the view, so when the view is rebuilt the new ListView gets the
        // same adapter and setData replaces its contents.
        if (realAdapter == null) {
            realAdapter = new CommunityAdapter(getContext());
        }

        // Only the "时间" and "热门" tabs get sample data
        switch (mTitle) {
            case "时间":
                List<ComunityBeen> datas = new ArrayList<>();
                ComunityBeen comunity = new ComunityBeen();
                comunity.iamgeUrl = "";
                comunity.describle = "食品安全更放心！海鲜水产可实现追食品安全更放心！海鲜水产可实现追";
                comunity.browseNumber = "9999";
                comunity.date = "2020-6-55";
                comunity.shareNumber = "10";
                comunity.zan = "Y";
                comunity.zanNumber = "99";
                comunity.state = "0";
                comunity.collection = "Y";
                comunity.collectionNumber = "110";
                datas.add(comunity);

                // Same fields as the first entry except zan and collection are "N" and state is
                // "1", so the list shows both variants.
                comunity = new ComunityBeen();
                comunity.iamgeUrl = "";
                comunity.describle = "食品安全更放心！海鲜水产可实现追食品安全更放心！海鲜水产可实现追";
                comunity.browseNumber = "9999";
                comunity.date = "2020-6-55";
                comunity.shareNumber = "10";
                comunity.zan = "N";
                comunity.collection = "N";
                comunity.collectionNumber = "110";
                comunity.zanNumber = "99";
                comunity.state = "1";
                datas.add(comunity);
                // Data is set before the adapter is attached, so the ListView's first layout
                // already sees both entries.
                realAdapter.setData(datas);
                CommunityListView.setAdapter(realAdapter);
                break;
            case "热门":
                datas = new ArrayList<>();
                comunity = new ComunityBeen();
                comunity.iamgeUrl = "";
                comunity.describle = "食品安全更放心！海鲜水产可实现追食品安全更放心！海鲜水产可实现追";
                comunity.browseNumber = "9999";
                comunity.date = "2020-6-55";
                comunity.shareNumber = "10";
                comunity.zan = "Y";
                comunity.collection = "N";
                comunity.collectionNumber = "110";
                comunity.zanNumber = "99";
                comunity.state = "0";
                datas.add(comunity);

                comunity = new ComunityBeen();
                comunity.iamgeUrl = "";
                comunity.describle = "食品安全更放心！海鲜水产可实现追食品安全更放心！海鲜水产可实现追";
                comunity.browseNumber = "9999";
                comunity.date = "2020-6-55";
                comunity.shareNumber = "10";
                comunity.zan = "N";
                comunity.collection = "N";
                comunity.collectionNumber = "110";
                comunity.zanNumber = "99";
                comunity.state = "1";
                datas.add(comunity);
                realAdapter.setData(datas);
                CommunityListView.setAdapter(realAdapter);
                break;
            // Any other title leaves the ListView without an adapter, so the tab shows an empty
            // list.
            default:
                break;
        }
        return view;
    }

    /**
     * Being static, this receiver is not tied to any fragment instance or view and touches no
     * fragment state.
     */
    public static BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with any other action are ignored.
            if (intent.getAction().equals("action_main")) {
                String data = intent.getStringExtra("data");
                // A missing extra gives null, so the log line reads "nullssss".
                Log.e("data====", data + "ssss");
            }
        }
    };
}
