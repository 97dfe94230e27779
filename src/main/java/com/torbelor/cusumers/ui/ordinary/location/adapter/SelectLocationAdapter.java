/*
 * Builds one scrolling list for picking a location. It holds a current-location row, a history
 * grid and a hot grid, then locations grouped under letter headers taken from their pinyin
 * initial, and last a fixed group for Hong Kong, Macau and Taiwan names. setData runs
 * handleContact, which fills mList. View types, binding and getScrollPosition all read mList, so
 * setCity, setHistory and setHot should be called before rows are bound. Taps on a location row or
 * on either nested grid all go to the one OnResultLocation listener.
 */
package com.torbelor.cusumers.ui.ordinary.location.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.location.been.LocationBeen;
import com.torbelor.cusumers.ui.ordinary.location.comparator.Compare;
import com.torbelor.cusumers.utils.PingYingUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SelectLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Flattened rows in display order, with headers and locations together; each row's mType picks
     * the holder that draws it.
     */
    List<LocationBeen> mList = new ArrayList<>();
    /**
     * Rows whose names are in the fixed Hong Kong, Macau and Taiwan list; they are kept out of the
     * sort and appended after the sorted rows.
     */
    List<LocationBeen> mTempList = new ArrayList<>();
    List<LocationBeen> locationBeenList;
    String city;
    List<LocationBeen> historyList;
    List<LocationBeen> hotLocationList;
    OnResultLocation onResultLocation;
    /**
     * Letters that already have a header, so each letter, or "#", gets exactly one header however
     * many locations share it.
     */
    private List<String> characterList;

    public SelectLocationAdapter(Context c) {
        mContext = c;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setCity(String city){
        this.city = city;
    }

    public void setHistory(List<LocationBeen> history){
        this.historyList = history;
    }

    public void setHot(List<LocationBeen> hot){
        this.hotLocationList = hot;
    }

    public void setOnResultLocation(OnResultLocation onResultLocation){
        this.onResultLocation = onResultLocation;
    }

    public void setData(List<LocationBeen> data) {
        // Both lists are cleared first, so calling setData again rebuilds the rows instead of
        // appending to them.
        mList.clear();
        mTempList.clear();
        this.locationBeenList = data;
        // handleContact writes mName and mType into the caller's LocationBeen objects, so the list
        // passed in is changed in place.
        handleContact();
    }

    public List<LocationBeen> getList() {
        return mList;
    }

    private void handleContact() {
        characterList = new ArrayList<>();
        for (int i = 0; i < locationBeenList.size(); i++) {
            // mName holds the full pinyin only long enough to take its first character; below it
            // is overwritten with that single letter.
            String pingYin = PingYingUtil.getPingYin(locationBeenList.get(i).areaName);
            locationBeenList.get(i).mName = pingYin;

            String temp = (locationBeenList.get(i).mName).charAt(0)
                    + "";
            temp = temp.toUpperCase(Locale.ENGLISH);

            // This one area name is always placed under C, whatever first letter the pinyin lookup
            // gave.
            if (locationBeenList.get(i).areaName.equals("重庆市")){
                temp = "C";
            }

            // For a one-character string, hashCode equals the character code, so this is a range
            // check. "A" is 65 and "Z" is 90, so an upper-cased "B" (66) gets its own header,
            // while a digit such as "3" (51) falls to "#".
            if (!characterList.contains(temp)) {
                // A-Z 之外的首字母统一归入 #
                if (temp.hashCode() >= "A".hashCode()
                        && temp.hashCode() <= "Z".hashCode()) {
                    characterList.add(temp);
                    LocationBeen locationBeen = new LocationBeen();
                    locationBeen.mName = temp;
                    locationBeen.mType = ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal();
                    mList.add(locationBeen);

                } else {
                    // Every initial outside A to Z shares one "#" header, created the first time
                    // such an initial appears.
                    if (!characterList.contains("#")) {
                        characterList.add("#");
                        LocationBeen locationBeen = new LocationBeen();
                        locationBeen.mName = "#";
                        locationBeen.mType = ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal();
                        mList.add(locationBeen);

                    }


                }
            }

            // Headers are created above for every name, including names in the fixed group below.
            // A letter can therefore get a header even if all of its locations end up in
            // mTempList.
            String cityName = locationBeenList.get(i).areaName;
            // 判断是否是 香港 台湾 澳门
            if (cityName.equals("中国香港") || cityName.equals("中国澳门") || cityName.equals("台北市")
                    || cityName.equals("垦丁市") || cityName.equals("澎湖市") || cityName.equals("苗栗市")
                    || cityName.equals("彰化市") || cityName.equals("新竹市") || cityName.equals("台东市")
                    || cityName.equals("基隆市") || cityName.equals("宜兰市") || cityName.equals("嘉义市")
                    || cityName.equals("台南市") || cityName.equals("桃园市") || cityName.equals("台中市")
                    || cityName.equals("花莲市") || cityName.equals("新北市") || cityName.equals("高雄市")
                    || cityName.equals("南投市") || cityName.equals("恒春市")) {
                LocationBeen locationBeen = locationBeenList.get(i);
                locationBeen.mType = ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal();
                // Each location row's mName becomes its letter, the same value as its header, and
                // getScrollPosition searches for that value.
                locationBeen.mName = temp;
                mTempList.add(locationBeen);
            } else {
                LocationBeen locationBeen = locationBeenList.get(i);
                locationBeen.mType = ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal();
                locationBeen.mName = temp;
                mList.add(locationBeen);
            }
        }

        // Only mList is sorted. The fixed-group rows are added afterwards, so they keep their
        // input order.
        Collections.sort(mList, new Compare());

        LocationBeen locationBeen = new LocationBeen();
        locationBeen.mType = ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal();
        locationBeen.mName = "港澳台";
        // This group header is added even when no fixed-group name was present, which leaves an
        // empty section at the end.
        mList.add(locationBeen);

        mList.addAll(mTempList);

        LocationBeen currentTitle = new LocationBeen();
        currentTitle.mType = ITEM_TYPE.ITEM_TYPE_CURRENT.ordinal();
        currentTitle.mName = "当前";
        // The three top rows are inserted at indexes 0, 1 and 2 after sorting, so the sort never
        // moves them.
        mList.add(0,currentTitle);

        LocationBeen locationBeen1 = new LocationBeen();
        locationBeen1.mType = ITEM_TYPE.ITEM_TYPE_HISTORY.ordinal();
        locationBeen1.mName = "历史";
        mList.add(1,locationBeen1);

        LocationBeen locationBeen2 = new LocationBeen();
        locationBeen2.mType = ITEM_TYPE.ITEM_TYPE_HOT.ordinal();
        locationBeen2.mName = "热门";
        mList.add(2,locationBeen2);
    }

    /**
     * getItemViewType returns the ordinal stored in mType, and onCreateViewHolder compares the
     * view type against these same ordinals.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_CONTACT,
        ITEM_TYPE_CURRENT,
        ITEM_TYPE_HISTORY,
        ITEM_TYPE_HOT
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()) {
            return new CharacterHolder(mLayoutInflater.inflate(R.layout.item_location_title, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal()) {
            return new LocationHolder(mLayoutInflater.inflate(R.layout.item_location, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_CURRENT.ordinal()) {
            return new LocationCurrentHolder(mLayoutInflater.inflate(R.layout.item_location_current, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_HISTORY.ordinal()) {
            return new LocationHistoryHolder(mLayoutInflater.inflate(R.layout.item_location_history, parent, false));
        } else {
            // After the checks above, only ITEM_TYPE_HOT remains, and it gets the hot grid holder.
            return new LocationHotHolder(mLayoutInflater.inflate(R.layout.item_location_hot, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CharacterHolder) {
            ((CharacterHolder) holder).titleText.setText(mList.get(position).mName);
        } else if (holder instanceof LocationHolder) {
            ((LocationHolder) holder).mTextView.setText(mList.get(position).areaName);
            ((LocationHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onResultLocation != null){
                        // Uses the position captured at bind time, so the callback receives the
                        // row that was bound here.
                        onResultLocation.onResult(mList.get(position));
                    }
                }
            });
        } else if (holder instanceof LocationCurrentHolder) {

            // An empty city hides the button. A city longer than four characters is cut to four
            // plus "...", as in the grid adapters.
            if (StringFormatUtil.isStringEmpty(city)) {
                ((LocationCurrentHolder) holder).currentButton.setVisibility(View.GONE);
            } else {
                ((LocationCurrentHolder) holder).currentButton.setVisibility(View.VISIBLE);
                if (city.length() > 4) {
                    String cityName = city.substring(0, 4);
                    ((LocationCurrentHolder) holder).currentButton.setText(cityName + "...");
                } else {
                    ((LocationCurrentHolder) holder).currentButton.setText(city);
                }
            }
        } else if (holder instanceof LocationHistoryHolder) {
            // A new grid adapter is built on each bind, so a changed history or hot list shows
            // once the row is rebound. The same listener is passed down, so grid taps reach
            // onResultLocation.
            HistoryLocationAdapter mAdapter = new HistoryLocationAdapter(mContext);
            mAdapter.setData(historyList);
            mAdapter.setInterFace(onResultLocation);
            ((LocationHistoryHolder) holder).historyGridView.setAdapter(mAdapter);
        } else if (holder instanceof LocationHotHolder) {
            HotLocationAdapter mAdapter = new HotLocationAdapter(mContext);
            mAdapter.setData(hotLocationList);
            mAdapter.setInterFace(onResultLocation);
            ((LocationHotHolder) holder).hotGridView.setAdapter(mAdapter);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // handleContact sets mType on every row it adds, so this is always one of the ITEM_TYPE
        // ordinals.
        int type = mList.get(position).mType;
        return type;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class CharacterHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        CharacterHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.location_title_text);
        }
    }

    public class LocationHolder extends RecyclerView.ViewHolder {

        TextView mTextView;
        LinearLayout itemLayout;

        LocationHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.location_text);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
        }
    }

    public class LocationCurrentHolder extends RecyclerView.ViewHolder {

        Button currentButton;

        LocationCurrentHolder(View itemView) {
            super(itemView);
            currentButton = (Button) itemView.findViewById(R.id.current_button);
        }
    }

    public class LocationHistoryHolder extends RecyclerView.ViewHolder {

        GridView historyGridView;

        LocationHistoryHolder(View itemView) {
            super(itemView);
            historyGridView = (GridView) itemView.findViewById(R.id.history_grid_view);
        }
    }

    public class LocationHotHolder extends RecyclerView.ViewHolder {

        GridView hotGridView;

        LocationHotHolder(View itemView) {
            super(itemView);
            hotGridView = (GridView) itemView.findViewById(R.id.hot_grid_view);
        }
    }

    /**
     * Returns the first index whose mName equals tag, or -1. Headers and location rows both hold
     * their letter in mName, so the match is whichever of them comes first in mList. "当前", "历史"
     * and "热门" give 0, 1 and 2.
     */
    public int getScrollPosition(String tag) {
        int position = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).mName.equals(tag)) {
                position = i;
                return position;
            }
        }
        return position;
    }

    public interface OnResultLocation {
        void onResult(LocationBeen locationBeen);
    }

}
