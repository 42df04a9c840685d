/*
 * Suspending action that removes check_in_attempt.data from the owner's no-backup files directory,
 * and completes with Unit whether or not anything was deleted.
 */
package com.zalririx.sdk.internal;

import java.io.File;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeleteCheckInAttemptAction extends SuspendLambda implements Function2 {
    public final CheckInAttemptStore owner;

    public DeleteCheckInAttemptAction(CheckInAttemptStore owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object instance, Continuation continuation) {
        return new DeleteCheckInAttemptAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh action for the given continuation and runs its body at once with Unit as
        // the resume value.
        return ((DeleteCheckInAttemptAction) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object continuationResult) {
        // A failure result passed in is rethrown before any file work.
        ResultKt.throwOnFailure(continuationResult);
        File dir = this.owner.context.getNoBackupFilesDir();
        // Both existence checks make a missing directory or file a no-op.
        if (dir.exists()) {
            File attemptFile = new File(dir, "check_in_attempt.data");
            if (attemptFile.exists()) {
                attemptFile.delete();
            }
        }
        return Unit.INSTANCE;
    }
}
