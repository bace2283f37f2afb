/*
 * Sends the push registration broadcast to the app's manifest-registered receiver and checks that
 * its id lands in Constant.registraion, while a bare intent changes nothing.
 */
package com.zenrivia.driver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zenrivia.driver.Receiver.MyPushReceiver;
import com.zenrivia.driver.base.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push: the registration broadcast reaches MyPushReceiver through the manifest. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void registrationBroadcastStoresTheIdAndAnIntentWithoutActionLeavesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared first, so the assertion shows that this broadcast set the value.
        Constant.registraion = null;
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", "1a0018970a8b"));
        // Broadcasts are delivered on the main looper, so it must run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1a0018970a8b", Constant.registraion);
        new MyPushReceiver().onReceive(app, new Intent()); // no action and no extras: only logged
        assertEquals("1a0018970a8b", Constant.registraion);
    }
}
