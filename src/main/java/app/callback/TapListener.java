package app.callback;

/**
 * Single callback with no arguments, so the tapped source is not passed.
 */
public interface TapListener {
    void onTap();
}
