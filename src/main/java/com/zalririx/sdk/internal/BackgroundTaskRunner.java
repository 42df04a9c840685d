/*
 * Coroutine body that runs a given no-argument task for a TrackingServiceImpl, logging under the
 * service's tag first. create and invoke each build a fresh runner holding the same service and
 * task; invokeSuspend does the work once and finishes without suspending.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.services.tracking.TrackingServiceImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BackgroundTaskRunner extends SuspendLambda implements Function2<Object, Object, Object> {
   public final TrackingServiceImpl service;

   public final Function0 task;

   public BackgroundTaskRunner(final TrackingServiceImpl var1, final Function0 var2, final Continuation var3) {
      super(2, var3);
      this.service = var1;
      this.task = var2;
   }

   @Override
   public final Continuation create(final Object value, final Continuation completion) {
      return new BackgroundTaskRunner(this.service, this.task, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Continuation completion = (Continuation) p2;
      // The first argument is ignored; a fresh copy runs at once with Unit as its resume value.
      return new BackgroundTaskRunner(this.service, this.task, completion).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      // A failure carried by the resume value is rethrown here, so the task is skipped in that
      // case.
      ResultKt.throwOnFailure($result);
      Logger2.debug(this.service.tag, "doBackgroundTask()");
      this.task.invoke();
      return Unit.INSTANCE;
   }
}
