package ch.mnc.zvv.oneapp.integration.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the layout swisspassmobile_card_front.
 */
class SwissPassMobileCardFrontBinding(
    val root: ConstraintLayout,
    val cardCustomerImage: ImageView,
    val cardQrcode: ImageView,
    val cardQrcodeError: TextView,
)
