package app.callback;

/**
 * EditorListener extends this, so a method added here must be implemented there too.
 */
public interface PlaybackListener {
    void onPlay();

    void onPaused();

    void onStop();
}
