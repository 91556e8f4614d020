/*
 * Checks the Go Run feature. The home card opens GoRunDetailActivity, and its pager holds an
 * hourly list for today and a daily list for the week. Each list has a header row at position 0,
 * so adapter counts are one more than the data and data row i sits at position i + 1. Expected
 * scores and names come from the same local models built on the repository's fetch from the local
 * server. A second test feeds the score and the day picker small JSON inputs.
 */
package com.tools.weather.view.fragment;

import static com.tools.weather.view.fragment.HomeScreenTest.waitFor;
import static com.tools.weather.view.fragment.HomeScreenTest.card;
import static com.tools.weather.view.fragment.HomeScreenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tools.weather.App;
import com.tools.weather.R;
import com.tools.weather.api.RequestConfig;
import com.tools.weather.api.WeatherRepository;
import com.tools.weather.api.model.WeatherDailyModel.WeatherDailyInfo;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.base.utils.Prefs;
import com.tools.weather.channelapi.model.GoRunLocalDailyDataModel;
import com.tools.weather.channelapi.model.GoRunLocalDataModel;
import com.tools.weather.channelapi.util.WeatherFormatter;
import com.tools.weather.di.modules.ApiModule;
import com.tools.weather.view.acitivity.GoRunDetailActivity;
import com.tools.weather.view.acitivity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class GoRunDetailTest {
  private static final WeatherPager PARIS = new WeatherPager("Paris", "FR", 48.8566f, 2.3522f);

  private WeatherServer server;

  @Before
  public void startServer() throws Exception {
    server = new WeatherServer(0);
    server.start();
    Prefs.putString(App.getInstance(), ApiModule.KEY_BASE_URL, "http://localhost:" + server.getPort() + "/");
  }

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void theGoRunCardOpensTheHoursAndTheWeekTabs() {
    WeatherRepository repository = App.getInstance().getAppComponent().weatherRepository();
    repository.addPager(PARIS);
    // One request config serves both fetches, so the hourly and daily data match what the screens
    // request.
    RequestConfig config = new RequestConfig.Builder().build();
    List<WeatherModel> hours = repository.getCityHourlyWeather("Paris", "FR", PARIS.getLat(), PARIS.getLon(), config)
        .toBlocking().first().getHourWeatherList();
    List<WeatherDailyInfo> days = repository.getCityDailyWeather("Paris", "FR", PARIS.getLat(), PARIS.getLon(), config)
        .toBlocking().first().getWeathers();

    Intent intent;
    String cardScore;
    try (ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup()) {
      // The card's score text is read before the click so it can be compared with the detail
      // header.
      View goRun = card(home.get(), 13);
      cardScore = text(goRun.findViewById(R.id.tv_run_score));
      goRun.performClick();
      intent = shadowOf(home.get()).getNextStartedActivity();
    }
    assertEquals(GoRunDetailActivity.class.getName(), intent.getComponent().getClassName());

    try (ActivityController<GoRunDetailActivity> controller = Robolectric.buildActivity(GoRunDetailActivity.class, intent).setup()) {
      GoRunDetailActivity activity = controller.get();
      idle();
      ViewPager pager = activity.findViewById(R.id.viewPager);
      RecyclerView today = list(activity, 0);
      // The +1 is the header row above the hours.
      assertEquals(hours.size() + 1, today.getAdapter().getItemCount());
      View header = today.findViewHolderForAdapterPosition(0).itemView;
      assertEquals(cardScore, text(header.findViewById(R.id.tv_level)));
      // Position 2 holds hours.get(1) because the header takes position 0.
      View row = today.findViewHolderForAdapterPosition(2).itemView;
      // The expected score is computed with the same model class the screen uses instead of a
      // fixed number.
      GoRunLocalDataModel hour = new GoRunLocalDataModel();
      hour.setWeatherModel(hours.get(1));
      assertEquals(String.valueOf(hour.getScore()), text(row.findViewById(R.id.tv_rwi)));
      assertEquals(Math.round(hours.get(1).getCurrentTemp()) + "°", text(row.findViewById(R.id.tv_temp)));
      // The precip value is shown as it is, with a percent sign and no rounding, unlike the
      // temperature.
      assertEquals(hours.get(1).getPrecip() + "%", text(row.findViewById(R.id.tv_precip)));

      // The right button moves the pager to page 1, the week list.
      activity.findViewById(R.id.rb_right).performClick();
      idle();
      assertEquals(1, pager.getCurrentItem());
      RecyclerView week = list(activity, 1);
      assertEquals(days.size() + 1, week.getAdapter().getItemCount());
      GoRunLocalDailyDataModel day = new GoRunLocalDailyDataModel();
      day.setWeatherDailyInfo(days.get(0));
      // Position 1 is the first day, days.get(0), below the header.
      View firstDay = week.findViewHolderForAdapterPosition(1).itemView;
      assertEquals(day.getDayName(), text(firstDay.findViewById(R.id.tv_day_name)));
      assertEquals(String.valueOf(day.getScore()), text(firstDay.findViewById(R.id.tv_rwi)));

      // The pager is moved to page 2 first, so that the left button has to bring it back to 0 and
      // show the today background.
      pager.setCurrentItem(2);
      idle();
      activity.findViewById(R.id.rb_left).performClick();
      idle();
      assertEquals(0, pager.getCurrentItem());
      assertEquals(View.VISIBLE, activity.findViewById(R.id.todaybg).getVisibility());
      // The header is looked up again because the page may have been rebuilt while the pager
      // moved.
      header = list(activity, 0).findViewHolderForAdapterPosition(0).itemView;
      assertEquals(cardScore, text(header.findViewById(R.id.tv_level)));
    }
  }

  @Test
  public void theScoreFallsWithHeatRainWindAndSunAndTheWeekPicksItsBestDays() {
    // Gson accepts the unquoted keys, and fields left out keep their defaults. Mild, dry weather
    // scores 10, and each check below changes one factor from it.
    int mildDry = score("{temp:14,precip:0,windSpeed:3,uv:2}");
    assertEquals(10, mildDry);
    // Heat together with heavy rain must cost more than 5 points, a score below 5.
    assertTrue(score("{temp:31,precip:80,windSpeed:3,uv:2}") < mildDry - 5);
    assertTrue(score("{temp:-4,precip:0,windSpeed:3,uv:2}") < mildDry);
    assertTrue(score("{temp:14,precip:0,windSpeed:13,uv:2}") < mildDry);
    assertTrue(score("{temp:14,precip:0,windSpeed:3,uv:11}") < mildDry);
    // A score of 10 maps to the "great" tip for today, and a score of 3 maps to "poor" for
    // tomorrow.
    assertEquals(R.string.card_go_run_great, WeatherFormatter.getTodayTipRes(mildDry));
    assertEquals(R.string.gorun_tomorrow_poor, WeatherFormatter.getTomorrowTipRes(3));

    List<GoRunLocalDailyDataModel> week = new ArrayList<>();
    // Five days in which only the maximum temperature and, on the first day, the rain are set.
    for (String day : new String[] {"{tempMax:30,precip:90}", "{tempMax:15}", "{tempMax:24}", "{tempMax:15}",
        "{tempMax:35}"}) {
      GoRunLocalDailyDataModel model = new GoRunLocalDailyDataModel();
      model.setWeatherDailyInfo(new Gson().fromJson(day, WeatherDailyInfo.class));
      week.add(model);
    }
    // Three days are kept. The two 15° days come first in their original order, then the 24° day.
    // The rainy 30° day and the 35° day are left out.
    List<GoRunLocalDailyDataModel> best = WeatherFormatter.selectDays(week);
    assertEquals(3, best.size());
    // The == checks confirm that the very same model objects are returned, not copies.
    assertTrue(best.get(0) == week.get(1) && best.get(1) == week.get(3) && best.get(2) == week.get(2));
  }

  /**
   * Parses one hour of JSON into a WeatherModel and returns the score a GoRunLocalDataModel gives
   * it.
   */
  private static int score(String json) {
    GoRunLocalDataModel model = new GoRunLocalDataModel();
    model.setWeatherModel(new Gson().fromJson(json, WeatherModel.class));
    return model.getScore();
  }

  private static RecyclerView list(GoRunDetailActivity activity, int page) {
    // Finds the list on the given pager page through the tag FragmentPagerAdapter gives page
    // fragments.
    return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page)
        .getView().findViewById(R.id.recycler_view);
  }


  private static String text(View view) {
    return ((TextView) view).getText().toString();
  }
}
