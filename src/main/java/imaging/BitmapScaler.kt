package imaging

/** Gives the factor by which a captured screen bitmap is scaled on both axes before it is sent. */
interface BitmapScaler {
    fun scaleFactor(): Float
}
