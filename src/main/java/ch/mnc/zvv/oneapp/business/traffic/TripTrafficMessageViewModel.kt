/*
 * Exposes a traffic message and a title made of its head followed by a bold, linked more-infos
 * label.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.integration.R

class TripTrafficMessageViewModel constructor(
        app: Application,
        val message: TrafficMessage
) : BaseViewModel(app) {

    val title = run {
        val moreInfos = p9.f_2.L().getString(R.string.more_infos)
        // For a head "Delay" and label L this gives "Delay [b][a]L[/a][/b]"; a null head makes it
        // start with a space.
        val linksTitle = String.format("%s [b][a]%s[/a][/b]",
                message.head ?: "",
                moreInfos)

        n1.c_2.X(linksTitle, p9.f_2.L(), null, 6)
    }
}
