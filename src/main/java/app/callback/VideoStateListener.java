/*
 * Two no-argument callbacks, one per playback transition; neither returns a value.
 */
package app.callback;

/**
 * Pause and start carry no arguments, so receivers track the playback state themselves.
 */
public interface VideoStateListener {
    void onVideoPaused();

    void onVideoStarted();
}
