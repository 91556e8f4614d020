/*
 * Dialog fragment that offers a VIP upgrade. The generated binder wires its close and update views
 * to onCancleClick and onApplyClick. Apply logs the tap, posts a bus event carrying the inverse of
 * the ad-closed setting, calls the inherited listener's onAccept and dismisses. Close logs the
 * tap, calls the listener's onCancel and dismisses. When the view is created, the fragment marks
 * the push tooltip as shown and gives the window a transparent background and a custom animation.
 */
package com.tools.weather.view.dialog;

import android.content.Context;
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
import butterknife.OnClick;
import butterknife.Optional;

import app.settings.SettingsStore;

import com.tools.weather.R;
import com.tools.weather.base.event.BusEvent;
import com.tools.weather.base.event.EventBus;
import com.tools.weather.base.utils.Analytics;
import com.tools.weather.view.dialog.tips.BaseTipDialogFragment;

/**
 * 升级成VIP弹框
 */
public class VipSubscriptionFragment extends BaseTipDialogFragment {

    /**
     * The fragment is created without an arguments bundle, so getArguments returns null for it.
     */
    public static VipSubscriptionFragment newInstance() {
        return new VipSubscriptionFragment();
    }

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_update)
    TextView tv_update;

    @Optional
    @OnClick(R.id.tv_update)
    void onApplyClick() {
        // The whole apply path is wrapped, so an exception is only printed. If the failure comes
        // before the dismiss call, the dialog stays open.
        try {
            Analytics.logEvent("VIP对话框", "状态", "点击确定");
            // The event carries true while ads are not closed and false once they are.
            EventBus.getInstance().post(new BusEvent(74, !SettingsStore.isAdClosed()));
            // listener is inherited from the base class and may be unset.
            if (listener!= null) {
                listener.onAccept();
            }
            dismissAllowingStateLoss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Runs only on back press or a tap outside the dialog. Dismissing through the buttons does not
     * reach here. The base class tells the listener.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Analytics.logEvent("VIP对话框", "状态", "点击dialog以外取消");
    }

    @Optional
    @OnClick(R.id.iv_close)
    void onCancleClick() {
        // The listener's onCancel is called here directly. Unlike the apply path, this handler has
        // no try/catch.
        Analytics.logEvent("VIP对话框", "状态", "点击取消");
        if (listener != null) listener.onCancel();
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned bundle is discarded, and this fragment reads no arguments.
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This relies on getDialog being non-null, which holds only when the fragment is shown as
        // a dialog. The no-title feature must be requested before the content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_vip_subscription, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tooltip is marked as shown each time the view is created, including after
        // recreation. This runs before the window styling, which may fail.
        SettingsStore.PushPrefs.setToolTipShown();

        // The window changes are wrapped, so a missing dialog or window only prints a stack trace
        // and the dialog keeps its default look.
        try {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setWindowAnimations(R.style.dialogShareAnim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
