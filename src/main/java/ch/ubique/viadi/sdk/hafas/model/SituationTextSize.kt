/*
 * Three text sizes. SituationsForConnectionRequest carries one and defaults it to S.
 */
package ch.ubique.viadi.sdk.hafas.model

enum class SituationTextSize {
    S,
    M,
    L,
}
