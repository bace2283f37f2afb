/*
 * Supplies three registration pages to a ViewPager, building pages 0, 1 and 2 from
 * RegisterFragment, RegisterTwoFragment and RegisterThreeFragment through their getFragmetntA
 * methods.
 */
package com.zenrivia.driver.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenrivia.driver.base.BaseFragment;
import com.zenrivia.driver.fragment.RegisterFragment;
import com.zenrivia.driver.fragment.RegisterThreeFragment;
import com.zenrivia.driver.fragment.RegisterTwoFragment;

public class RegisterAdapter extends FragmentPagerAdapter {

    public RegisterAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragmetnt = null;
        // Positions outside 0 to 2 leave null, and getCount keeps the pager from asking for them.
        switch (position) {
            case 0:
                fragmetnt = RegisterFragment.getFragmetntA();
                break;
            case 1:
                fragmetnt = RegisterTwoFragment.getFragmetntA();
                break;
            case 2:
                fragmetnt = RegisterThreeFragment.getFragmetntA();
                break;
        }
        return fragmetnt;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marking every page as gone makes the pager remove and re-add its pages on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
