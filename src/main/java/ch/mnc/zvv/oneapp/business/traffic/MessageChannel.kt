/*
 * Parcelable channel name with an optional list of UrlLink entries.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageChannel(
    val name: String,
    val url: List<UrlLink>?,
) : Parcelable
