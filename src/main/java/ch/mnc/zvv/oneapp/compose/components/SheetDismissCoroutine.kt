package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.material3.m8_2

suspend fun SheetDismissCoroutine(sheetState: m8_2, onDismissRequest: () -> Unit) {
    // onDismissRequest runs only after b() returns.
    sheetState.b()
    onDismissRequest()
}
