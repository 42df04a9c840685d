package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ch.mnc.zvv.oneapp.business.abos.AbosContentLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentContentLambda
import ch.mnc.zvv.oneapp.business.cico.CicoStateAction
import ch.mnc.zvv.oneapp.business.map.MapModel
import ch.mnc.zvv.oneapp.business.map.StopsMapEffect
import ch.mnc.zvv.oneapp.business.profile.ProfileComposables
import ch.mnc.zvv.oneapp.business.profile.TravellerAction
import ch.mnc.zvv.oneapp.business.profile.TravellerModel
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapEffectKt
import com.google.maps.android.compose.MarkerKt
import com.google.maps.android.compose.MarkerState

import pb.j0_2

// Composable body whose content depends on the variant it was created with.
class SignScreenContent : (Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke. Only 0, 1 and 2 have their own branch, so every other value,
     * including the 3 set by the traveller constructor, runs the last branch.
     */
    val variant: Int
    /**
     * The slots are untyped and each branch casts them back. A constructor must put every argument
     * in the slot its branch reads, or invoke throws ClassCastException.
     */
    val second: Any?
    val first: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(
        effectState: MutableState<*>,
        context: Context,
        mapModel: MapModel,
        stopsState: MutableState<*>,
        selectedStopState: MutableState<*>,
    ) {
        variant = 1
        second = effectState
        first = context
        third = mapModel
        fourth = stopsState
        fifth = selectedStopState
    }

    /**
     * The slot order differs from the parameter order. travellerModel goes to fifth and
     * showDeleteDialog to third, matching the casts in the last branch of invoke.
     */
    constructor(
        itemsState: MutableState<*>,
        host: AppCompatActivity,
        travellerModel: TravellerModel,
        showDeleteDialog: MutableState<*>,
        paymentState: MutableState<*>,
    ) {
        variant = 3
        first = itemsState
        second = host
        fifth = travellerModel
        third = showDeleteDialog
        fourth = paymentState
    }

    /**
     * The variant is passed in directly. For 0, second must be a String? and the slots are
     * forwarded to SignCardContent. For 2, second must be a BottomSheetScaffoldState and fourth a MapModel?.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: MutableState<*>?,
        fourth: Any?,
        fifth: (() -> Unit)?,
        variant: Int,
    ) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * This always returns Unit. changedArg must be a Number and composerArg a Composer, or the
     * casts throw.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composerArg as Composer, (changedArg as Number).toInt())
        return Unit
    }

    // The body is a composable lambda; invoke hands it the caller's composer.
    private val body: @Composable () -> Unit = { Content() }

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun Content() {
        when (variant) {
            0 -> {
                nf.c_2.l(
                    null, 0L, p5.d_2.d, 0.0f, 0.0f, 0.0f, null,
                    rememberComposableLambda(
                        -720312919, true,
                        SignCardContent(
                            first as Context?,
                            second as String?,
                            third as MutableState<*>?,
                            fourth as MutableState<*>?,
                            fifth as (() -> Unit)?,
                            0
                        )
                    )
                )
            }
            1 -> {
                val stopsState = fourth as State<*>
                val context = first as Context
                // The effect is rebuilt when one of its four keys changes, and reused otherwise.
                val effect = remember<Any>(second as State<*>, context, third as MapModel, stopsState) {
                    StopsMapEffect(
                        second as State<*>,
                        fourth as State<*>,
                        first as Context,
                        third as MapModel,
                        null
                    )
                }
                val effectBlock = effect as Function3<Any?, Any?, Any?, Any?>
                MapEffectKt.MapEffect(Unit, effectBlock, currentComposer, 6)
                val stops = stopsState.value as List<Stop>?
                // When stops is null, no list markers are emitted.
                if (stops != null) {
                    for (stop in stops) {
                        StopMarker(context, stop, stop.markerUnselected)
                    }
                }
                // The selected stop gets its own marker with its markerSelected icon. This happens
                // even when the same stop already has an unselected marker from the list above.
                val selectedStop = (fifth as State<*>).value as Stop?
                if (selectedStop != null) {
                    StopMarker(context, selectedStop, selectedStop.markerSelected)
                }
            }
            2 -> {
                val sheetState = first as State<*>
                // The height is 0 while sheetState holds null. Any non-null value gives 160,
                // e.g. a loaded item yields a 160-high peek.
                val peekHeight = if (sheetState.value == null) 0.dp else 160.dp
                // All four colors come from the surface color of the scheme, so the sheet and the
                // body share one color.
                val surface = MaterialTheme.colorScheme.surface
                val sheetContent = rememberComposableLambda(-309227548, true, AbosContentLambda(8, sheetState, third as State<*>?))
                val content = rememberComposableLambda(
                    -1105732402, true,
                    AbosContentLambda(9, fourth as MapModel?, fifth as (() -> Unit)?)
                )
                BottomSheetScaffold(
                    sheetContent = { sheetContent(this, currentComposer, 0) },
                    scaffoldState = second as BottomSheetScaffoldState,
                    sheetPeekHeight = peekHeight,
                    sheetContainerColor = surface,
                    sheetContentColor = surface,
                    sheetDragHandle = null,
                    containerColor = surface,
                    contentColor = surface,
                    content = { content(it, currentComposer, 0) }
                )
            }
            else -> {
                val itemsState = first as State<*>
                val host = second as AppCompatActivity
                // These casts rely on the slot layout set by the traveller constructor.
                val travellerModel = fifth as TravellerModel
                val showDeleteDialog = third as MutableState<*>
                val paymentState = fourth as MutableState<*>
                Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    nf.c_2.l(
                        null, 0L, null, 0.0f, 0.0f, 0.0f, null,
                        rememberComposableLambda(-562486262, true, AbosContentLambda(11, travellerModel, showDeleteDialog))
                    )
                    val items = itemsState.value as List<*>?
                    // Exactly one of this block and the one below runs, depending on whether items
                    // is null.
                    if (items != null) {
                        val spacing = p5.c_2.a
                        nf.c_2.l(
                            null, 0L, p5.d_2.a, 0.0f, 0.0f, spacing, null,
                            rememberComposableLambda(-168754872, true, AbosContentLambda(items, travellerModel))
                        )
                    }
                    if (items == null) {
                        n1.c_2.K()
                    }
                    nf.c_2.l(
                        null, 0L, p5.d_2.a, 0.0f, 0.0f, 0.0f, null,
                        rememberComposableLambda(1786375603, true, PaymentContentLambda(paymentState, 7))
                    )
                    val buttonModifier = Modifier.padding(p5.c_2.d)
                    // Only host and travellerModel are keys. The stored TravellerAction therefore
                    // keeps the paymentState it was first built with until one of them changes.
                    val onClick = remember<Any>(host, travellerModel) {
                        TravellerAction(host, travellerModel, paymentState)
                    } as () -> Unit
                    k9.b_2.c(onClick, buttonModifier, true, null, null, ProfileComposables.buttonContent)
                    // The value must be a Boolean, or the cast throws.
                    if (showDeleteDialog.value as Boolean) {
                        val description = stringResource(R.string.traveller_delete_confirm_description)
                        val confirmText = stringResource(R.string.delete_button)
                        val cancelText = stringResource(R.string.cancel_button)
                        // showDeleteDialog is not a key, so the confirm action keeps the instance
                        // it was built with until host or travellerModel changes.
                        val onConfirm = remember<Any>(host, travellerModel) {
                            TravellerAction(showDeleteDialog, host, travellerModel)
                        } as () -> Unit
                        // This has no keys, so the dismiss action is built once and reused for as
                        // long as it stays stored.
                        val onDismiss = remember<Any> { CicoStateAction(showDeleteDialog, 4) } as () -> Unit
                        z9.a_2.l(description, confirmText, onConfirm, cancelText, onDismiss)
                    }
                }
            }
        }
    }

    // A marker at the stop, with the given icon.
    @Composable
    private fun StopMarker(context: Context, stop: Stop, icon: Any?) {
        MarkerKt.Marker_qld6geY(
            null,
            MarkerKt.rememberMarkerState(null, LatLng(stop.latitude, stop.longitude), currentComposer, 0, 1),
            0.0f, 0L, false, false,
            j0_2.F(context, icon, stop.name),
            0L, 0.0f, null, null, null, false, 0.0f, null, null, null, null,
            currentComposer, MarkerState.`$stable` shl 3, 0, 262077
        )
    }
}
