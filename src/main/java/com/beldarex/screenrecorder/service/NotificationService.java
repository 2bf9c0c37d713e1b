/*
 * Short-lived started service behind the notification buttons. Each start delivers one button id,
 * which becomes a RecordEventNotifier event, a MainActivity launch or the removal of the
 * notification. The service then stops itself.
 */
package com.beldarex.screenrecorder.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.binding.RecordEventNotifier;
import app.notify.RecordNotifier;

import com.beldarex.screenrecorder.R;
import com.beldarex.screenrecorder.activity.MainActivity;

/**
 * Receives the notification buttons ("notificationAction", extra "resourceId") and turns each
 * into the event MainActivity handles.
 */
public class NotificationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "notificationAction".equals(intent.getAction())) {
            // 0 matches no button id, so a missing extra does nothing, and so does an unknown id.
            int resourceId = intent.getIntExtra("resourceId", 0);
            RecordEventNotifier notifier = RecordEventNotifier.getInstance();
            if (resourceId == R.id.record_button) {
                // The record button carries its own id only while no recording runs (state 1).
                notifier.notifyStartRecord();
            } else if (resourceId == R.id.resume_button) {
                notifier.notifyEvent("pause_record");
            } else if (resourceId == R.id.pick_button) {
                notifier.notifyShotStart();
            } else if (resourceId == R.id.media_button) {
                // NEW_TASK is needed because the start comes from a service, not from an activity.
                Intent main = new Intent(this, MainActivity.class);
                main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(main);
            } else if (resourceId == R.id.cancel_button) {
                RecordNotifier.getInstance().cancelNotification(this);
            }
        }
        // Stops only for this startId, so a start that is still queued keeps the service alive;
        // NOT_STICKY means a killed service is not restarted without a new intent.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
