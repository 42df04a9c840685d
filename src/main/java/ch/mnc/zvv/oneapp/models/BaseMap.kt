/*
 * Parcelable holder for a map's initial bounding box.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseMap(
    val initialBoundingBox: MapInfoBoudingBox
) : Parcelable
