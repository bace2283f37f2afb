package com.zenrivia.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivia.driver.activity.WelcomeActivity;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.utils.SharedUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of the start command (README): starts the backend replacement, launches the
 * launcher activity under Robolectric pointed at it, then prints the screen that shows and writes
 * it to target/screen.png. With -Dsaved=true a session saved by an earlier login is on the device.
 * Left out of the test run; started by: mvn -q test -Dtest=Launcher [-Dsaved=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        System.out.println("backend replacement at " + Backend.url());
        Application app = RuntimeEnvironment.getApplication();
        // the user allows what the app asks for
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        if (Boolean.getBoolean("saved")) {
            String driver = Backend.admin("admin/driver", "duserMobile", "13800000009", "duserPassword", "123456", "duserName", "演示司机");
            SharedUtils.setShard(app, "mid", Backend.field(driver, "duserId"));
            SharedUtils.setShard(app, "utoken", Backend.field(driver, "token"));
            SharedUtils.setShard(app, "phone", "13800000009");
            Constant.init(app); // what the app's start does with the saved session
        }
        Activity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constant.welcontime));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        for (int i = 0; i < 20; i++) { // lets the screen's first requests answer
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("screen: " + shown.getClass().getSimpleName());
        print(shown.getWindow().getDecorView());
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/screen.png");
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
