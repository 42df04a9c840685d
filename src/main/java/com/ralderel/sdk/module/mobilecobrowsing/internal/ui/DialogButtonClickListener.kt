package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import android.content.DialogInterface
import confirmation.Cancelled
import confirmation.Confirmed

/**
 * Forwards the dialog choice to the indicator's confirm callback: mode 0 confirms, any other mode cancels.
 */
internal class DialogButtonClickListener(
    private val owner: CobrowsingIndicatorView,
    private val mode: Int,
) : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface, which: Int)
    {
        // The clicked button in which is ignored; only the mode fixed at construction decides the
        // result, so each button needs its own listener.
        when (mode)
        {
            0 ->
            {
                owner.confirmClick(Confirmed)
                dialog.dismiss()
            }
            else ->
            {
                owner.confirmClick(Cancelled)
                dialog.dismiss()
            }
        }
        return
    }
}
