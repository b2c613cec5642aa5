/*
 * Serves a list of fragments to a ViewPager by position, with page titles from an optional array.
 */
package com.seltavex.libraryframework.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a fixed list of fragments, with optional titles for a tab strip.
 */
public class FixPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;

    public FixPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        // The list is kept as given; null means no pages, since getCount then returns 0.
        mFragments = fragments;
        notifyDataSetChanged();
    }

    public void setTitles(String[] titles) {
        // Unlike setFragments, this does not notify the pager.
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions beyond the titles array, or a missing array, get a null title.
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
