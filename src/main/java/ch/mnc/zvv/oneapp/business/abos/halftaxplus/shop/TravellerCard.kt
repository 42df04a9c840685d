/*
 * Draws a traveller card with the name, an optional birth date, the fare type and a phone row with
 * an optional note. For two selection states it adds an error message box with a verify action.
 * The column merges its descendants' semantics, so accessibility services read the card as one
 * node. Both the linked message text and the call to k receive onVerifyClick.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import ch.mnc.zvv.oneapp.extensions.technicalDateFormat
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import com.ralderel.sdk.core.internal.utils.s.k
import components.MessageBox
import messages.linkedMessage
import theme.LayoutArrangements
import theme.Spacing

/**
 * Declared on AnimatedContentScope, so it can only be called inside such a scope. The scope itself
 * is not used in the body.
 */
@Composable
fun AnimatedContentScope.TravellerCard(
    traveller: Traveller?,
    state: ShopSelectionBase?,
    note: String?,
    context: Context,
    onVerifyClick: () -> Unit,
) {
    // A null traveller produces no layout at all, not an empty card.
    if (traveller == null) return
    Column(
        modifier =
        Modifier
            .padding(Spacing.contentPadding)
            .semantics(mergeDescendants = true) {},
        verticalArrangement = LayoutArrangements.column,
    ) {
        Text(
            text = traveller.fullname,
            style = MaterialTheme.typography.titleMedium,
        )
        // The date is formatted with technicalDateFormat. A missing birth date skips this line
        // instead of showing an empty Text.
        val birthdate = traveller.birthdate?.let { technicalDateFormat().format(it) }
        if (birthdate != null) {
            Text(
                text = birthdate,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // isReduced picks the half-price label; otherwise the full-price label is shown.
        Text(
            text =
            stringResource(
                if (traveller.isReduced()) {
                    R.string.fare_half_price
                } else {
                    R.string.fare_full_price
                },
            ),
            style = MaterialTheme.typography.bodyMedium,
        )
        Row(
            modifier = Modifier.padding(top = Spacing.sectionSpacing),
        ) {
            Text(
                text = stringResource(R.string.cico_onboarding_phone_label),
                style = MaterialTheme.typography.titleMedium,
            )
            // The weighted spacer pushes the note to the row's end, opposite the label.
            Spacer(Modifier.weight(1f))
            if (note != null) {
                Text(
                    text = note,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // Only THIRD and FIRST show the message box, and any other state, including null, skips
        // it. The list is typed nullable so that contains accepts the nullable state.
        if (listOf<ShopSelectionBase?>(
                ShopSelectionState.THIRD,
                ShopSelectionState.FIRST,
            ).contains(state)
        ) {
            Column(
                modifier = Modifier.padding(top = Spacing.sectionSpacing),
            ) {
                MessageBox(
                    text =
                    linkedMessage(
                        stringResource(
                            if (state == ShopSelectionState.THIRD) {
                                R.string.halbtax_plus_purchase_error_no_phone
                            } else {
                                R.string.halbtax_plus_purchase_error_address_invalid
                            },
                        ),
                        context,
                        { onVerifyClick() },
                        4,
                    ),
                    showIcon = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                Row(
                    modifier =
                    Modifier.fillMaxWidth().padding(top = Spacing.sectionSpacing),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // k receives the verify label and the same onVerifyClick as the linked
                    // message.
                    k(
                        stringResource(R.string.halbtax_plus_purchase_verify_button),
                        onVerifyClick,
                    )
                }
            }
        }
    }
}
