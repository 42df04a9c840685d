/*
 * Exposes SwissPassMobileClient.client. Access before the client is initialized raises an
 * IllegalStateException instead of the lateinit error, so initialization must come first.
 */
package ch.sbb.swisspass

object SwissPassMobileClientProvider {
    // client is a lateinit property of SwissPassMobileClient
    val instance: SwissPassMobileClient
        get() = try {
            SwissPassMobileClient.client
        } catch (e: UninitializedPropertyAccessException) {
            throw IllegalStateException("Must initialize SwissPassMobileClient before using getInstance()")
        }
}
