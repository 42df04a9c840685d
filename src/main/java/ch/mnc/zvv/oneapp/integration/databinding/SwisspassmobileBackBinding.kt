/*
 * Holds the root of the back side of the card and its twelve child views. The constructor is
 * private, so bind is the only way to build one, and it looks up each child under that root.
 */
package ch.mnc.zvv.oneapp.integration.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ch.mnc.zvv.oneapp.integration.R

/**
 * View binding of the layout swisspassmobile_back.
 */
class SwisspassmobileBackBinding private constructor(
    val root: View,
    val barcodeImage: ImageView,
    val birthdayGender: TextView,
    val customerImage: ImageView,
    val firstname: TextView,
    val infoBorder: View,
    val infoFragmentContainer: View,
    val infoIcon: ImageView,
    val infoOk: TextView,
    val infoText: TextView,
    val lastname: TextView,
    val sNumber: TextView,
    val sNumberImage: ImageView,
) {
    companion object {
        /**
         * The arguments are positional and must follow the order of the constructor. Many of the
         * views share a type, such as the TextViews, so swapping two ids still compiles but binds
         * the wrong views.
         */
        @JvmStatic
        fun bind(root: View): SwisspassmobileBackBinding = SwisspassmobileBackBinding(
            root,
            root.findViewById(R.id.barcode_image),
            root.findViewById(R.id.birthdayGender),
            root.findViewById(R.id.customer_image),
            root.findViewById(R.id.firstname),
            root.findViewById(R.id.info_border),
            root.findViewById(R.id.info_fragment_container),
            root.findViewById(R.id.info_icon),
            root.findViewById(R.id.info_ok),
            root.findViewById(R.id.info_text),
            root.findViewById(R.id.lastname),
            root.findViewById(R.id.sNumber),
            root.findViewById(R.id.sNumber_image),
        )
    }
}
