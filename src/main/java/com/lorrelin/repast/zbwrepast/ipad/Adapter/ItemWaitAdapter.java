/*
 * Pager adapter for a two-tab indicator. Each tab label is inflated from tab_main, and the page
 * for tab i is the fragment at index i of the supplied list. The tab count comes from the fixed
 * name array, not from the list, so the list must hold at least two fragments or
 * getFragmentForPage throws.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class ItemWaitAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private List<Fragment> fragments;
    private LayoutInflater inflater;
    /**
     * The length of this array (2) drives getCount, and the fragment list must be in the same
     * order as these labels.
     */
    private String[] tabNames = {"叫起", "起叫"};

    public ItemWaitAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tab_main, container, false);
        }
        // The root of tab_main must itself be a TextView, because both fresh and reused views are
        // cast directly.
        TextView textView = (TextView) convertView;
        textView.setText(tabNames[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
