/*
 * Three no-argument click callbacks; none returns a value or has a default body.
 */
package app.callback;

/**
 * EditorListener extends this, so a method added here must be implemented there too.
 */
public interface EditPanelListener {
    void onMusicClick();

    void onTrimClick();

    void onSpeedClick();
}
