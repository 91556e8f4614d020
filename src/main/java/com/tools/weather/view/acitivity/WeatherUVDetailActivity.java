/*
 * Full-screen UV index detail screen opened with a slide-down animation. onCreate inflates the
 * layout, binds the toolbar and back button, logs an analytics event and wires the back button to
 * a click listener. finish slides the screen back out.
 */
package com.tools.weather.view.acitivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.weather.R;
import com.tools.weather.base.utils.Analytics;

public class WeatherUVDetailActivity extends AppCompatActivity {

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, WeatherUVDetailActivity.class);
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.slide_down_in, R.anim.hold);
  }

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.btn_back) View btnBack;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The window feature is requested before setContentView, as Android requires.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_weather_uv_detail);
    ButterKnife.bind(this);
    Analytics.logEvent("天气紫外线UV指数 详情进入次数");
    setupViews();
  }

  private void setupViews() {
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    btnBack.setOnClickListener(new UvDetailBackClickListener(this));
  }

  /**
   * Overriding finish makes every close path play the slide-down-out animation, which matches the
   * slide-down-in played by start.
   */
  @Override public void finish() {
    super.finish();
    overridePendingTransition(R.anim.hold, R.anim.slide_down_out);
  }
}
