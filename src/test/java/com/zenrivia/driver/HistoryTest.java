/*
 * Robolectric tests of the order history screen against the backend replacement: each test
 * registers a fresh driver, creates orders through admin calls, opens OrderListActivity and checks
 * the list, counts, running card and refresh state. The helpers set the shared Constant session
 * fields that the screen reads, so login must run before history.
 */
package com.zenrivia.driver;

import static com.zenrivia.driver.activity.LoginTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.zenrivia.driver.activity.OrderDetailActivity;
import com.zenrivia.driver.activity.OrderListActivity;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Order history; the paging and the empty or failed answers it rests on. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /** A new driver (more admin fields as name, value pairs) whose session the app holds; returns his id. */
    static String login(String... fields) {
        // The driver array holds phone, id and token in that order; copying them into Constant
        // makes the interceptor and the screen act as this driver.
        String[] d = driver(fields);
        Constant.phoneUser = d[0];
        Constant.UTOKEN = d[2];
        return Constant.mid = d[1];
    }

    static void layout(View v, int height) {
        // A fixed 480-pixel width and the given height let the RecyclerView lay out rows, which
        // findViewHolderForAdapterPosition needs.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, height);
    }

    /** An order the driver took, and finished unless running; returns its id. */
    private static String order(String mid, String from, boolean finish) {
        // The new order's id is pulled from the admin answer's goodsId field; taking it with
        // resultCode 1 assigns it to the driver.
        String id = Backend.field(Backend.admin("admin/order", "city", "测试市", "consigner.district", "思明区",
                "consigner.address", from, "receiver.district", "湖里区", "receiver.address", "终点"), "goodsId");
        Backend.admin("driverfront/dispatchController/orderTake.do", "resultCode", "1", "duserId", mid, "goodsId", id);
        if (finish) Backend.admin("driverfront/dispatchController/orderFinish.do", "duserId", mid, "goodsId", id);
        return id;
    }

    private static OrderListActivity history() {
        OrderListActivity a = Robolectric.setupActivity(OrderListActivity.class);
        PtrClassicFrameLayout frame = a.findViewById(R.id.recycler_view_frame);
        frame.setDurationToCloseHeader(0); // else the header's scroll reposts itself at the paused clock forever
        frame.setDurationToClose(0);
        // Advances the paused main looper by 200 ms so the screen's posted first refresh runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the posted auto refresh
        return a;
    }

    @Test
    public void historyShowsRunningCardFinishedOrdersAndCountsAndATapOpensTheDetail() {
        String mid = login(), newest = null;
        for (int i = 1; i <= 3; i++) newest = order(mid, "起点" + i, true);
        order(mid, "在途", false);
        OrderListActivity a = history();
        RecyclerView list = a.findViewById(R.id.pr_goodslist);
        // Only the three finished orders count as list rows; the running order shows in the
        // separate card instead.
        Ui.await(() -> list.getAdapter().getItemCount() == 3);
        View card = a.findViewById(R.id.layout_order_running);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("思明区在途 进行中", text(card, R.id.tv_order_start_address) + " " + text(card, R.id.tv_order_type));
        assertEquals("今日接单数：3", text(a, R.id.tv_order_title) + text(a, R.id.tv_order_num)); // shown on load
        Ui.click(a.findViewById(R.id.layout_order_two));
        assertEquals("月单数：3", text(a, R.id.tv_order_title) + text(a, R.id.tv_order_num));
        Ui.click(a.findViewById(R.id.layout_order_one));
        assertEquals("今日接单数：3", text(a, R.id.tv_order_title) + text(a, R.id.tv_order_num));
        layout(list, 800);
        // Row 0 holds 起点3, the last order made, so the list runs newest first.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("思明区起点3 已完成", text(row, R.id.tv_order_start_address) + " " + text(row, R.id.tv_order_type));
        Ui.click(row.findViewById(R.id.layout_order_item));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail == null ? null : detail.getComponent().getClassName());
        // The tapped row passes its order id to the detail screen as the orderId extra.
        assertEquals(newest, detail.getStringExtra("orderId"));
    }

    @Test
    public void scrollingToTheEndAppendsPagesUntilAnEmptyPage() throws InterruptedException {
        String mid = login();
        // 23 orders with pages of 10 should load as 10, then 20, then 23 rows.
        for (int i = 1; i <= 23; i++) order(mid, "起点" + i, true);
        RecyclerView list = history().findViewById(R.id.pr_goodslist);
        Ui.await(() -> list.getAdapter().getItemCount() == 10);
        layout(list, 400);
        for (int rows : new int[]{20, 23}) {
            int before = list.getAdapter().getItemCount();
            // Scrolling far past the end triggers loading the next page.
            list.scrollBy(0, 40000);
            Ui.await(() -> list.getAdapter().getItemCount() > before);
            assertEquals(rows, list.getAdapter().getItemCount());
        }
        list.scrollBy(0, 40000); // page 4 is empty
        // An empty page adds no rows, so there is no count to wait for; the sleep gives the
        // background answer time to arrive.
        Thread.sleep(500);
        Ui.runDue();
        layout(list, 400);
        assertEquals(23, list.getAdapter().getItemCount());
        // The last row is the oldest order, 起点1.
        assertEquals("思明区起点1", text(list.findViewHolderForAdapterPosition(22).itemView, R.id.tv_order_start_address));
    }

    @Test
    public void noOrdersHideCardAndListAndAFailedAnswerStillStopsTheRefresh() {
        login();
        OrderListActivity a = history();
        // With no orders the whole list frame is hidden, as is the running card.
        Ui.await(() -> a.findViewById(R.id.recycler_view_frame).getVisibility() == View.GONE);
        assertEquals(View.GONE, a.findViewById(R.id.layout_order_running).getVisibility());
        // A second screen opened with this id gets a code-0 answer; the loading dialog must still
        // close and the refresh stop.
        Constant.mid = "0"; // answered with code 0
        PtrClassicFrameLayout frame = history().findViewById(R.id.recycler_view_frame);
        Ui.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(frame.isRefreshing());
        assertEquals(View.VISIBLE, frame.getVisibility());
    }
}
