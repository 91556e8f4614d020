/*
 * Keeps an ordered list of WeatherPager pages for a view pager, builds a WeatherFragment for each
 * one and titles each page with its city. Pages are added one by one (an equal page is skipped),
 * swapped in as a whole list, removed singly or cleared. Each change that alters the list calls
 * notifyDataSetChanged. A null list counts as empty everywhere.
 */
package com.tools.weather.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.api.model.WidgetCategory;
import com.tools.weather.view.fragment.WeatherFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private List<WeatherPager> pagers;
    private List<WidgetCategory> mList;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addPager(WeatherPager pager) {
        if (pagers == null) {
            pagers = new ArrayList<>();
        }
        // contains relies on equals, so adding a page equal to one already held neither adds it
        // nor sends a change notification.
        if (pagers.contains(pager)) {
            return;
        }
        pagers.add(pager);
        notifyDataSetChanged();
    }

    public void clear(){
        if (pagers!=null){
            pagers.clear();
        }
        // The list is emptied and then dropped, so getCount returns 0 and the next addPager starts
        // a fresh list.
        pagers = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pagers == null ? 0 : pagers.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Before its fragment is built, each page is stamped with its current index. For example,
        // after page 0 is removed, the page that was at 1 gets page number 0 when it is rebuilt.
        pagers.get(position).setPageNo(position);
        return WeatherFragment.newInstance(pagers.get(position));
    }

    public WeatherPager getWeatherPager(int position) {
        // Returns null when there is no list or the position is at or past its end. For example,
        // with 3 pages, positions 3 and up give null.
        if (pagers == null || pagers.size() <= position) {
            return null;
        }
        return pagers.get(position);
    }

    public int indexLists(WeatherPager pager) {
        if (pagers == null) {
            return -1;
        }
        return pagers.indexOf(pager);
    }

    public void removePager(WeatherPager pager) {
        if (pagers == null || pagers.isEmpty()) {
            return;
        }
        if (pagers.remove(pager)) {
            notifyDataSetChanged();
        }
    }

    public void setPagers(List<WeatherPager> lists) {
        // The caller's list is held by reference, so later edits to it show up after the next
        // notification. Passing null empties the pager.
        this.pagers = lists;
        notifyDataSetChanged();
    }

    @Override
    public String getPageTitle(int position) {
        // The title is null when there are no pages or the page has no city.
        if (pagers == null || pagers.isEmpty() || pagers.get(position).getCity() == null) {
            return null;
        }
        return pagers.get(position).getCity();
    }

    @Override
    public int getItemPosition(Object object) {
        // Because every fragment is reported as gone, the pager rebuilds all pages on each
        // notification. This keeps fragments and page numbers in line after a removal.
        return POSITION_NONE;
    }
}
