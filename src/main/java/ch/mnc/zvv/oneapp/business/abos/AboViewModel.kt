/*
 * Holds a traveller's travelcard products for display. The state flow starts as null, and
 * abosLiveData republishes each non-null product list as AnyAboInfo entries stamped with the
 * current time. At construction the view model injects the local ticket and Leistung repositories
 * and launches an AboDrawerProductsLoader for itself in viewModelScope. The companion's
 * hasOverlappingAbo checks whether a later, still valid abo follows a given one.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import ch.mnc.zvv.oneapp.repository.LocalTicketRepository
import injection.AppComposables
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AboViewModel(val traveller: Traveller) : ViewModel() {
    val state = MutableStateFlow<List<DrawerProduct>?>(null)

    init {
        // Both repositories are injected lazily and handed to the loader together with this view
        // model.
        val ticketRepository = AppComposables.lazyInject(LocalTicketRepository::class.java)
        val leistungRepository = AppComposables.lazyInject(LeistungRepository::class.java)
        viewModelScope.launch {
            val products = AboDrawerProductsLoader(this@AboViewModel,ticketRepository,leistungRepository).load()
        }
    }

    companion object {
        /*
         * Liefert true, wenn es eine andere, noch gültige Leistung (Abo) gibt, die nach der übergebenen Leistung
         * beginnt und dieselbe Dauereinheit und Beschreibung hat
         */
        @JvmStatic
        fun hasOverlappingAbo(abo: Leistung, allAbos: List<Leistung>): Boolean {
            // A null or empty list yields false without looping.
            if (!allAbos.isNullOrEmpty()) {
                for (otherAbo in allAbos) {
                    // The start may equal the end, so with abo.lastValidTime 1000 an otherAbo
                    // starting at 1000 qualifies and one starting at 999 does not; the id check
                    // keeps an abo from matching itself.
                    if ((otherAbo.leistungsId != abo.leistungsId) && (otherAbo.customerValidFromTime >= abo.lastValidTime) && (otherAbo.durationUnit == abo.durationUnit) && (otherAbo.descriptionLines == abo.descriptionLines)) {
                        // It must still be valid strictly after now, so an abo ending exactly at
                        // the current millisecond is ignored.
                        if (otherAbo.lastValidTime > currentCalendar().timeInMillis) {
                            return true
                        }
                    }
                }
            }
            return false
        }
    }

    /** The travelcards as the companion list shows them; each load is a new generation of the list. */
    val abosLiveData = MutableLiveData<IdentifiableList<AbosHolder.AnyAboInfo>?>().also { live ->
        viewModelScope.launch {
            // Null emissions, including the initial value, leave the LiveData untouched; each
            // non-null list gets a fresh timestamp, so identical contents still arrive as a new
            // list.
            state.collect { products ->
                products?.let { live.value = IdentifiableList(it.map { p -> AbosHolder.AnyAboInfo(p) }, System.currentTimeMillis()) }
            }
        }
    }
}
