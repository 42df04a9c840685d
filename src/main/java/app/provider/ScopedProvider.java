/*
 * Caches the single result of a wrapped factory. of() wraps a factory once. get() calls the
 * factory only on the first request, using double-checked locking on the volatile value field, and
 * then keeps the result and drops the factory.
 */
package app.provider;

import java.util.Objects;

public final class ScopedProvider implements ScopedProvided {
  /**
   * Sentinel meaning no value has been computed yet; it is compared by reference, so even a null
   * result counts as computed.
   */
  public static final Object UNINITIALIZED = new Object();
  public volatile ScopedProvided factory;
  public volatile Object value;

  public static ScopedProvided of(ScopedProvided factory) {
    Objects.requireNonNull(factory);
    // An existing ScopedProvider is returned as is, so wrapping twice never stacks two caches.
    if (factory instanceof ScopedProvider) {
      return factory;
    } else {
      var provider = new ScopedProvider();
      provider.value = UNINITIALIZED;
      provider.factory = factory;
      return provider;
    }
  }

  @Override
  public Object get() {
    // Fast path: once value holds a result, get returns it without locking.
    var result = value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Re-read under the lock, since another thread may have stored the value while this one
        // waited.
        result = value;
        if (result == UNINITIALIZED) {
          result = factory.get();
          // The factory may call get on this same provider recursively; the lock is reentrant, so
          // that inner call can already have stored a value.
          var currentValue = value;
          // A different earlier result is an error; the same reference is accepted and stored
          // again.
          if (currentValue != UNINITIALIZED && currentValue != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + currentValue
                    + " & "
                    + result
                    + ". This is likely"
                    + " due to a circular dependency.");
          } else {
            value = result;
            // Releases the factory once the value is cached; later calls never reach it because
            // value is no longer the sentinel.
            factory = null;
          }
        }
      }
    }

    return result;
  }
}
