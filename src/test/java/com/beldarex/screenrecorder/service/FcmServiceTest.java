/*
 * Checks two things after a normal app start. First, MainActivity's startup turns Firebase
 * Messaging auto-init back on after the test switched it off. Second, a notification message
 * handed to FcmService while the process is reported as cached is shown as a system notification
 * by the messaging library itself. Setup follows the rating test: the Firebase init provider is
 * created by hand, and RecordService is bound through Robolectric before the activity is built.
 */
package com.beldarex.screenrecorder.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.beldarex.screenrecorder.activity.MainActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FcmServiceTest {
    @Test
    public void autoInitIsOnAndMessageIsHandledByTheLibrary() {
        Context context = RuntimeEnvironment.getApplication();
        // The platform creates the manifest's providers at process start; Robolectric leaves it to
        // the test.
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "com.beldarex.screenrecorder.firebaseinitprovider");
        // Switched off first, so the later assertion proves that startup turns it on rather than
        // reading a default.
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, RecordService.class),
                Robolectric.setupService(RecordService.class).onBind(null));
        Robolectric.buildActivity(MainActivity.class).setup();
        // Work posted during startup runs here, before auto-init is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());

        // With the app in the background the library shows a notification message itself.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), Process.myPid(), null);
        // The shadow returns this list from getRunningAppProcesses, so the app's own pid shows
        // cached importance instead of foreground.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        // The extras follow the FCM message format: gcm.n.e set to 1 marks a notification message,
        // whose title and body sit under gcm.n.title and gcm.n.body.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "0:1")
                .putExtra("from", "0")
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "Recorder")
                .putExtra("gcm.n.body", "New version");
        // handleIntent is called directly on the test thread, so any notification is posted before
        // it returns.
        Robolectric.setupService(FcmService.class).handleIntent(message);

        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The newest posted notification must carry the message's title.
        assertEquals("Recorder", shown.get(shown.size() - 1).extras.getString(Notification.EXTRA_TITLE));
    }
}
