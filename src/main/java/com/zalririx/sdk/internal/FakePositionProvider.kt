/*
 * Replays coordinates from a GeoJSON asset as position events, in place of a real location
 * provider. setAccuracyLevel reads the asset name from shared preferences and decodes that asset
 * into a FeatureCollection. It then starts a single-thread scheduler that pushes one coordinate to
 * the listener every few seconds. The scheduler field holds that executor so a later start or
 * awaitReady can shut it down. A missing or unparseable file is reported as an ApiFailure with
 * DISABLED status, and nothing is started. Apart from awaitReady, the remaining overrides do
 * nothing or return fixed values.
 */
package com.zalririx.sdk.internal

import android.content.SharedPreferences
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.domains.Coordinates
import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.domains.LocationProvider
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlinx.serialization.builtins.nullable
import com.zalririx.sdk.internal.Outcome as ApiResult
import okio.buffer
import okio.source
import java.nio.charset.Charset
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal class FakePositionProvider(
    private val serverClock: ServerClock,
    private val featureCollectionFactory: ContextHolder3,
    private val sharedPreferences: SharedPreferences
) : LocationProviderApi {
    /**
     * The executor currently sending fake positions, or null when none has been started or
     * awaitReady has cleared it.
     */
    private var scheduler: ScheduledExecutorService? = null

    override suspend fun setAccuracyLevel(
        level: PositioningAccuracyLevel,
        listener: (List<PositionEvent>) -> Unit,
        allowFakePositionProvider: Boolean
    ): ApiResult<Unit, PositionProviderError> {
        // Without an asset name stored under this key, the call fails at once and no file is
        // opened.
        val filename = sharedPreferences.getString("TEST_FAKE_GEOJSON_FILE", null)
            ?: return ApiResult.ApiFailure(
                PositionProviderError(
                    "Could not get file to use to fake positions",
                    null,
                    PositionProviderStatus.DISABLED
                )
            )

        // Any exception while opening or decoding, such as a missing asset or malformed JSON,
        // becomes null. The stack trace is printed only when Logger2 is enabled.
        val featureCollection = try {
            // use closes the asset stream whether decoding succeeds or throws.
            featureCollectionFactory.context.assets.open(filename).use { openedFile ->
                val text = openedFile.source().buffer().readByteString()

                // The nullable serializer lets a JSON null document decode to null, which then
                // takes the same failure path as a parse error.
                val featureCollectionSerializer =
                    FeatureCollection.serializer().nullable


                text
                    .string(Charset.forName("utf-8"))
                    ?.let {
                        SerializationModules.defaultJson.decodeFromString(
                            featureCollectionSerializer,
                            it
                        )
                    }
            }
        } catch (e: Exception) {
            if (Logger2.enabled) {
                e.printStackTrace()
            }
            null
        }

        return if (featureCollection == null) {
            ApiResult.ApiFailure(
                PositionProviderError(
                    "Could not get fake positions from file",
                    null,
                    PositionProviderStatus.DISABLED
                )
            )
        } else {
            startFakePositionScheduler(featureCollection, listener)
            ApiResult.ApiSuccess(Unit)
        }
    }

    override fun onState(listener: (PositionProviderStatus) -> Unit) {
    }

    override fun setCallback(function: () -> Unit) {
    }

    /**
     * Stops and forgets any running fake feed before reporting success; a later setAccuracyLevel
     * starts a new one.
     */
    override suspend fun awaitReady(): ApiResult<Unit, PositionProviderError> {
        scheduler?.shutdown()
        scheduler = null
        return ApiResult.ApiSuccess(Unit)
    }

    override fun stop() = Unit

    override fun onCompleted() = Unit

    override fun isConnected(): Boolean = true

    override fun release() = Unit

    override fun isRunning(): Boolean = true

    /**
     * If hasFeatures returns false, this returns before any shutdown, so nothing new starts and
     * any previous scheduler keeps running.
     */
    fun startFakePositionScheduler(featureCollection: FeatureCollection, listener: (List<PositionEvent>) -> Unit) {
        if (!featureCollection.hasFeatures()) {
            return
        }

        Logger2.info(TAG, "startFakePositionScheduler")

        // One iterator is shared by every scheduled run, so the coordinates are walked through
        // once and the feed does not loop.
        val iterator = featureCollection.iterator()
        if (!iterator.hasNext()) {
            Logger2.error(TAG, "no coordinates")
        }

        // The old executor is shut down before the new one is stored, so only the newest feed
        // stays scheduled by this provider.
        scheduler?.shutdown()
        val service = Executors.newSingleThreadScheduledExecutor()
        // The first position comes after 2 seconds, then one every 4 seconds. With three
        // coordinates they are sent at 2, 6 and 10 seconds, and the run at 14 seconds finds the
        // iterator empty and shuts the executor down.
        service.scheduleAtFixedRate(
            { sendNextPosition(service, iterator, this@FakePositionProvider, listener) },
            2,
            4,
            TimeUnit.SECONDS,
        )

        scheduler = service
    }

    companion object {
        private const val TAG = "FakePositionProvider"

        @JvmStatic
        fun sendNextPosition(
            service: ScheduledExecutorService,
            iterator: Iterator<Coordinates>,
            fakePositionProvider: FakePositionProvider,
            listener: (List<PositionEvent>) -> Unit
        ) {
            // A run that starts after its executor was shut down sends nothing.
            if (service.isShutdown) {
                return
            }

            // Reaching the end of the coordinates ends the feed by shutting down its own executor.
            if (!iterator.hasNext()) {
                service.shutdown()
                return
            }
            val coordinates = iterator.next()
            // GeoJSON order: longitude first, then latitude.
            val point =
                GeoJsonPoint.create(coordinates.longitude, coordinates.latitude)
            // Fixed numeric values fill the remaining fields, and the timestamp comes from the
            // server clock, not the device clock.
            val position = PositionEvent(
                point,
                LocationProvider.UNKNOWN,
                10f,
                10.0,
                10f,
                fakePositionProvider.serverClock.currentTime()
            )

            Logger2.info(TAG, "Will send next fake position lat=${position.latitude} long=${position.longitude}")
            // The listener gets a one-element list per tick and is called on the scheduler's
            // thread.
            listener.invoke(listOf(position))
        }
    }
}
