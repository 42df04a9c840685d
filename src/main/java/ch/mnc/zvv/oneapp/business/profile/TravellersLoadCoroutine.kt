package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import kotlinx.coroutines.CoroutineScope

suspend fun TravellersViewModel.loadTravellers() {

    val ctx = getApplication<Application>()
    val repository = travellerRepository
    repository.refreshTravellersIfStale()
    // travellers3 takes the merged list of each load, refreshed or not, so that the write-back on
    // clear saves the latest edits and not the first list.
    travellers3 = repository.getTravellersMerged()

    val all = repository.getTravellersMerged()

    // Filter traveller: main traveller
    val main = all.filter { it.isMain }
        .mapIndexed { i, traveller -> TravellerCardModel(ctx, traveller, i == 0) }
    mainTravellers.replaceAll(main)

    // Filter traveller: other travellers
    val others = all.filter { !it.isMain }
        .mapIndexed { _, traveller -> TravellerCardModel(ctx, traveller, false) }
    otherTravellers.replaceAll(others)
    hasOtherTravellers.value = others.isNotEmpty()
    loading.value = false
}

/** The travellers screen's load, started in the view model's scope. */
class TravellersLoadCoroutine(private val viewModel: TravellersViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadTravellers()
}
