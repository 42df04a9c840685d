/*
 * Coroutine body that logs a list of side effects at debug level under the JourneyTrackingImpl
 * tag. create and invoke each make a fresh instance holding the first argument as the list, and
 * invokeSuspend writes one log line and finishes without suspending.
 */
package com.zalririx.sdk.internal;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LogSideEffectsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object sideEffects;

   public LogSideEffectsContinuation(final Continuation completion) {
      super(2, completion);
   }

   @Override
   public final Continuation create(final Object value, final Continuation completion) {
      LogSideEffectsContinuation p = new LogSideEffectsContinuation(completion);
      p.sideEffects = value;
      return p;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // A non-null value that is not a List fails this cast with ClassCastException.
      List sideEffects = (List) p1;
      Continuation completion = (Continuation) p2;
      LogSideEffectsContinuation p = new LogSideEffectsContinuation(completion);
      p.sideEffects = sideEffects;
      return p.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      ResultKt.throwOnFailure($result);
      // Goes through Logger2, so nothing is written while its enabled flag is false.
      Logger2.debug("JourneyTrackingImpl", "sideEffectsFlow: " + (List) this.sideEffects);
      return Unit.INSTANCE;
   }
}
