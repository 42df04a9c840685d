/*
 * A dialog button listener that dismisses the dialog on click for any mode other than 0. The
 * button index is passed on but not used, and a null dialog is ignored.
 */
package ch.mnc.zvv.oneapp.extensions

import android.content.DialogInterface

class DialogDismissListener(val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            // Mode 0 leaves the dialog open
            0 -> {}
            1 -> handleClick(dialog, which)
            else -> {
                handleClick(dialog, which)
            }
        }
    }

    private fun handleClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
