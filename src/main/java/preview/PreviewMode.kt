package preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode

/** True while the composable is drawn by a preview tool rather than a running app. */
@Composable
fun isInPreview(): Boolean = LocalInspectionMode.current
