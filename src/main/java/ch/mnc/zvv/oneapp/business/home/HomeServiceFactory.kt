/*
 * Returns an object resolved through Koin for the activity, chosen by variant. Variant 0 gives
 * AboPushNotificationRepository from the activity's Koin scope. Any other value resolves
 * HomeViewModel3 against the activity's ViewModelStore and default creation extras.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.repository.AboPushNotificationRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
internal class HomeServiceFactory(
    private val activity: HomeActivity,
    private val variant: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (variant) {
            0 -> activity.getKoinScope().get<AboPushNotificationRepository>(AboPushNotificationRepository::class, null, null)
            else -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val koinScope = activity.getKoinScope()
                // The nulls pass no key, qualifier or parameters. The result is typed Any?, so
                // callers cast it.
                resolveViewModel(
                    HomeViewModel3::class,
                    viewModelStore,
                    null,
                    defaultViewModelCreationExtras,
                    null,
                    koinScope,
                    null,
                )
            }
        }
    }

}
