/*
 * Robolectric tests of the profile screens against the test backend: each test starts from a
 * driver logged in by session(), edits through EditorActivity, and reads stored values back
 * through saved(). Requests run on real threads, so every check on loaded data waits with Ui.await
 * while the main looper runs.
 */
package com.zenrivia.driver;

import static com.zenrivia.driver.activity.LoginTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenrivia.driver.activity.ChoosePicActivity;
import com.zenrivia.driver.activity.EditorActivity;
import com.zenrivia.driver.activity.LoginActivity;
import com.zenrivia.driver.activity.MineActivity;
import com.zenrivia.driver.activity.RegisterTest;
import com.zenrivia.driver.activity.WorkInfoActivity;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Profile: MineActivity, EditorActivity (load, pickers, size dialog, avatar, submit), WorkInfoActivity. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void session() {
        // Keys and values alternate; the car size fields here are what the editor's spec line is
        // built from.
        HistoryTest.login("duserName", "陈师傅", "vote", "4.5", "duserCarType", "小车", "duserCarColor", "白", "duserCarCapa", "1500",
                "duserCarLength", "4.2", "duserCarWidth", "2", "duserCarHeight", "1.8", "duserCarNo", "闽D12345",
                "duserCarAddress", "厦门", "duserLinkMan", "陈太太", "duserLinkMobile", "13800000002", "duserIdCardFront", "files/front.png");
    }

    /**
     * Fetches the stored profile as the logged-in driver and picks one field, so checks see what
     * the server kept, not what the screen shows.
     */
    private static String saved(String field) {
        return Backend.field(Backend.admin("driverfront/duserController/getDuserInfo.do",
                "duserMobile", Constant.phoneUser, "token", Constant.UTOKEN), field);
    }

    /** The editor once its profile answer is in; opened by the intent, or directly when null. */
    private static EditorActivity editor(Intent intent) {
        EditorActivity e = intent == null ? Robolectric.setupActivity(EditorActivity.class) : open(EditorActivity.class, intent).get();
        // The wait ends when the profile name appears or when the screen finishes, as a rejected
        // token makes it, so both kinds of test can share it.
        Ui.await(() -> e.isFinishing() || text(e, R.id.tv_editor_user_name).equals("陈师傅"));
        return e;
    }

    @Test
    public void profileIsEditedWithPickersSizeDialogAndAvatarAndShowsTheWorkPhotos() throws Exception {
        MineActivity mine = Robolectric.setupActivity(MineActivity.class);
        Ui.await(() -> text(mine, R.id.tv_name).equals("陈师傅"));
        assertEquals(4.5f, ((RatingBar) mine.findViewById(R.id.rb_distributionnum)).getRating(), 0.01f);
        EditorActivity e = editor(tapStarts(mine.findViewById(R.id.tv_editor)));
        // The spec line joins length*width*height, a full-width semicolon and the capacity in kg:
        // 4.2, 2, 1.8 and 1500 give 4.2*2*1.8；1500kg.
        assertEquals("4.2*2*1.8；1500kg 闽D12345", text(e, R.id.tv_edit_car_spec) + " " + text(e, R.id.et_edit_car_no));
        Ui.click(e.findViewById(R.id.layout_edit_car_type));
        // Index 5 of the car type picker gives 大货车.
        RegisterTest.pick(5);
        assertEquals("大货车", text(e, R.id.tv_edit_car_type));
        Ui.click(e.findViewById(R.id.layout_edit_car_spec));
        Dialog spec = ShadowDialog.getLatestDialog();
        ((EditText) spec.findViewById(R.id.et_spec_weight)).setText("2000");
        Ui.click(spec.findViewById(R.id.tv_spec_confirm));
        // Only the weight changed, so the dimensions stay and the capacity becomes 2000kg;
        // confirming also closes the dialog.
        assertEquals("4.2*2*1.8；2000kg", text(e, R.id.tv_edit_car_spec));
        assertFalse(spec.isShowing());
        Ui.click(e.findViewById(R.id.edit_face));
        ShadowActivity.IntentForResult choose = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(ChoosePicActivity.class.getName(), choose.intent.getComponent().getClassName());
        File face = new File(e.getCacheDir(), "face.png");
        Files.write(face.toPath(), new byte[]{1, 2, 3});
        // The picked image comes back with its path in the paths extra and the picker's own
        // request code, as ChoosePicActivity returns it.
        shadowOf(e).receiveResult(choose.intent, ChoosePicActivity.FINISH_REQUEST_CODE, new Intent().putExtra("paths", face.getPath()));
        Ui.click(e.findViewById(R.id.tv_sure));
        Ui.await(e::isFinishing);
        assertEquals("修改成功", toast());
        // The server keeps the picked type and the new capacity, and the avatar under a name
        // ending in duserImg.png.
        assertEquals("大货车 2000", saved("duserCarType") + " " + saved("duserCarCapa"));
        assertTrue(saved("duserImg").endsWith("duserImg.png"));
        SimpleDraweeView front = open(WorkInfoActivity.class, tapStarts(mine.findViewById(R.id.layout_mine_bunis_card))).get()
                .findViewById(R.id.iv_register_user_card);
        // The image controller is set after the screen loads, so the test waits for it before
        // reading its path.
        Ui.await(() -> front.getController() != null);
        assertTrue(front.getController().toString().contains("/files/front.png"));
    }

    @Test
    public void editorSendsToLoginOnTokenCodeZeroOrTwoWhileMineOnlyKeepsItsViews() {
        // Each token is rejected with its own toast; in both cases the editor finishes and starts
        // LoginActivity.
        String[][] cases = {{"", "未登录,请登录"}, {"expired", "登录已过期,请重新登录"}};
        for (String[] c : cases) {
            Constant.UTOKEN = c[0];
            EditorActivity e = editor(null);
            assertTrue(e.isFinishing());
            assertEquals(c[1], toast());
            assertEquals(LoginActivity.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());
        }
        Constant.mid = "0"; // getVote answers code 4
        MineActivity mine = Robolectric.setupActivity(MineActivity.class);
        // Mine shows a loading dialog for its request; once it is closed the failed answer has
        // been handled.
        Ui.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The failed answer leaves the name empty and the screen open, unlike the editor.
        assertEquals("", text(mine, R.id.tv_name));
        assertFalse(mine.isFinishing());
    }

    @Test
    public void editorNeedsAddressThenPlateAndKeepsTheFormWhenTheSaveFails() {
        EditorActivity e = editor(null);
        EditText address = e.findViewById(R.id.et_edit_car_address), plate = e.findViewById(R.id.et_edit_car_no);
        // Checks run in order: an empty address is reported first, then, once it is filled, an
        // empty plate.
        address.setText("");
        Ui.click(e.findViewById(R.id.tv_sure));
        assertEquals("车所在地不能为空", toast());
        address.setText("泉州");
        plate.setText("");
        Ui.click(e.findViewById(R.id.tv_sure));
        assertEquals("车牌号不能为空", toast());
        plate.setText("闽D2");
        String token = Constant.UTOKEN;
        // A stale token makes the save fail on the server, so the editor stays open with its form.
        Constant.UTOKEN = "stale";
        Ui.click(e.findViewById(R.id.tv_sure));
        awaitToast("修改失败");
        assertFalse(e.isFinishing());
        // The real token is restored before saved() reads back, so the read is accepted and shows
        // the address unchanged.
        Constant.UTOKEN = token;
        assertEquals("厦门", saved("duserCarAddress"));
    }
}
