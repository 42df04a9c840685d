/*
 * Renders one of three Compose bodies chosen by kind. Kind 2 is an offer info screen with two
 * expandable sections and a purchase action, kind 5 is a remove icon for a saved trip, and kind 7
 * is a card around a traffic message. The host calls the object as a two-argument function with a
 * Composer and an Int. invoke casts these and runs the stored body, which dispatches on kind in
 * Content. data and extra carry each kind's inputs and are cast in its branch, so their types must
 * match the kind.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import cards.FftUtils
import ch.mnc.zvv.oneapp.business.BaseActivity as SavedTripController
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.InfoComposables as HalftaxPlusInfoComposables
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoNavigation
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusStateSetter
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.OfferAgeGroup
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.OfferBenefit
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.SavedTrip
import lists.ExpandableListItem
import theme.LayoutArrangements
import theme.LayoutDimens

// Composable bodies selected by [kind]; any other kind matches two arguments against [data] and [extra].
@Suppress("UNCHECKED_CAST")
class ComposeContentLambda(
    val kind: Int,
    val data: Any?,
    val extra: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Kind 7 expects a TrafficMessage in data and a Color in extra, and the kind 7 branch casts
     * them back to these types.
     */
    constructor(message: TrafficMessage, color: Color) : this(7, message, color)

    /**
     * p1 must be a Composer and p2 a Number, otherwise the casts throw ClassCastException before
     * anything is composed.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The matching kinds stand in ComposeContentLambdaUnbuilt: no caller builds them.
        (body as (Composer, Int) -> Unit)(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    // The composing kinds as a composable lambda; invoke hands it the caller's composer.
    private val body: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content() {
        // Only kinds 2, 5 and 7 emit UI. There is no else branch, so any other kind composes
        // nothing.
        when (kind) {
            2 -> {
                // Kind 2 needs a Context in data and a MutableState in extra, and both offer
                // setters below write to that one state.
                val c = data as Context
                val flowState = extra as MutableState<Any?>
                Column(
                    Modifier.background(MaterialTheme.colorScheme.background, RectangleShape),
                    verticalArrangement = LayoutArrangements.contentSpacing,
                    horizontalAlignment = Alignment.Start
                ) {
                    FftUtils.contentCard(
                        null, 0L, null, 0f, 0f, 0f, null,
                        rememberComposableLambda(-83783874, true, HalftaxPlusInfoContent(c, 0))
                    )
                    // The offer sections are rendered in this list's order, adult first and then
                    // young.
                    val pairs = listOf(
                        Pair(R.string.halbtax_plus_offer_adult_title, OfferAgeGroup.ADULT),
                        Pair(R.string.halbtax_plus_offer_young_title, OfferAgeGroup.YOUNG)
                    )
                    for ((titleRes, ageGroup) in pairs) {
                        val title = stringResource(titleRes)
                        // Keeps the benefits of this age group in the declaration order of
                        // OfferBenefit.entries.
                        val items = OfferBenefit.entries.filter { it.ageGroup == ageGroup }
                        // Both setters act on the same flowState, with index 0 and index 1. Each
                        // is built once and then reused.
                        val onFirst = remember<Any> { HalftaxPlusStateSetter(flowState, 0) } as (Any?) -> Unit
                        val onSecond = remember<Any> { HalftaxPlusStateSetter(flowState, 1) } as (Any?) -> Unit
                        ExpandableListItem.render(
                            title, items, onFirst, onSecond, HalftaxPlusInfoComposables.HEADER, HalftaxPlusInfoComposables.OFFER_DETAILS
                        )
                    }
                    val invitationIntroText = stringResource(R.string.halbtax_plus_offer_purchase_button)
                    // The navigation lambda is rebuilt when the context changes.
                    val onClickButton = remember<() -> Unit>(c) { HalftaxPlusInfoNavigation(c, 0) }
                    com.ralderel.sdk.core.internal.utils.s.k(
                        invitationIntroText, onClickButton,
                        modifier = Modifier.fillMaxWidth(1f).padding(LayoutDimens.buttonPadding)
                    )
                }
            }

            5 -> {
                // Kind 5 takes the controller from extra and the SavedTrip from data, and a wrong
                // type for either throws ClassCastException.
                val s = extra as SavedTripController
                val labelText = data as SavedTrip
                val drawable = painterResource(R.drawable.ic_delete_white)
                val label = stringResource(R.string.saved_trip_remove)
                // SrcIn keeps the icon's shape from its alpha and paints it in onPrimary, so the
                // white drawable follows the theme colors.
                val tint = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary, BlendMode.SrcIn)
                // Rebuilt when the trip or the controller changes.
                val onRemove = remember<Any>(labelText, s) { androidx.compose.runtime.h2_2(28, labelText, s) } as () -> Unit
                // The remove label is the content description, and Role.Button lets accessibility
                // services announce the icon as a button.
                Image(
                    drawable, label,
                    Modifier.clickable(role = Role.Button, onClick = onRemove),
                    colorFilter = tint
                )
            }

            7 -> {
                // LayoutDimens.cardElevation is passed as a positional float to contentCard. The
                // card body is an AbosLambda built from the same message and color.
                val padding = LayoutDimens.cardElevation
                val c2 = rememberComposableLambda(
                    133710909, true,
                    AbosLambda(14, data as TrafficMessage, extra as Color)
                )
                FftUtils.contentCard(Modifier, 0L, null, 0f, 0f, padding, null, c2)
            }

        }
    }
}
