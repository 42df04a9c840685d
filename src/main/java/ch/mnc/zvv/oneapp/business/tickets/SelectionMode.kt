package ch.mnc.zvv.oneapp.business.tickets

/** Whether the traveller selection keeps one person or several. */
enum class SelectionMode {
    SINGLE,
    MULTIPLE,
}
