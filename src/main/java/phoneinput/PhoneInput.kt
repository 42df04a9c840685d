/*
 * Offers a single-line outlined field for a phone number that opens the phone keyboard. The value
 * lives with the caller: each edit goes to onValueChange, and the field shows only the value
 * passed back in.
 */
package phoneinput

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

object FftUtils {

    /** A labelled field for a phone number, with the phone keyboard. */
    @Composable
    fun PhoneNumberField(value: String, label: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier) {
        // The field is controlled, so if onValueChange does not update value, typing has no
        // visible effect.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            label = { Text(label) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        )
    }
}
