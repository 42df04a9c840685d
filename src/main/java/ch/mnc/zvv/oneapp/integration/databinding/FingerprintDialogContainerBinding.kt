/*
 * Wraps the dialog's root view and its named child views. The only way to build it is bind, which
 * looks up each child by its id under that root.
 */
package ch.mnc.zvv.oneapp.integration.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ch.mnc.zvv.oneapp.integration.R

/**
 * View binding of the layout fingerprint_dialog_container.
 */
class FingerprintDialogContainerBinding private constructor(
    val root: View,
    val fingerprintDescription: TextView,
    val fingerprintIcon: ImageView,
    val fingerprintStatus: TextView,
    val cancelButton: Button,
    val buttonPanel: LinearLayout,
) {
    companion object {
        /**
         * JvmStatic lets Java call FingerprintDialogContainerBinding.bind(view) directly, without
         * going through Companion.
         */
        @JvmStatic
        fun bind(root: View): FingerprintDialogContainerBinding = FingerprintDialogContainerBinding(
            root,
            root.findViewById(R.id.fingerprint_description),
            root.findViewById(R.id.fingerprint_icon),
            root.findViewById(R.id.fingerprint_status),
            root.findViewById(R.id.cancel_button),
            root.findViewById(R.id.buttonPanel),
        )
    }
}
