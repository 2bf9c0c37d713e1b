/*
 * Single no-argument method, so a lambda or method reference can implement it.
 */
package app.callback;

/**
 * One-method callback after a listed file was deleted or renamed; which file is not passed.
 */
public interface FileChangeListener {
    void onFileChanged();
}
