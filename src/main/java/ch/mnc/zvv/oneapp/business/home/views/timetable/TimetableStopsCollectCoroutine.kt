/*
 * Collects titleFlow into TimetableStopIconCollector, so each emitted stop updates the icon, label
 * and notes flows. TimetableStopsCollectCoroutine runs this as a suspend lambda.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

/**
 * The Nothing return type means this never returns normally and can only end by throwing, such as
 * on cancellation.
 */
internal suspend fun TimetableViewModel.collectStops(): Nothing =
    titleFlow.collect(
        TimetableStopIconCollector(this)
    )

/** The coroutine that TimetableViewModel launches for [collectStops]. */
class TimetableStopsCollectCoroutine(
    private val viewModel: TimetableViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.collectStops()
    }
}
