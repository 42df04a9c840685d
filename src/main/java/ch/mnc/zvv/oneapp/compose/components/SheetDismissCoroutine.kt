/*
 * Hides the sheet, then calls the callback; if hide() throws or is cancelled, onDismissRequest
 * never runs.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.material3.SheetState as m8_2

suspend fun SheetDismissCoroutine(sheetState: m8_2, onDismissRequest: () -> Unit) {
    // onDismissRequest runs only after hide() returns.
    sheetState.hide()
    onDismissRequest()
}
