package ch.mnc.zvv.oneapp.business.home.views.timetable

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View

import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.p2_2
import androidx.compose.runtime.r3_2
import androidx.compose.runtime.w2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager

import activities.ActivityFinder

import builders.DescriptorBuilders

import ch.datatrans.payment.bottomsheet.LoadingView
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.Navigator
import ch.mnc.zvv.oneapp.business.map.MapLauncher
import ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsActivity
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassManuallyActivity
import ch.mnc.zvv.oneapp.business.onboarding.SplashActivity
import ch.mnc.zvv.oneapp.business.profile.EditTravellerActivity
import ch.mnc.zvv.oneapp.business.profile.EditTravellerTask
import ch.mnc.zvv.oneapp.business.profile.SettingsActivity
import ch.mnc.zvv.oneapp.business.shop.NonHumanImage
import ch.mnc.zvv.oneapp.business.shop.ShopViewModel
import ch.mnc.zvv.oneapp.business.shop.StopField
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionNonHumanSelectionActivity
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketSummaryActivity
import ch.mnc.zvv.oneapp.business.tickets.TravellerTicketChoice
import ch.mnc.zvv.oneapp.business.traffic.UrlLink
import ch.mnc.zvv.oneapp.extensions.startAboOrder
import ch.mnc.zvv.oneapp.extensions.startOrderFlow
import ch.mnc.zvv.oneapp.extensions.startPurchaseFlow
import ch.mnc.zvv.oneapp.helpers.NetworkHelper
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.Traveller

import com.google.android.material.textfield.TextInputEditText

import databinding.EditTravellerBinding
import databinding.TimetableTicketOptionsBinding
import databinding.TravellerTicketsChoiceBinding

import descriptors.Descriptor
import descriptors.DescriptorKinds
import descriptors.EnumKinds

import inspection.CompositionHolder
import inspection.SlotLocation

import jsonformat.AlternativeNames
import jsonformat.JsonFormat

import kotlinx.coroutines.e1_2
import kotlinx.coroutines.launch

import app.util3.AppUtils

import network.ConnectivityCallback

import results.ResultLaunchers

import serialinternal.EnumDescriptorImpl
import serialinternal.EnumValuesSerializer

import serializers.ClassSerializer
import serializers.SerializationError
import serializers.SerializerLambda

import slots.SlotReaderUtils

import viewutils.ViewUtils

/**
 * Runs one of 29 numbered actions chosen by kind, with p0 and p1 cast per branch. A mismatched
 * argument type fails only when invoked, with ClassCastException. Any kind not listed in the when
 * falls through to the enum descriptor code at the end.
 */
class DispatchingAction(val kind: Int, val p0: Any?, val p1: Any?) : () -> Any? {

    /**
     * Fixes kind 13 with context as p0 and launcher as p1, the order branch 13 reads them in.
     */
    constructor(launcher: ManagedActivityResultLauncher<Intent, *>, context: Context) : this(13, context, launcher)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val context = p0 as Context
                val state: r3_2<*> = p1 as l1_2<*>
                MapLauncher.startMapActivity(context, (state.value as Stop?)?.name)
                return Unit
            }
            1 -> {
                val context = p0 as Context
                val state = p1 as r3_2<*>
                io.sentry.config.a_2.M(context, state.value as Stop?)
                return Unit
            }
            2 -> {
                with (p0 as MulticardOptionsActivity) {
                    with (p1 as PreorderResponse) {
                        openMyMulticards(transactionAccessToken)
                    }
                }
                return Unit
            }
            3 -> {
                val job = p0 as e1_2
                val activity: Activity = p1 as SplashActivity
                job.k(null)
                activity.finish()
                return Unit
            }
            4 -> {
                val activity = p0 as EditTravellerActivity
                val binding = p1 as EditTravellerBinding
                activity.lifecycleScope.launch(block = EditTravellerTask(activity, binding, null))
                return Unit
            }
            5 -> {
                val activity = p0 as AppCompatActivity?
                val purchases = p1 as ShopLastPurchases
                // With no activity, nothing is started.
                activity?.let {
                    // A blank viaGroup is passed on as null.
                    val via = purchases.viaGroup.ifBlank { null }
                    // Depends on the declaration order of the type's enum. Reordering its
                    // constants sends purchases into a different flow.
                    when (purchases.type.ordinal) {
                        0 -> it.startAboOrder(purchases.orderParams, SaleFunnel.Shop, viaGroup = via)
                        1 -> it.startPurchaseFlow(purchases.orderParams, SaleFunnel.Shop, purchases.priceLevel, viaGroup = via)
                        2 -> it.startOrderFlow(purchases.orderParams, SaleFunnel.Shop, purchases.priceLevel, viaGroup = via)
                        else -> throw androidx.fragment.app.i0_2()
                    }
                }
                return Unit
            }
            6 -> {
                val launcher = p0 as ManagedActivityResultLauncher<*, *>
                val shopViewModel = p1 as ShopViewModel
                ResultLaunchers.launch(launcher, shopViewModel.mapStopToRequest(StopField.ORIGIN), null)
                return Unit
            }
            7 -> {
                with (p0 as TicketOptionsActivity) {
                    with (p1 as TicketsResponse) {
                        openTicketsOrHistory(tickets)
                    }
                }
                return Unit
            }
            8 -> {
                val activity = p0 as TimetableTicketOptionsActivity
                val selectedTickets = p1 as ArrayList<*>
                val ticketCenter = activity.viewModel.ticketCenter
                TimetableTicketSummaryActivity.startTicketSummary(activity, selectedTickets, ticketCenter)
                return Unit
            }
            9 -> {
                val binding = p0 as TimetableTicketOptionsBinding
                val activity = p1 as TimetableTicketOptionsActivity
                val travellersList = binding.travellersList
                // Clearing first keeps repeated calls from stacking duplicate rows.
                travellersList.removeAllViews()
                ViewUtils.enableLayoutTransitions(travellersList)
                // The safe call skips this when the container has no layout transition.
                travellersList.layoutTransition?.setAnimateParentHierarchy(false)
                TransitionManager.beginDelayedTransition(travellersList, null)
                for (choice in activity.viewModel.travellerChoices) {
                    // Attaching to the parent adds each row in choice order.
                    val choiceBinding = DataBindingUtil.inflate<TravellerTicketsChoiceBinding>(
                        ViewUtils.layoutInflater(travellersList), R.layout.traveller_tickets_choice, travellersList, true
                    )
                    choiceBinding.setVariable(6, choice)
                    // Without a lifecycle owner, observable fields in the binding would not
                    // refresh.
                    choiceBinding.lifecycleOwner = travellersList.findViewTreeLifecycleOwner()
                    choiceBinding.e()
                    if (choice.hasNonPersonSelected) {
                        // The image is composed only for choices with a non-person selected.
                        choiceBinding.nonHumanImage.setContent { NonHumanImage(choice) }
                    }
                }
                return Unit
            }
            10 -> {
                val context = p0 as Context
                val choice = p1 as TravellerTicketChoice
                // Must be assigned before startActivity so the new screen can read the choice.
                TimetableTicketOptionNonHumanSelectionActivity.sharedViewModel = choice
                val intent = Intent(context, TimetableTicketOptionNonHumanSelectionActivity::class.java)
                intent.putExtras(androidx.work.impl.w_2.o())
                context.startActivity(intent)
                return Unit
            }
            11 -> {
                with (p0 as TimetableTicketSummaryActivity) {
                    with (p1 as TicketsResponse) {
                        showPurchaseResult(tickets)
                    }
                }
                return Unit
            }
            12 -> {
                val context = p0 as Context
                val traveller = p1 as Traveller
                // If no activity is found from the context, nothing opens.
                val activity: ComponentActivity? = ActivityFinder.findActivity(context)
                if (activity != null) {
                    // Travellers with a SwissPass go through AppUtils instead of the plain edit
                    // screen.
                    if (traveller.hasSwisspass) {
                        AppUtils.openEditTraveller(activity, traveller)
                    } else {
                        val main = traveller.isMain
                        val intent = Intent(activity, EditTravellerActivity::class.java)
                        intent.putExtra("traveller", traveller)
                        // These extra keys must match the ones EditTravellerActivity reads.
                        intent.putExtra("main traveller", main)
                        activity.startActivityForResult(intent, 0)
                    }
                }
                return Unit
            }
            13 -> {
                val launcher = p1 as ManagedActivityResultLauncher<Intent, *>
                val context = p0 as Context
                launcher.launch(Intent(context, EditTravellerActivity::class.java))
                return Unit
            }
            14 -> {
                with (p0 as Context) {
                    with (p1 as UrlLink) {
                        startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
                    }
                }
                return Unit
            }
            15 -> {
                val activity = p0 as AppCompatActivity?
                val launcher = p1 as ManagedActivityResultLauncher<Intent, *>
                if (activity != null) {
                    val intent = Intent(activity, AddSwissPassManuallyActivity::class.java)
                        .putExtra("onboarding", false)
                        .putExtra("fellow_traveller", null as Parcelable?)
                        .putExtra("is_main_user", true)
                    launcher.launch(intent)
                }
                return Unit
            }
            16 -> {
                (p0 as (Any?) -> Any?).invoke(p1)
                return Unit
            }
            17 -> {
                val context = p0 as Context
                val action = p1 as () -> Unit
                val activity = ActivityFinder.findActivity(context)
                // Only a BaseActivity gets the action. Any other context is ignored.
                if (activity != null && activity is BaseActivity) {
                    com.ralderel.sdk.core.internal.utils.s.G(activity, action)
                }
                return Unit
            }
            18 -> {
                val action = p0 as () -> Unit
                val navigator = p1 as Navigator
                // Runs the caller's action before the settings screen opens.
                action.invoke()
                SettingsActivity.start(navigator)
                return Unit
            }
            19 -> {
                (p0 as (Any?) -> Any?).invoke((p1 as TextInputEditText).text.toString())
                return Unit
            }
            20 -> {
                (p0 as (Any?) -> Any?).invoke(
                    (p1 as View).findViewById<TextInputEditText>(R.id.passwordTextInputEditText).text.toString()
                )
                return Unit
            }
            21 -> {
                val networkHelper = p0 as NetworkHelper
                val callback = p1 as ConnectivityCallback
                // ConnectivityManager throws IllegalArgumentException if this callback is not
                // currently registered.
                networkHelper.connectivityManager.unregisterNetworkCallback(callback)
                return Unit
            }
            22 -> {
                val context: Context = p0 as BaseActivity
                val links = p1 as Map<*, *>
                context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(links["byjunoContact"] as String?) })
                return Unit
            }
            23 -> {
                (p0 as com.ralderel.sdk.core.internal.webview.a0_2).b()
                // This branch alone returns null rather than Unit.
                return null
            }
            24 -> {
                (p0 as (Any?) -> Any?).invoke(p1 as Settings.InteractionCenterGroup)
                return Unit
            }
            25 -> {
                val composition = (p0 as CompositionHolder).composition
                val slotTable = composition.c
                var result: Collection<Any?> = emptyList()
                // When C is false, no search happens and an empty list is returned.
                if (composition.C) {
                    var location: SlotLocation? = null
                    val reader = slotTable.e()
                    try {
                        var group = 0
                        // find the first group whose node or slots hold the given value
                        search@ while (group < slotTable.b) {
                            if (reader.l(group)) {
                                val node = reader.n(group)
                                // Matching uses identity, so an equal but distinct object is not
                                // found. A p2_2 whose a is p1 also matches. A null slot in the
                                // location means the node matched.
                                if (node === p1 || (node as? p2_2)?.a === p1) {
                                    location = SlotLocation(group, null)
                                    break@search
                                }
                            }
                            val groups = reader.b
                            val start = w2.c(groups, group)
                            val next = group + 1
                            // groups are stored as five ints each
                            val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - start
                            for (slot in 0 until slotCount) {
                                val value = reader.h(group, slot)
                                if (value === p1 || (value as? p2_2)?.a === p1) {
                                    location = SlotLocation(group, slot)
                                    break@search
                                }
                            }
                            group = next
                        }
                    } finally {
                        reader.c()
                    }
                    if (location != null) {
                        if (composition.C) {
                            val slotReader = slotTable.e()
                            try {
                                result = SlotReaderUtils.collectAt(slotReader, location.group, location.slot)
                            } finally {
                                slotReader.c()
                            }
                        }
                        // Runs only when a location was found, so with no match the result stays
                        // empty even if D() has entries.
                        result = composition.D() + result
                    }
                }
                return result
            }
            26 -> {
                val serialName = p0 as String
                val serializer = p1 as ClassSerializer
                // Builds a polymorphic descriptor with no elements.
                return DescriptorBuilders.buildDescriptor(
                    serialName, DescriptorKinds.POLYMORPHIC, emptyArray<Descriptor>(), SerializerLambda(serializer, 0)
                )
            }
            27 -> {
                return LoadingView.a(p0 as LoadingView, p1 as () -> Unit)
            }
            28 -> {
                val descriptor = p0 as Descriptor
                val format = p1 as JsonFormat
                val namesMap = LinkedHashMap<String, Int>()
                kotlinx.serialization.json.internal.r_2.o(descriptor, format)
                for (i in 0 until descriptor.elementCount()) {
                    // Elements with no AlternativeNames annotation, or more than one, contribute
                    // no names.
                    val names = descriptor.elementAnnotations(i).filterIsInstance<AlternativeNames>().singleOrNull()?.names ?: continue
                    for (name in names) {
                        val entityStr = if (descriptor.kind == EnumKinds.ENUM) "enum value" else "property"
                        // Names must be unique across all elements. A name repeated within one
                        // element's own list also throws, naming that element twice.
                        if (namesMap.containsKey(name)) {
                            throw SerializationError(
                                "The suggested name '$name' for $entityStr ${descriptor.elementName(i)} is already " +
                                    "one of the names for $entityStr ${descriptor.elementName(namesMap.getValue(name))} in $descriptor"
                            )
                        }
                        namesMap[name] = i
                    }
                }
                // Insertion order is kept, and an empty result is returned as emptyMap.
                return if (namesMap.isEmpty()) emptyMap<String, Int>() else namesMap
            }
        }

        // Reached for kind 29 or any other unlisted kind. A set overriddenDescriptor wins.
        // Otherwise a new descriptor is built on every call and never stored.
        val serializer = p0 as EnumValuesSerializer
        val serialName = p1 as String
        val cached = serializer.overriddenDescriptor
        if (cached != null) {
            return cached
        }
        val values = serializer.values
        // Has one element per enum value, in declaration order, so three values give three
        // elements.
        val descriptor = EnumDescriptorImpl(serialName, values.size)
        for (value in values) {
            descriptor.addElement(value.name, false)
        }
        return descriptor
    }
}
