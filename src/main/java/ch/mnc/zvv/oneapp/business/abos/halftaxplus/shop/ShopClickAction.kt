/*
 * Wraps a click target as a no-argument function. Depending on kind, it opens value in the
 * browser, shows a PDF receipt with a progress indicator, or fires an ACTION_VIEW intent. Kinds 0
 * and 1 are the private constants, and any other int takes the intent path.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context
import android.content.Intent
import android.net.Uri
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.openInBrowser
import ch.mnc.zvv.oneapp.helpers.ReceiptShare
import timber.log.Timber
import util.findActivity

class ShopClickAction(
    private val value: String?,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {
    /**
     * Shortcut for the PDF kind: date becomes value and is later handed to viewHtaPlusPdf.
     */
    constructor(context: Context, date: String?) : this(
        value = date,
        context = context,
        kind = ShopClickActionPdf,
    )

    override fun invoke() {
        when (kind) {
            ShopClickActionView ->
                value?.let {
                    context.openInBrowser(it)
                }

            ShopClickActionPdf -> {
                val activity = context.findActivity() as BaseActivity
                // The job from viewHtaPlusPdf is shown with progress and no cancel handler.
                activity.showProgressForJob(
                    job =
                    ReceiptShare.viewHtaPlusPdf(
                        activity,
                        value!!,
                    ),
                    onCanceled = null,
                )
            }

            else -> {
                val url: String = value!!
                val builder: String =
                    if (url.startsWith("https://")) {
                        url
                    } else {
                        "https://$url"
                    }
                // Any exception while starting the viewer is caught and only logged, so the click
                // then shows nothing.
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(builder),
                        ),
                    )
                } catch (ex: Exception) {
                    Timber.e("Incorrect url $builder")
                }
            }
        }
    }

    companion object {
        private const val ShopClickActionView: Int = 0
        private const val ShopClickActionPdf: Int = 1
    }
}
