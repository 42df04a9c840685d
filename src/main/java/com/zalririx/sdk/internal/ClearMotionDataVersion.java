/*
 * A two-argument suspend lambda that deletes the current_motion_data_version key from the SDK's
 * SharedPreferences and completes with Unit. Each create or invoke call wraps the same store in a
 * new instance. The removal runs with no suspension point, all inside invokeSuspend.
 */
package com.zalririx.sdk.internal;

import android.content.SharedPreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ClearMotionDataVersion extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SdkPreferencesStore store;

    public ClearMotionDataVersion(SdkPreferencesStore sdkPreferencesStore, Continuation continuation) {
        super(2, continuation);
        this.store = sdkPreferencesStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearMotionDataVersion(this.store, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return new ClearMotionDataVersion(this.store, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SharedPreferences.Editor editorEdit = this.store.getSharedPreferences().edit();
        editorEdit.remove("current_motion_data_version");
        // commit writes synchronously before returning, and its boolean success result is not
        // checked here.
        editorEdit.commit();
        return Unit.INSTANCE;
    }
}
