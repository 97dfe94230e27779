/*
 * Tests address management for a fresh logged-in user, who reaches UserAddressActivity from the 我的
 * tab through addresses(). Addresses are either entered through the EditAddressActivity form or
 * saved directly on the server with address(). Results are checked on screen and also by reading
 * the stored list back with saved(). login() has to run before address() or saved(), because those
 * posts carry the saved token of the logged-in user.
 */
package com.torbelor.cusumers.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.user.EditAddressActivity;
import com.torbelor.cusumers.ui.ordinary.user.UserAddressActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;

/** 我的 → 地址管理: add, edit (default), delete, and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends Mine {

    /**
     * Opens home on the 我的 tab and taps the address row; next() waits for the started screen and
     * fails if it is not UserAddressActivity.
     */
    private static UserAddressActivity addresses() {
        HomeFragmentActivity home = mine();
        click(home, R.id.user_address_layout);
        return next(home, UserAddressActivity.class);
    }

    private static JSONArray saved() {
        // Returns the user's stored addresses. The tests read them by index in the order they were
        // added.
        return post(HttpUrl.REQUEST_ADDRESS, new FormBody.Builder()).optJSONObject("data").optJSONArray("userAddress");
    }

    /**
     * Saves an address directly on the server with a fixed phone, region and street; isDefault is
     * passed through as "Y" or "N".
     */
    private static void address(String name, String isDefault) {
        post(HttpUrl.UPDATE_USER_ADDRESS, new FormBody.Builder().add("consigneeName", name).add("consigneeTelNo", "13912340000")
                .add("consigneeCity", "北京市北京市海淀区").add("consigneeAddr", "中关村大街1号").add("sort", "0").add("isDefault", isDefault));
    }

    /** The edit screen of the listed address with this name. */
    private static EditAddressActivity edit(UserAddressActivity list, String name) {
        // Waits for the list to show the name, then climbs from its text view to the first
        // ancestor that holds an edit_layout, so the click lands on that row's own edit button.
        idleUntil(() -> screenTexts().contains(name));
        android.view.View row = viewWithText(name);
        while (row.findViewById(R.id.edit_layout) == null) row = (android.view.View) row.getParent();
        click(row.findViewById(R.id.edit_layout));
        return next(list, EditAddressActivity.class);
    }

    @Test
    public void addAddressWithTheRegionPicker() throws Exception {
        login();
        UserAddressActivity list = addresses();
        // The list's button opens the form empty, in add mode, as the 新建收货地址 title shows.
        click(list, R.id.address_button);
        EditAddressActivity add = next(list, EditAddressActivity.class);
        assertTrue(screenTexts().contains("新建收货地址"));
        type(add, R.id.name_edit, "李四");
        type(add, R.id.tel_edit, "13912341234");
        click(add, R.id.address_layout);
        // The region picker shows province, city and district one level at a time; each pick waits
        // for the next level to load, and the three names joined become address_text.
        idleUntil(() -> screenTexts().contains("浙江省"));
        pick("浙江省");
        idleUntil(() -> screenTexts().contains("杭州市"));
        pick("杭州市");
        idleUntil(() -> screenTexts().contains("西湖区"));
        pick("西湖区");
        assertEquals("浙江省杭州市西湖区", text(add, R.id.address_text));
        // The detail is typed with a space, and the list is expected to show it without one.
        type(add, R.id.detaile_address_edit, "文三路 1号");
        click(add, R.id.address_button);
        waitToast("添加成功");
        // The form closes itself after a successful save; back() then pauses and resumes the list,
        // as returning to it would.
        assertTrue(add.isFinishing());
        back(list);
        idleUntil(() -> screenTexts().contains("浙江省杭州市西湖区文三路1号"));
        JSONObject a = saved().getJSONObject(0);
        // The reply spells the key consigneeTelno, not consigneeTelNo as in the request. A user's
        // first address is expected to become the default without touching the switch.
        assertEquals("13912341234", a.getString("consigneeTelno"));
        assertEquals("Y", a.getString("isDefault"));
    }

    @Test
    public void formChecks() {
        login();
        UserAddressActivity list = addresses();
        click(list, R.id.address_button);
        EditAddressActivity add = next(list, EditAddressActivity.class);
        // Each step is a field to fill, written as "viewIdName:value" or empty for none, followed
        // by the toast expected after pressing save. Fields build up from step to step, so each
        // step reaches the next check in order: name, phone present, phone format (7 digits
        // rejected, 11 accepted), region, then detail.
        String[][] steps = {{"", "请输入收货人姓名"}, {"name_edit:王五", "请输入联系电话"}, {"tel_edit:1391234", "请输入正确的联系电话"},
                {"tel_edit:13912341234", "请选择收货地址"}, {"address_text:北京市北京市海淀区", "请输入详细地址"}};
        for (String[] step : steps) {
            if (!step[0].isEmpty()) {
                String[] field = step[0].split(":");
                // getIdentifier turns the id name in the step into the view id at run time;
                // address_text is set directly instead of going through the picker.
                type(add, add.getResources().getIdentifier(field[0], "id", add.getPackageName()), field[1]);
            }
            click(add, R.id.address_button);
            assertEquals(step[1], toast());
        }
        // No step passes every check, so nothing may have been saved.
        assertEquals(0, saved().length());
    }

    @Test
    public void editMakesAnAddressTheDefault() throws Exception {
        login();
        address("赵六", "Y");
        address("钱七", "N");
        UserAddressActivity list = addresses();
        EditAddressActivity edit = edit(list, "钱七");
        assertTrue(screenTexts().contains("修改收货地址"));
        type(edit, R.id.detaile_address_edit, "中关村大街2号");
        // Turning on the switch for 钱七 makes it the default; the first address, 赵六, is then
        // expected to lose its flag.
        click(edit, R.id.defalut_switch_button);
        click(edit, R.id.address_button);
        waitToast("修改成功");
        JSONArray all = saved();
        assertEquals("N", all.getJSONObject(0).getString("isDefault"));
        assertEquals("Y", all.getJSONObject(1).getString("isDefault"));
        assertEquals("中关村大街2号", all.getJSONObject(1).getString("consigneeAddr"));
    }

    @Test
    public void deleteAnAddress() {
        login();
        address("孙八", "Y");
        UserAddressActivity list = addresses();
        EditAddressActivity edit = edit(list, "孙八");
        // 删除 is found by its text on the edit screen; after a successful delete the screen is
        // expected to close and the user to have no addresses.
        tap("删除");
        waitToast("删除成功");
        assertTrue(edit.isFinishing());
        assertEquals(0, saved().length());
    }
}
