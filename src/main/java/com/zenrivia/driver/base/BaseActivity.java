/*
 * Common base of the screens. It registers each screen on the default EventBus in onCreate and
 * unregisters it in onDestroy, and it offers startActivity helpers that take a target class and an
 * optional Bundle of extras. Subclasses set their layout and bind views, then call initView, which
 * runs their initViews.
 */
package com.zenrivia.driver.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the app's screens: EventBus registration and startActivity helpers.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screens without @Subscribe methods make register throw; they simply stay unregistered.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
        }
    }

    protected void initView() {
        // Call this only after setContentView and view binding, because initViews reads the views.
        initViews();
    }

    protected abstract void initViews();

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the target screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The request code comes back in this screen's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first because registration may have failed in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
