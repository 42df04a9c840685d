/*
 * Base view model that builds one CicoLegViewModel per journey leg, in leg order, once at
 * construction, into an observable list that layouts can bind to.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.models.CicoJourney
import ch.mnc.zvv.oneapp.models.MyObservableArrayList

/** A leg as the journey screens list it. */
typealias CicoUiJourneyLegItem = CicoLegViewModel

abstract class JourneyLegsViewModel(application: Application, @JvmField val journey: CicoJourney) : BaseViewModel(application) {

    @JvmField
    val legItems = MyObservableArrayList<CicoLegViewModel>()

    init {
        legItems.replaceAll(journey.legs.map {
            val isFirst = journey.legs.first() == it
            // A leg is flagged last when it equals the journey's final leg.
            CicoLegViewModel(application, it, journey.legs.last() == it)
        })
    }

}
