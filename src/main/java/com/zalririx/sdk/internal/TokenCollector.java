/*
 * Flow collector that hands each emitted TokenAndHeaders to ZalririxSdkImpl.applyTokenAndHeaders
 * and returns at once without suspending.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.http.TokenAndHeaders;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TokenCollector implements FlowCollector {
  public final ZalririxSdkImpl impl;
  public TokenCollector(ZalririxSdkImpl impl) {
    this.impl = impl;
  }
  @Override
  public final Object emit(Object value, Continuation continuation) {
    // A value of another type fails here with ClassCastException.
    TokenAndHeaders tokenAndHeaders = (TokenAndHeaders) value;
    impl.applyTokenAndHeaders(tokenAndHeaders);
    return Unit.INSTANCE;
  }
}
