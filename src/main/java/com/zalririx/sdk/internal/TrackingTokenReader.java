/*
 * Suspend lambda that reads tracking_token.data from the context's no-backup files directory as
 * UTF-8 text, the same file TrackingTokenWriter writes. It returns the whole text, or null when
 * reading fails.
 */
package com.zalririx.sdk.internal;

import java.io.File;

public final class TrackingTokenReader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TrackingTokenStore owner;

    public TrackingTokenReader(TrackingTokenStore owner, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation completion) {
        return new TrackingTokenReader(owner, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) o;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) o1;
        return new TrackingTokenReader(owner, completion).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, outside the try, so it is not turned into null.
        kotlin.ResultKt.throwOnFailure(o);
        try {
            // Any Exception, such as a missing file, an unreadable file or a null context, yields
            // null, so an absent token and a read error look the same; readText blocks the running
            // thread until the file is read.
            return kotlin.io.FilesKt.readText(new File(owner.getContext().getNoBackupFilesDir(), "tracking_token.data"), kotlin.text.Charsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
