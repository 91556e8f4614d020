/*
 * Drives the home screen in Robolectric against a local weather server, checking the pager of
 * places, the located page, the permission dialog and the bus-driven page changes. Each test
 * starts with Paris and Tokyo saved in that order, builds MainActivity and then polls with
 * waitFor. waitFor alternates real sleeps, which give background loads time, with advances of the
 * main looper's clock. Expected values come from the same repository the screen uses, so a page's
 * text is compared with what the server returns for that place. The other tests of this package
 * also use waitFor and idle.
 */
package com.tools.weather.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tools.weather.App;
import com.tools.weather.R;
import com.tools.weather.api.RequestConfig;
import com.tools.weather.api.WeatherRepository;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.base.event.BusEvent;
import com.tools.weather.base.event.EventBus;
import com.tools.weather.base.utils.Prefs;
import com.tools.weather.di.modules.ApiModule;
import com.tools.weather.view.acitivity.MainActivity;
import com.tools.weather.view.dialog.LocationPermissionsDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
  /**
   * Saved cities shared by the tests; Paris's coordinates also build fake device positions for the
   * located page.
   */
  private static final WeatherPager PARIS = new WeatherPager("Paris", "FR", 48.8566f, 2.3522f);
  private static final WeatherPager TOKYO = new WeatherPager("Tokyo", "JP", 35.6762f, 139.6503f);

  private WeatherServer server;
  private WeatherRepository repository;

  @Before
  public void startServerWithTwoSavedCities() throws Exception {
    // Port 0 is passed and the real port is read back with getPort after start, so the base URL
    // can only be written after start.
    server = new WeatherServer(0);
    server.start();
    App app = App.getInstance();
    // Writes the local server's address under ApiModule's base-URL key before the repository is
    // fetched and before any screen is built.
    Prefs.putString(app, ApiModule.KEY_BASE_URL, "http://localhost:" + server.getPort() + "/");
    repository = app.getAppComponent().weatherRepository();
    // Paris, then Tokyo: the tests expect the saved pages in this order, after any located page.
    repository.addPager(PARIS);
    repository.addPager(TOKYO);
  }

  @After
  public void stopServer() {
    // Each setup starts a new server, so each test stops its own.
    server.stop();
  }

  @Test
  public void locatedPlaceAndSavedCitiesEachShowTheirCurrentConditions() {
    // London is simulated before setup, so the first page is the located one and its title is
    // expected to read London.
    locateIn(51.5074, -0.1278);
    try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
      MainActivity activity = controller.get();
      ViewPager pager = activity.findViewById(R.id.view_pager);
      TextView title = activity.findViewById(R.id.tv_location);
      // Three pages: the located page at 0, followed by the two saved cities.
      waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3
          && "London".contentEquals(title.getText()));

      String[] cities = {"London", "Paris", "Tokyo"};
      for (int page = 0; page < cities.length; page++) {
        // Passing false turns off smooth scrolling, so the page switches at once.
        pager.setCurrentItem(page, false);
        WeatherFragment fragment = pageOf(activity, cities[page]);
        // Waits until the page has a view and its temperature text is filled.
        waitFor(() -> fragment.getView() != null && temperature(fragment).length() > 0);
        assertEquals(cities[page], title.getText().toString());
        WeatherPager place = fragment.presenter.getPager();
        // The located page is requested with a null city and the saved ones by name, each at the
        // coordinates its own presenter holds.
        WeatherModel expected = repository.getCityCurrentWeather(page == 0 ? null : cities[page], null,
            place.getLat(), place.getLon(), new RequestConfig.Builder().build()).toBlocking().first();
        // Rounded to the nearest degree: 12.6 from the server gives "13°".
        assertEquals(Math.round(expected.getCurrentTemp()) + "°", temperature(fragment));
      }
    }
  }

  @Test
  public void theLocatedPageLocatesAgainOnItsFirstLoad() {
    try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
      // The screen's fragment in the container, reached directly so that its list of pagers can be
      // replaced.
      MainFragment main = (MainFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
      // The home screen's locate failed and handed on the place stored last; the device has a fix now.
      locateIn(51.5074, -0.1278);
      // Hands over one located pager at Paris's coordinates while the device is at London. The
      // title turning to London shows that the page located again instead of keeping the
      // coordinates it was given.
      main.showWeatherPagers(new ArrayList<>(Collections.singletonList(new WeatherPager(at(PARIS.getLat(), PARIS.getLon())))));
      TextView title = controller.get().findViewById(R.id.tv_location);
      waitFor(() -> "London".contentEquals(title.getText()));
    }
  }

  @Test
  public void whenLocatingFailsTheLocatedPageLoadsItsStoredPlace() {
    // The stored located place is Paris while the simulated position is London, so the title shows
    // which source the page used.
    repository.saveLocatedPager(new WeatherPager(at(PARIS.getLat(), PARIS.getLon())));
    locateIn(51.5074, -0.1278);
    LocationManager manager = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
    // Disabling every provider the manager knows leaves no position to be had, even though the
    // permission is granted.
    for (String provider : manager.getAllProviders()) {
      shadowOf(manager).setProviderEnabled(provider, false);
    }
    try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
      // The located page, first, is named from its weather.
      TextView title = controller.get().findViewById(R.id.tv_location);
      // Paris can only come from the stored place, since the simulated position is London.
      waitFor(() -> "Paris".contentEquals(title.getText()));
    }
  }

  @Test
  public void withoutThePermissionTheDialogShowsAndTheSavedCitiesStill() {
    try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
      MainActivity activity = controller.get();
      // Lets the posted startup work run before the dialog is searched for.
      idle();
      LocationPermissionsDialog dialog = null;
      // The last LocationPermissionsDialog in the list is kept; the test needs at least one to be
      // present.
      for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
        if (fragment instanceof LocationPermissionsDialog) {
          dialog = (LocationPermissionsDialog) fragment;
        }
      }
      assertNotNull(dialog);
      dialog.getDialog().findViewById(R.id.btn_ok).performClick();
      idle(); // runs ButterKnife's re-enable of debounced clicks, which would otherwise stay off for later tests

      ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
      // The OK button is expected to have asked for fine location as the first requested
      // permission.
      assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
      // Feeds a denial back through the activity's callback, as the system would after the user
      // refuses.
      activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
          new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

      ViewPager pager = activity.findViewById(R.id.view_pager);
      // Only the two saved cities remain, in the order they were added, with no located page.
      waitFor(() -> pager.getAdapter().getCount() == 2);
      assertEquals("Paris", pager.getAdapter().getPageTitle(0));
      assertEquals("Tokyo", pager.getAdapter().getPageTitle(1));
    }
  }

  @Test
  public void busEventsAddShowAndRemoveCityPages() {
    try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
      MainActivity activity = controller.get();
      MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
      // The home screen's view made again, as when it comes back from the back stack
      activity.getSupportFragmentManager().beginTransaction().detach(main).commitNow();
      // Detaching and then attaching with commitNow tears down and rebuilds the fragment's view
      // synchronously.
      activity.getSupportFragmentManager().beginTransaction().attach(main).commitNow();
      // Continuing without a location fills the pager with the saved cities only.
      main.weatherPresenter.continueWithoutLocation();
      ViewPager pager = activity.findViewById(R.id.view_pager);
      TextView title = activity.findViewById(R.id.tv_location);

      WeatherPager berlin = new WeatherPager("Berlin", "DE", 52.52f, 13.405f);
      // A one-element array, so that the subscriber lambda can count into it.
      int[] announced = {0};
      // Subscribes before posting, so any code-512 event that the add triggers is counted; exactly
      // one is expected.
      EventBus.getInstance().toObservable(BusEvent.class).filter(event -> event.code == 512)
          .subscribe(event -> announced[0]++);
      // Code 16 with Berlin is expected to append a third page and move to it at index 2.
      EventBus.getInstance().post(new BusEvent(16, berlin));
      waitFor(() -> pager.getAdapter().getCount() == 3 && pager.getCurrentItem() == 2);
      assertEquals("Berlin", title.getText().toString());
      assertEquals(1, announced[0]);

      // Code 9 with Paris is expected to move back to Paris's page at index 0.
      EventBus.getInstance().post(new BusEvent(9, PARIS));
      waitFor(() -> pager.getCurrentItem() == 0);
      assertEquals("Paris", title.getText().toString());

      // Code 18 is expected to remove Berlin's page, after which indexLists returns -1 for it.
      EventBus.getInstance().post(new BusEvent(18, berlin));
      waitFor(() -> pager.getAdapter().getCount() == 2);
      assertEquals(-1, ((com.tools.weather.view.adapter.MainPagerAdapter) pager.getAdapter()).indexLists(berlin));

      // A page added just before the screen closes: its delayed move finds the screen gone.
      EventBus.getInstance().post(new BusEvent(16, berlin));
      controller.pause().stop().destroy();
      // Advancing the looper by 300 ms runs whatever the add queued within that time after the
      // screen is destroyed; the test only requires that nothing throws.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
  }

  /** Grants the location permission and places the device at these coordinates. */
  private static void locateIn(double lat, double lon) {
    App app = App.getInstance();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    // The simulated position goes to the shadowed LocationManager of the application, where the
    // screen's location lookup is expected to find it.
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(at(lat, lon));
  }

  private static Location at(double lat, double lon) {
    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLatitude(lat);
    here.setLongitude(lon);
    // Gives the position the current time as its timestamp instead of leaving it unset.
    here.setTime(System.currentTimeMillis());
    return here;
  }

  private static WeatherFragment pageOf(MainActivity activity, String city) {
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof WeatherFragment) {
        WeatherFragment page = (WeatherFragment) fragment;
        WeatherPager pager = page.presenter.getPager();
        // For London, a page of type 0 also matches, whatever its city field holds; the first
        // match in the fragment list wins.
        if (city.equals(pager.getCity()) || (pager.getType() == 0 && "London".equals(city))) {
          return page;
        }
      }
    }
    // Fails with the city's name instead of returning null.
    throw new AssertionError("no page for " + city);
  }

  private static String temperature(WeatherFragment fragment) {
    TextView temp = fragment.getView().findViewById(R.id.tv_temp);
    // Returns an empty string while the page has no tv_temp, so waitFor keeps polling instead of
    // throwing.
    return temp == null ? "" : temp.getText().toString();
  }

  /** The home screen's page without location: its card of this view type, scrolled to and shown. */
  static View card(MainActivity home, int viewType) {
    MainFragment main = (MainFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
    // Skips locating, so only saved-city pages load.
    main.weatherPresenter.continueWithoutLocation();
    RecyclerView[] cards = new RecyclerView[1];
    // Polls until some WeatherFragment has a view, keeping the recyclerview of the last one found.
    waitFor(() -> {
      for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
        if (fragment instanceof WeatherFragment && fragment.getView() != null) {
          cards[0] = fragment.getView().findViewById(R.id.recyclerview);
        }
      }
      return cards[0] != null;
    });
    int card = 0;
    // Scans adapter positions from 0 upward to the first card of the requested view type.
    while (cards[0].getAdapter().getItemViewType(card) != viewType) {
      card++;
    }
    cards[0].scrollToPosition(card);
    // Copied into an effectively final local so that the lambda can use it.
    int position = card;
    // A holder exists only once the scrolled-to item is laid out, and visibility is checked too,
    // because a laid-out card can still be hidden.
    waitFor(() -> cards[0].findViewHolderForAdapterPosition(position) != null
        && cards[0].findViewHolderForAdapterPosition(position).itemView.getVisibility() == View.VISIBLE);
    return cards[0].findViewHolderForAdapterPosition(position).itemView;
  }

  static void idle() {
    // Runs the main looper's tasks that are already due, without moving its clock forward.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Lets the main looper's clock and the background loads run until the condition holds (10 s at most). */
  public static void waitFor(BooleanSupplier condition) {
    // At most 200 rounds of 50 ms each, about 10 s of real time and 10 s of looper time; the
    // condition is checked before each round.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      try {
        // The real sleep gives background threads, such as server requests, time to finish.
        Thread.sleep(50);
      } catch (InterruptedException e) {
        // An interrupt is turned into a test failure.
        throw new AssertionError(e);
      }
      // Moves the paused main looper's clock by the same 50 ms, so delayed posts and results
      // delivered to it run.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    // One last check turns a timeout into an assertion failure.
    assertTrue(condition.getAsBoolean());
  }
}
