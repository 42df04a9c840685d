package ch.mnc.zvv.oneapp.business.profile

import databinding.EditTravellerBinding
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The done action of the receipt field on the traveller editor: submits the traveller, as the
 * save button does.
 */
class EditTravellerTask(
    private val activity: EditTravellerActivity,
    private val binding: EditTravellerBinding?,
    private val continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.saveTraveller()
    }
}
