package com.tools.weather.view.acitivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tools.weather.R;

/**
 * The weather alert screen: a plain page that its back and close buttons finish.
 */
public class WeatherAlertDetailActivity extends AppCompatActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_weather_alert_detail);
    findViewById(R.id.btn_back).setOnClickListener(new WeatherAlertCloseListener(this));
    findViewById(R.id.btn_ok).setOnClickListener(new WeatherAlertFinishListener(this));
  }
}
