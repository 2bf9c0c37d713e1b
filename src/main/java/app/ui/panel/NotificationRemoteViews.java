/*
 * Builds the custom notification layout and gives four buttons each a PendingIntent that starts
 * NotificationService with action "notificationAction" and an id in the "resourceId" extra.
 * setState swaps the record button's label and icon between states 1 and 2 and rebinds its intent,
 * so the id it sends matches the state. The changes show only once the caller posts the
 * notification again with these views.
 */
package app.ui.panel;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.beldarex.screenrecorder.R;
import com.beldarex.screenrecorder.service.NotificationService;

/*
 * Notification controls; each button sends its id to NotificationService
 */
public class NotificationRemoteViews extends RemoteViews {
    public Context context;
    /**
     * Starts at 1, so the constructor's first binding of the record button sends the record
     * button's own id.
     */
    public int state = 1;

    public NotificationRemoteViews(Context context) {
        super(context.getPackageName(), R.layout.layout_customize_notification);
        // Must be set before the bindClickIntent calls, which build their intents from context.
        this.context = context;
        bindClickIntent(R.id.record_button);
        bindClickIntent(R.id.media_button);
        bindClickIntent(R.id.cancel_button);
        bindClickIntent(R.id.pick_button);
    }

    public void setState(int state) {
        this.state = state;
        // Values other than 1 and 2 store the state but leave the views and intents as they were.
        switch (state) {
            case 1: {
                setTextViewText(R.id.record_button, context.getString(R.string.recording));
                setTextViewCompoundDrawables(R.id.record_button,
                        0, R.drawable.notification_mic, 0, 0);
                bindClickIntent(R.id.record_button);
                break;
            }
            case 2: {
                setTextViewText(R.id.record_button, context.getString(R.string.pause));
                setTextViewCompoundDrawables(R.id.record_button,
                        0, R.drawable.notification_pause, 0, 0);
                bindClickIntent(R.id.record_button);
                break;
            }
        }
    }

    public final void bindClickIntent(int buttonId) {
        // In state 2 the record button sends the resume id instead
        int actionId = buttonId;
        if (buttonId == R.id.record_button && state == 2) {
            actionId = R.id.resume_button;
        }
        Intent buttonIntent = new Intent(context, NotificationService.class);
        buttonIntent.setAction("notificationAction");
        buttonIntent.putExtra("resourceId", actionId);
        // The request code is the button id, not actionId, so each button keeps its own
        // PendingIntent; FLAG_UPDATE_CURRENT replaces the extras of an existing one, which is how
        // rebinding switches the record button between the record and resume ids.
        PendingIntent pending = PendingIntent.getService(context, buttonId,
                buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(buttonId, pending);
    }
}
