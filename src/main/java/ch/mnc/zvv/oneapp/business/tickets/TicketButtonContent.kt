package ch.mnc.zvv.oneapp.business.tickets

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.v1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import ch.mnc.zvv.oneapp.integration.R
import design.Arrangements
import design.Spacing
import metadata.ColorResources
import resources.PainterResources
import resources.StringResources
import unnamed.ComposeNodes

/**
 * Content of the ticket screens' buttons and cards; [variant] selects which one is drawn.
 */
class TicketButtonContent(@JvmField val variant: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Called with the scope, the composer and the change flags. The variant picks the content, and
     * every branch returns Unit.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // The second argument must be an n_2 and the third a Number, or these casts throw
        // ClassCastException.
        val composer = composerArg as n_2
        val changed = (changedArg as Number).toInt()
        // Only variants 0 to 5 have their own branch. Any other value, not only 6, draws the
        // add-travellers row.
        when (variant) {
            // Every branch checks this. z() is asked only when changed has bit 0x10 set and bit
            // 0x01 clear (16 or 0x12, for example). Q() replaces drawing only if z() also returns
            // true.
            0 -> if ((changed and 0x11) == 16 && (composer as u_2).z()) {
                (composer as u_2).Q()
            } else {
                // The search label takes its colour from t1_2.b and passes no font weight, unlike
                // the other text buttons.
                val stringResource: String = StringResources.string(composer, R.string.boat_cruise_search_button)
                fb_2.b(
                    stringResource,
                    null,
                    ((composer as u_2).j(v1_2.a) as t1_2).b,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131066
                )
            }
            1 -> if ((changed and 0x11) == 16 && (composer as u_2).z()) {
                (composer as u_2).Q()
            } else {
                val stringResource: String = StringResources.string(composer, R.string.boat_cruise_category_button)
                val composerImpl = composer as u_2
                // Category uses font weight k, while cancel, submit and add-travellers use n.
                val fontWeight = (composerImpl.j(hb_2.a) as gb).k
                fb_2.b(
                    stringResource,
                    null,
                    (composerImpl.j(v1_2.a) as t1_2).b,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    fontWeight,
                    composer,
                    0,
                    0,
                    65530
                )
            }
            2 -> if ((changed and 0x11) == 16 && (composer as u_2).z()) {
                (composer as u_2).Q()
            } else {
                // The title is emitted before the column, so it sits above the description
                // paragraphs.
                io.sentry.config.a_2.l(
                    null,
                    StringResources.string(composer, R.string.ticket_uetliberg_albis_title),
                    null,
                    null,
                    null,
                    composer,
                    0,
                    29
                )
                // Column layout node holding the description paragraphs
                val spaced = Arrangements.columnSpacing
                val modifier = androidx.compose.foundation.layout.b_2.q(androidx.compose.ui.q_2.a, Spacing.medium)
                val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                    spaced,
                    androidx.compose.ui.b_2.m,
                    composer,
                    6
                )
                // Read before the node starts. It is compared with K() below to decide whether the
                // hash is written.
                val compositeKeyHash = androidx.compose.runtime.c_2.r(composer)
                val composerImpl = composer as u_2
                val localMap = composerImpl.l()
                val modifierMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                val applier = androidx.compose.ui.node.m_2.b
                // R chooses between k(applier) and l0() here, and it also forces the hash update
                // below.
                composerImpl.b0()
                if (composerImpl.R) {
                    composerImpl.k(applier)
                } else {
                    composerImpl.l0()
                }
                androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, measurePolicy)
                androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                // Skipped only when R is false and K() already equals the hash read above.
                if (composerImpl.R || composerImpl.K() != compositeKeyHash) {
                    ComposeNodes.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, modifierMaterialized)
                // Opened after the node setup. The matching q(false) comes before the node's
                // q(true). The row in the else branch has no X call and ends with q(true) alone.
                composerImpl.X(1182977755)
                // Paragraphs are drawn in list order, each with font weight k and colour 0L.
                val uetliberg: List<Int> = listOf(
                    R.string.ticket_uetliberg_albis_description_1,
                    R.string.ticket_uetliberg_albis_description_2,
                    R.string.ticket_uetliberg_albis_description_3
                )
                val iterator = uetliberg.iterator()
                while (iterator.hasNext()) {
                    fb_2.b(
                        StringResources.string(composer, iterator.next()),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composerImpl.j(hb_2.a) as gb).k,
                        composer,
                        0,
                        0,
                        65534
                    )
                }
                composerImpl.q(false)
                composerImpl.q(true)
            }
            3 -> if ((changed and 0x11) == 16 && (composer as u_2).z()) {
                (composer as u_2).Q()
            } else {
                val drawable = PainterResources.painter(R.drawable.ic_edit_primary, 6, composer)
                androidx.compose.foundation.q_2.c(
                    drawable,
                    StringResources.string(composer, R.string.edit_traveller_accessibility),
                    null,
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    0,
                    124
                )
            }
            4 -> if ((changed and 0x11) == 16 && (composer as u_2).z()) {
                (composer as u_2).Q()
            } else {
                val stringResource: String = StringResources.string(composer, R.string.cancel_button)
                // Cancel is the only text here with a modifier. The same Spacing.small value feeds
                // both padding calls.
                val fontWeight = ((composer as u_2).j(hb_2.a) as gb).n
                val linkColor = ColorResources.color(composer, R.color.links)
                val padding = Spacing.small
                fb_2.b(
                    stringResource,
                    androidx.compose.foundation.layout.b_2.u(
                        androidx.compose.foundation.layout.b_2.s(androidx.compose.ui.q_2.a, padding, 0.0f, 2),
                        0.0f,
                        padding,
                        0.0f,
                        0.0f,
                        13
                    ),
                    linkColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    fontWeight,
                    composer,
                    48,
                    0,
                    65528
                )
            }
            5 -> if ((changed and 0x11) == 16 && (composer as u_2).z()) {
                (composer as u_2).Q()
            } else {
                val stringResource: String = StringResources.string(composer, R.string.submit_button)
                val composerImpl = composer as u_2
                val fontWeight = (composerImpl.j(hb_2.a) as gb).n
                fb_2.b(
                    stringResource,
                    null,
                    (composerImpl.j(v1_2.a) as t1_2).b,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    fontWeight,
                    composer,
                    0,
                    0,
                    65530
                )
            }
            else -> if ((changed and 0x11) == 16 && (composer as u_2).z()) {
                (composer as u_2).Q()
            } else {
                // Row layout node holding the add icon and its label
                val vertical = androidx.compose.ui.b_2.k
                // Same node setup sequence as the Uetliberg column, but with a row policy and
                // Spacing.medium padding.
                val middle = Arrangements.rowSpacing
                val padding = Spacing.medium
                val modifier2 = androidx.compose.foundation.layout.b_2.s(androidx.compose.ui.q_2.a, padding, 0.0f, 2)
                val measurePolicy = androidx.compose.foundation.layout.h1_2.a(middle, vertical, composer, 54)
                val compositeKeyHash = androidx.compose.runtime.c_2.r(composer)
                val composerImpl = composer as u_2
                val localMap = composerImpl.l()
                val modifierMaterialized = androidx.compose.ui.a_2.c(composer, modifier2)
                val applier = androidx.compose.ui.node.m_2.b
                composerImpl.b0()
                if (composerImpl.R) {
                    composerImpl.k(applier)
                } else {
                    composerImpl.l0()
                }
                androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, measurePolicy)
                androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                if (composerImpl.R || composerImpl.K() != compositeKeyHash) {
                    ComposeNodes.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, modifierMaterialized)
                val painter = PainterResources.painter(R.drawable.ic_icon_add_big, 6, composer)
                val linkColor = ColorResources.color(composer, R.color.links)
                // The icon has no content description; the label drawn after it carries the text.
                androidx.compose.foundation.q_2.c(
                    painter,
                    null,
                    null,
                    null,
                    null,
                    0.0f,
                    androidx.compose.ui.graphics.n_2(
                        linkColor,
                        5,
                        if (Build.VERSION.SDK_INT >= 29) {
                            // From API 29 the filter comes from o_2.a.a. Older devices get a
                            // PorterDuffColorFilter built from the same colour and mode 5.
                            androidx.compose.ui.graphics.o_2.a.a(linkColor, 5)
                        } else {
                            PorterDuffColorFilter(
                                androidx.compose.ui.graphics.e0_2.A(linkColor),
                                androidx.compose.ui.graphics.e0_2.E(5)
                            )
                        }
                    ),
                    composer,
                    48,
                    60
                )
                // The label uses the same links colour as the icon tint, resolved again here.
                val stringResource: String =
                    StringResources.string(composer, R.string.tickets_order_option_add_more_travellers)
                val fontWeight = (composerImpl.j(hb_2.a) as gb).n
                fb_2.b(
                    stringResource,
                    null,
                    ColorResources.color(composer, R.color.links),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    fontWeight,
                    composer,
                    0,
                    0,
                    65530
                )
                composerImpl.q(true)
            }
        }
        return Unit
    }

    /**
     * One shared instance per variant; the names follow branches 0 to 6 above.
     */
    companion object {
        @JvmField
        val SEARCH_BUTTON = TicketButtonContent(0)

        @JvmField
        val CATEGORY_BUTTON = TicketButtonContent(1)

        @JvmField
        val UETLIBERG_CARD = TicketButtonContent(2)

        @JvmField
        val EDIT_TRAVELLER_BUTTON = TicketButtonContent(3)

        @JvmField
        val CANCEL_BUTTON = TicketButtonContent(4)

        @JvmField
        val SUBMIT_BUTTON = TicketButtonContent(5)

        @JvmField
        val ADD_TRAVELLERS_BUTTON = TicketButtonContent(6)
    }
}
