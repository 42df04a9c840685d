/*
 * Reports airplane mode and the cellular radio generation, and subscribes one broadcast receiver
 * to connectivity and airplane-mode changes. register stores the callback as the listener before
 * subscribing. unregister removes the receiver and puts back a no-op listener. Radio lookup needs
 * fine location permission and otherwise reports unknown.
 */
package com.zalririx.sdk.internal

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.zalririx.sdk.internal.domains.ConnectivityEvent

internal class ConnectivityProvider(val context: Context) {
    /**
     * Starts as a no-op so it can be invoked before register, and unregister restores a no-op so a
     * stale callback is not kept.
     */
    var listener: (String?) -> Unit = { }
    private val receiver = NetworkOperatorReceiver(this)

    fun register(callback: ConnectivityChangeHandler) {
        listener = callback
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        context.registerReceiver(receiver, IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED))
    }

    /**
     * The setting defaults to 0, so a missing value counts as off, and any non-zero value counts
     * as on.
     */
    fun isAirplaneModeOn(): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0

    fun currentRadioAccessTechnology(): ConnectivityEvent.RadioAccessTechnology {
        val isPermissionGranted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED

        if (!isPermissionGranted) {
            return ConnectivityEvent.RadioAccessTechnology.unknown
        }

        // A missing telephony service or a null cell list gives unknown. Otherwise the first cell
        // that maps wins: an unrecognised cell followed by an LTE cell yields rat_4g.
        val telMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val networkType = telMgr?.allCellInfo?.firstNotNullOfOrNull { cellInfo ->
            mapCellInfo(cellInfo)
        }
        return networkType ?: ConnectivityEvent.RadioAccessTechnology.unknown
    }

    /**
     * GSM and CDMA map to 2G, WCDMA to 3G and LTE to 4G. Other cell types give null, so the search
     * moves to the next cell.
     */
    private fun mapCellInfo(cellInfo: CellInfo): ConnectivityEvent.RadioAccessTechnology? {
        return when (cellInfo) {
            is CellInfoGsm -> ConnectivityEvent.RadioAccessTechnology.rat_2g
            is CellInfoCdma -> ConnectivityEvent.RadioAccessTechnology.rat_2g
            is CellInfoWcdma -> ConnectivityEvent.RadioAccessTechnology.rat_3g
            is CellInfoLte -> ConnectivityEvent.RadioAccessTechnology.rat_4g
            else -> null
        }
    }

    fun unregister() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so unregister without a prior register, or a repeated call, only logs.
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            Logger.debug(TAG_LOG, "unable to unregister receiver")
        }
        listener = { }
    }

    companion object {
        private const val TAG_LOG = "B2"
    }

    /**
     * isAirplaneModeOn and currentRadioAccessTechnology under the names the monitor and the
     * tracking listeners call.
     */
    fun isFlightMode(): Boolean = isAirplaneModeOn()

    fun isAirplaneModeEnabled(): Boolean = isAirplaneModeOn()

    fun radioAccessTechnology(): ConnectivityEvent.RadioAccessTechnology = currentRadioAccessTechnology()
}
