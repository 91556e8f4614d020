/*
 * Offers to turn on notifications with activate and thanks buttons. The dialog has no title,
 * cannot be cancelled by back or an outside touch, and uses a transparent window with animations.
 * Activate calls the base listener's onAccept when one is set and then dismisses; thanks only
 * dismisses.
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
import com.tools.weather.view.dialog.tips.BaseTipDialogFragment;

public class NotificationTipDialogFragment extends BaseTipDialogFragment {

	@OnClick(R.id.notifications_button_activate)
	@Optional
	void onApplyClick() {
		// With a null listener the button still closes the dialog.
		if (listener != null) {
			listener.onAccept();
		}
		dismissAllowingStateLoss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
	}

	@OnClick(R.id.notifications_button_thanks)
	@Optional
	void onCancleClick() {
		// Dismissing directly does not run onCancel, so the listener is not told about this
		// choice.
		dismissAllowingStateLoss();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_notifications_tips, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Non-cancelable, so the dialog closes only through its buttons or code.
		setCancelable(false);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().getWindow().setWindowAnimations(R.style.dialogWindowAnim);
	}

	public interface NotificationConfirmListener {
		void onConfirm();
	}
}
