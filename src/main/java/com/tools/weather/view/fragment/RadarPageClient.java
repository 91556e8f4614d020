/*
 * Drives the RadarFragment's loading UI from WebView page events, reading and writing the
 * fragment's fields directly. onPageStarted records the start time, resets loadFailed and shows
 * progress over a hidden page. onReceivedError marks main-frame failures. onPageFinished then
 * either shows the failure view with a retry listener, or reveals the page, logs success and load
 * time to Analytics and injects a script that hides map controls.
 */
package com.tools.weather.view.fragment;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tools.weather.base.utils.Analytics;

class RadarPageClient extends WebViewClient {
  final RadarFragment radarFragment;

  RadarPageClient(RadarFragment radarFragment) {
    this.radarFragment = radarFragment;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    // The start time is stored on the fragment so onPageFinished can report elapsed milliseconds.
    // For example, a load started at 1000 and finished at 3500 is logged as 2500.
    radarFragment.loadStartTime = System.currentTimeMillis();
    // The flag is reset on each start, so an error from an earlier attempt does not mark a retried
    // load as failed.
    radarFragment.loadFailed = false;
    if (radarFragment.webView != null) {
      radarFragment.webView.setVisibility(View.INVISIBLE);
    }
    if (radarFragment.mProgress != null) {
      radarFragment.mProgress.setVisibility(View.VISIBLE);
    }
    if (radarFragment.left_menu != null) {
      radarFragment.left_menu.setVisibility(View.GONE);
    }
    Log.e(RadarFragment.class.getName(), "=====onPageStarted===");
    super.onPageStarted(view, url, favicon);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Every navigation is loaded inside this same WebView rather than handed to another app.
    // Returning true tells WebView the URL has been handled.
    view.loadUrl(url);
    return true;
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    // This overload also fires for failed subresources; only the page's own failure marks the load
    // as failed.
    Log.e(RadarFragment.class.getName(), "=====onReceivedError===" + error.toString());
    // The failure event is logged for every error, subresources included, so the failure count can
    // exceed the number of failed page loads.
    Analytics.logEvent("新版雷达加载统计", "加载状态", "加载失败");
    if (request.isForMainFrame()) radarFragment.loadFailed = true;
    super.onReceivedError(view, request, error);
  }

  @Override
  public void onPageFinished(final WebView view, String url) {
    // onPageFinished fires even after a failed load, so the flag set in onReceivedError decides
    // which view appears.
    if (radarFragment.loadFailed) {
      if (radarFragment.mProgress != null) {
        radarFragment.mProgress.setVisibility(View.GONE);
      }
      if (radarFragment.webView != null) {
        radarFragment.webView.setVisibility(View.INVISIBLE);
      }
      if (radarFragment.view_fail != null) {
        radarFragment.view_fail.setVisibility(View.VISIBLE);
        // A new ErrorRetryClickListener is attached on each failure. It replaces any earlier one,
        // since a view holds a single click listener.
        radarFragment.view_fail.setOnClickListener(new ErrorRetryClickListener(this));
      }
    } else {
      Analytics.logEvent("新版雷达加载统计", "加载状态", "加载成功");
      Analytics.logEvent("新版雷达加载统计", "加载耗时(毫秒)", System.currentTimeMillis() - radarFragment.loadStartTime);
      if (radarFragment.webView != null) {
        radarFragment.webView.setVisibility(View.VISIBLE);
      }

      if (radarFragment.left_menu != null) {
        radarFragment.left_menu.setVisibility(View.VISIBLE);
      }
      if (radarFragment.mProgress != null) {
        radarFragment.mProgress.setVisibility(View.GONE);
      }
      if (radarFragment.view_fail != null) {
        radarFragment.view_fail.setVisibility(View.GONE);
      }
      // Hide the page's map controls and zoom buttons.
      String js = "function css(){"
          + "  document.querySelectorAll('#controls')[0].style.display = 'none';"
          + " document.querySelectorAll('.ol-zoom')[0].style.display = 'none';"
          + "}" + " css();";
      // Sending the script as a javascript: URL runs it inside the current page instead of
      // navigating away.
      view.loadUrl("javascript:" + js);
      view.setVisibility(View.VISIBLE);
      if (radarFragment.mProgress != null) {
        radarFragment.mProgress.setVisibility(View.GONE);
      }
      Log.e(RadarFragment.class.getName(), "=====onPageFinished==loadUrl=");
    }
  }
}
