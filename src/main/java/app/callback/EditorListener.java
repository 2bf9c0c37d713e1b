package app.callback;

/**
 * Extends PlaybackListener, so implementers must also handle play, pause and stop.
 */
public interface EditorListener extends PlaybackListener {
    void onTitleChanged(String title);
    void onScale(float scale);

    void onSelectRange(int from, int to, boolean fromUser);
}
