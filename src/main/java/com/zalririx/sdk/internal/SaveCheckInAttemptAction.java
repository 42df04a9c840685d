/*
 * Suspending action that stores one CheckInAttempt as JSON in check_in_attempt.data inside the
 * owner's no-backup files directory, creating the directory and file when absent. Every failure,
 * checked or not, leaves invokeSuspend as the original throwable.
 */
package com.zalririx.sdk.internal;

import java.io.File;
import java.nio.charset.Charset;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.Json;

public final class SaveCheckInAttemptAction extends SuspendLambda implements Function2 {
    public final CheckInAttemptStore owner;
    public final CheckInAttempt attempt;

    public SaveCheckInAttemptAction(CheckInAttemptStore owner, CheckInAttempt attempt, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.attempt = attempt;
    }

    @Override
    public final Continuation create(Object instance, Continuation continuation) {
        return new SaveCheckInAttemptAction(this.owner, this.attempt, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveCheckInAttemptAction) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object continuationResult) {
        try {
            // Inside the try, so a failed resume value takes the same rethrow path.
            ResultKt.throwOnFailure(continuationResult);
            // Despite its name, this variable holds the directory; the file is built from it
            // below.
            File attemptFile = this.owner.context.getNoBackupFilesDir();
            CheckInAttempt toSave = this.attempt;
            if (!attemptFile.exists()) {
                // The result of mkdirs is not checked; if the directory still does not exist,
                // createNewFile throws IOException below.
                attemptFile.mkdirs();
            }
            File file = new File(attemptFile, "check_in_attempt.data");
            if (!file.exists()) {
                file.createNewFile();
            }
            Json jsonFormat = Json.Default;
            CheckInAttempt.Companion companion = CheckInAttempt.Companion;
            jsonFormat.getClass();
            Charset charset = zd.a_2.a;
            // The attempt is encoded with CheckInAttempt's serializer from Json.Default before
            // being handed on with the charset.
            fb.k_2.Y(file, jsonFormat.encodeToString(companion.serializer(), toSave), charset);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so the outer throw is never reached.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
