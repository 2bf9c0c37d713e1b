/*
 * Single-method callback; the size is a long, so totals above Integer.MAX_VALUE bytes fit.
 */
package app.callback;

/**
 * Receives the selected count, the total count and the selected files' summed size; nothing
 * checks that selected is at most total.
 */
public interface SelectionChangeListener {
    void onSelectionChanged(int selected, int total, long size);
}
