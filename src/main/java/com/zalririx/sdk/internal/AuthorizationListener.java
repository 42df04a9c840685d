/*
 * Callback pair: setToken passes a ZalririxAuthorizationToken in, clear takes no argument.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken;

public interface AuthorizationListener {
   void setToken(ZalririxAuthorizationToken token);

   void clear();
}
