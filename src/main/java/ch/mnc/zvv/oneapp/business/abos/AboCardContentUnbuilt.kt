package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.ui.helpers2.UiHelpers
import app.util2.AppHelpers
import app.util3.AppUtils
import app.util3.AppUtils2
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ContentLambdaHolder
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ErrorState
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopSelectionBase
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import dialogs.ListUtils
import separators.Separators
import theme.LayoutArrangements
import theme.LayoutDimens

import java.util.Calendar

/**
 * Three pieces of composable content share this one Function3 and are picked by kind. The fields
 * change meaning with kind. For kind 0, primary is a DrawerProduct and traveller is a Traveller.
 * For kind 1, primary is a ShopSelectionBase and callback and state are Strings. For kind 2,
 * traveller holds the calendar-change callback and state holds the ErrorState. Each branch casts
 * on that basis, so a mismatched field fails with ClassCastException at composition time, not at
 * construction.
 */
/** The kinds of AboCardContent that no caller builds (1 and 2, with the calendar constructor), as they stood; only AboDialogContent builds kind 0. Left out as code that nothing calls. */
class AboCardContentUnbuilt : Function3<Any?, Any?, Any?, Any?> {
    @JvmField val kind: Int
    @JvmField val primary: Any?
    @JvmField val traveller: Any?
    @JvmField val callback: Any?
    @JvmField val state: Any?

    constructor(primary: Any?, traveller: Traveller?, callback: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.traveller = traveller
        this.callback = callback
        this.state = state
    }

    /**
     * This constructor always yields kind 2. It stores the calendar-change callback in the
     * traveller field and the click handler in callback, which is what the else branch of invoke
     * expects.
     */
    constructor(calendar: Calendar?, onCalendarChange: Function1<*, *>?, errorState: ErrorState?, onClick: Function0<*>?) {
        kind = 2
        primary = calendar
        traveller = onCalendarChange
        state = errorState
        callback = onClick
    }

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (body as (Any?, Composer, Int) -> Unit)(scopeArg as ColumnScope, composerArg as Composer, (changedArg as Number).toInt())
        return Unit
    }

    // The body is a composable lambda; invoke hands it the caller's composer.
    private val body: @Composable ColumnScope.() -> Unit = {
        when (kind) {
            1 -> {
                io.sentry.config.a_2.k(null, R.string.halbtax_plus_title, R.string.halbtax_plus_subtitle, null, null)
                UiHelpers.HalfTaxPlusShopContent(primary as ShopSelectionBase, traveller as Traveller, callback as String, state as String, currentComposer, 0)
            }
            else -> ErrorContent()
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun ErrorContent() {
        val errorState = state as ErrorState?
        ListUtils.CalendarSelection(true, primary as Calendar, traveller as (Any?) -> Unit)
        val contentPadding = LayoutDimens.contentPadding
        val titleText = errorState!!.title ?: stringResource(R.string.error_title)
        Text(
            titleText,
            Modifier.padding(horizontal = contentPadding, vertical = LayoutDimens.spacingExtraLarge),
            style = MaterialTheme.typography.labelMedium
        )
        val messageText = errorState.message ?: stringResource(R.string.unknown_error_retry_or_contact_zvv)
        Text(messageText, Modifier.padding(contentPadding), style = MaterialTheme.typography.bodyMedium)
        AppUtils2.ClickableCard(callback as () -> Unit, Modifier.padding(contentPadding), false, null, null, ContentLambdaHolder.lambda)
    }
}
