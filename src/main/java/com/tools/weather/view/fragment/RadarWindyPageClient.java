/*
 * Drives the Windy radar fragment's loading UI from WebView page events, working directly on that
 * fragment's fields. onPageStarted stamps the start time, clears loadFailed, hides the page and
 * the left menu, and shows progress. onReceivedError flags main-frame failures. onPageFinished
 * then either shows view_fail wired to a RetryClickListener, or reveals the page and menu, logs
 * success and elapsed time to Analytics and injects a script hiding the page's logo link.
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

class RadarWindyPageClient extends WebViewClient {
  final RadarFragmentWindyTV windyFragment;

  RadarWindyPageClient(RadarFragmentWindyTV windyFragment) {
    this.windyFragment = windyFragment;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    // Kept on the fragment so onPageFinished can subtract it. For example, a start at 2000 and a
    // finish at 2600 logs 600 ms.
    windyFragment.loadStartTime = System.currentTimeMillis();
    // Reset per attempt so a retry is not judged by the previous failure.
    windyFragment.loadFailed = false;
    if (windyFragment.webView != null) {
      windyFragment.webView.setVisibility(View.INVISIBLE);
    }
    if (windyFragment.mProgress != null) {
      windyFragment.mProgress.setVisibility(View.VISIBLE);
    }
    if (windyFragment.left_menu != null) {
      windyFragment.left_menu.setVisibility(View.GONE);
    }
    Log.e(RadarFragmentWindyTV.class.getName(), "=====onPageStarted===");
    super.onPageStarted(view, url, favicon);
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    Log.e(RadarFragmentWindyTV.class.getName(), "=====onReceivedError===" + error.toString());
    // Logged for every error, subresource failures included, so failure counts can exceed failed
    // page loads.
    Analytics.logEvent("新版雷达加载统计", "加载状态", "加载失败");
    // This overload also fires for failed subresources; only the page's own failure marks it failed.
    if (request.isForMainFrame()) windyFragment.loadFailed = true;
    super.onReceivedError(view, request, error);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Keeps every navigation inside this WebView. Returning true marks the URL as handled.
    view.loadUrl(url);
    return true;
  }

  @Override
  public void onPageFinished(final WebView view, String url) {
    // onPageFinished still runs after a failed load, so this flag chooses between the failure view
    // and the loaded page.
    if (windyFragment.loadFailed) {
      if (windyFragment.mProgress != null) {
        windyFragment.mProgress.setVisibility(View.GONE);
      }
      if (windyFragment.webView != null) {
        windyFragment.webView.setVisibility(View.INVISIBLE);
      }
      if (windyFragment.view_fail != null) {
        windyFragment.view_fail.setVisibility(View.VISIBLE);
        // Each failure installs a fresh RetryClickListener bound to this client, replacing the
        // previous one.
        windyFragment.view_fail.setOnClickListener(new RetryClickListener(this));
      }
    } else {
      Analytics.logEvent("新版雷达加载统计", "加载状态", "加载成功");
      Analytics.logEvent("新版雷达加载统计", "加载耗时(毫秒)", System.currentTimeMillis() - windyFragment.loadStartTime);
      if (windyFragment.webView != null) {
        windyFragment.webView.setVisibility(View.VISIBLE);
      }

      if (windyFragment.left_menu != null) {
        windyFragment.left_menu.setVisibility(View.VISIBLE);
      }
      if (windyFragment.mProgress != null) {
        windyFragment.mProgress.setVisibility(View.GONE);
      }
      if (windyFragment.view_fail != null) {
        windyFragment.view_fail.setVisibility(View.GONE);
      }
      // Hide the page's logo link.
      String js = "function css(){ "
          + " document.querySelectorAll('a.logo')[0].style.display = 'none';"
          + "}css();";
      // The javascript: URL runs the script in the loaded page without leaving it.
      view.loadUrl("javascript:" + js);
      view.setVisibility(View.VISIBLE);
      if (windyFragment.mProgress != null) {
        windyFragment.mProgress.setVisibility(View.GONE);
      }
      Log.e(RadarFragmentWindyTV.class.getName(), "=====onPageFinished==loadUrl=");
    }
  }
}
