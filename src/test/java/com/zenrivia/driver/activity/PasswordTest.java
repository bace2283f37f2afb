/*
 * Robolectric tests for the forgotten-password and change-password screens, run against the
 * backend that Backend.url() selects before each test. Each test creates a driver account with
 * password old123 through the LoginTest helpers. It then asks for an SMS code, reads that code
 * back with sms, fills the form and checks three things: the toast, which screen is started, and,
 * through loginCode, whether the old or the new password now logs in. Every form check types a
 * valid code, so the mistake under test is the only thing that can stop the change.
 */
package com.zenrivia.driver.activity;

import static com.zenrivia.driver.activity.LoginTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zenrivia.driver.Backend;
import com.zenrivia.driver.Ui;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.utils.SharedUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void backend() {
        Backend.url();
    }

    /** A driver (password old123) whose token, or a stale one, ResetPwdActivity will read. */
    private static String loggedIn(boolean staleToken) {
        String[] d = driver("duserPassword", "old123");
        // With staleToken the stored utoken is "stale" instead of the account's token d[2], which
        // makes editPwd answer 0; the returned d[0] is the phone that the forms are filled with.
        SharedUtils.setShard(RuntimeEnvironment.getApplication(), "utoken", staleToken ? "stale" : d[2]);
        return d[0];
    }

    /**
     * Stops short of confirming. The SMS code is read only after the success toast, because
     * sms(phone) is asserted null where no code was sent.
     */
    private static View resetForm(ResetPwdActivity reset, String phone, String oldPwd, String newPwd) {
        View v = reset.getWindow().getDecorView();
        type(v, R.id.et_reset_phone, phone);
        Ui.click(v.findViewById(R.id.btn_reset_code));
        awaitToast("发送成功");
        type(v, R.id.et_reset_code, sms(phone), R.id.et_reset_oldpwd, oldPwd, R.id.et_reset_pwd_once, newPwd,
                R.id.et_reset_pwd_again, newPwd);
        return v;
    }

    @Test
    public void forgottenPasswordIsResetAfterCodeCheck() {
        String phone = driver("duserPassword", "old123")[0];
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The link sits on the login activity's first pager page; tapStarts yields the started
        // intent and open builds that activity.
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, tapStarts(page(login, 0).findViewById(R.id.tv_forgetpwd))).get();
        View v = forget.getWindow().getDecorView();
        type(v, R.id.et_forgetpwd_phone, phone);
        Ui.click(v.findViewById(R.id.btn_forgetpwd_code));
        awaitToast("发送成功");
        type(v, R.id.et_forgetpwd_code, sms(phone), R.id.et_forgetpwd_pwd_once, "new123", R.id.et_forgetpwd_pwd_again, "new123");
        // started gives the class name of the screen that tapping confirm starts, here the login
        // screen.
        assertEquals(LoginActivity.class.getName(), started(v.findViewById(R.id.btn_forgetpwd_confirm)));
        assertEquals("重置密码成功", toast());
        // Logging in with both passwords shows that the reset took effect on the server and not
        // just in the toast: 1 for new123, 0 for old123.
        assertEquals(1, loginCode(forget, phone, "new123"));
        assertEquals(0, loginCode(forget, phone, "old123"));
    }

    @Test
    public void forgetFormChecksAndWrongCodeKeepPassword() throws InterruptedException {
        String phone = driver("duserPassword", "old123")[0];
        ForgetPwdActivity forget = Robolectric.setupActivity(ForgetPwdActivity.class);
        View v = forget.getWindow().getDecorView();
        // Ten digits, one short of a mobile number, so the check fails before any code is sent and
        // sms stays null.
        type(v, R.id.et_forgetpwd_phone, "1380013800");
        // clickAndSettle is used where the answer is local; awaitToast is used where the answer
        // comes from the server.
        clickAndSettle(v.findViewById(R.id.btn_forgetpwd_code));
        assertEquals("手机格式不正确", toast());
        assertNull(sms("1380013800"));

        type(v, R.id.et_forgetpwd_phone, phone);
        Ui.click(v.findViewById(R.id.btn_forgetpwd_code));
        awaitToast("发送成功");
        String code = sms(phone);
        // with the right code each mistake would otherwise reset the password
        String[][] cases = {{"", "new123", "new123", "验证码不能为空"}, {code, "new12", "new12", "密码最少为6位"},
                {code, "new123", "", "确认密码不能为空"}};
        // Each case retypes all three fields on the same form, so no earlier case's values carry
        // over.
        for (String[] c : cases) {
            type(v, R.id.et_forgetpwd_code, c[0], R.id.et_forgetpwd_pwd_once, c[1], R.id.et_forgetpwd_pwd_again, c[2]);
            clickAndSettle(v.findViewById(R.id.btn_forgetpwd_confirm));
            assertEquals(c[3], toast());
        }
        // A mismatch is shown in the tv_forgetpwddiff_pwd text view, not as a toast.
        type(v, R.id.et_forgetpwd_pwd_again, "new124");
        clickAndSettle(v.findViewById(R.id.btn_forgetpwd_confirm));
        assertEquals("两次密码设置不一致", text(v, R.id.tv_forgetpwddiff_pwd));

        // Types a code that surely differs from the real one: if the real code is 482913 it types
        // 000000, and only if the real code is 000000 does it type 000001. Confirmation is set
        // back to new123 so that the code is the only error.
        type(v, R.id.et_forgetpwd_code, code.equals("000000") ? "000001" : "000000", R.id.et_forgetpwd_pwd_again, "new123");
        Ui.click(v.findViewById(R.id.btn_forgetpwd_confirm));
        awaitToast("验证失败");
        // The failed check starts no screen, and old123 still logs in.
        assertNull(shadowOf(forget).getNextStartedActivity());
        assertEquals(1, loginCode(forget, phone, "old123"));
    }

    @Test
    public void changePasswordFromSettings() {
        String phone = loggedIn(false);
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // Reaches the reset screen as a user would: settings, then security, then reset password.
        SecurityActivity security = open(SecurityActivity.class, tapStarts(settings.findViewById(R.id.layout_set_security))).get();
        ResetPwdActivity reset = open(ResetPwdActivity.class, tapStarts(security.findViewById(R.id.layout_reset_password))).get();
        View v = resetForm(reset, phone, "old123", "new123");
        assertEquals(LoginActivity.class.getName(), started(v.findViewById(R.id.btn_reset_confirm)));
        assertEquals("修改密码成功", toast()); // editPwd 1
        // The password was changed on the server: new123 now logs in.
        assertEquals(1, loginCode(settings, phone, "new123"));
    }

    @Test
    public void editPwdAnswersAndFormChecks() throws InterruptedException {
        // The form is filled correctly, but the stored token is stale, so only the server's token
        // check can fail.
        View stale = resetForm(Robolectric.setupActivity(ResetPwdActivity.class), loggedIn(true), "old123", "new123");
        Ui.click(stale.findViewById(R.id.btn_reset_confirm));
        awaitToast("修改密码失败"); // editPwd 0: the token is not the session's

        // Stores a valid token again before testing the answers that depend on the password.
        String phone = loggedIn(false);
        View v = resetForm(Robolectric.setupActivity(ResetPwdActivity.class), phone, "wrong1", "new123");
        Ui.click(v.findViewById(R.id.btn_reset_confirm));
        awaitToast("原密码错误"); // editPwd 2
        // The old password is right this time, but the new one equals it, which gives editPwd's
        // answer 3.
        type(v, R.id.et_reset_oldpwd, "old123", R.id.et_reset_pwd_once, "old123", R.id.et_reset_pwd_again, "old123");
        Ui.click(v.findViewById(R.id.btn_reset_confirm));
        awaitToast("和原密码一样"); // editPwd 3

        // with a right code and old password each mistake would otherwise change the password
        type(v, R.id.et_reset_oldpwd, "", R.id.et_reset_pwd_once, "new123", R.id.et_reset_pwd_again, "new123");
        // The empty old password must be caught locally, before any request is made.
        clickAndSettle(v.findViewById(R.id.btn_reset_confirm));
        assertEquals("原密码不能为空", toast());
        // Only the confirmation changes; the new password stays new123 from the line before.
        type(v, R.id.et_reset_oldpwd, "old123", R.id.et_reset_pwd_again, "new124");
        clickAndSettle(v.findViewById(R.id.btn_reset_confirm));
        assertEquals("两次密码设置不一致", text(v, R.id.tv_different_pwd));
        // After every rejected attempt, old123 still logs in.
        assertEquals(1, loginCode(RuntimeEnvironment.getApplication(), phone, "old123"));
    }
}
