/*
 * Shows tomorrow's running-suitability page as a list of hourly entries under a header. The
 * header's tip comes from the day's WeatherModel, and a TomorrowLoader fills its line chart on a
 * separate thread. Both models arrive through arguments and are read in onCreate. onViewCreated
 * sets up the adapter before fillData rebuilds the shared dataList and calls updateScore. The
 * header views are package-private fields assigned from outside this class, so each use checks for
 * null.
 */
package com.tools.weather.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.recyclerviewhelper.RecyclerHeaderHelper;
import com.tools.weather.R;
import com.tools.weather.api.model.WeatherHoursModel;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.base.utils.Analytics;
import com.tools.weather.base.utils.CommonUtils;
import com.tools.weather.channelapi.model.GoRunLocalDataModel;
import com.tools.weather.channelapi.util.WeatherFormatter;
import com.tools.weather.channelapi.view.WeatherLineFiveView;
import com.tools.weather.view.adapter.GoRunWeatherDataAdapter;
import com.tools.weather.view.fragment.common.ForecastFragment;

import java.util.ArrayList;
import java.util.List;

public class GoRunTomorrowFragment extends Fragment implements ForecastFragment {

    private static final String keyParam = "key_param";
    /**
     * A second key for the day model, kept distinct from keyParam so the two parcelables do not
     * overwrite each other.
     */
    private static final String keyDailyParam = "key_param2";
    private WeatherHoursModel hoursModel;
    private WeatherModel dailyModel;
    private RecyclerView recyclerView;
    private GoRunWeatherDataAdapter adapter;
    private RecyclerHeaderHelper headerAdapter;
    WeatherLineFiveView lineView;
    TextView tipText;
    TextView titleText;
    List<GoRunLocalDataModel> dataList = new ArrayList<>();
    boolean isVisibleToUser = false;
    /**
     * The no-argument constructor binds this Handler to the Looper of the thread that creates the
     * fragment.
     */
    Handler handler = new Handler();

    private void fillData() {
        try {
            if (hoursModel == null) {
                return;
            }

            List<WeatherModel> hourWeatherList = hoursModel.getHourWeatherList();
            if (hourWeatherList != null && hourWeatherList.size() > 0) {
                dataList.clear();
                for (int i = 0; i < hourWeatherList.size(); i++) {
                    GoRunLocalDataModel dataModel = new GoRunLocalDataModel();
                    dataModel.setWeatherModel(hourWeatherList.get(i));
                    dataList.add(dataModel);
                }
                // The score and tip are refreshed only after the rows are rebuilt, and only when
                // there is at least one hour.
                adapter.notifyDataSetChanged();
                updateScore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupRecycler() {
        try {
            adapter = new GoRunWeatherDataAdapter(dataList);
            headerAdapter = new RecyclerHeaderHelper(recyclerView, adapter);
            headerAdapter.setHeaderLayout(R.layout.item_go_run_weather_data_tomorrow_header);
            recyclerView.addItemDecoration(new BottomSpacingItemDecoration(CommonUtils.dpToPx(getContext(), 10.0F)));
            headerAdapter.setHeaderBinder(new TomorrowBinder(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hoursModel = getArguments().getParcelable(keyParam);
            dailyModel = getArguments().getParcelable(keyDailyParam);
        }
    }

    /**
     * Returns early when there are no hours, even if the day model is present, so the tip also
     * depends on hourly data being passed in.
     */
    final void updateScore() {
        if (hoursModel == null) {
            return;
        }
        try {
            if (dailyModel != null) {
                GoRunLocalDataModel goRunLocalDataModel = new GoRunLocalDataModel();
                goRunLocalDataModel.setWeatherModel(dailyModel);
                // The tip comes from the whole day's score, not from any single hour.
                int tipRes = WeatherFormatter.getTomorrowTipRes(goRunLocalDataModel.getScore());
                if (tipRes > 0 && tipText != null) {
                    tipText.setText(tipRes);
                }
            }

            if (lineView != null && !isVisibleToUser) {
              // Each qualifying call starts a new loader thread, so a second call to updateScore
              // starts a second loader.
              new Thread(new TomorrowLoader(this)).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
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
            Analytics.logEvent("跑步指数 明日指数查看次数");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recycler_view);
        setupRecycler();
        fillData();
    }

    /**
     * Note the swap: the first parameter goes under keyDailyParam and the second under keyParam.
     */
    public static GoRunTomorrowFragment newInstance(WeatherModel weatherModel, WeatherHoursModel hoursModel) {
        GoRunTomorrowFragment fra = new GoRunTomorrowFragment();
        Bundle args = new Bundle();
        args.putParcelable(keyParam, hoursModel);
        args.putParcelable(keyDailyParam, weatherModel);
        fra.setArguments(args);
        return fra;
    }

    private void showLineView() {
        // Plays the chart animation only while isVisibleToUser is true and only if the chart
        // reports it still needs it.
        if(isVisibleToUser && lineView != null && lineView.isNeedShow()) {
            lineView.showWithAnim();
        }
    }

    @Override
    public void setVisibleToUser(boolean isVisible) {
        if (isVisible) {
            showLineView();
        }
    }
}
