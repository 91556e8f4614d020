/*
 * Builds a standard NotificationCompat notification while also filling a HeadsUp object that keeps
 * the title, text, small icon, dismissed flag and actions for a heads-up notice. Builder wraps
 * every setter to return Builder, so calls can be chained into setDismissed and buildHeadsUp. Most
 * setters only delegate to super, while title, text, actions and the small icon are also, or only,
 * recorded on the HeadsUp. buildHeadsUp hands the built notification, the shared action list and
 * the builder itself to the HeadsUp. Only after that call can HeadsUp.buildNotification rebuild a
 * notification with the stored small icon applied.
 */
package com.tools.weather.notification.headsup;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of one heads-up notice. The constructor is private, so instances come only from
 * Builder, which creates one per builder and writes into it as its setters run.
 */
public class HeadsUp {
    private Context context;
    /**
     * Starts true; setAllowed is the only writer and isAllowed the only reader in this class.
     */
    private boolean allowed = true;
    /**
     * Starts false and can be set directly or through Builder.setDismissed.
     */
    private boolean dismissed = false;
    private int iconResource;
    /**
     * Fixed default exposed through getDisplayDuration, since this class has no setter for it;
     * hideDelay below starts at 600 and setHideDelay can replace it.
     */
    private long displayDuration = 10000L;
    private long hideDelay = 600L;
    /**
     * The result of Builder.build(), stored by buildHeadsUp and replaced on every further
     * buildHeadsUp call.
     */
    private Notification notification;
    private Notification headsUpNotification;
    private CharSequence contentText;
    private CharSequence contentTitle;
    /**
     * Back-reference set by buildHeadsUp. It is null until then, so buildNotification must not be
     * called earlier.
     */
    private Builder builder;
    private View contentView;
    /**
     * After buildHeadsUp this is the builder's own list object, not a copy, so actions added to
     * the builder later still appear here.
     */
    private List<NotificationCompat.Action> actions;
    /**
     * The small icon is held here rather than on the compat builder, because Builder.setSmallIcon
     * does not call super; buildNotification copies it across.
     */
    private int smallIcon;
    private boolean headsUpShown;


    /**
     * Each override returns this Builder instead of the base type, so a chain can continue into
     * the HeadsUp-specific methods.
     */
    public static class Builder extends NotificationCompat.Builder {

        private HeadsUp headsUp;
        /**
         * Collects the actions from both addAction forms in call order, matching the order passed
         * to super.
         */
        private List<NotificationCompat.Action> actions = new ArrayList<>();

        public Builder(Context context) {
            super(context);
            // One HeadsUp per builder; every later setter and buildHeadsUp work on this same
            // instance.
            headsUp = new HeadsUp(context);
        }

        /**
         * Copies the stored small icon into the compat builder before building. setDefaults(0)
         * turns off the default sound, vibration and lights, so the result alerts only with what
         * was set explicitly.
         */
        private Notification buildNotification() {
            super.setSmallIcon(headsUp.getSmallIcon());
            setDefaults(0);
            return build();
        }

        /**
         * Unlike setSmallIcon, this sets the icon directly on the compat builder and leaves
         * HeadsUp.smallIcon unchanged.
         */
        protected Builder setIconResource(int icon) {
            super.setSmallIcon(icon);
            return this;
        }

        @Override
        public Builder addExtras(Bundle extras) {
            super.addExtras(extras);
            return this;
        }

        @Override
        public Builder addPerson(String uri) {
            super.addPerson(uri);
            return this;
        }

        @Override
        public Builder setAutoCancel(boolean autoCancel) {
            super.setAutoCancel(autoCancel);
            return this;
        }

        @Override
        public Builder setCategory(String category) {
            super.setCategory(category);
            return this;
        }

        @Override
        public Builder setColor(int argb) {
            super.setColor(argb);
            return this;
        }

        @Override
        public Builder setContent(RemoteViews views) {
            super.setContent(views);
            return this;
        }

        @Override
        public Builder setContentInfo(CharSequence info) {
            super.setContentInfo(info);
            return this;
        }

        @Override
        public Builder setContentIntent(PendingIntent intent) {
            super.setContentIntent(intent);
            return this;
        }

        @Override
        public Builder setContentText(CharSequence text) {
            // The text goes both to the HeadsUp, for getContentText, and to the compat builder, so
            // the plain notification shows it as well.
            headsUp.setContentText(text);
            super.setContentText(text);
            return this;
        }

        @Override
        public Builder setContentTitle(CharSequence title) {
            // Kept in both places, like the content text, so the heads-up and the plain
            // notification show the same title.
            headsUp.setContentTitle(title);
            super.setContentTitle(title);
            return this;
        }

        @Override
        public Builder setDefaults(int defaults) {
            super.setDefaults(defaults);
            return this;
        }

        @Override
        public Builder setDeleteIntent(PendingIntent intent) {
            super.setDeleteIntent(intent);
            return this;
        }

        @Override
        public Builder setExtras(Bundle extras) {
            super.setExtras(extras);
            return this;
        }

        @Override
        public Builder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
            super.setFullScreenIntent(intent, highPriority);
            return this;
        }

        @Override
        public Builder setGroup(String groupKey) {
            super.setGroup(groupKey);
            return this;
        }

        @Override
        public Builder setGroupSummary(boolean isGroupSummary) {
            super.setGroupSummary(isGroupSummary);
            return this;
        }

        @Override
        public Builder setLargeIcon(Bitmap icon) {
            super.setLargeIcon(icon);
            return this;
        }

        @Override
        public Builder setLights(int argb, int onMs, int offMs) {
            super.setLights(argb, onMs, offMs);
            return this;
        }

        @Override
        public Builder setLocalOnly(boolean localOnly) {
            super.setLocalOnly(localOnly);
            return this;
        }

        @Override
        public Builder setNumber(int number) {
            super.setNumber(number);
            return this;
        }

        @Override
        public Builder setOngoing(boolean ongoing) {
            super.setOngoing(ongoing);
            return this;
        }

        @Override
        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            super.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        @Override
        public Builder setPriority(int pri) {
            super.setPriority(pri);
            return this;
        }

        @Override
        public Builder setProgress(int max, int progress, boolean indeterminate) {
            super.setProgress(max, progress, indeterminate);
            return this;
        }

        @Override
        public Builder setPublicVersion(Notification n) {
            super.setPublicVersion(n);
            return this;
        }

        @Override
        public Builder setShowWhen(boolean show) {
            super.setShowWhen(show);
            return this;
        }

        @Override
        public Builder setSortKey(String sortKey) {
            super.setSortKey(sortKey);
            return this;
        }

        @Override
        public Builder setStyle(NotificationCompat.Style style) {
            super.setStyle(style);
            return this;
        }

        @Override
        public Builder setSubText(CharSequence text) {
            super.setSubText(text);
            return this;
        }

        @Override
        public Builder setUsesChronometer(boolean b) {
            headsUp.setHeadsUpShown(b);
            return this;
        }

        @Override
        public Builder setVibrate(long[] pattern) {
            super.setVibrate(pattern);
            return this;
        }

        @Override
        public Builder setVisibility(int visibility) {
            super.setVisibility(visibility);
            return this;
        }

        @Override
        public Builder setWhen(long when) {
            super.setWhen(when);
            return this;
        }

        public Builder setDismissed(boolean dismissed) {
            // Only the HeadsUp sees this flag; the compat builder and the notifications it builds
            // are unaffected.
            headsUp.setDismissed(dismissed);
            return this;
        }

        @Override
        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            // Wraps the three arguments in an Action so the HeadsUp list holds an entry equal to
            // the one the compat builder receives.
            NotificationCompat.Action action = new NotificationCompat.Action(icon, title, intent);
            actions.add(action);
            super.addAction(icon, title, intent);
            return this;
        }

        @Override
        public Builder setSmallIcon(int icon) {
            // Stored only on the HeadsUp. The compat builder receives it when buildNotification
            // runs, not when build() is called directly.
            headsUp.setSmallIcon(icon);
            return this;
        }

        @Override
        public Builder setSound(Uri sound) {
            super.setSound(sound);
            return this;
        }

        @Override
        public Builder setTicker(CharSequence tickerText) {
            super.setTicker(tickerText);
            return this;
        }

        public HeadsUp buildHeadsUp() {
            // Each call stores a fresh build() result. Repeated calls return the same HeadsUp with
            // its notification replaced.
            headsUp.setNotification(build());
            headsUp.setActions(actions);
            // Setting the builder makes HeadsUp.buildNotification usable; before this, getBuilder
            // returns null.
            headsUp.setBuilder(this);
            return headsUp;
        }

        @Override
        public Builder setSmallIcon(int icon, int level) {
            setSmallIcon(icon);
            return this;
        }

        @Override
        public Builder setSound(Uri sound, int streamType) {
            super.setSound(sound, streamType);
            return this;
        }

        @Override
        public Builder setTicker(CharSequence tickerText, RemoteViews views) {
            super.setTicker(tickerText, views);
            return this;
        }

        @Override
        public Builder addAction(NotificationCompat.Action action) {
            // Added to the local list before super, so both lists keep the same order.
            this.actions.add(action);
            super.addAction(action);
            return this;
        }
    }


    private HeadsUp(Context context) {
        this.context = context;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    protected void setSmallIcon(int icon) {
        this.smallIcon = icon;
    }

    public int getIconResource() {
        return iconResource;
    }

    public Context getContext() {
        return context;
    }

    protected boolean isAllowed() {
        return allowed;
    }

    public long getDisplayDuration() {
        return displayDuration;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public long getHideDelay() {
        return hideDelay;
    }

    public CharSequence getContentText() {
        return contentText;
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * Delegates to the Builder that produced this HeadsUp, so it works only after buildHeadsUp.
     * Each call builds a new Notification, with the stored small icon and defaults set to 0,
     * separate from the one returned by getNotification.
     */
    protected Notification buildNotification() {
        return getBuilder().buildNotification();
    }

    public CharSequence getContentTitle() {
        return contentTitle;
    }

    protected boolean isHeadsUpShown() { return headsUpShown; }

    protected void setContentText(CharSequence contentText) {
        this.contentText = contentText;
    }

    protected void setContentTitle(CharSequence contentTitle) {
        this.contentTitle = contentTitle;
    }

    protected void setHeadsUpShown(boolean headsUpShown) { this.headsUpShown = headsUpShown; }

    public boolean isDismissed() {
        return dismissed;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    protected void setNotification(Notification notification) {
        this.notification = notification;
    }

    protected Builder getBuilder() {
        return builder;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public View getContentView() {
        return contentView;
    }

    protected void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public void setHideDelay(long hideDelay) {
        this.hideDelay = hideDelay;
    }

    protected List<NotificationCompat.Action> getActions() {
        return actions;
    }

    /**
     * Keeps the caller's list reference, so this HeadsUp and its Builder share a single list.
     */
    protected void setActions(List<NotificationCompat.Action> actions) {
        this.actions = actions;
    }

    private void setBuilder(Builder builder) {
        this.builder = builder;
    }
}
