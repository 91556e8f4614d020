/*
 * Shows a text input titled with the label string, prefilled with a given text, and passes the
 * typed text to a listener when OK is pressed. The base class supplies the OK and Cancel buttons.
 * This class adds the edit field to the builder and then lets the base create the dialog. When the
 * dialog appears, the keyboard opens and all of the text is selected, so typing replaces it.
 */
package com.tools.weather.view.dialog;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.widget.EditText;

import com.tools.weather.R;
import com.tools.weather.base.utils.CommonUtils;

public class AddLabelDialog extends BaseAlertDialogFragment {

	private TextConfirmListener listener;
	private CharSequence        defaultText;
	private EditText            editText;

	/**
	 * Stores the listener and starting text directly on the new instance. Either may be null; with
	 * a null listener, OK only dismisses.
	 */
	public static AddLabelDialog newInstance(final TextConfirmListener listener, final CharSequence defaultText) {
		final AddLabelDialog dialog = new AddLabelDialog();
		dialog.listener = listener;
		dialog.defaultText = defaultText;
		return dialog;
	}

	@Override
	protected void onPositiveClick() {
		if(listener != null) {
			// editText exists only after buildDialog has run, which happens before any button can
			// be pressed.
			listener.onConfirm(editText.getText().toString());
		}
		dismiss();
	}

	@Override
	protected AlertDialog buildDialog(AlertDialog.Builder builder) {
		editText = new AppCompatEditText(getActivity());
		editText.setText(defaultText);
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		editText.setTextColor(ContextCompat.getColor(getContext(), R.color.transparent_black_85));
		editText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.transparent_black_50));

		// The same margin dimension pads both sides of the field.
		int leftPadding  = getResources().getDimensionPixelSize(R.dimen.weatehr_holder_item_margin);
		int rightPadding = getResources().getDimensionPixelSize(R.dimen.weatehr_holder_item_margin);

		builder.setTitle(R.string.label).setView(editText, leftPadding, 0, rightPadding, 0);

		AlertDialog dialog = super.buildDialog(builder);
		// Keyboard and selection wait for the show event because the field is not on screen before
		// then.
		dialog.setOnShowListener((dialog1) -> {

			CommonUtils.showKeyboard(getActivity(), editText);

			editText.setSelection(0, editText.length());
		});

		return dialog;
	}

	public void setListener(TextConfirmListener listener) {
		this.listener = listener;
	}

	public interface TextConfirmListener {
		void onConfirm(String text);
	}
}
