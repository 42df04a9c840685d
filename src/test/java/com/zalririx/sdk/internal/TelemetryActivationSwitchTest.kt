/*
 * Checks that TelemetryActivationSwitch enqueues the unique telemetry work in WorkManager when the
 * SDK state is Ready and the journey is Closed, and cancels it again when the SDK goes back to
 * Sync. Each switch call builds a recorder over an empty event store and a scheduler on the shared
 * WorkManager and applies the switch's first activation value; the test then reads the enqueued
 * work.
 */
package com.zalririx.sdk.internal

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class TelemetryActivationSwitchTest {
    private lateinit var workManager: WorkManager

    @Before
    fun setUp() {
        val context: Context = RuntimeEnvironment.getApplication()
        // A direct executor runs work on the calling thread instead of on a pool.
        val direct = Executor { it.run() }
        // An earlier test of the same run may have started WorkManager already (it is one per process).
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().setExecutor(direct).build())
        workManager = WorkManager.getInstance(context)
    }

    /**
     * Applies only the first activation value; later changes of the two flows are not followed.
     */
    private fun switch(sdkStates: MutableStateFlow<Any?>, trackingStates: MutableStateFlow<Any?>) = runBlocking {
        // The SQLite adapter returns no events and deletes nothing, so only the scheduling side of
        // the recorder matters here.
        val recorder = TelemetryEventRecorder(object : TelemetrySqliteAdapter {
            override fun selectEventsBefore(instant: Instant): List<TelemetryEvent> = emptyList()
            override fun deleteEventsBefore(instant: Instant) {}
        }, TelemetryWorkScheduler(workManager))
        val switch = TelemetryActivationSwitch(this, sdkStates, trackingStates, recorder as TelemetrySender)
        switch.onActivationChanged(switch.activationChanges.first())
        switch
    }

    private fun telemetryWork() =
        workManager.getWorkInfosForUniqueWork("telemetry").get().filter { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun telemetryIsUploadedOnceTheJourneyIsClosedAndNotWhileTheSdkSyncs() {
        // Any closing source will do; the first one is taken.
        val closed = JourneyStateWithTracker.Closed(null, JourneyTracking.ClosingSource.values().first())
        val syncing = MutableStateFlow<Any?>(JourneyStateWithTracker.Sync)
        switch(syncing, MutableStateFlow(closed))
        assertTrue(telemetryWork().isEmpty())

        switch(MutableStateFlow(JourneyStateWithTracker.Ready(emptyList())), MutableStateFlow(closed))
        assertEquals(1, telemetryWork().size)

        // Not activated any more: the unique work is cancelled again.
        switch(syncing, MutableStateFlow(closed))
        assertTrue(telemetryWork().isEmpty())
    }
}
