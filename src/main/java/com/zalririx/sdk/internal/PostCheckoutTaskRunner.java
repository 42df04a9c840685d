/*
 * Coroutine body that runs the owning PostStateOperationsManager's position operation once, with
 * debug log lines before and after it. create and invoke each build a fresh runner for the same
 * owner and ignore the first argument; invokeSuspend does the work without suspending.
 */
package com.zalririx.sdk.internal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PostCheckoutTaskRunner extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PostStateOperationsManager owner;

   public PostCheckoutTaskRunner(final PostStateOperationsManager var1, final Continuation var2) {
      super(2, var2);
      this.owner = var1;
   }

   @Override
   public final Continuation create(final Object value, final Continuation completion) {
      return new PostCheckoutTaskRunner(this.owner, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Continuation completion = (Continuation) p2;
      return new PostCheckoutTaskRunner(this.owner, completion).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      // A failed resume value is rethrown here, before either log line or the operation.
      ResultKt.throwOnFailure($result);
      Logger2.debug("JourneyTracking#PostStateOperationsManager", "scheduleCheckoutTrackerTask - going to run task");
      this.owner.getPositionOperation().invoke();
      // Reached only if the operation returns normally; an exception from it skips this line and
      // propagates.
      Logger2.debug("JourneyTracking#PostStateOperationsManager", "scheduleCheckoutTrackerTask - task has run");
      return Unit.INSTANCE;
   }
}
