/*
 * Opens MainActivity against the test backend and checks what the first location fix and the
 * getVote answer do to it. open and close are shared with the other home tests. open sets the
 * driver id and MainActivity's isFlag, feeds a fix through the amap.location system property and
 * grants the permissions asked for. close stops the polling threads, destroys the one static
 * controller and clears the property. Because home is static, only one MainActivity is open at a
 * time, and each test class using open calls close in tearDown.
 */
package com.zenrivia.driver.activity;

import static com.zenrivia.driver.activity.LoginTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.zenrivia.driver.Backend;
import com.zenrivia.driver.Ui;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.utils.SharedUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The home map's location fix, the drawer from getVote, and getVote code 4. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Static so the helpers and other test classes' tearDown reach and destroy the same
     * controller.
     */
    static ActivityController<MainActivity> home;

    @After
    public void tearDown() {
        close();
    }

    static void close() {
        Ui.stopPolling();
        // The lifecycle runs in its real order before the reference is dropped; a null check lets
        // close run after a test that set nothing up.
        if (home != null) home.pause().stop().destroy();
        home = null;
        // Clearing the property keeps one test's fix from reaching a test that sets none.
        System.clearProperty("amap.location");
    }

    /** MainActivity for the driver, with every permission it asks for granted and the device at the fix. */
    static MainActivity open(String driver, String fix) {
        Backend.url();
        Constant.mid = driver;
        ReflectionHelpers.setStaticField(MainActivity.class, "isFlag", true);
        // The fix is latitude, longitude, then province, city and district; the title joins city
        // and district, e.g. 厦门市湖里区 below.
        System.setProperty("amap.location", fix);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        home = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the fix and the marker's bounce
        return home.get();
    }

    /** The map's camera is on the point and the marker stands on it (to a metre: the bounce ends at t ~ 1). */
    static void assertCentredOn(MainActivity main, LatLng point, Marker marker) {
        // The point is projected to screen pixels and compared with half the map's width and
        // height to within one pixel. For example, a 1080-pixel-wide map must put it at x = 540.0.
        android.graphics.Point p = main.map.getMap().getProjection().toScreenLocation(point);
        assertEquals(main.map.getWidth() / 2.0, p.x, 1);
        assertEquals(main.map.getHeight() / 2.0, p.y, 1);
        assertEquals(point.latitude, marker.getPosition().latitude, 1e-5);
        assertEquals(point.longitude, marker.getPosition().longitude, 1e-5);
    }

    /**
     * Reads a MainActivity field by reflection; the name, such as "locationMarker" or "gifMarker",
     * must match the field exactly.
     */
    static Marker marker(MainActivity main, String name) {
        return ReflectionHelpers.getField(main, name);
    }

    @Test
    public void fixCentresMapAndMarkersAndDrawerShowsTheDriver() {
        MainActivity main = open(driver("vote", "3.5")[1], "24.5,118.1,福建省,厦门市,湖里区");
        Ui.await(() -> main.tvDrawerName.length() > 0);
        assertEquals("厦门市湖里区", main.tvTitleName.getText().toString());
        LatLng fix = new LatLng(24.5, 118.1);
        assertCentredOn(main, fix, marker(main, "locationMarker"));
        assertCentredOn(main, fix, marker(main, "gifMarker"));
        // Not taking yet: the plain location marker shows and the gif marker is hidden.
        assertTrue(marker(main, "locationMarker").isVisible());
        assertFalse(marker(main, "gifMarker").isVisible());
        assertEquals("测试司机", main.tvDrawerName.getText().toString());
        // The vote of 3.5 given when the driver was created comes back as the rating bar's value.
        assertEquals(3.5f, main.rbDistributionnum.getRating(), 0.01);
    }

    @Test
    public void locateBeforeAnyFixAsksForOneAndTheClosedScreenStopsPolling() {
        Backend.url();
        Constant.mid = driver()[1];
        System.setProperty("amap.location", "24.5,118.1");
        home = Robolectric.buildActivity(MainActivity.class).setup(); // location not yet allowed: no fix
        MainActivity main = home.get();
        // Tapping locate with no fix must ask for one; the fix from the property then centres the
        // map.
        Ui.click(main.ivLocationMain);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertCentredOn(main, new LatLng(24.5, 118.1), marker(main, "locationMarker"));
        // The screen is destroyed here directly, not through close, so the wait below shows that
        // destruction alone ends the polling threads.
        home.pause().stop().destroy();
        home = null;
        Ui.await(() -> Ui.pollingThreads().isEmpty());
    }

    @Test
    public void getVoteCodeFourClearsTheSessionAndOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // The session is set both in Constant and in shared preferences, so the checks show that
        // getVote code 4 clears both stores.
        Constant.UTOKEN = "token";
        Constant.phoneUser = "13800000001";
        SharedUtils.setShard(app, "utoken", "token");
        SharedUtils.setShard(app, "mid", "-1");
        MainActivity main = open("-1", "24.5,118.1"); // a driver the server does not know
        Ui.await(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Concatenating the three values and expecting "" checks all of them at once; a null would
        // appear as "null" and fail.
        assertEquals("", Constant.mid + Constant.UTOKEN + Constant.phoneUser);
        assertEquals("", SharedUtils.getShard(app, "mid") + SharedUtils.getShard(app, "utoken") + SharedUtils.getShard(app, "phone"));
    }
}
