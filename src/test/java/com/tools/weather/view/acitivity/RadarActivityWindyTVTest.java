/*
 * Tests the radar screen. start() passes a place, the WebView's URL must carry its latitude and
 * longitude, and a layer button reloads the URL with that overlay. failLoad stands in for a failed
 * load, since Robolectric's WebView fetches nothing. It calls the client's callbacks directly, in
 * the order started, error, finished. Only a failure of the main frame may show the retry view; a
 * failed sub-resource must leave it hidden.
 */
package com.tools.weather.view.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tools.weather.R;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadarActivityWindyTVTest {

  @Test
  public void opensTheRadarAtThePlaceAndSwitchesLayers() {
    // A plain Activity serves as the caller so that getNextStartedActivity captures the intent
    // exactly as start built it.
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    RadarActivityWindyTV.start(home, 48.8566, 2.3522, "Paris");
    Intent started = shadowOf(home).getNextStartedActivity();

    // The captured intent is passed on so the radar activity reads the same extras that start put
    // in.
    RadarActivityWindyTV radar = Robolectric.buildActivity(RadarActivityWindyTV.class, started).setup().get();
    WebView webView = radar.findViewById(R.id.webView);
    String url = shadowOf(webView).getLastLoadedUrl();
    // Passing the URL as the assertion message shows the actual URL when the check fails.
    assertTrue(url, url.contains("lat=48.8566") && url.contains("lon=2.3522"));

    // The rain layer button must load a new URL; the assertion below reads getLastLoadedUrl again
    // for that reason.
    radar.findViewById(R.id.item_rain).performClick();
    assertTrue(shadowOf(webView).getLastLoadedUrl().contains("overlay=rain"));
  }

  @Test
  public void aFailedLoadShowsTheRetry() {
    // Built with no intent, so no place extras are given; the test only needs the WebView and its
    // client.
    RadarActivityWindyTV radar = Robolectric.buildActivity(RadarActivityWindyTV.class).setup().get();
    WebView webView = radar.findViewById(R.id.webView);
    assertTrue(shadowOf(webView).getWebViewClient() instanceof RadarWebViewClient);
    // A failed sub-resource (isForMainFrame false) leaves the fail view GONE, and a failed main
    // frame makes it VISIBLE.
    failLoad(webView, false);
    assertEquals(View.GONE, radar.findViewById(R.id.view_fail).getVisibility());
    failLoad(webView, true);
    assertEquals(View.VISIBLE, radar.findViewById(R.id.view_fail).getVisibility());
  }

  /** Runs the WebView's last URL through its client as a load where the page, or only a part of it, fails (no network). */
  public static void failLoad(WebView webView, boolean page) {
    // The client and the URL come from the shadow, so the callbacks refer to the page the activity
    // actually loaded.
    WebViewClient client = shadowOf(webView).getWebViewClient();
    String url = shadowOf(webView).getLastLoadedUrl();
    client.onPageStarted(webView, url, null);
    // WebResourceRequest is an interface, so an anonymous class fills it in. Only isForMainFrame
    // depends on the argument.
    WebResourceRequest request = new WebResourceRequest() {
      @Override
      public Uri getUrl() {
        return Uri.parse(url);
      }

      @Override
      public boolean isForMainFrame() {
        return page;
      }

      @Override
      public boolean isRedirect() {
        return false;
      }

      @Override
      public boolean hasGesture() {
        return false;
      }

      @Override
      public String getMethod() {
        return "GET";
      }

      @Override
      public Map<String, String> getRequestHeaders() {
        return Collections.emptyMap();
      }
    };
    // ERROR_HOST_LOOKUP is the error code a WebView reports when a host name can't be resolved, as
    // happens with no network.
    client.onReceivedError(webView, request, new WebResourceError() {
      @Override
      public int getErrorCode() {
        return WebViewClient.ERROR_HOST_LOOKUP;
      }

      @Override
      public CharSequence getDescription() {
        return "no network";
      }
    });
    // onPageFinished comes after the error, the same order in which a real WebView reports a
    // failed load.
    client.onPageFinished(webView, url);
  }
}
