/*
 * Follows Paris's daily forecast from the home card to the list screen and on to the day-detail
 * pager. Every row and page is checked against the repository's own fetch from the local
 * WeatherServer. The device zone is set to Los Angeles, so weekday and date labels must still be
 * formatted in Paris time. The intent each screen starts is captured and used to build the next
 * screen. The zone is restored after each test.
 */
package com.tools.weather.view.fragment;

import static com.tools.weather.view.fragment.HomeScreenTest.waitFor;
import static com.tools.weather.view.fragment.HomeScreenTest.card;
import static com.tools.weather.view.fragment.HomeScreenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tools.weather.App;
import com.tools.weather.R;
import com.tools.weather.api.RequestConfig;
import com.tools.weather.api.WeatherRepository;
import com.tools.weather.api.model.WeatherDailyModel.WeatherDailyInfo;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.base.utils.Prefs;
import com.tools.weather.base.utils.TimeUtils;
import com.tools.weather.di.modules.ApiModule;
import com.tools.weather.view.acitivity.DailyDetailActivity;
import com.tools.weather.view.acitivity.MainActivity;
import com.tools.weather.view.acitivity.WeatherDailyAcitivty;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class DailyForecastTest {
  /**
   * Latitude and longitude are floats; the repository calls below take them back from this pager.
   */
  private static final WeatherPager PARIS = new WeatherPager("Paris", "FR", 48.8566f, 2.3522f);

  private WeatherServer server;
  private TimeZone deviceZone;

  @Before
  public void startServer() throws Exception {
    server = new WeatherServer(0);
    server.start();
    Prefs.putString(App.getInstance(), ApiModule.KEY_BASE_URL, "http://localhost:" + server.getPort() + "/");
    // The default zone is saved here so that @After can undo the change the test makes.
    deviceZone = TimeZone.getDefault();
  }

  @After
  public void stopServer() {
    server.stop();
    TimeZone.setDefault(deviceZone);
  }

  @Test
  public void theDailyCardOpensTheListAndARowOpensItsDay() {
    // A user in Los Angeles looks at Paris: the days keep the dates of Paris.
    TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
    WeatherRepository repository = App.getInstance().getAppComponent().weatherRepository();
    // Paris is added to the repository before MainActivity is built.
    repository.addPager(PARIS);
    // The same days are fetched here with toBlocking().first(), so the expected values come from
    // the same server data the screens show.
    List<WeatherDailyInfo> days = repository.getCityDailyWeather("Paris", "FR", PARIS.getLat(), PARIS.getLon(),
        new RequestConfig.Builder().build()).toBlocking().first().getWeathers();

    Intent listIntent;
    try (ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup()) {
      card(home.get(), 3).performClick();
      // The started intent is taken before the controller closes; the list screen is built from it
      // below.
      listIntent = shadowOf(home.get()).getNextStartedActivity();
    }
    assertEquals(WeatherDailyAcitivty.class.getName(), listIntent.getComponent().getClassName());

    Intent dayIntent;
    try (ActivityController<WeatherDailyAcitivty> list = Robolectric.buildActivity(WeatherDailyAcitivty.class, listIntent).setup()) {
      // Idling lets the RecyclerView bind its rows before they are read.
      idle();
      RecyclerView rows = list.get().findViewById(R.id.recycler_view);
      assertEquals(days.size(), rows.getAdapter().getItemCount());
      assertEquals(days.size() + "-day forecast", text(list.get().findViewById(R.id.tv_daily_title)));
      // The first row reads "Today" instead of a weekday name.
      assertEquals("Today", text(rows.getChildAt(0).findViewById(R.id.tv_daily_week_day)));
      View third = rows.findViewHolderForAdapterPosition(2).itemView;
      WeatherDailyInfo day = days.get(2);
      // Expected labels are formatted in Europe/Paris. For example, a day stamped 00:30 Tuesday in
      // Paris is 15:30 Monday in Los Angeles, and the row must still read Tuesday.
      assertEquals(parisDate(day.getDt(), "EEEE"), text(third.findViewById(R.id.tv_daily_week_day)));
      assertEquals(parisDate(day.getDt(), "MMM d"), text(third.findViewById(R.id.tv_daily_date)));
      // Both temperatures are rounded; for example a max of 21.6 and a min of 12.4 must read
      // "22°/12°".
      assertEquals(Math.round(day.getTempMax()) + "°/" + Math.round(day.getTempMin()) + "°",
          text(third.findViewById(R.id.tv_daily_min_max_temp)));
      assertEquals(day.getWeatherDesc(), text(third.findViewById(R.id.tv_daily_weather_desc)));
      third.performClick();
      dayIntent = shadowOf(list.get()).getNextStartedActivity();
    }

    try (ActivityController<DailyDetailActivity> detail = Robolectric.buildActivity(DailyDetailActivity.class, dayIntent).setup()) {
      idle();
      ViewPager pager = detail.get().findViewById(R.id.viewPager);
      assertEquals(days.size(), pager.getAdapter().getCount());
      // The detail pager opens on the day that was clicked, position 2.
      assertEquals(2, pager.getCurrentItem());
      // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each page
      // fragment, so this finds page 2.
      Fragment fragment = detail.get().getSupportFragmentManager()
          .findFragmentByTag("android:switcher:" + R.id.viewPager + ":2");
      View page = fragment.getView();
      WeatherDailyInfo day = days.get(2);
      assertEquals(Math.round(day.getTempMax()) + "°", text(page.findViewById(R.id.tv_max_temp)));
      assertEquals(Math.round(day.getTempMin()) + "°", text(page.findViewById(R.id.tv_min_temp)));
      assertEquals(day.getWeatherDescNight(), text(page.findViewById(R.id.tv_night_weather_desc)));
      // The sun view's description is sunrise and sunset joined by an en dash, each formatted with
      // the day's own zone model.
      assertEquals(TimeUtils.formatTime(day.getSunrise(), day.getTimeZoneModel()) + " – "
              + TimeUtils.formatTime(day.getSunset(), day.getTimeZoneModel()),
          page.findViewById(R.id.view_sun).getContentDescription().toString());
    }
  }

  @Test
  public void anEmptyListClosesTheScreen() {
    // An empty day list under the same extra key must make the list screen finish itself right
    // away.
    Intent intent = new Intent(App.getInstance(), WeatherDailyAcitivty.class)
        .putParcelableArrayListExtra("INTENT_KEY_DATA", new ArrayList<WeatherDailyInfo>());
    try (ActivityController<WeatherDailyAcitivty> list = Robolectric.buildActivity(WeatherDailyAcitivty.class, intent).setup()) {
      assertTrue(list.get().isFinishing());
    }
  }


  /**
   * millis is an epoch time in milliseconds, formatted in Paris's zone with the default locale.
   */
  private static String parisDate(long millis, String pattern) {
    return DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
        .format(Instant.ofEpochMilli(millis).atZone(ZoneId.of("Europe/Paris")));
  }

  private static String text(View view) {
    return ((TextView) view).getText().toString();
  }
}
