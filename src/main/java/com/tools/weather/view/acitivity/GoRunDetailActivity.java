/*
 * Opens from an hourly and a daily forecast passed as parcelable extras. It builds three
 * running-index fragments from them and shows them in a ViewPager whose adapter reads the pages
 * list by index. Tomorrow's page is derived by filtering the hourly list against the second day's
 * timestamp. A radio-group listener and a page-change listener are attached after the adapter.
 */
package com.tools.weather.view.acitivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tools.weather.R;
import com.tools.weather.api.model.WeatherDailyModel;
import com.tools.weather.api.model.WeatherDailyModel.WeatherDailyInfo;
import com.tools.weather.api.model.WeatherHoursModel;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.base.BaseActivity;
import com.tools.weather.base.event.EventBus;
import com.tools.weather.view.fragment.GoRunTodayFragment;
import com.tools.weather.view.fragment.GoRunTomorrowFragment;
import com.tools.weather.view.fragment.GoRunWeeklyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The running index of a place: the next hours (tab rb_left, page 0), the week (tab rb_right,
 * page 1) and, swiped on from the week, tomorrow's hours.
 */
public class GoRunDetailActivity extends BaseActivity {
    /**
     * These extra keys are written by start and read back in onCreate, so both sides must use the
     * same strings.
     */
    private static final String KEY_HOURS = "KEY_HOURS";
    private static final String KEY_DAILY = "KEY_DAILY";

    EventBus eventBus;
    List<Fragment> pages = new ArrayList<>();
    View todaybg;
    View tomorrowbg;
    View weekbg;
    RadioButton rb_left;
    RadioButton rb_right;
    ViewPager viewPager;

    public static void start(Activity activity, WeatherHoursModel hours, WeatherDailyModel daily) {
        activity.startActivity(new Intent(activity, GoRunDetailActivity.class)
                .putExtra(KEY_HOURS, hours)
                .putExtra(KEY_DAILY, daily));
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_run_detail);
        // Either extra may be absent and come back null; newTomorrowPage checks both.
        WeatherHoursModel hours = getIntent().getParcelableExtra(KEY_HOURS);
        WeatherDailyModel daily = getIntent().getParcelableExtra(KEY_DAILY);
        pages.add(GoRunTodayFragment.newInstance(hours));
        pages.add(GoRunWeeklyFragment.newInstance(daily));
        // The order fixes the page indexes: 0 today, 1 week, 2 tomorrow.
        pages.add(newTomorrowPage(hours, daily));

        todaybg = findViewById(R.id.todaybg);
        tomorrowbg = findViewById(R.id.tomorrowbg);
        weekbg = findViewById(R.id.weekbg);
        rb_left = findViewById(R.id.rb_left);
        rb_right = findViewById(R.id.rb_right);
        viewPager = findViewById(R.id.viewPager);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.tv_close).setOnClickListener(new CloseClickListener(this));
        ((RadioGroup) findViewById(R.id.rg_tab)).setOnCheckedChangeListener(new TabCheckedChangeListener(this));
        // The adapter reads pages live, so the list is filled before the adapter is set.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // With three pages the limit is 2, which keeps every page attached from any position, so
        // swiping never rebuilds a page.
        viewPager.setOffscreenPageLimit(pages.size() - 1);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /** Tomorrow's hours (the hours run on from now, so those from tomorrow's start) and its day. */
    private static GoRunTomorrowFragment newTomorrowPage(WeatherHoursModel hours, WeatherDailyModel daily) {
        // Without at least two days there is no tomorrow, so the page gets null for both its day
        // and its hours.
        if (daily == null || daily.getWeathers() == null || daily.getWeathers().size() < 2) {
            return GoRunTomorrowFragment.newInstance(null, null);
        }
        // Index 1 is tomorrow's entry, and its timestamp is the cut-off for the hourly list.
        WeatherDailyInfo tomorrow = daily.getWeathers().get(1);
        List<WeatherModel> tomorrowHours = new ArrayList<>();
        if (hours != null && hours.getHourWeatherList() != null) {
            for (WeatherModel hour : hours.getHourWeatherList()) {
                // The filter has only a lower bound. With tomorrow at T, an hour at T minus 3600
                // is dropped, while T, T plus 3600 and every later hour in the list are kept.
                if (hour.getDt() >= tomorrow.getDt()) {
                    tomorrowHours.add(hour);
                }
            }
        }
        // The filtered list is empty when hours or its list is null, or when no hour reaches
        // tomorrow.
        return GoRunTomorrowFragment.newInstance(WeatherModel.ofDay(tomorrow), new WeatherHoursModel(tomorrowHours));
    }
}
