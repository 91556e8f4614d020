package com.tools.weather.view.acitivity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
  final MainActivity activity;

  CountdownHandler(MainActivity pActivity){
    super();

    activity=pActivity;
  }

  // Message 2 counts one step and fires the activity's event at the limit; message 3 schedules the next step a second later.
  public void handleMessage(Message msg) {
    // Example: with countdownTicks 0 and countdownLimit 5, the event fires on the fifth message 2. That
    // is four 1-second delays after the first one.
    switch(msg.what) {
      // Message 1 is accepted and ignored.
      case 1: break;
      case 2: {
        try {
          activity.countdownTicks++;
          if(activity.countdownTicks >= activity.countdownLimit) {
            // Pending step messages are removed so the event fires only once per countdown.
            removeMessages(2);
            activity.sendInitialEvent();
            return;
          }
          sendEmptyMessage(3);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 3: {
        try {
          if(activity.countdownTicks >= activity.countdownLimit) {
            removeMessages(3);
          }
          sendEmptyMessageDelayed(2,1000L);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
    }
  }
}
