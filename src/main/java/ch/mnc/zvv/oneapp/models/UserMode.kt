/*
 * Two user modes, anonymous or identified.
 */
package ch.mnc.zvv.oneapp.models

enum class UserMode {
    ANONYMOUS,
    IDENTIFIED
}
