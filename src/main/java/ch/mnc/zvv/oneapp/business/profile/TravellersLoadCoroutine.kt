package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import kotlinx.coroutines.CoroutineScope

suspend fun TravellersViewModel.loadTravellers() {

    val ctx = getApplication<Application>()
    val repository = travellerRepository
    val refresh = repository.refreshTravellersIfStale()
    // travellers3 keeps the first merged list and is replaced only when the repository reports a
    // refresh.
    if (travellers3 == null || refresh) {
        travellers3 = repository.getTravellersMerged()
    }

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
