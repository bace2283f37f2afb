/*
 * Robolectric tests for sign-up. RegisterActivity checks the phone, the SMS code and the password,
 * then starts BindingInfoActivity, a three-page ViewPager wizard for personal data, vehicle data
 * and four photos. The full-path test then logs in with the new account and reads the stored
 * profile and photos back through HttpUtils, comparing them with what was typed and uploaded. The
 * pages are reached through the static getFragmetntA accessors, so a page can outlive its wizard.
 * For that reason the wizards list keeps every wizard a test opens, and leaveWizards destroys them
 * afterwards.
 */
package com.zenrivia.driver.activity;

import static com.zenrivia.driver.activity.LoginTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.zenrivia.driver.Backend;
import com.zenrivia.driver.Ui;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.fragment.RegisterFragment;
import com.zenrivia.driver.fragment.RegisterThreeFragment;
import com.zenrivia.driver.fragment.RegisterTwoFragment;
import com.zenrivia.driver.model.DuserInfo;
import com.zenrivia.driver.model.RegisterVo;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Holds the photo files handed to the wizard; they are deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Wizards a test opened; they share their pages, so each is left (destroyed) after the test. */
    private final List<ActivityController<BindingInfoActivity>> wizards = new ArrayList<>();

    @Before
    public void backend() {
        Backend.url();
        // Clears any driver id left over from an earlier test; the first test reads Constant.mid
        // after logging in.
        Constant.mid = "";
    }

    @After
    public void leaveWizards() {
        // Takes each wizard through pause, stop and destroy, as leaving the screen would.
        for (ActivityController<BindingInfoActivity> w : wizards) w.pause().stop().destroy();
    }

    /** Picks index in the open option picker (bar: cancel, title, 确定; below it the wheel). */
    public static void pick(int index) {
        // The value is set on the wheel directly rather than scrolled, and only clicking the bar's
        // third child confirms it; with no confirm the choice is not applied.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) root.getChildAt(1)).setValue(index);
        Ui.click(((ViewGroup) root.getChildAt(0)).getChildAt(2));
    }

    /**
     * Fields in order weight, length, width, height. The page then shows
     * "length*width*height；weightkg"; for example 1500, 4.2, 2, 1.8 gives 4.2*2*1.8；1500kg.
     */
    private static void fillSize(Dialog size, String weight, String length, String width, String height) {
        View d = size.getWindow().getDecorView();
        type(d, R.id.et_spec_weight, weight, R.id.et_spec_long, length, R.id.et_spec_wide, width, R.id.et_spec_high, height);
        Ui.click(d.findViewById(R.id.tv_spec_confirm));
    }

    @Test
    public void registerThroughThreePagesFillsLoginFormAndReachesServer() throws Exception {
        String phone = newPhone();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        RegisterActivity register = open(RegisterActivity.class, tapStarts(login.findViewById(R.id.tv_regist))).get();
        View r = register.getWindow().getDecorView();
        type(r, R.id.et_register_phone, phone);
        Ui.click(r.findViewById(R.id.btn_register_code));
        awaitToast("发送成功");
        type(r, R.id.et_register_code, sms(phone), R.id.et_register_pwd_one, "abc123", R.id.et_register_pwd_two, "abc123");
        // Confirming starts the wizard and finishes the register screen, so back does not return
        // to it.
        wizards.add(open(BindingInfoActivity.class, tapStarts(r.findViewById(R.id.btn_register_confirm))));
        assertTrue(register.isFinishing());

        BindingInfoActivity bind = wizards.get(0).get();
        ViewPager pager = bind.findViewById(R.id.viewpager);
        // The page views come from the static accessors, not from the pager.
        View one = RegisterFragment.getFragmetntA().getView();
        type(one, R.id.et_register_name, "李四", R.id.et_register_id_card, "11010519491231002X");
        Ui.click(one.findViewById(R.id.btn_binding));
        // Valid personal data moves the pager to index 1 and selects the second tab.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(bind.findViewById(R.id.tv_register_tab_two).isSelected());

        View two = RegisterTwoFragment.getFragmetntA().getView();
        Ui.click(two.findViewById(R.id.layout_register_car_type));
        pick(2);
        Ui.click(two.findViewById(R.id.layout_register_car_info));
        Dialog size = ShadowDialog.getLatestDialog();
        fillSize(size, "1500", "4.2", "2", "1.8");
        assertEquals("4.2*2*1.8；1500kg", text(two, R.id.et_register_car_spec));
        Ui.click(two.findViewById(R.id.layout_register_car_spec));
        pick(8);
        type(two, R.id.et_register_car_no, "闽D66666", R.id.et_register_car_address, "厦门市湖里区");
        Ui.click(two.findViewById(R.id.btn_binding));
        assertEquals(2, pager.getCurrentItem());

        View three = RegisterThreeFragment.getFragmetntA().getView();
        int[] slots = {R.id.layout_register_user_card, R.id.layout_register_driver_card,
                R.id.layout_register_license_card, R.id.layout_register_car_photo};
        File[] photos = new File[4];
        for (int i = 0; i < 4; i++) {
            // Each slot starts ChoosePicActivity with its own request code, 451 to 454 in slot
            // order. The picked path comes back as the "paths" extra, with FINISH_REQUEST_CODE as
            // the result code.
            Intent toPick = tapStarts(three.findViewById(slots[i]));
            assertEquals(ChoosePicActivity.class.getName(), toPick.getComponent().getClassName());
            assertEquals(451 + i, shadowOf(bind).getNextStartedActivityForResult().requestCode);
            photos[i] = folder.newFile("photo" + i + ".png");
            // Each file gets different bytes ("picture 0" to "picture 3"), so the download check
            // below can tell whether photos were swapped.
            Files.write(photos[i].toPath(), ("picture " + i).getBytes());
            shadowOf(bind).receiveResult(toPick, ChoosePicActivity.FINISH_REQUEST_CODE,
                    new Intent().putExtra("paths", photos[i].getPath()));
        }
        // Tapping the licence thumbnail previews the file given to the third slot.
        assertEquals(photos[2].getPath(), open(ImageShowActivity.class, tapStarts(three.findViewById(R.id.iv_register_license_card)))
                .get().getIntent().getStringExtra("path"));
        Ui.click(three.findViewById(R.id.btn_binding));
        // The wizard finishes only once sign-up is done, so this wait comes before the toast is
        // read.
        Ui.await(bind::isFinishing);
        assertEquals("注册成功", toast());

        // LoginEvent(0) put the phone into the login form; logging in proves the account exists
        View form = page(login, 0);
        // The wizard's result fills the phone into the login form.
        assertEquals(phone, text(form, R.id.et_username));
        type(form, R.id.et_password, "abc123");
        assertEquals(MainActivity.class.getName(), started(form.findViewById(R.id.bt_regist)));

        // Both answers come back asynchronously; each callback fills its own slot, and the wait
        // ends only when both are set.
        Object[] got = new Object[2];
        HttpUtils.getInstance().getInfo(phone, Constant.UTOKEN, new BaseObserver<>(o -> got[0] = o, login));
        HttpUtils.getInstance().getDuserPhoto(Constant.mid, new BaseObserver<>(o -> got[1] = o, login));
        Ui.await(() -> got[0] != null && got[1] != null);
        DuserInfo info = (DuserInfo) got[0];
        // All profile fields are joined with spaces, so one assertion shows every field that
        // differs.
        assertEquals("李四 小车 4.2*2*1.8；1500kg 白 闽D66666 厦门市湖里区", info.getDuserName() + " " + info.getDuserCarType()
                + " " + info.getDuserCarSpec() + " " + info.getDuserCarColor() + " " + info.getDuserCarNo() + " "
                + info.getDuserCarAddress());
        RegisterVo stored = (RegisterVo) got[1];
        // The URLs are in the same slot order as photos, so photo i is compared with urls[i].
        String[] urls = {stored.getDuserIdCardFront(), stored.getDuserDriverCard(), stored.getDuserDriverLicense(),
                stored.getDuserCarNoPhoto()};
        for (int i = 0; i < 4; i++) {
            try (InputStream in = new URL(urls[i]).openStream()) {
                assertArrayEquals(Files.readAllBytes(photos[i].toPath()), in.readAllBytes());
            }
        }
    }

    @Test
    public void registerFormChecksAndCheckCodeAnswers() throws InterruptedException {
        // An account that already exists, used to get checkCode's answer 2.
        String known = driver("duserPassword", "abc123")[0];
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        View r = register.getWindow().getDecorView();
        // Ten digits is rejected locally, so no code is sent.
        type(r, R.id.et_register_phone, "1380013800");
        clickAndSettle(r.findViewById(R.id.btn_register_code));
        assertEquals("请输入正确的手机号码", toast());
        assertNull(sms("1380013800"));

        type(r, R.id.et_register_phone, known);
        Ui.click(r.findViewById(R.id.btn_register_code));
        awaitToast("发送成功");
        String code = sms(known);
        type(r, R.id.et_register_pwd_one, "abc123", R.id.et_register_pwd_two, "abc123", R.id.et_register_code, code);
        Ui.click(r.findViewById(R.id.btn_register_confirm));
        awaitToast("该账号已注册"); // checkCode 2
        // Same choice as the forgotten-password test: 000000, or 000001 when the real code is
        // 000000.
        type(r, R.id.et_register_code, code.equals("000000") ? "000001" : "000000");
        Ui.click(r.findViewById(R.id.btn_register_confirm));
        awaitToast("验证失败"); // checkCode 0

        // each mistake stops before checkCode, whose answer would replace the toast
        String[][] cases = {{"", "abc123", "abc123", "验证码不能为空"}, {code, "abc12", "abc12", "密码最少为6位"},
                {code, "abc123", "", "密码不能为空"}, {code, "abc123", "abc124", "两次密码输入不同"}};
        // Every case sets all three fields, so only the named mistake remains.
        for (String[] c : cases) {
            type(r, R.id.et_register_code, c[0], R.id.et_register_pwd_one, c[1], R.id.et_register_pwd_two, c[2]);
            clickAndSettle(r.findViewById(R.id.btn_register_confirm));
            assertEquals(c[3], toast());
        }
        // None of the failed attempts started the wizard.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void bindingPagesStopIncompleteInputOnASecondVisit() {
        Intent intent = new Intent().putExtra("phone", "13700000000").putExtra("pwd", "abc123");
        // A first wizard is opened and left, so the next one is a second visit sharing the same
        // static pages.
        Robolectric.buildActivity(BindingInfoActivity.class, intent).setup().pause().stop().destroy(); // left once
        wizards.add(Robolectric.buildActivity(BindingInfoActivity.class, intent).setup());
        BindingInfoActivity bind = wizards.get(0).get();
        ViewPager pager = bind.findViewById(R.id.viewpager);
        View one = RegisterFragment.getFragmetntA().getView(), two = RegisterTwoFragment.getFragmetntA().getView();
        type(one, R.id.et_register_name, "", R.id.et_register_id_card, ""); // the shared pages keep earlier entries
        type(two, R.id.et_register_car_type, "", R.id.et_register_car_spec, "");
        Ui.click(one.findViewById(R.id.btn_binding));
        assertEquals("请输入您的姓名", toast());
        // Eighteen digits with a wrong last check digit (1 where X is due) fails the ID check, and
        // the pager stays on page 0.
        type(one, R.id.et_register_name, "李四", R.id.et_register_id_card, "110105194912310021");
        Ui.click(one.findViewById(R.id.btn_binding));
        assertEquals("请输入正确的居民身份证", toast());
        assertEquals(0, pager.getCurrentItem());

        // The valid ID moves the wizard to page 1, where the car type is still empty.
        type(one, R.id.et_register_id_card, "11010519491231002X");
        Ui.click(one.findViewById(R.id.btn_binding));
        Ui.click(two.findViewById(R.id.btn_binding));
        assertEquals("请输入您的车类型", toast());
        Ui.click(two.findViewById(R.id.layout_register_car_info));
        Dialog size = ShadowDialog.getLatestDialog();
        assertSame(bind, ((ContextWrapper) size.getContext()).getBaseContext()); // not the screen left before
        // Empty weight is rejected. The dialog stays open and the spec field stays empty, because
        // only a valid size is written back.
        fillSize(size, "", "4.2", "2", "1.8");
        assertEquals("载重不能为空", toast());
        assertTrue(size.isShowing());
        assertEquals("", text(two, R.id.et_register_car_spec));
        assertEquals(1, pager.getCurrentItem());
    }
}
