/*
 * Covers the account security screens. safe walks from 我的 through settings to SafeActivity, and
 * passwordLogin posts a password login straight to the server and returns its result field. Tests
 * set a first password, change it, check the input rules by their toasts, change the phone number
 * using the SMS code kept in the server's store, and cancel the account. Each flow is checked on
 * the server side afterwards: a login with the new password, the same userId under the new number,
 * or a different userId after cancellation.
 */
package com.torbelor.cusumers.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseData;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.user.EditPasswordActivity;
import com.torbelor.cusumers.ui.ordinary.user.EditPasswordFailedActivity;
import com.torbelor.cusumers.ui.ordinary.user.EditPasswordSuccessActivity;
import com.torbelor.cusumers.ui.ordinary.user.SafeActivity;
import com.torbelor.cusumers.ui.ordinary.user.SettingActivity;
import com.torbelor.cusumers.ui.ordinary.user.SettingPasswordActivity;
import com.torbelor.cusumers.ui.ordinary.user.SettingPasswordSuccessActivity;
import com.torbelor.cusumers.ui.ordinary.user.TelEditeActivity;
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;

/** 设置 → 账号安全: password, phone number, account cancellation. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Mine {

    private static SafeActivity safe() {
        HomeFragmentActivity home = mine();
        click(home, R.id.user_setting_layout);
        SettingActivity settings = next(home, SettingActivity.class);
        click(settings, R.id.account_layout);
        return next(settings, SafeActivity.class);
    }

    /**
     * The form carries an empty smsCode and smsType 1 next to the password; optString gives an
     * empty string when result is missing.
     */
    private static String passwordLogin(String tel, String password) {
        return post(HttpUrl.USER_LOGIN, new FormBody.Builder().add("telNo", tel).add("smsCode", "")
                .add("smsType", "1").add("password", password)).optString("result");
    }

    @Test
    public void setPassword() {
        String tel = login();
        SafeActivity safe = safe();
        // With no password set the row reads 设置密码; once one is set it reads 修改密码.
        assertEquals("设置密码", text(safe, R.id.password_text));
        click(safe, R.id.password_layout);
        SettingPasswordActivity set = next(safe, SettingPasswordActivity.class);
        type(set, R.id.pass_edit, "trace2024");
        type(set, R.id.agin_pass_edit, "trace2024");
        click(set, R.id.save_button);
        SettingPasswordSuccessActivity done = next(set, SettingPasswordSuccessActivity.class);
        // The local account data records hasPassword as Y once the server accepts the password.
        assertEquals("Y", BaseData.getInstance(set).hasPassword);
        click(done, R.id.cancel_button);
        // Cancel on the success screen closes it together with the set screen.
        assertTrue(set.isFinishing() && done.isFinishing());
        assertEquals("1", passwordLogin(tel, "trace2024"));
    }

    @Test
    public void newPasswordRules() {
        login();
        SafeActivity safe = safe();
        click(safe, R.id.password_layout);
        SettingPasswordActivity set = next(safe, SettingPasswordActivity.class);
        // Each case holds the password, its repeat and the expected toast: only spaces, two
        // different entries, and letters without digits.
        String[][] cases = {{"        ", "trace2024", "请输入密码"}, {"trace2024", "trace2025", "两次输入的密码不一致"},
                {"tracetrace", "tracetrace", "密码需包含数字和字母"}};
        for (String[] c : cases) {
            type(set, R.id.agin_pass_edit, c[1]);
            type(set, R.id.pass_edit, c[0]);
            click(set, R.id.save_button);
            assertEquals(c[2], toast());
        }
        // None of the rejected cases starts another screen.
        assertTrue(shadowOf(set).peekNextStartedActivity() == null);
    }

    @Test
    public void changePassword() {
        String tel = login();
        // The first password is set straight through the API with an empty old password; after the
        // login that follows, the row shows 修改密码.
        post(HttpUrl.UPDATE_PASSWORD, new FormBody.Builder().add("newPassword", "trace2024")
                .add("confirmPassword", "trace2024").add("oldPassword", ""));
        login(tel);
        SafeActivity safe = safe();
        assertEquals("修改密码", text(safe, R.id.password_text));
        click(safe, R.id.password_layout);
        EditPasswordActivity edit = next(safe, EditPasswordActivity.class);
        type(edit, R.id.old_pass_edit, "wrong2024");
        type(edit, R.id.new_pass_edit, "light2025");
        type(edit, R.id.confrim_pass_edit, "light2025");
        click(edit, R.id.save_button);
        // A wrong old password opens the failure screen and toasts 原密码错误, while the edit screen
        // keeps its fields, so only the old password is typed again.
        next(edit, EditPasswordFailedActivity.class);
        assertEquals("原密码错误", toast());
        type(edit, R.id.old_pass_edit, "trace2024");
        click(edit, R.id.save_button);
        EditPasswordSuccessActivity done = next(edit, EditPasswordSuccessActivity.class);
        click(done, R.id.cancel_button);
        assertTrue(edit.isFinishing() && done.isFinishing());
        assertEquals("1", passwordLogin(tel, "light2025"));
        // The replaced password trace2024 now gets result 2, against 1 for the new one.
        assertEquals("2", passwordLogin(tel, "trace2024"));
    }

    @Test
    public void changePasswordRules() {
        String tel = login();
        post(HttpUrl.UPDATE_PASSWORD, new FormBody.Builder().add("newPassword", "trace2024")
                .add("confirmPassword", "trace2024").add("oldPassword", ""));
        login(tel);
        SafeActivity safe = safe();
        click(safe, R.id.password_layout);
        EditPasswordActivity edit = next(safe, EditPasswordActivity.class);
        // Each case holds the old password, the new one, its repeat and the expected toast; trace
        // followed by three spaces is rejected as too short.
        String[][] cases = {{"trace   ", "light2025", "light2025", "旧密码太短"},
                {"trace2024", "light2025", "light2026", "两次输入的新密码和旧不一致"},
                {"trace2024", "lightlight", "lightlight", "新密码需包含数字和字母"}};
        for (String[] c : cases) {
            type(edit, R.id.new_pass_edit, c[1]);
            type(edit, R.id.confrim_pass_edit, c[2]);
            type(edit, R.id.old_pass_edit, c[0]);
            click(edit, R.id.save_button);
            assertEquals(c[3], toast());
        }
    }

    @Test
    public void changePhone() {
        login();
        String userId = BaseData.getInstance(RuntimeEnvironment.getApplication()).userId;
        SafeActivity safe = safe();
        click(safe, R.id.tel_layout);
        TelEditeActivity edit = next(safe, TelEditeActivity.class);
        // An empty number and then an 11-digit number starting with 12 are each refused with a
        // toast.
        click(edit, R.id.get_code_text);
        assertEquals("请输入手机号", toast());
        type(edit, R.id.tel_edit, "12345678901");
        click(edit, R.id.get_code_text);
        assertEquals("请输入正确的手机号", toast());
        String newTel = newPhone();
        type(edit, R.id.tel_edit, newTel);
        // Save stays disabled until a code has been requested.
        assertFalse(edit.findViewById(R.id.save_button).isEnabled());
        click(edit, R.id.get_code_text);
        // The code label turns into a waiting notice once the request has been sent.
        idleUntil(() -> text(edit, R.id.get_code_text).startsWith("接收验证码大约需要"));
        // The SMS code is read from the server's store for the new number.
        type(edit, R.id.code_edit, server.store.smsCode(newTel));
        click(edit, R.id.save_button);
        waitToast("更换成功");
        // After the change the token is gone, and logging in with the new number gives the same
        // userId.
        assertFalse(HttpTool.hasToken());
        login(newTel);
        assertEquals(userId, BaseData.getInstance(edit).userId);
    }

    @Test
    public void cancelAccount() {
        login();
        String userId = BaseData.getInstance(RuntimeEnvironment.getApplication()).userId;
        String tel = BaseData.getInstance(RuntimeEnvironment.getApplication()).telNo;
        SafeActivity safe = safe();
        click(safe, R.id.account_layout);
        WebViewActivity page = next(safe, WebViewActivity.class);
        assertTrue(screenTexts().contains("账号注销协议"));
        // An expired token makes cancellation fail with 请先登录 and leaves the userId unchanged; the
        // real token is put back for the second try.
        String token = HttpTool.getToken();
        HttpTool.saveToken("expired");
        click(page, R.id.save_button);
        waitToast("请先登录");
        assertEquals(userId, BaseData.getInstance(page).userId);
        HttpTool.saveToken(token);
        click(page, R.id.save_button);
        waitToast("注销成功");
        // Success clears the token and closes both screens, and logging in again with the old
        // number gives a different userId.
        assertFalse(HttpTool.hasToken());
        assertTrue(page.isFinishing() && safe.isFinishing());
        login(tel);
        assertFalse(userId.equals(BaseData.getInstance(page).userId));
    }
}
