package compose

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import picker.WheelTextPicker
import java.util.Calendar

/**
 * Text helpers that the screens share.
 */
object ComposeHelpers {
    private val linkTag = Regex("<a\\s+href=[\"']([^\"']+)[\"']\\s*>(.*?)</a>", RegexOption.IGNORE_CASE)

    /**
     * Turns the <a href="..."> tags of text into clickable spans that hand their URL to onLinkClick;
     * the rest of the text stays as written.
     */
    @JvmStatic
    fun parseLinkTags(text: String, context: Context, onLinkClick: (String) -> Unit): CharSequence {
        val builder = SpannableStringBuilder()
        var last = 0
        for (match in linkTag.findAll(text)) {
            builder.append(text, last, match.range.first)
            val url = match.groupValues[1]
            val start = builder.length
            builder.append(match.groupValues[2])
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onLinkClick(url)
            }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            last = match.range.last + 1
        }
        builder.append(text, last, text.length)
        return builder
    }

    /**
     * A date picker dialog on the given date (now when null), limited to minDate and maxDate when given, over
     * an hours and a minutes wheel that start at its time. The chosen day, or a wheel's settled value, goes to
     * onDateSelected as a Calendar that holds both; closing the dialog without a choice runs onDismiss (its
     * callers disable their confirm button then, and enable it on a choice). For hand-written callers that
     * pass the composer.
     */
    @JvmStatic
    fun DatePickerDialog(
        date: Calendar?, minDate: Calendar?, maxDate: Calendar?, onDismiss: () -> Unit, onDateSelected: (Calendar) -> Unit,
        composer: Composer, changed: Int,
    ) {
        val content: @Composable () -> Unit = {
            val context = LocalContext.current
            val chosen = remember(date) { (date ?: Calendar.getInstance()).clone() as Calendar }
            DisposableEffect(date, minDate, maxDate) {
                val dialog = android.app.DatePickerDialog(context, { _, year, month, day ->
                    chosen.set(year, month, day)
                    onDateSelected(chosen.clone() as Calendar)
                }, chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH))
                minDate?.let { dialog.datePicker.minDate = it.timeInMillis }
                maxDate?.let { dialog.datePicker.maxDate = it.timeInMillis }
                dialog.setOnCancelListener { onDismiss() }
                dialog.show()
                onDispose {
                    dialog.setOnCancelListener(null)
                    dialog.dismiss()
                }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                for ((field, count) in listOf(Calendar.HOUR_OF_DAY to 24, Calendar.MINUTE to 60)) {
                    WheelTextPicker(startIndex = chosen.get(field), texts = (0 until count).map { "%02d".format(it) }, onScrollFinished = {
                        chosen.set(field, it)
                        onDateSelected(chosen.clone() as Calendar)
                        null
                    })
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>)(composer, 0)
    }
}
