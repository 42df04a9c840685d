package pb

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R

/** The app's members of this R8 class. */
object j0_2 {

    /** The activity that context is or wraps; it throws when there is none. */
    @JvmStatic
    fun D(context: Context): Activity {
        var current: Context = context
        while (current !is Activity) {
            current = (current as? ContextWrapper)?.baseContext
                ?: throw IllegalStateException("No activity found for the context")
        }
        return current
    }

    /** The modifier with block applied to it while condition holds, else the modifier as it is. */
    @JvmStatic
    fun w(modifier: Modifier, condition: Boolean, block: (Modifier) -> Modifier): Modifier =
        if (condition) block(modifier) else modifier

    /** A modal sheet with the header, the content and a done button that is enabled while valid holds true. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    @JvmStatic
    fun a(
        sheetState: SheetState,
        valid: MutableState<Boolean>,
        onConfirm: () -> Unit,
        onDismiss: (() -> Unit)?,
        content: @Composable () -> Unit,
        header: (@Composable () -> Unit)?,
    ) {
        ModalBottomSheet(onDismissRequest = { onDismiss?.invoke() }, sheetState = sheetState) {
            Column(Modifier.padding(p5.c_2.d), verticalArrangement = p5.d_2.b) {
                header?.invoke()
                content()
                Button(onClick = onConfirm, enabled = valid.value, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.done_button))
                }
            }
        }
    }
}
