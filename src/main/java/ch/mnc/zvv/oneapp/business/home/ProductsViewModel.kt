/*
 * Loads recent products from RecentLeistungenLoader, wraps each one in a home item view model
 * chosen by its type, and publishes the sorted list through the products StateFlow.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.departureboard.SortComparator
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.repository.RecentLeistungenLoader
import di.lazyInject
import kotlinx.coroutines.flow.MutableStateFlow

class ProductsViewModel(application: Application) : BaseViewModel(application) {

    private val productRepository by lazyInject(RecentLeistungenLoader::class.java)
    val products = MutableStateFlow<List<BaseHomeViewModel>>(emptyList())
    val isLoading = MutableStateFlow(false)
    val productsRefresh = MutableLiveData<Unit>()

    suspend fun loadProducts() {
        productRepository.loadRecentLeistungen(productRepository.cutoffMillis).mapNotNull {
            // The types are checked in this order, and mapNotNull drops items of any other type.
            when (it) {
                is Multicard -> MulticardViewModel(it)
                is Ticket -> TicketItem(it)
                is Leistung -> LeistungItemViewModel(it)
                else -> null
            }

        }.also {
            // The list is sorted ascending by latestValidUntil, and a null counts as
            // Long.MIN_VALUE, so values null, 5, 2 end up ordered null, 2, 5.
            products.emit(
                it.sortedWith(
                    compareBy {
                        (it as BaseHomeViewModel).latestValidUntil ?: Long.MIN_VALUE
                    })
            )

            isLoading.emit(true)
        }
    }

    companion object {
        const val defaultCount = 0
    }
}
