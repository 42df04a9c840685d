package app.semaphore;

import app.coroutines.Continuation2;

/**
 * send delivers a value; receive takes one using the given continuation.
 */
public interface Waiter {
  void send(Object value);

  Object receive(Continuation2 continuation);
}
