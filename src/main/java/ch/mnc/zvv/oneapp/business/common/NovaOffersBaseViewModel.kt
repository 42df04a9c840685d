package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel

abstract class NovaOffersBaseViewModel(application: Application, val novaOffers : List<Int>) : BaseViewModel(application) {
    constructor(application: Application) : this(application, mutableListOf<Int>())
}
