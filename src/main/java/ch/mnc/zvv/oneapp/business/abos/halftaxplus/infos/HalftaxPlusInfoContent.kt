package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.layout.fillMaxHeight
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.SemanticsBlock
import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoContent2 as InfoCardContent
import theme.LayoutDimens

/**
 * Built with a kind, kind 0 renders the offer title, any other kind the offer details column.
 * Built with a context, each caseIndex picks one body of invoke. Cases 0, 4 and the else branch build composables that
 * wrap InfoCardContent or another HalftaxPlusInfoContent, so one class serves several slots.
 */
class HalftaxPlusInfoContent private constructor(
    @JvmField val kind: Int,
    val context: Context?,
    val caseIndex: Int,
) : (Any?, Any?, Any?) -> Any {
    constructor(kind: Int) : this(kind, null, -1)

    constructor(context: Context, caseIndex: Int) : this(-1, context, caseIndex)

    override fun invoke(info: Any?, composerArg: Any?, changedArg: Any?): Any {
        // The compiler wraps the body in a ComposableLambda, whose arity a Kotlin function-type cast misreads.
        (body as ComposableLambda).invoke(info, composerArg as Composer, (changedArg as Number).toInt())
        return Unit
    }

    // The body is a composable lambda; invoke hands it the caller's composer.
    private val body: @Composable (Any?) -> Unit = { info ->
        if (context != null) {
            CaseContent(context)
        } else if (kind == 0) {
            OfferTitle(info as HalfTaxOffer)
        } else {
            OfferDetails(info as HalfTaxOffer)
        }
    }

    @Composable
    private fun OfferTitle(offer: HalfTaxOffer) {
        // offer.total follows the title string after a single space.
        val category = stringResource(R.string.halbtax_plus_title) + " " + offer.total
        Text(category, style = MaterialTheme.typography.bodyMedium)
    }

    @Composable
    private fun OfferDetails(offer: HalfTaxOffer) {
        val padding = LayoutDimens.paddingMedium
        val modifier = Modifier
        val modifierStack = modifier.padding(horizontal = padding).padding(bottom = padding)
        // Kind 4 of SemanticsBlock only casts its argument to SemanticsPropertyReceiver. It is
        // built once and then kept.
        @Suppress("UNCHECKED_CAST")
        val semanticsBlock = remember { SemanticsBlock(4) } as (SemanticsPropertyReceiver) -> Unit
        Column(
            modifierStack.semantics(true, semanticsBlock),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The texts appear in this order: price, price comment, bonus, total. Only the price
            // has no top-padding modifier; the comment uses paddingSmall, and bonus and total use
            // paddingMedium.
            DialogUtils.text(stringResource(R.string.halbtax_plus_offer_price, offer.price))
            val priceComment = stringResource(R.string.halbtax_plus_offer_price_comment)
            val commentColor = colorResource(R.color.darkGrayText)
            // Only the price comment overrides its colours, using darkGrayText and the theme's
            // surface colour. The other three texts keep the defaults.
            val themeColor = MaterialTheme.colorScheme.surface
            DialogUtils.text(priceComment, modifier.padding(top = LayoutDimens.paddingSmall), null, commentColor, themeColor)
            DialogUtils.text(stringResource(R.string.halbtax_plus_offer_bonus, offer.bonus), modifier.padding(top = padding))
            DialogUtils.text(stringResource(R.string.halbtax_plus_offer_total, offer.total), modifier.padding(top = padding))
        }
    }

    // caseIndex selects which composable body this instance renders
    @Composable
    private fun CaseContent(context: Context) {
        when (this.caseIndex) {
            0 -> {
                // Cases 0 and 4 differ only in strings, key and the InfoCardContent index, 0
                // versus 1.
                io.sentry.config.a_2.k(
                    null, R.string.halbtax_plus_title, R.string.halbtax_plus_subtitle, null,
                    { InfoCardContent(context, 0)(currentComposer, 0) }
                )
            }

            1 -> {
                // The text is resolved through the composer and then through context, and
                // toString drops any styling before it reaches Text.
                val text = n1.c_2.X(stringResource(R.string.swisspass_link_do_not_have_swisspass), context, null, 6)
                    .toString()
                val color = colorResource(R.color.links)
                Text(text, Modifier.padding(2.dp), color, style = MaterialTheme.typography.labelMedium)
            }

            2 -> {
                val spacing = p5.c_2.a
                // The navigation indices 12, 13 and 14 match the three tiles in display order.
                // Reordering tiles without the indices sends taps to the wrong target. Each click
                // lambda is rebuilt only when the context changes. Spacers go only between tiles,
                // so there are n tiles and n-1 spacers.
                InfoTile(context, 12, R.drawable.shop_category_tickets, R.string.shop_category_tickets)
                p9.f_2.x(verticalPadding = spacing)
                InfoTile(context, 13, R.drawable.shop_category_multicards, R.string.shop_category_multi_tickets)
                p9.f_2.x(verticalPadding = spacing)
                InfoTile(context, 14, R.drawable.shop_category_travelcards, R.string.shop_category_travelcards)
            }

            3 -> {
                // This case uses indices 15 and 16, which do not overlap with case 2.
                InfoTile(context, 15, R.drawable.shop_category_tickets, R.string.shop_tickets_day_tickets_switzerland)
                p9.f_2.x(verticalPadding = p5.c_2.a)
                InfoTile(context, 16, R.drawable.ic_wallet, R.string.halbtax_plus_title)
            }

            4 -> {
                io.sentry.config.a_2.k(
                    null, R.string.boat_cruise_title, R.string.boat_cruise_subtitle, null,
                    { InfoCardContent(context, 1)(currentComposer, 0) }
                )
            }

            // The widget's message; the string comes straight from context rather than from the composer.
            6 -> androidx.glance.text.Text(
                context.getString(R.string.widget_no_valid_tickets),
                style = androidx.glance.text.TextStyle(fontSize = 16.sp, textAlign = androidx.glance.text.TextAlign.Center)
            )

            // The widget's logo over case 6, centred.
            7 -> {
                widget.showCaptionText(null)
                androidx.glance.layout.Column(
                    androidx.glance.GlanceModifier.fillMaxHeight(),
                    androidx.glance.layout.Alignment.CenterVertically,
                    androidx.glance.layout.Alignment.CenterHorizontally
                ) { HalftaxPlusInfoContent(context, 6)(this, currentComposer, 0) }
            }

            else -> {
                io.sentry.config.a_2.k(null, R.string.boat_cruise_title, R.string.boat_cruise_subtitle, null, null)
                // Column holding the info title and the bullet list
                Column(
                    Modifier.padding(p5.c_2.d),
                    verticalArrangement = p5.d_2.d,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(stringResource(R.string.boat_cruise_info_title), style = MaterialTheme.typography.labelMedium)
                    // The list order is the bullet order on screen.
                    val bullets = listOf(
                        R.string.boat_cruise_info_company, R.string.boat_cruise_info_dogs,
                        R.string.boat_cruise_info_bikes, R.string.boat_cruise_info_accessibility,
                        R.string.boat_cruise_info_table
                    )
                    for (bullet in bullets) {
                        z9.d_2.j(n1.c_2.X(stringResource(bullet), context, null, 6), null, null, 0L, 0)
                    }
                }
            }
        }
    }

    // One clickable tile of the shop categories; its click opens HalftaxPlusInfoNavigation(context, destination).
    @Composable
    private fun InfoTile(context: Context, destination: Int, icon: Int, title: Int) {
        val onClick = remember<() -> Unit>(context) { HalftaxPlusInfoNavigation(context, destination) }
        z9.a_2.g(Modifier.clickable(role = Role.Button, onClick = onClick), icon, title, false)
    }

    companion object {
        @JvmField
        val HEADER = HalftaxPlusInfoContent(0)

        @JvmField
        val OFFER_DETAILS = HalftaxPlusInfoContent(1)
    }
}

// The name the callers in the app use for this class.
typealias HalfTaxPlusInfoContent = HalftaxPlusInfoContent
