/*
 * Receiver for an error kind given as any enum constant, plus a description.
 */
package com.ralderel.sdk.core.internal.module.conversation;

public interface ErrorReporter {

  void report(Enum code, String description);
}
