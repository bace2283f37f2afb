/*
 * Robolectric tests that drive the list adapter, the swipe-reporting layout, the paging helpers
 * and a request's loading dialog without a backend. The paging test serves pages from a 23-item
 * list and posts each answer to DealPullData on the main looper, so a page reaches the adapter
 * only when the test runs the looper, as a network reply would.
 */
package com.zenrivia.driver;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.zenrivia.driver.adapter.NewsMainAdapter;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.BaseResponseList;
import com.zenrivia.driver.retorfit.DealPullData;
import com.zenrivia.driver.retorfit.HttpDataListener;
import com.zenrivia.driver.retorfit.PullData;
import com.zenrivia.driver.view.MyLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Parts: BaseRecyclerAdapter through NewsMainAdapter, MyLinearLayout, PullData with DealPullData, ProgressDialog. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    private final Activity act = Robolectric.setupActivity(Activity.class);

    private NewsMainAdapter<String> adapter(RecyclerView rv, String... items) {
        rv.setLayoutManager(new LinearLayoutManager(act));
        // No items gives the adapter a null list, the state the empty-view case starts from;
        // otherwise it gets a mutable ArrayList copy of the items.
        return new NewsMainAdapter<>(rv, items.length == 0 ? null : new ArrayList<>(asList(items)), R.layout.item_order_layout);
    }

    /**
     * Builds a list answer with the given result code and rows, as the paging test's fake server
     * returns it.
     */
    private static BaseResponseList<String> page(int code, String... items) {
        BaseResponseList<String> r = new BaseResponseList<>();
        r.setCode(code);
        r.setData(new ArrayList<>(asList(items)));
        return r;
    }

    @Test
    public void adapterCountsHeaderFooterAndEmptyViewAndHandsRowsTheirItems() {
        RecyclerView rv = new RecyclerView(act);
        NewsMainAdapter<String> ad = adapter(rv, "a", "b", "c");
        View head = new View(act), foot = new View(act), empty = new View(act);
        ad.setHeadView(head);
        ad.setFooterView(foot);
        List<Integer> types = new ArrayList<>();
        // Every position up to getItemCount is read, so header and footer count too: three rows
        // give 5 positions, 101 for the header, 0 for each row and 103 for the footer.
        for (int i = 0; i < ad.getItemCount(); i++) types.add(ad.getItemViewType(i));
        assertEquals(asList(101, 0, 0, 0, 103), types);
        Object[] tapped = new Object[2];
        ad.setOnItemClickListener((v, data, pos) -> { tapped[0] = data; tapped[1] = pos; });
        ad.isSeleortItem(true);
        ad.setSeleortItem(1); // a data index, as the listener hands it
        rv.setAdapter(ad);
        act.setContentView(rv);
        HistoryTest.layout(rv, 800);
        assertSame(head, rv.findViewHolderForAdapterPosition(0).itemView);
        assertSame(foot, rv.findViewHolderForAdapterPosition(4).itemView);
        // The header shifts data by one: adapter position 1 holds data index 0 ("a") and is not
        // selected, while position 2 holds index 1 ("b") and is.
        assertFalse(rv.findViewHolderForAdapterPosition(1).itemView.isSelected());
        View b = rv.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(b.isSelected());
        b.performClick();
        // The listener gets the row's data and its data index 1, not the adapter position 2.
        assertEquals(asList("b", 1), asList(tapped));
        NewsMainAdapter<String> none = adapter(new RecyclerView(act));
        none.setEmptyView(empty);
        none.setHeadView(new View(act));
        // With a null list and an empty view the count is 1 and position 0 is type 102 though a
        // header is set, so the empty view also takes the header's place.
        assertEquals(asList(1, 102), asList(none.getItemCount(), none.getItemViewType(0)));
        assertSame(empty, none.onCreateViewHolder(rv, 102).itemView);
        none.setAddData(asList("x", "y"));
        // Appending two items leaves the empty state and brings the header back at position 0: 1 +
        // 2 = 3 positions.
        assertEquals(asList(3, 101, 0), asList(none.getItemCount(), none.getItemViewType(0), none.getItemViewType(1)));
        NewsMainAdapter<String> fixed = new NewsMainAdapter<>(rv, List.of("p"), R.layout.item_order_layout); // any List
        // setData takes the new list and returns the adapter, so starting from an immutable
        // List.of list works.
        assertEquals(asList("q", "r"), fixed.setData(asList("q", "r")).getData());
    }

    @Test
    public void myLinearLayoutReportsOnlyRightSwipesLongerThanTheDistance() {
        MyLinearLayout layout = new MyLinearLayout(act);
        layout.setSlideDistance(50);
        List<Boolean> swipes = new ArrayList<>();
        layout.setMyOnTouchListener(swipes::add);
        // With a slide distance of 50, the first gesture moves right from 100 to 140 (40, short)
        // and then to 160 (60, past it); the second moves left from 200 to 100. Only one value
        // reaches the listener, and it is false.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 140}, {MotionEvent.ACTION_MOVE, 160},
                {MotionEvent.ACTION_DOWN, 200}, {MotionEvent.ACTION_MOVE, 100}};
        for (int[] m : moves) assertTrue(layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, m[0], m[1], 10, 0)));
        assertEquals(asList(false), swipes);
    }

    @Test
    public void loadMorePagesUntilAnEmptyPageAFailureAsksTheSamePageAndRefreshStartsAtOne() {
        View root = LayoutInflater.from(act).inflate(R.layout.activity_order_list, null);
        PtrClassicFrameLayout frame = root.findViewById(R.id.recycler_view_frame);
        RecyclerView rv = root.findViewById(R.id.pr_goodslist);
        NewsMainAdapter<String> ad = adapter(rv);
        rv.setAdapter(ad);
        act.setContentView(root);
        List<Integer> asked = new ArrayList<>(), inserted = new ArrayList<>();
        ad.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start);
            }
        });
        List<String> source = new ArrayList<>();
        // 23 rows give pages 1 and 2 of ten rows, page 3 of three and an empty page 4.
        for (int i = 0; i < 23; i++) source.add("s" + i);
        int[] code = {1};
        boolean[] noRows = {false};
        DealPullData deal = new DealPullData();
        frame.setLoadMoreEnable(true);
        PullData pull = new PullData(act, frame) {
            @Override
            public void onPullData(HttpDataListener listener, int page) { // answered later, like a request
                asked.add(page);
                // Page p starts at row 10*(p-1), clamped to the list size: page 4 gives min(30,
                // 23) = 23 and an empty sublist.
                int from = Math.min(10 * (page - 1), source.size());
                BaseResponseList<String> answer = page(code[0], source.subList(from, Math.min(from + 10, source.size())).toArray(new String[0]));
                if (noRows[0]) answer.setData(null);
                // Page 1 is dealt as a refresh and every other page as a load-more.
                new Handler(Looper.getMainLooper()).post(() -> deal.onDealPullData(act, this, page == 1 ? Refresh : LoadMore, answer, ad));
            }

            @Override
            public void onNextPull(Object data) {
            }
        };
        pull.getPullDownToRefresh(true);
        for (int i = 0; i < 5; i++) { // the fifth scroll asks nothing: page 4 was empty
            Ui.runDue();
            HistoryTest.layout(rv, 400);
            // Scrolling far past the laid-out rows asks for the next page, until a page came back
            // empty.
            rv.scrollBy(0, 40000);
        }
        assertEquals(asList(1, 2, 3, 4), asked);
        assertEquals(source, ad.getData());
        // Only load-more pages with rows notify insertions, at the old data size: page 2 at 10 and
        // page 3 at 20; the refreshed page 1 and the empty page 4 add none.
        assertEquals(asList(10, 20), inserted);
        pull.getPullDownToRefresh(false);
        Ui.runDue();
        // The refresh above went back to page 1 and reset the data to ten rows; from here every
        // answer fails, and each failed load-more asks page 2 again instead of moving on.
        code[0] = 0;
        pull.getPullUpToRefresh(false);
        Ui.runDue();
        pull.getPullUpToRefresh(false);
        assertEquals(asList(1, 2, 3, 4, 1, 2, 2), asked);
        assertEquals(source.subList(0, 10), ad.getData());
        code[0] = 1;
        noRows[0] = true; // a success without rows still ends the pull
        frame.setDurationToCloseHeader(0); // as in HistoryTest
        frame.setDurationToClose(0);
        // autoRefresh asks page 1 through the frame itself; idling a second lets the posted answer
        // close the refresh.
        frame.autoRefresh(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(asList(1, 2, 3, 4, 1, 2, 2, 1), asked);
        assertFalse(frame.isRefreshing());
    }

    @Test
    public void theLoadingDialogOfARequestSpinsWhileItRunsAndClosesWhenDone() {
        // The third argument makes the observer show its loading dialog in onStart.
        BaseObserver<Object> request = new BaseObserver<>(data -> { }, act, true);
        request.onStart();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.onWindowFocusChanged(true); // as its window gains focus
        // The spinner's animation is set only after the window gains focus, which the test
        // delivered above.
        assertNotNull(dialog.findViewById(R.id.iv_logdialog1).getAnimation());
        request.onCompleted();
        // onCompleted dismisses the same dialog that onStart showed.
        assertFalse(dialog.isShowing());
    }
}
