/*
 * Posts a new bus event with code 548 to the main activity's rxBus, carrying the captured event's
 * data, which must be an Integer or the cast throws.
 */
package com.tools.weather.view.acitivity;

import com.tools.weather.base.event.BusEvent;

class PostEventRunnable implements Runnable {
  final MainActivity activity;

  final BusEvent event;

  PostEventRunnable(MainActivity pActivity, BusEvent pBusEvent){
    super();

    activity=pActivity;
    event=pBusEvent;
  }

  public void run() {
    activity.rxBus.post(new BusEvent(548,(Integer) event.data));
  }
}
