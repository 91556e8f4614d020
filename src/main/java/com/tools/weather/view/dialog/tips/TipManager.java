/*
 * Keeps tips in numbered slots plus a queue and shows them as dialogs. addTip puts indexes below
 * Integer.MAX_VALUE into a SparseArray and anything at QUEUE_INDEX into a list. showTip runs an
 * action tip at once, or builds the slot's dialog if its ShowCondition passes; for slots from 11
 * up with nothing to show, it may borrow the first qualifying queued tip. The static show helpers
 * skip the registry, open a dialog straight from a class, and run an optional fallback when that
 * fails.
 */
package com.tools.weather.view.dialog.tips;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import com.tools.weather.App;
import com.tools.weather.base.utils.Prefs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class TipManager {

    /**
     * Passing this to addTip sends the tip to the queue instead of a slot, so no slot can use this
     * value.
     */
    public static final int QUEUE_INDEX = Integer.MAX_VALUE;
    /**
     * Slots below this never borrow from the queue.
     */
    private static final int OLD_USER_MIN_INDEX = 11;
    private SparseArray<TipInfo> tipsByIndex = new SparseArray<>();
    private List<TipInfo> queuedTips = new ArrayList<>();

    private Class<? extends BaseTipDialogFragment> fragmentClass;

    public void showTip(FragmentManager manager, int index) {
        TipInfo tipInfo = tipsByIndex.get(index);
        // Action tips skip conditions and dialogs entirely. A TYPE_ACTION tip whose action is null
        // falls through; createFragment then returns null for it, because instantiating its unset
        // class fails inside the try.
        if (tipInfo != null && tipInfo.type == TipInfo.TYPE_ACTION && tipInfo.action != null) {
            tipInfo.action.run();
            return;
        }

        // Null when the slot is empty, its condition fails, or the class cannot be instantiated.
        BaseTipDialogFragment fragment = createFragment(tipInfo);

        // For indexes of OLD_USER_MIN_INDEX or more with no fragment, a queued tip is tried at
        // most 5 times in total, in place of the indexed one. The count is kept in the
        // "old_user_show_index" pref, so a stored 4 allows one more try and then writes 5. The
        // count goes up even when no queued tip qualifies.
        if (index >= OLD_USER_MIN_INDEX && fragment == null) {
            int show = Prefs.getInt(App.getInstance(), "old_user_show_index", 0);
            if (show < 5) {
                tipInfo = findQueuedTip();
                fragment = createFragment(tipInfo);
                Prefs.putInt(App.getInstance(), "old_user_show_index", show + 1);
            }
        }

        // The fragment gets the arguments, listener and tag of its tip, the queued one when it
        // came from the queue.
        if (fragment != null && tipInfo != null) {
            // Any exception from setting arguments or showing is printed and the tip is dropped,
            // with no retry. One example is an exception from a FragmentManager whose state is
            // already saved.
            try {
                if (tipInfo.arguments != null) {
                    fragment.setArguments(tipInfo.arguments);
                }
                fragment.listener = tipInfo.listener;
                fragment.data = tipInfo.tag;
                fragment.show(manager, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setFragmentClass(Class<? extends BaseTipDialogFragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    /**
     * Scans slots in ascending key order and returns the first tip whose class is the very same
     * Class object, or null. Queued tips are not searched, and action tips never match a non-null
     * class because their fragmentClass stays null.
     */
    public TipInfo findTipByFragment(Class<? extends BaseTipDialogFragment> fragmentClass) {
        for (int i = 0; i < tipsByIndex.size(); i++) {
            int index = tipsByIndex.keyAt(i);
            TipInfo info = tipsByIndex.get(index);
            if (info == null) {
                continue;
            }
            if (info.fragmentClass == fragmentClass) {
                return info;
            }
        }
        return null;
    }

    /**
     * Each of these static helpers passes null for whatever it does not take and ends in
     * showWithFallbackAndArgs; none of them checks a ShowCondition.
     */
    public static void show(FragmentManager manager,
                            @NonNull Class<? extends BaseTipDialogFragment> fragmentClass) {
        showWithFallbackAndArgs(manager, fragmentClass, null, null, null);
    }

    public static void showWithArgs(FragmentManager manager,
                                    @NonNull Class<? extends BaseTipDialogFragment> fragmentClass,
                                    Bundle arguments) {
        showWithListenerAndArgs(manager, fragmentClass, null, arguments);
    }

    public static void showWithListener(FragmentManager manager,
                                        @NonNull Class<? extends BaseTipDialogFragment> fragmentClass,
                                        BaseTipDialogFragment.TipListener listener) {
        showWithFallbackAndArgs(manager, fragmentClass, listener, null, null);
    }

    public static void showWithListenerAndArgs(FragmentManager manager,
                                               @NonNull Class<? extends BaseTipDialogFragment> fragmentClass,
                                               BaseTipDialogFragment.TipListener listener,
                                               Bundle arguments) {
        showWithFallbackAndArgs(manager, fragmentClass, listener, arguments, null);
    }

    public static void showWithFallback(FragmentManager manager,
                                              @NonNull Class<? extends BaseTipDialogFragment> fragmentClass,
                                              BaseTipDialogFragment.TipListener listener,
                                              Runnable fallback) {
        showWithFallbackAndArgs(manager, fragmentClass, listener, null, fallback);
    }

    /**
     * Builds the dialog through newInstance, so the class needs an accessible no-argument
     * constructor. Any exception while creating, configuring or showing it runs fallback instead.
     * Without a fallback the failure is silent, and an exception from the fallback itself is only
     * printed.
     */
    public static void showWithFallbackAndArgs(FragmentManager manager,
                                               @NonNull Class<? extends BaseTipDialogFragment> fragmentClass,
                                               BaseTipDialogFragment.TipListener listener,
                                               Bundle arguments,
                                               Runnable fallback) {
        try {
            BaseTipDialogFragment fragment = fragmentClass.newInstance();
            fragment.setListener(listener);
            if (arguments != null) {
                fragment.setArguments(arguments);
            }
            fragment.show(manager, "");
        } catch (Exception e) {
            if (fallback != null) {
                try {
                    fallback.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the first queued tip, in insertion order, whose condition exists and passes. Unlike
     * createFragment, a null condition here means never eligible: with a queue of A (no condition)
     * then B (passes), B is chosen.
     */
    private TipInfo findQueuedTip() {
        for (TipInfo queuedTip : queuedTips) {
            if (queuedTip.condition == null || !queuedTip.condition.check()) {
                continue;
            }
            return queuedTip;
        }
        return null;
    }

    public BaseTipDialogFragment createFragment(TipInfo tipInfo) {
        // A null condition counts as always showable. The condition is checked afresh on each
        // call, so on showTip's queued path it runs twice: once in findQueuedTip and again here.
        if (tipInfo != null && (tipInfo.condition == null || tipInfo.condition.check())) {
            try {
                return tipInfo.fragmentClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void addTip(int index, TipInfo tipInfo) {
        // Every index below Integer.MAX_VALUE, negatives included, is a slot, and a second tip for
        // the same slot replaces the first. Queued tips are appended, and duplicates are kept.
        if (index < Integer.MAX_VALUE) {
            tipsByIndex.put(index, tipInfo);
        } else {
            queuedTips.add(tipInfo);
        }
    }

    /**
     * One tip, either a dialog class with optional listener, condition, arguments and tag
     * (TYPE_FRAGMENT), or a plain action (TYPE_ACTION). type records which constructor built it.
     */
    public static class TipInfo {

        public static final int TYPE_FRAGMENT = 0;
        public static final int TYPE_ACTION = 1;

        @Retention(RetentionPolicy.SOURCE)
        public @interface TipKind {
        }

        private @TipInfo.TipKind
        int type;

        private TipAction action;

        private Class<? extends BaseTipDialogFragment> fragmentClass;
        private ShowCondition condition;
        private Bundle arguments;
        private Object tag;
        private BaseTipDialogFragment.TipListener listener;

        public TipInfo(@NonNull Class<? extends BaseTipDialogFragment> fragmentClass,
                        BaseTipDialogFragment.TipListener listener,
                        ShowCondition condition,
                        Bundle arguments,
                        Object tag) {
            this.fragmentClass = fragmentClass;
            this.listener = listener;
            this.condition = condition;
            this.arguments = arguments;
            this.tag = tag;

            this.type = TYPE_FRAGMENT;
        }

        /**
         * Leaves every dialog field null; showTip relies on type to run the action instead.
         */
        public TipInfo(TipAction action) {
            this.action = action;
            this.type = TYPE_ACTION;
        }

        /**
         * Builds TYPE_FRAGMENT tips only; action tips come from the static forAction.
         */
        public static class Builder {
            private Class<? extends BaseTipDialogFragment> fragmentClass;
            private ShowCondition condition;
            private Bundle arguments;
            private Object tag;
            private BaseTipDialogFragment.TipListener listener;
            private TipAction action;

            public Builder(@NonNull Class<? extends BaseTipDialogFragment> fragmentClass) {
                this.fragmentClass = fragmentClass;
            }

            public Builder setCondition(ShowCondition condition) {
                this.condition = condition;
                return this;
            }

            public Builder setListener(BaseTipDialogFragment.TipListener listener) {
                this.listener = listener;
                return this;
            }

            public Builder setArguments(Bundle arguments) {
                this.arguments = arguments;
                return this;
            }

            public Builder setTag(Object tag) {
                this.tag = tag;
                return this;
            }

            public TipInfo build() {
                return new TipInfo(fragmentClass, listener, condition, arguments, tag);
            }

            public static TipInfo forAction(TipAction action) {
                return new TipInfo(action);
            }
        }

        public interface TipAction {
            void run();
        }
    }

    /**
     * Evaluated each time a tip is considered, never cached.
     */
    public interface ShowCondition {
        boolean check();
    }
}
