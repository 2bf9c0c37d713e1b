package app.callback;

/**
 * Reports alpha as a float; no clamping happens in this interface.
 */
public interface AlphaListener {
    void onAlphaChanged(float alpha);
}
