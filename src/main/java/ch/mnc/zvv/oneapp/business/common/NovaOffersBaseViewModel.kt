package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.Traveller

abstract class NovaOffersBaseViewModel(application: Application, offerList : List<NovaOffer>) : BaseViewModel(application) {
    // The offers shown; a screen replaces them when it reloads.
    val novaOffers: MutableList<NovaOffer> = offerList.toMutableList()
    constructor(application: Application) : this(application, mutableListOf<NovaOffer>())

    val offers: MutableList<NovaOffer> get() = novaOffers

    /** How many travellers the selection holds. */
    fun getTravellerCount(travellers: List<Traveller>): Int = travellers.size

    /** The kinds of traveller in the selection, e.g. "Person, Dog". */
    fun getTravellerType(travellers: List<Traveller>): String =
        travellers.map { it.type }.distinct().joinToString(", ") { it.name.lowercase().replaceFirstChar(Char::uppercase) }
}
