/*
 * Resets state by delegating to SwissPassMobileHolder.deactivateMobile with fixed arguments.
 */
package ch.sbb.swisspass

import ch.sbb.spc.SwissPassMobileHolder

internal suspend fun resetState() {
    SwissPassMobileHolder.deactivateMobile(null, "", true)
}
