package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The ticket screens' shared slot contents under the names that other screens use; they are
 * drawn by [TicketButtonContent].
 */
object TicketsComposables {
    /** The label of a boat cruise card's button. */
    @JvmField
    val cardContent: @Composable RowScope.() -> Unit = TicketButtonContent.CATEGORY_BUTTON

    /** The edit icon of a header's icon button. */
    @JvmField
    val iconButtonContent: @Composable Any?.() -> Unit = TicketButtonContent.EDIT_TRAVELLER_BUTTON

    /** The submit label of a loading button. */
    @JvmField
    val buttonContent: @Composable RowScope.() -> Unit = TicketButtonContent.SUBMIT_BUTTON
}
