package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.material3.m8_2

suspend fun SheetContinueDismissCoroutine(onContinue: () -> Unit, sheetState: m8_2, onDismissRequest: () -> Unit) {
    // onContinue runs before b(), so it has already been called even if b() throws or is
    // cancelled.
    onContinue()
    sheetState.b()
    onDismissRequest()
}
