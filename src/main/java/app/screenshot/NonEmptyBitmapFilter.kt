/*
 * RxJava predicate that passes only bitmaps with both width and height above zero.
 */
package app.screenshot

import android.graphics.Bitmap
import io.reactivex.rxjava3.functions.Predicate as e_2

object NonEmptyBitmapFilter : e_2<Bitmap> {

    override fun test(image: Bitmap): Boolean {
        return image.width > 0 && image.height > 0
    }
}
