package com.tools.weather.view.acitivity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.Toast;

import com.tools.gpay.v3.BillingHelper;
import com.tools.gpay.v3.SkuDetails;
import com.tools.weather.R;
import com.tools.weather.base.BaseActivity;
import com.tools.weather.base.event.BusEvent;
import com.tools.weather.base.event.EventBus;
import com.tools.weather.presenter.ConfigManager;
import com.tools.weather.view.fragment.MainFragment;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Timer;

import app.settings.SettingsStore;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The launcher activity: a drawer around the home screen (MainFragment). Back pressed twice within
 * two seconds exits.
 */
public class MainActivity extends BaseActivity {
  /** Back presses in the current two-second window. */
  static int backPressCount;

  /** Set by the first back press; the next one exits. */
  static boolean exitPending;

  EventBus rxBus;

  ConfigManager presenter;

  BillingHelper billingHelper;

  /** Seconds counted by CountdownHandler, up to countdownLimit. */
  int startTab;

  int countdownLimit = 3;

  private DrawerLayout drawerLayout;

  private final Handler handler = new Handler();

  private final Timer timer = new Timer();

  @Override
  protected void injectDependencies() {
    getActivityComponent().inject(this);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().replace(R.id.container, new MainFragment()).commit();
    }
    drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    drawerLayout.addDrawerListener(new MainDrawerToggle(this, this, drawerLayout,
        R.string.drawer_open, R.string.drawer_close));
    findViewById(R.id.drawer_settings).setOnClickListener(v -> {
      drawerLayout.closeDrawer(GravityCompat.START);
      OtherSettingActivity.startFromActivity(this);
    });

    rxBus.toObservable(BusEvent.class)
        .compose(this.<BusEvent>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(event -> {
          switch (event.code) {
            case 518:
              drawerLayout.openDrawer(GravityCompat.START);
              break;
            case 288:
              handler.post(new PostEventRunnable(this, event));
              break;
          }
        }, Throwable::printStackTrace);

    new Thread(new AdvertisingIdRunnable(this)).start();

    billingHelper = new BillingHelper(this);
    Observable.create(new RemoveAdsSkuOnSubscribe(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.<SkuDetails>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(details -> {
          // A bought remove-ads product closes the ads.
          if (billingHelper.isPurchased(details.productId)) {
            SettingsStore.setAdClosed(true);
          }
        }, Throwable::printStackTrace);

    new CountdownHandler(this).sendEmptyMessage(2);
  }

  /** Runs once the countdown reaches countdownLimit: the pages show their function guide. */
  void sendInitialEvent() {
    rxBus.post(new BusEvent(293));
  }

  @Override
  public void onBackPressed() {
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawer(GravityCompat.START);
      return;
    }
    backPressCount++;
    if (exitPending && backPressCount >= 2) {
      finish();
      return;
    }
    exitPending = true;
    Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
    timer.schedule(new ResetFlagTask(this), 2000);
    timer.schedule(new ResetCounterTask(this), 2000);
  }

  @Override
  protected void onDestroy() {
    timer.cancel();
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}
