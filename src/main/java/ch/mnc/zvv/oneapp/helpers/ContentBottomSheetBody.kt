/*
 * Rebuilds the sheet body from the fragment's content, itemCount, itemAction and itemContent each
 * time it is composed. The header sits above the scrolling column, so only the items scroll, and
 * the spacer below them keeps a fixed gap.
 */
package ch.mnc.zvv.oneapp.helpers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * The body of a [ContentBottomSheetFragment] in the app theme: the optional header, then the
 * items in a scrolling column with dividers between them. A tap runs the item action (when there
 * is one) and closes the sheet.
 */
@Composable
internal fun ContentBottomSheetBody(sheet: ContentBottomSheetFragment) {
    AppTheme(false) {
        Column {
            // With no content, nothing is drawn here and the items start at the top.
            sheet.content?.invoke(currentComposer, 0)
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // When itemCount is 0, no rows and no dividers are drawn, only the header and the
                // spacer.
                for (i in 0 until sheet.itemCount) {
                    // A divider comes before every row but the first, so three items get two
                    // dividers.
                    if (i > 0) HorizontalDivider()
                    // The row is clickable only when itemAction is set; without one, a tap does
                    // nothing and the sheet stays open.
                    Row(
                        Modifier
                            .padding(horizontal = 16.dp)
                            .heightIn(min = 50.dp)
                            .fillMaxWidth()
                            .clickable(enabled = sheet.itemAction != null, role = Role.Button) {
                                // The action gets the row's index and runs before the sheet is
                                // dismissed.
                                sheet.itemAction?.invoke(i)
                                sheet.dismiss()
                            },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        sheet.itemContent.invoke(i, currentComposer, 0)
                    }
                }
            }
            Spacer(Modifier.height(20.dp))
        }
    }
}
