/*
 * Drives the radar web view's page loads, reading and writing RadarActivityWindyTV's fields
 * directly. onPageStarted records the start time, clears loadError, hides the web view and side
 * menu, and shows progress. onReceivedError sets loadError only for main-frame failures.
 * onPageFinished then either shows the failure view with a retry listener, or logs success with
 * the load time and reveals the page. Requests for a fixed set of embed assets are answered from
 * bundled files or with empty responses, and injected scripts hide logo links in the page.
 */
package com.tools.weather.view.acitivity;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tools.weather.App;
import com.tools.weather.base.utils.Analytics;

import java.io.IOException;

/**
 * @Description: 关于 WebViewClient
 */
class RadarWebViewClient extends WebViewClient {

    final RadarActivityWindyTV activity;

    RadarWebViewClient(RadarActivityWindyTV activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every navigation loads into the same web view and is reported as handled, so links stay
        // inside this screen.
        view.loadUrl(url);
        return true;
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // From Lollipop on, WebView calls this overload. Its default hands the URL to the string
        // overload, which is why that overload only checks bundled assets below Lollipop, so the
        // lookup never runs twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebResourceResponse res = getLocalResponse(request.getUrl().toString());
            if (res != null) {
                Log.e("Radar", "Cache1:" + request.getUrl().toString());
                return res;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Below Lollipop this is the only intercept callback WebView calls.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            WebResourceResponse res = getLocalResponse(url);
            if (res != null) {
                Log.e("Radar", "Cache1:" + url);
                return res;
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // onPageFinished reads this timestamp to log the load duration. loadError is reset here so
        // an earlier failure does not mark this load as failed.
        activity.loadStartTime = System.currentTimeMillis();
        activity.loadError = false;
        if (activity.webView != null) {
            activity.webView.setVisibility(View.INVISIBLE);
        }
        if (activity.mProgress != null) {
            activity.mProgress.setVisibility(View.VISIBLE);
        }

        if (activity.left_menu != null) {
            activity.left_menu.setVisibility(View.GONE);
        }
        Log.e(RadarActivityWindyTV.class.getName(), "=====onPageStarted===");
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // loadError is true only if a main-frame failure was reported since the last
        // onPageStarted.
        if (activity.loadError) {
            if (null != activity.mProgress) {
                activity.mProgress.setVisibility(View.GONE);
            }

            if (activity.webView != null) {
                activity.webView.setVisibility(View.INVISIBLE);
            }

            if (null != activity.view_fail) {
                activity.view_fail.setVisibility(View.VISIBLE);
                // A new listener is attached on each failed load, bound to this client so the
                // retry can reach the activity.
                activity.view_fail.setOnClickListener(new RetryClickListener(this));
            }
        } else {
            Analytics.logEvent("新版雷达加载统计", "加载状态", "加载成功");
            Analytics.logEvent("新版雷达加载统计", "加载耗时(毫秒)", System.currentTimeMillis() - activity.loadStartTime);

            if (activity.webView != null) {
                activity.webView.setVisibility(View.VISIBLE);
            }
            if (activity.mProgress != null) {
                activity.mProgress.setVisibility(View.GONE);
            }

            if (null != activity.view_fail) {
                activity.view_fail.setVisibility(View.GONE);
            }
            // Hides the first a.logo element once the page has loaded.
            view.loadUrl("javascript:function css(){  document.querySelectorAll('a.logo')[0].style.display = 'none';}css();");
            view.setVisibility(View.VISIBLE);
            if (null != activity.mProgress) {
                activity.mProgress.setVisibility(View.GONE);
            }

            Log.e(RadarActivityWindyTV.class.getName(), "=====onPageFinished==loadUrl=");
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // Runs again for each resource loaded, so logo links added as the page builds are hidden
        // too.
        view.loadUrl("javascript:function css(){  document.querySelectorAll('a#logo')[0].style.display = 'none'; document.querySelectorAll('a.logo')[0].style.display = 'none';}css();");
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Log.e(RadarActivityWindyTV.class.getName(), "=====onReceivedError===" + error.toString());
        // This callback fires for subresources too, so one page load can record several failures;
        // only the page's own failure fails the load.
        Analytics.logEvent("新版雷达加载统计", "加载状态", "加载失败");
        if (request.isForMainFrame()) activity.loadError = true;
        super.onReceivedError(view, request, error);
    }

    // Serves bundled copies of the embed assets; null lets the request go to the network
    private WebResourceResponse getLocalResponse(String url) {
        // Each match opens a new asset stream for WebView to read. If an asset fails to open, the
        // error is printed and null is returned, so the request goes to the network.
        try {
            if (TextUtils.equals(url, "https://embed.windy.com/js/leaflet140_patched_tileLayer.v14.js")) {
                return new WebResourceResponse("application/javascript", "UTF-8", App.getInstance().getAssets().open("windytv/leaflet140_patched_tileLayer.v14.js"));
            } else if (TextUtils.equals(url, "https://embed.windy.com/v/19.10.3.emb.985a/embed2.js")) {
                return new WebResourceResponse("application/javascript", "UTF-8", App.getInstance().getAssets().open("windytv/embed2.js"));
            } else if (TextUtils.equals(url, "https://embed.windy.com/v/19.10.3.emb.985a/embed2.css")) {
                return new WebResourceResponse("text/css", "UTF-8", App.getInstance().getAssets().open("windytv/embed2.css"));
            } else if (TextUtils.equals(url, "https://embed.windy.com/v/19.10.3.emb.985a/iconfont.woff")) {
                return new WebResourceResponse("application/octet-stream", "UTF-8", App.getInstance().getAssets().open("windytv/iconfont.woff"));
            } else if (TextUtils.equals(url, "https://embed.windy.com/img/sprite_64.png")) {
                // The sprite and logo images get a response with no data, so a non-null response
                // is returned and they are never fetched.
                return new WebResourceResponse(null, null, null);
            } else if (TextUtils.equals(url, "https://embed.windy.com/img/logo201802/logo-text-windycom-white.svg")) {
                return new WebResourceResponse(null, null, null);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
