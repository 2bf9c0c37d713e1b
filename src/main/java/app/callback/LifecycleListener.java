/*
 * Declares three no-argument hooks for created, started and destroyed events.
 */
package app.callback;

public interface LifecycleListener {
    void onStarted();

    void onDestroyed();

    void onCreated();
}
