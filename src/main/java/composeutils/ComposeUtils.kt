/*
 * Draws an outlined text field that fills its width, built from plain arguments. A null value
 * shows as empty text, and a null label or placeholder leaves that slot out. A null keyboard type
 * falls back to text, and an integer picks the IME action through imeActionOf. The field is
 * wrapped in a composable lambda that is invoked at once with the caller's composer.
 */
package composeutils

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

object ComposeUtils {

    /**
     * A one-line text field for hand-written callers. imeAction is the value of an [ImeAction] (0 for the
     * default); maxLines 0 means one line. A field with isError set is drawn as wrong.
     */
    @JvmStatic
    fun InputTextField(
        value: String?,
        onValueChange: (String) -> Unit,
        modifier: Modifier,
        label: String?,
        isError: Boolean,
        placeholder: String?,
        maxLines: Int,
        keyboardType: KeyboardType?,
        imeAction: Int,
        keyboardActions: KeyboardActions,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // A maxLines of 0 or 1 gives a single-line field limited to one line, while 3 gives a
        // field that wraps to at most three lines.
        val field: @Composable () -> Unit = {
            OutlinedTextField(
                value = value.orEmpty(),
                onValueChange = onValueChange,
                modifier = modifier.fillMaxWidth(),
                label = label?.let { { Text(it) } },
                placeholder = placeholder?.let { { Text(it) } },
                isError = isError,
                singleLine = maxLines <= 1,
                maxLines = if (maxLines <= 1) 1 else maxLines,
                keyboardOptions = KeyboardOptions(
                    keyboardType = keyboardType ?: KeyboardType.Text,
                    imeAction = imeActionOf(imeAction),
                ),
                keyboardActions = keyboardActions,
            )
        }
        // Invokes the composable body with the passed composer and 0 as its change flags.
        @Suppress("UNCHECKED_CAST")
        (field as Function2<Composer, Int, Unit>)(composer, 0)
    }

    /**
     * Only 2 to 7 have their own mapping, so 7 gives Done, while 0, 1 and any other value give
     * ImeAction.Default.
     */
    private fun imeActionOf(value: Int): ImeAction = when (value) {
        2 -> ImeAction.Go
        3 -> ImeAction.Search
        4 -> ImeAction.Send
        5 -> ImeAction.Previous
        6 -> ImeAction.Next
        7 -> ImeAction.Done
        else -> ImeAction.Default
    }
}
