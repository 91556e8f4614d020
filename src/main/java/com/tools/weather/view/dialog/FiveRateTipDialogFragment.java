/*
 * Shows the five-star rating prompt built by RateImeDialog and can open the feedback dialog
 * through TipManager. Creating the dialog records in settings that the prompt was shown. Releasing
 * the back key dismisses it and calls onCancel directly. Once the view exists, the window gets a
 * transparent background and a show animation.
 */
package com.tools.weather.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.settings.SettingsStore;

import com.tools.weather.R;
import com.tools.weather.view.dialog.tips.BaseTipDialogFragment;
import com.tools.weather.view.dialog.tips.TipManager;

public class FiveRateTipDialogFragment extends BaseTipDialogFragment {

	public void showFeedbackDialog(){
		// Uses this fragment's manager, so it works only while the fragment is attached.
		TipManager.show(getFragmentManager(), FeedbackDialogFragment.class);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The prompt is marked as shown when it is created, before the user reacts, so a prompt
		// dismissed at once still counts.
		SettingsStore.PushPrefs.setFiveRateShown();
		final Dialog dialog = RateImeDialog.create(getContext(), new FiveRateTipListener(this));
		// On the back key's release the fragment dismisses and onCancel runs by hand.
		// Returning true consumes the key.
		dialog.setOnKeyListener(((dialog1, keyCode, event) -> {
			// Acting on release rather than press means one back gesture dismisses once. Returning
			// true consumes the key.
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
		try{
			getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		}catch (Exception e){
			e.printStackTrace();
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A window setup failure is printed and ignored, so the dialog still shows, though
		// possibly without the transparent background or animation.
		try{
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			getDialog().getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
