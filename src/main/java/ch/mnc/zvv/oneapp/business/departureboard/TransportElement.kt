/*
 * Holds the text, background drawable and colour that display a transport line's name.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import android.graphics.drawable.Drawable

data class TransportElement(
    val transportName: String?,
    val transportNameBackground: Drawable?,
    val transportNameColor: Int
) {
}
