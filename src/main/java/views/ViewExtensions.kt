package views

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes

/** Shows the text, or hides the view when there is none. */
fun TextView.setTextOrHide(value: CharSequence?) {
    text = value
    visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Shows the drawable, or hides the view when the id is 0. */
fun ImageView.setImageResourceOrHide(@DrawableRes resId: Int) {
    if (resId == 0) {
        visibility = View.GONE
    } else {
        setImageResource(resId)
        visibility = View.VISIBLE
    }
}

object WindowHelper {

    /** The window of the activity that the view's context belongs to, if any. */
    @JvmStatic
    fun findWindow(view: View): Window? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context.window
            }
            context = context.baseContext
        }
        return null
    }
}
