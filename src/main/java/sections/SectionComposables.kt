/*
 * Builds list sections: each one is a padded title marked as a heading for accessibility, with the
 * caller's content below it at full width.
 */
package sections

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import theme.LayoutDimens

object SectionComposables {

    /** A titled section of a list; the title is a heading. */
    @JvmStatic
    @Composable
    fun Section(@StringRes title: Int, content: @Composable () -> Unit) {
        // The column fills the width so the title and the content line up at the start.
        Column(Modifier.fillMaxWidth()) {
            // The heading semantics let screen readers jump between section titles.
            Text(
                stringResource(title),
                modifier = Modifier.padding(LayoutDimens.contentPadding).semantics { heading() },
                style = MaterialTheme.typography.titleMedium,
            )
            // Content goes straight under the title with no padding of its own.
            content()
        }
    }
}
