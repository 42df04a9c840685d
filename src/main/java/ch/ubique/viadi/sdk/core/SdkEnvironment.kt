package ch.ubique.viadi.sdk.core

/**
 * Environment the SDK targets. [PROD] is the default.
 */
public enum class SdkEnvironment(internal val baseUrl: String) {
    DEV("https://app-dev-routing.viadi-zero.ch"),
    INT("https://app-int-routing.viadi-zero.ch"),
    /**
     * Used by Builder unless environment() selects another value.
     */
    PROD("https://app-prod-routing.viadi-zero.ch"),
}
