/*
 * Suspend lambda that writes content as UTF-8 to tracking_token.data in the context's no-backup
 * files directory, the file TrackingTokenReader reads. It creates the directory and file when
 * absent, replaces any earlier content, and lets every failure reach the caller unchanged.
 */
package com.zalririx.sdk.internal;

import java.io.File;

public final class TrackingTokenWriter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TrackingTokenStore owner;
    public final String content;

    public TrackingTokenWriter(TrackingTokenStore owner, String content, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation completion) {
        return new TrackingTokenWriter(owner, content, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) o;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) o1;
        return new TrackingTokenWriter(owner, content, completion).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(o);
            File dir = owner.getContext().getNoBackupFilesDir();
            String str = content;
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File f = new File(dir, "tracking_token.data");
            if (!f.exists()) {
                f.createNewFile();
            }
            // writeText overwrites the whole file, so a shorter token leaves no tail of the
            // previous one.
            kotlin.io.FilesKt.writeText(f, str, kotlin.text.Charsets.UTF_8);
            return kotlin.Unit.INSTANCE;
        } catch (Throwable t) {
            // Every Throwable, including an IOException from createNewFile or writeText, leaves
            // unwrapped through rethrow.
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is erased, so the original Throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw rethrow(t), and the method never returns.
        throw (T) t;
    }
}
