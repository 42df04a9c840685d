package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Traveller

/**
 * The rules of the traveller selection, called with a selected traveller and the traveller of a
 * row. Kind 2 (single choice): another selected traveller unselects the row. Kinds 0 and 1: the
 * row is selected again once the selection holds it. Any other kind never fires.
 */
class SelectionRule(private val kind: Int) : (Traveller, Traveller) -> Boolean {
    override fun invoke(selected: Traveller, row: Traveller): Boolean = when (kind) {
        0, 1 -> selected.uuid == row.uuid
        2 -> selected.uuid != row.uuid
        else -> false
    }
}
