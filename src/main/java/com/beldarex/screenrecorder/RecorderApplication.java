/*
 * Publishes the application object in a static field from onCreate. On M and later
 * hasOverlayPermission reads that field, so it needs onCreate to have run; before M the
 * short-circuit never reads it.
 */
package com.beldarex.screenrecorder;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The manifest's application. appContext serves the code that has no context of its own.
 */
public class RecorderApplication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    /**
     * Whether the app may draw over other apps. Below Android M the manifest grant is enough.
     */
    public static boolean hasOverlayPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(appContext);
    }
}
