package app.callback;

/**
 * Extends EditPanelListener, so implementers must also handle the music, trim and speed clicks.
 */
public interface EditorListener extends EditPanelListener {
    void onAddClick(String text);
    void onSpeedChanged(float speed);

    void onSelectRange(int from, int to, boolean startChanged);
}
