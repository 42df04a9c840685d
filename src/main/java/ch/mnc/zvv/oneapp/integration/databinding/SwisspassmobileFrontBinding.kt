package ch.mnc.zvv.oneapp.integration.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the layout swisspassmobile_front.
 */
class SwisspassmobileFrontBinding(
    val baseCardNumber: TextView,
    val birthdayGender: TextView,
    val customerImage: ImageView,
    val customerNumber: TextView,
    val firstname: TextView,
    val lastname: TextView,
    val qrcode: ImageView,
    val qrcodeError: TextView,
    val root: ConstraintLayout,
)
