/*
 * Builds composable card bodies. The smart stop card shows a heading, an activation text ending in
 * a styled more-info link, and a switch whose change calls onToggle. A tap on the text is mapped
 * to a character offset through the layout stored by onTextLayout, and only taps inside the
 * annotated link call onLinkClickAction. The accessibility card forwards its inputs to a legend
 * selection component.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityViewModel
import ch.mnc.zvv.oneapp.business.timetable.accessibility.ContactMenuComposables
import ch.mnc.zvv.oneapp.business.timetable.accessibility.LegendSelectionCallback
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.business.cico.CicoComposableLambdas as CicoComposableSingletons
import kotlinx.coroutines.flow.Flow

/**
 * Serves as both tag and value of the link annotation; the tap handler looks it up by this tag.
 */
private const val MORE_INFO = "MORE_INFO"

/**
 * The caller holds layoutResult so the layout written by onTextLayout stays available to the tap
 * handler; while it is still null, taps are ignored.
 */
internal fun smartStopCardContent(
    onLinkClickAction: () -> Unit,
    isActive: Boolean,
    onToggle: () -> Unit,
    layoutResult: MutableState<TextLayoutResult?>,
): @Composable ColumnScope.() -> Unit = {
    Text(
        text = stringResource(R.string.cico_settings_smart_stop_title),
        modifier = Modifier.semantics { heading() },
        style = MaterialTheme.typography.labelMedium,
    )
    val activationText =
        buildAnnotatedString {
            append(
                stringResource(
                    R.string.cico_smart_stop_activation_subtitle,
                ),
            )
            append(" ")
            // Marks the "more info" part so taps on it can be found again
            pushStringAnnotation(tag = MORE_INFO, annotation = MORE_INFO)
            // The link takes labelMedium's size and weight inside bodyMedium text, plus the link
            // colour.
            withStyle(
                SpanStyle(
                    color = colorResource(R.color.links),
                    fontSize = MaterialTheme.typography.labelMedium.fontSize,
                    fontWeight = MaterialTheme.typography.labelMedium.fontWeight,
                ),
            ) {
                append(stringResource(R.string.more_infos))
            }
            // Closes the annotation so that nothing appended after it becomes part of the link.
            pop()
        }
    BasicText(
        text = activationText,
        modifier =
            Modifier.pointerInput(Unit) {
                detectTapGestures(
                    onTap = { offset ->
                        layoutResult.value?.let { layout ->
                            val position = layout.getOffsetForPosition(offset)
                            // Start and end are the same offset, so only an annotation covering
                            // that one character matches: a tap on the more-info words returns the
                            // MORE_INFO range and runs the action, while a tap on the subtitle
                            // returns an empty list.
                            activationText.getStringAnnotations(
                                MORE_INFO,
                                position,
                                position,
                            ).firstOrNull()?.let {
                                onLinkClickAction.invoke()
                            }
                        }
                    },
                )
            },
        style = MaterialTheme.typography.bodyMedium,
        onTextLayout = { layoutResult.value = it },
    )
    settingsSwitch(
        label = CicoComposableSingletons.smartStopLabel,
        checked = isActive,
        onCheckedChange = { onToggle() },
    )
}

/**
 * Reads items.value inside the composable so a new list recomposes the card; the selection flow,
 * enabled flag and a LegendSelectionCallback built from viewModel with 0 are passed through.
 */
internal fun accessibilityCardContent(
    items: State<List<*>>,
    selection: Flow<*>,
    enabled: Boolean,
    viewModel: AccessibilityViewModel,
): @Composable ColumnScope.() -> Unit = {
    ContactMenuComposables.LegendSelection(
        false,
        items.value,
        selection,
        enabled,
        LegendSelectionCallback(viewModel, 0),
    )
}
