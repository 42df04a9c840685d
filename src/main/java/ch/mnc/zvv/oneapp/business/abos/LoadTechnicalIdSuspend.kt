/*
 * Downloads the bonus pass PDF for the fragment's traveller through loadData, and
 * NetworkErrorRetryHandler handles any failure. It can run as a suspend launch block, or through
 * run, which returns the technical id it used.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.loadData
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class LoadTechnicalIdSuspend(
    private val activity: BaseActivity,
    private val fragment: AboSubmenuSheetFragment,
    private val leistungsId: String,
    private val leistungId: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * This secondary constructor ignores its continuation argument and delegates to the primary
     * one.
     */
    constructor(
        activity: BaseActivity,
        fragment: AboSubmenuSheetFragment,
        leistungsId: String,
        leistungId: String,
        @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    ) : this(activity, fragment, leistungsId, leistungId)

    // As a launch block the download runs and its result is dropped.
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    suspend fun run(): String? {
        // If the traveller has no technical id, nothing is loaded and null is returned.
        return fragment.traveller.technicalId?.let { technicalId ->
            loadData(BonusPassFlexPdfCoroutine(fragment, technicalId, leistungsId, activity, leistungId), NetworkErrorRetryHandler(activity, fragment, leistungId, leistungsId))
            technicalId
        }
    }
}
