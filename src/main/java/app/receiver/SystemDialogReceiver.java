package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.RecordUtils;

/**
 * The action name is compared case-insensitively.
 */
public class SystemDialogReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action2 = intent.getAction();
        if (TextUtils.isEmpty(action2)) {
            return;
        } else if (action2.equalsIgnoreCase("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            String reason = intent.getStringExtra("reason");
            if (TextUtils.isEmpty(reason)) return;
            // -1 marks an unrecognized reason. Only homekey, recentapps, lock and assist reach
            // RecordUtils.dismissDialogs(); a missing or other reason is ignored.
            int r = -1;
            switch (reason) {
                case "homekey":
                    r = 0;
                    break;
                case "recentapps":
                    r = 1;
                    break;
                case "lock":
                    r = 2;
                    break;
                case "assist":
                    r = 3;
                    break;
                default:
                    break;
            }
            if (r == 0 || r == 1 || r == 2 || r == 3) {
                RecordUtils.dismissDialogs();
            }
        }
    }
}
