/*
 * Declares send, taking a value, and receive, taking a Continuation and returning an Object.
 */
package app.semaphore;

import kotlin.coroutines.Continuation;

public interface Waiter {
  void send(Object value);

  Object receive(Continuation continuation);
}
