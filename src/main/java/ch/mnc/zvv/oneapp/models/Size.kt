/*
 * Two size constants, named in lowercase as they stand.
 */
package ch.mnc.zvv.oneapp.models

enum class Size {
    big,
    small
}
