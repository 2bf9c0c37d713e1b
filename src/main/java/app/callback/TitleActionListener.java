/*
 * Four no-argument title-bar callbacks; the interface imposes no call order.
 */
package app.callback;

/**
 * Implementers must handle all four title-bar actions; none has a default body.
 */
public interface TitleActionListener {
    void onStartSelection();

    void onShare();

    void onCancelSelection();

    void onDelete();
}
