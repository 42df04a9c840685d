package ch.mnc.zvv.oneapp.business.commuterroutes.add

import androidx.activity.compose.ManagedActivityResultLauncher as m_2
import androidx.compose.ui.focus.FocusState as v_2
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda2 as CicoAction
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import app.dao.EventTracker

class StopSearchLauncher(private val launcher: m_2<*, *>, private val type: Int) : (v_2) -> Unit {
    override fun invoke(p1: v_2) {
        // A search starts only when the field gains focus. Type 0 searches the origin, 1 the first via,
        // and any other the destination.
        when (type) {
            0 -> if (p1.isFocused) {
                EventTracker.launchSearch(launcher, SearchRequestType.TICKETSHOP_ORIGIN_REQUEST, CicoAction(16))
            }
            1 -> if (p1.isFocused) {
                EventTracker.launchSearch(launcher, SearchRequestType.TICKETSHOP_VIA1_REQUEST, CicoAction(15))
            }
            else -> if (p1.isFocused) {
                EventTracker.launchSearch(launcher, SearchRequestType.TICKETSHOP_DESTINATION_REQUEST, CicoAction(14))
            }
        }
    }
}
