/*
 * Enumerates receipt kinds, with ALL listed alongside the five specific kinds.
 */
package ch.mnc.zvv.oneapp.models

enum class ReceiptType {
    ABO,
    TICKET,
    CICO_TICKET,
    MULTICARD,
    HTA_PLUS_CONTRACT,
    ALL
}
