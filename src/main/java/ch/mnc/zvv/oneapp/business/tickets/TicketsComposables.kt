package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The ticket screens' shared slot contents under the names that other screens use; they are
 * drawn by [TicketButtonContent].
 */
object TicketsComposables {
    /** The label of a boat cruise card's button. */
    @JvmField
    val cardContent: @Composable RowScope.() -> Unit = TicketButtonContent.CATEGORY_BUTTON

    /** The edit icon of a header's icon button. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val iconButtonContent = TicketButtonContent.EDIT_TRAVELLER_BUTTON as Function3<Any?, Composer, Int, Unit>

    /** The submit label of a loading button. */
    @JvmField
    val buttonContent: @Composable RowScope.() -> Unit = TicketButtonContent.SUBMIT_BUTTON
}
