/*
 * Robolectric tests of the settings screen against the test backend: the version check and
 * UpdataService's download, feedback through SuggestActivity, the contact row, and logout.
 * settings() fakes a mobile-data connection and waits for the red dot of a newer server version,
 * so the update path meets the non-Wi-Fi prompt. Tests that open MainActivity leave polling
 * threads, which endPolling stops after each test.
 */
package com.zenrivia.driver;

import static com.zenrivia.driver.activity.LoginTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.zenrivia.driver.activity.ContactActivity;
import com.zenrivia.driver.activity.LoginActivity;
import com.zenrivia.driver.activity.MainActivity;
import com.zenrivia.driver.activity.SettingActivity;
import com.zenrivia.driver.activity.SuggestActivity;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.service.UpdataService;
import com.zenrivia.driver.utils.SharedUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/** Settings: version check and update download, feedback, contact, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void endPolling() {
        Ui.stopPolling();
    }

    /** Settings once the version answer is in, off Wi-Fi. */
    private SettingActivity settings() {
        Backend.url();
        // A connected TYPE_MOBILE network, not Wi-Fi, so a confirmed update asks once more before
        // downloading.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo
                .newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
        // Waiting for the red dot waits for the version answer, which here reports a newer version
        // than the installed one.
        Ui.await(() -> a.findViewById(R.id.dot_red).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void newerVersionIsOfferedAndAfterTheStoragePermissionUpdataServiceDownloadsAndOpensIt() throws Exception {
        SettingActivity a = settings();
        // Installed version 2 against the server's 3.
        assertEquals("当前版本：2", text(a, R.id.tv_set_version));
        Ui.click(a.findViewById(R.id.layout_set_update));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("当前蚂蚁已更新到3版本，马上更新吧！", text(update, R.id.tv_hint_content));
        Ui.click(update.findViewById(R.id.tv_hint_confirm));
        // Confirming the update opens a second dialog, the non-Wi-Fi warning, because of the
        // mobile network set in settings().
        Dialog mobile = ShadowDialog.getLatestDialog();
        assertEquals("您非连接WIFI，是否继续升级？", text(mobile, R.id.tv_hint_content));
        Ui.click(mobile.findViewById(R.id.tv_hint_confirm));
        // Confirming that asks for storage with request code 101 instead of downloading at once.
        assertEquals(101, shadowOf(a).getLastRequestedPermission().requestCode);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denied result only toasts and starts no service.
        a.onRequestPermissionsResult(101, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有权限,更新不了", toast());
        assertNull(shadowOf(app).getNextStartedService());
        a.onRequestPermissionsResult(101, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent service = shadowOf(app).getNextStartedService();
        // The service gets the backend base URL plus the apk path from the version answer.
        assertEquals(Backend.url() + "app/driver-3.apk", service.getStringExtra("url"));
        Field roots = FileProvider.class.getDeclaredField("sCache"); // Robolectric keeps it from earlier tests
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // handleIntent runs the download on the test thread, so the file is complete when the next
        // line reads it.
        Robolectric.buildIntentService(UpdataService.class, service).create().handleIntent();
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/app/driver-3.apk")),
                Files.readAllBytes(new File(app.getFilesDir(), "update.apk").toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer gets a FileProvider content URI for update.apk, with the package-archive
        // MIME type.
        assertEquals("content://com.zenrivia.driver.driver.fileprovider/files/update.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void theInstalledVersionIsNotOfferedAgain() {
        Backend.url();
        // A versionCode of 3 makes the installed version equal to the server's.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 3; // the server's newest
        SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
        Ui.await(() -> text(a, R.id.tv_set_version).equals("当前版本已是最新版本"));
        Ui.click(a.findViewById(R.id.layout_set_update));
        // The update row then opens no prompt with hint content.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint_content));
    }

    @Test
    public void feedbackSendsTheTextWithTheLoginPhoneButNothingWhenEmptyAndContactOpens() {
        HistoryTest.login();
        SettingActivity a = settings();
        assertEquals(ContactActivity.class.getName(), started(a.findViewById(R.id.layout_set_contact)));
        SuggestActivity s = open(SuggestActivity.class, tapStarts(a.findViewById(R.id.layout_set_suggest))).get();
        // Sending an empty text posts nothing, which the count below checks.
        Ui.click(s.findViewById(R.id.bt_comfirm));
        String opinion = "地图不准" + Constant.phoneUser;
        ((EditText) s.findViewById(R.id.et_suggest)).setText(opinion);
        Ui.click(s.findViewById(R.id.bt_comfirm));
        Ui.await(s::isFinishing);
        assertEquals("提交成功,谢谢您的反馈", toast());
        String all = Backend.admin("admin/feedback");
        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts occurrences:
        // one entry holds the phone twice, in the text and as duserMobile, and an entry from the
        // empty tap would add a third.
        assertEquals(2, all.split(Constant.phoneUser, -1).length - 1); // one entry: his phone and his opinion
        assertTrue(all.contains("\"duserMobile\":\"" + Constant.phoneUser + "\""));
    }

    @Test
    public void logoutClearsTheSessionStopsPushAndSendsMainToLogin() {
        HistoryTest.login("duserName", "林师傅");
        // Values are stored first so that clearing them is visible.
        for (String k : new String[]{"mid", "utoken", "phone"}) SharedUtils.setShard(app, k, "saved");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SettingActivity a = settings();
        Ui.click(a.findViewById(R.id.layout_set_quit));
        assertTrue(a.isFinishing() && main.isFinishing());
        // The concatenation is empty only if each value is the empty string; a null would print as
        // null.
        assertEquals("", Constant.mid + Constant.UTOKEN + Constant.phoneUser);
        assertEquals("", SharedUtils.getShard(app, "mid") + SharedUtils.getShard(app, "utoken") + SharedUtils.getShard(app, "phone"));
        assertTrue(JPushInterface.isPushStopped(app));
        boolean login = false;
        // Every started activity is drained, since others may be started before LoginActivity; one
        // of them must target it.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            login |= i.getComponent() != null && i.getComponent().getClassName().equals(LoginActivity.class.getName());
        }
        assertTrue(login);
    }
}
