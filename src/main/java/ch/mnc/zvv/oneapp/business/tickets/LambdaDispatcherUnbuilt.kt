package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.runtime.Composable
import androidx.compose.material.ModalBottomSheetState
import androidx.work.impl.w_2
import app.ui.support.UiHelpers
import app.util3.AppUtils
import app.util3.AppUtils2
import ch.mnc.zvv.oneapp.business.timetable.accessibility.ContactMenuComposables
import ch.mnc.zvv.oneapp.business.traffic.UrlLink
import ch.mnc.zvv.oneapp.compose.components.PaymentMethodLogo
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.TimetableLegend
import ch.mnc.zvv.oneapp.models.ValidityState
import links.FftUtils

/**
 * The kinds of [LambdaDispatcher] that nothing constructs, moved here as they stood (left out
 * of the build).
 */
class LambdaDispatcherUnbuilt(val kind: Int, val value: Any?) {

    /** The composable kinds as a composable lambda, for the Java callers that wrap it. */
    @JvmField
    val composable: @Composable () -> Unit = { Content() }

    /**
     * The composable kinds; value must have the type its kind casts to, or this throws
     * ClassCastException.
     */
    @Composable
    fun Content() {
        when (kind) {
            0 -> TicketComposables.TicketItemContent(value as TicketItemState)
            1 -> AppUtils.OfferItemContent(value as OfferItemState)
            2 -> AppUtils2.OptionItemContent(value as OptionItemState)
            3 -> ContactMenuComposables.LegendContent(value as TimetableLegend)
            5 -> FftUtils.UrlLinkContent(value as UrlLink)
            6 -> UiHelpers.WidgetContent(value as androidx.glance.p_2)
            7 -> PaymentMethodLogo.PaymentMethodStyleContent(value as PaymentMethod.Style)
            8 -> w_2.j(value as ModalBottomSheetState)
            9 -> AppUtils.ValidityStateContent(value as ValidityState)
        }
    }

    fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            // Every non-null item must be accepted by the scope's registry, or this throws naming
            // the item's index. An empty list is saved as null.
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val save = value as Function2<Any?, Any?, Any?>
                val scope = first as e0.k_2
                val list = save.invoke(scope, second) as List<*>
                val size = list.size
                for (index in 0 until size) {
                    val item = list[index]
                    if (item != null) {
                        val registry = (scope as e0.a_2).b
                        // With no registry, items are not checked.
                        if (registry != null && !registry.a(item)) {
                            throw IllegalArgumentException("item at index $index can't be saved: $item")
                        }
                    }
                }
                // Copied, so later changes to the source list do not alter what is saved.
                return if (list.isNotEmpty()) ArrayList(list) else null
            }
            // Counts context elements that match the collecting context. A mismatch sets
            // Int.MIN_VALUE, and later increments keep it negative, e.g. MIN_VALUE + 3.
            11 -> {
                val collector = value as kotlinx.coroutines.flow.internal.a0_2
                var count = first as Int
                val element = second as za.g
                val key = element.key
                val collectElement = collector.collectContext.r(key)
                // For the job element, the nearest ancestor that is not a scope coroutine must be
                // the collecting job. Anything else means the emission came from another
                // coroutine.
                if (key === kotlinx.coroutines.v_2.b) {
                    val collectJob = collectElement as kotlinx.coroutines.e1_2?
                    var emissionParent: kotlinx.coroutines.e1_2? = element as kotlinx.coroutines.e1_2
                    // Walk up through scope coroutines until the collecting job or a non-scope job is reached
                    while (true) {
                        if (emissionParent == null) {
                            break
                        }
                        if (emissionParent === collectJob || emissionParent !is de.q_2) {
                            break
                        }
                        val parentHandle = kotlinx.coroutines.l1_2.b.get(emissionParent) as kotlinx.coroutines.n_2?
                        emissionParent = parentHandle?.parent
                    }
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A null collecting job is not counted.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
        }
        return Unit
    }
}
