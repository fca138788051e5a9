package com.jalmeria.shoes2.A25175Adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments like FragmentAdapter, but as a state pager, which removes
 * off-screen fragments and saves their state instead of keeping them.
 */
public class FragmentAdapter2 extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public FragmentAdapter2(FragmentManager fm, List<Fragment> fragments) {
        // Only the current page reaches the resumed state.
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time, so a page the pager removed is built again from
        // that stored fragment.
        return fragments.get(position);
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Needs a titles array as long as the fragment list; a missing or short array throws.
        return titles[position];
    }
}
