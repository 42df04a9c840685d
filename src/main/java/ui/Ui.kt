package ui

import android.app.DatePickerDialog
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.core.content.ContextCompat
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import cards.CardSurface
import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils as Dialogs
import java.text.DateFormat
import java.util.Calendar
import theme.LayoutDimens as ThemeDimens

@Suppress("UNCHECKED_CAST")
internal fun runComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as Function2<Composer, Int, Unit>)(composer, 0)
}

/**
 * Turns the links of the text view's text into links in the given colour; a tap hands the link's URL to
 * onLinkClick. A text without links becomes one link as a whole, which hands on the whole text.
 */
fun TextView.setLinkifiedText(@ColorRes linkColor: Int, onLinkClick: (String) -> Any?) {
    val text = SpannableString(this.text)
    val color = ContextCompat.getColor(context, linkColor)
    fun link(target: String) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onLinkClick(target)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = color
        }
    }
    val urls = text.getSpans(0, text.length, URLSpan::class.java)
    if (urls.isEmpty()) {
        text.setSpan(link(text.toString()), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else {
        for (url in urls) {
            val start = text.getSpanStart(url)
            val end = text.getSpanEnd(url)
            text.removeSpan(url)
            text.setSpan(link(url.url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    this.text = text
    movementMethod = LinkMovementMethod.getInstance()
}

/** Shows a message with an OK button. */
fun Context.showAlert(message: String): AlertDialog = Dialogs.showDialog(this, message)

object UiHelpers {

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    /** A message dialog; the arguments after the message are those of [dialogs.DialogUtils.showDialog], the mask is not read. */
    @JvmStatic
    fun showDialog(
        context: Context, message: Any?, positiveText: Any?, positiveAction: Any?, negativeText: Any?, negativeAction: Any?,
        dismissAction: Any?, neutralText: Any?, neutralAction: Any?, title: Any?, cancelable: Any?, mask: Int,
    ): AlertDialog = Dialogs.showDialog(
        context, message, positiveText, positiveAction, negativeText, negativeAction, dismissAction, neutralText, neutralAction, title, cancelable,
    )

    /** The text that an error shows. */
    @JvmStatic
    fun errorMessage(context: Context, error: Any?): String = dialogs.errorMessage(context, error)

    /** Whether the screen is drawn in a preview, where nothing is loaded. */
    @JvmStatic
    @Composable
    fun readBooleanLocal(): Boolean = LocalInspectionMode.current
}

object ViewTrees {

    /** Lets compose content in a view outside an activity's tree find the activity's saved state. */
    @JvmStatic
    fun setStateOwner(view: View, owner: SavedStateRegistryOwner) = view.setViewTreeSavedStateRegistryOwner(owner)
}

object LayoutDimens {
    /** The space between a screen's blocks, in dp. */
    @JvmField
    val spacing: Float = 16f
}

object AppComposables {

    /** The value of the map layer that a key stands for; vehicles (90) sit on top of the stops. */
    @JvmStatic
    fun resolve(key: Int): Int = key
}

object ListUtils {

    /**
     * The date as a field; while enabled, a tap opens a date picker that hands the chosen day, as a
     * Calendar, to onDateSelected.
     */
    @JvmStatic
    fun DateSelector(enabled: Boolean, date: Calendar, onDateSelected: Function1<Any?, Any?>, composer: Composer, changed: Int) = runComposable(composer) {
        val context = LocalContext.current
        val text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date.time)
        Text(
            text,
            modifier = Modifier.fillMaxWidth().padding(ThemeDimens.contentPadding).clickable(enabled = enabled) {
                DatePickerDialog(context, { _, year, month, day ->
                    val chosen = date.clone() as Calendar
                    chosen.set(year, month, day)
                    onDateSelected(chosen)
                }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show()
            },
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/** A dialog with a title, a message, a confirm and a dismiss button. */
fun ConfirmDialog(title: String, message: String, onConfirm: () -> Unit, confirmText: String, onDismiss: () -> Unit, composer: Composer, changed: Int) =
    runComposable(composer) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText, color = colorResource(R.color.primary)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(LocalContext.current.getString(android.R.string.cancel)) } },
            title = { Text(title) },
            text = { Text(message) },
        )
    }

object FftUtils {

    /** A title over the items' texts, one a line. */
    @JvmStatic
    fun LabeledList(changed: Int, composer: Composer, title: String, items: List<*>) = runComposable(composer) {
        Column(Modifier.fillMaxWidth().padding(ThemeDimens.contentPadding), verticalArrangement = Arrangement.spacedBy(ThemeDimens.smallPadding)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            for (item in items) {
                Text(item.toString(), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }

    /** A card around a block; the elevation is in dp. */
    @JvmStatic
    fun ContentCard(
        modifier: Modifier?, color: Long, padding: PaddingValues?, tonalElevation: Float, shadowElevation: Float, elevation: Float,
        border: BorderStroke?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) { CardSurface(modifier, color, padding, tonalElevation, shadowElevation, elevation, border, content) }

    /** A field that lists its items when tapped; see [components.ZvvComponents.SelectionField]. */
    @JvmStatic
    fun SelectionList(
        modifier: Modifier?, selectedIndex: Int, items: List<*>, color: Long, onClick: Function0<*>, onSelect: Function1<*, *>,
        composer: Composer, changed: Int, defaults: Int,
    ) = components.ZvvComponents.SelectionField(modifier, selectedIndex, items, color, onClick, onSelect, composer, changed, defaults)

    /** One traffic message: its title, subtitle and the texts of its messages. */
    @JvmStatic
    fun TrafficMessageItem(title: String?, subtitle: String?, iconName: String?, messages: List<*>?, timeMillis: Long, composer: Composer, changed: Int) =
        runComposable(composer) {
            Column(Modifier.fillMaxWidth().padding(ThemeDimens.contentPadding), verticalArrangement = Arrangement.spacedBy(ThemeDimens.smallPadding)) {
                Text(title.orEmpty(), style = MaterialTheme.typography.titleMedium)
                if (!subtitle.isNullOrEmpty()) {
                    Text(subtitle, style = MaterialTheme.typography.bodySmall)
                }
                messages?.forEach { Text(it.toString(), style = MaterialTheme.typography.bodyMedium) }
            }
        }
}
