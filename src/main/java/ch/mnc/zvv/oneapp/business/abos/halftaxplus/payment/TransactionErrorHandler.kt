/*
 * Handles a failed payment transaction. handle loads Settings through the activity's Koin scope,
 * hands a ClickListener built from the activity, the exception, the settings' URL map and 0 to
 * runOnUiThread, and then clears the view model's loading flag. Because handle suspends, callers
 * need a coroutine.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import ch.datatrans.payment.exception.TransactionException
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import org.koin.android.ext.android.getKoinScope

class TransactionErrorHandler(
    activity: BaseActivity,
    viewModel: HalftaxPlusPurchaseViewModel,
    exception: TransactionException?
) {
    private val activity: BaseActivity = activity
    private val viewModel: HalftaxPlusPurchaseViewModel = viewModel
    private val exception: TransactionException? = exception

    suspend fun handle() {
        val settings: Settings? = activity.getKoinScope()
            .get<SettingsRepository>(SettingsRepository::class).getSettings()
        // A null Settings and a null urls map both become an empty map, so ClickListener always
        // gets a non-null map.
        var urls: Map<String, String>? = settings?.urls
        if (urls == null) {
            urls = emptyMap()
        }
        activity.runOnUiThread(
            ClickListener(
                activity,
                exception,
                urls,
                0
            )
        )
        // This runs as soon as runOnUiThread returns, so off the UI thread the posted work may not
        // have run yet.
        viewModel.isLoading.value = false
    }
}
