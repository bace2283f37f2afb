package com.zenrivia.driver.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenrivia.driver.fragment.Fragmentlogincode;

/**
 * Login pager: page 0 logs in with the password, page 1 with the SMS code.
 */
public class LoginAdapter extends FragmentPagerAdapter {

    public LoginAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return Fragmentlogincode.NewIntent(position);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
