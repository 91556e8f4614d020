/*
 * Timer task that sets the main activity's static exitPending flag back to false when it runs.
 */
package com.tools.weather.view.acitivity;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
  final MainActivity activity;

  ResetFlagTask(MainActivity pActivity){
    super();

    activity=pActivity;
  }

  public void run() {
    MainActivity.exitPending=false;
  }
}
