/*
 * Robolectric tests of SettingsStore's static preferences. Each test first reads a default,
 * relying on Robolectric giving every test fresh app state.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.location.Location;

import com.tools.weather.App;
import com.tools.weather.appwidget.WeatherWidgetSense;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

  @Test
  public void unitsAndLocationModeKeepTheirValues() {
    // A fresh store reports CODE_ZERO as the temperature unit.
    assertEquals(SettingsStore.CODE_ZERO, SettingsStore.getTempUnitDefault());
    SettingsStore.setTempUnit(1);
    SettingsStore.setWindUnit(2);
    SettingsStore.setLocationMode(SettingsStore.MODE_FIXED);
    assertEquals(1, SettingsStore.getTempUnitDefault());
    assertEquals(2, SettingsStore.getWindUnitDefault());
    assertEquals(SettingsStore.MODE_FIXED, SettingsStore.getLocationMode());
  }

  /**
   * Ads count as closed when any one of the subscription, lucky VIP or off flags is set, and open
   * again only when all are cleared.
   */
  @Test
  public void adsAreClosedByAnyOfFourFlags() {
    assertFalse(SettingsStore.isAdClosed());
    SettingsStore.setAdClosedSubscription(true);
    assertTrue(SettingsStore.isAdClosed());
    SettingsStore.setAdClosedSubscription(false);
    SettingsStore.setLuckyVipAdClosed(true);
    // Clearing the plain ad-closed flag does not reopen ads while the lucky VIP flag is still set.
    SettingsStore.setAdClosed(false);
    assertTrue(SettingsStore.isAdClosed());
    SettingsStore.setLuckyVipAdClosed(false);
    SettingsStore.setAdClosedOff(true);
    assertTrue(SettingsStore.isAdClosed());
    SettingsStore.setAdClosedOff(false);
    assertFalse(SettingsStore.isAdClosed());
  }

  @Test
  public void aPushSlotIsDueUntilItIsMarked() {
    // On a fresh store both slots are due. Marking the morning slot leaves the evening slot due,
    // so the two are tracked separately.
    assertTrue(SettingsStore.PushPrefs.isPushAmDue());
    SettingsStore.PushPrefs.markPushAm();
    assertFalse(SettingsStore.PushPrefs.isPushAmDue());
    assertTrue(SettingsStore.PushPrefs.isPushPmDue());
  }

  @Test
  public void savedLocationNeedsItsSource() {
    assertNull(SettingsStore.getSavedLocation());
    // A saved position with an empty source reads back as no location at all.
    SettingsStore.saveLocation(51.5, -0.12, "");
    assertNull(SettingsStore.getSavedLocation());
    SettingsStore.saveLocation(51.5, -0.12, "gps");
    // With a source, the position comes back as a Location whose provider is that source.
    Location location = SettingsStore.getSavedLocation();
    assertEquals(51.5, location.getLatitude(), 0);
    assertEquals("gps", location.getProvider());
  }

  @Test
  public void aPlacedWidgetCountsAsInstalled() {
    // Binding widget id 7 to WeatherWidgetSense through the shadow AppWidgetManager is enough for
    // the store to report a widget.
    assertFalse(SettingsStore.hasWeatherWidgetInstalled());
    App app = App.getInstance();
    Shadows.shadowOf(AppWidgetManager.getInstance(app))
        .bindAppWidgetId(7, new ComponentName(app, WeatherWidgetSense.class));
    assertTrue(SettingsStore.hasWeatherWidgetInstalled());
  }
}
