/*
 * Handles the system broadcast sent when system dialogs close and calls
 * RecordUtils.dismissDialogs() when the reason is home, recents, lock or assist.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.RecordUtils;

public class SystemDialogReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents with no action are dropped. The action match ignores case, and any other action
        // does nothing.
        if (TextUtils.isEmpty(action)) {
            return;
        } else if (action.equalsIgnoreCase("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            String reason = intent.getStringExtra("reason");
            if (TextUtils.isEmpty(reason)) return;
            // -1 marks an unrecognized reason. Only homekey, recentapps, lock and assist reach
            // RecordUtils.dismissDialogs(); a missing or other reason is ignored.
            int reasonIndex = -1;
            switch (reason) {
                case "homekey":
                    reasonIndex = 0;
                    break;
                case "recentapps":
                    reasonIndex = 1;
                    break;
                case "lock":
                    reasonIndex = 2;
                    break;
                case "assist":
                    reasonIndex = 3;
                    break;
                default:
                    break;
            }
            // The index values serve only this check; each of the four known reasons leads to the
            // same call.
            if (reasonIndex == 0 || reasonIndex == 1 || reasonIndex == 2 || reasonIndex == 3) {
                RecordUtils.dismissDialogs();
            }
        }
    }
}
