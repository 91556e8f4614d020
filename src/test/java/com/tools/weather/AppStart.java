package com.tools.weather;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.weather.base.utils.Prefs;
import com.tools.weather.di.modules.ApiModule;
import com.tools.weather.view.acitivity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import weatherserver.WeatherServer;

/**
 * The start: runs the weather server stand-in, points the app at it, places the device in London,
 * launches MainActivity in Robolectric (which creates App), lets the loads finish and prints the
 * visible texts of the screen. Run it with: mvn -q test-compile exec:exec@start
 */
public class AppStart {

  public static void main(String[] args) {
    Result result = JUnitCore.runClasses(Screen.class);
    result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @RunWith(RobolectricTestRunner.class)
  public static class Screen {
    @Test
    public void show() throws Exception {
      WeatherServer server = new WeatherServer(0);
      server.start();
      try {
        App app = App.getInstance();
        Prefs.putString(app, ApiModule.KEY_BASE_URL, "http://localhost:" + server.getPort() + "/");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location london = new Location(LocationManager.GPS_PROVIDER);
        london.setLatitude(51.5074);
        london.setLongitude(-0.1278);
        london.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
            .simulateLocation(london);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(100);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
      } finally {
        server.stop();
      }
    }

    private static void settle(int steps) {
      for (int i = 0; i < steps; i++) {
        try {
          Thread.sleep(50);
        } catch (InterruptedException e) {
          throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
      }
    }

    private static void print(View view) {
      if (!view.isShown()) {
        return;
      }
      if (view.getId() == R.id.recyclerview) {
        // The page's cards one by one: the first fills the screen, so the list is scrolled down
        // and each card that comes into view prints once its loads are done.
        RecyclerView list = (RecyclerView) view;
        for (int last = -1; ; list.scrollBy(0, list.getHeight()), settle(20)) {
          for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getChildAdapterPosition(list.getChildAt(i));
            if (position > last) {
              print(list.getChildAt(i));
              last = position;
            }
          }
          if (!list.canScrollVertically(1)) {
            return;
          }
        }
      }
      if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
        System.out.println(((TextView) view).getText());
      }
      if (view instanceof ViewGroup) {
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
          print(group.getChildAt(i));
        }
      }
    }
  }
}
