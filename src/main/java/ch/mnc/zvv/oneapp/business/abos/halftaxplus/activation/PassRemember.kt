package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import java.util.Calendar

/** Callbacks of the half-fare-plus cards; kind 7 takes the date of a read-only date selector and ignores it. */
class PassRemember(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        value as Calendar?
        return Unit
    }
}
