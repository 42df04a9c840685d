/*
 * Builds a new ActivityUpdatesTracker on each get call. It takes the context and server clock from
 * their providers, and creates a Google Play services activity recognition client and a permission
 * checker from that same context.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.utils.ActivityPermissionChecker
import com.google.android.gms.location.ActivityRecognition
import app.provider.ScopedProvided

internal class ActivityRecognitionClientProvider(
    private val module: PlaceholderMarker,
    private val contextProvider: ContextProvider,
    private val serverClockProvider: ScopedProvided<ServerClock>
) : ScopedProvided<ActivityUpdatesTracker> {

    override fun get(): ActivityUpdatesTracker {
        val context = contextProvider.get()
        val serverClock = serverClockProvider.get()
        val activityRecognitionClient = ActivityRecognition.getClient(context)
        val checker = ActivityPermissionChecker(context)
        return ActivityUpdatesTracker(context, activityRecognitionClient, serverClock, checker)
    }
}
