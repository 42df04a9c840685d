/*
 * Lets a CleanupGuard run its owner function from a suspend context.
 */
package ch.mnc.zvv.oneapp.helpers

internal suspend fun CleanupGuard.runAction() {
    owner.invoke()
}
