package ch.mnc.zvv.oneapp.helpers

/**
 * Holds the action that [runAction] calls and the flag that keeps [pollWhileAlive] polling;
 * clearing [alive] stops the polling after its current wait.
 */
internal class CleanupGuard(val owner: suspend () -> Unit) {
    @Volatile
    var alive: Boolean = true
}
