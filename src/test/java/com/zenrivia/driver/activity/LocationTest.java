/*
 * Follows a manual location change from the home title. MainActivity starts ManualLocationActivity
 * with the current city, and the test builds that screen from the same intent. It then searches
 * POIs, switches city from the city list and picks a station. The picker's result, code 101 with
 * its intent, goes back to MainActivity, which must retitle itself and centre the map and location
 * marker on the chosen point.
 */
package com.zenrivia.driver.activity;

import static com.zenrivia.driver.activity.LoginTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.zenrivia.driver.Ui;
import com.zenrivia.driver.model.CityVo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The home title opens ManualLocationActivity; a POI found there moves the home map. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @After
    public void tearDown() {
        HomeTest.close();
    }

    /**
     * Finds a row by its shown name in either list: PoiItem titles in the POI list, CityVo.Info
     * cities in the city list. It returns -1 when no row matches.
     */
    private static int indexOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            String name = item instanceof PoiItem ? ((PoiItem) item).getTitle() : ((CityVo.Info) item).getCity();
            if (name.equals(text)) return i;
        }
        return -1;
    }

    @Test
    public void poiPickedInAnotherCityMovesTheMap() {
        MainActivity main = HomeTest.open(driver()[1], "24.4798,118.0894,福建省,厦门市,思明区");
        Ui.click(main.layoutMainLocation);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals("厦门市", pick.getStringExtra("city"));
        ManualLocationActivity screen = Robolectric.buildActivity(ManualLocationActivity.class, pick).setup().get();

        // Typing starts the search, and the list has an adapter only once results arrive, hence
        // the wait.
        screen.etLocationAddress.setText("站");
        Ui.await(() -> screen.recycleView.getAdapter() != null);
        assertEquals(View.VISIBLE, screen.recycleView.getVisibility());
        assertEquals(4, screen.recycleView.getAdapter().getCount()); // the stations of 厦门市 only

        Ui.click(screen.layoutCity);
        Ui.await(() -> screen.recycleCity.getAdapter() != null);
        // Opening the city list hides the POI results.
        assertEquals(View.GONE, screen.recycleView.getVisibility());
        int city = indexOf(screen.recycleCity, "福州市");
        // The row index serves as both position and id; no row view is needed for the click to
        // reach the listener.
        screen.recycleCity.performItemClick(null, city, city);
        assertEquals("福州市", screen.etLocationCity.getText().toString());

        screen.etLocationAddress.setText("福州南");
        // The POI list still holds the earlier search's rows, so the wait is for the station to be
        // row 0, not just for an adapter.
        Ui.await(() -> indexOf(screen.recycleView, "福州南站") == 0);
        screen.recycleView.performItemClick(null, 0, 0);
        ShadowActivity picker = shadowOf(screen);
        assertEquals(101, picker.getResultCode());
        // The two screens were built separately, so the picker's result is delivered to
        // MainActivity by hand.
        shadowOf(main).receiveResult(pick, 101, picker.getResultIntent());
        assertEquals("福州市仓山区", main.tvTitleName.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the marker's bounce
        HomeTest.assertCentredOn(main, new LatLng(26.018, 119.39), HomeTest.marker(main, "locationMarker"));
    }
}
