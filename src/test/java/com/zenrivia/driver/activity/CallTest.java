/*
 * Checks that the phone rows of ContactActivity, OrderActivity and OrderDetailActivity start a
 * call; assertCalls takes the next started activity and expects ACTION_CALL with a tel: URI of the
 * number.
 */
package com.zenrivia.driver.activity;

import static com.zenrivia.driver.activity.LoginTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zenrivia.driver.Ui;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Calling the consigner (OrderActivity, OrderDetailActivity) and support (ContactActivity). */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private static final String[] CALL = {Manifest.permission.CALL_PHONE};

    private static void assertCalls(Activity screen, String number) {
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }

    @Test
    public void phoneRowsCallOnceCallPhoneIsGranted() {
        ContactActivity contact = Robolectric.setupActivity(ContactActivity.class);
        Ui.click(contact.layoutContactPhone);
        // Without the permission the tap only asks for CALL_PHONE, with request code 100.
        assertEquals(100, shadowOf(contact).getLastRequestedPermission().requestCode);
        shadowOf(contact).getNextStartedActivity(); // the system's permission prompt
        contact.onRequestPermissionsResult(100, CALL, new int[]{PackageManager.PERMISSION_DENIED});
        // A denied result starts no call.
        assertNull(shadowOf(contact).getNextStartedActivity());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(CALL);
        contact.onRequestPermissionsResult(100, CALL, new int[]{PackageManager.PERMISSION_GRANTED});
        assertCalls(contact, "13000000000");

        // The order's phone row calls the same number in the list screen and in the detail screen.
        String driver = driver()[1], order = OrderTest.order("测试市" + unique(), "24.09", "林先生");
        OrderActivity dispatched = OrderTest.open(driver, order, "0");
        Ui.click(dispatched.findViewById(R.id.layout_order_phone));
        assertCalls(dispatched, "13906009999");

        // The detail screen loads as the driver who holds the order, so mid is set before it
        // starts.
        Constant.mid = driver;
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", order)).setup().get();
        // The number comes from a request, so the tap waits until it is shown.
        Ui.await(() -> detail.tvOrderConsignerPhone.length() > 0);
        Ui.click(detail.layoutOrderPhone);
        assertCalls(detail, "13906009999");
    }
}
