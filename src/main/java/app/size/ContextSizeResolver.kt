package app.size

import android.content.Context
import android.util.DisplayMetrics

/**
 * The result is square, from the larger side: a 1080x2400 display gives 2400x2400, whichever side
 * is longer.
 */
data class ContextSizeResolver(private val context: Context) : SizeResolver {

    // Uses the larger display dimension for both width and height.
    override suspend fun resolveSize(): Size = context.resources.displayMetrics.let { displayMetrics: DisplayMetrics ->
        maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
            .let { maxDimension: Int -> Pixel(maxDimension).let { dimension -> Size(dimension, dimension) } }
    }

}
