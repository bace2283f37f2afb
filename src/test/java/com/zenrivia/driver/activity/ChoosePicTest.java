/*
 * Drives ChoosePicActivity's album choice under Robolectric. The dialog's second button must start
 * an ACTION_PICK. A file Uri handed back as the result must come back as a "paths" extra naming a
 * file with the same bytes. The activity must then finish with FINISH_REQUEST_CODE.
 */
package com.zenrivia.driver.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zenrivia.driver.Ui;
import com.zenrivia.driver.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ChoosePicTest {

    @Test
    public void albumPictureComesBackAsALocalFile() throws Exception {
        ChoosePicActivity choose = Robolectric.setupActivity(ChoosePicActivity.class);
        // The next intent started for a result is the one receiveResult must answer, so it is kept
        // as album.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_two));
        Intent album = shadowOf(choose).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());

        File picked = File.createTempFile("picked", ".jpg");
        byte[] bytes = {1, 2, 3, 4};
        Files.write(picked.toPath(), bytes);
        // Answering the recorded intent sends the result to the request that started the pick.
        shadowOf(choose).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        assertEquals(ChoosePicActivity.FINISH_REQUEST_CODE, shadowOf(choose).getResultCode());
        // Comparing bytes rather than paths keeps the check true whether the returned path is the
        // picked file itself or another file.
        File kept = new File(shadowOf(choose).getResultIntent().getStringExtra("paths"));
        assertArrayEquals(bytes, Files.readAllBytes(kept.toPath()));
        assertTrue(choose.isFinishing());
    }
}
