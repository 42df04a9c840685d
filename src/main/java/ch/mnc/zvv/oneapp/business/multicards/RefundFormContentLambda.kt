/*
 * Compose content builders for multicard forms. RefundFormContentLambda renders the manual refund
 * card, where IBAN edits write into MutableState objects owned by the caller and drive both the
 * error text and the register button. DropdownItemsLambda renders one menu item per entry and
 * closes the menu when an item is selected. Both are invoked with a ColumnScope from the calling
 * layout, and all mutable state lives in the states passed in.
 */
package ch.mnc.zvv.oneapp.business.multicards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R
import components.SearchTextField
import io.sentry.config.a_2
import theme.LayoutArrangements
import theme.LayoutDimens
import androidx.compose.material3.Card as ClickableCard

/**
 * Content of the manual refund card: IBAN input with validation message, refund amount and the register button.
 */
class RefundFormContentLambda(
        private val ibanState: MutableState<String?>,
        private val validState: MutableState<Boolean>,
        private val price: Int,
        private val onRefund: (String?) -> Unit
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        a_2.l(
            title = stringResource(id = R.string.multicard_manual_refund_title),
            subtitle = stringResource(R.string.multicard_manual_refund_subtitle),
        )
        Column(
            modifier = Modifier
                .padding(all = LayoutDimens.contentPadding),
            verticalArrangement = LayoutArrangements.contentSpacing,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.multicard_manual_refund_description_eban),
                style = MaterialTheme.typography.bodyMedium,
            )
            // The field shows an empty string while the IBAN state is null. Each edit stores the
            // raw text and recomputes validity with Validation.validateIban, so the error message
            // and the register button update on the next recomposition.
            SearchTextField(
                value = ibanState.value ?: "",
                placeHolderValue = stringResource(R.string.multicard_manual_refund_iban),
                onValueChange = { new ->
                    ibanState.value = new
                    validState.value = Validation.validateIban(new)
                },
                maxLines = 1,
            )
            // The error text appears only when validity is false, so the initial value the caller
            // puts in validState decides whether it shows before any typing.
            if (validState.value == false) {
                Text(
                    text = stringResource(id = R.string.text_input_is_invalid_iban),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.error,
                )
            }
            Text(
                text = stringResource(
                    R.string.multicard_manual_refund_description_amount,
                    price.formatCoordinate()
                ),
                style = MaterialTheme.typography.bodyMedium,
            )
            // The click handler checks validity again besides the enabled flag, then passes the
            // current IBAN state to onRefund.
            ClickableCard(
                onClick = {
                    if (validState.value) onRefund(ibanState.value)
                },
                enabled = true == validState.value
            ) {
                Text(
                    text = stringResource(id = R.string.multicard_manual_refund_action_register),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Items of an exposed dropdown menu; selecting one passes it on and closes the menu.
 */
class DropdownItemsLambda(
        private val items: List<Any?>,
        private val onSelect: (Any?) -> Unit,
        private val maxLines: Int,
        private val expandedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        for (item in items) {
            // Each entry is labeled with its toString(). Clicking reports the item through
            // onSelect and then collapses the menu by setting expandedState to false. An empty
            // list renders no items.
            DropdownMenuItem(
                text = {
                    Text(text = item.toString(), maxLines = maxLines)
                },
                onClick = {
                    onSelect(item)
                    expandedState.value = false
                },
            )
        }
    }
}
