/*
 * Suspending action that loads the stored check-in attempt from check_in_attempt.data in the
 * owner's no-backup files directory and decodes it from JSON. Any exception while locating,
 * reading or decoding makes it return null, so callers see null both for a missing file and for
 * corrupt content.
 */
package com.zalririx.sdk.internal;

import java.io.File;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;

public final class ReadCheckInAttemptAction extends SuspendLambda implements Function2 {
    public final CheckInAttemptStore owner;

    public ReadCheckInAttemptAction(CheckInAttemptStore store, Continuation continuation) {
        super(2, continuation);
        this.owner = store;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        CheckInAttemptStore store = this.owner;
        ReadCheckInAttemptAction readCheckInAttemptAction = new ReadCheckInAttemptAction(store, continuation);
        return readCheckInAttemptAction;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        CheckInAttemptStore store = this.owner;
        ReadCheckInAttemptAction readCheckInAttemptAction = new ReadCheckInAttemptAction(store, continuation);
        // The fresh action runs immediately with Unit, returning a CheckInAttempt or null.
        Object suspendResult = readCheckInAttemptAction.invokeSuspend(Unit.INSTANCE);
        return suspendResult;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Outside the try, so a failure result is rethrown rather than turned into null.
        ResultKt.throwOnFailure(result);
        try {
            Json jsonFormat = Json.Default;
            CheckInAttemptStore store = this.owner;
            // Same file name as the save and delete actions, so all three act on one file.
            File file = new File(store.context.getNoBackupFilesDir(), "check_in_attempt.data");
            String text = fb.k_2.W(file);
            jsonFormat.getClass();
            return (CheckInAttempt) jsonFormat.decodeFromString((DeserializationStrategy) CheckInAttempt.Companion.serializer(), text);
        } catch (Exception e) {
            return null;
        }
    }
}
