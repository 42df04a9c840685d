/*
 * Continuation for a suspended RefreshableTokenLoader.prepareToken call: invokeSuspend stores the
 * outcome in result, sets the sign bit of label while keeping its low bits, and re-enters
 * prepareToken with this same object.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenContinuation extends ContinuationImpl {
  /**
   * Public token slot that this class neither sets nor reads; a value placed here stays on this
   * object across resumptions.
   */
  public OpenIdConnectAccessToken token;
  public Object result;
  public int label;
  public final RefreshableTokenLoader owner;

  public TokenContinuation(RefreshableTokenLoader owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result2) {
    this.result = result2;
    this.label |= Integer.MIN_VALUE;
    return this.owner.prepareToken(this);
  }
}
