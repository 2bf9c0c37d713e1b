/*
 * Single-method callback, so a lambda can implement it; callers pass the rotation unchanged.
 */
package app.callback;

/**
 * Receives a bare display rotation; no bounds are checked at this level.
 */
public interface RotationListener {
    void onRotationChanged(int rotation);
}
