package units

import android.content.Context
import android.util.TypedValue

/**
 * Converts a length in dp to pixels with the display metrics of [context].
 */
fun Float.dpToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)
