package orientation

/** The screen orientation that the live-chat overlay locked, to restore when it closes. */
object OrientationLock {
    /** The activity's requested orientation before the lock. */
    @JvmStatic
    var savedOrientation: Int = 0

    /** True while the orientation is locked. */
    @JvmStatic
    var locked: Boolean = false
}
