package ch.mnc.zvv.oneapp.business.traffic

import android.os.Parcelable
import android.text.Html
import android.text.Spanned
import ch.mnc.zvv.oneapp.models.TransportMeans
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A disruption message as the traffic screens show it. Built from a HIM message by
 * toTrafficMessage; the constructor arguments are positional.
 */
@Parcelize
data class TrafficMessage(
    val messageId: String?,
    val head: String?,
    val text: String?,
    val altStart: String?,
    val altEnd: String?,
    val sDate: String?,
    val sTime: String?,
    val eDate: String?,
    val eTime: String?,
    val products: Int?,
    val channel: List<MessageChannel>,
    val affectedProduct: List<TripResponse.Product>?,
) : Parcelable {

    /** The alternative start text when the server gives one, else the start date and time. */
    @IgnoredOnParcel
    val startText: String get() = altStart ?: dateTimeText(sDate, sTime)

    @IgnoredOnParcel
    val endText: String get() = altEnd ?: dateTimeText(eDate, eTime)

    /** The transport means whose bits the message's products mask holds. */
    @IgnoredOnParcel
    val transports: List<TransportMeans> get() = TransportMeans.values().filter { it.isPartOfTransportMean(products ?: 0) }

    /** The links of all channels, or null when no channel has one. */
    @IgnoredOnParcel
    val allUrls: List<UrlLink>? get() = channel.flatMap { it.url.orEmpty() }.ifEmpty { null }

    fun getTextFromHtml(): Spanned = Html.fromHtml(text.orEmpty(), Html.FROM_HTML_MODE_COMPACT)

    private fun dateTimeText(date: String?, time: String?): String {
        if (date == null) return time.orEmpty()
        return try {
            val parsed = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse("$date ${time ?: "00:00:00"}")
            SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ROOT).format(parsed!!)
        } catch (e: Exception) {
            listOfNotNull(date, time).joinToString(" ")
        }
    }
}
