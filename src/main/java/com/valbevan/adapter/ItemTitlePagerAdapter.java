/*
 * Feeds a ViewPager from a fixed fragment list, with titles[i] labelling fragments.get(i). The
 * fragment list alone sets the page count, so titles needs at least as many entries, or
 * getPageTitle throws ArrayIndexOutOfBoundsException.
 */
package com.valbevan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter over given fragments, each with its tab title.
 */
public class ItemTitlePagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public ItemTitlePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
