package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import rx.Observable;

/**
 * Stand-in for RxPermissions (not served): asks the Activity for the permission, then answers
 * from the real permission state at that moment.
 */
public class RxPermissions {
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(String permission) {
        return Observable.fromCallable(() -> {
            boolean granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted && context instanceof Activity) {
                // requestPermissions does not wait for the user, so this emits false where
                // RxPermissions would emit the user's answer.
                ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 0);
                granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            }
            return granted;
        });
    }
}
