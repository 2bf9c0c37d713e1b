package app.callback;

/**
 * Receives progress as an int; nothing here bounds its range.
 */
public interface ProgressListener {
    void onProgress(int progress);
}
