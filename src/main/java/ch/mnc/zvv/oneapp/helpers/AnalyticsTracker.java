package ch.mnc.zvv.oneapp.helpers;

import android.content.Context;
import ch.mnc.zvv.oneapp.extensions.ExtensionsKt;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.BuildersKt;
import n0.AppComposables;
import va.Lazy;
import va.Pair;

public abstract class AnalyticsTracker {
    public static final Object context$delegate = AppComposables.lazyInject(Context.class);

    public static void trackEvent(String eventName, String category, Map metaData) {
        // Only WITH_SWISSPASS_AND_SPM counts as logged in. Every other mode, including null,
        // reports logged_out.
        String userState = LoginStateHolder.loginState.getValue() == SwissPassMode.WITH_SWISSPASS_AND_SPM ? "logged_in" : "logged_out";
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair("user_state", userState);
        String installationId = AppHelpers.getInstallationId((Context) ((Lazy) context$delegate).getValue());
        pairs[1] = new Pair("user_uuid", installationId);
        // The two added keys override same-named entries in metaData.
        LinkedHashMap trackData = MapsKt.plus(metaData, MapsKt.mapOf(pairs));
        trackData.toString();
        BuildersKt.launch(ExtensionsKt.appScope, ExtensionsKt.getMainContext(), null, new PassQueryContinuation(eventName, category, trackData, null), 2);
    }
}
