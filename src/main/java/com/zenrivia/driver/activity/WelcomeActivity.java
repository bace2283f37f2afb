/*
 * Splash screen that waits Constant.welcontime on the main thread, then opens the main screen when
 * a session id is stored or the login screen otherwise, and closes itself.
 */
package com.zenrivia.driver.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.utils.CommonAPI;

/**
 * 欢迎页: stays Constant.welcontime, then opens MainActivity for a saved session, else LoginActivity.
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Created with the Activity on the main thread, so next also runs on the main thread.
     */
    private Handler handler = new Handler();
    private Runnable next = new Runnable() {
        @Override
        public void run() {
            // An empty Constant.mid, as judged by CommonAPI.isEmpty, means there is no saved
            // session.
            if (CommonAPI.isEmpty(Constant.mid)) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(MainActivity.class);
            }
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initView();
    }

    @Override
    protected void initViews() {
        handler.postDelayed(next, Constant.welcontime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending jump when the screen is left before the delay ends, so no screen opens
        // after the user has backed out.
        handler.removeCallbacks(next);
    }
}
