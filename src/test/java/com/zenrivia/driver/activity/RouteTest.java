/*
 * A Robolectric test of delivering an accepted order. It creates a driver and an order through the
 * helpers, then opens the route screen with the order's point and the driver's point. It checks
 * the shown route length and that starting navigation opens the navigation screen for the same
 * order. On that screen, drag feeds raw touch events to the slide control. A short drag must snap
 * back and send nothing; a full drag must finish the screen and record the order as finished, as
 * the admin query of the driver's orders shows.
 */
package com.zenrivia.driver.activity;

import static com.zenrivia.driver.activity.LoginTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivia.driver.Backend;
import com.zenrivia.driver.Ui;
import com.zenrivia.driver.base.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The route of an accepted order, navigation, and the slide that confirms the delivery. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    /** A finger drags the slider's handle from its middle by dx pixels and lifts. */
    private static void drag(ViewGroup slider, int dx) {
        // The handle is the slider's last child.
        View handle = slider.getChildAt(slider.getChildCount() - 1);
        // Touches start at the handle's horizontal middle and at half its height.
        float x = handle.getLeft() + handle.getWidth() / 2f, y = handle.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 16 ms apart, each adding a tenth of dx; for dx = 300 they reach x+30, x+60
            // and so on up to x+300.
            slider.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
        }
        slider.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x + dx, y, 0));
        // One idle second lets the slide-back or the confirmation posted on release run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void routeThenSlideToTheEndConfirmsTheDelivery() {
        // driver()[1] is the driver's id; it is both used to accept the order and stored as
        // Constant.mid.
        String driver = driver()[1], order = OrderTest.order("测试市" + unique(), "24.09", "林先生");
        OrderTest.accept(driver, order);
        Constant.mid = driver;
        // The latitude/longitude pair matches the order's point (24.09, 118.0); the m-prefixed
        // pair is the driver's point.
        Intent intent = new Intent().putExtra("latitude", "24.09").putExtra("longitude", "118.0")
                .putExtra("mLatitude", "24.2").putExtra("mLongitude", "118.1").putExtra("orderId", order);
        AmapDriveRouteActivity route = Robolectric.buildActivity(AmapDriveRouteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 15.89 km equals the great-circle distance between (24.09, 118.0) and (24.2, 118.1):
        // about 12.23 km north and 10.15 km east.
        assertEquals("全程15.89km", route.tvRouteLength.getText().toString());
        Ui.click(route.btnStartNavi);
        Intent navi = shadowOf(route).getNextStartedActivity();
        assertEquals(AmapNavipageActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals(order, navi.getStringExtra("orderId"));
        assertTrue(route.isFinishing());

        AmapNavipageActivity screen = Robolectric.buildActivity(AmapNavipageActivity.class, navi).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View handle = screen.slideToUnlock.getChildAt(1);
        drag(screen.slideToUnlock, screen.slideToUnlock.getWidth() / 3); // not far enough: slides back, nothing sent
        assertEquals(0, handle.getLeft());
        assertFalse(screen.isFinishing());
        // Dragging by the slider's full width carries the handle to the end.
        drag(screen.slideToUnlock, screen.slideToUnlock.getWidth());
        Ui.await(screen::isFinishing);
        assertEquals("订单已送达", toast());
        String history = Backend.admin("driverfront/ordersController/getAllOrder.do", "duserId", driver);
        // The history text is the failure message, so a failing check shows what the server
        // returned.
        assertTrue(history, history.contains("\"finishOrder\":[{\"goodsId\":\"" + order + "\""));
    }
}
