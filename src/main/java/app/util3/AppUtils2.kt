package app.util3

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.failure.ApiErrorMessage
import app.failure.ApiFailure
import ch.mnc.zvv.oneapp.business.common.WebViewActivity
import com.google.gson.Gson
import io.reactivex.rxjava3.exceptions.Exceptions
import org.json.JSONArray
import org.json.JSONObject

/**
 * The text and the type of a failed backend call, as the screens and services report them, and the small
 * shared helpers and composables that the screens call by this name.
 */
@Suppress("UNCHECKED_CAST")
object AppUtils2 {

    /** The message that the failure carries, if any. */
    @JvmStatic
    fun getErrorMessage(failure: ApiFailure?): String? = failure?.getMessage()

    /** The backend's error type, e.g. "denied"; null when the failure is not an error answer of the backend. */
    @JvmStatic
    fun getErrorType(failure: ApiFailure?): String? = (failure as? ApiErrorMessage)?.getType()

    /** The backend's error answer inside the failure; null for network and unexpected failures. */
    @JvmStatic
    fun getApiError(failure: ApiFailure?) = (failure as? ApiErrorMessage)?.apiError

    /** Writes the failure's message to the log. */
    @JvmStatic
    fun logFailure(failure: ApiFailure?) {
        Log.w("AppUtils2", "call failed: ${failure?.getMessage()}")
    }

    /** Reports the failure to the crash reporter. */
    @JvmStatic
    fun reportFailure(failure: ApiFailure?) {
        io.sentry.Sentry.captureMessage("call failed: ${failure?.getMessage()}")
    }

    /** Rethrows errors that must not be swallowed (see RxJava's Exceptions.throwIfFatal). */
    @JvmStatic
    fun throwIfFatal(throwable: Throwable) = Exceptions.throwIfFatal(throwable)

    /** The string under key, or null when json is null or holds no value there. */
    @JvmStatic
    fun optString(json: JSONObject?, key: String): String? = if (json == null || json.isNull(key)) null else json.optString(key)

    /** The string at index, or null when the array holds no value there. */
    @JvmStatic
    fun getStringOrNull(array: JSONArray, index: Int): String? = if (array.isNull(index)) null else array.optString(index)

    /** The object as a JSON object, through Gson; null for null. */
    @JvmStatic
    fun toJson(value: Any?): JSONObject? = if (value == null) null else JSONObject(Gson().toJson(value))

    /** The message for a fingerprint error code, as the biometric prompt shows it. */
    @JvmStatic
    fun getBiometricErrorString(context: Context?, errorCode: Int): String {
        if (context == null) return ""
        val id = when (errorCode) {
            1 -> androidx.biometric.R.string.fingerprint_error_hw_not_available
            7, 9 -> androidx.biometric.R.string.fingerprint_error_lockout
            10 -> androidx.biometric.R.string.fingerprint_error_user_canceled
            11 -> androidx.biometric.R.string.fingerprint_error_no_fingerprints
            12 -> androidx.biometric.R.string.fingerprint_error_hw_not_present
            else -> androidx.biometric.R.string.default_error_msg
        }
        return context.getString(id)
    }

    /** Opens url in the app's web view screen under title. */
    @JvmStatic
    fun openWebView(context: Context, title: String?, url: String?) {
        context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("BUNDLE_TITLE", title).putExtra("BUNDLE_LINK", url))
    }

    /** rememberLauncherForActivityResult for callers that hand over their composer. */
    @JvmStatic
    fun <I, O> rememberLauncher(contract: ActivityResultContract<I, O>, onResult: (O) -> Unit, composer: Composer): ManagedActivityResultLauncher<I, O> {
        val block: @Composable () -> ManagedActivityResultLauncher<I, O> = { rememberLauncherForActivityResult(contract, onResult) }
        return (block as Function2<Composer, Int, ManagedActivityResultLauncher<I, O>>)(composer, 0)
    }

    /** A card that runs onClick when tapped; selected draws it with a border. content is a ColumnScope composable. */
    @Composable
    @JvmStatic
    fun ClickableCard(onClick: () -> Unit, modifier: Modifier?, selected: Boolean, colors: CardColors?, contentModifier: Modifier?, content: Any) {
        Card(
            onClick = onClick,
            modifier = (modifier ?: Modifier).fillMaxWidth(),
            colors = colors ?: CardDefaults.cardColors(),
            border = if (selected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null,
        ) {
            Column(contentModifier ?: Modifier.padding(16.dp)) {
                (content as androidx.compose.runtime.internal.ComposableLambda)(this, currentComposer, 0)
            }
        }
    }

    /** [ClickableCard] for callers that hand over their composer and change flags. */
    @JvmStatic
    fun ClickableCard(onClick: () -> Unit, modifier: Modifier?, selected: Boolean, colors: CardColors?, contentModifier: Modifier?, content: Any, composer: Composer, changed: Int, defaults: Int) {
        val block: @Composable () -> Unit = { ClickableCard(onClick, modifier, selected, colors, contentModifier, content) }
        (block as Function2<Composer, Int, Unit>)(composer, changed)
    }

    /** The screen's main button; content is a RowScope composable. */
    @Composable
    @JvmStatic
    fun primaryButton(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: ButtonColors?, contentPadding: PaddingValues?, content: Any) {
        Button(
            onClick = onClick,
            modifier = (modifier ?: Modifier).fillMaxWidth(),
            enabled = enabled,
            colors = colors ?: ButtonDefaults.buttonColors(),
            contentPadding = contentPadding ?: ButtonDefaults.ContentPadding,
        ) {
            (content as androidx.compose.runtime.internal.ComposableLambda)(this, currentComposer, 0)
        }
    }

    /** The screen's main button. */
    @Composable
    @JvmStatic
    fun PrimaryButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) {
        Button(onClick = onClick, modifier = modifier.fillMaxWidth(), enabled = enabled, content = content)
    }

    /**
     * Two tabs with firstTitle and secondTitle above content, starting on selectedIndex; a tap selects the tab and
     * hands its index to onSelect. horizontalPadding is in dp.
     */
    @Composable
    @JvmStatic
    fun QuickTabs(firstTitle: String, secondTitle: String, selectedIndex: Int, horizontalPadding: Float, content: @Composable () -> Unit, onSelect: (Int) -> Unit) {
        var selected by remember(selectedIndex) { mutableIntStateOf(selectedIndex) }
        Column(Modifier.padding(horizontal = horizontalPadding.dp)) {
            TabRow(selectedTabIndex = selected) {
                listOf(firstTitle, secondTitle).forEachIndexed { index, title ->
                    Tab(selected = selected == index, onClick = {
                        selected = index
                        onSelect(index)
                    }, text = { Text(title) })
                }
            }
            // the content reads the tab that onSelect stored, so it is composed again for each tab
            key(selected) { content() }
        }
    }
}
