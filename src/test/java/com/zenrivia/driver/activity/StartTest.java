/*
 * Checks the welcome screen's choice of next screen: the login screen when Constant.mid is empty,
 * otherwise the main screen.
 */
package com.zenrivia.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenrivia.driver.base.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private String next() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        // Idles the main looper for exactly the welcome time, so the delayed start has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constant.welcontime));
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void welcomeOpensLoginWithoutSessionAndMainWithOne() {
        Constant.mid = "";
        assertEquals(LoginActivity.class.getName(), next());
        // Any non-empty id counts as a session.
        Constant.mid = "7";
        assertEquals(MainActivity.class.getName(), next());
    }
}
