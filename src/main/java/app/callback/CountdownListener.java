/*
 * Functional interface: one abstract method, so a lambda can implement it.
 */
package app.callback;

/**
 * Single callback with no arguments, fired when the countdown reaches its end.
 */
public interface CountdownListener {
    void onCountdownFinished();
}
