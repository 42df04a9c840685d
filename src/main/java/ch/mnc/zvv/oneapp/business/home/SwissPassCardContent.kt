package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import androidx.work.impl.constraints.ClickAction
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoContent as HalfTaxPlusInfoContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoNavigation
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda2
import ch.mnc.zvv.oneapp.integration.R
import app.util3.AppUtils2
import com.ralderel.sdk.core.internal.utils.s
import theme.LayoutArrangements
import theme.LayoutDimens
import app.ui.helpers2.UiHelpers

/**
 * Content for the SwissPass card. kind 0 draws the login card and any other value draws the card
 * shown without a SwissPass. p1 is never read.
 */
class SwissPassCardContent(
    val kind: Int,
    val onAction: () -> Unit,
) : (Any?, Any?, Any?) -> Any {

    /**
     * p2 must be the composer and p3 a Number. Any other type throws ClassCastException before
     * anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // The compiler wraps the body in a ComposableLambda, whose arity a Kotlin function-type cast misreads.
        (body as ComposableLambda).invoke(p1, p2 as Composer, (p3 as Number).toInt())
        return kotlin.Unit
    }

    // The body is a composable lambda; invoke hands it the caller's composer.
    private val body: @Composable (Any?) -> Unit = {
        when (kind) {
            0 -> LoginCard()
            else -> CardWithoutSwissPass()
        }
    }

    // The semantics lambdas take no changing input, so each is created once and then kept.
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun headingSemantics(kind: Int) =
        Modifier.semantics(false, remember { CicoActionLambda2(kind) } as SemanticsPropertyReceiver.() -> Unit)

    // SwissPass login card
    @Composable
    private fun LoginCard() {
        // Read once here so that the halftax navigation below can capture it.
        val context = LocalContext.current
        Column(Modifier.padding(LayoutDimens.cardPadding), verticalArrangement = LayoutArrangements.contentSpacing) {
            // Subtitle
            Text(
                stringResource(R.string.swisspass_abo_login_subtitle_2),
                headingSemantics(26),
                style = MaterialTheme.typography.labelMedium,
            )

            // Body text
            Text(stringResource(R.string.swisspass_abo_login_text_2), style = MaterialTheme.typography.bodyMedium)

            // Login button. Login and signup wrap the same onAction.
            val loginAction = remember(onAction) { ClickAction(17, onAction) }
            s.h(onLoginSuccess = loginAction)

            // Info text
            Text(stringResource(R.string.swisspass_abo_login_text_3), style = MaterialTheme.typography.bodyMedium)

            // Signup button
            val signupAction = remember(onAction) { ClickAction(18, onAction) }
            UiHelpers.LaunchWithCallback(signupAction, currentComposer, 0)

            // Halftax plus info. Keyed on context rather than onAction, because
            // HalftaxPlusInfoNavigation is built from context alone.
            val infoAction = remember(context) { HalftaxPlusInfoNavigation(context, 6) }
            val infoContent = remember(context) { HalfTaxPlusInfoContent(context, 1) }
            TextButton(infoAction, Modifier.fillMaxWidth()) {
                infoContent(this, currentComposer, 0)
            }
        }
    }

    // Card shown without a SwissPass: a header with the background holds the title column, a
    // spacer and the logo text. A body column follows, outside the background.
    @Composable
    private fun CardWithoutSwissPass() {
        Column(
            Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.swisspassBackground), RectangleShape)
                .padding(LayoutDimens.cardPadding),
            verticalArrangement = LayoutArrangements.headerSpacing,
        ) {
            // Header row: title column, spacer and SwissPass logo
            Row {
                Column(verticalArrangement = LayoutArrangements.headerSpacing) {
                    Text(
                        stringResource(R.string.no_swisspass_header_title),
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Text(
                        stringResource(R.string.no_swisspass_header_subtitle),
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }

                Spacer(Modifier.weight(1f))

                // "Swiss" followed by "Pass" in a different font weight
                val logoText = buildAnnotatedString {
                    append("Swiss")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("Pass")
                    }
                }
                Text(
                    logoText,
                    headingSemantics(28),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        // Login explanation column. Uses contentSpacing, the same spacing as the kind 0 column,
        // and not headerSpacing.
        Column(Modifier.padding(LayoutDimens.cardPadding), verticalArrangement = LayoutArrangements.contentSpacing) {
            // Subtitle
            Text(
                stringResource(R.string.swisspass_abo_login_subtitle_1),
                headingSemantics(29),
                style = MaterialTheme.typography.labelMedium,
            )

            // Body text
            Text(stringResource(R.string.swisspass_abo_login_text_1), style = MaterialTheme.typography.bodyMedium)

            // Clickable card
            val cardAction = remember(onAction) { ClickAction(19, onAction) }
            AppUtils2.ClickableCard(cardAction, null, false, null, null, AdditionalCommunitiesState.cardContent)
        }
    }
}
