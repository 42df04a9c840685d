/*
 * Bundles small RxJava callbacks into one class, with the callback chosen by the mode passed to
 * the constructor. accept logs errors, apply maps values, and test either filters values or
 * decides whether to retry. Each caller creates an instance with the mode it needs: CaptureBridge
 * uses mode 3 for indicator errors, and TouchInterceptor uses modes 4 to 7 for its touch view. A
 * mode used with a method that has no case for it falls to that method's default branch.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal;

import android.app.Activity;


import com.ralderel.sdk.core.internal.utils.ActivityEvent2;
import com.ralderel.sdk.core.internal.utils.ActivityResumedEvent;
import com.ralderel.sdk.core.internal.utils.GlobalState;
import com.ralderel.sdk.core.internal.utils.SdkLogger;

import app.call.RalderelClient;
import session.SessionEvent;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.List;
import java.util.Optional;

public final class CobrowsingCallback implements Consumer, Function, Predicate {
    // Selects which of the callbacks below this instance performs.
    public final int mode;

    public CobrowsingCallback(int i) {
        mode = i;
    }

    @Override
    public void accept(Object obj) {
        // Every branch treats the argument as a Throwable, except modes 9, 12 and 14. Those only
        // read the client tag and return without logging.
        switch (mode) {
            case 0:
                SdkLogger.logError("h", "error apiState$ : " + ((Throwable) obj).getMessage());
                return;
            case 1:
                SdkLogger.logError("h", "error onLayersChanged : " + ((Throwable) obj).getMessage());
                return;
            case 3:
                SdkLogger.logError("h", "Could not show indicator: " + ((Throwable) obj).getMessage());
                return;
            case 7: {
                Throwable th = (Throwable) obj;
                SdkLogger.logErrorMessage("t", "Could not attach touchDummyView to activity.");
                return;
            }
            case 9: {
                String str2 = RalderelClient.TAG;
                return;
            }
            case 10: {
                String str = RalderelClient.TAG;
                ((Throwable) obj).getMessage();
                SdkLogger.logError(str, "Error listening for open conversation call action. This observable will now complete");
                return;
            }
            case 12: {
                String str3 = RalderelClient.TAG;
                return;
            }
            case 14: {
                String str4 = RalderelClient.TAG;
                return;
            }
            // Any mode without its own case, such as 2 or 4, logs the open-conversation error
            // here.
            default: {
                String str = RalderelClient.TAG;
                ((Throwable) obj).getMessage();
                SdkLogger.logError(str, "Error processing open conversation. This observable will now complete");
                return;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (mode) {
            case 2:
                // Maps a list of layers to true when at least one of them is this device's active
                // mobile co-browsing layer, as FilterPredicate mode 0 decides.
                return Boolean.valueOf(((List) obj).stream().anyMatch(new FilterPredicate(0)));
            default:
                // Unwraps an Optional. Optional.get throws NoSuchElementException when it is
                // empty, so an empty value reaching this branch fails the stream.
                return (Activity) ((Optional) obj).get();
        }
    }

    @Override
    public boolean test(Object obj) {
        boolean z = false;
        switch (mode) {
            // Modes 4 and 5 together pass only resumed events that carry an activity.
            case 4:
                return ((ActivityEvent2) obj) instanceof ActivityResumedEvent;
            case 5:
                return ((ActivityEvent2) obj).activity != null ? true : z;
            case 6:
                // Modes 6, 8 and 13 are retry predicates. They log and return true, so every error
                // leads to a resubscribe.
                SdkLogger.logWarningWithThrowable("t", "Couldn't add touchDummyView! Retrying...", (Throwable) obj);
                return true;
            case 8: {
                String str = RalderelClient.TAG;
                ((Throwable) obj).getMessage();
                SdkLogger.logError(str, "Error while listening for conversation call actions. Retrying");
                return true;
            }
            case 11:
                // Mode 11 passes only a count of zero.
                return ((Integer) obj).intValue() == 0 ? true : z;
            case 13: {
                String str = RalderelClient.TAG;
                ((Throwable) obj).getMessage();
                SdkLogger.logError(str, "Error processing open conversation.. Retrying");
                return true;
            }
            case 16:
                return obj != SessionEvent.NONE;
            case 18:
                return (Boolean) obj;
            // Any mode without its own case passes an Optional only when it holds a value.
            default:
                return ((Optional) obj).isPresent();
        }
    }
}
