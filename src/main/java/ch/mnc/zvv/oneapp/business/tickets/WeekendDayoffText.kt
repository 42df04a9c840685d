package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** The boat cruise notice that a ticket is valid on weekends and days off only, with the content padding at its sides. */
@Composable
fun WeekendDayoffText(text: String, style: TextStyle) = Text(text, Modifier.padding(horizontal = p5.c_2.d), style = style)
