package ch.mnc.zvv.oneapp.business.common

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of the layout fake_actionbar, looked up once by FakeActionBar.
 */
class FakeActionBarViews(
    val a: ConstraintLayout,
    val b: LinearLayout,
    val c: AppCompatImageView,
    val d: AppCompatImageView,
    val e: TextView,
    val f: TextView,
    val g: TextView,
    val h: AppCompatImageView,
    val i: TextView,
)
