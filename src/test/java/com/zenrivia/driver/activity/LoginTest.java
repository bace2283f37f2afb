/*
 * Checks LoginActivity's password and SMS-code login and its form checks against the test backend.
 * It also holds helpers the other screen tests import statically: fresh phones and drivers made
 * through Backend.admin, SMS codes read back, typing into fields, reading toasts and texts,
 * catching the next started screen and calling login directly. noSession clears Constant's driver
 * id and token before each test. The screen's two pages are found by their fragment's type
 * argument: 0 for password, 1 for SMS code.
 */
package com.zenrivia.driver.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zenrivia.driver.Backend;
import com.zenrivia.driver.Ui;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.model.DuserVo;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.HttpUtils;
import com.zenrivia.driver.utils.SharedUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    // helpers shared with the other tests
    /** A number no other test uses. */
    public static String unique() {
        // The nanosecond clock is taken modulo 10^9 and zero-padded to exactly nine digits, e.g.
        // 1234567 becomes 001234567.
        return String.format("%09d", System.nanoTime() % 1_000_000_000L);
    }

    static String newPhone() {
        // "13" plus nine digits makes an eleven-digit number starting with 13, the shape the login
        // form accepts; the rejected cases below differ from it.
        return "13" + unique();
    }

    /** A new driver on the backend, named 测试司机 unless the admin fields (name, value...) say otherwise; returns {phone, id, token}. */
    public static String[] driver(String... fields) {
        String phone = newPhone();
        // Callers' fields must come in name, value pairs and are appended after the defaults.
        List<String> pairs = new ArrayList<>(asList("duserMobile", phone, "duserName", "测试司机"));
        pairs.addAll(asList(fields));
        String json = Backend.admin("admin/driver", pairs.toArray(new String[0]));
        // The result holds the phone at 0, the driver id at 1 and the token at 2. Most tests use
        // [1] as the driver id, and [0] to log in.
        return new String[]{phone, Backend.field(json, "duserId"), Backend.field(json, "token")};
    }

    static String sms(String phone) {
        return Backend.field(Backend.admin("admin/sms", "mobile", phone), "sms");
    }

    /** Types into fields: id, text, id, text... */
    static void type(View root, Object... idThenText) {
        // Steps by two: even positions are view ids and odd ones their text, so an odd-length
        // array throws on its last id.
        for (int i = 0; i < idThenText.length; i += 2) {
            ((TextView) root.findViewById((Integer) idThenText[i])).setText((String) idThenText[i + 1]);
        }
    }

    /** The text of a view in an activity, a dialog or a view. */
    public static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void awaitToast(String text) {
        // Equality, not containment, so an older toast with other text keeps the wait going.
        Ui.await(() -> text.equals(toast()));
    }

    /** Taps, then gives a request that must not go out time to answer. */
    static void clickAndSettle(View view) throws InterruptedException {
        Ui.click(view);
        // The 400 ms let a request that should not have gone out answer, and possibly replace the
        // toast, before pending main-thread work runs.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps and returns the screen the tap starts (maybe after the server's answer). */
    public static Intent tapStarts(View view) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Clearing first means the intent returned is the one this tap started, not one queued
        // earlier.
        app.clearNextStartedActivities();
        Ui.click(view);
        Ui.await(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    public static String started(View view) {
        return tapStarts(view).getComponent().getClassName();
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // Checking the component first catches an intent aimed at another screen before it is
        // built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static int loginCode(Context context, String phone, String password) {
        // A one-element array is a holder the lambda can fill; the wait polls it until the
        // observer's answer arrives.
        DuserVo[] answer = new DuserVo[1];
        HttpUtils.getInstance().login(phone, password, new BaseObserver<>(o -> answer[0] = o, context));
        Ui.await(() -> answer[0] != null);
        return answer[0].getCode();
    }

    /** The login page of this type (0 password, 1 SMS code). */
    static View page(LoginActivity login, int type) {
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            // Each fragment is expected to carry arguments with a type; when none matches, the
            // method fails with an AssertionError.
            if (f.getArguments().getInt("type") == type) return f.getView();
        }
        throw new AssertionError("no login page " + type);
    }

    @Before
    public void noSession() {
        Backend.url();
        Constant.mid = "";
        Constant.UTOKEN = "";
    }

    @Test
    public void passwordLoginSavesSessionAndOpensMain() {
        String phone = driver("duserPassword", "abc123")[0];
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        View page = page(login, 0);
        type(page, R.id.et_username, phone, R.id.et_password, "abc123");
        assertEquals(MainActivity.class.getName(), started(page.findViewById(R.id.bt_regist)));

        assertTrue(login.isFinishing());
        assertEquals("登录成功", toast());
        assertEquals(phone, Constant.phoneUser);
        assertFalse(Constant.UTOKEN.isEmpty());
        assertEquals(Constant.mid, SharedUtils.getShard(login, "mid"));
        assertEquals(Constant.UTOKEN, SharedUtils.getShard(login, "utoken"));
        assertEquals(phone, SharedUtils.getShard(login, "phone"));
        // The phone is also stored as the alias in the "jpush" preferences.
        assertEquals(phone, login.getSharedPreferences("jpush", 0).getString("alias", null));
    }

    @Test
    public void codeLoginCountsDownThenOpensMain() {
        String phone = driver("duserPassword", "abc123")[0];
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        Ui.click(login.findViewById(R.id.tv_logincode));
        // The code-login link switches the ViewPager to page 1, the SMS-code page.
        assertEquals(1, ((ViewPager) login.findViewById(R.id.viewpager)).getCurrentItem());
        View page = page(login, 1);
        TextView getCode = page.findViewById(R.id.tv_getcode);
        type(page, R.id.et_username, phone);
        Ui.click(getCode);
        awaitToast("短信发送成功");
        assertFalse(getCode.isEnabled());
        // After 2 s the text shows 58 s left, so the count runs from 60 once a second. Another 60
        // s end it and enable the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("58s后重发", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("点击重新发送", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        Ui.click(getCode); // a second code, whose countdown still runs when the login screen goes
        Ui.await(() -> !getCode.isEnabled());
        // The code typed is the one the backend issued, read back through admin/sms.
        type(page, R.id.et_password, sms(phone));
        assertEquals(MainActivity.class.getName(), started(page.findViewById(R.id.bt_regist)));
        assertEquals(phone, Constant.phoneUser);
        assertEquals(Constant.UTOKEN, SharedUtils.getShard(login, "utoken"));
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the next ticks touch no unbound view
    }

    @Test
    public void loginFormStopsBadInputAndWrongPasswordFails() throws InterruptedException {
        String phone = driver("duserPassword", "12345")[0];
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        View pwdPage = page(login, 0), codePage = page(login, 1);
        // each mistake: a toast, no request (its answer would replace the toast), no next screen
        String[][] cases = {{"0", "1380013800", "abc123", "请输入正确的手机号码"}, {"0", phone, "", "密码不能为空"},
                {"0", phone, "12345", "密码长度不能小于6位"}, // the server would accept this one
                {"1", "23800138000", "123456", "请输入正确的手机号码"}, {"1", phone, "", "验证码不能为空"}};
        // Each row gives the page type, phone, password or code, and the expected toast; only the
        // password case "12345" is caught by length alone.
        for (String[] c : cases) {
            View page = c[0].equals("0") ? pwdPage : codePage;
            type(page, R.id.et_username, c[1], R.id.et_password, c[2]);
            clickAndSettle(page.findViewById(R.id.bt_regist));
            assertEquals(c[3], toast());
            assertNull(shadowOf(login).getNextStartedActivity());
        }
        type(codePage, R.id.et_username, "12800138000");
        clickAndSettle(codePage.findViewById(R.id.tv_getcode));
        assertEquals("请输入正确的手机号码", toast());
        // A null from admin/sms shows that no code was sent to the rejected number.
        assertNull(sms("12800138000"));

        type(pwdPage, R.id.et_username, phone, R.id.et_password, "abc123");
        Ui.click(pwdPage.findViewById(R.id.bt_regist));
        // A wrong password does reach the server, so the test waits for the failure toast instead
        // of settling.
        awaitToast("登录失败");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", Constant.mid);
    }
}
