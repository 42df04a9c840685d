package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.repository.AboPushNotificationRepository

internal class HomeServiceFactory(
    private val activity: HomeActivity,
    private val variant: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        // Variant 0 yields an AboPushNotificationRepository. Any other value yields a
        // HomeActivityViewModel built from the activity's view model store and default creation
        // extras.
        return when (variant) {
            0 -> p9.f_2.N(activity).a(AboPushNotificationRepository::class, null, null)
            else -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val koinScope = p9.f_2.N(activity)
                n1.c_2.v0(
                    HomeViewModel3::class,
                    viewModelStore,
                    defaultViewModelCreationExtras,
                    null,
                    koinScope,
                    null,
                )
            }
        }
    }

}
