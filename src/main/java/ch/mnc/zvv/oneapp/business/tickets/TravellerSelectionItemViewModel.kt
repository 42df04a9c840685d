/*
 * Tracks one traveller's row: isSelected starts as whether the shared list held the traveller, and
 * updateSelection derives selectionState. A coroutine combines the list with isSelected; a
 * selected row stays true unless a listed traveller invalidates it, and an unselected row becomes
 * true if any listed traveller resets it.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.lifecycle.ViewModel as u1
import androidx.lifecycle.MutableLiveData as y0_2
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class TravellerSelectionItemViewModel(
    val traveller: Traveller,
    val defaultSelected: Boolean,
    val selectedTravellers: y0_2<MutableList<Traveller>>,
    val selectionRule: SelectionConfig
) : u1() {

    val isSelected: y0_2<Boolean?> =
        y0_2(selectedTravellers.value.orEmpty().contains(traveller))
    var userOverride = false

    fun updateSelection(flag: Boolean) {
        // Without userOverride the flag is ignored in favour of defaultSelected; with it, either
        // flag or isSelected being true selects the row.
        val flgChoice = if (userOverride) flag || isSelected.value == true else defaultSelected
        selectionState.value = flgChoice
    }

    val selectionState: y0_2<Boolean?> = y0_2()

    /**
     * selectionState is declared above, so it is initialized before this call.
     */
    init {
        updateSelection(false)
        // update the selection when the selected travellers change
        this@TravellerSelectionItemViewModel.viewModelScope.launch {
            selectedTravellers.asFlow().combine(isSelected.asFlow()) { travellers, selected ->
                if (selected == true)
                    !travellers.any { selectionRule.selectionInvalidator(it, traveller) }
                else
                    travellers.any { selectionRule.selectionResetter(it, traveller) }
            }.distinctUntilChanged().collectLatest { updateSelection(it) }
        }
    }

}
