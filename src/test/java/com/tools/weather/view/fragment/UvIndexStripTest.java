/*
 * Checks the UV card of a Sydney page. It shows one entry per day of the daily forecast, each with
 * the rounded UV index and its flag text, and its detail button opens the UV explainer, whose back
 * button closes it. The expected days come from the repository before the home screen is built,
 * using the same local server the page loads from.
 */
package com.tools.weather.view.fragment;

import static com.tools.weather.view.fragment.HomeScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tools.weather.App;
import com.tools.weather.R;
import com.tools.weather.api.RequestConfig;
import com.tools.weather.api.model.WeatherDailyModel;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.base.utils.Prefs;
import com.tools.weather.channelapi.utils.UvIndexUtils;
import com.tools.weather.di.modules.ApiModule;
import com.tools.weather.view.acitivity.MainActivity;
import com.tools.weather.view.acitivity.WeatherUVDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class UvIndexStripTest {

  @Test
  public void pageShowsOneUvEntryPerDayAndTheDetailButtonOpensTheExplainer() throws Exception {
    WeatherServer server = new WeatherServer(0);
    server.start();
    App app = App.getInstance();
    // Points the app at the local server before the repository fetches anything.
    Prefs.putString(app, ApiModule.KEY_BASE_URL, "http://localhost:" + server.getPort() + "/");
    WeatherPager sydney = new WeatherPager("Sydney", "AU", -33.8688f, 151.2093f);
    app.getAppComponent().weatherRepository().addPager(sydney);
    // Fetched up front, blocking, as the reference for the strip's values.
    WeatherDailyModel daily = app.getAppComponent().weatherRepository()
        .getDailyWeather(sydney.getLat(), sydney.getLon(), new RequestConfig.Builder().build()).toBlocking().first();

    try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
      MainActivity activity = controller.get();
      ((MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container))
          .weatherPresenter.continueWithoutLocation();
      // Without a location, Sydney is the only page.
      RecyclerView[] page = new RecyclerView[1];
      waitFor(() -> {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
          if (f instanceof WeatherFragment && f.getView() != null && f.getView().findViewById(R.id.tv_temp) != null) {
            page[0] = ((WeatherFragment) f).recyclerView;
            // The wait ends once the page's temperature text is filled, which shows that its
            // weather has loaded.
            return text(f.getView(), R.id.tv_temp).length() > 0;
          }
        }
        return false;
      });
      // Position 8 is the card holding the UV strip.
      page[0].scrollToPosition(8);
      RecyclerView[] strip = new RecyclerView[1];
      waitFor(() -> {
        RecyclerView.ViewHolder card = page[0].findViewHolderForAdapterPosition(8);
        strip[0] = card == null ? null : card.itemView.findViewById(R.id.recycler_view);
        // The card must be shown and the nested strip must have laid out at least one day.
        return card != null && card.itemView.isShown() && strip[0].getChildCount() > 0;
      });

      // The adapter covers every day of the forecast, while the loop below checks only the days
      // that are laid out.
      assertEquals(daily.getWeathers().size(), strip[0].getAdapter().getItemCount());
      for (int i = 0; i < strip[0].getChildCount(); i++) {
        // Rounded before both checks: 6.4 gives "6", and the flag text is looked up for 6.
        int uv = Math.round(daily.getWeathers().get(i).getUv());
        assertEquals(String.valueOf(uv), text(strip[0].getChildAt(i), R.id.tv_value));
        assertEquals(UvIndexUtils.getUvFlagText(uv), text(strip[0].getChildAt(i), R.id.tv_uv_flag));
      }

      ((View) strip[0].getParent()).findViewById(R.id.iv_detail).performClick();
      // The detail button sits in the strip's parent view, and its click is recorded as the next
      // started intent.
      Intent started = shadowOf(activity).getNextStartedActivity();
      assertEquals(WeatherUVDetailActivity.class.getName(), started.getComponent().getClassName());
      WeatherUVDetailActivity detail = Robolectric.buildActivity(WeatherUVDetailActivity.class, started).setup().get();
      detail.findViewById(R.id.btn_back).performClick();
      // The back button finishes the explainer.
      assertTrue(detail.isFinishing());
    } finally {
      // Stopped in finally, so a failed assertion still stops the server.
      server.stop();
    }
  }

  private static String text(View item, int id) {
    return ((TextView) item.findViewById(id)).getText().toString();
  }
}
