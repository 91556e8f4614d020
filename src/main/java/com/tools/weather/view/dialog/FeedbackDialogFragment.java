/*
 * Shows the in-app rating feedback dialog built by RateImeFeedbackDialog and counts cancellations
 * in analytics. The fragment is set non-cancelable, so the back key is handled by a key listener
 * that dismisses and calls onCancel itself. The cancel count rises each time onCancel runs.
 */
package com.tools.weather.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tools.weather.base.utils.Analytics;
import com.tools.weather.view.dialog.tips.BaseTipDialogFragment;

public class FeedbackDialogFragment extends BaseTipDialogFragment {

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		Analytics.logCount("应用内评价反馈取消人数");
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A failure here is printed and ignored, so dialog creation goes on.
		try{
			getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		}catch (Exception e){
			e.printStackTrace();
		}
		// This fragment is passed to the listener so dialog actions can reach it.
		final Dialog dialog = RateImeFeedbackDialog.create(getContext(), new FeedbackDialogListener(this));
		// On the back key's release the fragment dismisses and calls onCancel by hand, so
		// cancel counting still happens. Returning true stops default back handling.
		dialog.setOnKeyListener(((dialog1, keyCode, event) -> {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
				dismissAllowingStateLoss();
				onCancel(dialog1);
				return true;
			}
			return false;
		}));
		dialog.setOnCancelListener((dialog1) -> {
			dismissAllowingStateLoss();
		});
		return dialog;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Non-cancelable stops the framework's own back and outside-touch cancel, leaving the back
		// key to the key listener.
		setCancelable(false);
		try{
			getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		}catch (Exception e){
			e.printStackTrace();
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
