/*
 * Single-method callback; one listener can serve several rows by switching on the id.
 */
package app.callback;

/**
 * Receives a settings row's switch change together with the row's view id.
 */
public interface SwitchChangeListener {
    void onSwitchChanged(int resId, boolean isChecked);
}
