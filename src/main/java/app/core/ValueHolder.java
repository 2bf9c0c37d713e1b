/*
 * Generic box with one public field and no synchronisation or volatile marker; readers see
 * whatever was last assigned.
 */
package app.core;

/**
 * Holds one value of type T; it stays null until set.
 */
public class ValueHolder<T> {
    public T value;

    public ValueHolder() {
    }
}
