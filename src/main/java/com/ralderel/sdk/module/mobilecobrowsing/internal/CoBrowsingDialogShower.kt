/*
 * Builds and shows a three-button alert dialog for the cobrowsing indicator, with its title and
 * button labels read from the indicator's configuration. Each button gets its own listener object,
 * tagged with the values 0, 1 and 2.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import androidx.appcompat.app.AlertDialog
import ch.mnc.zvv.oneapp.extensions.DialogDismissListener
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.CobrowsingIndicatorView
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.DialogButtonClickListener
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.DialogShowListener

internal class CoBrowsingDialogShower(private val coBrowsingIndicator: CobrowsingIndicatorView) : ()->Unit {

    /**
     * The dialog uses the indicator view's own context, so it can only be shown while that view is
     * attached to a live context.
     */
    override fun invoke() {
        val context = coBrowsingIndicator.context
        AlertDialog.Builder(context).apply {
            coBrowsingIndicator.mobileCoBrowsingIndicatorConfiguration.run {
                setTitle(dialogTitle)
                setPositiveButton(actionStop, DialogButtonClickListener(coBrowsingIndicator, 0))
                setNegativeButton(actionReturn, DialogButtonClickListener(coBrowsingIndicator, 1))
                setNeutralButton(actionCancel, DialogDismissListener(2))
            }

            create().run {
                // The show listener is set before show() so that it is in place when the dialog
                // first appears.
                setOnShowListener(DialogShowListener(this, coBrowsingIndicator))
                show()
            }
        }
    }
}
