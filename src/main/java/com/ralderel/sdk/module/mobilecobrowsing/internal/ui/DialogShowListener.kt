/*
 * Styles an AlertDialog from the indicator's configuration once it is shown. The window background
 * takes the pop-up background color. The title, found by the alertTitle id, and the positive,
 * neutral and negative buttons take the pop-up text color.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

internal class DialogShowListener(
    private val dialog: AlertDialog,
    private val owner: CobrowsingIndicatorView,
) : DialogInterface.OnShowListener
{
    override fun onShow(di: DialogInterface)
    {
        val mobileIndicatorConfig = owner.mobileCoBrowsingIndicatorConfiguration
        dialog.window?.setBackgroundDrawable(ColorDrawable(mobileIndicatorConfig.mobileCoBrowsingPopUpMenuBackgroundColor.toColorInt()))

        // The title id is looked up by name in the context's package, and a title that cannot be
        // found is left unstyled by the safe call.
        val alertTitle: TextView? = dialog.findViewById(owner.getResources().getIdentifier("alertTitle", "id", owner.context?.packageName))

        val popUpMenuTextColor = mobileIndicatorConfig.mobileCoBrowsingPopUpMenuTextColor.toColorInt()
        alertTitle?.setTextColor(popUpMenuTextColor)
        // AlertDialog creates its buttons only when shown, which is why this styling runs in
        // onShow.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(popUpMenuTextColor)
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(popUpMenuTextColor)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(popUpMenuTextColor)
    }
}
