package app.callback;

/**
 * Clear and select carry no arguments, so receivers track the selection themselves.
 */
public interface SelectionListener {
    void onClear();

    void onSelect();
}
