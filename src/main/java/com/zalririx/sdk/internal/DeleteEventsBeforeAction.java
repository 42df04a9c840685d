/*
 * A two-argument coroutine block that asks the eventDao of a DatabaseHolder to delete the events
 * before a given instant. create and invoke each build a new copy bound to the same holder and
 * instant, and invokeSuspend then does the work in one pass. An Exception thrown by the delete is
 * caught and optionally logged, so the block returns its normal result either way.
 */
package com.zalririx.sdk.internal;

import android.util.Log;
import com.zalririx.sdk.api.domains.Instant;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteEventsBeforeAction extends ab.i_2 implements ib.n_2 {
    public final Instant $instant;
    public final DatabaseHolder this$0;

    public DeleteEventsBeforeAction(DatabaseHolder databaseHolder, Instant instant, za.d_2 continuation) {
        super(2, continuation);
        this.this$0 = databaseHolder;
        this.$instant = instant;
    }

    @Override
    public final za.d_2 create(Object obj, za.d_2 continuation) {
        // The copy shares this$0 and $instant and takes the new continuation.
        return new DeleteEventsBeforeAction(this.this$0, this.$instant, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        za.d_2 continuation = (za.d_2) obj2;
        // Each call builds a new instance for the given continuation and runs its body at once;
        // the scope argument is cast but not otherwise used.
        return new DeleteEventsBeforeAction(this.this$0, this.$instant, continuation).invokeSuspend(va.b0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        qc.z_2.j(obj);
        // The instant goes to the DAO as epoch milliseconds, e.g. one second after the epoch
        // becomes 1000.
        try {
            ((AppDatabase) this.this$0.database).eventDao.deleteEventsBefore(this.$instant.toEpochMilli());
        } catch (Exception e) {
            // The log goes out under the tag TelemetrySqliteAdapter only when
            // Logger2.isLoggingEnabled is set; in both cases the exception is swallowed and the
            // success value is returned.
            if (Logger2.isLoggingEnabled) {
                Log.e("TelemetrySqliteAdapter", "deleteEvents", e);
            }
        }
        return va.b0_2.a;
    }
}
