/*
 * Timer task that resets the main activity's static backPressCount to zero when it runs.
 */
package com.tools.weather.view.acitivity;

import java.util.TimerTask;

class ResetCounterTask extends TimerTask {
  final MainActivity activity;

  ResetCounterTask(MainActivity pActivity){
    super();

    activity=pActivity;
  }

  public void run() {
    MainActivity.backPressCount=0;
  }
}
