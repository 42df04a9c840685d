/*
 * Coroutine body that stores the motion data version "0.0.5" under current_motion_data_version in
 * the preferences of the given MotionDataVersionRepositoryImpl and completes with Unit without
 * suspending. create gives each continuation a fresh instance tied to the same repository, and
 * invoke runs that instance.
 */
package com.zalririx.sdk.internal;

import android.content.SharedPreferences;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MotionDataVersionWriter extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MotionDataVersionRepositoryImpl task;

    public MotionDataVersionWriter(MotionDataVersionRepositoryImpl task, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.task = task;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new MotionDataVersionWriter(task, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        return ((MotionDataVersionWriter) create(scope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before anything is written.
        kotlin.ResultKt.throwOnFailure(obj);
        SharedPreferences.Editor editor = this.task.preferences.edit();
        editor.putString("current_motion_data_version", "0.0.5");
        // commit, unlike apply, writes on the calling thread before returning; its boolean success
        // result is not read.
        editor.commit();
        return kotlin.Unit.INSTANCE;
    }
}
