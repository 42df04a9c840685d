/*
 * Two constants, gray and blue, that carry no attached values.
 */
package ch.mnc.zvv.oneapp.models

enum class Color {
    gray, blue
}
