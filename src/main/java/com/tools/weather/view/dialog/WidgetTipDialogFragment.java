/*
 * Shows the widget tip as a titleless dialog with a transparent window and its own window
 * animation. The apply button, when the layout has it, reports acceptance to the listener and then
 * closes the dialog.
 */
package com.tools.weather.view.dialog;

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

/**
 * Tells the user how to put the weather widget on the home screen. Its one button closes it.
 */
public class WidgetTipDialogFragment extends BaseTipDialogFragment {

	@OnClick(R.id.widget_button_apply)
	@Optional
	void onApplyClick() {
		if (listener != null) {
			listener.onAccept();
		}
		// dismissAllowingStateLoss closes the dialog even after the fragment's state has been
		// saved, where dismiss would throw.
		dismissAllowingStateLoss();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The no-title feature has to be requested before the dialog's content is set, which is
		// why it happens while the view is created.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		return inflater.inflate(R.layout.dialog_widget_tips, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The transparent window background leaves the inflated layout alone to define what is
		// drawn around the content.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().getWindow().setWindowAnimations(R.style.dialogWindowAnim);
	}
}
