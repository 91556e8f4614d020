/*
 * Shows a five-star rating dialog. create inflates the layout, wires the views and stores the
 * callback. The star row's touch handler turns a horizontal touch position into a count from 1 to
 * 5, repaints the row through updateStars and keeps the count in selectedStars. The three buttons
 * pass the result to RateListener: rating sends selectedStars, which stays 0 until the row is
 * touched, and the other two report declining or postponing. The dialog never dismisses itself, so
 * closing it is up to the listener's owner.
 */
package com.tools.weather.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tools.weather.R;

/**
 * - 评分弹窗
 *
 */
public class RateImeDialog extends Dialog {

    /**
     * Set by create. Each click checks it for null first, so a dialog built through a constructor
     * alone still works but reports nothing.
     */
    RateListener listener;

    public RateImeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Use this rather than a constructor, since only this path sets the content and calls
     * initViews.
     */
    public static RateImeDialog create(Context context, RateListener listener) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        RateImeDialog rateImeDialog = new RateImeDialog(context);
        // The title feature has to be requested before setContentView, because Android rejects
        // feature requests once content is added.
        rateImeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflating with a null parent drops the layout root's own size attributes, so explicit
        // wrap-content params size the content instead.
        rateImeDialog.setContentView(layoutInflater.inflate(R.layout.rate_dialog_1, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rateImeDialog.listener = listener;
        // Must follow setContentView: initViews looks views up in the dialog's content and would
        // get null before it is set.
        rateImeDialog.initViews();
        return rateImeDialog;
    }

    public RateImeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    private float touchX;
    private TextView star1;
    private TextView star2;
    private TextView star3;
    private TextView star4;
    private TextView star5;
    private TextView noThanksView;
    private TextView laterView;
    private TextView rateView;

    private TextView title1;
    private TextView title2;

    private RelativeLayout titleLayout;
    private LinearLayout starLayout;
    /**
     * Current rating: 0 until the first touch on the star row, then 1 to 5.
     */
    private int selectedStars = 0;

    public void initViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.rate_dialog_title_layout);
        starLayout = (LinearLayout) findViewById(R.id.rate_dialog_star_layout);

        title1 = (TextView) findViewById(R.id.rate_dialog_title1);
        title2 = (TextView) findViewById(R.id.rate_dialog_title2);

        star1 = (TextView) findViewById(R.id.rate_dialog_star_1);
        star2 = (TextView) findViewById(R.id.rate_dialog_star_2);
        star3 = (TextView) findViewById(R.id.rate_dialog_star_3);
        star4 = (TextView) findViewById(R.id.rate_dialog_star_4);
        star5 = (TextView) findViewById(R.id.rate_dialog_star_5);
        noThanksView = (TextView) findViewById(R.id.rate_dialog_no_thanks);
        laterView = (TextView) findViewById(R.id.rate_dialog_later);
        rateView = (TextView) findViewById(R.id.rate_dialog_rate);
        rateView.setOnClickListener(view -> {
            // With no stars chosen the button stays enabled, so the listener gets 0 and the user
            // can press again after picking stars. Once a real rating is sent, the button is
            // disabled against repeat presses.
            if (selectedStars > 0) view.setEnabled(false);
            if (listener != null) listener.onRate(selectedStars);
        });
        noThanksView.setOnClickListener(view -> {
            view.setEnabled(false);
            if (listener != null) listener.onNoThanks();
        });
        laterView.setOnClickListener(view -> {
            view.setEnabled(false);
            if (listener != null) listener.onLater();
        });
        // Every touch event, moves included, reselects, so dragging along the row updates the
        // rating live. The stars' left edges bound the bands: a touch left of the second star's
        // left edge gives 1, and anything at or past the fifth star's left edge gives 5.
        // Returning true consumes the whole gesture.
        starLayout.setOnTouchListener((v, event) -> {

            // The touch x is in starLayout's own coordinates, while each star's getX is relative
            // to that star's parent. The bands match only while the stars are direct children of
            // starLayout.
            touchX = event.getX();
            Log.i("ddd", "TouchX=" + touchX);

            float x2 = star2.getX();
            float x3 = star3.getX();
            float x4 = star4.getX();
            float x5 = star5.getX();

            // Example: with stars at x 0, 60, 120, 180 and 240, a touch at 130 fails the first two
            // tests and passes touchX < 180, giving 3.
            if (touchX < x2) {
                updateStars(1);
                this.selectedStars = 1;
            } else if (touchX < x3) {
                updateStars(2);
                this.selectedStars = 2;
            } else if (touchX < x4) {
                updateStars(3);
                this.selectedStars = 3;
            } else if (touchX < x5) {
                updateStars(4);
                this.selectedStars = 4;
            } else {
                updateStars(5);
                this.selectedStars = 5;
            }
            return true;
        });
    }

    /**
     * Lights the first selectedNum stars, turns the rest off, and shows the matching text in
     * title2 in place of title1 on the starred title background. A value outside 1 to 5 still
     * switches the title views and background but leaves the stars and text as they were.
     */
    private void updateStars(int selectedNum) {
        titleLayout.setBackgroundResource(R.drawable.rate_dialog_star_title_bg);
        title1.setVisibility(View.GONE);
        title2.setVisibility(View.VISIBLE);
        switch (selectedNum) {
            case 1:
                star1.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star2.setBackgroundResource(R.drawable.rate_dialog_star_off);
                star3.setBackgroundResource(R.drawable.rate_dialog_star_off);
                star4.setBackgroundResource(R.drawable.rate_dialog_star_off);
                star5.setBackgroundResource(R.drawable.rate_dialog_star_off);
                title2.setText(getContext().getResources().getText(R.string.rate_dialog_1_stars_txt));
                break;
            case 2:
                star1.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star2.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star3.setBackgroundResource(R.drawable.rate_dialog_star_off);
                star4.setBackgroundResource(R.drawable.rate_dialog_star_off);
                star5.setBackgroundResource(R.drawable.rate_dialog_star_off);
                title2.setText(getContext().getResources().getText(R.string.rate_dialog_2_stars_txt));
                break;
            case 3:
                star1.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star2.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star3.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star4.setBackgroundResource(R.drawable.rate_dialog_star_off);
                star5.setBackgroundResource(R.drawable.rate_dialog_star_off);
                title2.setText(getContext().getResources().getText(R.string.rate_dialog_3_stars_txt));
                break;
            case 4:
                star1.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star2.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star3.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star4.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star5.setBackgroundResource(R.drawable.rate_dialog_star_off);
                title2.setText(getContext().getResources().getText(R.string.rate_dialog_4_stars_txt));
                break;
            case 5:
                star1.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star2.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star3.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star4.setBackgroundResource(R.drawable.rate_dialog_star_on);
                star5.setBackgroundResource(R.drawable.rate_dialog_star_on);
                title2.setText(getContext().getResources().getText(R.string.rate_dialog_5_stars_txt));
                break;
            default:
                break;

        }
    }

    /**
     * onRate may receive 0 when the user presses rate without touching the stars.
     */
    public interface RateListener {
        void onRate(int stars);

        void onNoThanks();

        void onLater();
    }
}
