/*
 * Resolves a view model for the traffic overview activity through Koin, choosing its type by the
 * kind given at construction. Both branches pass the activity's view model store, its default
 * creation extras and its Koin scope, with no qualifier and no parameters.
 */
package ch.mnc.zvv.oneapp.business.traffic

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

// Resolves the activity's view models through Koin: kind 0 the overview model, any other kind the message model
internal class ViewModelFactory(private val activity: TrafficMessageOverviewActivity, private val kind: Int) {

    @OptIn(KoinInternalApi::class)
    operator fun invoke(): Any {
        // Any kind other than 0 resolves TrafficScreenViewModel, so an unexpected kind falls
        // through to that type instead of failing. The result is typed as Any, and the caller has
        // to cast it.
        return when (kind) {
            0 -> resolveViewModel(
                TrafficOverviewViewModel::class,
                activity.viewModelStore,
                extras = activity.defaultViewModelCreationExtras,
                qualifier = null,
                scope = activity.getKoinScope(),
                parameters = null
            )

            else -> resolveViewModel(
                TrafficScreenViewModel::class,
                activity.viewModelStore,
                extras = activity.defaultViewModelCreationExtras,
                qualifier = null,
                scope = activity.getKoinScope(),
                parameters = null
            )
        }
    }

}
