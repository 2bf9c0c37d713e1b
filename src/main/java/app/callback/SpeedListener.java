/*
 * Single-method callback, so a lambda can implement it; it returns nothing.
 */
package app.callback;

/**
 * Reports a playback speed as a float; no clamping happens in this interface.
 */
public interface SpeedListener {
    void onSpeedChanged(float speed);
}
