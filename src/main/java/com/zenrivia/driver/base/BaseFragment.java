package com.zenrivia.driver.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments: keeps the inflated root for reuse and runs initViews once that view
 * exists under a screen.
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;
    /** The screen the views were last set up for. */
    private Activity viewsActivity;

    protected View FragmentCache(int layout, LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(layout, container, false);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A cached root keeps its listeners, so the views are set up once per screen: a shared
        // page shown again under a new screen builds its dialogs for that screen.
        if (viewsActivity != getActivity()) {
            viewsActivity = getActivity();
            initViews();
        }
    }

    protected abstract void initViews();

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
