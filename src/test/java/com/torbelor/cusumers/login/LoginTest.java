/*
 * Robolectric tests that drive the consumer login screens through their views. Each test checks
 * the outcome in HttpTool's token, the phone number stored in BaseData, or the activities still
 * open. askCode walks from the home screen to the code screen for one phone number, and typeCode
 * enters a code there. The right code is read from server.store.smsCode, so the typed code matches
 * what the stub server issued. Password login first sets a password while logged in, then clears
 * the token so the later login has to earn a new one.
 */
package com.torbelor.cusumers.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torbelor.cusumers.AppTest;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseData;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.login.LoginActivity;
import com.torbelor.cusumers.ui.ordinary.login.LoginCodeActivity;
import com.torbelor.cusumers.ui.ordinary.user.SettingPasswordActivity;
import com.torbelor.cusumers.ui.ordinary.user.SettingPasswordSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /** Home → 我的 → 登录/注册 → the phone typed → 获取验证码: the code screen. */
    private static LoginCodeActivity askCode(String tel) {
        HomeFragmentActivity home = home();
        tap(home.findViewById(R.id.user_layout));
        tap(viewWithText("登录/注册"));
        LoginActivity login = next(home, LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_tel_edit)).setText(tel);
        tap(login.findViewById(R.id.user_login_btn));
        return next(login, LoginCodeActivity.class);
    }

    /**
     * The code is written into the last child of code_view, which is cast to EditText, so the test
     * relies on that child being the input field.
     */
    private static void typeCode(LoginCodeActivity screen, String code) {
        ViewGroup box = screen.findViewById(R.id.code_view);
        ((EditText) box.getChildAt(box.getChildCount() - 1)).setText(code);
    }

    @Test
    public void smsCodeLogsInAndClosesTheLoginScreens() {
        LoginCodeActivity code = askCode("13960000001");
        // The countdown text is read right after the code screen opens, while it still shows the
        // starting 59 seconds.
        assertTrue(screenTexts().contains("接收验证码大约需要59s"));
        typeCode(code, server.store.smsCode("13960000001"));
        idleUntil(code::isFinishing);
        assertTrue(HttpTool.hasToken());
        assertEquals("13960000001", BaseData.getInstance(code).telNo);
        // BaseActivity.activities is scanned, and any LoginActivity still listed must be
        // finishing, so a good code closes the phone screen behind the code screen too.
        for (BaseActivity screen : BaseActivity.activities) {
            if (screen instanceof LoginActivity) assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void wrongCodeShowsTheResetHintAndANewCodeCanBeAskedFor() {
        LoginCodeActivity code = askCode("13960000002");
        String right = server.store.smsCode("13960000002");
        // A wrong code is made by changing only the first digit, so "482913" becomes "182913" and
        // "135790" becomes "235790". The result keeps the right length and always differs from the
        // right code.
        typeCode(code, (right.charAt(0) == '1' ? "2" : "1") + right.substring(1));
        idleUntil(() -> code.findViewById(R.id.reset_text).getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", toast());
        assertFalse(HttpTool.hasToken());
        // The main looper is advanced 60 seconds so the countdown that began at 59s runs out
        // before 重新获取 is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        tap(viewWithText("重新获取"));
        // 重新获取 disappearing shows a new code was requested, and the code is read from the store
        // again afterwards rather than reusing the earlier value.
        idleUntil(() -> !textsOn(code).contains("重新获取"));
        typeCode(code, server.store.smsCode("13960000002"));
        idleUntil(code::isFinishing);
        assertTrue(HttpTool.hasToken());
    }

    @Test
    public void phoneIsCheckedBeforeTheCodeIsSent() {
        // LoginActivity is built directly instead of through home, since only the phone checks are
        // under test here.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.user_login_btn);
        tap(button);
        assertEquals("请输入手机号", toast());
        EditText tel = login.findViewById(R.id.user_tel_edit);
        // A 7-digit number leaves the button disabled, while the 11-digit "12345678901" reaches
        // the tap and is rejected by toast.
        tel.setText("1396000");
        assertFalse(button.isEnabled());
        tel.setText("12345678901");
        tap(button);
        assertEquals("请输入正确的手机号", toast());
    }

    @Test
    public void passwordLogsInOnceSet() throws Exception {
        // Logging in first lets the password be set for this account; clearToken below then logs
        // out before the password login is tried.
        logIn("13960000003");
        SettingPasswordActivity setting = Robolectric.buildActivity(SettingPasswordActivity.class).setup().get();
        ((EditText) setting.findViewById(R.id.pass_edit)).setText("abc12345");
        ((EditText) setting.findViewById(R.id.agin_pass_edit)).setText("abc12345");
        tap(setting.findViewById(R.id.save_button));
        next(setting, SettingPasswordSuccessActivity.class);
        HttpTool.clearToken();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(viewWithText("密码登录"));
        ((EditText) login.findViewById(R.id.user_tel_edit)).setText("13960000003");
        ((EditText) login.findViewById(R.id.pass_word_edit)).setText("abc12345");
        tap(viewWithText("登录"));
        idleUntil(login::isFinishing);
        assertTrue(HttpTool.hasToken());
    }

    @Test
    public void weChatAndAlipaySignInEndInTheirFailure() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(viewWithText("微信登录"));
        assertEquals("登录失败", toast());
        // ShadowToast.reset is needed because both failures show the same text, so without it the
        // second check could pass on the WeChat toast.
        ShadowToast.reset();
        tap(viewWithText("支付宝登录"));
        // The Alipay failure is waited for, while the WeChat failure is asserted at once after its
        // tap.
        idleUntil(() -> "登录失败".equals(toast()));
        assertFalse(HttpTool.hasToken());
    }
}
