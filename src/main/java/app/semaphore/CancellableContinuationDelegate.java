/*
 * Wraps a k_2 continuation for a CancellableOwner, forwarding most calls unchanged and adding
 * owner bookkeeping to the two resume paths. c and f both reset the owner's UPDATER-managed field
 * to null. c does so only when delegate.E returns a non-null token, while f always does so, before
 * resuming. c attaches a kind 0 CompletionAction, and f attaches a kind 2 one wrapped around a
 * CancelHandler.
 */
package app.semaphore;

import app.concurrent.SegmentBase;
import app.context.ExecutionContext;
import app.core.EmptyResult;
import app.function.Lambda3;

import ch.mnc.zvv.oneapp.business.timetable.CancelHandler;
import ch.mnc.zvv.oneapp.helpers.IntListPreference;

import kotlinx.coroutines.d2_2;
import kotlinx.coroutines.j_2;
import kotlinx.coroutines.k_2;

public final class CancellableContinuationDelegate implements j_2, d2_2 {
  public final CancellableOwner owner;
  public final k_2 delegate;

  public CancellableContinuationDelegate(CancellableOwner owner, k_2 delegate) {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public final void a(SegmentBase segment, int index) {
    delegate.a(segment, index);
  }

  @Override
  public final boolean b() {
    return delegate.b();
  }

  /**
   * The cast throws ClassCastException unless value is an EmptyResult or null; the delegate
   * receives a kind 0 CompletionAction bound to owner in place of onCancellation.
   */
  @Override
  public final IntListPreference c(Object value, Lambda3 onCancellation) {
    EmptyResult result = (EmptyResult) value;
    CompletionAction action = new CompletionAction(owner, this);
    IntListPreference token = delegate.E(result, action);
    // A null token leaves the owner's field as it was.
    if (token != null) {
      CancellableOwner.UPDATER.set(owner, null);
    }

    return token;
  }

  @Override
  public final void f(Object value, Lambda3 onCancellation) {
    // The reset comes before the resume call, so it has already happened when delegate.B runs.
    CancellableOwner.UPDATER.set(owner, null);
    CancelHandler handler = new CancelHandler(owner, this);
    k_2 continuation = delegate;
    // The resume reuses the delegate's own mode field c.
    int mode = continuation.c;
    CompletionAction action = new CompletionAction(handler, 2);
    // The incoming value is not passed on; the delegate always resumes with EmptyResult.INSTANCE.
    EmptyResult done = EmptyResult.INSTANCE;
    continuation.B(done, action, mode);
  }

  @Override
  public final ExecutionContext getContext() {
    return delegate.e;
  }

  @Override
  public final boolean h(Throwable cause) {
    return delegate.h(cause);
  }

  @Override
  public final void p(Object value) {
    delegate.p(value);
  }

  @Override
  public final void resumeWith(Object result) {
    delegate.resumeWith(result);
  }
}
