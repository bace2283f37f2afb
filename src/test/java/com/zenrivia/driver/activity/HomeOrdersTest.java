/*
 * Exercises MainActivity's order button, its taking-orders state and the dispatch polling against
 * the test backend. Each test opens home for a fresh driver in a city made with unique(), so
 * orders from other tests are not dispatched to him. Taking is read from three places at once: the
 * button's selected state, the gif marker shown and the location marker hidden. tearDown reuses
 * HomeTest.close, which stops the polling threads and destroys the one shared home screen.
 */
package com.zenrivia.driver.activity;

import static com.zenrivia.driver.activity.LoginTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenrivia.driver.Ui;
import com.zenrivia.driver.evenbus.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order button, the taking state and the dispatch polling of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeOrdersTest {

    @After
    public void tearDown() {
        HomeTest.close();
    }

    private static MainActivity home(String driver, String city) {
        MainActivity main = HomeTest.open(driver, "24.0,118.0,福建省," + city + ",思明区");
        // The drawer name fills in only once the driver's data has arrived, so the screen is ready
        // before any tap.
        Ui.await(() -> main.tvDrawerName.length() > 0);
        return main;
    }

    /** Waits for MainActivity to open OrderActivity and checks its extras. */
    private static void assertOpensOrder(MainActivity main, String order, String type) {
        // The start can follow a server round trip, so it is awaited before being read.
        Ui.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order, next.getStringExtra("orderId"));
        assertEquals(type, next.getStringExtra("type"));
        // Opening an order also leaves taking, which the button's selection shows.
        assertFalse(main.ivOrderBtn.isSelected());
    }

    private static void assertTaking(MainActivity main, boolean taking) {
        assertEquals(taking, main.ivOrderBtn.isSelected());
        assertEquals(taking, HomeTest.marker(main, "gifMarker").isVisible());
        assertEquals(!taking, HomeTest.marker(main, "locationMarker").isVisible());
    }

    @Test
    public void orderButtonTakesOrdersAndEachTimeTheFirstPollOpensTheDispatchedOrder() throws InterruptedException {
        String city = "测试市" + unique();
        String order = OrderTest.order(city, "24.01", "林先生"); // offered to him again each time
        MainActivity main = home(driver()[1], city);
        for (int i = 0; i < 5; i++) {
            long start = System.currentTimeMillis();
            Ui.click(main.ivOrderBtn);
            // Type "0" is a dispatched offer; the next test expects "1" for an order the driver
            // already holds.
            assertOpensOrder(main, order, "0");
            // Under 3 s per round shows that the first poll goes out right after the tap, not
            // after a wait.
            assertTrue(System.currentTimeMillis() - start < 3000);
            Thread.sleep(1200); // the polling loop is past its 1 s sleep and waits for taking again
        }
    }

    @Test
    public void orderButtonWithAnOpenOrderShowsIt() {
        String driver = driver()[1], order = OrderTest.order("测试市" + unique(), "24.01", "林先生");
        // The order is accepted straight on the backend, and home opens in another unique city.
        // The shown order can therefore only come from the open order, not from dispatch.
        OrderTest.accept(driver, order);
        MainActivity main = home(driver, "测试市" + unique());
        Ui.click(main.ivOrderBtn);
        assertOpensOrder(main, order, "1");
    }

    @Test
    public void tapsToggleTakingEventsSetItAndOnlyTakingPolls() throws InterruptedException {
        String city = "测试市" + unique();
        MainActivity main = home(driver()[1], city); // no order in the city yet
        Ui.click(main.ivOrderBtn);
        Ui.await(main.ivOrderBtn::isSelected);
        assertTaking(main, true);
        Ui.click(main.ivOrderBtn);
        Ui.await(() -> !main.ivOrderBtn.isSelected());
        assertTaking(main, false);
        // Type 3 sets taking and type 4 clears it. The state is checked right after each post, so
        // the handling must be done by the time post returns.
        EventBus.getDefault().post(new LoginEvent(3, ""));
        assertTaking(main, true);
        EventBus.getDefault().post(new LoginEvent(4, ""));
        assertTaking(main, false);

        // The order appears only after taking has stopped, so any poll would find it and start
        // OrderActivity.
        String order = OrderTest.order(city, "24.01", "林先生");
        Thread.sleep(1500); // past the polling loop's 1 s sleep, which would count the next 30 down
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity()); // idle: no poll
        EventBus.getDefault().post(new LoginEvent(3, "")); // a failed reject: taking again, polled at once
        assertOpensOrder(main, order, "0");
        // The opened order left taking again, so the plain location marker is back.
        assertTrue(HomeTest.marker(main, "locationMarker").isVisible());
    }
}
