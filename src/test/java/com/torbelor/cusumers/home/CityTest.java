/*
 * Walks the city picker from the home screen's location label: the picker opens on its hot-city
 * list, letters typed into search narrow the cities, a tapped city goes back to home and shows on
 * its label, and reopening the picker shows that city as current and in history, where one tap
 * closes the picker with the same choice.
 */
package com.torbelor.cusumers.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbelor.cusumers.AppTest;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.location.SelectLocationActivity;
import com.torbelor.cusumers.ui.ordinary.location.been.LocationBeen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HOME-CITY: 首页 → location label → a city found by its pinyin, then picked again from the history. */
@RunWith(RobolectricTestRunner.class)
public class CityTest extends AppTest {

    /**
     * Used by both trips to the picker; it returns only once "热门城市" is on screen, not right after
     * the activity is built.
     */
    private static SelectLocationActivity openPicker(HomeFragmentActivity home) {
        tap(home.findViewById(R.id.location_layout));
        SelectLocationActivity picker = next(home, SelectLocationActivity.class);
        idleUntil(() -> screenTexts().contains("热门城市"));
        return picker;
    }

    @Test
    public void pickedCityIsShownAndKeptInHistory() {
        HomeFragmentActivity home = home();
        TextView label = home.findViewById(R.id.location_text);
        SelectLocationActivity picker = openPicker(home);
        assertTrue(textsOn(picker).containsAll(java.util.Arrays.asList("当前定位", "历史访问", "北京市", "B")));
        ((EditText) picker.findViewById(R.id.search_eidt)).setText("h");
        ListAdapter found = ((ListView) picker.findViewById(R.id.search_list_view)).getAdapter();
        // Counts rows from the "h" search whose index letter is H and whose area is 杭州市; the test
        // needs exactly one, so that city may not be listed twice.
        int hangzhou = 0;
        for (int i = 0; i < found.getCount(); i++) {
            LocationBeen city = (LocationBeen) found.getItem(i);
            if (city.mName.equals("H") && city.areaName.equals("杭州市")) hangzhou++;
        }
        assertEquals(1, hangzhou);
        ((EditText) picker.findViewById(R.id.search_eidt)).setText("hang");
        idleUntil(() -> screenTexts().contains("南昌市"));
        tap(viewWithText("杭州市"));
        // The picker's result is delivered to home by hand, and only after that does the label
        // change.
        giveBack(picker, home);
        assertEquals("杭州市", label.getText().toString());

        SelectLocationActivity again = openPicker(home);
        assertEquals("杭州市", ((TextView) again.findViewById(R.id.current_button)).getText().toString());
        TextView history = again.findViewById(R.id.history_button);
        assertEquals("杭州市", history.getText().toString());
        tap(history);
        assertTrue(again.isFinishing());
        giveBack(again, home);
        assertEquals("杭州市", label.getText().toString());
    }
}
