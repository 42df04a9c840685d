/*
 * Calls onMoreInfoClick when a tap lands on a character of the laid-out text that has an
 * annotation tagged moreInfoTag.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

private suspend fun PointerInputScope.`MoreInfoClickCoroutine`(
  layoutResult: MutableState<TextLayoutResult?>,
  annotated: AnnotatedString,
  moreInfoTag: String,
  onMoreInfoClick: () -> Unit,
) {
  // Taps made before the first layout, while layoutResult is still null, are ignored.
  detectTapGestures { pos ->
    layoutResult.value?.let { result ->
      val position = result.getOffsetForPosition(pos)

      // The range from position to position selects only annotations that cover that single
      // offset, and the tag must match exactly.
      annotated
          .getStringAnnotations(start = position, end = position)
          .any { it.tag == moreInfoTag }.takeIf { it }
          ?.also { onMoreInfoClick() }
    }
  }
}
