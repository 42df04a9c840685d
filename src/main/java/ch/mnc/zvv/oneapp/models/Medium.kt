/*
 * Enumerates the three kinds of medium the models distinguish.
 */
package ch.mnc.zvv.oneapp.models

enum class Medium {
    SWISSPASS,

    E_TICKET,

    SICHERHEITSPAPIER
}
