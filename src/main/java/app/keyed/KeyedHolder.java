/*
 * Abstract ValueHolder subtype whose constructor takes a key of type K.
 */
package app.keyed;

import app.core.ValueHolder;

public abstract class KeyedHolder<K, T> extends ValueHolder<T> {
  /**
   * The key is not stored, and ValueHolder's no-argument constructor runs implicitly.
   */
  public KeyedHolder(K key) {
  }
}
