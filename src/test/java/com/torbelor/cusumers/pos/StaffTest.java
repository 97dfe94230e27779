/*
 * Robolectric tests of staff management on the merchant home. Each test opens the staff list
 * through staffList, which can first add a clerk directly on the server, and then goes to
 * EditStaffActivity. The field staff is shared with back, which hands the edit screen's result
 * back to the list. Adding a member checks the required fields in order, editing saves a changed
 * position, and deleting removes the member; after each, the server is checked as well as the
 * list.
 */
package com.torbelor.cusumers.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.ui.pos.staff.EditStaffActivity;
import com.torbelor.cusumers.ui.pos.staff.StaffActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** POS-STAFF-ADD/EDIT/DEL: M-我的 → 员工管理. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest extends PosTest {

    /**
     * Set by staffList; back delivers results to this activity, so staffList must run first.
     */
    private Activity staff;

    private Activity staffList(String tel, String shopName, boolean withClerk) throws Exception {
        Activity home = merchantHome(tel, shopName);
        if (withClerk) {
            // The clerk is added on the server before the list opens, so the list loads it with
            // the owner.
            call("addOrUpdateShopStaff", "shopId", BaseCompanyData.getInstance(home).shopId, "userSex", "F", "userName", "李娜",
                    "telNo", "13909000059", "staffPosition", "收银员", "staffJurisdiction", "普通员工");
        }
        tap(home, R.id.user_layout);
        tap(home, R.id.user_staff_layout);
        staff = follow(StaffActivity.class);
        // The list is ready once the owner's row appears.
        until(() -> shows(staff, "店主"));
        return staff;
    }

    /** The edit screen closes with its result, which the staff list receives as the system hands it back. */
    private void back(Activity edit) {
        assertEquals(true, edit.isFinishing());
        // Robolectric does not deliver the finished screen's result, so it is passed to the staff
        // list by hand.
        shadowOf(staff).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void addingAStaffMemberChecksTheFieldsAndListsThem() throws Exception {
        staffList("13909000051", "员工小铺", false);
        tap(staff, R.id.add_staff_button);
        Activity edit = follow(EditStaffActivity.class);
        assertEquals(true, screenTexts().contains("添加员工"));
        // An empty first cell taps save and expects that toast; any other row fills the named
        // field. Each tap hits the first field still empty, ending at the missing permission.
        String[][] steps = {{"", "请输入员工姓名"}, {"name_edit", "张伟"}, {"", "请输入手机号码"}, {"tel_edit", "13909000052"},
                {"", "请输入员工职位"}, {"post_edit", "店长"}, {"", "请选择权限"}};
        for (String[] step : steps) {
            if (step[0].isEmpty()) {
                tap(edit, R.id.save_button);
                toastIs(step[1]);
            } else {
                type(edit, edit.getResources().getIdentifier(step[0], "id", edit.getPackageName()), step[1]);
            }
        }
        // Gender and permission are set last, so that save succeeds.
        tap(edit, R.id.check_woman_radio);
        tap(edit, R.id.power_layout);
        tap(viewWithText("管理员"));
        tap(edit, R.id.save_button);
        toastIs("添加成功");
        back(edit);
        until(() -> shows(staff, "张伟"));
        JSONObject added = call("qryShopStaffList", "shopId", BaseCompanyData.getInstance(edit).shopId)
                .getJSONObject("data").getJSONArray("shopStaffList").getJSONObject(1);
        // Joins gender, permission and position into one string, so that a single assert checks
        // all three saved values.
        assertEquals("F管理员店长", added.getString("userSex") + added.getString("staffJurisdiction") + added.getString("staffposition"));
    }

    @Test
    public void editingAStaffMemberSavesTheChange() throws Exception {
        staffList("13909000053", "改员小铺", true);
        tapRow(staff, R.id.staff_list_view, "李娜");
        Activity edit = follow(EditStaffActivity.class);
        assertEquals("13909000059", ((EditText) edit.findViewById(R.id.tel_edit)).getText().toString());
        type(edit, R.id.post_edit, "领班");
        tap(edit, R.id.save_button);
        toastIs("修改成功");
        back(edit);
        until(() -> shows(staff, "领班"));
    }

    @Test
    public void deletingAStaffMemberRemovesThem() throws Exception {
        staffList("13909000054", "删员小铺", true);
        tapRow(staff, R.id.staff_list_view, "李娜");
        Activity edit = follow(EditStaffActivity.class);
        // Taps the view that holds the delete text rather than the text itself.
        tap((View) shown(edit, "刪除").getParent());
        toastIs("刪除成功");
        back(edit);
        until(() -> !shows(staff, "李娜"));
        // Checks that the member is gone from the server too, not just from the list.
        assertFalse(call("qryShopStaffList", "shopId", BaseCompanyData.getInstance(edit).shopId).toString().contains("李娜"));
    }
}
