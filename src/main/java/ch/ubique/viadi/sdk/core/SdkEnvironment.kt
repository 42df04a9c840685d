package ch.ubique.viadi.sdk.core

/**
 * Environment the SDK targets. [PROD] is the default.
 */
public enum class SdkEnvironment(private val url: String) {
    DEV("https://app-dev-routing.viadi-zero.ch"),
    INT("https://app-int-routing.viadi-zero.ch"),
    /**
     * Used by Builder unless environment() selects another value.
     */
    PROD("https://app-prod-routing.viadi-zero.ch"),
    ;

    /**
     * The setting (system property) viadi.baseUrl points every environment at another server, such as the local
     * stand-in of stubs/viadi.
     */
    internal val baseUrl: String
        get() = System.getProperty("viadi.baseUrl") ?: url
}
