/*
 * Resumption state for UserServiceImpl.updateUserDetails, with a slot for a UserDetails.Update
 * beside the resumed result and label.
 */
package com.zalririx.sdk.internal;

import app.continuations.Continuation;
import app.coroutines.Continuation2;
import com.zalririx.sdk.api.domains.user.UserDetails;

public final class UpdateUserDetailsContinuation extends Continuation2 {
    public UserDetails.Update update;
    public Object result;
    public int label;
    public final UserServiceImpl owner;

    public UpdateUserDetailsContinuation(UserServiceImpl userServiceImpl, Continuation continuation) {
        super(continuation);
        this.owner = userServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters updateUserDetails with a null first argument and this object; its value,
        // suspended marker included, is returned unwrapped.
        result = this.owner.updateUserDetails(null, this);
        return result;
    }
}
