package app.callback;

/**
 * No ordering between from and to is enforced by this interface.
 */
public interface RangeListener {
    void onRangeChanged(int from, int to, long duration);
}
