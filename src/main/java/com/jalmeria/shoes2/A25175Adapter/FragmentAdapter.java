/*
 * Pages a fixed list of fragments in a ViewPager, naming each page from a parallel title array,
 * and keeps the created fragments in the FragmentManager.
 */
package com.jalmeria.shoes2.A25175Adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the visible page is resumed; the other loaded pages stay started.
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // setTitles must be called with at least as many titles as fragments, otherwise this
        // throws NullPointerException or ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
