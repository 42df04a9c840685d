/*
 * Wraps several two-argument callbacks in one function class selected by an integer id. Id 2 is a
 * comparator for traffic message items. Ids 11 to 28 are view model factories: the first argument
 * is a Koin Scope that supplies the Application, and the second, where needed, is a
 * ParametersHolder whose positional values become constructor arguments. Ids 0, 1 and 3 to 7
 * return Unit.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.runtime.Composable
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterGroupViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterViewModel
import ch.mnc.zvv.oneapp.business.onboarding.OnboardingViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileOverviewViewModel as AccountViewModel
import ch.mnc.zvv.oneapp.business.profile.KukoViewModel
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsViewModel
import ch.mnc.zvv.oneapp.business.profile.SettingsViewModel2 as PreferencesViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileSettingsViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel
import ch.mnc.zvv.oneapp.business.profile.ReceiptsViewModel
import ch.mnc.zvv.oneapp.business.profile.SettingsViewModel
import ch.mnc.zvv.oneapp.business.profile.TravellerViewModel
import ch.mnc.zvv.oneapp.extensions.parseIntOrZero
import ch.mnc.zvv.oneapp.models.GetTravelsResponse
import ch.mnc.zvv.oneapp.models.ReceiptType
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.TrafficMessageItem
import ch.mnc.zvv.oneapp.models.Traveller
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Two-argument callbacks bundled into one class; [id] selects the callback.
 */
class TicketFunctionDispatcher(val id: Int) : (Any?, Any?) -> Any? {

    /**
     * The first argument is discarded, so this builds the same dispatcher as the one-argument
     * constructor.
     */
    constructor(ignored: Int, id: Int) : this(id)

    /**
     * Each branch casts its arguments to the types it expects, so a wrong argument type throws
     * ClassCastException. The composable ids draw through [Content] and return Unit here.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            0, 1, 3, 4, 5, 6 -> Unit
            2 -> {
                // Orders by the name without digits, then by the number in the name
                val item = first as TrafficMessageItem
                val otherItem = second as TrafficMessageItem
                val name = item.product.name.orEmpty()
                val otherName = otherItem.product.name.orEmpty()
                // Digits are stripped from both names before comparing, so names that differ only
                // in their numbers compare equal here, for example Bus 12 and Bus 5; for Bus
                // against Tram, Bus sorts first.
                val compareTo = Regex("[0-9]+").replace(name, "").compareTo(Regex("[0-9]+").replace(otherName, ""))
                // On a tie, the order falls back to parseIntOrZero of the full, unstripped names.
                if (compareTo == 0) name.parseIntOrZero().compareTo(otherName.parseIntOrZero()) else compareTo
            }
            7 -> Unit
            11 -> OnboardingViewModel((first as Scope).androidApplication())
            12 -> InteractionCenterViewModel((first as Scope).androidApplication())
            13 -> {
                val scope = first as Scope
                // The single positional parameter is destructured as the interaction center group.
                val (group: Settings.InteractionCenterGroup) = second as ParametersHolder
                InteractionCenterGroupViewModel(scope.androidApplication(), group)
            }
            14 -> InteractionCenterFeedbackViewModel((first as Scope).androidApplication())
            20 -> ProfileViewModel((first as Scope).androidApplication())
            21 -> KukoViewModel((first as Scope).androidApplication())
            22 -> {
                val scope = first as Scope
                // The three positional parameters must be the travels response, its element list
                // and the receipt type, in that order.
                val (response: GetTravelsResponse, list: List<GetTravelsResponse.TravelElements.TravelElement>, type: ReceiptType) = second as ParametersHolder
                ReceiptsViewModel(scope.androidApplication(), response, list, type)
            }
            23 -> ProfileSettingsViewModel((first as Scope).androidApplication())
            24 -> PaymentMethodsViewModel((first as Scope).androidApplication())
            25 -> SettingsViewModel((first as Scope).androidApplication())
            26 -> AccountViewModel((first as Scope).androidApplication())
            27 -> {
                val scope = first as Scope
                // The parameters are the traveller followed by a boolean flag, in that order.
                val (traveller: Traveller, flag: Boolean) = second as ParametersHolder
                TravellerViewModel(scope.androidApplication(), traveller, flag)
            }
            // Every id that is not listed, including 8 to 10 and 15 to 19, falls through to
            // ProfileSettingsViewModel.
            28 -> PreferencesViewModel((first as Scope).androidApplication())
            else -> ProfileSettingsViewModel((first as Scope).androidApplication())
        }
    }
}
