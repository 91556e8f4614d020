/*
 * Drives the city search screen against a local WeatherServer. Before each test the server starts
 * and the app's base-URL preference is pointed at its port. The test types a query and waits until
 * suggestions arrive on the main looper. It then picks the first result and checks three things
 * that follow: the bus event carrying the new pager, the repository's first pager, and that the
 * screen finishes.
 */
package com.tools.weather.view.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AutoCompleteTextView;

import com.tools.weather.App;
import com.tools.weather.R;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.api.model.WeatherSearchResult;
import com.tools.weather.base.event.BusEvent;
import com.tools.weather.base.event.EventBus;
import com.tools.weather.base.utils.Prefs;
import com.tools.weather.di.modules.ApiModule;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.Subscription;
import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class EditLocationsActivityTest {
  private WeatherServer server;

  @Before
  public void startServer() throws Exception {
    // The port is not fixed here; it is read back with getPort() when the URL is built, so the URL
    // always matches the port the server got.
    server = new WeatherServer(0);
    server.start();
    Prefs.putString(App.getInstance(), ApiModule.KEY_BASE_URL, "http://localhost:" + server.getPort() + "/");
  }

  @After
  public void stopServer() {
    // Stopping in @After means the server is shut down even when a test fails.
    server.stop();
  }

  @Test
  public void typingSearchesAndPickingAResultAddsTheCity() throws InterruptedException {
    List<BusEvent> events = new ArrayList<>();
    // The subscription comes before the activity is built so that no event posted during the test
    // is missed, and it is unsubscribed in finally so that later tests don't keep filling this
    // list.
    Subscription subscription = EventBus.getInstance().toObservable(BusEvent.class).subscribe(events::add);
    try {
      EditLocationsActivity activity = Robolectric.buildActivity(EditLocationsActivity.class).setup().get();
      AutoCompleteTextView search = activity.findViewById(R.id.city_auto_complete);
      search.setText("Lon");
      // Polls at most 100 times. Each round sleeps 50 ms of real time for the request, then runs
      // 50 ms of main-looper time so queued adapter updates happen. That caps the wait at roughly
      // 5 s before getItem(0) is tried.
      for (int i = 0; i < 100 && search.getAdapter().getCount() == 0; i++) {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      }
      WeatherSearchResult.SearchCityModel first = (WeatherSearchResult.SearchCityModel) search.getAdapter().getItem(0);
      assertEquals("London", first.getCity());

      // The listener is called directly with position 0 and null views, so it must read the item
      // from the adapter rather than from the clicked view.
      search.getOnItemClickListener().onItemClick(null, null, 0, 0);
      // get() fails the test with NoSuchElementException when no event with this code was posted.
      BusEvent added = events.stream().filter(event -> event.code == 16).findFirst().get();
      assertEquals("London", ((WeatherPager) added.data).getCity());
      assertEquals("London", App.getInstance().getAppComponent().weatherRepository().getPagers().get(0).getCity());
      assertTrue(activity.isFinishing());
    } finally {
      subscription.unsubscribe();
    }
  }
}
