/*
 * Single-method callback; implementers decide how to interpret and check the page number.
 */
package app.callback;

/**
 * Receives the selected page as an int; nothing here bounds its range.
 */
public interface PageSelectListener {
    void onPageSelected(int page);
}
