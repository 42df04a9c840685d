package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.support.UiHelpers
import theme.Arrangements
import theme.Spacing
import ticketoptions.TicketOptionComponents

/**
 * Composable content showing the selectable ticket options and their counts.
 */
class TicketOptionsContent(
	private val showDayPass: Boolean,
	private val showHalfFare: Boolean,
	private val selectedCountState: MutableState<Int>,
	private val dayPassCount: Int,
	private val halfFareCount: Int,
	private val selectedOptionState: MutableState<TicketOption?>,
	private val optionsState: MutableState<TicketOption?>
)
{
	@Composable
	fun Content()
	{
		// Outer column
		Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
			// The count header shows when at least one option type is visible, even if its count
			// is zero.
			if (showDayPass || showHalfFare) {
				Row(
					modifier = Modifier.fillMaxWidth(1.0f).padding(top = Spacing.medium, end = Spacing.medium),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.Top
				) {
					Spacer(Modifier.weight(1.0f))
					UiHelpers.CountLabel(selectedCountState.value)
				}
			}

			// Inner column with the option rows
			Column(
				modifier = Modifier.padding(top = Spacing.small, bottom = Spacing.medium),
				verticalArrangement = Arrangements.section,
				horizontalAlignment = Alignment.Start
			) {
				// A day pass row needs both a positive count and visibility. A count of zero hides
				// the row.
				if (dayPassCount > 0 && showDayPass) {
					Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
						io.sentry.config.a_2.d(androidx.compose.foundation.layout.b_2.o(Modifier, 0, -11))
						// selectedOptionState must hold a value whenever this row shows, because a
						// null here throws.
						TicketOptionComponents.OptionCount(selectedOptionState.value!!, dayPassCount)
					}
				}

				if (halfFareCount > 0 && showHalfFare) {
					Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
						io.sentry.config.a_2.d(androidx.compose.foundation.layout.b_2.o(Modifier, 0, -11))
						// optionsState must hold a value whenever the half fare row shows, because a
						// null here throws.
						TicketOptionComponents.OptionCount(optionsState.value!!, halfFareCount)
					}
				}

				// && binds tighter than ||. For example, dayPassCount 2 with showDayPass false shows
				// the notice, whatever the half fare values are.
				if (dayPassCount > 0 && !showDayPass || halfFareCount > 0 && !showHalfFare) {
					TicketOptionComponents.HiddenOptionsNotice()
				}
			}
		}
	}
}
