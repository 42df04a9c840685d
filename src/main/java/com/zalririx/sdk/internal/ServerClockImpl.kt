package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.json.InfoRest

internal class ServerClockImpl(
  private val infoHttpAdapter: AuthorizedApiClient,
  private val bridge: DispatcherBridge,
) : ServerClock {
  private var serverTimestamp: Instant? = null
  private var elapsedAtSync: Duration? = null
  private var requested = false
  private var clockOffset: Duration? = null

  private val lock = Object()

  init {
    Logger.debug(TAG, "init hashCode=${hashCode()}")
  }

  private val isInitialized: Boolean
    get() = synchronized(lock) {
      (null != this.elapsedAtSync) && (null != this.serverTimestamp)
    }

  /**
   * At most one info request runs at a time. The response handler clears the flag on both success
   * and failure, so a later call can retry.
   */
  override fun requestServerTime() = synchronized(lock) {
    if (!requested) {
      requested = true
      bridge.fetch({ infoHttpAdapter.getInfo() }) { onServerTimeResponse(this, it.flatten()) }
    }
  }

  override fun toServerTime(elapsedRealtimeMs: Duration): ServerClockReading {
    return synchronized(lock) {
      if (isInitialized) {
        // Server time is the synced timestamp plus the elapsed realtime since the sync, so changes
        // to the device wall clock do not affect it. Example: synced at elapsed 1000 ms, read at
        // 4000 ms, result is the sync time plus 3000 ms.
        val offset = elapsedRealtimeMs - elapsedAtSync!!
        ServerClockReading(
          source = ServerClockTimeSource.SERVER_CLOCK,
          time = serverTimestamp!!.add(offset)
        )
      } else {
        // Falls back to device time, tagged DEVICE_TIME so callers can tell the two sources apart.
        Logger.warn(TAG, "The server timestamp hasn't been initialized")
        ServerClockReading(
          source = ServerClockTimeSource.DEVICE_TIME,
          time = Instant.ofEpochMilli(System.currentTimeMillis())
        )
      }
    }
  }

  override fun setServerTime(time: Instant) = synchronized(lock) {
    serverTimestamp = time
    elapsedAtSync = Duration.elapsedRealtime()
    // The offset is captured only on the first sync; later syncs keep it.
    if (clockOffset == null) {
      clockOffset = Duration.between(Instant.now(), time)
    }
  }

  /**
   * Any reading not based on the server clock counts as drifted.
   */
  override fun isClockDrifted(timeToCompare: Instant): Boolean {
    val deviceTime = currentTime()
    return when (deviceTime.source) {
      ServerClockTimeSource.SERVER_CLOCK -> {
        val delta = Duration.ofMillis(kotlin.math.abs(timeToCompare.durationTo(deviceTime.time).toMillis()))
        delta > ServerClock.DRIFT_TOLERANCE
      }

      else -> true
    }
  }

  override fun currentTime(): ServerClockReading {
    return toServerTime(Duration.elapsedRealtime())
  }

  companion object {
    private const val TAG = "hd"

    private fun onServerTimeResponse(clock: ServerClockImpl, it: Outcome<*, *>) {
      if (it is ApiSuccess) {
        val info = it.value as InfoRest
        // setServerTime takes the same lock again; JVM monitors are reentrant, so this does not
        // deadlock.
        synchronized(clock.lock) {
          Logger.debug(TAG, "setTimeFromServerAsync getInfo success!")
          clock.requested = false
          clock.setServerTime(info.time)
        }
      }
      if (it is ApiFailure) {
        val error = it.error as ErrorResponseInternal
        synchronized(clock.lock) {
          clock.requested = false
        }
        val ex = error.throwable
        Logger.error(TAG, "setTimeFromServerAsync getInfo call couldn't be performed: $ex")
      }
    }
  }

}
