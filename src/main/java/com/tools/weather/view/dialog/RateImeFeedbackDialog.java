/*
 * Shows a feedback dialog with three checkboxes, a text field, and close and submit buttons.
 * create builds it, calls initViews to set the layout and attach the button handlers, and only
 * then stores the FeedbackListener.
 */
package com.tools.weather.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tools.weather.R;

/**
 * - 反馈弹窗
 */
public class RateImeFeedbackDialog extends Dialog {

    FeedbackListener listener;

    public RateImeFeedbackDialog(@NonNull Context context) {
        super(context);
    }

    public static RateImeFeedbackDialog create(Context context, FeedbackListener listener) {
        RateImeFeedbackDialog feedbackDialog = new RateImeFeedbackDialog(context);
        feedbackDialog.initViews();
        feedbackDialog.listener = listener;
        return feedbackDialog;
    }

    private CheckBox checkbox1;
    private CheckBox checkbox2;
    private CheckBox checkbox3;
    EditText feedbackInput;
    private TextView closeView;
    private TextView okView;

    public void initViews() {
        // The content is set here so the lookups below find their views. Creating a dialog without
        // calling initViews leaves every view field null.
        setContentView(R.layout.rate_dialog_feedback);
        checkbox1 = (CheckBox) findViewById(R.id.rate_dialog_feedback_checkbox1);
        checkbox2 = (CheckBox) findViewById(R.id.rate_dialog_feedback_checkbox2);
        checkbox3 = (CheckBox) findViewById(R.id.rate_dialog_feedback_checkbox3);
        feedbackInput = (EditText) findViewById(R.id.rate_dialog_feedback_edittext);
        closeView = (TextView) findViewById(R.id.rate_dialog_close);
        okView = (TextView) findViewById(R.id.rate_dialog_ok);
        // Each button's handler is given this dialog. The listener field is set only after
        // initViews returns, so a handler must read it at click time, not when the handler is
        // built.
        closeView.setOnClickListener(new RateImeFeedbackCancelListener(this));
        okView.setOnClickListener(new RateImeFeedbackSubmitListener(this));
    }

    public interface FeedbackListener {
        void onSubmit(String feedback);

        void onClose();
    }
}
