package com.tools.weather.view.acitivity;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.tools.weather.App;

class AdvertisingIdRunnable implements Runnable {
  final MainActivity activity;

  AdvertisingIdRunnable(MainActivity pActivity){
    super();

    activity=pActivity;
  }

  /**
   * getAdvertisingIdInfo blocks, so this must run off the main thread. Any Throwable is caught, so
   * advertisingId is always assigned and never left null here.
   */
  public void run() {
    AdvertisingIdClient.Info advertisingIdInfo;
    try {
      advertisingIdInfo=AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext());
    } catch (Throwable e) {
      e.printStackTrace();
      advertisingIdInfo=null;
    }
    if(advertisingIdInfo != null) {
      App.getInstance().advertisingId=advertisingIdInfo.getId();
    } else {
      App.getInstance().advertisingId="";
    }
  }
}
