package ch.mnc.zvv.oneapp.helpers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils
import io.sentry.Breadcrumb
import io.sentry.Sentry

/** How a screen pushed by [navigate] comes in: from the side or from the bottom. */
enum class NavigationType { HORIZONTAL, VERTICAL }

/**
 * Shows the data that a failed preorder sent, one "key: value" line each, so that the user can see
 * what the payment provider checked.
 */
class PaymentErrorDetailsFragment(private val parameters: Map<String, Any?> = emptyMap()) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(inflater.context).apply {
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            text = parameters.entries.joinToString("\n") { "${it.key}: ${it.value ?: ""}" }
        }
        return ScrollView(inflater.context).apply {
            setBackgroundColor(android.graphics.Color.WHITE)
            addView(text)
        }
    }
}

/** Puts the fragment over the activity's content, with a way back. */
fun BaseActivity.navigate(fragment: Fragment, type: NavigationType) {
    val enter = if (type == NavigationType.VERTICAL) android.R.anim.fade_in else android.R.anim.slide_in_left
    supportFragmentManager.beginTransaction()
        .setCustomAnimations(enter, android.R.anim.fade_out, enter, android.R.anim.fade_out)
        .add(android.R.id.content, fragment)
        .addToBackStack(null)
        .commit()
}

/** Records the failed preorder's data and error code for the error report. */
fun BaseActivity.logBreadcrumb(parameters: Map<String, Any?>, code: String) {
    val breadcrumb = Breadcrumb("purchase error $code")
    breadcrumb.category = "payment"
    parameters.forEach { (key, value) -> breadcrumb.setData(key, value ?: "") }
    Sentry.addBreadcrumb(breadcrumb)
}

/** The default error dialog of a failed purchase. */
fun BaseActivity.showDefaultError() {
    DialogUtils.showDialog(context = this, message = getString(R.string.purchase_error_default_message))
}
