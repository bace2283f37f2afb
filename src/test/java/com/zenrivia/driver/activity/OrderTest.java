/*
 * Tests OrderActivity in its two modes, chosen by the type extra. Mode 0 is an order dispatched to
 * a taking driver, with a 15 s accept countdown. Mode 1 is an open order the driver already holds.
 * Orders and acceptances are made straight on the backend. open sets the driver and a fixed
 * position in Constant, then waits until the detail loads or the screen closes. Tests that check
 * which LoginEvent types the screen posts register this instance on EventBus, and tearDown
 * unregisters it.
 */
package com.zenrivia.driver.activity;

import static com.zenrivia.driver.activity.LoginTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.zenrivia.driver.Backend;
import com.zenrivia.driver.Ui;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.evenbus.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A dispatched order (accept, reject, countdown) and an open order (navigate, cancel). */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /** LoginEvent types posted during the test. */
    public final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void on(LoginEvent event) {
        // Records the type of each event in order, so tests compare the whole sequence, e.g.
        // List.of(4).
        events.add(event.getType());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** A new open order picked up at (lat, 118.0) in the city; returns its id. */
    static String order(String city, String lat, String consigner) {
        // The id is read from the goodsId field of the answer. Pickup is at (lat, 118.0) and the
        // drop at (24.2, 118.1).
        return Backend.field(Backend.admin("admin/order", "city", city, "consigner.name", consigner,
                "consigner.phone", "13906009999", "consigner.district", "思明区", "consigner.address", "湖滨南路",
                "location.latitude", lat, "location.longitude", "118.0", "receiver.district", "湖里区",
                "receiver.address", "枋湖路", "elocation.latitude", "24.2", "elocation.longitude", "118.1",
                "goodMessage.goodsName", "办公桌", "goodMessage.goodsWeight", "80", "amount", "68.00"), "goodsId");
    }

    /** What the app's accept sends, done for the driver straight on the backend. */
    static void accept(String driver, String order) {
        Backend.admin("driverfront/dispatchController/orderTake.do", "resultCode", "1", "duserId", driver, "goodsId", order);
    }

    /** OrderActivity as MainActivity opens it, for the driver at (24.0, 118.0); waits for the detail. */
    static OrderActivity open(String driver, String order, String type) {
        Constant.mid = driver;
        // The shown distance is measured from this fixed position: an order at latitude 24.09
        // shows 10.01km.
        Constant.latitude = 24.0;
        Constant.longitude = 118.0;
        Intent intent = new Intent().putExtra("orderId", order).putExtra("type", type);
        OrderActivity screen = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        // A missing order closes the screen instead of filling the name, so either ends the wait.
        Ui.await(() -> screen.tvOrderConsignerName.length() > 0 || screen.isFinishing());
        return screen;
    }

    private static void confirmHint(OrderActivity screen, int button) {
        // The same button opens the confirmation hint in both modes: reject for a dispatched
        // order, cancel for an open one.
        Ui.click(screen.btnOrderReject);
        Dialog hint = ShadowDialog.getLatestDialog();
        Ui.click(hint.findViewById(button));
        assertFalse(hint.isShowing());
    }

    private static void assertOpensRoute(OrderActivity screen, String order) {
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals(AmapDriveRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(order, route.getStringExtra("orderId"));
        assertEquals("24.09", route.getStringExtra("latitude"));
        assertEquals("118.1", route.getStringExtra("mLongitude"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dispatchedOrderShowsDetailAndAcceptOpensRoute() {
        String driver = driver()[1], order = order("测试市" + unique(), "24.09", "林先生");
        EventBus.getDefault().register(this);
        OrderActivity screen = open(driver, order, "0");
        assertEquals("实时听单", screen.tvTitleName.getText().toString());
        assertEquals("林先生", screen.tvOrderConsignerName.getText().toString());
        assertEquals("10.01km", screen.tvOrderDistance.getText().toString());
        assertEquals("68.00元", screen.tvOrderPrice.getText().toString());
        // The countdown starts at 15, and 5 s of looper time bring it to 10.
        assertEquals("接单(15s)", screen.btnOrder.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("接单(10s)", screen.btnOrder.getText().toString());
        Ui.click(screen.btnOrder);
        Ui.await(screen::isFinishing);
        assertOpensRoute(screen, order);
        // Accepting posts exactly one event, type 4, which at home clears taking.
        assertEquals(List.of(4), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15)); // the cancelled countdown sends no reject
        assertEquals(List.of(4), events);
    }

    @Test
    public void acceptOfATakenOrderOrAMissingOrderOnlyCloses() {
        String driver = driver()[1], order = order("测试市" + unique(), "24.09", "林先生");
        // A second driver takes the order first, so this accept only shows a toast and closes,
        // with no route and no event.
        accept(driver()[1], order);
        EventBus.getDefault().register(this);
        OrderActivity screen = open(driver, order, "0");
        Ui.click(screen.btnOrder);
        Ui.await(screen::isFinishing);
        assertEquals("接单被接了！", toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(List.of(), events);
        // An unknown id makes the screen close during open itself.
        assertTrue(open(driver, "no-such-order", "0").isFinishing());
    }

    @Test
    public void rejectLoadsNextOrderAndTimeoutRejectsTheLast() {
        String city = "测试市" + unique(), driver = driver()[1];
        String near = order(city, "24.01", "甲先生"), far = order(city, "24.05", "乙女士");
        // the driver's first poll from his fix, as MainActivity sends it, offers him the nearer order
        Backend.admin("driverfront/dispatchController/dispatch.do", "duserId", driver, "dlongitude", "118.0", "dlatitude", "24.0",
                "city", city);
        EventBus.getDefault().register(this);
        OrderActivity screen = open(driver, near, "0");
        // After 14 s the countdown shows 1 s, and both hints are opened within that last second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        confirmHint(screen, R.id.tv_hint_cancel); // the hint's cancel keeps the order
        assertEquals("接单(1s)", screen.btnOrder.getText().toString());
        // Dialogs shown from here on are counted, so a second reject from the countdown's end
        // would show up as an extra dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        confirmHint(screen, R.id.tv_hint_confirm);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the countdown's end passes
        Ui.await(() -> screen.tvOrderConsignerName.getText().toString().equals("乙女士"));
        assertEquals(shown + 3, ShadowDialog.getShownDialogs().size()); // hint, reject, next detail: no second reject
        assertEquals("新的订单已派发！", toast());
        assertTrue(screen.btnOrder.getText().toString().matches("接单\\(1[2-5]s\\)")); // a fresh 15 s, up to 2 s into it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Ui.await(screen::isFinishing); // no order left: back to taking orders at home
        // Only the final timeout posts type 3, sending the driver back to taking; the earlier
        // confirmed reject loaded the next order instead.
        assertEquals(List.of(3), events);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void openOrderNavigatesOrIsCancelled() {
        String driver = driver()[1], order = order("测试市" + unique(), "24.09", "林先生");
        accept(driver, order);
        OrderActivity screen = open(driver, order, "1");
        assertEquals("订单详情", screen.tvTitleName.getText().toString());
        assertEquals("取消订单", screen.btnOrderReject.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20)); // no countdown here
        assertEquals("进入导航", screen.btnOrder.getText().toString());
        Ui.click(screen.btnOrder);
        assertOpensRoute(screen, order);

        OrderActivity again = open(driver, order, "1");
        // In open mode, the hint's confirm cancels the order the driver holds.
        confirmHint(again, R.id.tv_hint_confirm);
        Ui.await(again::isFinishing);
        assertEquals("取消订单成功", toast());
        // After the cancel, the driver's initial data carries an empty goodsId, so he holds no
        // order.
        assertEquals("", Backend.field(Backend.admin("driverfront/duserController/initial.do", "duserId", driver), "goodsId"));
    }
}
