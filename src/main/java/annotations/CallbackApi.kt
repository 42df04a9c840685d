package annotations

/**
 * Marks the variant of a request that takes a listener instead of suspending.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class CallbackApi
