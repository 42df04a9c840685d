/*
 * Builds the content of a map-layer dialog as a composable lambda: a header row whose cancel and
 * confirm texts report a MapLayerDialogAction through `actions`, a bold title, and two cards. The
 * first four state/LiveData pairs go to HalfTaxPlusPaymentContent and the last two to
 * PaymentCardComposable, each time together with `showHalfTax`. None of these values is read or
 * changed here.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalfTaxPlusPaymentContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentCardComposable
import ch.mnc.zvv.oneapp.integration.R
import components.ContentCard
import theme.LayoutArrangements
import theme.LayoutDimens

/**
 * Returns the content rather than drawing it, so nothing composes until the caller invokes the
 * lambda inside a composition. The arguments are captured exactly as passed.
 */
fun MapLayerDialogContent(
    actions: (Int) -> Unit,
    firstState: MutableState<*>,
    showHalfTax: Boolean,
    firstLiveData: MutableLiveData<*>,
    secondState: MutableState<*>,
    secondLiveData: MutableLiveData<*>,
    thirdState: MutableState<*>,
    thirdLiveData: MutableLiveData<*>,
    fourthState: MutableState<*>,
    fourthLiveData: MutableLiveData<*>,
    fifthState: MutableState<*>,
    fifthLiveData: MutableLiveData<*>,
    sixthState: MutableState<*>,
    sixthLiveData: MutableLiveData<*>,
): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colorScheme.surface, RectangleShape),
        verticalArrangement = LayoutArrangements.spaced,
    ) {
        // The header row is padded by LayoutDimens.spacing, while the title below is padded only
        // horizontally.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(LayoutDimens.spacing),
            horizontalArrangement = LayoutArrangements.spaced,
        ) {
            // A tap only calls `actions` with the cancel code. Closing the dialog and dropping any
            // edits is left to whoever handles that code.
            Text(
                stringResource(R.string.cancel_button),
                modifier = Modifier.clickable(role = Role.Button) { actions(MapLayerDialogAction.Cancel) },
                color = colorResource(R.color.links),
                fontWeight = FontWeight.Bold,
            )
            // The weighted spacer takes all the free width, which pins cancel to the start and
            // confirm to the end of the row.
            Spacer(modifier = Modifier.weight(1F))
            Text(
                stringResource(R.string.timetable_options_button_confirm),
                modifier = Modifier.clickable(role = Role.Button) { actions(MapLayerDialogAction.Confirm) },
                color = colorResource(R.color.links),
                fontWeight = FontWeight.Bold,
            )
        }
        Text(
            stringResource(R.string.map_layer_title_activation_layer_info),
            modifier = Modifier.padding(horizontal = LayoutDimens.spacing),
            fontWeight = FontWeight.Bold,
        )
        // Each card is a separate child of the column, so LayoutArrangements.spaced also sets the
        // gap between the two cards.
        ContentCard {
            HalfTaxPlusPaymentContent(
                firstState,
                showHalfTax,
                firstLiveData,
                secondState,
                secondLiveData,
                thirdState,
                thirdLiveData,
                fourthState,
                fourthLiveData,
            )
        }
        ContentCard {
            // Gets only the fifth and sixth pairs and shares `showHalfTax` with the first card.
            PaymentCardComposable(
                fifthState,
                showHalfTax,
                fifthLiveData,
                sixthState,
                sixthLiveData,
            )
        }
    }
}
