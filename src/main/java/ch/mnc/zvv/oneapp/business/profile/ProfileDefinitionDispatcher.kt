package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory definitions of the profile screens' view models, by id: 0 a traveller's form
 * (traveller, new flag), 1 the receipt settings of a traveller (the settings hand none: the main
 * traveller's, whose receipts they keep), 2 the settings list, 3 a traveller's
 * offers, 4 the payment methods, anything else the profile settings. The first argument is the Koin
 * scope, the second the caller's parameters.
 */
class ProfileDefinitionDispatcher(val id: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        val scope = first as Scope
        return when (id) {
            0 -> {
                val (traveller: Traveller, isNew: Boolean) = second as ParametersHolder
                TravellerViewModel(scope.androidApplication(), traveller, isNew)
            }
            1 -> ReceiptSettingsViewModel((second as ParametersHolder).getOrNull<Traveller>()
                ?: runBlocking { scope.get<TravellerRepository>().findMainTraveller() })
            2 -> SettingsViewModel2(scope.androidApplication())
            3 -> TravellerServicesViewModel((second as ParametersHolder).get<Traveller>())
            4 -> PaymentMethodsViewModel(scope.androidApplication())
            else -> ProfileSettingsViewModel(scope.androidApplication())
        }
    }
}
