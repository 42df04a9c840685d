/*
 * Composable blocks for the signing screen. ListenerLambda lays out a title, six bullet lines, a
 * terms row with a checkbox, and a sign button. Two caller-owned MutableStates drive it: isAgreed
 * follows the checkbox and isSubmitted is set on tap. HomeContentLambda forwards to SelectableList
 * and renders its content only while isVisible is true.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.openLink
import ch.mnc.zvv.oneapp.integration.R
import components.FilledButton
import lists.SelectableList
import spans.getAgbText
import theme.zvvCheckboxColors
import widgets.BulletText
import widgets.LoadingIndicator
import widgets.SpannableText

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ColumnScope.ListenerLambda(
    context: Context,
    agbUrl: String,
    isAgreed: MutableState<Boolean>,
    isSubmitted: MutableState<Boolean>,
    onSubmit: () -> Unit
) {
    Text(stringResource(R.string.halbtax_plus_contract_title), style = MaterialTheme.typography.labelMedium)
    listOf(
        R.string.halbtax_plus_contract_0,
        R.string.halbtax_plus_contract_1,
        R.string.halbtax_plus_contract_2,
        R.string.halbtax_plus_contract_3,
        R.string.halbtax_plus_contract_4,
        R.string.halbtax_plus_contract_5
    ).forEach { textRes ->
        BulletText(stringResource(textRes))
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // getAgbText builds the terms text with a callback that opens agbUrl; the same text serves
        // for display and as the checkbox description.
        val agbText = stringResource(R.string.tickets_order_option_agb_text).getAgbText(context) {
            openLink(agbUrl, context)
        }
        // Hidden from accessibility services so the terms are not read out twice.
        SpannableText(agbText, true, Modifier.semantics { invisibleToUser() })
        // The weighted spacer pushes the checkbox to the end of the row.
        Spacer(Modifier.weight(1f))
        // The checkbox announces the terms text itself
        Checkbox(
            checked = isAgreed.value,
            onCheckedChange = { isAgreed.value = it },
            modifier = Modifier.semantics { contentDescription = agbText.toString() },
            colors = zvvCheckboxColors()
        )
    }
    Box {
        // isSubmitted is set before onSubmit, so the button disables at once and a second tap
        // cannot submit again; only the caller can reset it to re-enable the button.
        FilledButton(
            onClick = {
                isSubmitted.value = true
                onSubmit()
            },
            enabled = isAgreed.value && !isSubmitted.value,
            content = SignButtonContent
        )
        // The indicator sits over the button's centre for as long as isSubmitted stays true.
        if (isSubmitted.value) {
            LoadingIndicator(Modifier.align(Alignment.Center))
        }
    }
}

@Composable
fun AnimatedVisibilityScope.HomeContentLambda(
    items: List<Any?>,
    modifier: Modifier,
    selectedIndex: IntState,
    isVisible: State<Boolean>,
    content: @Composable () -> Unit
) {
    // selectedIndex is read as a plain Int here, and the content is drawn only while isVisible is
    // true.
    SelectableList(items, { if (isVisible.value) content() }, modifier, selectedIndex.intValue)
}
