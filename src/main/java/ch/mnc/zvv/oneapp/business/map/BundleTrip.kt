package ch.mnc.zvv.oneapp.business.map

import android.os.Bundle

/** The "trip" argument of a bundle, read as [BundleArgs.extractTrip] reads it (API 33 and up). */
val Bundle.trip: Any?
    get() = BundleArgs.extractTrip(this)
