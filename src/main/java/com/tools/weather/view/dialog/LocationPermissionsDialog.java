/*
 * Explains the location permission request with a single OK button. The dialog has no title,
 * cannot be cancelled by the user, and uses a transparent background with window animations. OK
 * logs an event, calls the base listener's onAccept when one is set, and dismisses. Cancels are
 * logged after the base class handles them.
 */
package com.tools.weather.view.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.OnClick;
import butterknife.Optional;

import com.tools.weather.R;
import com.tools.weather.base.utils.Analytics;
import com.tools.weather.view.dialog.tips.BaseTipDialogFragment;

public class LocationPermissionsDialog extends BaseTipDialogFragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Requested before inflation, since the title feature must be set before any content.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_location_permission, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Non-cancelable, so back and outside touches do not close the dialog.
		setCancelable(false);
		Window window = getDialog().getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setWindowAnimations(R.style.dialogWindowAnim);
	}

	@OnClick(R.id.btn_ok)
	@Optional
	void onOkClick() {
		// Logs first, then notifies, then dismisses. Dismissing directly does not run onCancel, so
		// the cancel event is not logged too.
		Analytics.logEvent("权限", "定位权限", "点击OK");
		if (listener != null) {
			listener.onAccept();
		}
		dismissAllowingStateLoss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Any cancel still reaches the listener as onCancel, through the base class.
		super.onCancel(dialog);
		Analytics.logEvent("权限", "定位权限", "取消");
	}
}
