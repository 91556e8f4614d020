/*
 * Checks the radar screen in three ways. Opening it from the home page's map card carries the
 * page's place, the side menu slides in and switches the map layer, and a failed load shows a
 * retry view that loads the same URL again. Only the first test needs the weather server; the
 * others start the radar directly for Paris through openRadar. Every check reads the URL that the
 * WebView's shadow last recorded, not any loaded content.
 */
package com.tools.weather.view.fragment;

import static com.tools.weather.view.fragment.HomeScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.tools.weather.App;
import com.tools.weather.R;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.base.utils.Prefs;
import com.tools.weather.di.modules.ApiModule;
import com.tools.weather.view.acitivity.MainActivity;
import com.tools.weather.view.acitivity.RadarActivity;
import com.tools.weather.view.acitivity.RadarActivityWindyTVTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class RadarFragmentTest {
  private static final WeatherPager PARIS = new WeatherPager("Paris", "FR", 48.8566f, 2.3522f);

  @Test
  public void theMapCardOpensTheRadarAtThePagesPlace() throws Exception {
    WeatherServer server = new WeatherServer(0);
    server.start();
    App app = App.getInstance();
    // Kept so that it can also build the expected radar URL.
    String base = "http://localhost:" + server.getPort() + "/";
    Prefs.putString(app, ApiModule.KEY_BASE_URL, base);
    app.getAppComponent().weatherRepository().addPager(PARIS);
    Intent started;
    try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
      MainActivity home = controller.get();
      MainFragment main = (MainFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
      // Without a location, Paris is the only page.
      main.weatherPresenter.continueWithoutLocation();
      // The map card of the Paris page, once the page's weather has bound it
      View[] card = new View[1];
      waitFor(() -> {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
          if (fragment instanceof WeatherFragment && fragment.getView() != null) {
            RecyclerView cards = fragment.getView().findViewById(R.id.recyclerview);
            // Scrolls on each poll, because the card at position 4 has no holder until it is laid
            // out.
            cards.scrollToPosition(4);
            RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(4);
            card[0] = holder == null ? null : holder.itemView;
          }
        }
        // A laid-out card is not enough; the wait also needs its click listener.
        return card[0] != null && card[0].hasOnClickListeners();
      });
      card[0].performClick();
      // The click only records the intent, and the radar is built from that intent below.
      started = shadowOf(home).getNextStartedActivity();
    } finally {
      // Stopped before the radar is built; the check below needs only the requested URL, not a
      // response.
      server.stop();
    }
    RadarActivity radar = Robolectric.buildActivity(RadarActivity.class, started).setup().get();
    idle();
    WebView webView = radar.findViewById(R.id.webView);
    // Paris's coordinates with the temp layer, which is what opening from the card is expected to
    // give.
    assertEquals(base + "radar?lat=48.8566&lon=2.3522&layer=temp", shadowOf(webView).getLastLoadedUrl());
  }

  @Test
  public void theMenuSlidesInAndALayerChoiceLoadsThatLayer() {
    RadarActivity radar = openRadar();
    View menu = radar.findViewById(R.id.menu_container);
    radar.findViewById(R.id.left_menu).performClick();
    idle();
    // A translationX of 0 means the menu sits in place, and the touch overlay shows while the menu
    // is open.
    assertEquals(0f, menu.getTranslationX(), 0f);
    assertEquals(View.VISIBLE, radar.findViewById(R.id.touch_overlay).getVisibility());

    radar.findViewById(R.id.item_radar).performClick();
    idle();
    // After a choice, the menu is moved left of its place again and the URL ends with the radar
    // layer.
    assertTrue(menu.getTranslationX() < 0);
    WebView webView = radar.findViewById(R.id.webView);
    assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("radar?lat=48.8566&lon=2.3522&layer=radar"));
  }

  @Test
  public void aFailedLoadShowsTheFailureViewAndRetryLoadsAgain() {
    RadarActivity radar = openRadar();
    WebView webView = radar.findViewById(R.id.webView);
    String url = shadowOf(webView).getLastLoadedUrl();
    // failLoad with false is expected to leave the failure view hidden and the WebView shown.
    RadarActivityWindyTVTest.failLoad(webView, false);
    View fail = radar.findViewById(R.id.view_fail);
    assertEquals(View.GONE, fail.getVisibility());
    assertEquals(View.VISIBLE, webView.getVisibility());
    // failLoad with true is expected to show the failure view.
    RadarActivityWindyTVTest.failLoad(webView, true);
    assertEquals(View.VISIBLE, fail.getVisibility());

    // Loads a different URL first, so that the last-loaded check proves the retry click loaded the
    // radar URL again.
    webView.loadUrl("about:blank");
    fail.performClick();
    assertEquals(View.GONE, fail.getVisibility());
    assertEquals(url, shadowOf(webView).getLastLoadedUrl());
  }

  private static RadarActivity openRadar() {
    // A plain activity, used only to launch the radar through its own start method and to read the
    // intent back.
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    RadarActivity.startFromActivity(home, PARIS);
    RadarActivity radar = Robolectric.buildActivity(RadarActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    idle();
    return radar;
  }

  private static void idle() {
    // Advances the looper by one second, so that posted and delayed work within that time runs.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }
}
