/*
 * Single-method callback, so a lambda can implement it. It returns nothing.
 */
package app.callback;

/**
 * Receives the title of the menu option chosen on a settings row, with the row's view id.
 */
public interface ContentSelectListener {
    void onOptionSelected(int resId, String content);
}
