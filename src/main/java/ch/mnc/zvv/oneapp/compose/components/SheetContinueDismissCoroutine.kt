package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.material3.SheetState as m8_2

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
suspend fun SheetContinueDismissCoroutine(onContinue: () -> Unit, sheetState: m8_2, onDismissRequest: () -> Unit) {
    // onContinue runs before hide(), so it has already been called even if hide() throws or is
    // cancelled.
    onContinue()
    sheetState.hide()
    onDismissRequest()
}
