/*
 * Coroutine body that tears down the SDK session. It refuses to run while a journey tracker is
 * active, then logs the session out, clears every registered monitor, drops the shared SDK
 * instance, resets the factory and turns logging off. create and invoke each build a fresh task
 * for the same ZalririxSdkImpl, and the work finishes without suspending.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.ZalririxSdk;

import java.util.Map;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LogoutTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ZalririxSdkImpl impl;

   public LogoutTask(final ZalririxSdkImpl var1, final Continuation var2) {
      super(2, var2);
      this.impl = var1;
   }

   @Override
   public final Continuation create(final Object value, final Continuation completion) {
      return new LogoutTask(this.impl, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Continuation completion = (Continuation) p2;
      return new LogoutTask(this.impl, completion).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      ResultKt.throwOnFailure($result);
      // Checked before any teardown step, so when it throws the session, monitors and shared
      // instance are left as they were.
      if (this.impl.journeyTracking().hasActiveTracker()) {
         throw new IllegalStateException("Current user should not have an active tracker, make sure it is closed before attempting to tearDown");
      }

      ((AuthStateNotifier) ((SdkComponent) this.impl.getZalririxSdkComponent()).authStateHolder.get()).getSession().logout();
      for (Map.Entry entry : (Set<Map.Entry>) (Set) ((MonitorRegistry) ((SdkComponent) this.impl.getZalririxSdkComponent()).trackerManagerProvider.get()).monitors.entrySet()) {
         ((EventHandler) entry.getValue()).clear();
      }

      // Holding SdkInstanceHolder.lock keeps this reset from interleaving with other blocks
      // synchronized on the same lock.
      synchronized (SdkInstanceHolder.lock) {
         if (SdkInstanceHolder.sdkInstance != null) {
            SdkInstanceHolder.sdkInstance = null;
         }
      }

      ZalririxSdkFactory.INSTANCE.reset();
      ZalririxSdk.Companion.setLoggingEnabled(false);
      return Unit.INSTANCE;
   }
}
