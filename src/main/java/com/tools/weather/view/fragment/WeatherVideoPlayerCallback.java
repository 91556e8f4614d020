/*
 * Once the TextureVideoView's media player is prepared, applies the fragment's stored videoAlpha
 * to the video view. Nothing happens if videoView is null.
 */
package com.tools.weather.view.fragment;

import android.media.MediaPlayer;

import com.tools.weather.view.widget.TextureVideoView;

class WeatherVideoPlayerCallback extends TextureVideoView.MediaPlayerCallbackAdapter {
  final WeatherFragment fragment;

  WeatherVideoPlayerCallback(WeatherFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPrepared(MediaPlayer p) {
    if (null != fragment.videoView) {
      fragment.videoView.setAlpha(fragment.videoAlpha);
    }
  }
}
