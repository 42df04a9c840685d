/*
 * Coroutine body that forwards one TrackingEvent to the owning TrackingSession by calling send on
 * its block. create stores the first argument as the event on a fresh instance; invoke does the
 * same after casting it to TrackingEvent, then runs it at once with Unit.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.TrackingEvent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TrackingEventContinuation extends SuspendLambda implements Function2 {
   public Object event;

   public final TrackingSession owner;

   public TrackingEventContinuation(final TrackingSession var1, final Continuation var2) {
      super(2, var2);
      this.owner = var1;
   }

   @Override
   public final Continuation create(final Object value, final Continuation completion) {
      TrackingEventContinuation p = new TrackingEventContinuation(this.owner, completion);
      p.event = value;
      return p;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      TrackingEvent event = (TrackingEvent) p1;
      Continuation completion = (Continuation) p2;
      TrackingEventContinuation p = new TrackingEventContinuation(this.owner, completion);
      p.event = event;
      return p.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      // A failed resume value is rethrown before the event is sent.
      ResultKt.throwOnFailure($result);
      TrackingEvent event = (TrackingEvent) this.event;
      // Whatever send returns is discarded, and the body then completes with Unit.
      this.owner.block.send(event);
      return Unit.INSTANCE;
   }
}
