/*
 * Renders the manual refund card: a header with title and subtitle, then a padded column showing
 * the request time, the refund amount and a customer-service text whose links go to a
 * ContractLinkClick. The class is itself a Function3 over ColumnScope, Composer and the changed
 * flags, so a caller can use it where a composable column content lambda is expected. invoke
 * passes those three arguments on to the private body, which reads the constructor values each
 * time it composes.
 */
package ch.mnc.zvv.oneapp.business.multicards

import androidx.compose.runtime.internal.ComposableLambda
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import markup.parseBbTagsWithDefaults
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.ContractLinkClick
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import ch.mnc.zvv.oneapp.integration.R
import components.LinkText
import theme.LayoutArrangements
import theme.LayoutDimens

/**
 * Shows the manual refund process (amount + how to ask for a reimbursement by a customer service request).
 */
class ManualRefundCard(
    private val requestTimeMillis: Long,
    private val amountRappen: Int,
    private val context: Context,
    private val phoneNumber: String?,
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Passes scope, composer and changed on unchanged. body is a property initializer, so it is
     * set during construction, before any caller can reach invoke.
     */
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        (body as ComposableLambda).invoke(scope, composer, changed)
    }

    // The body is a composable lambda; invoke hands it the caller's composer.
    private val body: @Composable ColumnScope.() -> Unit = {
        // Title and subtitle
        io.sentry.config.a_2.l(
            null,
            stringResource(R.string.multicard_manual_refund_title),
            stringResource(R.string.multicard_manual_refund_subtitle),
            null,
            null,
        )

        Column(
            modifier = Modifier.padding(LayoutDimens.contentPadding),
            verticalArrangement = LayoutArrangements.contentSpacing,
            horizontalAlignment = Alignment.Start,
        ) {
            // The millisecond request time goes through formatTechnicalDate and fills the format
            // argument of the request-time string.
            Text(
                text =
                    stringResource(
                        R.string.multicard_manual_refund_request_time,
                        formatTechnicalDate(requestTimeMillis),
                    ),
                style = MaterialTheme.typography.bodyMedium,
            )

            // The amount stays an integer in rappen until formatCoordinate turns it into the text
            // placed in the amount string.
            Text(
                text =
                    stringResource(
                        R.string.multicard_manual_refund_description_amount,
                        amountRappen.formatCoordinate(),
                    ),
                style = MaterialTheme.typography.bodyMedium,
            )

            val customerServiceInfoText =
                stringResource(R.string.multicard_manual_refund_request_customer_service)
            // remember keyed on context and phoneNumber keeps one ContractLinkClick across
            // recompositions. It builds a new one only when either key changes, so a changed phone
            // number reaches the link handler.
            val contactLinkClick =
                remember<ContractLinkClick>(context, phoneNumber) { ContractLinkClick(context, phoneNumber, 4) }

            // The customer-service text is parsed for bb tags, with contactLinkClick cast to a
            // String callback that handles link taps. LinkText then receives the parsed result
            // with true.
            @Suppress("UNCHECKED_CAST")
            LinkText(
                parseBbTagsWithDefaults(customerServiceInfoText, context, contactLinkClick as (String) -> Unit),
                true,
            )
        }
    }
}
