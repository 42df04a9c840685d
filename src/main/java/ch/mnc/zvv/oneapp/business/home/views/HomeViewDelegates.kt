package ch.mnc.zvv.oneapp.business.home.views

import ch.mnc.zvv.oneapp.helpers.IntPreference
import kotlin.reflect.KProperty

/**
 * The delegated properties of the home views, for callers that set a preference through its
 * delegate: index 0 is the ticket quick tab that the tickets tab shows.
 */
object HomeViewDelegates {
    private var quickTab: Int by IntPreference("pref home ticket quick tab", 0)

    @JvmField
    val delegatedProperties: Array<KProperty<*>> = arrayOf(HomeViewDelegates::quickTab)
}
