package ch.mnc.zvv.oneapp.business.tickets

import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import databinding.TimetableTicketSummaryActivityBinding
import dialogs.showMessage
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * What the summary screen does with each observed value, by kind: 0 shows an error message, 1
 * re-evaluates the buy state after the terms were accepted, 2 shows a condition message, 3 puts the
 * payment label on the confirm button, 4 notes the loaded trip details, 5 re-evaluates it when the
 * bonus can pay for the offers or no longer can (the view model's canBuy), 8 (a click on the
 * title's link) opens the terms, and 9 puts the terms line (HTML) into the title.
 */
class TicketSummaryStateHandler(
    private val activity: TimetableTicketSummaryActivity,
    private val kind: Int
) : (Any?) -> Unit, () -> Unit {

    override fun invoke() = invoke(null)

    override fun invoke(p1: Any?) {
        val binding = activity.binding as TimetableTicketSummaryActivityBinding?
        when (kind) {
            0, 2 -> (p1 as String?)?.takeIf { it.isNotBlank() }?.let { showMessage(activity, it) }
            1 -> activity.viewModel.refreshState()
            3 -> (p1 as String?)?.let { binding?.confirmButton?.text = it }
            4 -> Timber.d("trip details loaded: %s", p1)
            5 -> activity.viewModel.refreshState()
            8 -> activity.lifecycleScope.launch {
                // Nothing opens when no terms URL is set.
                val url = activity.viewModel.getTermsUrl() ?: return@launch
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            else -> (p1 as String?)?.let { html ->
                binding?.titleText?.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
                binding?.titleText?.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
