/*
 * Base for OK/Cancel alert dialogs. The final onCreateDialog always builds with the app's alert
 * style, a Cancel button that dismisses and an OK button that calls onPositiveClick, then hands
 * the builder to buildDialog.
 */
package com.tools.weather.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.tools.weather.R;

public abstract class BaseAlertDialogFragment extends AppCompatDialogFragment {

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		return buildDialog(new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle)
				.setNegativeButton(android.R.string.cancel, ((dialog, which) -> {
					dismiss();
				}))
				.setPositiveButton(android.R.string.ok, ((dialog, which) -> {
					onPositiveClick();
				})));
	}

	/**
	 * The default only creates the dialog. Overrides add a title or view first and may call this
	 * to finish.
	 */
	protected AlertDialog buildDialog(AlertDialog.Builder builder) {
		return builder.create();
	}

	protected abstract void onPositiveClick();
}
