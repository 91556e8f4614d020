/*
 * Asks the user to confirm turning a feature off, showing a given description with keep and
 * turn-off buttons. show creates the fragment, stores the listener and text in fields, and
 * displays it. The view is inflated and bound in onCreateView, then filled in onViewCreated with a
 * transparent, animated window. Turn off logs an event, notifies the listener and dismisses; keep
 * it and cancels log a cancel event. The bindings are released in onDestroy.
 */
package com.tools.weather.view.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.tools.weather.R;
import com.tools.weather.base.utils.Analytics;

public class CloseFeatureDialogFragment extends DialogFragment {
	@BindView(R.id.tv_desc)
	TextView tvDesc;
	Unbinder unbinder;

	private FeatureCloseListener listener;
	private String       description;

	/**
	 * Any exception from creating or showing is swallowed, so the returned instance may never have
	 * been shown. Listener and description are kept only in fields.
	 */
	public static CloseFeatureDialogFragment show(FragmentManager manager, String desc, FeatureCloseListener listener) {
		CloseFeatureDialogFragment dialogFragment = null;
		try {
			dialogFragment = new CloseFeatureDialogFragment();
			dialogFragment.listener = listener;
			dialogFragment.description = desc;
			dialogFragment.show(manager, null);
		} catch (Exception e) {
		}
		return dialogFragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The title feature has to be requested before content is set, so it comes ahead of
		// inflation.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_close_feature, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setCancelable(true);
		// tvDesc was bound in onCreateView, which runs before this method.
		tvDesc.setText(description);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().getWindow().setWindowAnimations(R.style.dialogWindowAnim);
	}

	@OnClick(R.id.btn_turn_off)
	@Optional
	void onApplyClick() {
		// The listener is told before the dialog closes. A null listener still dismisses.
		Analytics.logEvent("功能关闭警告", "关闭", "确认");
		if (listener != null) {
			listener.onConfirm();
		}
		dismissAllowingStateLoss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Reached by back or an outside touch, which setCancelable(true) allows.
		super.onCancel(dialog);
		Analytics.logEvent("功能关闭警告", "关闭", "取消");
	}

	@OnClick(R.id.btn_keep_it)
	@Optional
	void onCancleClick() {
		// Logs the same event as a cancel but dismisses directly. Dismissing this way does not run
		// onCancel, so the event is logged once.
		Analytics.logEvent("功能关闭警告", "关闭", "取消");
		dismissAllowingStateLoss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers a fragment whose view was never created.
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	public interface FeatureCloseListener {
		void onConfirm();
	}
}
