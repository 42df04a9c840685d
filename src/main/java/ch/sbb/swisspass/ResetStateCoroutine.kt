package ch.sbb.swisspass

/**
 * Resetting goes entirely through deactivateMobile; this function keeps no state itself.
 */
internal suspend fun resetState() {
    SwissPassMobileHolder.deactivateMobile(null, "", true)
}
