package ch.mnc.zvv.oneapp.models

sealed class AnyTicket {
    abstract val ticket: Ticket

    data class LocalTicket(override val ticket: Ticket) : AnyTicket()
    data class WebTicket(override val ticket: Ticket) : AnyTicket()
    data class CicoTicket(val zalririxTicket: ZalririxTicket) : AnyTicket() {
        /**
         * Derived from zalririxTicket on every access rather than stored.
         */
        override val ticket: Ticket
            get() = zalririxTicket.asTicket
    }
}
