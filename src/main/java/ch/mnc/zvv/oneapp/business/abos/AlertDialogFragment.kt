package ch.mnc.zvv.oneapp.business.abos

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * A plain message dialog with an optional title and one button that closes it. The texts live in
 * the arguments, so a recreated dialog shows them again.
 */
class AlertDialogFragment() : DialogFragment() {

    constructor(@StringRes title: Int?, @StringRes message: Int, @StringRes positiveButton: Int) : this() {
        arguments = bundleOf(TITLE to title, MESSAGE to message, POSITIVE_BUTTON to positiveButton)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext()).apply {
            (args.get(TITLE) as Int?)?.let { setTitle(it) }
            setMessage(args.getInt(MESSAGE))
            setPositiveButton(args.getInt(POSITIVE_BUTTON), null)
        }.create()
    }

    private companion object {
        const val TITLE = "title"
        const val MESSAGE = "message"
        const val POSITIVE_BUTTON = "positiveButton"
    }
}
