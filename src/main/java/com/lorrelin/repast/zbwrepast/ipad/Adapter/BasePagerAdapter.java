/*
 * Backs a ViewPager with two parallel lists from the caller: page i is fragmentList.get(i) with
 * the title titleList.get(i). The page count follows fragmentList alone, so titleList needs at
 * least as many entries or getPageTitle throws.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 适配器：第 i 页为 fragmentList.get(i)，标题为 titleList.get(i)。
 */
public class BasePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> titleList;

    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        // Both lists are kept by reference, so changes the caller makes later are seen by the
        // adapter.
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
