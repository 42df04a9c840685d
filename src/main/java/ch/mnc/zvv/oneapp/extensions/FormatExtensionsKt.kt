@file:JvmName("FormatExtensionsKt")

package ch.mnc.zvv.oneapp.extensions

// Amounts in cents as the screens show them, e.g. 1250 gives "12.50"; null gives "". The flags are
// those of GeoFormatKt.formatCoordinate, and 31 is what the screens pass.
fun formatCoordinate(flags: Int, amountInCents: Int?): String = GeoFormatKt.formatCoordinate(flags, amountInCents)

fun Int?.formatCoordinate(): String = formatCoordinate(31, this)

fun Int?.formatPrice(): String = formatCoordinate(31, this)

fun Int?.formatCurrency(): String = formatCoordinate(31, this)

fun Int.priceToString(): String = formatPrice()

// Distance in whole metres between two points given in degrees.
fun haversineDistance(latA: Double, lngA: Double, latB: Double, lngB: Double): Int =
    GeoFormatKt.haversineDistance(latA, lngA, latB, lngB)

fun Int?.formatSbbPrice(): String = formatPrice()
