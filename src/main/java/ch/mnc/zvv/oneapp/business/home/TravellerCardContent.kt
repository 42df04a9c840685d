/*
 * Builds two composable lambdas from one traveller: a card body and the content of an edit button.
 * The card body stacks a tinted block, holding the traveller's name, an optional birth date with
 * gender letter and a two-weight logo, above a second column with activation hint texts. The edit
 * button content is a right-aligned arrow image whose content description joins the traveller's
 * full name with an accessibility string. Both lambdas are fields created once per instance and
 * read the traveller given to the constructor.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import com.ralderel.sdk.core.internal.utils.s
import theme.LayoutArrangements
import theme.LayoutDimens

internal class TravellerCardContent(
    val traveller: Traveller
) {

    // Card body: traveller details with the SwissPass logo, followed by the activation hint
    @OptIn(ExperimentalComposeUiApi::class)
    val cardContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.swisspassBackground), RectangleShape)
                .padding(LayoutDimens.tinyPadding),
            verticalArrangement = LayoutArrangements.cardContentSpacing,
        ) {
            // The name column sits on the left, and the weighted spacer pushes the logo to the
            // row's end.
            Row {
                Column {
                    Text(
                        traveller.lastname,
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Text(
                        traveller.firstname,
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.labelMedium,
                    )

                    // The whole date line is left out when birthdate is null.
                    traveller.birthdate?.let {
                        // Only the first uppercased letter of gender is kept, so "female" gives
                        // the formatted date, a space and "F"; a null gender leaves the date
                        // followed by a trailing space.
                        Text(
                            text = "${it.formatTechnicalDate()} ${traveller.gender?.uppercase()?.take(1) ?: ""}",
                            color = MaterialTheme.colorScheme.onPrimary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }

                // Weight 1f takes all free width in the row, which keeps the logo at the far edge
                // however long the names are.
                Spacer(Modifier.weight(1f))

                // One annotated string keeps both words in a single Text, with only the second
                // word bold.
                val logo = buildAnnotatedString {
                    append("Swiss")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("Pass")
                    }
                }

                // invisibleToUser hides this text from accessibility services, so screen readers
                // skip the logo.
                Text(
                    text = logo,
                    modifier = Modifier.semantics { invisibleToUser() },
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        Column(
            modifier = Modifier.padding(LayoutDimens.tinyPadding),
            verticalArrangement = LayoutArrangements.textBlockSpacing,
        ) {
            // This column follows the tinted block, so the hint texts get no swisspass background
            // and use text-block spacing instead.
            Text(
                text = stringResource(R.string.abos_screen_swisspass_activation),
                style = MaterialTheme.typography.labelMedium,
            )

            Text(
                text = stringResource(R.string.swisspass_logged_out_text),
                style = MaterialTheme.typography.bodyMedium,
            )

            s.h(Modifier.fillMaxWidth(), MaterialTheme.colorScheme.primary) { }
        }
    }

    // Content of the edit button: arrow icon described by the traveller's name
    val editButtonContent: @Composable RowScope.() -> Unit = {
        Column(horizontalAlignment = Alignment.End) {
            // Screen readers announce the full name, a comma and a space, and then the localized
            // edit hint.
            Image(
                painter = painterResource(R.drawable.bt_arrow_right_primary),
                contentDescription = "${traveller.fullname}, ${stringResource(R.string.edit_traveller_accessibility)}",
            )
        }
    }
}
