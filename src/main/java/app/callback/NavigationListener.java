package app.callback;

/**
 * Implementers must handle all four navigation callbacks; none has a default body.
 */
public interface NavigationListener {
    void onBack();

    void onNext();

    void onPrevious();

    void onHome();
}
