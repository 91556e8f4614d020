/*
 * Forwards web page console output to the Android log, under tag X1 for the ConsoleMessage
 * callback and tag X2 for the older string callback, then defers to the default handling.
 */
package com.tools.weather.view.acitivity;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * @Description: 关于 ConsoleLog
 */
class WebConsoleChromeClient extends WebChromeClient {

    final RadarActivityWindyTV activity;

    WebConsoleChromeClient(RadarActivityWindyTV activity) {
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage msg) {
        Log.e("X1",msg.message());
        // Returning super's result leaves the default decision on whether the message counts as
        // handled.
        return super.onConsoleMessage(msg);
    }

    @Override
    public void onConsoleMessage(String error, int lineNumber, String url) {
        super.onConsoleMessage(error, lineNumber, url);
        Log.e("X2",error);
    }
}
