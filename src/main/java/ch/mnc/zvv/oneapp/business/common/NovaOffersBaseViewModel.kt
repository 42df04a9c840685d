package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.models.NovaOffer

abstract class NovaOffersBaseViewModel(application: Application, val novaOffers : List<NovaOffer>) : BaseViewModel(application) {
    constructor(application: Application) : this(application, mutableListOf<NovaOffer>())

    val offers: List<NovaOffer> get() = novaOffers
}
