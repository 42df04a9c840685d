/*
 * Feeds each BLE scan result into a channel with trySend, which never suspends; a full or closed
 * channel drops the result.
 */
package com.zalririx.sdk.internal

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import kotlinx.coroutines.channels.ProducerScope

 class ScanResultCallback(val scanChannel: ProducerScope<ScanResult>) : ScanCallback() {

  override fun onScanResult(callbackType: Int, result: ScanResult) {
    super.onScanResult(callbackType, result)
    scanChannel.trySend(result)
  }
}
