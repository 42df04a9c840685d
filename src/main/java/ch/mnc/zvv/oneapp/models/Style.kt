/*
 * Text style values; bold is the only one.
 */
package ch.mnc.zvv.oneapp.models

enum class Style {
    bold
}
