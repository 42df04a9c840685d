/*
 * Marker subtype of InstanceProvider that ScopedProvider both implements and wraps.
 */
package app.provider;

import app.inject.InstanceProvider;

public interface ScopedProvided<T> extends InstanceProvider<T> {}
