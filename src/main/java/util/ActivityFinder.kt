package util

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

/** The activity that a context stands for, through any context wrappers; null when there is none. */
fun findActivity(context: Context): FragmentActivity? = when (context) {
    is FragmentActivity -> context
    is ContextWrapper -> findActivity(context.baseContext)
    else -> null
}

@JvmName("findActivityOf")
fun Context.findActivity(): FragmentActivity? = findActivity(this)
