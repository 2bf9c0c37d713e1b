package app.callback;

/**
 * Declares no methods; implementing it only adds a type tag.
 */
public interface Marker {
}
