/*
 * Serves a fixed list of fragments to a ViewPager, optionally with one tab title per page.
 */
package com.zennoria.training.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 界面切换适配器
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> listfragment;
    private List<String> titles;

    public MyPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> listfragment) {
        super(fm);
        this.listfragment = listfragment;
        this.titles = titles;
    }

    //不显示标题
    public MyPagerAdapter(FragmentManager fm, List<Fragment> listfragment) {
        super(fm);
        // titles stays null here, so getPageTitle returns null for every page.
        this.listfragment = listfragment;
    }

    @Override
    public Fragment getItem(int i) {
        return listfragment.get(i);
    }

    @Override
    public int getCount() {
        return listfragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null) return null;
        // When titles are given, the list needs at least as many entries as there are fragments,
        // or this lookup throws IndexOutOfBoundsException.
        return titles.get(position);
    }


}
