/*
 * Pages through a fixed array of fragments with FragmentPagerAdapter: the page count is the
 * array's length, and page N is the fragment at index N, so valid positions run from 0 to length
 * minus 1.
 */
package com.brilavio.lubantuoke.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class HomePagerAdapter extends FragmentPagerAdapter {
    public String[] titles;

    public Fragment[] fragments;

    /**
     * Keeps the caller's arrays as they are, so the fragment array decides how many pages there
     * are and in what order.
     */
    public HomePagerAdapter(FragmentManager fm, String[] titles,Fragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Gives back the stored instance for the position; a position outside the array throws
        // ArrayIndexOutOfBoundsException.
        return fragments[position];
    }



}
