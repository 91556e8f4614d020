package com.tools.lucky;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the maker's lucky-wheel game (com.tools.lucky, not served): a plain screen that
 * says what it stands for.
 */
public class LuckyMonkeyActivity extends Activity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LuckyMonkeyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Lucky wheel (stand-in)");
        setContentView(text);
    }
}
