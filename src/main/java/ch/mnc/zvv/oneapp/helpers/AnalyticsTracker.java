/*
 * Sends analytics events with the user's login state and installation id added. trackEvent merges
 * these two pairs into the caller's map and launches the send on the app scope in the main
 * context; logEvent and trackUserActionEvent only forward to it.
 */
package ch.mnc.zvv.oneapp.helpers;

import android.content.Context;
import ch.mnc.zvv.oneapp.extensions.ExtensionsKt;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import di.AppComposables;
import kotlin.Lazy;
import kotlin.Pair;

public abstract class AnalyticsTracker {
    public static final Object context$delegate = AppComposables.inject(Context.class);

    /** The same event as trackEvent, under the name that the login start uses. */
    public static void logEvent(String eventName, String category, Map metaData) {
        trackEvent(eventName, category, metaData);
    }

    public static void trackEvent(String eventName, String category, Map metaData) {
        // Only the mode WITH_SWISSPASS_AND_SPM counts as logged in; any other value, null
        // included, is reported as logged_out.
        String userState = LoginStateHolder.loginState.getValue() == SwissPassMode.WITH_SWISSPASS_AND_SPM ? "logged_in" : "logged_out";
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair("user_state", userState);
        String installationId = AppHelpers.getInstallationId((Context) ((Lazy) context$delegate).getValue());
        pairs[1] = new Pair("user_uuid", installationId);
        // If metaData already has user_state or user_uuid, the added pairs replace those entries,
        // because MapsKt.plus lets the right-hand map win.
        Map trackData = MapsKt.plus(metaData, MapsKt.mapOf(pairs));
        trackData.toString();
        BuildersKt.launch(ExtensionsKt.getAppScope(), ExtensionsKt.getMainContext(), CoroutineStart.DEFAULT, new PassQueryContinuation(eventName, category, trackData, null));
    }

    /** A user's action, with its details as pairs. */
    public static void trackUserActionEvent(String name, Pair... metaData) {
        trackEvent("UserAction", name, MapsKt.mapOf(metaData));
    }
}
