/*
 * A three-argument callback whose kind picks the action. Kind 0 clears the owner's UPDATER field
 * and calls send(null), kind 1 releases a SuspendGate, and any other kind passes the throwable to
 * a CancelHandler. It returns EmptyResult.INSTANCE in every case.
 */
package app.semaphore;

import app.context.ExecutionContext;
import app.core.EmptyResult;
import app.function.Lambda3;

import ch.mnc.zvv.oneapp.business.timetable.CancelHandler;

public final class CompletionAction implements Lambda3 {
  public final int kind;
  public final Object target;

  /**
   * Always builds kind 0 with owner as target; delegate is not kept.
   */
  public CompletionAction(CancellableOwner owner, CancellableContinuationDelegate delegate) {
    this.kind = 0;
    this.target = owner;
  }

  public CompletionAction(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke(Object t1, Object t2, Object t3) {
    switch (kind) {
      case 0:
        {
          // Each branch casts the target and the arguments first, so a mismatched type throws
          // ClassCastException before the action runs.
          CancellableOwner owner = (CancellableOwner) target;
          Throwable throwable = (Throwable) t1;
          EmptyResult result = (EmptyResult) t2;
          ExecutionContext context = (ExecutionContext) t3;
          // The field is reset before send, so send runs with it already null.
          CancellableOwner.UPDATER.set(owner, null);
          owner.send(null);
          break;
        }
      case 1:
        {
          SuspendGate gate = (SuspendGate) target;
          Throwable throwable = (Throwable) t1;
          EmptyResult result = (EmptyResult) t2;
          ExecutionContext context = (ExecutionContext) t3;
          gate.release();
          break;
        }
      // Kind 2, as built in CancellableContinuationDelegate.f, and every other value end up here;
      // t2 is not cast.
      default:
        {
          CancelHandler handler = (CancelHandler) target;
          Throwable throwable = (Throwable) t1;
          ExecutionContext context = (ExecutionContext) t3;
          handler.invoke(throwable);
        }
    }

    return EmptyResult.INSTANCE;
  }
}
