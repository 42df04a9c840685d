/*
 * Named link, parcelable so it can be passed in bundles.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UrlLink(val name: String, val url: String) : Parcelable
