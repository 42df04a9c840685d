package com.zalririx.sdk.internal;

import android.util.Log;
import com.zalririx.sdk.api.domains.Instant;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that deletes stored events before a given instant. It takes two arguments: scope
 * and continuation.
 */
public final class DeleteEventsBeforeAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Instant $instant;
    public final DatabaseHolder this$0;

    public DeleteEventsBeforeAction(DatabaseHolder databaseHolder, Instant instant, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = databaseHolder;
        this.$instant = instant;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each launch gets a new instance carrying the same holder and instant.
        return new DeleteEventsBeforeAction(this.this$0, this.$instant, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        // The scope argument is unused. A new instance runs straight through.
        return new DeleteEventsBeforeAction(this.this$0, this.$instant, continuation).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The cutoff is passed as epoch milliseconds from the instant.
        try {
            ((AppDatabase) this.this$0.database).eventDao.deleteEventsBefore(this.$instant.toEpochMilli());
        } catch (Exception e) {
            // Any exception is swallowed and logged only when logging is on. The caller receives
            // the same result whether or not the delete succeeded.
            if (Logger2.enabled) {
                Log.e("TelemetrySqliteAdapter", "deleteEvents", e);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
