package ch.mnc.zvv.oneapp.business.tickets

/**
 * Observer body for a city checkbox of [NovaCityOfferViewModel]: any change of the start (kind 0)
 * or end (kind 1) city recomputes the state through [update].
 */
class CitySelectionChange(private val update: () -> Unit, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        update()
    }
}
