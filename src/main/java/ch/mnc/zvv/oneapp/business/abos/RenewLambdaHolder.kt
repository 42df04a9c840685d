package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable

/** The renew card's content, built once: the label of RenewButtonContent in a row, as AboCardContent hands it to ClickableCard. */
object RenewLambdaHolder {
    @JvmField
    val lambda: @Composable ColumnScope.() -> Unit = { Row { RenewButtonContent(this) } }
}
