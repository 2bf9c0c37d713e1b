package app.callback;

/**
 * One-method callback; no dismissal reason reaches the receiver.
 */
public interface DismissListener {
    void onDismiss();
}
