package ch.sbb.swisspass

/**
 * Holder for the [SwissPassLoginClient] instance.
 */
object SwissPassLoginClientHolder {
  /**
   * Checked on every access, and throws IllegalStateException until SwissPassLoginClient holds a
   * live client.
   */
  val instance: SwissPassLoginClient
    get() = checkNotNull(SwissPassLoginClient.swissPassLoginClient?.get()) {
      "Must initialize SwissPassLoginClient before using getInstance()"
    }
}
