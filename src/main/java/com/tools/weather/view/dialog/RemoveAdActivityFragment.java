/*
 * Shows a promotional dialog fragment offering ad removal that cannot be cancelled, with a close
 * icon and a buy button both handled in onClick. Creating the view marks the tooltip as shown in
 * SettingsStore, and each button logs analytics and dismisses. Closing reports onCancel to the
 * inherited listener. Buying instead stores a clicked flag and posts a bus event.
 */
package com.tools.weather.view.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.settings.SettingsStore;

import com.tools.weather.R;
import com.tools.weather.base.event.BusEvent;
import com.tools.weather.base.event.EventBus;
import com.tools.weather.base.utils.Analytics;
import com.tools.weather.view.dialog.tips.BaseTipDialogFragment;

/**
 * 移除广告 dialog
 */
public class RemoveAdActivityFragment extends BaseTipDialogFragment implements View.OnClickListener {
    public RemoveAdActivityFragment() {
    }

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.btn_remove_action)
    TextView btn_remove_action;

    /**
     * Attaches an empty argument bundle, so getArguments is non-null after creation.
     */
    public static RemoveAdActivityFragment newInstance() {
        final RemoveAdActivityFragment fragment = new RemoveAdActivityFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the content view is attached, since Android refuses feature requests
        // after that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_remove_ad_activity, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including a re-creation after a configuration change, so
        // the flag is set whenever the dialog is laid out.
        SettingsStore.PushPrefs.setToolTipShown();
        // Back presses and outside touches do not cancel, which leaves the close icon and the buy
        // button to end the dialog.
        setCancelable(false);
        // Window and click setup is wrapped so that any exception is printed instead of
        // propagating out of onViewCreated.
        try {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setWindowAnimations(R.style.dialogShareAnim);
            iv_close.setOnClickListener(this);
            btn_remove_action.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                Analytics.logEvent("移除广告促销", "移除广告促销dialog", "点击关闭");
                if (listener != null) listener.onCancel();
                // Allowing state loss lets the dismiss go through even after the host has saved
                // its state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
                break;
            // Buying does not notify the listener. The stored flag and the bus event carry
            // the outcome instead.
            case R.id.btn_remove_action:
                SettingsStore.setRemoveActivityClicked(true);

                Analytics.logCount("移除广告促销购买点击次数");
                EventBus.getInstance().post(new BusEvent(537, true));

                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Analytics.logEvent("移除广告促销", "移除广告促销dialog", "点击dialog以外取消");
    }
}
