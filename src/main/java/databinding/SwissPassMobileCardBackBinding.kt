package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the layout swisspassmobile_card_back.
 */
class SwissPassMobileCardBackBinding(
    val barcodeImage: ImageView,
    val barcodeImageContainer: LinearLayout,
    val root: ConstraintLayout,
    val cardQrcodeError: TextView,
    val customerNumber: TextView,
    val customerNumberLabel: TextView,
    val mNumber: TextView,
    val mNumberLabel: TextView,
    val qrcodeImage: ImageView,
    val sNumber: TextView,
    val sNumberLabel: TextView,
)
