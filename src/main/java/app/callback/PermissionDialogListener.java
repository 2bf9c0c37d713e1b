/*
 * Four button callbacks; only onGrantPermissions carries data, the others take no arguments and
 * return nothing.
 */
package app.callback;

import java.util.List;

/**
 * onGrantPermissions receives permission names as strings; onAllowOverlay is a separate callback.
 */
public interface PermissionDialogListener {
    void onGrantPermissions(List<String> permissions);

    void onAllowNotifications();

    void onRetry();

    void onAllowOverlay();
}
