package textfields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardType

/**
 * A labelled text field of the forms. With [onDateClick] the field is read-only and the handler gets
 * its focus changes (it opens a date picker that sets the value); [onFocusChange] gets each focus
 * change too. Each handler is a one-argument function of the FocusState or a two-argument one that
 * reads the FocusState first.
 */
@Composable
fun SearchTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onDateClick: Any? = null,
    onFocusChange: Any? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth().onFocusChanged { state ->
            focusChanged(onDateClick, state)
            focusChanged(onFocusChange, state)
        },
        enabled = enabled,
        readOnly = onDateClick != null,
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
    )
}

@Suppress("UNCHECKED_CAST")
private fun focusChanged(onFocusChange: Any?, state: FocusState) {
    when (onFocusChange) {
        is Function1<*, *> -> (onFocusChange as (FocusState) -> Any?)(state)
        is Function2<*, *, *> -> (onFocusChange as (Any, Any) -> Any?)(state, state)
    }
}
