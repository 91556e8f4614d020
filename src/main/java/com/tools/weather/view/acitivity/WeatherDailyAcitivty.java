/*
 * Full-screen activity that lists daily forecast entries passed in through its launching intent.
 * start packs the list into the intent and slides the screen in. onCreate binds the views,
 * attaches the injected presenter and hands it the intent. showDailyForecast, the view callback,
 * sets the title from the list size and fills a RecyclerView through an adapter. finish is
 * overridden so that every close, whether from the back button, the home item or exit, plays the
 * slide-out animation.
 */
package com.tools.weather.view.acitivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.settings.SettingsStore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.tools.weather.R;
import com.tools.weather.api.model.WeatherDailyModel;
import com.tools.weather.base.BaseActivity;
import com.tools.weather.base.utils.Analytics;
import com.tools.weather.presenter.DataListPresenter;
import com.tools.weather.view.WeatherDailyView;
import com.tools.weather.view.adapter.WeatherDailyAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WeatherDailyAcitivty extends BaseActivity implements WeatherDailyView {

  /**
   * The list goes into the intent as parcelables under INTENT_KEY_DATA, and onCreate later hands
   * that whole intent to the presenter.
   */
  public static void start(Activity activity, ArrayList<WeatherDailyModel.WeatherDailyInfo> list) {
    Intent intent = new Intent(activity, WeatherDailyAcitivty.class);
    intent.putParcelableArrayListExtra("INTENT_KEY_DATA", list);
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
  }

  @BindView(R.id.toolbar) Toolbar toolbar;
  @Optional @OnClick(R.id.btn_back) void onBackClick() {
    finish();
  }
  @BindView(R.id.btn_back) View btnBack;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.adview_parent) FrameLayout adview_parent;
  @BindView(R.id.tv_daily_title) TextView tvDailyTitle;

  private WeatherDailyAdapter adapter;
  @Inject DataListPresenter presenter;

  private void setupToolbar() {
    toolbar.setTitle("");
    // If making the toolbar the action bar throws, including through a null action bar, the back
    // view is shown with its own finish listener so the screen can still be closed.
    try {
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    } catch (Exception e) {
      btnBack.setVisibility(View.VISIBLE);
      btnBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          finish();
        }
      });
    }
  }

  // Only reads the ad setting; no ad view is set up on this screen.
  private void initAds() {
    if (SettingsStore.isAdClosed()) {
      return;
    }
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The window feature is requested before setContentView, because Android throws if a feature
    // is requested after content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_weather_daily);
    Analytics.logEvent("查看16天天气");
    // Views are bound before the presenter is attached and given the intent, so a synchronous
    // showDailyForecast call can already use tvDailyTitle and recyclerView.
    ButterKnife.bind(this);
    presenter.attachView(this);
    presenter.loadIntentData(getIntent());
    setupToolbar();
  }

  @Override protected void onStart() {
    super.onStart();
    SettingsStore.isAdClosed();
  }

  @Override protected void onStop() {
    super.onStop();
    SettingsStore.isAdClosed();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override protected void injectDependencies() {
    getActivityComponent().inject(this);
  }

  @Override public Context context() {
    return this;
  }

  @Override public void showDailyForecast(List<WeatherDailyModel.WeatherDailyInfo> list) {
    try {
      // Any exception while formatting the title is swallowed and the previous text is left in
      // place; with 16 entries, for example, the format string receives 16.
      tvDailyTitle.setText(getString(R.string.daily_16d_format, list.size()));
    } catch (Exception ex) {

    }

    adapter = new WeatherDailyAdapter(this, list);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // addItemDecoration appends, so a second showDailyForecast call adds another decoration
    // alongside the new adapter.
    recyclerView.addItemDecoration(new DailyItemDecoration(this));
    recyclerView.setAdapter(adapter);

    initAds();
  }

  @Override public void showLoading() {}

  @Override public void hideLoading() {}

  @Override public void showMessage(String message) {}

  @Override public void exit() {
    finish();
  }

  /**
   * All close paths go through here, so the hold and slide-out animation pairs with the slide-in
   * played by start.
   */
  @Override public void finish() {
    super.finish();
    overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // Checks both the platform home id and an app-level home id, so either source of the up button
    // closes the screen.
    if (id == android.R.id.home || id == R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
