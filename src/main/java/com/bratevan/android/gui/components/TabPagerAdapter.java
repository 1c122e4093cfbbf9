/*
 * Feeds a ViewPager from two parallel lists, titles and pages, that chained addPage calls fill;
 * each page view is its own pager key, so the pager adds and removes the same view objects as
 * pages come and go.
 */
package com.bratevan.android.gui.components;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a pager screen: each a title and a view, taken out of the layout it was inflated
 * in.
 */
public class TabPagerAdapter extends PagerAdapter {

    private final List<String> titles = new ArrayList<String>();
    private final List<View> pages = new ArrayList<View>();

    public TabPagerAdapter addPage(String title, View page) {
        // A view can have only one parent, so it is detached from its layout before the pager
        // later adds it to its container.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        titles.add(title);
        pages.add(page);
        return this;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
