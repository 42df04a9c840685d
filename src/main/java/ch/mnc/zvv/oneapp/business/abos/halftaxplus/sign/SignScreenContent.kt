/*
 * Implements a two-argument function object whose invoke renders one of four Compose bodies,
 * chosen by the variant fixed at construction. The five untyped fields hold whatever the chosen
 * constructor passed, and each branch casts them back, so a field's meaning depends on the
 * variant. Variant 0 draws a card, 1 a map effect with stop markers, 2 a bottom-sheet scaffold,
 * and any other value a column of traveller, items and payment sections with a button and an
 * optional delete dialog. Keyed X(...) calls open groups that later q(false) calls close in
 * reverse order, and remembered values are read with K() and stored with i0().
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import android.content.Context

import androidx.appcompat.app.p_2
import androidx.compose.foundation.layout.z_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.v0_2
import androidx.compose.material3.v1_2
import androidx.compose.material3.z4_2
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.r3_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.u_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.node.k_2
import androidx.compose.ui.node.l_2
import androidx.compose.ui.q_2
import androidx.compose.ui.t
import androidx.glance.appwidget.protobuf.m0_2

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
     * Selects the invoke branch: 0, 1 and 2 have their own cases, and every other value, including
     * the 3 set by the traveller constructor, falls into the else branch.
     */
    val variant: Int
    /**
     * Each slot's content varies with the variant, so a cast that is correct in one branch can
     * fail in another; for example, first is a Context in variant 1 but the items state in variant
     * 3.
     */
    val second: Any?
    val first: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(
        effectState: l1_2,
        context: Context,
        mapModel: MapModel,
        stopsState: l1_2,
        selectedStopState: l1_2,
    ) {
        // Fixed to 1 so invoke takes the map branch; second holds the effect state and first the
        // context, which is not the parameter order.
        variant = 1
        second = effectState
        first = context
        third = mapModel
        fourth = stopsState
        fifth = selectedStopState
    }

    /**
     * Produces variant 3, handled by the else branch of invoke; travellerModel goes into fifth,
     * showDeleteDialog into third and paymentState into fourth, matching the casts in that branch.
     */
    constructor(
        itemsState: l1_2,
        host: p_2,
        travellerModel: TravellerModel,
        showDeleteDialog: l1_2,
        paymentState: l1_2,
    ) {
        variant = 3
        first = itemsState
        second = host
        fifth = travellerModel
        third = showDeleteDialog
        fourth = paymentState
    }

    /**
     * General form used for the card, sheet and any other variant the caller names; third is typed
     * l1_2? here but read back as r3_2? by the sheet branch.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: l1_2?,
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
     * Always returns Unit; composerArg must be a composer and changedArg a Number, or the casts
     * throw.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.n_2
                // When the low two bits of changed equal 2 (e.g. changed = 6, since 6 and 3 = 2)
                // and z() returns true, only Q() runs; otherwise a card is emitted whose body is a
                // variant-0 SignCardContent built from all five fields.
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as u_2).z()) {
                    composer.Q()
                } else {
                    nf.c_2.l(
                        null, 0L, p5.d_2.d, 0.0f, 0.0f, 0.0f, null,
                        b0.f_2.e(
                            -720312919,
                            SignCardContent(
                                first as Context?,
                                second as String?,
                                third as l1_2?,
                                fourth as l1_2?,
                                fifth as (() -> Unit)?,
                                0
                            ),
                            composer
                        ),
                        composer,
                        12583296, 123
                    )
                }
            }
            1 -> {
                val composer = composerArg as androidx.compose.runtime.n_2
                val changed = (changedArg as Number).toInt()
                val stopsState = fourth as r3_2
                val context = first as Context
                val composerImpl = composer as u_2
                // The same bit test as in the other branches, but written as a nested early return
                // so nothing after it runs once Q() is called.
                if ((changed and 3) == 2) {
                    if (composerImpl.z()) {
                        composerImpl.Q()
                        return Unit
                    }
                }
                composerImpl.X(-188221399)
                // The effect is rebuilt when any of the four checks reports true or when K()
                // yields the m_2.a sentinel; otherwise the StopsMapEffect stored through i0 on an
                // earlier pass is reused. The selected-stop state in fifth is not one of these
                // keys.
                val changedKeys = composerImpl.f(second as r3_2) or composerImpl.h(context) or
                    composerImpl.h(third as MapModel) or composerImpl.f(stopsState)
                var effect = composerImpl.K()
                if (changedKeys || effect == m_2.a) {
                    val created = StopsMapEffect(
                        second as r3_2,
                        fourth as r3_2,
                        first as Context,
                        third as MapModel,
                        null
                    )
                    composerImpl.i0(created)
                    effect = created
                }
                val effectBlock = effect as Function3<Any?, Any?, Any?, Any?>
                composerImpl.q(false)
                // MapEffect gets Unit as its key, so its own restarts do not track these inputs;
                // only the remembered block above changes with them.
                MapEffectKt.MapEffect(Unit, effectBlock, composerImpl, 6)
                // A null list skips every marker and the inner group; an empty list opens and
                // closes the inner group and draws nothing.
                val stops = stopsState.value as List<Stop>?
                composerImpl.X(-188191339)
                if (stops != null) {
                    composerImpl.X(-188190547)
                    // One marker per stop at its latitude and longitude, with the icon produced by
                    // j0_2.F from the stop's markerUnselected value and name.
                    for (stop in stops) {
                        MarkerKt.Marker_qld6geY(
                            null,
                            MarkerKt.rememberMarkerState(
                                null,
                                LatLng(stop.latitude, stop.longitude), composerImpl, 0, 1
                            ),
                            0.0f, 0L, false, false,
                            j0_2.F(context, stop.markerUnselected, stop.name),
                            0L, 0.0f, null, null, null, false, 0.0f, null, null, null, null,
                            composerImpl, MarkerState.`$stable` shl 3, 0, 262077
                        )
                    }
                    composerImpl.q(false)
                }
                composerImpl.q(false)
                // The selected stop is drawn as a separate marker with markerSelected, so a stop
                // that is also in the list gets two markers at the same position.
                val selectedStop = (fifth as r3_2).value as Stop?
                if (selectedStop != null) {
                    MarkerKt.Marker_qld6geY(
                        null,
                        MarkerKt.rememberMarkerState(
                            null,
                            LatLng(selectedStop.latitude, selectedStop.longitude), composerImpl, 0, 1
                        ),
                        0.0f, 0L, false, false,
                        j0_2.F(context, selectedStop.markerSelected, selectedStop.name),
                        0L, 0.0f, null, null, null, false, 0.0f, null, null, null, null,
                        composerImpl, MarkerState.`$stable` shl 3, 0, 262077
                    )
                }
            }
            2 -> {
                val composer = composerArg as androidx.compose.runtime.n_2
                val changed = (changedArg as Number).toInt()
                val sheetState = first as r3_2
                if ((changed and 3) == 2 && (composer as u_2).z()) {
                    composer.Q()
                } else {
                    // A null sheet state gives a peek height of 0, and any non-null value gives
                    // 160.
                    val peekHeight: Float = if (sheetState.value == null) 0f else 160f
                    val colorSchemeLocal: s3_2 = v1_2.a
                    val composerImpl = composer as u_2
                    // All four colours read the same field p of the colour scheme, so container
                    // and content colours are identical for both the sheet and the scaffold.
                    val sheetContentColor = (composerImpl.j(colorSchemeLocal) as t1_2).p
                    val sheetContainerColor = (composerImpl.j(colorSchemeLocal) as t1_2).p
                    val contentColor = (composerImpl.j(colorSchemeLocal) as t1_2).p
                    val containerColor = (composerImpl.j(colorSchemeLocal) as t1_2).p
                    // The sheet content comes from AbosContentLambda variant 8 over sheetState and
                    // third, and the main content comes from variant 9 over the map model and the
                    // callback in fifth.
                    z4_2.b(
                        b0.f_2.e(-309227548, AbosContentLambda(8, sheetState, third as r3_2?), composer),
                        null,
                        second as v0_2?,
                        peekHeight,
                        0.0f,
                        null,
                        sheetContainerColor,
                        sheetContentColor,
                        0.0f,
                        0.0f,
                        null,
                        false,
                        null,
                        null,
                        containerColor,
                        contentColor,
                        b0.f_2.e(
                            -1105732402,
                            AbosContentLambda(9, fourth as MapModel?, fifth as (() -> Unit)?),
                            composer
                        ),
                        composer,
                        6, 1572870, 15154
                    )
                }
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.n_2
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as u_2).z()) {
                    composer.Q()
                } else {
                    // These casts match the slot order of the traveller constructor; using another
                    // constructor with this variant would throw here.
                    val itemsState = first as r3_2
                    val host = second as p_2
                    val travellerModel = fifth as TravellerModel
                    val showDeleteDialog = third as l1_2
                    val paymentState = fourth as l1_2
                    // Steps from here to the modifier call emit a layout node: b0() opens it, R
                    // chooses between creating it through factory and l0(), and then the measure
                    // policy, local map, key hash and modifier are set through c_2.F.
                    val measurePolicy = z_2.a(
                        androidx.compose.foundation.layout.i_2.c,
                        androidx.compose.ui.b_2.m, composer, 0
                    )
                    val keyHash = androidx.compose.runtime.c_2.r(composer)
                    val composerImpl = composer as u_2
                    val localMap: x1_2 = composerImpl.l()
                    val baseModifier = q_2.a
                    val modifier: t = androidx.compose.ui.a_2.c(composer, baseModifier)
                    val factory: l_2 = androidx.compose.ui.node.m_2.b
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, measurePolicy)
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, localMap)
                    val setKeyHash: k_2 = androidx.compose.ui.node.m_2.j
                    // The key hash is written only when R is set or the remembered value differs
                    // from it, which avoids rewriting it on every pass.
                    if (composerImpl.R || composerImpl.K() != keyHash) {
                        unnamed.a_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, modifier)
                    // The first section shows the traveller through AbosContentLambda variant 11,
                    // which also receives the delete-dialog state.
                    nf.c_2.l(
                        null, 0L, null, 0.0f, 0.0f, 0.0f, null,
                        b0.f_2.e(-562486262, AbosContentLambda(11, travellerModel, showDeleteDialog), composer),
                        composer,
                        12779520, 95
                    )
                    // Exactly one of the next two blocks renders: a list section when items is
                    // non-null, otherwise n1.c_2.K in its place.
                    val items = itemsState.value as List<*>?
                    composerImpl.X(1671902432)
                    if (items != null) {
                        val spacing = p5.c_2.a
                        nf.c_2.l(
                            null, 0L, p5.d_2.a, 0.0f, 0.0f, spacing, null,
                            b0.f_2.e(-168754872, AbosContentLambda(items, travellerModel), composer),
                            composer,
                            12779904, 91
                        )
                    }
                    composerImpl.q(false)
                    composerImpl.X(1671901958)
                    if (items == null) {
                        n1.c_2.K(null, 0.0f, 0.0f, composer, 0, 7)
                    }
                    composerImpl.q(false)
                    nf.c_2.l(
                        null, 0L, p5.d_2.a, 0.0f, 0.0f, 0.0f, null,
                        b0.f_2.e(1786375603, PaymentContentLambda(paymentState, 7), composer),
                        composer,
                        12583296, 123
                    )
                    val buttonModifier: t = androidx.compose.foundation.layout.b_2.q(baseModifier, p5.c_2.d)
                    composerImpl.X(1672004068)
                    // The action is remembered with host and travellerModel as keys only, so a
                    // different paymentState instance alone keeps the earlier TravellerAction.
                    val changedKeys = composerImpl.h(host) or composerImpl.h(travellerModel)
                    var action = composerImpl.K()
                    val empty = m_2.a
                    if (changedKeys || action == empty) {
                        action = TravellerAction(host, travellerModel, paymentState)
                        composerImpl.i0(action)
                    }
                    val onClick = action as () -> Unit
                    composerImpl.q(false)
                    k9.b_2.c(
                        onClick, buttonModifier, false, null, null,
                        ProfileComposables.buttonContent, composer, 196656, 28
                    )
                    composerImpl.X(1672020701)
                    // The dialog exists only while the state holds true; its value is cast to
                    // Boolean, so a null value would throw.
                    if (showDeleteDialog.value as Boolean) {
                        val description = qc.z_2.i(composer, R.string.traveller_delete_confirm_description)
                        val confirmText = qc.z_2.i(composer, R.string.delete_button)
                        val cancelText = qc.z_2.i(composer, R.string.cancel_button)
                        composerImpl.X(1672025738)
                        val dialogKeysChanged = composerImpl.h(host) or composerImpl.h(travellerModel)
                        var confirmAction = composerImpl.K()
                        if (dialogKeysChanged || confirmAction == empty) {
                            confirmAction = TravellerAction(showDeleteDialog, host, travellerModel)
                            composerImpl.i0(confirmAction)
                        }
                        val onConfirm = confirmAction as () -> Unit
                        // The dismiss action has no keys and is created once as
                        // CicoStateAction(showDeleteDialog, 4), after which it is reused.
                        var dismissAction = m0_2.g(composerImpl, false, 1672023105)
                        if (dismissAction == empty) {
                            dismissAction = CicoStateAction(showDeleteDialog, 4)
                            composerImpl.i0(dismissAction)
                        }
                        val onDismiss = dismissAction as () -> Unit
                        composerImpl.q(false)
                        z9.a_2.l(description, confirmText, onConfirm, cancelText, onDismiss, composer, 196608)
                    }
                    composerImpl.q(false)
                    // q(true) closes the layout node that b0() opened above, after all the inner
                    // false groups are closed.
                    composerImpl.q(true)
                }
            }
        }
        return Unit
    }
}
