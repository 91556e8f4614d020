/*
 * Robolectric tests of the background paths. A fired notification alarm runs NotificationService,
 * which posts notification id 4. A placed widget runs WeatherRemoteService, which fills the widget
 * views. WeatherDetailNotification is also fed directly with a built WeatherSetModel. Before each
 * test, a WeatherServer on a free port serves the API, Paris is the display city and the location
 * mode is fixed. Expected values come from the same repository, so each compare needs the server
 * to answer a place the same way twice.
 */
package com.tools.weather.receiver;

import static com.tools.weather.view.fragment.HomeScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tools.weather.App;
import com.tools.weather.R;
import com.tools.weather.api.RequestConfig;
import com.tools.weather.api.model.WeatherHoursModel;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.api.model.WeatherSetModel;
import com.tools.weather.appwidget.WeatherRemoteService;
import com.tools.weather.appwidget.WeatherWidgetSmall;
import com.tools.weather.base.utils.Prefs;
import com.tools.weather.di.modules.ApiModule;
import com.tools.weather.notification.NotificationService;
import com.tools.weather.notification.ongoing.WeatherDetailNotification;

import app.settings.SettingsStore;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundRefreshTest {
  private static final WeatherPager PARIS = new WeatherPager("Paris", "FR", 48.8566f, 2.3522f);

  private final App app = App.getInstance();
  private final NotificationManager notifications =
      (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
  private WeatherServer server;

  @Before
  public void startServerWithParisAsTheDisplayCity() throws Exception {
    server = new WeatherServer(0);
    server.start();
    Prefs.putString(app, ApiModule.KEY_BASE_URL, "http://localhost:" + server.getPort() + "/");
    // The notification and widget asserts expect Paris, the city set here.
    app.getAppComponent().weatherRepository().setDisplayCity(PARIS);
    SettingsStore.setLocationMode(SettingsStore.MODE_FIXED);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void theNotificationAlarmPostsTheDisplayCitysWeatherAndCancelsItWhenOff() {
    SettingsStore.NotificationPrefs.setWeatherNotification(true);
    // Schedules the alarm that fireAlarm triggers below.
    PeriodicRefreshReceiver.startNotificationRefresh(app);
    runStartedService(NotificationService.class, fireAlarm());
    // Loading runs asynchronously, so the test polls until the notification appears.
    waitFor(() -> shadowOf(notifications).getNotification(4) != null);

    WeatherModel paris = parisNow();
    Notification notification = shadowOf(notifications).getNotification(4);
    // RemoteViews are inflated into a FrameLayout parent so their texts can be read.
    View small = notification.contentView.apply(app, new FrameLayout(app));
    View big = notification.bigContentView.apply(app, new FrameLayout(app));
    assertEquals("Paris", text(small, R.id.tv_local));
    assertEquals(Math.round(paris.getCurrentTemp()) + "°", text(small, R.id.tv_temp));
    assertEquals(paris.getHumidity() + "%", text(big, R.id.tv_humidity));

    SettingsStore.NotificationPrefs.setWeatherNotification(false);
    // With the setting off, the same alarm path cancels id 4.
    runStartedService(NotificationService.class, fireAlarm());
    assertNull(shadowOf(notifications).getNotification(4));
  }

  @Test
  public void aPlacedWidgetGetsThePlaceAndTheTemperatureInTheUnitSetting() {
    SettingsStore.setTempUnit(1);
    // Placing the widget starts WeatherRemoteService; the captured start intent is run by hand.
    int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeatherWidgetSmall.class, R.layout.widget_weather);
    runStartedService(WeatherRemoteService.class, shadowOf(app).getNextStartedService());

    View view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget);
    waitFor(() -> text(view, R.id.tv_temp).length() > 0);
    WeatherModel paris = parisNow();
    assertEquals("Paris", text(view, R.id.tv_local));
    // Unit 1 is Fahrenheit, which is why the widget is compared with getCurrentTempFah.
    assertEquals(Math.round(paris.getCurrentTempFah()) + "°", text(view, R.id.tv_temp));
    assertEquals(paris.getWeatherDesc(), text(view, R.id.tv_desc));
  }

  @Test
  public void theNotificationTellsSnowInTheNextHoursAndFollowsTheUnitSettings() {
    SettingsStore.setTempUnit(1);
    SettingsStore.setWindUnit(1);
    Gson gson = new Gson();
    // Gson reads these unquoted names and single-quoted strings. The hourly list holds now and
    // entries one and two hours later, from which the forecast line is built.
    WeatherModel now = gson.fromJson("{city:'Oslo', weatherId:6, temp:-2, feelsLike:-6, humidity:80,"
        + " pressure:1013.8, windSpeed:10, windDegrees:'N', uv:1.4}", WeatherModel.class);
    WeatherSetModel set = new WeatherSetModel();
    set.setWeatherModel(now);
    set.setHoursModel(new WeatherHoursModel(Arrays.asList(now,
        gson.fromJson("{weatherId:6, dt:3600000}", WeatherModel.class),
        gson.fromJson("{weatherId:13, dt:7200000}", WeatherModel.class))));
    WeatherDetailNotification.show(app, set);
    waitFor(() -> shadowOf(notifications).getNotification(4) != null);

    Notification notification = shadowOf(notifications).getNotification(4);
    View big = notification.bigContentView.apply(app, new FrameLayout(app));
    assertTrue(text(big, R.id.tv_expected_weather).startsWith("Snow likely at "));
    // With Fahrenheit, −2 °C is 28.4 °F and shows 28°, and −6 °C is 21.2 °F and shows 21°.
    assertEquals("28°", text(big, R.id.tv_temp));
    assertEquals("21°", text(big, R.id.tv_feel_temp));
    // 10 m/s shows as 22 mph and falls in Beaufort band 5. Pressure 1013.8 is rounded to 1014.
    assertEquals("22", text(big, R.id.tv_wind_value));
    assertEquals("mph", text(big, R.id.tv_wind_unit));
    assertEquals("5", text(big, R.id.tv_wind_beaufort));
    assertEquals("1014 hPa", text(big, R.id.tv_pressure));
    // The notification's time is the posting moment, checked to within one minute.
    assertTrue(Math.abs(notification.when - System.currentTimeMillis()) < 60_000);
  }

  /**
   * Fetches Paris again with a default config to get the expected values.
   */
  private WeatherModel parisNow() {
    return app.getAppComponent().weatherRepository().getCityCurrentWeather("Paris", "FR",
        PARIS.getLat(), PARIS.getLon(), new RequestConfig.Builder().build()).toBlocking().first();
  }

  private Intent fireAlarm() {
    ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    // Fires the next scheduled alarm and idles the main looper so its receiver runs. It then
    // returns the service intent that the receiver started.
    alarms.fireAlarm(alarms.peekNextScheduledAlarm());
    shadowOf(Looper.getMainLooper()).idle();
    return shadowOf(app).getNextStartedService();
  }

  private static void runStartedService(Class<? extends Service> service, Intent intent) {
    assertNotNull(intent);
    // The intent must target the expected service before that service is created and given
    // onStartCommand with flags 0 and start id 1.
    assertEquals(service.getName(), intent.getComponent().getClassName());
    Robolectric.buildService(service, intent).create().startCommand(0, 1);
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }
}
