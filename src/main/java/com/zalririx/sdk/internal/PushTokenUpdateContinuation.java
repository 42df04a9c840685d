/*
 * Continuation for UserServiceImpl.updatePushNotificationToken: on resume it saves the result, ORs
 * the sign bit into label without touching its low bits, and calls the method again with a null
 * first argument and itself.
 */
package com.zalririx.sdk.internal;

public final class PushTokenUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final UserServiceImpl userService;

    public PushTokenUpdateContinuation(UserServiceImpl service, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.userService = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.userService.updatePushNotificationToken(null, this);
    }
}
