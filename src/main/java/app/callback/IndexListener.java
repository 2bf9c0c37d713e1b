package app.callback;

/**
 * Receives a bare index; no bounds are checked at this level.
 */
public interface IndexListener {
    void onIndexSelected(int index);
}
