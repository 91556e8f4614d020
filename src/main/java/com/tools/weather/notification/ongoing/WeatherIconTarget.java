/*
 * Glide callback for the weather notification's icon: on success the bitmap goes into the
 * img_weather view of both layouts before posting, and on failure the notification is posted as it
 * was built.
 */
package com.tools.weather.notification.ongoing;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tools.weather.R;

/**
 * Puts the loaded weather icon into both layouts of the weather notification and posts it (id 4).
 * Without the icon the notification is posted all the same.
 */
class WeatherIconTarget extends SimpleTarget<Bitmap> {
    private final RemoteViews views;
    private final RemoteViews bigView;
    private final Notification notification;
    private final NotificationManager manager;

    WeatherIconTarget(RemoteViews views, RemoteViews bigView, Notification notification, NotificationManager manager) {
        this.views = views;
        this.bigView = bigView;
        this.notification = notification;
        this.manager = manager;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        views.setImageViewBitmap(R.id.img_weather, resource);
        bigView.setImageViewBitmap(R.id.img_weather, resource);
        // Posting again with the same id replaces any weather notification already shown.
        manager.notify(4, notification);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        manager.notify(4, notification);
    }
}
