package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterGroupViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterViewModel
import ch.mnc.zvv.oneapp.business.onboarding.OnboardingViewModel
import ch.mnc.zvv.oneapp.business.profile.AccountViewModel
import ch.mnc.zvv.oneapp.business.profile.KukoViewModel
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsViewModel
import ch.mnc.zvv.oneapp.business.profile.PreferencesViewModel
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
import ch.ubique.viadi.sdk.realtime.RealtimeGeofencedRepository
import ch.ubique.viadi.sdk.realtime.RealtimeMessage
import ch.ubique.viadi.sdk.realtime.RealtimeTripRepository
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import com.ralderel.sdk.core.internal.utils.TicketsScreen
import compose.ComposeHelpers
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState
import kotlin.coroutines.CoroutineContext
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import widgets.WidgetContents

/**
 * Two-argument callbacks bundled into one class; [id] selects the callback.
 */
class TicketFunctionDispatcher(val id: Int) : (Any?, Any?) -> Any? {

    /**
     * The first argument is ignored; only id selects the callback.
     */
    constructor(ignored: Int, id: Int) : this(id)

    /**
     * The composable callbacks (ids 0, 1 and 3 to 6), each drawn again in full when its scope
     * is recomposed.
     */
    @Composable
    fun Content() {
        when (id) {
            0 -> TicketsScreen()
            1 -> WidgetContents.Content()
            3 -> ComposeHelpers.PrimaryContent()
            4 -> ComposeHelpers.SecondaryContent()
            5 -> ComposeHelpers.FallbackContent()
            6 -> ComposeHelpers.PlaceholderContent()
        }
    }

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
                val name = item.product.name
                val otherName = otherItem.product.name
                // Example: "S3" and "S12" both strip to "S" and tie, so parseIntOrZero on the full
                // names decides their order.
                val compareTo = Regex("[0-9]+").replace(name, "").compareTo(Regex("[0-9]+").replace(otherName, ""))
                if (compareTo == 0) name.parseIntOrZero().compareTo(otherName.parseIntOrZero()) else compareTo
            }
            7 -> Unit
            8 -> RealtimeGeofencedRepository.a(first as RealtimeMessage<RealtimeVehicle>, second as RealtimeMessage<RealtimeVehicle>)
            9 -> RealtimeGeofencedRepository.b(first as RealtimeMessage<RealtimeVehicle>, second as RealtimeMessage<RealtimeVehicle>)
            10 -> RealtimeTripRepository.a(first as RealtimeMessage<RealtimeVehicle>, second as RealtimeMessage<RealtimeVehicle>)
            // Koin factories: androidApplication() throws unless an Android context was registered
            // when Koin started.
            11 -> OnboardingViewModel((first as Scope).androidApplication())
            12 -> InteractionCenterViewModel((first as Scope).androidApplication())
            13 -> {
                val scope = first as Scope
                // Parameters are taken by position, so callers must pass them in this order and
                // with these types.
                val (group: Settings.InteractionCenterGroup) = second as ParametersHolder
                InteractionCenterGroupViewModel(scope.androidApplication(), group)
            }
            14 -> InteractionCenterFeedbackViewModel((first as Scope).androidApplication())
            15 -> {
                // Counts the thread context elements of a coroutine context
                val element = second as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // Fold step. The accumulator starts at 0, becomes the first element found,
                    // then becomes a count: 0 → element → 2 → 3.
                    val count = first as? Int ?: 1
                    if (count == 0) element else count + 1
                } else {
                    first
                }
            }
            16 -> {
                // Finds the first thread context element
                val found = first as ThreadContextElement<*>?
                val element = second as CoroutineContext.Element
                // Keeps the first element found and ignores later ones; the result stays null if
                // there are none.
                found ?: element as? ThreadContextElement<*>
            }
            17 -> {
                // Updates each thread context element and remembers its previous value
                val state = first as ThreadState
                val element = second as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val threadElement = element as ThreadContextElement<Any?>
                    // The old value goes into the same index as its element, so each value can be
                    // restored to its own element.
                    val oldValue = threadElement.updateThreadContext(state.context)
                    val values = state.values
                    val index = state.i
                    values[index] = oldValue
                    val elements = state.elements
                    // The index advances only for thread context elements, so both arrays stay
                    // packed.
                    state.i = index + 1
                    elements[index] = threadElement
                }
                state
            }
            18 -> {
                // Saves the state of every registry; registries without data are dropped
                val holder = second as SaveableStateHolderImpl
                val savedStates = holder.savedStates
                // Removing keys whose save returned nothing keeps data from an earlier save from
                // outliving the registry.
                holder.registries.forEach { key, registry ->
                    val savedData = registry.performSave()
                    if (savedData.isEmpty()) {
                        savedStates.remove(key)
                    } else {
                        savedStates[key] = savedData
                    }
                }
                // Returns null rather than an empty map when nothing is left to save.
                if (savedStates.isEmpty()) null else savedStates
            }
            // Returns the second argument unchanged.
            19 -> second
            20 -> ProfileViewModel((first as Scope).androidApplication())
            21 -> KukoViewModel((first as Scope).androidApplication())
            22 -> {
                val scope = first as Scope
                val (response: GetTravelsResponse, list: List<Any?>, type: ReceiptType) = second as ParametersHolder
                ReceiptsViewModel(scope.androidApplication(), response, list, type)
            }
            23 -> ProfileSettingsViewModel((first as Scope).androidApplication())
            24 -> PaymentMethodsViewModel((first as Scope).androidApplication())
            25 -> SettingsViewModel((first as Scope).androidApplication())
            26 -> AccountViewModel((first as Scope).androidApplication())
            27 -> {
                val scope = first as Scope
                val (traveller: Traveller, flag: Boolean) = second as ParametersHolder
                TravellerViewModel(scope.androidApplication(), traveller, flag)
            }
            28 -> PreferencesViewModel((first as Scope).androidApplication())
            else -> ProfileSettingsViewModel((first as Scope).androidApplication())
        }
    }
}
