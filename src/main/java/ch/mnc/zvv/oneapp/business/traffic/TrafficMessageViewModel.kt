/*
 * Exposes one traffic message for display: formatted texts for its date range and its bold head,
 * plus child view models for its transports and URL links.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import p9.f_2.L as appContext
import ch.mnc.zvv.oneapp.business.BaseViewModel
import n1.c_2.X as formatText

internal class TrafficMessageViewModel(
    application: Application,
    @JvmField
    val message: TrafficMessage,
) : BaseViewModel(application) {

    @JvmField
    val dateRangeText = formatText(
        String.format("%s - %s", message.startText, message.endText),
        appContext()
    )

    @JvmField
    val headText = formatText(
        String.format("[b]%s[/b]", message.head.orEmpty()),
        appContext()
    )

    @JvmField
    val transportItems = message.transports.map {
        TransportMeansViewModel(application, it)
    }

    @JvmField
    val urlLinks = message.allUrls?.map {
        UrlLinkViewModel(application, it)
    }

}
