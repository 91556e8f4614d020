/*
 * Tests WeatherRepository against a WeatherServer started on a free port (0) before each test. The
 * app's base-URL preference is pointed at that port, and the server is stopped after the test.
 * Caching tests stop the server partway through. Later answers then show whether they came from
 * storage (source type 0) or from the network.
 */
package com.tools.weather.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tools.weather.App;
import com.tools.weather.api.model.WeatherDailyModel.WeatherDailyInfo;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.apiv2.model.WeatherDataSet;
import com.tools.weather.base.utils.Prefs;
import com.tools.weather.di.component.AppComponent;
import com.tools.weather.di.modules.ApiModule;
import com.tools.weather.di.modules.AppModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherRepositoryTest {
  private WeatherServer server;

  @Before
  public void startServer() throws Exception {
    server = new WeatherServer(0);
    server.start();
    // The port is known only after start(), so the URL is written here.
    Prefs.putString(App.getInstance(), ApiModule.KEY_BASE_URL, "http://localhost:" + server.getPort() + "/");
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private static WeatherRepository repository() {
    return App.getInstance().getAppComponent().weatherRepository();
  }

  private static RequestConfig config() {
    // Cache-allowing config shared by most calls below.
    return new RequestConfig.Builder().setUseCache(true).build();
  }

  @Test
  public void searchForLonFindsLondonFirst() {
    assertEquals("London", repository().searchCities("Lon").toBlocking().first().getList().get(0).getCity());
    // An unmatched query yields an empty list, not an error.
    assertTrue(repository().searchCities("Zzzq").toBlocking().first().getList().isEmpty());
  }

  @Test
  public void twoPlacesGetTheirOwnConsistentWeather() {
    WeatherDataSet london = repository().getWeatherDataSet(51.51f, -0.13f, config()).toBlocking().first();
    WeatherModel sydney = repository().getCurrentWeather(-33.87f, 151.21f, config()).toBlocking().first();
    assertEquals("London", london.getCity());
    assertEquals("Sydney", sydney.getCity());
    // The two places must differ by more than 0.01 degrees, so each location gets its own answer.
    assertNotEquals(london.getCurrent().getCurrentTemp(), sydney.getCurrentTemp(), 0.01f);

    WeatherDailyInfo today = london.getDaily().get(0);
    float now = london.getCurrent().getCurrentTemp();
    // The answer must agree with itself: the current temperature lies within today's range and
    // equals the first hourly entry.
    assertTrue(today.getTempMin() <= now && now <= today.getTempMax());
    assertEquals(now, london.getHourly().get(0).getCurrentTemp(), 0f);
  }

  @Test
  public void savedCitiesOutliveTheRepository() {
    WeatherPager paris = new WeatherPager("Paris", "FR", 48.86f, 2.35f);
    repository().addPager(paris);
    // Adding the same city twice must leave a single entry, as checked below.
    repository().addPager(paris);

    App app = App.getInstance();
    // A repository built from new modules still sees Paris, so saved cities are stored outside the
    // repository instance. Removing through it empties the app's repository too.
    WeatherRepository fresh = new AppComponent(new AppModule(app), new ApiModule(app)).weatherRepository();
    assertEquals(1, fresh.getPagers().size());
    assertEquals("Paris", fresh.getPagers().get(0).getCity());
    fresh.removePager(paris);
    assertTrue(repository().getPagers().isEmpty());
  }

  @Test
  public void aYoungStoredAnswerServesTheFirstCallOfARefresh() {
    repository().getWeatherDataSet(51.51f, -0.13f, config()).toBlocking().first();
    server.stop();

    // Refresh config: its first call took the stored answer, its second went to the stopped server
    // and failed, and reset() made the next call take the stored answer again.
    RequestConfig refresh = new RequestConfig.Builder().byPass(10).build();
    assertEquals(0, repository().getWeatherDataSet(51.51f, -0.13f, refresh).toBlocking().first().getSourceType());
    try {
      repository().getWeatherDataSet(51.51f, -0.13f, refresh).toBlocking().first();
      fail("only the first call of a refresh takes the stored answer");
    } catch (RuntimeException expected) {
      // the second call asked the stopped server
    }
    refresh.reset();
    assertEquals("London", repository().getWeatherDataSet(51.51f, -0.13f, refresh).toBlocking().first().getCity());
  }

  @Test
  public void unreachableServerFailsOrFallsBackToTheStoredAnswer() {
    repository().getWeatherDataSet(51.51f, -0.13f, config()).toBlocking().first();
    server.stop();

    // With the server down, a cached place falls back to its stored answer, marked with source
    // type 0.
    WeatherDataSet stored = repository().getWeatherDataSet(51.51f, -0.13f, config()).toBlocking().first();
    assertEquals(0, stored.getSourceType());
    assertEquals("London", stored.getCity());
    try {
      // Paris was never fetched, so the failure reaches toBlocking as a RuntimeException.
      repository().getWeatherDataSet(48.86f, 2.35f, config()).toBlocking().first();
      fail("a place with nothing stored has no answer");
    } catch (RuntimeException expected) {
      // the error the callers' onError handlers receive
    }
  }
}
