/*
 * Parcelable value holding one reference string, so it can travel in Android bundles.
 */
package ch.mnc.zvv.oneapp.api.hafas

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Ref(val ref: String) : Parcelable
