/*
 * Exercises the settings screen reached from the home drawer: unit choices, the display-city
 * dialog, the unlock-pattern choice and the locker switch. Each test starts a local server with
 * Paris and Tokyo saved, then drives clicks and single-choice dialogs and idles the main looper
 * after each one. Effects are checked in three places: the settings rows, a freshly built settings
 * screen that reads the stored values back, and the home page, whose weather is redrawn. Unit
 * changes are also expected to start the notification and widget services.
 */
package com.tools.weather.view.fragment;

import static com.tools.weather.view.fragment.HomeScreenTest.waitFor;
import static com.tools.weather.view.fragment.HomeScreenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tools.weather.App;
import com.tools.weather.R;
import com.tools.weather.api.RequestConfig;
import com.tools.weather.api.WeatherRepository;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.appwidget.WeatherRemoteService;
import com.tools.weather.base.utils.Prefs;
import com.tools.weather.di.modules.ApiModule;
import com.tools.weather.notification.NotificationService;
import com.tools.weather.view.acitivity.EditLocationsActivity;
import com.tools.weather.view.acitivity.MainActivity;
import com.tools.weather.view.acitivity.OtherSettingActivity;
import com.tools.weather.view.dialog.SetDisplayCityDialog;

import app.settings.SettingsStore;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
  private static final WeatherPager PARIS = new WeatherPager("Paris", "FR", 48.8566f, 2.3522f);
  private static final WeatherPager TOKYO = new WeatherPager("Tokyo", "JP", 35.6762f, 139.6503f);

  private final App app = App.getInstance();
  private WeatherServer server;
  private WeatherRepository repository;

  @Before
  public void startServerWithTwoSavedCities() throws Exception {
    server = new WeatherServer(0);
    server.start();
    Prefs.putString(app, ApiModule.KEY_BASE_URL, "http://localhost:" + server.getPort() + "/");
    repository = app.getAppComponent().weatherRepository();
    repository.addPager(PARIS);
    repository.addPager(TOKYO);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void fromTheDrawerTheUnitsRedrawTheHomePageAndTheDisplayCityIsShown() {
    try (ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup()) {
      MainActivity main = home.get();
      ((MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container))
          .weatherPresenter.continueWithoutLocation();
      WeatherFragment[] page = new WeatherFragment[1];
      // Assigns inside the condition because pageOf returns null until a Paris page has a view.
      waitFor(() -> (page[0] = pageOf(main, "Paris")) != null && page[0].getView().findViewById(R.id.tv_temp) != null);
      // Fetched through the same repository by name and country, giving the expected Fahrenheit
      // temperature and wind speed.
      WeatherModel paris = repository.getCityCurrentWeather("Paris", "FR", PARIS.getLat(), PARIS.getLon(),
          new RequestConfig.Builder().build()).toBlocking().first();

      click(main.findViewById(R.id.drawer_settings));
      // The drawer row only starts an intent, and the settings activity is built from it by hand.
      Intent started = shadowOf(main).getNextStartedActivity();
      assertEquals(OtherSettingActivity.class.getName(), started.getComponent().getClassName());
      OtherSettingActivity settings = Robolectric.buildActivity(OtherSettingActivity.class, started).setup().get();
      // Turns the weather notification on and empties the record of started services, so
      // assertRefreshesStarted sees only what the unit changes start.
      SettingsStore.NotificationPrefs.setWeatherNotification(true);
      shadowOf(app).clearStartedServices();

      click(settings.findViewById(R.id.ly_select_temp_unit));
      // Row 1 of the temperature-unit dialog gives Fahrenheit, as the next assertion shows.
      choose(1);
      assertEquals("°F", text(settings.getWindow().getDecorView(), R.id.tem_unit));
      // The home page redraws with the Fahrenheit value rounded: 54.7 gives "55°".
      waitFor(() -> text(page[0].getView(), R.id.tv_temp).equals(Math.round(paris.getCurrentTempFah()) + "°"));
      assertRefreshesStarted();
      // A new settings screen reading °F shows that the choice was stored, not just displayed.
      try (ActivityController<OtherSettingActivity> again = Robolectric.buildActivity(OtherSettingActivity.class).setup()) {
        assertEquals("°F", text(again.get().getWindow().getDecorView(), R.id.tem_unit));
      }

      click(settings.findViewById(R.id.ly_select_wind_unit));
      // Row 2 of the wind-unit dialog gives m/s.
      choose(2);
      assertEquals("m/s", text(settings.getWindow().getDecorView(), R.id.wind_speed_unit));
      assertRefreshesStarted();
      RecyclerView cards = page[0].recyclerView;
      // Position 5 is the card holding the wind text, and scrolling lays it out so that its holder
      // can be read.
      cards.scrollToPosition(5);
      waitFor(() -> {
        RecyclerView.ViewHolder wind = cards.findViewHolderForAdapterPosition(5);
        // The server's wind speed is rounded and followed by the unit: 3.4 gives "3 m/s".
        return wind != null && text(wind.itemView, R.id.tv_wind_str).contains(Math.round(paris.getWindSpeed()) + " m/s");
      });

      click(settings.findViewById(R.id.ly_select_location));
      // The dialog is found under the tag "123".
      SetDisplayCityDialog dialog = (SetDisplayCityDialog) settings.getSupportFragmentManager().findFragmentByTag("123");
      ListView cities = dialog.getDialog().findViewById(R.id.city_list_view);
      // The rows are the saved cities in order, then Other city: Paris at 0, Tokyo at 1 and Other
      // city at 2.
      assertEquals("Paris", text(cities.getChildAt(0), R.id.tv_city));
      assertEquals("Other city", text(cities.getChildAt(2), R.id.tv_city));
      // The Other city row is expected to start EditLocationsActivity.
      cities.performItemClick(cities.getChildAt(2), 2, 2);
      assertEquals(EditLocationsActivity.class.getName(),
          shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
      // Picking Tokyo fixes the display city: settings finishes, the mode becomes fixed and the
      // home pager moves to Tokyo's page at index 1.
      cities.performItemClick(cities.getChildAt(1), 1, 1);
      assertTrue(settings.isFinishing());
      assertEquals(SettingsStore.MODE_FIXED, SettingsStore.getLocationMode());
      assertEquals("Tokyo", repository.getFixedPager().getCity());
      ViewPager pager = main.findViewById(R.id.view_pager);
      waitFor(() -> pager.getCurrentItem() == 1
          && "Tokyo".contentEquals(((TextView) main.findViewById(R.id.tv_location)).getText()));
    }
  }

  @Test
  public void pickingTheLocatedPlaceClearsTheDisplayCityAndThePatternAndLockSwitchStay() {
    Location london = new Location(LocationManager.GPS_PROVIDER);
    london.setLatitude(51.5074);
    london.setLongitude(-0.1278);
    WeatherPager located = new WeatherPager(london);
    located.setCity("London");
    // A located place at London is saved first, so it takes row 0 of the dialog and the saved
    // cities shift down by one.
    repository.saveLocatedPager(located);
    try (ActivityController<OtherSettingActivity> first = Robolectric.buildActivity(OtherSettingActivity.class).setup()) {
      OtherSettingActivity settings = first.get();
      // The unlock pattern's label before any choice is made.
      assertEquals("Slide up", text(settings.getWindow().getDecorView(), R.id.tv_current_pattern));
      click(settings.findViewById(R.id.ly_switch_unlock_pattern));
      // Row 1 of the pattern dialog, which the second screen shows as Slide right.
      choose(1);
      // Clicking the row toggles the locker switch; the second screen expects it checked.
      click(settings.findViewById(R.id.ly_sys_locker_setting));

      click(settings.findViewById(R.id.ly_select_location));
      ListView cities = ((SetDisplayCityDialog) settings.getSupportFragmentManager().findFragmentByTag("123"))
          .getDialog().findViewById(R.id.city_list_view);
      // Row 1 is Paris here, because row 0 holds the located place.
      cities.performItemClick(cities.getChildAt(1), 1, 1);
      assertEquals("Paris", repository.getFixedPager().getCity());
    }
    // Built after the first screen is closed, so every value it shows must come from storage.
    try (ActivityController<OtherSettingActivity> second = Robolectric.buildActivity(OtherSettingActivity.class).setup()) {
      OtherSettingActivity settings = second.get();
      View root = settings.getWindow().getDecorView();
      assertEquals("Paris", text(root, R.id.display_location));
      assertEquals("Slide right", text(root, R.id.tv_current_pattern));
      assertTrue(((SwitchCompat) settings.findViewById(R.id.switch_sys_locker)).isChecked());

      click(settings.findViewById(R.id.ly_select_location));
      ListView cities = ((SetDisplayCityDialog) settings.getSupportFragmentManager().findFragmentByTag("123"))
          .getDialog().findViewById(R.id.city_list_view);
      // The located place is labelled with its city name followed by a marker.
      assertEquals("London(Current location)", text(cities.getChildAt(0), R.id.tv_city));
      // Picking it returns to automatic mode and clears the fixed city.
      cities.performItemClick(cities.getChildAt(0), 0, 0);
      assertEquals(SettingsStore.MODE_AUTO, SettingsStore.getLocationMode());
      assertNull(repository.getFixedPager());
    }
  }

  private static WeatherFragment pageOf(MainActivity activity, String city) {
    for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      // Also requires a view, so callers can read the page's widgets at once. Returns null rather
      // than failing, so it can sit inside waitFor.
      if (fragment instanceof WeatherFragment && fragment.getView() != null
          && city.equals(((WeatherFragment) fragment).presenter.getPager().getCity())) {
        return (WeatherFragment) fragment;
      }
    }
    return null;
  }

  /** The notification and the widgets were asked to reload since the last call. */
  private void assertRefreshesStarted() {
    Set<String> started = new HashSet<>();
    // Drains the record of started services, one intent per call, until none remain.
    for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
      // Collected in a set, so a service started several times still counts once.
      started.add(intent.getComponent().getClassName());
    }
    assertTrue(started.contains(NotificationService.class.getName()));
    assertTrue(started.contains(WeatherRemoteService.class.getName()));
  }

  /** Picks an item of the open single-choice dialog. */
  private static void choose(int which) {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
    // The latest shown dialog is taken as the open one; the click passes no view, only the
    // position as both position and id.
    idle();
  }

  /** The rows' listeners are debounced until the main looper runs again. */
  private static void click(View view) {
    view.performClick();
    idle();
  }

  private static String text(View root, int id) {
    // The id must name a TextView under root.
    return ((TextView) root.findViewById(id)).getText().toString();
  }
}
