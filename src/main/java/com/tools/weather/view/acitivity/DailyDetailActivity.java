/*
 * Pages through a list of daily forecast entries, one fragment and one tab header per day. A
 * caller opens it through start, which puts the list and a start index into the intent extras.
 * onCreate reads them back into dailyData and startPosition. The inner adapter reads those fields
 * for its page count, its pages and its tab headers. The tabs are linked to the pager, then each
 * tab gets a custom view from the adapter, and a selection listener tied to the pager is
 * installed. Entry and exit use matching slide animations, set in start and in finish.
 */
package com.tools.weather.view.acitivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tools.weather.R;
import com.tools.weather.api.model.TimeZoneModel;
import com.tools.weather.api.model.WeatherDailyModel;
import com.tools.weather.base.BaseActivity;
import com.tools.weather.base.utils.Analytics;
import com.tools.weather.base.utils.TimeUtils;
import com.tools.weather.view.fragment.DailyWeatherFragment;
import com.tools.weather.view.fragment.PagerFragment;
import com.tools.weather.view.widget.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class DailyDetailActivity extends BaseActivity {

    private static final String KEY_DATA = "KEY_DATA";
    private static final String EVERY_DAY_KEY = "EVERY_DAY_KEY";
    List<WeatherDailyModel.WeatherDailyInfo> dailyData;
    int startPosition;
    DailyPagerAdapter pagerAdapter;


    /**
     * position becomes the first page shown. The transition is overridden on the caller right
     * after startActivity, so this screen slides in from the right while the caller stays in
     * place.
     */
    public static void start(Activity context, int position, ArrayList<WeatherDailyModel.WeatherDailyInfo> dailyData) {
        Intent intent = new Intent(context, DailyDetailActivity.class);
        intent.putExtra(EVERY_DAY_KEY, position);
        intent.putParcelableArrayListExtra(KEY_DATA, dailyData);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit slides this screen out to the right. The toolbar
        // back action and the fallback back image both end up here.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐蔽状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature only works before setContentView; called after it, it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_daily);
        Analytics.logEvent("进入每日详情页面");
        Toolbar mTopToolbar = findViewById(R.id.toolbar1);
        mTopToolbar.setTitle("");

        // If the support action bar cannot be installed, or getSupportActionBar returns null, the
        // catch shows the layout's own back image instead and wires it to finish.
        try {
            setSupportActionBar(mTopToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception unused) {
            ImageView imageView = findViewById(R.id.daily_btn_back);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(v -> finish());
        }
        Intent intent = getIntent();
        dailyData = intent.getParcelableArrayListExtra(KEY_DATA);
        // With no extra, the first day (index 0) is shown. A missing list leaves dailyData null,
        // so the adapter reports zero pages and no tabs are built.
        startPosition = intent.getIntExtra(EVERY_DAY_KEY, 0);

        TabLayout tablayout = findViewById(R.id.tabLayout);
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        ViewPager viewPager = findViewById(R.id.viewPager);

        pagerAdapter = new DailyPagerAdapter(getSupportFragmentManager(), this);

        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setAdapter(pagerAdapter);
        // setCurrentItem runs before the tabs are linked, so the linked tabs select the same day.
        viewPager.setCurrentItem(startPosition);
        tablayout.setupWithViewPager(viewPager);


        // Custom views are set only after setupWithViewPager, because that call rebuilds the tabs
        // from the adapter and would drop views set earlier. For a 7-day list this loop builds 7
        // headers.
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.createTabView(i));
        }
        tablayout.setOnTabSelectedListener(new DailyTabSelectedListener(this, viewPager));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home || i == R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the enclosing activity's dailyData directly, so it has data only after onCreate has
     * filled that list.
     */
    public class DailyPagerAdapter extends FragmentPagerAdapter {
        private Context context;

        public DailyPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            return dailyData == null ? 0 : dailyData.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Entries with version 1 get a PagerFragment and every other version gets a
            // DailyWeatherFragment; both are given the same day entry.
            if (dailyData.get(position).getVersion() == 1) {
                return PagerFragment.newInstance(dailyData.get(position));
            } else {
                return DailyWeatherFragment.newInstance(dailyData.get(position));
            }
        }

        /**
         * Builds a header with a date line and a weekday line. Index 0 is labelled with the today
         * string. Any other index, e.g. 3, shows TimeUtils.formatDate applied to that entry's dt
         * and its time zone model.
         */
        public View createTabView(int position) {
            // Inflated with a null parent because the tab attaches the view itself once it becomes
            // the tab's custom view.
            View view = LayoutInflater.from(context).inflate(R.layout.item_daily_detail_title, null);
            TextView tvTitle = view.findViewById(R.id.item_title_data);
            TextView weekTitle = view.findViewById(R.id.item_title_week);
            if (position == 0) {
                tvTitle.setText(R.string.today);
            } else {
                tvTitle.setText(TimeUtils.formatDate(dailyData.get(position).getDt(), dailyData.get(position).getTimeZoneModel()));
            }
            TimeZoneModel model = dailyData.get(position).getTimeZoneModel();
            TimeUtils.formatWeek(dailyData.get(position).getDt(), 1, model);
            weekTitle.setText(TimeUtils.formatWeek(dailyData.get(position).getDt(), 1, model));

            return view;
        }
    }

}
