package ch.sbb.swisspass

/**
 * Holder for the [SwissPassLoginClient] instance.
 */
object SwissPassLoginClientHolder {
  /**
   * Checked on every access, and throws IllegalStateException until SwissPassLoginClient.init has
   * run.
   */
  val instance: SwissPassLoginClient
    get() = checkNotNull(SwissPassLoginClient.swissPassLoginClient) {
      "Must initialize SwissPassLoginClient before using getInstance()"
    }
}
