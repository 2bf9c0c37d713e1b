/*
 * Declares a single callback that reports a new on or off state.
 */
package app.callback;

public interface ToggleListener {
    void onToggle(boolean toggled);
}
