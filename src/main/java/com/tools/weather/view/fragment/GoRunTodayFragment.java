/*
 * Shows today's running-suitability page as a list of hourly entries under a header with a
 * dashboard, score, animation and tip for one hour. The WeatherHoursModel travels in the argument
 * Bundle from newInstance and is read back in onCreate. Once the view exists, onViewCreated builds
 * the adapter, and fillData then wraps each hour in a GoRunLocalDataModel inside dataList, which
 * the adapter shares. The header views are package-private fields assigned from outside this
 * class, so every use checks them for null. bindCurrentWeather writes the chosen hour into those
 * header views.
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

import com.airbnb.lottie.LottieAnimationView;
import com.tools.recyclerviewhelper.RecyclerHeaderHelper;
import com.tools.weather.R;
import com.tools.weather.api.model.WeatherHoursModel;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.base.utils.Analytics;
import com.tools.weather.base.utils.CommonUtils;
import com.tools.weather.channelapi.model.GoRunLocalDataModel;
import com.tools.weather.channelapi.util.WeatherFormatter;
import com.tools.weather.channelapi.view.DashBoardView;
import com.tools.weather.view.adapter.GoRunWeatherDataAdapter;
import com.tools.weather.view.fragment.common.ForecastFragment;

import java.util.ArrayList;
import java.util.List;

public class GoRunTodayFragment extends Fragment implements ForecastFragment {

    /**
     * newInstance and onCreate both use this key, so changing it in only one place leaves
     * hoursModel null and the page empty.
     */
    private static final String keyParam = "key_param";
    private WeatherHoursModel hoursModel;
    private RecyclerView recyclerView;
    private GoRunWeatherDataAdapter adapter;
    private RecyclerHeaderHelper headerAdapter;
    DashBoardView dashBoard;
    TextView scoreText;
    LottieAnimationView animationView;
    TextView tipText;
    private TextView titleText;
    /**
     * setupRecycler hands this same list instance to the adapter, so fillData clears and refills
     * it in place; replacing the list would leave the adapter showing the old one.
     */
    List<GoRunLocalDataModel> dataList = new ArrayList<>();
    boolean isVisibleToUser = false;
    /**
     * Lets fillData bind the first hour into the header only once; bindCurrentWeather resets it to
     * false when binding fails.
     */
    boolean hasAnimated = false;


    private void showDashBoard() {
        if (dashBoard != null && dashBoard.isNeedShow()) {
            dashBoard.showWithAnim();
        }
    }

    private void fillData() {
        try {
            if (hoursModel == null) {
                return;
            }

            List<WeatherModel> hourWeatherList = hoursModel.getHourWeatherList();
            // A null or empty hour list leaves the earlier rows and header untouched.
            if (hourWeatherList != null && hourWeatherList.size() > 0) {
                dataList.clear();
                for (int i = 0; i < hourWeatherList.size(); i++) {
                    GoRunLocalDataModel dataModel = new GoRunLocalDataModel();
                    dataModel.setWeatherModel(hourWeatherList.get(i));
                    dataList.add(dataModel);
                }
                adapter.notifyDataSetChanged();

                // The header always shows the first hour, at index 0.
                if (isVisibleToUser && !hasAnimated) {
                    bindCurrentWeather(hourWeatherList.get(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupRecycler() {
        try {
            // Counts a view of the today page when the list is built; onHiddenChanged logs the
            // same event each time the page is shown again.
            Analytics.logEvent("跑步指数 今日指数查看次数");
            adapter = new GoRunWeatherDataAdapter(dataList);
            headerAdapter = new RecyclerHeaderHelper(recyclerView, adapter);

            headerAdapter.setHeaderLayout(R.layout.item_go_run_weather_data_today_header);

            recyclerView.addItemDecoration(new BottomSpacingItemDecoration(CommonUtils.dpToPx(getContext(), 10.0F)));
            // The header binder gets this fragment so it can reach the package-private header
            // fields.
            headerAdapter.setHeaderBinder(new TodayDashboardBinder(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hoursModel = getArguments().getParcelable(keyParam);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_go_run_today, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Analytics.logEvent("跑步指数 今日指数查看次数");
        }
    }

    @Override
    public void onDestroy() {
        // Turns off looping and cancels the Lottie animation started in bindCurrentWeather, so it
        // stops together with the fragment.
        if (animationView != null) {
            animationView.loop(false);
            animationView.cancelAnimation();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recycler_view);
        // setupRecycler must run first, because fillData calls notifyDataSetChanged on the adapter
        // it creates; without it that call throws and the catch swallows the error.
        setupRecycler();
        fillData();
    }

    // Lets classes outside this fragment show the given hour's weather.
    static void applyWeather(GoRunTodayFragment fragment, WeatherModel model) {
        fragment.bindCurrentWeather(model);
    }

    public static GoRunTodayFragment newInstance(WeatherHoursModel model) {
        GoRunTodayFragment fra = new GoRunTodayFragment();
        Bundle args = new Bundle();
        args.putParcelable(keyParam, model);
        fra.setArguments(args);
        return fra;
    }


    /**
     * Builds a fresh GoRunLocalDataModel for the given hour and takes the percent, score, icon and
     * tip from it; a null model leaves the header as it is.
     */
    private void bindCurrentWeather(WeatherModel weatherModel) {
        if (weatherModel == null) {
            return;
        }
        try {
            GoRunLocalDataModel goRunLocalDataModel = new GoRunLocalDataModel();
            goRunLocalDataModel.setWeatherModel(weatherModel);

            if (dashBoard != null) {
                dashBoard.setBoardPercent(goRunLocalDataModel.getPercent());
                dashBoard.setLevel(goRunLocalDataModel.getScore());
                showDashBoard();
                // Set only when a dashboard exists, so without one fillData tries to bind again on
                // later calls.
                hasAnimated = true;
            }

            if (scoreText != null) {
                scoreText.setText(String.valueOf(goRunLocalDataModel.getScore()));
                Typeface face = Typeface.createFromAsset(getContext().getAssets(), "fonts/Impact.ttf");
                scoreText.setTypeface(face);
            }

            if (animationView != null) {
                animationView.setAnimation(goRunLocalDataModel.getIconJson());
                animationView.playAnimation();
            }

            int tipRes = WeatherFormatter.getTodayTipRes(goRunLocalDataModel.getScore());
            // A result of 0 means there is no tip string for this score, so the previous tip
            // stays.
            if (tipRes > 0 && tipText != null) {
                tipText.setText(tipRes);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            hasAnimated = false;
        }
    }

    @Override
    public void setVisibleToUser(boolean isVisible) {
        // Only the shown case is handled, and showDashBoard asks the dashboard whether it still
        // needs its animation.
        if (isVisible) {
            showDashBoard();
        }
    }
}
