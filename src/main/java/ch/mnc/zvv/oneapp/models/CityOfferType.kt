/*
 * Lists three offer kinds, START, END and BOTH, with no extra data.
 */
package ch.mnc.zvv.oneapp.models

enum class CityOfferType {
    START, END, BOTH
}
