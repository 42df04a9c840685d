/*
 * Renders a payment method section inside a card: a title, a description, and a row with the
 * method's logo and accessible name on the left and a change button on the right. The instance
 * holds the click callback and the optional method. Its invoke must be called from a composition
 * with the card's ColumnScope.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import ch.mnc.zvv.oneapp.compose.components.drawLogo
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PaymentMethod
import com.ralderel.sdk.core.internal.utils.s.k
import theme.LayoutArrangements
import theme.LayoutDimens

/**
 * Card content showing the current payment method and a button to change it.
 */
internal class PaymentMethodCardContent(
    private val onChangeClick: () -> Unit,
    private val paymentMethod: PaymentMethod?
) {

    /**
     * The card calls this with its ColumnScope, so the scope arrives as a parameter
     * rather than as the receiver.
     */
    @Composable
    operator fun invoke(target: ColumnScope) {
        // Runs the body with the column scope as receiver, so the children are laid out in the
        // card's column.
        with(target) {

            Text(
                text = stringResource(id = R.string.cico_settings_payment_method_title),
                modifier = Modifier.semantics { heading() },
                style = MaterialTheme.typography.labelMedium
            )
            Text(
                text = stringResource(id = R.string.cico_settings_payment_method_description),
                style = MaterialTheme.typography.bodyMedium
            )

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the logo row take all width left over after the button, which
                // keeps the button at the row's end.
                Row(
                    horizontalArrangement = LayoutArrangements.itemSpacing,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.weight(1f)
                ) {
                    // When the method or its style is null, nothing is drawn here, but the change
                    // button still appears.
                    paymentMethod?.paymentMethodStyle?.run {
                        drawLogo(style = this)
                        // logoAccessibility comes from the style through run's receiver. It is
                        // shown as visible text and marked as a heading for screen readers.
                        val description = stringResource(id = logoAccessibility)
                        Text(
                            text = description,
                            modifier = Modifier.semantics { heading() },
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
                // Receives the change label and the caller's callback, so clicks go to
                // onChangeClick. Its width wraps its content, with the standard vertical padding.
                k(
                    text = stringResource(id = R.string.cico_settings_change_button),
                    onClick = onChangeClick,
                    modifier = Modifier.wrapContentWidth().padding(vertical = LayoutDimens.padding)
                )
            }
        }
    }
}
