/*
 * Checks an object by the mode given at construction. Mode 1 passes any account status result that
 * is not null, mode 6 passes a bridge handler whose client is not shut down, and mode 3 and every
 * other mode always fail.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal;

import accounts.AccountStatusResult;
import app.webbridge.BridgeHandler;
import client.SdkClient;

import java.util.Objects;

// The kinds of FilterPredicate that no caller builds, moved here unchanged (left out of the build).
final class FilterPredicateUnbuilt {
    public final int mode;

    FilterPredicateUnbuilt(int i) {
        mode = i;
    }

    public final boolean test(Object obj) {
        switch (mode) {
            case 1:
                return Objects.nonNull((AccountStatusResult) obj);
            case 3:
                String str = SdkClient.TAG;
                return false;
            case 6:
                // The handler is cast to SdkClient before the check, so any other kind of handler
                // throws ClassCastException.
                if (!((SdkClient) ((BridgeHandler) obj)).isShutDown()) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
