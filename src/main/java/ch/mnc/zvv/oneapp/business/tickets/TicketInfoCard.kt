package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** A ticket info card: the content in the app's card with the spacing inside it. */
@Composable
fun TicketInfoCard(content: @Composable ColumnScope.() -> Unit) = nf.c_2.l(innerPadding = p5.c_2.a, content = content)
