/*
 * Shows this week's running-suitability page as a list of daily entries under a header with three
 * dashboards, scores, day names, dates and a summary line. The WeatherDailyModel comes through
 * arguments. onViewCreated sets up the adapter, and fillData then wraps each day in a
 * GoRunLocalDailyDataModel. WeatherFormatter.selectDays picks the header days from these, and
 * updateSummary binds up to three of them. Header views are package-private fields assigned from
 * outside this class and are null-checked, and showDashBoards animates the dashboards once
 * isVisibleToUser is true.
 */
package com.tools.weather.view.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.recyclerviewhelper.RecyclerHeaderHelper;
import com.tools.weather.R;
import com.tools.weather.api.model.WeatherDailyModel;
import com.tools.weather.base.utils.Analytics;
import com.tools.weather.base.utils.CommonUtils;
import com.tools.weather.channelapi.model.GoRunHourData;
import com.tools.weather.channelapi.model.GoRunLocalDailyDataModel;
import com.tools.weather.channelapi.util.WeatherFormatter;
import com.tools.weather.channelapi.view.DashBoardView;
import com.tools.weather.view.adapter.GoRunWeatherWeeklyAdapter;
import com.tools.weather.view.fragment.common.ForecastFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoRunWeeklyFragment extends Fragment implements ForecastFragment {

    private static final String keyParam = "key_param";
    private WeatherDailyModel dailyModel;
    private RecyclerView recyclerView;
    private GoRunWeatherWeeklyAdapter adapter;
    private RecyclerHeaderHelper headerAdapter;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place.
     */
    private List<GoRunLocalDailyDataModel> dailyDataList = new ArrayList<>(); // 每日数据
    private Map<String, GoRunHourData> hourDataMap = new HashMap<>();
    DashBoardView dashBoardFirst;
    DashBoardView dashBoardSecond;
    DashBoardView dashBoardThird;
    TextView dayOneScore;
    TextView dayTwoScore;
    TextView dayThreeScore;
    TextView dayOneName;
    TextView dayTwoName;
    TextView dayThreeName;
    TextView dayOneDate;
    TextView dayTwoDate;
    TextView dayThreeDate;
    TextView summaryText;
    boolean isVisibleToUser = false;
    /**
     * Holds the days picked by selectDays for the header; only the first three entries are read.
     */
    private List<GoRunLocalDailyDataModel> localDataList = new ArrayList<>();

    private void setupRecycler() {
        try {
            adapter = new GoRunWeatherWeeklyAdapter(dailyDataList);
            headerAdapter = new RecyclerHeaderHelper(recyclerView, adapter);
            headerAdapter.setHeaderLayout(R.layout.item_go_run_weather_data_weekly_header);
            recyclerView.addItemDecoration(new BottomSpacingItemDecoration(CommonUtils.dpToPx(getContext(), 10.0F)));
            headerAdapter.setHeaderBinder(new WeeklyBinder(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds each of the first three days to its own views and counts a day as bad when its score
     * is below 6. The bad text needs all three days bad: scores 5, 4 and 7 give a count of 2, so
     * the well text is shown. With fewer than three days, the bad text can never be reached.
     */
    final void updateSummary() {
        try {
            int countOfBadDay = 0;
            if (localDataList.size() > 0) {
                GoRunLocalDailyDataModel day1 = localDataList.get(0);
                bindDay(day1, dashBoardFirst, dayOneScore, dayOneName, dayOneDate);
                if (day1.getScore() < 6) {
                    countOfBadDay++;
                }
            }
            if (localDataList.size() > 1) {
                GoRunLocalDailyDataModel day2 = localDataList.get(1);
                bindDay(day2, dashBoardSecond, dayTwoScore, dayTwoName, dayTwoDate);
                if (day2.getScore() < 6) {
                    countOfBadDay++;
                }
            }
            if (localDataList.size() > 2) {
                GoRunLocalDailyDataModel day3 = localDataList.get(2);
                bindDay(day3, dashBoardThird, dayThreeScore, dayThreeName, dayThreeDate);
                if (day3.getScore() < 6) {
                    countOfBadDay++;
                }
            }
            if (summaryText != null) {
                summaryText.setText(countOfBadDay > 2 ? R.string.gorun_weekly_bad : R.string.gorun_weekly_well);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dailyModel = getArguments().getParcelable(keyParam);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the today layout; only the header layout set in setupRecycler differs.
        return inflater.inflate(R.layout.fragment_go_run_today, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Analytics.logEvent("跑步指数 本周指数查看次数");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recycler_view);
        setupRecycler();
        fillData();
    }

    private void fillData() {
        try {
            if (dailyModel == null) {
                return;
            }

            // Cleared before the day list is checked, so a model with no days empties the rows.
            dailyDataList.clear();
            List<WeatherDailyModel.WeatherDailyInfo> dailyWeathers = dailyModel.getWeathers();
            if (dailyWeathers != null && dailyWeathers.size() > 0) {
                for (int i = 0; i < dailyWeathers.size(); i++) {
                    WeatherDailyModel.WeatherDailyInfo info = dailyWeathers.get(i);
                    GoRunLocalDailyDataModel dailyDataModel = new GoRunLocalDailyDataModel();
                    dailyDataModel.setWeatherDailyInfo(info);
                    dailyDataList.add(dailyDataModel);
                }
            }
            // Runs even when there are no days, so updateSummary still runs and sets the summary
            // text.
            localDataList.addAll(WeatherFormatter.selectDays(dailyDataList));
            updateSummary();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDashBoards() {
        // Nothing animates while isVisibleToUser is false, and each dashboard is asked whether it
        // still needs its animation.
        if (isVisibleToUser) {
            if (dashBoardFirst != null && dashBoardFirst.isNeedShow()) {
                dashBoardFirst.showWithAnim();
            }
            if (dashBoardSecond != null && dashBoardSecond.isNeedShow()) {
                dashBoardSecond.showWithAnim();
            }
            if (dashBoardThird != null && dashBoardThird.isNeedShow()) {
                dashBoardThird.showWithAnim();
            }
        }
    }

    public static GoRunWeeklyFragment newInstance(WeatherDailyModel dailyModel) {
        GoRunWeeklyFragment fra = new GoRunWeeklyFragment();
        Bundle args = new Bundle();
        args.putParcelable(keyParam, dailyModel);
        fra.setArguments(args);
        return fra;
    }

    /**
     * A null day leaves its views unchanged; the Impact font is loaded from assets each time a
     * score is bound.
     */
    private void bindDay(GoRunLocalDailyDataModel dataModel, DashBoardView dashBoardView, TextView scoreText, TextView nameText, TextView dateText) {
        if (dataModel == null) {
            return;
        }
        try {
            if (dashBoardView != null) {
                dashBoardView.setBoardPercent(dataModel.getPercent());
                dashBoardView.setLevel(dataModel.getScore());
            }
            if (scoreText != null) {
                scoreText.setText(String.valueOf(dataModel.getScore()));
                Typeface face = Typeface.createFromAsset(getContext().getAssets(), "fonts/Impact.ttf");
                scoreText.setTypeface(face);
            }
            if (nameText != null) {
                nameText.setText(dataModel.getDayName());
                // Set in the same branch as the name, so the date is written only when the name
                // view exists.
                dateText.setText(dataModel.getDateText());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVisibleToUser(boolean isVisible) {
        if (isVisible) {
            showDashBoards();
        }
    }
}
