/*
 * Supplies a ViewPager with fragments from a list kept by reference, page n being element n.
 */
package com.rallevel.faceteach.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the given list of fragments in order.
 */
public class FragmentsPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public FragmentsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is never asked for a page.
        return mFragments == null ? 0 : mFragments.size();
    }
}
