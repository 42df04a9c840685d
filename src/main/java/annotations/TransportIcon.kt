package annotations

/**
 * Marks an Int property that holds a transport icon code.
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
annotation class TransportIcon
